package ctrip.sender;

/**
 * Callback for a finished request. The meaning of resultCode is up to each sender.
 */
public interface IDataEvent<T> {

    /**
     * 事件处理完成
     * @param resultCode 处理结果码
     */
    public void onProcessFinish(int resultCode, T data);
}
