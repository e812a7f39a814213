/*
 * A ToggleButton whose three constructors each end by setting the typeface from
 * LoadSender.getInstance().getFontTypeface().
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import ctrip.sender.system.LoadSender;

public class CustomFontToggleButton extends ToggleButton {

	public CustomFontToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Unlike CustomFontTextView there is no isInEditMode check, so this call also runs in the
		// layout editor preview.
		a(context);
	}

	public CustomFontToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		a(context);
	}

	public CustomFontToggleButton(Context context) {
		super(context);
		a(context);
	}
	
	// Applies the app's custom font
	private void a(Context context)
	{
		setTypeface(LoadSender.getInstance().getFontTypeface());
	}

}
