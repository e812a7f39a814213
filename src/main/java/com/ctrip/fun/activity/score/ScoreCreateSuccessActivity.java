/*
 * Hosts the screen shown after a score is created and asks before leaving it. While the success
 * fragment is visible, both the back press and the back key open a confirmation dialog. This
 * activity is the dialog's listener and performs the base back navigation only on the positive
 * button.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScoreCreateSuccessFragment;
import com.ctrip.fun.manager.DialogManager;

public class ScoreCreateSuccessActivity extends CtripBaseActivity implements
		ButtonClickListener {

	private ScoreCreateSuccessFragment successFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreCreateSuccessFragment createSuccessFragment = new ScoreCreateSuccessFragment();
		this.successFragment = createSuccessFragment;
		createSuccessFragment.setArguments(getIntent().getExtras());
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				createSuccessFragment, createSuccessFragment.getTagName());
	}

	@Override
	public void onBackPressed() {
		// The dialog is shown with an empty tag, and onPositiveBtnClick does not check the tag.
		if (successFragment != null && !successFragment.isHidden()) {
			DialogManager.showDialog(this, "", "是否稍后记分?", "", false, true,
					"是", "否");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (successFragment != null && !successFragment.isHidden()) {

				DialogManager.showDialog(this, "", "是否稍后记分?", "", false,
						true, "是", "否");
			} else {

				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Consumes the back key so the default back handling does not run alongside the dialog.
		return true;
	}

	@Override
	public void onPositiveBtnClick(String flag) {
		// Calls the base onBackPressed so the activity leaves without reopening the dialog.
		super.onBackPressed();
	}

	@Override
	public void onNegtiveBtnClick(String flag) {

	}
}
