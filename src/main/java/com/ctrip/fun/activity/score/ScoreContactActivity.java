/*
 * Shows the score contact list, copying only the KEY_NOT_EDIT flag from the intent into fresh
 * fragment arguments; the flag is false when the caller omits it.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScoreContactListFragment;

public class ScoreContactActivity extends CtripBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isNotEdite= getIntent().getBooleanExtra("KEY_NOT_EDIT",false);
		ScoreContactListFragment scoreContactListFragment =new ScoreContactListFragment();
		Bundle args = new Bundle();
		args.putBoolean("KEY_NOT_EDIT", isNotEdite);
		scoreContactListFragment.setArguments(args);
		FragmentHelper.replaceFragment(getSupportFragmentManager(), scoreContactListFragment, "ScoreContactListFragment");
		
	}
	
	
}
