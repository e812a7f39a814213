/*
 * Scroll view that reports its vertical scroll offset to one optional listener each time the
 * scroll position changes, and turns off the automatic scrolling that would bring a child
 * rectangle on screen.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** 实现了滚动变化监听功能的滚动试图。	<br>
 *  滚动监听器 {@link ScrollListener}。
 *  
 */
public class MyScrollView extends ScrollView {
	
	/** 滚动监听器。
	 *
	 */
	public interface ScrollListener {
		/**
		 * @param position 为当前滚动的位置，也就是scrollview被卷走的头部的距离
		 */
		public void onScrolled(int position);
	}
	
	private ScrollListener scrollListener;
	
	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollListener != null){
			// Only the new top offset t is passed on; the horizontal and old offsets are dropped.
			scrollListener.onScrolled(t);
		}
	}
	
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// Returning 0 tells ScrollView that no scroll is needed, so focus changes or child
		// requests never move the content by themselves.
		return 0;
	}
}
