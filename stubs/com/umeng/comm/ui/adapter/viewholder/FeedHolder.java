// Stand-in for the Umeng community UI SDK (not served by any registry): a post row: text, time and its option and action bars.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeedHolder extends ViewHolder {
	public View optionLayout;
	public View actionLayout;
	public TextView contentTextView;
	public TextView timeTextView;

	@Override
	public View create(Context context) {
		RelativeLayout root = new RelativeLayout(context);
		contentTextView = add(root, new TextView(context), 0);
		timeTextView = add(root, new TextView(context), contentTextView.getId());
		optionLayout = add(root, new FrameLayout(context), timeTextView.getId());
		actionLayout = add(root, new FrameLayout(context), optionLayout.getId());
		return root;
	}

	private static <T extends View> T add(RelativeLayout root, T view, int below) {
		view.setId(View.generateViewId());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (below != 0) {
			params.addRule(RelativeLayout.BELOW, below);
		}
		root.addView(view, params);
		return view;
	}
}
