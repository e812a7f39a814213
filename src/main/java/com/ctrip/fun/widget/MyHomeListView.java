/*
 * Extends CommonListView with touch tracking that decides when the list may take over a gesture
 * and reports the vertical swipe direction. onInterceptTouchEvent and onTouchEvent each reset
 * their position fields on down and track movement on each move. Interception is offered to the
 * parent class only while the total vertical path is at least the horizontal one. onTouchEvent
 * sums signed vertical movement since down and tells the DirectionListener on every move whether
 * that sum has passed the touch slop.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyHomeListView extends CommonListView {

	private int touchSlop;// 滑动识别函数，可以获取最小滑动距离

	protected static final int NO_DIRECTION = -0x0001;
	
	private DirectionListener directionListener;
	private boolean consumed;
	private float downY;

	public MyHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	public MyHomeListView(Context context) {
		super(context);
		initTouchSlop(context);
	}
	private void initTouchSlop(Context context) {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private float lastX;
	private float lastY;
	
	private float deltaX;
	private float deltaY;
	
	private float absDeltaX;
	private float absDeltaY;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		
		// getAction is not masked, so pointer-down and pointer-up actions that carry a pointer
		// index fall to the default branch.
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			absDeltaX = 0f;
			absDeltaY = 0f;
			
			deltaX = 0f;
			deltaY = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			downY = lastY;
			consumed = false;
			
			result = super.onInterceptTouchEvent(ev);
			break;
			
		case MotionEvent.ACTION_MOVE:

			float x = ev.getX();// 获取X 坐标
			float y = ev.getY();// 获取Y 坐标

			float absDx = Math.abs(x - lastX);
			float absDy = Math.abs(y - lastY);
			
			absDeltaX+=absDx;
			absDeltaY+=absDy;
			
			lastX = x;
		    lastY = y;
		    
		    // Only a mostly vertical path lets the list decide; otherwise false keeps the gesture
		    // with the child views, e.g. 40px right and 10px down in total stays with the child.
		    if (absDeltaY >= absDeltaX) {
		    	result = super.onInterceptTouchEvent(ev);
		    }
		    
			break;
		default:
			result = super.onInterceptTouchEvent(ev);
		}

		return result;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			absDeltaX = 0f;
			absDeltaY = 0f;
			
			deltaX = 0f;
			deltaY = 0f;
			
			lastX = ev.getX();
			lastY = ev.getY();
			downY = lastY;
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			float x = ev.getX();// 获取X 坐标
			float y = ev.getY();// 获取Y 坐标
			
			deltaX += x - lastX;
			deltaY += y - lastY;
			
			if(directionListener!=null){
				int direction = NO_DIRECTION;
				// Example with a slop of 16: moves of +10 and +8 give deltaY 18, so direction 0;
				// while deltaY stays within ±16 the listener still gets NO_DIRECTION.
				if (deltaY > touchSlop) {
					direction = 0;// 手指向下滑动
				} else if (deltaY < -touchSlop) {
					direction = 1;// 手指向上滑动
				}

				directionListener.onDirectionChanged(direction);
			}
			lastX = x;
		    lastY = y;
			
			break;
		default:
			break;
		}
		
		return super.onTouchEvent(ev);
	}
	
	private boolean exceedsTouchSlop(float y) {
		return Math.abs(y - downY) > touchSlop;
    }

	/**
	 * This is an overload, not an override of View.setOnTouchListener: it stores only the
	 * direction listener and leaves the view's own touch listener untouched.
	 */
	public void setOnTouchListener(DirectionListener directionListener) {
		this.directionListener = directionListener;
	}

	public interface DirectionListener {
		void onDirectionChanged(int direction);
	}
}
