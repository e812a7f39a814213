/*
 * Activity that hosts a ScorePhotoPreviewFragment: on creation it builds the fragment, gives it
 * the launching intent's extras unchanged as its arguments, and places it through FragmentHelper
 * under the fragment's own tag name.
 */
package com.ctrip.fun.activity.score;

import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScorePhotoPreviewFragment;

public class ScorePhotoPreviewActivity extends CtripBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// 初始化Fragment
		ScorePhotoPreviewFragment scorePhotoPreviewFragment = new ScorePhotoPreviewFragment();

		// 设置Fragment的参数 
		scorePhotoPreviewFragment.setArguments(getIntent().getExtras());

		// 初始化当前页面的Fragment
		if (getSupportFragmentManager() != null) {
			FragmentHelper.replaceFragment(getSupportFragmentManager(),
					scorePhotoPreviewFragment, scorePhotoPreviewFragment.getTagName());
		} 
	} 
}
