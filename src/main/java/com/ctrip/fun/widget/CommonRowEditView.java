/*
 * Exposes the title and input of CtripEditableInfoBar under other method names, and adds setters
 * for title colour and input type.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 标题+输入框的一行(订单联系人等)。
 */
public class CommonRowEditView extends CtripEditableInfoBar {

	public CommonRowEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		// Goes through setTitleText, so an empty title hides the title view.
		setTitleText(title);
	}

	public void setTitleColor(int color) {
		mTitleText.setTextColor(color);
	}

	public void setHintText(String hint) {
		setEditorHint(hint);
	}

	public void setEditText(String text) {
		setEditorText(text);
	}

	public void setEditType(int inputType) {
		mEditText.setInputType(inputType);
	}

	public CharSequence getEditTxt() {
		return mEditText.getText();
	}

	public EditText getEdit() {
		return mEditText;
	}
}
