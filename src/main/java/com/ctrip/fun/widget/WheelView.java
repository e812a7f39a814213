/*
 * Draws a vertical picker of adapter strings, five rows tall, with the current item centred
 * between two lines in a larger bold paint. Dragging adds to a pixel offset. Each time the offset
 * passes half a row, the current item moves one step and a row is subtracted. Releasing drops the
 * offset, so the wheel settles on the current item, and a tap without movement selects the row
 * under the finger. Scroll listeners are told on touch down and on release or cancel.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ctrip.fun.adapter.common.OnWheelScrollListener;
import com.ctrip.fun.adapter.common.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择，松手停在最近的一项；点击上下的项也可选中。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	/** 拖动中相对当前项的偏移(像素) */
	private float scrollOffset;
	private float lastY;
	private float downY;
	private boolean moved;
	/**
	 * A drag from the down point beyond this distance counts as a move rather than a tap.
	 */
	private final int touchSlop;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setTextSize(textSize * 1.2f);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setFakeBoldText(true);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围的位置被忽略 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		scrollOffset = 0;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// Before the first layout the height is 0, so twice the text size is used instead.
		return getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter != null ? Math.max(adapter.getMaxTextLength(), 2) : 2;
		// The width fits the longest text, at least two characters, plus two more, measured as the
		// digit 0 in the larger paint. For example, a maximum length of 4 gives six digit widths.
		int width = (int) (centerPaint.measureText("0") * (maxLength + 2));
		// Five rows, each twice the normal text size; resolveSize lets the parent's spec cap or
		// replace both sizes.
		int height = (int) (textPaint.getTextSize() * 2) * VISIBLE_ITEMS;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		// Draws one extra row above and below the five visible ones (i from -3 to 3), so rows
		// sliding in during a drag are already painted. Positions for which the adapter returns
		// null are skipped.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			// The loops in onTouchEvent keep the offset under half a row. At the first or last
			// item the offset can grow past that, and the centre row is then drawn in the plain
			// paint.
			Paint paint = (i == 0 && Math.abs(scrollOffset) < itemHeight / 2f) ? centerPaint : textPaint;
			// Subtracting half of descent plus ascent centres the glyphs vertically on y.
			canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the view is disabled or has no items, the event is not consumed and no listener is
		// told.
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = downY = event.getY();
			moved = false;
			if (getParent() != null) {
				// Stops scrolling parents from taking the gesture while the wheel is being
				// dragged.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > touchSlop) {
				moved = true;
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 向下拖动显示前面的项，向上拖动显示后面的项
			while (scrollOffset > itemHeight / 2f && currentItem > 0) {
				// For example, with 60px rows a 70px downward drag moves one item back and leaves
				// an offset of 10. At item 0 the loop stops and the offset keeps growing.
				currentItem--;
				scrollOffset -= itemHeight;
			}
			while (scrollOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
				currentItem++;
				scrollOffset += itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
				// The row is picked from the finger's distance to the centre. With 60px rows in a
				// 300px view, a tap at y=40 gives round(-110/60) = -2, two items up, then clamped
				// to the adapter range.
				int target = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
			}
			// The offset is dropped without animation, so the wheel jumps straight to the current
			// item.
			scrollOffset = 0;
			invalidate();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollFinished(this);
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming after the down event.
		return true;
	}
}
