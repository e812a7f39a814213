/*
 * A TextView that takes its typeface from the shared LoadSender instance. Each constructor applies
 * it unless running in the layout editor, and setFont lets callers apply it again later.
 */
package com.ixvinix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ctrip.sender.system.LoadSender;

public class CustomFontTextView extends TextView{

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (!isInEditMode()) {
			applyFont(context);
		}
	}	

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		
		if (!isInEditMode()) {
			applyFont(context);
		}
	}

	public CustomFontTextView(Context context) {
		super(context);
		if (!isInEditMode()) {
			applyFont(context);
		}
	}

	private void applyFont(Context context) {
		setTypeface(LoadSender.getInstance().getFontTypeface());
	}
	
	/**
	 * Ignores its context argument, like applyFont. Callers run it after setTextAppearance, which
	 * applies the style's own typeface attributes and can replace the shared font.
	 */
	public void setFont(Context context){
		setTypeface(LoadSender.getInstance().getFontTypeface());
	}
}
