/*
 * Shows the match invite code screen: a MatchInviteCodeFragment receives the intent extras as
 * arguments and is placed under the tag MatchInviteCodeFragment when the support fragment manager
 * is non-null.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchInviteCodeFragment;

public class MatchInviteActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		MatchInviteCodeFragment matchInviteCodeFragment = new MatchInviteCodeFragment();
		matchInviteCodeFragment.setArguments(bundle);
		if(getSupportFragmentManager() != null){
			FragmentHelper.replaceFragment(getSupportFragmentManager(), matchInviteCodeFragment, "MatchInviteCodeFragment");
		}
	}
	
	
}
