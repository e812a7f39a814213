/*
 * Shows the course name search screen by placing a ScoreFieldNameSearchFragment, with no
 * arguments, under the tag ScoreFieldNameSearchFragment when the support fragment manager is
 * non-null.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScoreFieldNameSearchFragment;

public class ScoreKeywordActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreFieldNameSearchFragment scoreFieldNameSearchFragment = new ScoreFieldNameSearchFragment();
		if(getSupportFragmentManager() != null){
			FragmentHelper.replaceFragment(getSupportFragmentManager(), scoreFieldNameSearchFragment, "ScoreFieldNameSearchFragment");
		}
	}
	
}
