// Stand-in for the Umeng push SDK (not served by any registry): records nothing.
package com.umeng.message;

import android.content.Context;

public class UTrack {
	private static UTrack instance;

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void trackMsgClick(com.umeng.message.a.a message) {
	}
}
