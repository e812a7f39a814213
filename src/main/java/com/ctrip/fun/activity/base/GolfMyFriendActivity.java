/*
 * Adds a new GolfMyFriendFragment in every onCreate, with no arguments, tagged by the fragment's
 * own tag name.
 */
package com.ctrip.fun.activity.base;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.personal.GolfMyFriendFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;

/**
 * Hosts the golf friends list.
 */
public class GolfMyFriendActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GolfMyFriendFragment friendFragment = new GolfMyFriendFragment();
		FragmentHelper.replaceFragment(getSupportFragmentManager(), friendFragment,
				friendFragment.getTagName());
	}

}
