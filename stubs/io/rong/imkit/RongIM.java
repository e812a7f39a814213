// Stand-in for the RongYun IM kit (not served by any registry): there is no IM connection, so getInstance()
// answers null and no chat opens.
package io.rong.imkit;

import android.content.Context;

public class RongIM {
	/** Set only by a connection to the IM service, which the stand-in has none of. */
	private static RongIM connected;

	public static RongIM getInstance() {
		return connected;
	}

	public void startPrivateChat(Context context, String targetId, String title) {
	}
}
