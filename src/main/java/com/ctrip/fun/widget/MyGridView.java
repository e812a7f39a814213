/*
 * A GridView that measures its full content height rather than a scrolling window, so every row
 * shows inside a scrolling parent. The touch overrides only pass events on to GridView.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
	
	@SuppressWarnings("unused")
	private boolean canScroll=true;
	
	public MyGridView(Context context) {
		super(context);
	}
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	/**
	 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold, used with
	 * AT_MOST as an effectively unbounded height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev) ;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) ;
	}

}
