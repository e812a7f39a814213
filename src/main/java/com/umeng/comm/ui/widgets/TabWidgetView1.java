/*
 * A plain View that draws the same red badge as TabWidgetView, but from onDraw and always centred
 * at (radius, radius) in its own top-left corner. A positive count draws the larger circle with a
 * white number; otherwise the dot flag draws the small circle. The a(boolean) and a(int) setters
 * store the state and call invalidate so the badge is redrawn.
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

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

public class TabWidgetView1 extends View {

	// badge center offsets, stored through the setters
	private int g;
	private int h;
	
	// badge center values, stored through the setters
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
	
	public TabWidgetView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		a(context);
	}

	public TabWidgetView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		a(context);
	}

	public TabWidgetView1(Context context) {
		super(context);
		a(context);
	}
	
	private void a(Context context)
	{
		// Outside edit mode only; in the editor the paints stay null, and drawing still returns
		// early because f starts at 0 and e at false.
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
			// Unlike TabWidgetView, the number is drawn with FILL_AND_STROKE at width 2, so the
			// digits come out heavier.
			b.setStrokeWidth(2f);
			b.setStyle(Style.FILL_AND_STROKE);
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

	// Draws the dot or number badge in the top-left corner
	private void a(Canvas canvas)
	{
		float radius;
		// A positive count takes priority; zero or negative falls back to the dot flag, and with
		// neither set nothing is drawn.
		if(f>0)
		{
			radius = d;
		}else if(e){
			radius = c;
		}else {
			return;
		}
		
		// Example: with d at 16 px the circle covers 0 to 32 on both axes, so the view must be at
		// least that size to show it whole.
		float centerX1 = radius;
		float centerY1 = radius;
		
		LogUtil.d("---num---centerX--"+centerX1+","+centerY1);
		Paint tmpPaint = a;
		
		canvas.save();
		int bitmapWidth = (int) (radius * 2);
		@SuppressWarnings("unused")
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Config.ARGB_8888);
		canvas.drawCircle(centerX1, centerY1, radius, tmpPaint);
		
		if(f > 0){
			
			String text = String.valueOf(f);
			Rect rect = new Rect();

			b.getTextBounds(text, 0, text.length(), rect);
			FontMetricsInt fontMetrics = b.getFontMetricsInt();
			LogUtil.d("---num---"+rect.width()+","+rect.height()+","+text.length());
			float textX = (radius * 2 - rect.height()) / 2 + l;

			// Centred text moves left by a quarter of its width and right by k; y adds a quarter
			// of descent minus ascent, using integer division.
			canvas.drawText(String.valueOf(text), centerX1 - b.measureText(text) / 2 / 2 + k ,
					centerY1 + (fontMetrics.descent - fontMetrics.ascent) / 4 , b);
		}
		
	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		a(canvas);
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
