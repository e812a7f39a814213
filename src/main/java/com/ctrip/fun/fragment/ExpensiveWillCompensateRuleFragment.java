/*
 * Builds its whole view in code, with no layout file: a tappable title above a scroll view that
 * holds the rule text and fills the remaining height.
 */
package com.ctrip.fun.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.business.util.DeviceUtil;

/**
 * 优价必赔规则页: shows the rule text passed as KEY_DESCRIBLE; back returns to the list.
 */
public class ExpensiveWillCompensateRuleFragment extends CtripBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 15dp converted to pixels once and reused for all padding.
		int padding = DeviceUtil.getPixelFromDip(15);
		LinearLayout frame = new LinearLayout(getActivity());
		frame.setOrientation(LinearLayout.VERTICAL);
		frame.setBackgroundColor(Color.WHITE);
		// Clickable, so touches on this page are consumed here rather than reaching views
		// underneath.
		frame.setClickable(true);

		TextView title = new TextView(getActivity());
		title.setText("优价必赔规则");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		title.setPadding(padding, padding, padding, padding);
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title acts as the back button and goes through the base fragment's back
				// handling.
				sendKeyBackEvent();
			}
		});
		frame.addView(title);

		TextView rule = new TextView(getActivity());
		rule.setPadding(padding, 0, padding, padding);
		rule.setText(getArguments().getString("KEY_DESCRIBLE"));
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(rule);
		// Height 0 with weight 1 gives the scroll view all the space left under the title.
		frame.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return frame;
	}
}
