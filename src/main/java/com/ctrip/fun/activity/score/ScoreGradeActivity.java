/*
 * Hosts the score entry screen. onCreate starts ScoreDetailService and adds a SimpleScoreFragment
 * only when the intent has extras. While that fragment is visible, both the back press and the
 * back key ask for confirmation through AlertDialogUtil, and the confirm button finishes the
 * activity. Otherwise back behaves normally.
 */
package com.ctrip.fun.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.SimpleScoreFragment;
import com.ctrip.fun.util.ScoreDetailService;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;

public class ScoreGradeActivity extends CtripBaseActivity {

	private SimpleScoreFragment simpleScoreFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 后台每60s补传未上传/未更新的记分
		startService(new Intent(this, ScoreDetailService.class));
		// The arguments come from the intent extras. Without them no fragment is added and a
		// failure toast is shown.
		Bundle bundle = getIntent().getExtras();
		SimpleScoreFragment simpleScoreFragment =new SimpleScoreFragment();
		// Kept even when no bundle arrives, so the back checks below still see a non-null
		// fragment.
		this.simpleScoreFragment = simpleScoreFragment;
		if(bundle!=null){
			simpleScoreFragment.setArguments(bundle);
		
			FragmentHelper.replaceFragment(getSupportFragmentManager(), simpleScoreFragment, simpleScoreFragment.getTagName());
		}else{
			Toast.makeText(this, "创建记分失败，请重试。", Toast.LENGTH_SHORT).show();
		}
	}

	 

	@Override
	public void onBackPressed() {

		if (simpleScoreFragment != null && !simpleScoreFragment.isHidden()) {

			 
			AlertDialogUtil.showConfirmDialog(this,
					"您是否要暂停记分",
					"确认", "取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Finishes directly rather than calling onBackPressed, which would
							// show the dialog again.
							finish();

						}
					}, null,true );
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (simpleScoreFragment != null && !simpleScoreFragment.isHidden()) {
  
				AlertDialogUtil.showConfirmDialog(this,"您是否要暂停记分",
						"确认", "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();

							}
						}, null,true );
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Returns true so the default back handling is skipped while the dialog is shown.
		return true;
	}

}
