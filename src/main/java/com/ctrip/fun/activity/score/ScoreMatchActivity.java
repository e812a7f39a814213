/*
 * Shows the list of all matches by placing an AllMatchFragment, with no arguments, under the tag
 * AllMatchFragment.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.AllMatchFragment;

public class ScoreMatchActivity extends CtripBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AllMatchFragment allMatchFragment = new AllMatchFragment();
		FragmentHelper.replaceFragment(getSupportFragmentManager(), allMatchFragment, "AllMatchFragment");
	}
	
}
