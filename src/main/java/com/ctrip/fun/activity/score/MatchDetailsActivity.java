/*
 * Shows match details by placing a MatchDetailsFragmentNew, whose arguments are the intent extras,
 * under the fixed tag MatchDetailsFragment; the fragment is added only when the support fragment
 * manager is non-null.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchDetailsFragmentNew;

public class MatchDetailsActivity extends CtripBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MatchDetailsFragmentNew matchDetailsFragmentNew = new MatchDetailsFragmentNew();
		matchDetailsFragmentNew.setArguments(getIntent().getExtras());
		if(getSupportFragmentManager() != null){
			FragmentHelper.replaceFragment(getSupportFragmentManager(), matchDetailsFragmentNew, "MatchDetailsFragment");
		}
	}
	
}
