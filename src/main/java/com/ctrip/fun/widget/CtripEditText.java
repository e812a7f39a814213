/*
 * The same title-and-input row as CtripEditableInfoBar, with no added behaviour.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 输入框，与CtripEditableInfoBar同一套接口。
 */
public class CtripEditText extends CtripEditableInfoBar {

	public CtripEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
