/*
 * Opens the registration flow by placing a fresh RegisterVerifyFragment under its own tag; no
 * intent extras are passed to it.
 */
package com.ctrip.fun.activity.base;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.personal.RegisterVerifyFragment;

public class RegisterActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RegisterVerifyFragment registerFragment = new RegisterVerifyFragment();
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				registerFragment, registerFragment.getTagName());
	}

}
