// Stand-in for the Umeng community SDK's account helper (not served by any registry): the community keeps, in
// memory, the users signed in or updated through it (their profiles by id) and the avatars sent; the user signed in
// becomes the config's signed-in user. A nickname another user holds is refused (10013); with nobody signed in,
// profile, nickname and avatar requests answer the not-signed-in code.
package com.umeng.comm.ui.presenter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.Response;

import java.util.HashMap;
import java.util.Map;

public class al {
	private static final String NOT_SIGNED_IN = "not signed in";
	private static final Map<String, CommUser> profiles = new HashMap<String, CommUser>();
	private static final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

	public interface a {
		void a(int errCode, String errMsg, CommUser user);
	}

	/** The second argument (a view in the SDK) is not needed here. */
	public al(Context context, Object view) {
	}

	/** Signs the user in, registering them first if needed. */
	public void a(a callback, CommUser user) {
		if (save(user, callback)) {
			CommConfig.getConfig().loginedUser = user;
			callback.a(0, "", user);
		}
	}

	/** Signs in the user the community last knew. */
	public void a(a callback) {
		CommUser user = CommConfig.getConfig().loginedUser;
		callback.a(signedIn(callback) ? 0 : Response.NOT_SIGNED_IN, "", user);
	}

	/** Updates the signed-in user's profile. */
	public void a(CommUser user, a callback) {
		if (signedIn(callback) && save(user, callback)) {
			callback.a(0, "", user);
		}
	}

	/** Checks that a nickname can be taken. */
	public void a(String nickname, a callback) {
		CommUser me = CommConfig.getConfig().loginedUser;
		if (signedIn(callback) && free(nickname, me.id, callback)) {
			callback.a(0, "", me);
		}
	}

	/** Uploads the signed-in user's avatar. */
	public void a(Bitmap icon, a callback) {
		CommUser me = CommConfig.getConfig().loginedUser;
		if (signedIn(callback)) {
			icons.put(me.id, icon);
			callback.a(0, "", me);
		}
	}

	private static boolean signedIn(a callback) {
		CommUser me = CommConfig.getConfig().loginedUser;
		if (me == null || TextUtils.isEmpty(me.id)) {
			callback.a(Response.NOT_SIGNED_IN, NOT_SIGNED_IN, me);
			return false;
		}
		return true;
	}

	/** Keeps a copy of the user's profile, unless another user holds the nickname. */
	private static boolean save(CommUser user, a callback) {
		if (!free(user.name, user.id, callback)) {
			return false;
		}
		CommUser copy = new CommUser();
		copy.id = user.id;
		copy.name = user.name;
		copy.iconUrl = user.iconUrl;
		copy.gender = user.gender;
		copy.level = user.level;
		copy.score = user.score;
		copy.age = user.age;
		copy.source = user.source;
		profiles.put(user.id, copy);
		return true;
	}

	private static boolean free(String nickname, String id, a callback) {
		for (CommUser other : profiles.values()) {
			if (other.name != null && other.name.equals(nickname) && !other.id.equals(id)) {
				callback.a(Response.NAME_TAKEN, "nickname taken", CommConfig.getConfig().loginedUser);
				return false;
			}
		}
		return true;
	}
}
