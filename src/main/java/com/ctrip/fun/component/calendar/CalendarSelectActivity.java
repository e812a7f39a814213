/*
 * Hosts the calendar picker: it reads a CalendarExchangeModel from the launching intent and, by
 * the model's calendar type, shows a single-date or a price calendar fragment with itself as that
 * fragment's listener. When the fragment reports a choice, the activity wraps it in a result
 * intent, sets RESULT_OK and finishes. On destroy it recycles the bitmaps the fragment holds.
 */
package com.ctrip.fun.component.calendar;

import android.content.Intent;
import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;

import ctrip.business.FunBusinessBean;
import ctrip.business.util.LogUtil;

import java.util.Calendar;

public class CalendarSelectActivity extends CtripBaseActivity implements CalendarViewBase.OnRangeSelectedListener, CalendarViewBase.OnPriceSelectedListener, CalendarViewBase.OnSingleDateSelectedListener {
    /**
     * The same key carries the model in the launching intent and in the fragment's arguments,
     * where CalendarViewBase reads it back.
     */
    public static final String KEY_MODEL = "key_CtripCalendarModel";

    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_PRICE = 2;
    /**
     * Used twice in each result: as the extra name of a nested Bundle and as the key inside it, so
     * a caller reads getBundleExtra(KEY_SINGLE_DATE).getSerializable(KEY_SINGLE_DATE).
     */
    public static final String KEY_SINGLE_DATE = "KEY_CALENDAR_SINGLE_DATE";
    /**
     * Read by CalendarViewBase.readExtraData from mExtraData; when true, the base loadData does
     * not fill the calendar.
     */
    public static final String KEY_JUMP_FIRST = "key_calendar_jumpfirst";
    private CalendarViewBase calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays -1 when there are no extras or no model, which falls into the default branch so no
        // fragment is created.
        int calendarType = -1;

        Bundle bundle = getIntent().getExtras();
        CalendarExchangeModel model = null;

        if (bundle != null) {
            model = (CalendarExchangeModel) bundle.getSerializable(KEY_MODEL);
            if (model != null) {
                calendarType = model.getCalendarType();
            }
        }
        LogUtil.d("CalendarSelectActivity-calendarType:" + calendarType);
        // Each fragment gets only its matching listener; the range listener is not set here.
        switch (calendarType) {
            case TYPE_SINGLE:
                calendarView = new CalendarViewForSingle();
                calendarView.setSingleDateListener(this);
                break;
            case TYPE_PRICE:
                calendarView = new CalendarViewForPrice();
                calendarView.setPriceListener(this);
                break;
            default:
        }

        if (calendarView != null) {
            Bundle arg = new Bundle();
            arg.putSerializable(KEY_MODEL, model);
            arg.putParcelable("CtripBaseExchangeModel", mBaseExchangeModel);
            calendarView.setArguments(arg);
        }

        if (calendarView != null && getSupportFragmentManager() != null) {
            FragmentHelper.replaceFragment(getSupportFragmentManager(), calendarView, calendarView.getTagName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every bitmap is checked for null and isRecycled before recycle(), so one never set, or
        // one already recycled, is skipped.
        if (null != calendarView){
            if (calendarView.getDayBitmap() != null && !calendarView.getDayBitmap().isRecycled()){
                calendarView.getDayBitmap().recycle();
            }
            if (calendarView.getSelectedDayBitmap() != null && !calendarView.getSelectedDayBitmap().isRecycled()){
                calendarView.getSelectedDayBitmap().recycle();
            }
            if (calendarView.getTodayBitmap() != null && !calendarView.getTodayBitmap().isRecycled()){
                calendarView.getTodayBitmap().recycle();
            }
            if (calendarView.getHolidayBitmap() != null && !calendarView.getHolidayBitmap().isRecycled()){
                calendarView.getHolidayBitmap().recycle();
            }
            if (calendarView.getEndDayBitmap() != null && !calendarView.getEndDayBitmap().isRecycled()){
                calendarView.getEndDayBitmap().recycle();
            }
            if (calendarView.getStartDayBitmap() != null && !calendarView.getStartDayBitmap().isRecycled()){
                calendarView.getStartDayBitmap().recycle();
            }
        }
    }

    @Override
    public void onSingleDateSelected(Calendar date) {
        LogUtil.e("onCalendarSingleSelected");
        Intent resultIntent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SINGLE_DATE, date);
        resultIntent.putExtra(KEY_SINGLE_DATE, bundle);

        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void onRangeSelected(Calendar start, Calendar end) {

        Intent returnIntent = new Intent();

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onPriceSelected(FunBusinessBean BusinessBean) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same key and nesting as a single date, so a reader must cast the value
        // according to the calendar type it launched with.
        bundle.putSerializable(KEY_SINGLE_DATE, BusinessBean);
        resultIntent.putExtra(KEY_SINGLE_DATE, bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
