// Stand-in for the Umeng community SDK (not served by any registry): short toasts of the app's strings.
package com.umeng.comm.core.utils;

import android.widget.Toast;

public class ToastMsg {
	public static void showShortMsgByResName(String name) {
		Toast.makeText(ResFinder.context, ResFinder.getString(name), Toast.LENGTH_SHORT).show();
	}
}
