/*
 * A TextView that replaces its typeface with the shared font from
 * LoadSender.getInstance().getFontTypeface() in all three constructors, except in the layout
 * editor's preview; setFont applies the same font again on demand.
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ctrip.sender.system.LoadSender;

public class CustomFontTextView extends TextView {

	public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The guard keeps the editor preview from calling into LoadSender.
		if(!isInEditMode())
		{
			a(context);
		}
	}

	public CustomFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode())
		{
			a(context);
		}
	}

	public CustomFontTextView(Context context) {
		super(context);
		if(!isInEditMode())
		{
			a(context);
		}
	}
	
	// Applies the app's custom font
	private void a(Context context)
	{
		setTypeface(LoadSender.getInstance().getFontTypeface());
	}
	
	public void setFont(Context context)
	{
		setTypeface(LoadSender.getInstance().getFontTypeface());
	}

}
