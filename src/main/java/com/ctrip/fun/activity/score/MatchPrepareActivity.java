/*
 * Shows the match preparation screen by passing the intent extras to a MatchPrepareFragmnet, which
 * is placed under its own class name as tag when the support fragment manager is non-null.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchPrepareFragmnet;

public class MatchPrepareActivity extends CtripBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		MatchPrepareFragmnet fragmnet = new MatchPrepareFragmnet();
		fragmnet.setArguments(bundle);
		if(getSupportFragmentManager() != null){
			FragmentHelper.replaceFragment(getSupportFragmentManager(), fragmnet, "MatchPrepareFragmnet");
		}
		
	}
	
	
	
}
