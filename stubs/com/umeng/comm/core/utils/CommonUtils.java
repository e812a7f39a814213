// Stand-in for the Umeng community SDK (not served by any registry): nobody is signed in to the community unless the config holds a user with an id; logout clears it.
package com.umeng.comm.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.LoginResponse;

import java.util.List;

public class CommonUtils {
	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static void checkLoginAndFireCallback(Context context, SimpleFetchListener<LoginResponse> listener) {
		LoginResponse response = new LoginResponse();
		if (TextUtils.isEmpty(CommConfig.getConfig().loginedUser.id)) {
			response.errCode = Response.NOT_SIGNED_IN;
		}
		listener.onComplete(response);
	}

	public static void logout() {
		CommConfig.getConfig().loginedUser = new CommUser();
	}
}
