/*
 * Thin wrappers over android.util.Log that send every message under one shared tag at debug,
 * warning or error level.
 */
package ctrip.business.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "golf";

	public static void d(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String msg, Throwable t) {
		Log.d(TAG, String.valueOf(msg), t);
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable t) {
		Log.e(TAG, String.valueOf(msg), t);
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void w(String msg, Throwable t) {
		Log.w(TAG, String.valueOf(msg), t);
	}

	// Messages that must always reach the log (e.g. from the crash handler) go out at error level.
	public static void x(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
