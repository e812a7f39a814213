/*
 * Hosts a ScorePrepareFragment: the launching intent's extras become the fragment's arguments
 * before FragmentHelper swaps it in under its tag, so the fragment reads its inputs from its
 * arguments rather than from the intent.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScorePrepareFragment;

public class ScorePrepareActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();

		ScorePrepareFragment scorePrepareFragment = new ScorePrepareFragment();
		scorePrepareFragment.setArguments(bundle);
		FragmentHelper.replaceFragment(getSupportFragmentManager(), scorePrepareFragment, scorePrepareFragment.getTagName());

	}
}
