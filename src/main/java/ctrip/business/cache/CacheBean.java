package ctrip.business.cache;

import android.os.Binder;

/**
 * Binder是一个类(非抽象类)，它实现了IBinder接口; 在使用跨进程或者本地进程进行的Services操作时，Binder的作用是将调用者和实现者连接起来；
 * 这意味着，Binder允许调用者参与Services的实现，并进行双向的通信;
 */
public class CacheBean extends Binder {

}
