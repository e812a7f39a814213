/*
 * Shows the match creation screen by giving a MatchCreateFragment the full intent extras as
 * arguments; ScoreFieldListActivity starts it with the chosen course id and name under
 * KEY_FIELD_ID and KEY_FIELD_NAME.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchCreateFragment;

public class MatchCreateActivity extends CtripBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		MatchCreateFragment matchCreateFragment = new MatchCreateFragment();
		matchCreateFragment.setArguments(bundle);
		FragmentHelper.replaceFragment(getSupportFragmentManager(), matchCreateFragment, matchCreateFragment.getTagName());
	}

	
	
}
