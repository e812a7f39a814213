/*
 * Draws a week row for picking a date from an allowed range, given the start, end, selected date
 * and optional note passed to setRange. Days inside the range get the normal or highlight paints,
 * and days outside it get the disabled grey ones. The selected day gets the shared selected-cell
 * background, with the note drawn under its label. Cells for days outside the month stay blank.
 */
package com.ctrip.fun.component.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import java.util.Calendar;

public class RangeCalendarView extends CalendarGridView {

    /**
     * Inclusive bounds of the allowed range; if either is null, every day in the month is drawn as
     * out of range.
     */
    protected Calendar rangeStart;
    protected Calendar rangeEnd;
    protected Calendar selectedDate;
    private String note;

    protected RangeCalendarView(Context context) {
        super(context);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);

        // y1 is the baseline for large day numbers; example: height 145 and text size 54 give (145
        // + 54) / 2 = 99.
        int y1 = (int)((height + boldDayPaint.getTextSize()) / 2);
        float noteYFactor = selectedTextPaint.getTextSize(); 
        // y2 is the baseline for the smaller special and holiday labels; text size 42 gives (145 +
        // 42) / 2 = 93.
        int y2 = (int) ((height + noteYFactor) / 2);

        for (int i = 0; i < 7; i++) {
            if (i >= days.size())
            {
                break;
            }
            if (days.get(i) == null)
            {
                continue;
            }
            // Column centre as in the weekday header.
            int topX = (i * 2 + 1) * width / 14;
            CalendarMonthCache.CalendarDay day = days.get(i);
            boolean validClick = false;
            CalendarMonthCache.CalendarDay dayName = days.get(i);
            // Only days in the displayed month are drawn.
            if (day.isInMonth()) {
                // Draw blue color selected rectangle
                if (selectedDate != null
                        && selectedDate.get(Calendar.YEAR) == day.getDate().get(Calendar.YEAR)
                        && selectedDate.get(Calendar.DAY_OF_YEAR) == day.getDate().get(Calendar.DAY_OF_YEAR)) {
                    // The match compares year and day of year only, so the time of day in either
                    // Calendar is ignored.
                    validClick = true;
                    // Example: i = 2 and cellWidth 143 put the background at x = 2 + 2 * 145 =
                    // 292, one scale unit from the top.
                    canvas.drawBitmap(calendarViewBase.getSelectedDayBitmap(), (2 * scale + i * (cellWidth + 2 * scale)) , scale,  accentPaint);  
                    if (!TextUtils.isEmpty(note)) {
                        // The note's baseline is one text size below the middle; with height 145
                        // and size 42 that is 72 + 42 = 114.
                        canvas.drawText(note, topX, height / 2 + noteYFactor, noteTextPaint);
                    }
                }

                // Is dayName in range?
                boolean inRange = false;
                if (rangeStart != null && rangeEnd != null) {
                    // Inclusive range test on full Calendar instants, so time of day does count
                    // here, unlike the selection match.
                    if (!dayName.getDate().before(rangeStart) && !dayName.getDate().after(rangeEnd)) {
                        inRange = true;
                    }
                }      
                
                // Special days are checked first, then holidays, then ordinary days; a day with
                // both flags is styled as special.
                if (dayName.isSpecial()) {
                    if (inRange) {                       
                        if (validClick) {
                            if (!TextUtils.isEmpty(note)) {
                                // When a note is shown, the label moves up to the row middle to
                                // make room for it beneath.
                                canvas.drawText(dayName.getLabel(), topX, height / 2, selectedTextPaint);
                            } else {
                                canvas.drawText(dayName.getLabel(), topX, y2, selectedTextPaint);
                            }
                        } else {
                            canvas.drawText(dayName.getLabel(), topX, y2, accentPaint);
                        }
                    } else {
                        canvas.drawText(dayName.getLabel(), topX, y2, disabledTextPaint);
                    }
                } else if (dayName.isHolidayDay()) {
                    if (inRange) {
                        if (validClick) {
                            if (!TextUtils.isEmpty(note)) {
                                canvas.drawText(dayName.getLabel(), topX, height / 2, selectedTextPaint);
                            } else {
                                canvas.drawText(dayName.getLabel(), topX, y2, selectedTextPaint);
                            }
                        } else {
                            canvas.drawText(dayName.getLabel(), topX, y2, highlightPaint);
                        }
                    } else {
                        canvas.drawText(dayName.getLabel(), topX, y2, disabledTextPaint);
                    }
                } else if (day.isInMonth()) {
                    if (inRange) {
                        if (validClick) {
                            if (!TextUtils.isEmpty(note)) {
                                canvas.drawText(dayName.getLabel(), topX, height / 2, boldDayPaint);
                            } else {
                                canvas.drawText(dayName.getLabel(), topX, y1, boldDayPaint);
                            }
                        } else {
                            canvas.drawText(dayName.getLabel(), topX, y1, dayNumberPaint);
                        }
                    } else {
                        canvas.drawText(dayName.getLabel(), topX, y1, disabledDayPaint);
                    }

                } else {
                    canvas.drawText(dayName.getLabel(), topX, y1, disabledDayPaint);
                }              
            }                          
        }
    }

    /**
     * Stores the references and redraws; the note is drawn only on the selected day.
     */
    protected void setRange(Calendar start, Calendar end, Calendar selected, String note) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.selectedDate = selected;
        this.note = note;

        invalidate();
    }
}
