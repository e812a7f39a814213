/*
 * Draws one horizontal band of a month calendar: a title bar, a weekday header, or a week of seven
 * day cells, chosen by the type code passed to setData. The constructor sets text and line paints
 * and an initial row height from the screen width. onMeasure and onSizeChanged then derive square
 * cell sizes from the real width. On the first suitable size change, onSizeChanged builds the
 * scaled cell and header background bitmaps and stores them on the shared calendarViewBase, where
 * every row reads them at draw time. onDraw paints the title or header itself and leaves the day
 * text to subclasses through the drawContent hook.
 */
package com.ctrip.fun.component.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.TypedValue;
import android.view.View;

import com.ctrip.fun.controller.AppState;
import com.garnemex.golf.R;

import java.util.ArrayList;

/**
 * Type 0 is the title bar, 1 the weekday header, 2 a week row; other values draw nothing.
 */
class CalendarGridView extends View {

    /**
     * Full view width in pixels, set in onSizeChanged; text column centres are taken from it
     * rather than from cellWidth.
     */
    protected int width;

    /**
     * Cell side in pixels: (width - 2 * marginSize * scale) / 7, rounded down. cellHeight is
     * always set equal to it, so cells are square.
     */
    protected int cellWidth;
    protected int cellHeight;
    /**
     * These protected paints are created in initPaints and read by subclasses when drawing day
     * labels, prices and notes.
     */
    protected Paint dayNumberPaint;
    protected Paint highlightPaint;
    protected Paint selectedTextPaint;
    protected Paint accentPaint;   
    protected Paint disabledDayPaint;
    protected Paint disabledTextPaint;
    protected Paint noteTextPaint;
    protected Paint noteAccentPaint;    
    protected Paint dimPaint;  
    protected Paint dayTextPaint;
    protected Paint selectedDayTextPaint;   
    protected Paint secondaryPaint;  
    protected Paint hintPaint;  
    protected Paint lunarPaint;  
    /**
     * Shared holder of the background bitmaps; it must be set before the first size change or
     * week-row draw, since both dereference it without a null check.
     */
    protected CalendarViewBase calendarViewBase;

    /**
     * Pixel sizes multiplied by scale, not by density; strokeSize is also the gap added between
     * adjacent cell columns.
     */
    private final int marginSize = 8;
    private final int strokeSize = 2;
    /**
     * Text sizes in dp, multiplied by density in initPaints.
     */
    private final int textSizeTiny = 10;
    private final int textSizeSmall = 12;
    private final int textSizeMedium = 14;
    private final int textSizeLarge = 15;
    private final int textSizeHeader = 18;  
    private final String shadowColor = "#99000000";
    /**
     * Up to seven entries, one per column in order; a null entry leaves that cell blank.
     */
    protected ArrayList<CalendarMonthCache.CalendarDay> days = new ArrayList<CalendarMonthCache.CalendarDay>();
    protected Paint boldDayPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Paint weekdayPaint = new Paint();
    private Paint gridFillPaint = new Paint();
    private Paint gridLinePaint = new Paint();
    private String title;
    /**
     * Column headers, drawn in this order from left to right.
     */
    private String[] weekdayLabels = { "日", "一", "二", "三", "四", "五", "六" };
    /**
     * Pixels per dp, taken from the display metrics in the constructor.
     */
    private float density;
    private int type;
    /**
     * Fixed at 1.0 by the constructor.
     */
    protected float scale;
    /**
     * Row height in pixels; first estimated from the screen width, then replaced by cellWidth +
     * strokeSize * scale once the real width is known.
     */
    protected int height;
    

    /**
     * Hook for subclasses to draw day contents; it runs after the white fill and grid lines of a
     * week row.
     */
    protected void drawContent(Canvas canvas) {}

    /**
     * When getResources() returns null, nothing is set up: density and height stay 0 and the
     * paints keep their defaults.
     */
    protected CalendarGridView(Context context) {
        super(context);
        
        if (getResources() != null) {
            // density is one dp in pixels; margin is 20 dp in pixels, taken off the screen width
            // along with the side margins.
            density = TypedValue.applyDimension ( 
                    TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            float margin = TypedValue.applyDimension ( 
                    TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
            scale = 1.0f;
            // initPaints must run after density and scale are set, because text sizes use density
            // and line widths use scale.
            initPaints();           
            // Example: screen width 1080 and density 3 give margin 60, so height = (1080 - 16 -
            // 60) / 7 + 2 = 145.43, stored as 145.
            height = (int) ((AppState.getScreenWidth() - marginSize * 2 * scale - margin) / 7 + strokeSize * scale);
        }     
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No earlier measurement exists yet, so the row takes the width offered by the parent and
        // the estimated height.
        if (getMeasuredWidth() == 0)
        {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);	
        }
        else
        {
            // Later passes keep the previous measured size and only recompute the height from the
            // measured width.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            // Widths of twice the screen width or more are left alone and do not change the cell
            // size.
            if (getMeasuredWidth() < AppState.getScreenWidth() * 2)
            {	            	
                // Example: a measured width of 1080 gives cellWidth (1080 - 16) / 7 = 152 and a
                // measured height of 154.
                cellWidth = (int) ((getMeasuredWidth() - marginSize * 2 * scale) / 7);
                cellHeight = cellWidth;
                if (cellHeight != 0)
                {
                    setMeasuredDimension(getMeasuredWidth(), (int)(cellWidth + strokeSize * scale));
                }				
            }
        }
    }      

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Same width limit as onMeasure; larger sizes update no geometry and build no bitmaps.
        if (w < AppState.getScreenWidth() * 2)
        {
            width = w;
            // Example: w = 1020 gives cellWidth (1020 - 16) / 7 = 143.4, stored as 143, so height
            // is 145.
            cellWidth = (int) ((width - marginSize * 2 * scale) / 7);
            cellHeight = cellWidth;
            height = (int) (cellWidth + strokeSize * scale);
            // When the derived height differs from the height just laid out, the view lays itself
            // out again at once and schedules a redraw.
            if (height != oldh)
            {
                layout(getLeft(), getTop(), getLeft() + width, getTop() + height);
                invalidate();
            }
            // Bitmaps are rebuilt only when the selected or plain day bitmap is missing, so rows
            // after the first reuse what the first row built.
            if ((calendarViewBase.getSelectedDayBitmap() == null || calendarViewBase.getDayBitmap() == null) && cellWidth > 0 && getResources() != null)
            {
                // Any bitmaps still alive are recycled before their references are replaced;
                // exceptions raised here are swallowed and the rebuild goes ahead.
                try 
                {
                     if (calendarViewBase.getSelectedDayBitmap() != null && !calendarViewBase.getSelectedDayBitmap().isRecycled()) 
                     {
                         calendarViewBase.getSelectedDayBitmap().recycle();
                     }
                     if (calendarViewBase.getDayBitmap() != null && !calendarViewBase.getDayBitmap().isRecycled())
                     {
                         calendarViewBase.getDayBitmap().recycle();
                     }
                     if (calendarViewBase.getHolidayBitmap() != null && !calendarViewBase.getHolidayBitmap().isRecycled()) 
                     {
                         calendarViewBase.getHolidayBitmap().recycle();
                     }
                     if (calendarViewBase.getTodayBitmap() != null && !calendarViewBase.getTodayBitmap().isRecycled())
                     {
                         calendarViewBase.getTodayBitmap().recycle();
                     }
                     if (calendarViewBase.getStartDayBitmap() != null && !calendarViewBase.getStartDayBitmap().isRecycled())
                     {
                         calendarViewBase.getStartDayBitmap().recycle();
                     }
                     if (calendarViewBase.getEndDayBitmap() != null && !calendarViewBase.getEndDayBitmap().isRecycled()) 
                     {
                         calendarViewBase.getEndDayBitmap().recycle();
                     }
                } catch(Exception e) {}
                               
                // The three cell backgrounds and two header backgrounds are decoded at their
                // resource size, then scaled below.
                Bitmap imgu = BitmapFactory.decodeResource(getResources(),  R.drawable.bg_dateblue);
                Bitmap imgv = BitmapFactory.decodeResource(getResources(),  R.drawable.bg_date_active);
                Bitmap imgx = BitmapFactory.decodeResource(getResources(),  R.drawable.bg_dategreen);  
                Bitmap imgz = BitmapFactory.decodeResource(getResources(),  R.drawable.bg_hoteldatetitle1);           
                Bitmap imgy = BitmapFactory.decodeResource(getResources(),  R.drawable.bg_hoteldatetitle2);     

                // imgv and imgx are cut with imgu's width and height, so those two drawables must
                // be at least that large or createBitmap throws.
                int imgwidth =  imgu.getWidth();
                int imgheight =  imgu.getHeight();

                int imgzwidth =  imgz.getWidth();
                int imgzheight =  imgz.getHeight();

                int imgywidth =  imgy.getWidth();
                int imgyheight =  imgy.getHeight();

                // Scale the backgrounds to the cell size and the row width
                cellMatrix = new Matrix();
                cellMatrix.reset();
                // Example: a 100 x 100 source with cellWidth 143 is scaled by 1.43 both ways,
                // giving a square cell background.
                cellMatrix.postScale((float) cellWidth / imgwidth, (float) cellWidth / imgheight);

                titleMatrix = new Matrix();
                titleMatrix.reset();
                // Both header backgrounds span the full row width and are cellWidth + 4 * scale
                // tall.
                titleMatrix.postScale((float) width / imgzwidth, (float)(cellWidth + 4 * scale) / imgzheight);			

                weekMatrix = new Matrix();
                weekMatrix.reset();
                weekMatrix.postScale((float) width / imgywidth, (float)(cellWidth + 4 * scale) / imgyheight);		

                // The start-day and end-day slots of calendarViewBase hold the title bar and
                // weekday header backgrounds, which drawTitle and drawWeekdays read back.
                calendarViewBase.setSelectedDayBitmap(Bitmap.createBitmap(imgu, 0, 0, imgwidth, imgheight, cellMatrix, true));
                calendarViewBase.setDayBitmap(Bitmap.createBitmap(imgv, 0, 0, imgwidth, imgheight, cellMatrix, true));
                calendarViewBase.setTodayBitmap(Bitmap.createBitmap(imgx, 0, 0, imgwidth, imgheight, cellMatrix, true));

                calendarViewBase.setStartDayBitmap(Bitmap.createBitmap(imgz, 0, 0, imgzwidth, imgzheight, titleMatrix, true));
                calendarViewBase.setEndDayBitmap(Bitmap.createBitmap(imgy, 0, 0, imgywidth, imgyheight, weekMatrix, true));			

                // The decoded sources are no longer needed once the scaled copies have been made.
                imgu.recycle();     
                imgv.recycle();  
                imgx.recycle();  
                imgz.recycle();  
                imgy.recycle();  

            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The type code from setData decides which kind of band this row paints.
        switch (type) {
            case 0:
                // draw title
                drawTitle(canvas);
                break;
            case 1:
                // draw week
                drawWeekdays(canvas);
                break;
            case 2:
                // A week row is filled opaque white before the grid lines and the subclass
                // contents are drawn over it.
                canvas.drawARGB(255, 255, 255, 255);
                drawHorizontalLines(canvas);
                drawVerticalLines(canvas);
                drawContent(canvas);
                break;
            default:
                break;
        }

    }
    
    public CalendarViewBase getCalendarViewBase() {
        return calendarViewBase;
    }

    public void setCalendarViewBase(CalendarViewBase calendarViewBase) {
        this.calendarViewBase = calendarViewBase;
    }

    /**
     * Maps a touch x to the day in that column.
     */
    protected CalendarMonthCache.CalendarDay getDayAtX(float x) {
        // Columns are cellWidth + strokeSize * scale apart. Example: cellWidth 143 gives 145, so x
        // = 300 maps to column 2. Casting truncates toward zero, so x between -145 and 0 also maps
        // to column 0.
        int i = (int) (x / (cellWidth + strokeSize * scale));

        // A null list or an index past the end returns null, as does a null entry in the list.
        return (days != null && i >= 0 && i < days.size()) ? days.get(i) : null;
    }


    /**
     * The list is stored by reference, not copied. No redraw is triggered here, so the caller must
     * invalidate afterwards.
     */
    protected void setData(int height, ArrayList<CalendarMonthCache.CalendarDay> dayNumbers, int type, String title) {
        this.days = dayNumbers;
        this.type = type;
        this.title = title;
    }
    
    protected ArrayList<CalendarMonthCache.CalendarDay> getmDayNumbers() {
        return days;
    }

    protected void setmDayNumbers(ArrayList<CalendarMonthCache.CalendarDay> mDayNumbers) {
        this.days = mDayNumbers;
    }

    protected int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }
    

    private void drawTitle(Canvas canvas) {
        // titleX holds the text baseline y and topY the horizontal centre. Example: height 145 and
        // text size 45 give 18.125 + (45 + 126.875) / 2 = 104, and width 1020 gives a centre of
        // 510.
        int titleX = (int) (height / 8.0f + (titlePaint.getTextSize() + (height * 7 / 8.0f)) / 2);
        int topY = width * 7 / 14;
        // The title background comes from the start-day bitmap slot, drawn at the top-left corner
        // unscaled.
        canvas.drawBitmap(calendarViewBase.getStartDayBitmap(), 0, 0, null);
        canvas.drawText(title, topY, titleX, titlePaint);
    }

    private void drawWeekdays(Canvas canvas) {
        // Puts the baseline half a text size below the row middle, so the glyphs sit roughly
        // centred vertically.
        int y = (int) ((height + weekdayPaint.getTextSize()) / 2);  

        canvas.drawBitmap(calendarViewBase.getEndDayBitmap(), 0, 0, null);

        for (int i = 0; i < 7; i++) {
            // Centre of the i-th seventh of the full width; example: width 1020 and i = 3 give 7 *
            // 1020 / 14 = 510.
            int topX = (i * 2 + 1) * width / 14;
            canvas.drawText(weekdayLabels[i], topX, y, weekdayPaint);
        }

    }

    private void drawHorizontalLines(Canvas canvas) {
        // Two one-pixel lines at the bottom edge make a two-pixel row separator.
        canvas.drawLine ( 0, height - strokeSize * scale, width, height - strokeSize * scale, gridLinePaint );
        canvas.drawLine ( 0, height - 1 * scale, width, height - 1 * scale, gridLinePaint );       
    }

    private void drawVerticalLines(Canvas canvas) {

        int x = 0;
        for (int i = 0; i < 7; i++) {
            // Each column edge is drawn as a pair of lines, one pixel apart. Example: cellWidth
            // 143 puts the edges at 0, 145, 290 and so on up to 870.
            x = (int) (cellWidth * i + strokeSize * i * scale);

            canvas.drawLine ( x, 0, x, height, gridLinePaint );
            canvas.drawLine ( x + 1 * scale, 0, x + 1 * scale, height, gridLinePaint );
        }
        // The closing edge sits one cell plus two strokes after the last one; with cellWidth 143
        // that is 870 + 143 + 4 = 1017.
        x = (int) (x + cellWidth + 2 * strokeSize * scale);
        canvas.drawLine ( x, 0, x, height, gridLinePaint );
        canvas.drawLine ( x + 1 * scale, 0, x + 1 * scale, height, gridLinePaint );

    }  




    /**
     * Scale matrices built in onSizeChanged to resize the decoded backgrounds.
     */
    private Matrix cellMatrix;
    private Matrix titleMatrix;
    private Matrix weekMatrix;

    /**
     * Creates every paint used by this class and its subclasses; all text is centre-aligned, so
     * callers pass each column's centre as x.
     */
    private void initPaints() {
        
        titlePaint.setFakeBoldText(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(density * textSizeLarge);
        titlePaint.setStyle(Style.FILL);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Align.CENTER);
        titlePaint.setShadowLayer(1.0f, 0.0f, 1.0f, Color.parseColor(shadowColor));

        weekdayPaint.setFakeBoldText(false);
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setTextSize(density * textSizeMedium);
        weekdayPaint.setStyle(Style.FILL);
        weekdayPaint.setARGB(255, 152, 162, 163);
        weekdayPaint.setTextAlign(Align.CENTER);

        boldDayPaint.setFakeBoldText(true);
        boldDayPaint.setAntiAlias(true);
        boldDayPaint.setTextSize(density * textSizeHeader);
        boldDayPaint.setColor(Color.WHITE);
        boldDayPaint.setStyle(Style.FILL);
        boldDayPaint.setTextAlign(Align.CENTER);  
       
        // The grid paints are created anew here, replacing the instances from the field
        // initialisers, with line width tied to scale.
        gridFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridFillPaint.setStrokeWidth(1 * scale);
        gridFillPaint.setARGB(255, 255, 255, 255);
        gridFillPaint.setAntiAlias(true);

        gridLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridLinePaint.setStyle(Style.STROKE);
        gridLinePaint.setStrokeWidth(1 * scale);
        gridLinePaint.setARGB(255, 193, 201, 202);
        gridLinePaint.setAntiAlias(true);
        
        dayNumberPaint = new Paint();
        dayNumberPaint.setTextSize(density * textSizeHeader);
        dayNumberPaint.setARGB(255, 81, 92, 104);      
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setStyle(Style.FILL);
        dayNumberPaint.setTextAlign(Align.CENTER);
        dayNumberPaint.setFakeBoldText(true);
        
        highlightPaint = new Paint();
        highlightPaint.setTextSize(density * textSizeMedium);
        highlightPaint.setARGB(255, 0, 101, 202);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Style.FILL);
        highlightPaint.setTextAlign(Align.CENTER);
        
        selectedTextPaint = new Paint();
        selectedTextPaint.setTextSize(density * textSizeMedium);
        selectedTextPaint.setColor(Color.WHITE);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Align.CENTER);
        

        accentPaint = new Paint();
        accentPaint.setTextSize(density * textSizeMedium);
        accentPaint.setARGB(255, 255, 101, 0);
        accentPaint.setAntiAlias(true);
        accentPaint.setStyle(Style.FILL);
        accentPaint.setTextAlign(Align.CENTER);        
        
        disabledDayPaint = new Paint();
        disabledDayPaint.setTextSize(density * textSizeHeader);
        disabledDayPaint.setARGB(255, 204, 204, 204);      
        disabledDayPaint.setAntiAlias(true);
        disabledDayPaint.setStyle(Style.FILL);
        disabledDayPaint.setTextAlign(Align.CENTER); 
        disabledDayPaint.setFakeBoldText(true);      
        
        disabledTextPaint  = new Paint();
        disabledTextPaint.setTextSize(density * textSizeMedium);
        disabledTextPaint.setARGB(255, 204, 204, 204);
        disabledTextPaint.setAntiAlias(true);
        disabledTextPaint.setStyle(Style.FILL);
        disabledTextPaint.setTextAlign(Align.CENTER);

        noteTextPaint = new Paint();
        noteTextPaint.setTextSize(density * textSizeTiny);
        noteTextPaint.setColor(Color.WHITE);
        noteTextPaint.setAntiAlias(true);
        noteTextPaint.setStyle(Style.FILL);
        noteTextPaint.setTextAlign(Align.CENTER);

        noteAccentPaint = new Paint();
        noteAccentPaint.setTextSize(density * textSizeTiny);
        noteAccentPaint.setARGB(255, 255, 101, 0);
        noteAccentPaint.setAntiAlias(true);
        noteAccentPaint.setStyle(Style.FILL);
        noteAccentPaint.setTextAlign(Align.CENTER);
        
        lunarPaint = new Paint();
        lunarPaint.setTextSize(density * textSizeTiny);
        lunarPaint.setARGB(255, 81, 92, 104);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setStyle(Style.FILL);
        lunarPaint.setTextAlign(Align.CENTER);
        
        dayTextPaint = new Paint();
        dayTextPaint.setTextSize(density * textSizeSmall);
        dayTextPaint.setARGB(255, 81, 92, 104);
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setStyle(Style.FILL);
        dayTextPaint.setTextAlign(Align.CENTER);
        
        selectedDayTextPaint = new Paint();
        selectedDayTextPaint.setTextSize(density * textSizeSmall);
        selectedDayTextPaint.setARGB(255, 255, 255, 255);
        selectedDayTextPaint.setAntiAlias(true);
        selectedDayTextPaint.setStyle(Style.FILL);
        selectedDayTextPaint.setTextAlign(Align.CENTER);
        
        secondaryPaint = new Paint();
        secondaryPaint.setTextSize(density * textSizeTiny);
        secondaryPaint.setARGB(255, 255, 101, 0);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Style.FILL);
        secondaryPaint.setTextAlign(Align.CENTER);
        
        hintPaint = new Paint();
        hintPaint.setTextSize(density * textSizeTiny);
        hintPaint.setARGB(255, 153, 153, 153);
        hintPaint.setAntiAlias(true);
        hintPaint.setStyle(Style.FILL);
        hintPaint.setTextAlign(Align.CENTER);
        
        dimPaint = new Paint();
        dimPaint.setTextSize(density * textSizeTiny);
        dimPaint.setARGB(255, 204, 204, 204);
        dimPaint.setAntiAlias(true);
        dimPaint.setStyle(Style.FILL);
        dimPaint.setTextAlign(Align.CENTER); 
    }
}
