/*
 * Tab strip for a ViewPager: a FrameLayout holding a horizontal LinearLayout of tab views plus a
 * colored bar that slides under the selected tab. setViewPager makes this view the pager's page
 * change listener and rebuilds the strip, so tabs are added with addTab after it. The bar is
 * created on the first global layout, once the tab widths are known. Tab clicks move the pager,
 * the pager's onPageSelected calls setCurrentItem, and setCurrentItem marks the tab selected,
 * notifies listeners and moves the bar. Because onMeasure calls setCurrentItem on the first
 * measure, a pager must be bound before the view is first measured.
 */
package com.ctrip.fun.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnemex.golf.R;

import ctrip.business.util.LogUtil;

@SuppressWarnings("deprecation")
public class TabIndicatorAnimationLayout extends FrameLayout implements
		ViewPager.OnPageChangeListener {

	/**
	 * @Description: 布局加载切换
	 */
	public interface TabItemChangeListener {
		public void onTabItemSelected(boolean isSelected, View Tab);
		public void onTabCountChanged(int count);
	}
	
	public interface TabReselectedListener {
		/**
		 * 重复选择同样的Tab对象
		 */
		void onTabReselected(int index);
	}

	/**
	 * page滑动进度监听器
	 */
	public interface PageProgressListener {
		public void onPageChanging(int fromIndex, int toIndex);
		public void onPageChanged(int toIndex);
	}

	private static final CharSequence EMPTY_TEXT = "";
	
	/**
	 * Outside listener that receives the page events forwarded by this view, since this view takes
	 * the pager's single listener slot.
	 */
	protected ViewPager.OnPageChangeListener pageChangeListener;

	protected Context context;
	private LinearLayout indicatorLayout;
	protected ViewPager viewPager;

	private int itemWidth;
	
	private Paint paint;

	/**
	 * 点击监听器。
	 * 
	 */
	public final View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			int oldIndex = viewPager.getCurrentItem();
			viewPager.setCurrentItem(index);
			// Tapping the current tab does not change the page, so it is reported as a reselection
			// instead.
			if (oldIndex == index) {
				if (tabReselectedListener != null) {
					tabReselectedListener.onTabReselected(index);
				}
			}
		}
	};

	private TabReselectedListener tabReselectedListener;
	private boolean hasMeasured;
	private PageProgressListener pageProgressListener;
	private Animator blockAnimator;
	private int dividerColor;

	private int selectedIndex;

	private View blockView;

	private int blockColor;

	/**
	 * Bar height in pixels; the bar width is recomputed as two thirds of a tab's width when the
	 * bar is added.
	 */
	private int blockHeight = 6;

	private int blockWidth;

	/**
	 * Guards the global layout listener so the bar is added at most once for this view.
	 */
	private boolean layoutDone;

	private TabItemChangeListener tabItemChangeListener;

	public TabIndicatorAnimationLayout(Context context) {
		super(context, null ,0);
		this.context = context;
		initStyle(context);
	}

	public TabIndicatorAnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In edit mode initStyle is skipped, so indicatorLayout and the bar stay null in the
		// layout editor.
		if(!isInEditMode()){
			this.context = context;
			initStyle(context);
		}
	}

	public TabIndicatorAnimationLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initStyle(context);
	}

	@SuppressLint("NewApi")
	private void initStyle(Context context) {
		// FrameLayout skips onDraw by default; this turns drawing back on.
		setWillNotDraw(false);
		
		dividerColor = context.getResources().getColor(R.color.golf_gray_10);

		paint = new Paint();
		paint.setColor(dividerColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		
		blockColor = getResources().getColor(R.color.golf_theme_color);
		blockWidth =  getResources().getDimensionPixelSize(R.dimen.golf_tab_block_width);

		createIndicatorLayout();
	}

	private void createIndicatorLayout() {

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		addView(linearLayout, layoutParams);

		indicatorLayout = linearLayout;
	}

	/**
	 * Used on API 10 and below, where views have no translation property, so the bar is positioned
	 * with a left margin instead.
	 */
	private void addBlockLegacy(int count) {
		// 添加底部指示条
		 this.itemWidth = indicatorLayout.getMeasuredWidth() / count;
		 this.blockWidth = this.itemWidth*2/3;
		blockView = new View(context);
		blockView.setBackgroundColor(blockColor);
		// 底部指示条位置
		float startX = selectedIndex * itemWidth
				+ (itemWidth - blockWidth) / 2;

		// 设置底部指示条大小及位置
		LogUtil.d("block-mBlockWidth:" + blockWidth + ",mBlockHeight:"
				+ blockHeight + ",startX:" + startX + ",mItemWith:"
				+ itemWidth + ",count:" + count);
		LayoutParams indicatorLayoutParams = new LayoutParams(blockWidth,
				blockHeight);
		indicatorLayoutParams.leftMargin = (int) startX;
		indicatorLayoutParams.gravity = Gravity.BOTTOM;

		addView(blockView, indicatorLayoutParams);
	}




	/**
	 * Applies the current blockWidth and blockHeight to the existing bar after the tab count
	 * changes.
	 */
	private void resizeBlock() {
		
		LayoutParams indicatorLayoutParams = (LayoutParams)blockView.getLayoutParams();
		
		indicatorLayoutParams.width = blockWidth;
		indicatorLayoutParams.height = blockHeight;
		
		blockView.setLayoutParams(indicatorLayoutParams);
	}
	
	private void moveBlockLegacy(int index) {
		// 底部指示条位置
		float endX = itemWidth * index + (itemWidth - blockWidth) / 2;
		LayoutParams indicatorLayoutParams = (LayoutParams) blockView.getLayoutParams();
		indicatorLayoutParams.leftMargin = (int)endX;
		blockView.setLayoutParams(indicatorLayoutParams);
	}

	@SuppressLint("NewApi")
	private void logTabPositions() {
		// 日志测试

		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			LogUtil.d("block--animateToTab-->" + i + ","
						+ view.getTranslationX() + ","
						+ view.getMeasuredWidth());
		}
	}
	
	@SuppressLint("NewApi")
	public void addBlock(int count) {
		// From API 11 the bar is placed with translationX so it can be animated; older versions
		// use margins.
		if (Build.VERSION.SDK_INT <= 10){
			addBlockLegacy(count);
		}
		else {
			// 添加底部指示条
			itemWidth = indicatorLayout.getMeasuredWidth() / count;
			blockWidth = itemWidth * 2 / 3;
			blockView = new View(context);
			blockView.setBackgroundColor(blockColor);
			// 底部指示条位置
			float startX = selectedIndex * itemWidth
					+ (itemWidth - blockWidth) / 2;
			blockView.setTranslationX(startX);
			// 设置底部指示条大小及位置
			LogUtil.d("block-mBlockWidth:" + blockWidth + ",mBlockHeight:"
					+ blockHeight + ",startX:" + startX + ",mItemWith:"
					+ itemWidth + ",count:" + count + ",selectedId-->"
					+ selectedIndex);

			LayoutParams indicatorLayoutParams = new LayoutParams(blockWidth,
					blockHeight);
			indicatorLayoutParams.gravity = Gravity.BOTTOM;
			
			addView(blockView, indicatorLayoutParams);
		}
	}


	@SuppressLint("NewApi")
	private void animateBlockTo(int index) {
			
		if(blockView != null){
			if (Build.VERSION.SDK_INT <= 10){
				moveBlockLegacy(index);
			}
			else {
				// A running animation is cancelled so the new one starts from the bar's current
				// position instead of competing with it.
				if (blockAnimator != null) {
					blockAnimator.cancel();
					blockAnimator = null;
				}
				// 底部指示条开始位置
				float startX = blockView.getTranslationX();
				float startY = blockView.getTranslationY();
	
				// 底部指示条位置
				float endX = itemWidth * index + (itemWidth - blockWidth) / 2;
	
				LogUtil.d("block-startX:" + startX + ",endX:" + endX + ",startY:"
						+ startY);
				// Animates translationX over 150 ms with acceleration, from where the bar is now
				// to the centre of the target tab.
				blockAnimator = ObjectAnimator.ofFloat(blockView,
						"translationX", new float[] { startX, endX });
				blockAnimator.setDuration(150);
				blockAnimator.setInterpolator(new AccelerateInterpolator());
				blockAnimator.start();
			}
		}
	

	}

	public void setBlockColor(int blockColor) {
		this.blockColor = blockColor;
		if (this.blockView != null) {
			this.blockView.setBackgroundColor(blockColor);
		}
	}

	public void setOnTabReselectedListener(TabReselectedListener listener) {
		tabReselectedListener = listener;
	}

	public void setOnPageChangeProgressListener(PageProgressListener listener) {
		pageProgressListener = listener;
	}

	public void setOnTabItemChangeListener(TabItemChangeListener listener) {
		tabItemChangeListener = listener;
	}

	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		
		setCurrentItem(position);

		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}


	public void setViewPager(ViewPager viewPager) {
		// Binding the same pager again returns without rebuilding the tabs.
		if (this.viewPager == viewPager) {
			return;
		}

		if (this.viewPager != null) {

			// Clear our scroll listener
			this.viewPager.setOnPageChangeListener(null);
		}

		// The adapter is required because refreshTabs reads its page count.
		if (viewPager.getAdapter() == null) {
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}

		this.viewPager = viewPager;

		// This replaces any listener already on the pager; page events reach other code through
		// setOnPageChangeListener on this view instead.
		viewPager.setOnPageChangeListener(this);

		refreshTabs();
	}

	public void bindViewPager(ViewPager viewPager, int startIndex) {
		setViewPager(viewPager);
		setCurrentItem(startIndex);
	}

	/**
	 * 手动设置当前选中位置。
	 */
	public void setCurrentItem(int index) {
		// Throws until a pager is bound, and that includes the call from the first onMeasure.
		if (viewPager == null) {
			throw new IllegalStateException(
					"ViewPager has not been bound.");
		}

		LogUtil.d("setCurrentItem--" + indicatorLayout.getChildCount());

		
		// 防止越界
		if (index >= indicatorLayout.getChildCount()) {
			index = indicatorLayout.getChildCount() - 1;
		}
		
		// onPageChanging gets the old and new index before selectedIndex is updated.
		if(pageProgressListener != null){
			pageProgressListener.onPageChanging(selectedIndex, index);
		}
		// selectedIndex is set before the pager moves, so an onPageSelected call that comes back
		// here starts from the new index.
		selectedIndex = index;
		viewPager.setCurrentItem(index);
		
		if(pageProgressListener != null){
			pageProgressListener.onPageChanged(selectedIndex);
		}
		
		int count = indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {

			View view = indicatorLayout.getChildAt(i);
			boolean isSelected = (i == index);
			view.setSelected(isSelected);
			if (tabItemChangeListener != null) {
				tabItemChangeListener.onTabItemSelected(isSelected,view);
			}
			
			// Only the selected tab moves the bar; every tab is still notified with its own
			// selection state.
			if(isSelected){
				animateBlockTo(index);
			}

			invalidate();
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}


	public void refreshTabs() {
		// Removes every tab, so addTab calls must come after each refresh.
		indicatorLayout.removeAllViews();
		final int count = viewPager.getAdapter().getCount();
		
		if(tabItemChangeListener != null){
			tabItemChangeListener.onTabCountChanged(count);
		}

		if (selectedIndex > count) {
			selectedIndex = count - 1;
		}
		// A block added at an earlier layout takes the width of the new tab count.
		if (blockView != null && count > 0) {
			itemWidth = indicatorLayout.getMeasuredWidth() / count;
			blockWidth = itemWidth * 2 / 3;
			resizeBlock();
			animateBlockTo(selectedIndex);
		}
		
		requestLayout();
		
		LogUtil.d("mIndicatorLinearLayout.getMeasuredWidth():"
				+ indicatorLayout.getMeasuredWidth()+","+indicatorLayout.getWidth()+",width:"+getWidth());
		
		// A new listener is added on each refresh, but layoutDone lets only the first layout with
		// tabs add the bar; later refreshes reuse it through the resize branch above.
		indicatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (!layoutDone && count > 0) {

							layoutDone = true;

							// 添加模块显示动画条

							addBlock(count);
						}

					}
				});
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!isInEditMode()) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			
			LogUtil.d("onMeasure,widthSize:" + widthSize);
			
			// Applies the stored selection once, after the first measure, so the tab states and
			// the bar start in place.
			if(!hasMeasured){
				hasMeasured = true;
				// 设置第一个选中
				setCurrentItem(selectedIndex);
			}
		}
	}

	
	public void addTab(final View view, int position) {
		// The tag drives tab clicks and must be the Integer page index.
		view.setTag(position);
		view.setOnClickListener(tabClickListener);
		indicatorLayout.addView(view);
		
		final LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		viewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 on each tab shares the row's free width among the tabs.
		viewLayoutParams.weight = 1;
		view.setLayoutParams(viewLayoutParams);
		LogUtil.d("addItem---width:" + view.getWidth());
	}

	public View getTabView(int position) {
		LogUtil.d("updateTabIndicatorWidget---mIndicatorLinearLayout.getChildCount():"
				+ indicatorLayout.getChildCount());
		View view = null;
		
		// Returns null for a position at or beyond the tab count.
		if (indicatorLayout != null&&position < indicatorLayout.getChildCount()) {
			view = indicatorLayout.getChildAt(position);
		} 
		
		return view;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
