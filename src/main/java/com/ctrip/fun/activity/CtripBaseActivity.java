/*
 * Every screen inherits this. onCreate unpacks the page exchange model from the launching intent,
 * and onResume records the activity in BaseApplication so app-wide code can reach the screen in
 * front. goHome and quit route back to the home page or end the app through BootupActivity.
 */
package com.ctrip.fun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.BootupActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. It takes the page model passed under "CtripBaseExchangeModel",
 * registers itself as the application's current activity while in front, and keeps the tags of
 * the dialogs DialogManager shows on it.
 */
public class CtripBaseActivity extends FragmentActivity {

	public List<String> dialogFragmentTags = new ArrayList<String>();
	/**
	 * Stays null when the intent has no extras or nothing under that key.
	 */
	public CtripPageExchangeModel mBaseExchangeModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getExtras() != null) {
			mBaseExchangeModel = getIntent().getExtras().getParcelable("CtripBaseExchangeModel");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseApplication.getInstance().setCurrentActivity(this);
	}

	/**
	 * Lets each shown fragment save its user record once per resume.
	 */
	public void saveUserRecord() {
		// Only visible CtripBaseFragments are asked, so hidden tab pages do not save.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CtripBaseFragment && fragment.isVisible()) {
				((CtripBaseFragment) fragment).saveUserRecordFromActivity();
			}
		}
	}

	public void finishCurrentActivity() {
		finish();
	}

	public void goHome(int index) {
		// Visible pages save their record before the home page is brought up.
		saveUserRecord();
		Intent intent = new Intent(this, GolfHomeActivity.class);
		// The index picks the home tab; GolfHomeActivity falls back to tab 0 for any value outside
		// 0 to 3.
		intent.putExtra(GolfHomeActivity.HOME_PAGE_INDEX, index);
		startActivity(intent);
	}

	/**
	 * Clears the task down to the launcher, which ends the app on the EXIT_APP extra.
	 */
	public void quit() {
		Intent intent = new Intent(this, BootupActivity.class);
		intent.putExtra(BootupActivity.EXIT_APP, true);
		// CLEAR_TOP finishes every activity above the launcher, and SINGLE_TOP hands this intent
		// to the launcher's onNewIntent instead of creating a new one, so only the launcher is
		// left to finish.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
