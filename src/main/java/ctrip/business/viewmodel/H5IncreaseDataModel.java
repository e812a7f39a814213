/*
 * Holds one incremental data package's storage path, source URL, priority, check code, version and
 * update flags, and can make a field-by-field copy of itself.
 */
package ctrip.business.viewmodel;

import ctrip.business.util.LogUtil;

/**
 * 增量数据ViewModel
 * 
 * 
 */
public class H5IncreaseDataModel extends ViewModel implements Cloneable {
    // 存放文件路径
    public String path = "";

    // 网络地址
    public String url = "";

    // 数据优先级
    public int dataPrior = 100;

    // 数据校验码
    public String dataHashCode = "";

    // 是否需要更新
    public boolean isNeedUpdate = false;

    // 是否强制更新
    public boolean isForceUpdate = false;

    // 数据版本
    public int DataVersion = 0;

    @Override
    public H5IncreaseDataModel clone() {
        H5IncreaseDataModel o = null;
        try {
            // The copy is shallow, but every field is a String or int, so nothing mutable is
            // shared; if super.clone throws, the exception is only logged and null is returned.
            o = (H5IncreaseDataModel) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return o;
    }

}
