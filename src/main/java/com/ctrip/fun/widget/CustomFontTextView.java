/*
 * The TextView counterpart of the custom-font button. Each constructor sets the typeface held by
 * the application singleton unless the view is in the layout editor, and setFont repeats that
 * step. GolfSelectView calls setFont right after setTextAppearance.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;

public class CustomFontTextView extends TextView {

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!this.isInEditMode()) {
			applyFont(context);
		}
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!this.isInEditMode()) {
			applyFont(context);
		}
	}

	public CustomFontTextView(Context context) {
		super(context);
		if (!this.isInEditMode()) {
			applyFont(context);
		}
	}

	private void applyFont(Context context) {
		Typeface myTypeface = BaseApplication.getInstance().getTypeface();

		setTypeface(myTypeface);
	}

	//动态设置自定义字体
	public void setFont(Context context) {
		Typeface myTypeface = BaseApplication.getInstance().getTypeface();
		setTypeface(myTypeface);
	}
}
