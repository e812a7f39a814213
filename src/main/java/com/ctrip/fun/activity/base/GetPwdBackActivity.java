/*
 * Hosts the password-recovery flow: on creation it puts the first step fragment into the activity
 * through FragmentHelper, registered under the tag that fragment reports.
 */
package com.ctrip.fun.activity.base;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.personal.GetPwdBackStep1Fragment;

public class GetPwdBackActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GetPwdBackStep1Fragment infragment = new GetPwdBackStep1Fragment();
		FragmentHelper.replaceFragment(getSupportFragmentManager(), infragment,
				infragment.getTagName());
	}

}
