/*
 * Shows a static about page. The layout's tips text comes from the about_us_tips string resource,
 * and the navigation bar's left button goes back through sendKeyBackEvent.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

public class AboutUsFragment extends CtripBaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about_layout,null);
		NavigationLayout navi = (NavigationLayout) view.findViewById(R.id.navigation);
		navi.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutUsFragment.this.sendKeyBackEvent();
			}
		});
		TextView tips = (TextView) view.findViewById(R.id.tips);
		// Reads the text through getResources, which needs the fragment to be attached; that holds
		// during onCreateView.
		tips.setText(getResources().getString(R.string.about_us_tips));
		return view;
	}
	
	

}
