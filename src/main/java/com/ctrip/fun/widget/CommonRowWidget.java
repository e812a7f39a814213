/*
 * Builds a horizontal row from an inflated layout: a title with optional icon and subtitle, a
 * value with optional sub-value, and an arrow. The title starts from android:text in XML. The
 * setters replace texts directly, and setCheckable hides the arrow and makes the title clickable.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnemex.golf.R;

/**
 * 通用行：左边标题(可带图标、副标题)，右边取值(可带副值)和箭头。XML中可用android:text作标题。
 */
public class CommonRowWidget extends LinearLayout {

	private TextView leftView;
	private TextView subLabelView;
	private TextView valueView;
	private TextView subValueView;
	private View arrowView;

	public CommonRowWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.common_row_widget, this, true);
		leftView = (TextView) findViewById(R.id.row_left);
		subLabelView = (TextView) findViewById(R.id.row_sub_label);
		valueView = (TextView) findViewById(R.id.row_value);
		subValueView = (TextView) findViewById(R.id.row_sub_value);
		arrowView = findViewById(R.id.row_arrow);
		// Only android:text is read; when it is absent, getString returns null and the title
		// starts empty.
		TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		leftView.setText(array.getString(0));
		array.recycle();
	}

	public void setLabel(String label, String subLabel) {
		leftView.setText(label);
		subLabelView.setText(subLabel);
	}

	public void setValue(String value, String subValue) {
		valueView.setText(value);
		subValueView.setText(subValue);
	}

	public void setTitleAndValue(String title, String value) {
		// Empty strings clear any subtitle or sub-value left from earlier calls.
		setLabel(title, "");
		setValue(value, "");
	}

	public void setLeftRightText(String left, String right) {
		setTitleAndValue(left, right);
	}

	public void setLeftDrawable(Drawable drawable) {
		// Intrinsic bounds draw the icon at its own size, and the other three sides are cleared.
		leftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	public void setLeftTextColor(int color) {
		leftView.setTextColor(color);
	}

	public TextView getLeftView() {
		return leftView;
	}

	/** 可勾选的行：点左边切换选中，不显示箭头 */
	public void setCheckable(boolean checkable) {
		// Only clickability and the arrow change here; any checked state comes from the listener
		// set through setLeftClick.
		leftView.setClickable(checkable);
		arrowView.setVisibility(checkable ? View.GONE : View.VISIBLE);
	}

	public void setLeftClick(OnClickListener listener) {
		leftView.setOnClickListener(listener);
	}
}
