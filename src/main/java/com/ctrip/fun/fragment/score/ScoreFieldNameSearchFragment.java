/*
 * Field name search screen whose search action only closes its hosting activity.
 */
package com.ctrip.fun.fragment.score;

import android.view.View;

import com.ctrip.fun.fragment.field.FieldNameSearchFragment;

public class ScoreFieldNameSearchFragment extends FieldNameSearchFragment {

	@Override
	public void onSearchClick(View v) {
		this.getActivity().finish();
	}

}
