// Stand-in for the Umeng community SDK's account helper (not served by any registry): with no community
// server nobody can be signed in, so sign-in, profile, nickname and avatar requests all answer at once with
// the not-signed-in code.
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

public class al {
	private static final String NOT_SIGNED_IN = "not signed in";

	public interface a {
		void a(int errCode, String errMsg, CommUser user);
	}

	/** The second argument (a view in the SDK) is not needed here. */
	public al(Context context, Object view) {
	}

	/** Signs the user in, registering them first if needed. */
	public void a(a callback, CommUser user) {
		callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, user);
	}

	/** Signs in the user the community last knew. */
	public void a(a callback) {
		callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, CommConfig.getConfig().loginedUser);
	}

	/** Updates the signed-in user's profile. */
	public void a(CommUser user, a callback) {
		callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, user);
	}

	/** Checks that a nickname can be taken. */
	public void a(String nickname, a callback) {
		callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, CommConfig.getConfig().loginedUser);
	}

	/** Uploads the signed-in user's avatar. */
	public void a(Bitmap icon, a callback) {
		callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, CommConfig.getConfig().loginedUser);
	}
}
