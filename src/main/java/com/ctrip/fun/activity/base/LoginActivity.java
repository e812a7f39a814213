/*
 * Hosts the login screen, and also acts as the button listener for its dialogs. onCreate places a
 * LoginFragment that carries the launching intent's extras. When a positive button reports the
 * NAME_MODIFY_EVENT tag, the activity swaps in a UserInfoEditFragment seeded with the user info
 * cached in SessionCache. Other tags and all negative clicks are ignored.
 */
package com.ctrip.fun.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.personal.LoginFragment;
import com.ctrip.fun.fragment.personal.UserInfoEditFragment;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;

public class LoginActivity extends CtripBaseActivity implements ButtonClickListener {

	/**
	 * Dialog tag compared in onPositiveBtnClick; a positive click with exactly this tag is the
	 * only one that opens the user info editor.
	 */
	public static final String NAME_MODIFY_EVENT = "UMENG_NAME_MODIFY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginFragment loginFragment = new LoginFragment();
		// Passing the extras on lets the login fragment read whatever the caller supplied; without
		// an intent the fragment gets no arguments.
		if (getIntent() != null) {
			loginFragment.setArguments(getIntent().getExtras());
		}
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				loginFragment, loginFragment.getTagName());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d("LoginActivity---onActivityResult:" + requestCode + ","
				+ resultCode);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPositiveBtnClick(String tag) {

		if (NAME_MODIFY_EVENT.equals(tag)) {

			UserInfoEditFragment userInfoEditFragment = new UserInfoEditFragment();
			// The listener accepts every message by returning true without acting on it.
			userInfoEditFragment
					.setFragmentCommunicateListener(new CtripBaseFragment.FragmentCommunicateListener() {

						@Override
						public boolean onCommunicate(Fragment frg, Object data) {

							return true;
						}
					});
			// The editor reads the session's cached user info under KEY_USERINFO; if the cache
			// holds none, null is stored under that key.
			UserInfoResponse response = SessionCache.getInstance()
					.getUserInfoResponse();
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_USERINFO", response);
			userInfoEditFragment.setArguments(bundle);

			FragmentHelper.replaceInContent(getSupportFragmentManager(),
					userInfoEditFragment, userInfoEditFragment.getTagName());

		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

}
