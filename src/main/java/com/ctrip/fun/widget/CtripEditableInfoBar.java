/*
 * Inflates a title and an EditText into a horizontal row and configures them from four android
 * attributes in XML: title, hint, maximum length and input type. The constructor applies them
 * through the same public setters callers use later, so an empty title hides the title view either
 * way.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnemex.golf.R;

/**
 * 标题+输入框的一行。XML中可用android:text(标题)、android:hint、android:maxLength、android:inputType。
 */
public class CtripEditableInfoBar extends LinearLayout {

	/** 须按属性id升序排列 */
	private static final int[] ATTRS = { android.R.attr.text, android.R.attr.hint, android.R.attr.maxLength,
			android.R.attr.inputType };

	protected TextView mTitleText;
	protected EditText mEditText;

	public CtripEditableInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.ctrip_editable_info_bar, this, true);
		mTitleText = (TextView) findViewById(R.id.info_bar_title);
		mEditText = (EditText) findViewById(R.id.info_bar_edit);
		TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
		// Indexes 0 to 3 follow the ATTRS order. A missing length or type reads as 0, which
		// setInputConfig skips.
		setTitleText(array.getString(0));
		setEditorHint(array.getString(1));
		setInputConfig(array.getInt(2, 0), array.getInt(3, 0));
		array.recycle();
	}

	public String getEditorText() {
		return mEditText.getText().toString();
	}

	public void setEditorText(String text) {
		mEditText.setText(text);
	}

	public EditText getmEditText() {
		return mEditText;
	}

	/** 无标题时隐藏标题 */
	public void setTitleText(String text) {
		mTitleText.setText(text);
		mTitleText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	public void setEditorHint(String hint) {
		mEditText.setHint(hint);
	}

	/** 最大长度和输入类型，0表示不改变 */
	public void setInputConfig(int maxLength, int inputType) {
		if (maxLength > 0) {
			// Replaces every filter already on the field with this single length limit.
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		if (inputType != 0) {
			// Any non-zero type replaces the field's current input type.
			mEditText.setInputType(inputType);
		}
	}
}
