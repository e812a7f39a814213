// Stand-in for the Umeng community SDK (not served by any registry): the SDK's log.
package com.umeng.comm.core.utils;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
