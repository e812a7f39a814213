/*
 * Draws a week row for picking a single date, where each day may carry a price. Days with a price
 * show their label above the price text. Days without one show only their label in a disabled
 * grey. The date passed to setSelectedDate gets the shared selected-cell background and a white
 * label, while days outside the month stay blank.
 */
package com.ctrip.fun.component.calendar;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Calendar;

class SingleDateCalendarView extends CalendarGridView {

    /**
     * Compared by year and day of year only.
     */
    private Calendar selectedDate;

    protected SingleDateCalendarView(Context context) {
        super(context);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
       
        // Baseline for a label shown alone; example: height 145 and text size 54 give (145 + 54) /
        // 2 = 99.
        int mDayY = (int) ((height + boldDayPaint.getTextSize()) / 2);    
        // The price baseline sits one small text size plus 3 px below the middle; with text size
        // 30 that is 72 + 30 + 3 = 105.
        int mPriceY = (int) (height / 2 + secondaryPaint.getTextSize() + 3);
        // Baseline for a label drawn above a price, 3 px above the middle: 72 - 3 = 69.
        int mLabelY = height / 2 - 3;             
        
        for (int i = 0; i < 7; i++) {
            if (i >= days.size())
            {
                break;
            }
            if (days.get(i) == null)
            {
                continue;
            }
            int topX = (i * 2 + 1) * width / 14;
            CalendarMonthCache.CalendarDay day = days.get(i);
            boolean validClick = false;
            // Left edge of column i on the cell grid; example: i = 2 and cellWidth 143 give 2 + 2
            // * 145 = 292.
            float x = (2 * scale) + (i * (cellWidth + 2 * scale));   
            if (day.isInMonth()) {

                // Draw blue color selected rectangle
                if (selectedDate != null
                        && selectedDate.get(Calendar.YEAR) == day.getDate().get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == day.getDate().get(Calendar.DAY_OF_YEAR)) {
                    validClick = true;
                    canvas.drawBitmap(calendarViewBase.getSelectedDayBitmap(), x, 0,  accentPaint);
                }                       
                
                // The price flag decides whether a day is drawn as available, with label and
                // price, or as disabled, with the label only.
                boolean price = day.isPricedDay();
                
                // For priced days the three branches draw alike; they differ only in the disabled
                // paint used for unpriced days.
                if (day.isSpecial()) {
                    if (price) {
                        if (validClick) {
                            canvas.drawText(day.getLabel(), topX, mLabelY, selectedDayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        } else {
                            canvas.drawText(day.getLabel(), topX, mLabelY, dayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        }
                    } else {
                        // Unpriced special and holiday days use the medium disabled paint, while
                        // ordinary days use the larger bold disabled paint.
                        canvas.drawText(day.getLabel(), topX, mDayY, disabledTextPaint);
                    }
                } else if (day.isHolidayDay()) {
                    if (price) {
                        if (validClick) {
                            canvas.drawText(day.getLabel(), topX, mLabelY, selectedDayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        } else {
                            canvas.drawText(day.getLabel(), topX, mLabelY, dayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        }
                    } else {
                        canvas.drawText(day.getLabel(), topX, mDayY, disabledTextPaint);
                    }
                } else if (day.isInMonth()) {
                    if (price) {
                        if (validClick) {
                            canvas.drawText(day.getLabel(), topX, mLabelY, selectedDayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        } else {
                            canvas.drawText(day.getLabel(), topX, mLabelY, dayTextPaint);
                            canvas.drawText(day.getPriceText(), topX, mPriceY, secondaryPaint);
                        }
                    } else {
                        canvas.drawText(day.getLabel(), topX, mDayY, disabledDayPaint);
                    }

                } else {
                    canvas.drawText(day.getLabel(), topX, mDayY, disabledDayPaint);
                }              
            }          
        }              
    }
    
    /**
     * Stores the reference, not a copy, and redraws so the background moves to the new date.
     */
    protected void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;

        invalidate();
    }
}
