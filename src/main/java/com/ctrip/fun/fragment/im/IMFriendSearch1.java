/*
 * Shows a navigation bar and a search entry. The left button sends a back event, and tapping the
 * search view replaces the content area with IMFriendSearch2 through the activity's support
 * fragment manager, with no tag.
 */
package com.ctrip.fun.fragment.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.c;

/** IM 搜索好友1 */
public class IMFriendSearch1 extends CtripBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root element's layout parameters are not resolved
		// against a container.
		View view = inflater.inflate(R.layout.im_friend_search_layout_1, null);
		NavigationLayout navigationLayout = (NavigationLayout) view.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		View search = view.findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IMFriendSearch2 search = new IMFriendSearch2();
				FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), search, null);
				c.a(getActivity(), "IM_Friend_Search2");
			}
		});
		return view;
	}
	
}
