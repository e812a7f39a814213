/*
 * Opens the dialer or places a call for a number by sending a tel: intent from the application's
 * current activity. The intent is sent only when some component on the device can handle it.
 */
package com.ctrip.fun.manager;

import android.content.Intent;
import android.net.Uri;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;

import ctrip.business.util.DeviceUtil;

public class PhoneDialer {

	public static final String CHECK_PROCESS_TAG = "VOIP_CHECK_PROCESS";
	public static String pendingNumber = "";

	public static void dial(String strNumber, boolean isAddPrifex,
			CtripBaseActivity activity) {
		// Only the number is passed on to the single-argument dial.
		dial(strNumber);
	}

	public static void dial(String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + number));
		// NEW_TASK lets the intent be started outside the caller's task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (DeviceUtil.isIntentAvailable(BaseApplication.getInstance(), intent)) {
			BaseApplication.getInstance().getCurrentActivity()
					.startActivity(intent);
		}
	}

	/**
	 * ACTION_CALL places the call directly instead of showing the dialer. Returns false when no
	 * component can handle the intent, and true once the intent has been started.
	 */
	public static boolean call(String number) {
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (DeviceUtil.isIntentAvailable(BaseApplication.getInstance(), intent)) {
			BaseApplication.getInstance().getCurrentActivity()
					.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}
}
