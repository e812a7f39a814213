// Stand-in for the Umeng push SDK (not served by any registry): the device is never registered with a push
// service, so its registration id is empty.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public String getRegistrationId() {
		return "";
	}
}
