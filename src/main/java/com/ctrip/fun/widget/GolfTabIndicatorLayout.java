/*
 * A LinearLayout that serves as the tab strip of a ViewPager. Callers add the tab views through
 * addTab, which tags each view with its index so that one shared click listener can move the
 * pager. The layout registers itself as the pager's page-change listener, passes scroll events on
 * to an optional external listener, and on each page selection marks the matching child selected
 * and records currentIndex. onDraw then paints a colored block under the child at currentIndex. A
 * pager must be bound before setCurrentItem is called, or it throws.
 */
package com.ctrip.fun.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnemex.golf.R;

import java.util.List;

public class GolfTabIndicatorLayout extends LinearLayout implements
		OnPageChangeListener {

	private static final CharSequence EMPTY_TITLE = "";
	
	private List<String> items;
	private Runnable pendingTask;
	/**
	 * Index of the highlighted child; drawIndicator reads it, setCurrentItem sets it, and
	 * updateTabs clamps it against the adapter count.
	 */
	private int currentIndex;

	public static interface OnTabReselectedListener {

		public void onTabReselected(int position);
	}

	public static interface OnPageChangeProgressListener {

		public void onPageChanging(int page1, int page2);

		public void onPageChanged(int page);
	}
	
	public static interface OnTabItemChangeListener{
		void onTabSelectionChanged(boolean selected, View view);
		void onTabCountChanged(int count);
	}

	protected ViewPager viewPager;
	protected OnPageChangeListener pageChangeListener;
	protected Context context;

	private OnTabReselectedListener tabReselectedListener;
	private OnPageChangeProgressListener pageProgressListener;
	private OnTabItemChangeListener tabItemChangeListener;

	@SuppressLint("NewApi")
	public GolfTabIndicatorLayout(Context context) {
		super(context, null, 0);
		init(context);
		this.context = context;
	}

	public GolfTabIndicatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		this.context = context;
	}

	@SuppressLint("NewApi")
	public GolfTabIndicatorLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		this.context = context;
	}

	private void init(Context ctx) {
		// LinearLayout normally skips onDraw, so without this the indicator block would never be
		// painted.
		setWillNotDraw(false);
		// One Paint is shared by the divider and block drawing, so each draw sets its own color
		// before using it.
		grayColor = ctx.getResources().getColor(R.color.golf_gray_10);
		// create the paint for the divider
		paint = new Paint();
		paint.setColor(grayColor);
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(1);
		blockColor = getResources().getColor(R.color.golf_theme_color);
		blockWidth = getResources().getDimensionPixelSize(
				R.dimen.golf_tab_block_width);
	}

	/**
	 * 设置Tab下方提亮块颜色
	 * 
	 * @param blockColor
	 */
	public void setBlockColor(int blockColor) {
		this.blockColor = blockColor;
		// Forces a redraw so the block appears in the new color at once.
		invalidate();
	}

	public void setOnTabReselectedListener(OnTabReselectedListener listener) {
		tabReselectedListener = listener;
	}

	public void setOnPageChangeProgressListener(
			OnPageChangeProgressListener listener) {
		pageProgressListener = listener;
	}

	public void setOnTabItemChangeListener(OnTabItemChangeListener listener) {
		this.tabItemChangeListener = listener;
	}

	public void setItems(List<String> string) {
		this.items = string;
	}

	/*
	 * ==========================================================================
	 * ============================ Override, Initial, Event
	 * ==========================================
	 * ========================================
	 * ==========================================================
	 * ======================================
	 */

	/*
	 * 这三个方法会主动调用
	 */
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null)
			pageChangeListener.onPageScrollStateChanged(state);
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageChangeListener != null)
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		// The selection state is updated before the external listener is told, so it sees the new
		// selected child.
		setCurrentItem(position);
		if (pageChangeListener != null)
			pageChangeListener.onPageSelected(position);
	}

	/**
	 * Bind the ViewPager with this tabs layout
	 * @param pager
	 */
	public void setViewPager(ViewPager pager) {
		// Binding the same pager again does nothing, so the tabs are not rebuilt.
		if (viewPager != pager) {
			if (viewPager != null) {
				// Detaches the old pager so its page events stop reaching this layout.
				viewPager.setOnPageChangeListener(null);
			}
			// An adapter is required because updateTabs reads its page count.
			if (pager.getAdapter() == null) {
				throw new IllegalStateException(
						"ViewPager does not have adapter instance.");
			}
			viewPager = pager;
			// The pager keeps a single listener here and this one replaces any earlier one, so
			// other code should register through this class's setOnPageChangeListener to still get
			// events.
			pager.setOnPageChangeListener(this);

			updateTabs();
		}
	}

	/**
	 * Bind the ViewPager and display the page with the specified page index
	 * @param pager
	 * @param page
	 */
	public void bindViewPager(ViewPager pager, int page) {
		setViewPager(pager);
		setCurrentItem(page);
	}

	/**
	 * Display the specified page with the specified page index
	 * @param page
	 */
	public void setCurrentItem(int page) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		// Clamps to the last child; with 3 children a request for page 5 becomes 2, and with no
		// children it becomes -1, for which getChildAt returns null, so no block is drawn.
		if(page >= getChildCount())
			page = getChildCount() - 1;
		// onPageChanging receives the old and the new index before currentIndex changes.
		if (pageProgressListener != null)
			pageProgressListener.onPageChanging(currentIndex, page);
		currentIndex = page;
		// When the page differs, the pager calls back into onPageSelected, which re-enters this
		// method with the same page; the pager is then already on it, so no further callback
		// follows.
		viewPager.setCurrentItem(page);
		if (pageProgressListener != null)
			pageProgressListener.onPageChanged(currentIndex);
		
		int count = getChildCount();
		// Exactly one child, the one at page, ends up selected, and the item listener hears about
		// every child.
		for (int i=0; i < count; i++) {
			View child = getChildAt(i);
			boolean isSelected = (i == page);
			child.setSelected(isSelected);
			if(tabItemChangeListener != null)
				tabItemChangeListener.onTabSelectionChanged(isSelected, child);
			invalidate();
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void updateTabs() {
		removeAllViews();
		
		// All tab views have just been removed, so the child count is zero until callers add tabs
		// again with addTab.
		int count = viewPager.getAdapter().getCount();
		if(tabItemChangeListener != null)
			tabItemChangeListener.onTabCountChanged(count);
		// Only an index above the adapter count is pulled back; setCurrentItem then clamps it
		// again against the child count.
		if (currentIndex > count) {
			currentIndex = count - 1;
		}
		setCurrentItem(currentIndex);
		requestLayout();
	}

	/*
	 * Click listener for all tabs. Clicking the current tab again fires the
	 * OnTabReselectedListener listener
	 */
	public final OnClickListener tabClickListener = new OnClickListener() {

		public void onClick(View v) {
			int newId = (Integer) v.getTag();
			// The pager's page is read before it changes, so a click on the tab already shown
			// counts as a reselect.
			int oldId = viewPager.getCurrentItem();
			viewPager.setCurrentItem(newId);

			if (oldId == newId) {
				// Reselected
				if (tabReselectedListener != null)
					tabReselectedListener.onTabReselected(newId);
			}
		}
	};
	
	public void addTab(View tab, int i) {
		// The Integer tag is what tabClickListener casts back to get the page index.
		tab.setTag(i);
		tab.setOnClickListener(tabClickListener);
		addView(tab);

		// addView gave the tab LinearLayout params, so the cast holds; weight 1 on every tab
		// splits the width equally.
		LayoutParams lp = (LayoutParams) tab.getLayoutParams();
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.weight = 1;
		tab.setLayoutParams(lp);
	}

	/*
	 * ==========================================================================
	 * ============================ Draw Dividers ==========================
	 * ========================================
	 * ====================================================
	 * =============================================
	 */
	// Divider
	private Paint paint;
	private int grayColor;

	private int blockColor;
	private int blockWidth;

	private void drawDividers(Canvas canvas) {
		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int height = 0;

		// Draw Dividing lines
		int count = getChildCount();
		for (int i = 0; i < count - 1; i++) {
			View child = getChildAt(i);
			int startX = (child.getRight() + paddingLeft);
			int startY = (child.getTop() + paddingTop);
			height = child.getHeight();
			/* Draw Gray Dividers */
			paint.setColor(grayColor);

			canvas.drawLine(startX, startY, startX, (startY + height), paint);
		}
	}

	private boolean blockHidden = false;

	/**
	 * Only stored; it takes effect the next time the view is drawn.
	 */
	public void setBlockHidden(boolean blockHidden) {
		this.blockHidden = blockHidden;
	}

	// Draw viewpager indicator: a highlight block under the current tab
	private void drawIndicator(Canvas canvas) {
		if (blockHidden)
			return;

		View curChild = getChildAt(currentIndex);
		if (curChild != null) {
			int w = curChild.getMeasuredWidth();
			
			// For example, a 300px-wide child gives a 200px block offset by 50px, so it spans
			// left+50 to left+250 plus the padding, in the bottom 6px of the layout.
			int blockWidth = w * 2 / 3;
			// 居中设置
			int blockOffset = (w - blockWidth) / 2;
			int l = curChild.getLeft() + blockOffset + getPaddingLeft();
			int t = getMeasuredHeight() - 6;
			paint.setColor(blockColor);
			canvas.drawRect(l, t, l + blockWidth, t + 6, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The block is drawn after super so that it sits on top of the background.
		drawIndicator(canvas);
	}
}
