/*
 * Scroll view that shares drags with its children and reports a short, mostly horizontal rightward
 * swipe to a SlideListener. Both touch methods reset their totals on down and add up movement on
 * each move. Once the rightward travel reaches the X threshold while the vertical path stays
 * within the Y threshold, onSlide fires and the scroll view neither intercepts nor scrolls for
 * that event. Interception is also declined for mostly horizontal drags and, when top separation
 * is on, for downward drags while already at the top.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

public class PagerScrollView extends ScrollView {

	private float lastX;
	private float lastY;
	private float totalDy;
	private float totalDx;
	private float deltaX;
	private boolean slideFired;
	
	private int slideThresholdX;// page映入的最小X距离

	// 最小Y 移动距离
	private int slideThresholdY;
	private boolean topTouchSeparate = false;

	public PagerScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle);
		initThresholds(context);
	}

	public PagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initThresholds(context);
	}

	public PagerScrollView(Context context) {
		this(context, null);
		initThresholds(context);
	}

	/**
	 * 设置顶部位置进行Touch事件单独处理，如果列表滚动，则不再拦截，滚动也将父容器作为接收
	 */
	public void setTopTouchSeparate(boolean isNeed){
		topTouchSeparate = isNeed;
	}
	
	private void initThresholds(Context context) {
		if (!isInEditMode()) {
			ViewConfiguration configuration = ViewConfiguration.get(getContext());
			
			// The thresholds are 120 and 50 dip converted to pixels; in edit mode they stay 0.
			slideThresholdX = DeviceUtil.getPixelFromDip(120f);
			slideThresholdY = DeviceUtil.getPixelFromDip(50f);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		LogUtil.d("PagerScrollView-onInterceptTouchEvent-"+ev);
		
		final int action = ev.getAction();

		boolean result = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0f;
			totalDy = 0f;
			deltaX  = 0f;
			slideFired = false;
			lastX = ev.getX();
			lastY = ev.getY();
			result = super.onInterceptTouchEvent(ev);
			break;

		case MotionEvent.ACTION_MOVE:

			float x = ev.getX();// 获取X 坐标
			float y = ev.getY();// 获取Y 坐标

			float absDx = Math.abs(x - lastX);
			// A positive deltaDy means the finger moved up in this event; a negative one means it
			// moved down.
			float deltaDy = lastY -y;
			float absDy = Math.abs(y - lastY);
			
			totalDx+=absDx;
			deltaX += x - lastX;
			totalDy += absDy;
			
			lastX = x;
			lastY = y;


			
			// deltaX is signed, so only a rightward drag counts. onSlide fires at most once per
			// gesture until the next down.
			if (null != slideListener && totalDy <= slideThresholdY) {
				if (deltaX >= slideThresholdX) {
					if (!slideFired) {
						slideFired = true;
						slideListener.onSlide();
					}
					break;
				}
			}
			// 如果x 轴位移大于Y 轴的话，则让给PagerTab 去处理，否则让给ListView
			
			if (totalDx > totalDy || (topTouchSeparate&&getScrollY()<=0&&deltaDy<0)) { // 只有当X 轴的移动大于Y 轴的移动，认为左右滑动，false的时候会走到父容器onTouchEvent中
				break;
			}
		default:
			result = super.onInterceptTouchEvent(ev);
		}

		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		LogUtil.d("PagerScrollView-onTouchEvent-"+ev);
		
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			totalDx = 0f;
			totalDy = 0f;
			deltaX = 0f;
			slideFired = false;
			lastX = ev.getX();
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			
			float x = ev.getX();// 获取X 坐标
			float y = ev.getY();// 获取Y 坐标
			
			float absDy = Math.abs(y - lastY);
			
			deltaX += x - lastX;
			totalDy += absDy;
			
			lastX = x;
			lastY = y;
			
			LogUtil.d("PagerScrollView-yDistance-" + totalDy +","+deltaX);
			if (null != slideListener && totalDy <= slideThresholdY) {
				if (deltaX>=slideThresholdX){
					if (!slideFired) {
						slideFired = true;
						slideListener.onSlide();
					}
					
					// Returning false without calling super keeps ScrollView from scrolling on
					// this event once the slide has been detected.
					return false;
				}
			}

			break;
		}
		
		return super.onTouchEvent(ev);
	}

	/**
	 * 滑动监听器。
	 * 
	 */
	public interface SlideListener {
		/** 当滑动足以触发页面切换时触发。 */
		public void onSlide();
	}

	private SlideListener slideListener;

	public void setSlideListener(SlideListener listener) {
		this.slideListener = listener;
	}
}
