/*
 * Lays out children in a row and paints a thin vertical divider at the right edge of each child.
 * The dividers are drawn after the children, so they sit on top. The color and top padding can be
 * changed through setters.
 */
package com.ctrip.fun.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnemex.golf.R;

public class LinearLayoutWithDividerLine extends LinearLayout {

	private int lineTopPadding;// 竖直分割线顶部padding

	private Paint dividerPaint;

	private boolean showLastDivider = false;

	/**
	 * Every constructor creates the paint. In the layout editor the resource-based color and
	 * padding are skipped, leaving a default paint and zero padding.
	 */
	public LinearLayoutWithDividerLine(Context context) {
		super(context);
		dividerPaint = new Paint();
		if (!this.isInEditMode()) {
			initPaint(context);
		}
	}

	public LinearLayoutWithDividerLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		dividerPaint = new Paint();
		if (!this.isInEditMode()) {
			initPaint(context);
		}
	}

	@SuppressLint("NewApi")
	public LinearLayoutWithDividerLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dividerPaint = new Paint();
		if (!this.isInEditMode()) {
			initPaint(context);
		}
	}

	private void initPaint(Context context) {
		dividerPaint.setColor(this.getResources().getColor(R.color.golf_gray_9));
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setStrokeWidth(1f);
		lineTopPadding = this.getResources().getDimensionPixelSize(com.garnemex.golf.R.dimen.golf_vertical_divider_line_top_padding);
	}

	public void setDividerColor(int color) {
		dividerPaint.setColor(color);
	}

	public void setLineTopPadding(int padding) {
		lineTopPadding = padding;
	}

	public void setShowLastDivider(boolean showLastDivider) {
		this.showLastDivider = showLastDivider;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		this.getPaddingLeft();
		this.getPaddingTop();
		int startY = lineTopPadding;
		int endY = this.getHeight() - lineTopPadding;

		// There is one divider between each neighbouring pair, so 3 children give 2 lines;
		// showLastDivider adds one after the last child. With no children the count is -1 or 0 and
		// nothing is drawn.
		int count = this.getChildCount() - 1;
		if (showLastDivider) {
			count += 1;
		}

		for (int i = 0; i < count; i++) {
			View item = this.getChildAt(i);
			// Subtracting 0.5 and truncating puts the line on the pixel just inside the child's
			// right edge: a right of 100 gives 99.5, drawn at 99. Each line runs from
			// lineTopPadding down to lineTopPadding above the bottom.
			int startX = (int) (item.getRight() - 0.5f);
			int stopX = (int) (item.getRight() - 0.5f);

			canvas.drawLine(startX, startY, stopX, endY, dividerPaint);
		}

	}
}
