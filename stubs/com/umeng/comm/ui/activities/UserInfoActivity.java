// Stand-in for the Umeng community UI SDK (not served by any registry): a community user's page. It shows the user's name as the title and,
// under it, the app's own PersonalInfoFragment for the golf account in "TAG_IM_USER" ("isSelf": the user's own
// page).
package com.umeng.comm.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.fragments.PersonalInfoFragment;

public class UserInfoActivity extends FragmentActivity {
	private PersonalInfoFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommUser user = (CommUser) getIntent().getSerializableExtra("user");
		if (user != null && user.name != null) {
			setTitle(user.name);
		}
		fragment = new PersonalInfoFragment();
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
	}

	/** The fragment has its view only once the activity has started. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		fragment.setUser(getIntent().getStringExtra("TAG_IM_USER"), getIntent().getBooleanExtra("isSelf", false));
	}
}
