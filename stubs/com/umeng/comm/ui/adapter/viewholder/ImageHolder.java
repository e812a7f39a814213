// Stand-in for the Umeng community UI SDK (not served by any registry): a row of the image picker: the image and its check box.
package com.umeng.comm.ui.adapter.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ImageHolder extends ViewHolder {
	public ImageView imageView;
	public CheckBox checkBox;

	@Override
	public View create(Context context) {
		FrameLayout root = new FrameLayout(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		checkBox = new CheckBox(context);
		checkBox.setClickable(false);
		root.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		return root;
	}
}
