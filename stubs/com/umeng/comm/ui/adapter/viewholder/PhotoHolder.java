// Stand-in for the Umeng community UI SDK (not served by any registry): a photo row: the photo and its delete button.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.comm.ui.widgets.NetImageView;

public class PhotoHolder extends ViewHolder {
	public NetImageView imageView;
	public View deleteView;

	@Override
	public View create(Context context) {
		FrameLayout root = new FrameLayout(context);
		imageView = new NetImageView(context);
		root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		TextView delete = new TextView(context);
		delete.setText("\u00d7");
		deleteView = delete;
		root.addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		return root;
	}
}
