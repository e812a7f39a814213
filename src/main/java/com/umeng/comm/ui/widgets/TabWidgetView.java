/*
 * A FrameLayout that paints a red badge over its first child: a small dot when only the dot flag
 * is on, or a larger circle with a white number when the count is positive. The badge is drawn in
 * dispatchDraw after the children, so it sits above them, and the two public a setters store state
 * and call invalidate to start that pass.
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

public class TabWidgetView extends FrameLayout {

	// offsets of the badge center from the child's right edge / from the radius
	private int g;
	private int h;
	
	// when > 0, the badge center is placed at the radius instead
	private int i;
	private int j;
	
	// dot shown without a number
	private boolean e;
	// number shown in the badge
	private int f;
	// dot radius
	private int c;
	// badge radius when a number is shown
	private int d;
	
	// number text offsets
	private int k;
	private int l;
	
	// text paint
	private Paint b;
	// circle paint
	private Paint a;
	
	public TabWidgetView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		a(context);
	}

	public TabWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		a(context);
	}

	public TabWidgetView(Context context) {
		super(context);
		a(context);
	}
	
	/**
	 * Outside edit mode only; in the editor the paints stay null, and drawing still returns early
	 * because f starts at 0 and e at false.
	 */
	private void a(Context context)
	{
		if(!isInEditMode())
		{
			this.a = new Paint();
			this.a.setColor(Color.RED);
			this.a.setDither(true);
			this.a.setAntiAlias(true);
			this.a.setFilterBitmap(true);
			c = DeviceUtil.getPixelFromDip(5);
			d = DeviceUtil.getPixelFromDip(8);
			
			this.b = new Paint();
			this.b.setColor(Color.WHITE);
			this.b.setDither(true);
			this.b.setAntiAlias(true);
			this.b.setFilterBitmap(true);
			b.setTextSize(DeviceUtil.getPixelFromDip(10));
			b.setStrokeWidth(0.5f);
			b.setStyle(Style.FILL);
			b.setTextAlign(Align.CENTER);
			g = DeviceUtil.getPixelFromDip(10);
			h = 0;
			
			k = DeviceUtil.getPixelFromDip(2);
			l = -DeviceUtil.getPixelFromDip(1);
		}
	}

	public void setCenterYDis(int centerYDis) {
		this.h = centerYDis;
	}

	public void setCenterXDis(int centerXDis) {
		this.g = centerXDis;
	}

	public void setCenterX(int centerX) {
		this.i = centerX;
	}

	public void setCenterY(int centerY) {
		this.j = centerY;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		a(canvas);
	}
	
	// Draws the dot or number badge over the first child
	private void a(Canvas canvas)
	{
		float radius;
		// A positive count wins over the dot; a zero or negative count falls back to the dot flag,
		// and with neither nothing is drawn.
		if(f>0)
		{
			radius = d;
		}else if(e){
			radius = c;
		}else {
			return;
		}
		
		View childView = getChildAt(0);
		int right = 0;
		// Without a child, right stays 0 and the default centre lands at -g, left of the view.
		if(childView != null){
			int left = childView.getLeft();
			 right = left + childView.getWidth() ;
		}
		float centerX1;
		float centerY1;
		// i and j act only as switches: any positive value puts the centre at radius on that axis,
		// so the circle touches the left or top edge.
		if(i > 0){
			centerX1 = radius;
		}else{
			// Example: child left 0, width 100 and g 20 give a centre x of 80.
			centerX1 = right - g;
		}
		
		if(j > 0){
			centerY1 = radius;
		}else{
			centerY1 = radius - h;
		}
		
		LogUtil.d("---num---centerX--"+centerX1+","+centerY1);
		Paint tmpPaint = a;
		
		canvas.save();
		int bitmapWidth = (int) (radius * 2);
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Config.ARGB_8888);
		canvas.drawCircle(centerX1, centerY1, radius, tmpPaint);
		
		if(f > 0){
			
			String text = String.valueOf(f);
			Rect rect = new Rect();

			b.getTextBounds(text, 0, text.length(), rect);
			FontMetricsInt fontMetrics = b.getFontMetricsInt();
			LogUtil.d("---num---"+rect.width()+","+rect.height()+","+text.length());
			float textX = (radius * 2 - rect.height()) / 2 + l;

			// With centred alignment, x moves left by a quarter of the text width and then right
			// by k; y adds a quarter of the font height in integer maths, for example ascent -10
			// and descent 3 give 13 / 4 = 3.
			canvas.drawText(String.valueOf(text), centerX1 - b.measureText(text) / 2 / 2 + k ,
					centerY1 + (fontMetrics.descent - fontMetrics.ascent) / 4 , b);
		}
		
	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}
	
	// Shows or hides the dot
	public void a(boolean showDot) {
		this.e = showDot;
		invalidate();
	}
	
	// Sets the number shown in the badge
	public void a(int number) {
		this.f = number;
		invalidate();
	}
	
}
