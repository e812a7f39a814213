/*
 * Extends the custom-font text view so that a layout can attach one compound icon through
 * CtripTextView attributes: the drawable, a side code and an optional pixel size. readAttributes
 * runs after the font has been applied and passes those values to setCompoundDrawableAt. That
 * method sizes the drawable and places it on one side, clearing the other three.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.garnemex.golf.R;

/**
 * 扩展控件
 **/
public class CtripTextView extends CustomFontTextView {

	public CtripTextView(Context context) {
		this(context, null);
	}
	
	public CtripTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void readAttributes( Context context, AttributeSet attrs ) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CtripTextView);
		
		// Without an icon attribute nothing else is read, so the side and size attributes have no
		// effect on their own.
		Drawable icon = typedArray.getDrawable(0);

		if( icon != null ){
			int side = typedArray.getInt(1, 0);
			// Side codes outside 0..3 fall back to 0, the left side.
			if( side < 0 || side > 3 )
				side = 0;
			int width = typedArray.getDimensionPixelSize( 2, 0 );
			int height = typedArray.getDimensionPixelSize( 3, 0 );
			setCompoundDrawableAt( icon, side, width, height );
		}
		
		typedArray.recycle();
	}
	

    /**根据CompoundDrawable的位置设置Drawable在四个方位上
     * @param drawable
     * @param side
     * @param width
     * @param height
     */
    public void setCompoundDrawableAt( Drawable drawable, int side, int width, int height ) {
    	if( drawable != null ){
    		// A width or height of 0 means the drawable's intrinsic size is used.
    		// setCompoundDrawables needs these bounds to draw anything.
    		drawable.setBounds(0, 0, width == 0? drawable.getIntrinsicWidth() : width,  height == 0? drawable.getIntrinsicHeight() : height);
    	}
    	// 0 is left, 1 top, 2 right and 3 bottom, following the argument order of
    	// setCompoundDrawables. Any other value changes nothing, and a null drawable with a valid
    	// side clears all four.
    	switch( side ){
    	case 0:
    		setCompoundDrawables( drawable, null, null, null );
    		break;
    	case 1:
    		setCompoundDrawables( null, drawable, null, null );
    		break;
    	case 2:
    		setCompoundDrawables( null, null, drawable, null );
    		break;
    	case 3:
    		setCompoundDrawables( null, null, null, drawable );
    		break;
    	}
    }
    
    /**
     * @param drawable 置于四个方位中的左面
     */
    public void setCompoundDrawable( Drawable drawable) {  
    	setCompoundDrawableAt(drawable, 0, 0, 0);
    }  
}
