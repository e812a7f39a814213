/*
 * Hosts the golf course search screen and routes selected activity results to it. onCreate copies
 * only the channel and city entries from the intent extras into fresh fragment arguments.
 * onActivityResult hands four request codes straight to the kept fragment.
 */
package com.ctrip.fun.activity.field;

import android.content.Intent;
import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.fragment.field.GolfFieldSearchFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;

import java.io.Serializable;

public class GolfFieldSearchActivity extends CtripBaseActivity {

	private GolfFieldSearchFragment searchFragment;
	private GolfFromChannel fromChannel = GolfFromChannel.GOLF_FIELD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		GolfFieldSearchFragment searchFragment = new GolfFieldSearchFragment();
		if (bundle != null) {
			// A missing channel defaults to the ordinal of GOLF_FIELD; a missing city is stored as
			// null.
			int channel = bundle.getInt("KEY_FROM_CHANNEL", GolfFromChannel.GOLF_FIELD.ordinal());
			Serializable city = bundle.getSerializable("KEY_CITY_MODE");
			Bundle args = new Bundle();
			args.putInt("KEY_FROM_CHANNEL", channel);
			args.putSerializable("KEY_CITY_MODE", city);
			searchFragment.setArguments(args);

		}
		this.searchFragment = searchFragment;
		FragmentHelper.replaceFragment(getSupportFragmentManager(), searchFragment, searchFragment.getTagName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for these four codes go to the search fragment directly instead of through the
		// base class.
		if (requestCode == 4097 || requestCode == 4098
				|| requestCode == 4099 || requestCode == 16385
				) {
			searchFragment.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
