/*
 * Holds a user and a context, and its doAfterLogin override starts UserInfoActivity with that user
 * put under the "user" extra, using the stored context rather than the clicked view.
 */
package com.umeng.comm.ui.utils.a;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.activities.UserInfoActivity;

/**
 * Opens the clicked user's profile page in UserInfoActivity after login.
 */
public class e extends a {

	CommUser a;
	Context b;

	public e(Context context, CommUser user) {
		super();
		this.a = user;
		this.b = context;
	}

	@Override
	protected void doAfterLogin(View view) {
		Intent intent = new Intent(b, UserInfoActivity.class);
		intent.putExtra("user", a);
		b.startActivity(intent);
	}
}
