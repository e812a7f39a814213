/*
 * A ScrollView that reports each scroll position together with a direction flag inferred from
 * touches. dealTouchEvent watches raw Y on down, move and up events and updates scrollDirection.
 * onScrollChanged then passes the current position and that flag to the registered ScrollListener.
 */
package com.ixvinix;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import ctrip.business.util.LogUtil;

public class MyScrollView extends ScrollView {

	private ScrollListener scrollListener;
	
	// 记录是否是向上滚动
	private int scrollDirection = 0;	
	/**
	 * Interface to listen for a scroll event.
	 */
	public interface ScrollListener {
		/**
		 * Called when the ScrollView is scrolled.
		 * 
		 * @param yPos
		 *            The current vertical scroll position.
		 * @param scrollDirection
		 *            1 when scrolling up, 0 otherwise.
		 */
		void onScrolled(int yPos, int scrollDirection);
	}

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);


        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop must be read here, since exceedsTouchSlop uses it on every up event.
        this.touchSlop = configuration.getScaledTouchSlop();
	}

	
	/**
	 * Set the listener to be notified when the ScrollView is scrolled.
	 * 
	 * @param listener
	 *            The listener to be notified.
	 */
	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(t, scrollDirection);
		}
	}
	
	
	
	
    /**
     * Returning 0 stops the view from scrolling itself to bring a focused or requested child
     * rectangle into view.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	boolean result = true;
    	// An IllegalStateException during dispatch is dropped, and the event is then reported as
    	// handled.
    	try {
			result = dealTouchEvent(event);
		} catch(IllegalStateException ex) {
		}
        return result;
    }

	
	
    
    protected int lastY, downY;
    private int touchSlop;
    /**
     * True when the finger ended at least three touch slops above where it went down. With a slop
     * of 24 px, down at 800 and last at 720, the gap is 80, which is at least 72, so the gesture
     * counts as upward. lastY of 0 means no move has been recorded yet.
     */
    private boolean exceedsTouchSlop() {
        return lastY > 0 && (downY - lastY) >= this.touchSlop * 3;
    }
    
	private boolean dealTouchEvent(MotionEvent event) {
		
    	int action = event.getAction();
    	LogUtil.d("dealTouchEvent....event.getRawY().."+event.getRawY());
    	switch (action) {
    	case MotionEvent.ACTION_DOWN:
            this.downY = (int)event.getRawY();
            break;
    	case MotionEvent.ACTION_UP:
    		// The flag is only recomputed on lift when a listener is set.
    		if(scrollListener != null) {
    			if (exceedsTouchSlop()) {
                	scrollDirection = 1;
                } else {
                	scrollDirection = 0;
                }
    		}
    		
            break;
    	case MotionEvent.ACTION_MOVE:
    		// A rising raw Y means the finger moves down the screen, giving 0; no change or a
    		// decrease gives 1.
    		if((int)event.getRawY() - lastY > 0){
    			// 向下滑动
        		scrollDirection = 0;
        	}
        	else {
        		scrollDirection = 1;
        	}
        	lastY = (int)event.getRawY();
        	
        	break;
    	default:
    		break;
    	}
    	
    	
    	// The bookkeeping never consumes an event; dispatch always continues to ScrollView, so
    	// scrolling itself is unchanged.
    	return super.dispatchTouchEvent(event);
	}
    
}
