/*
 * Holds a guide sequence: a ViewPager and a GolfTabIndicatorLayout, found by id among the inflated
 * children, with pages supplied as ready-made views. onFinishInflate wires the pager to the
 * adapter and a touch listener, and must run before setPages, which uses the indicator. The
 * adapter serves the views in the pages list directly. The touch listener watches for a leftward
 * swipe while the pager is on the last page, then calls onGuideFinish on the stored
 * GuidePageListener.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.fun.BaseApplication;
import com.garnemex.golf.R;

import java.util.ArrayList;

/**
 * 带有手势效果的，指示器的，ViewPager
 **/
public class GolfGuidePager extends FrameLayout{

	private ViewPager viewPager;
	private ArrayList<View> pages = new ArrayList<View>();
	private GolfTabIndicatorLayout indicatorLayout;
	/** 页数*/
	private int pageCount;
	private GuidePageListener guideListener;
	
	public interface GuidePageListener{
		public abstract void onGuideFinish();
	}
	
	public GolfGuidePager(Context context) {
		super(context);
		init(context);
	}

    public GolfGuidePager(Context context, AttributeSet attriset){
    	super(context, attriset);
    	init(context);
    }
    
    public GolfGuidePager(Context context, AttributeSet attriset, int defStyle){
    	super(context, attriset, defStyle);
    	init(context);
    }
    
    private void init( Context context ){
    }
    
    public void setGuidePageListener( GuidePageListener listener ){
    	guideListener = listener;
    }

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
    	if( this.isInEditMode() ){
    		return;
    	}
    	
    	// The children only exist after inflation, which is why the wiring happens here instead of
    	// in the constructors.
    	viewPager = (ViewPager)this.findViewById(R.id.view_pager);
    	viewPager.setAdapter(pagerAdapter);
    	// The touch listener returns false, so the pager still receives every event and pages
    	// normally.
    	viewPager.setOnTouchListener(touchListener);
    	indicatorLayout = (GolfTabIndicatorLayout)this.findViewById(R.id.page_indicator);
    }
    
    //最后一页向左滑动的时触摸坐标
    private float touchStartX;
	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		
		 	// Masking keeps only the action code and drops the pointer-index bits of multi-touch
		 	// events.
		 	final int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					//记录最后一页触摸坐标
					float curX = event.getX();
					touchStartX = curX;
					break;
				case MotionEvent.ACTION_UP:
					float endX = event.getX();
					//判断用户向左拖动的距离是否，足以进入主页
					if( viewPager.getScrollX() >= getWidth() * (pageCount - 1) && touchStartX > endX + 50){
						if( guideListener != null){
							guideListener.onGuideFinish();
						}
					}
				break;
			}
			return false;
		}
	};
    
	/**设置引导界面页益
	 * @param pages
	 */
	public void setPages(ArrayList<View> pages){
		this.pages = pages;
		// pageCount is fixed here for the swipe check, while the adapter's getCount reads
		// pages.size() every time.
		pageCount = this.pages.size();
		pagerAdapter.notifyDataSetChanged();
		indicatorLayout.setBlockHidden(true);
		indicatorLayout.setOnTabItemChangeListener(new GolfTabIndicatorLayout.OnTabItemChangeListener() {
			
			@Override
			public void onTabSelectionChanged(boolean ischeck, View v) {
			}
			
			@Override
			public void onTabCountChanged(int num) {
				// A single page gets no dots. Otherwise, each call adds one dot image per tab,
				// with 5 px margins on each side.
				if(num==1){
					return;	
				}
				for (int i = 0; i < num; i++) {
					// Dots are created with the application instance as their context, not with
					// this view's context.
					ImageView imgView = new ImageView(BaseApplication.getInstance());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.rightMargin = 5;
					lp.leftMargin = 5;
					imgView.setImageResource(R.drawable.dot_scroll_selector);
					indicatorLayout.addView(imgView, lp);
				}
			}
		});
		indicatorLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			 @Override
	        public void onPageSelected(int position) {
	            super.onPageSelected(position);
	        }

		});
		indicatorLayout.setViewPager(viewPager);
	}
   
	PagerAdapter pagerAdapter = new PagerAdapter()
    {
    	public boolean isViewFromObject(View view, Object obj)
        {
            // instantiateItem returns the page view itself as the key, so a match is identity.
            return view == obj;
        }

        public int getCount()
        {
            return pages.size();
        }

        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Detaches the stored view without discarding it, so the same instance is added again
            // when the page comes back.
            container.removeView((View)pages.get(position));
        }

        public Object instantiateItem(ViewGroup container, int position)
        {
            View v = (View)pages.get(position);

            container.addView(v);

            return v;
        }
    };
}
