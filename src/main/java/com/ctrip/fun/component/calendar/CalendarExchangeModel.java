/*
 * Carries calendar screen settings as a Serializable value: callers fill a
 * CalendarSelectExchangeModelBuilder through chained setters, call creat() to wrap it, and the
 * resulting model reads every value straight from that builder instead of copying it. The
 * builder's fields are public and the model keeps the builder reference, so any change made to the
 * builder after creat() shows up in the model's getters. CalendarSelectActivity takes the model
 * from intent extras and switches on getCalendarType() to pick a calendar fragment. It then hands
 * the same model to that fragment through its arguments.
 */
package com.ctrip.fun.component.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Implements Serializable so it can travel in an intent Bundle; serializing it also writes the
 * builder, which is Serializable too, together with its Calendar and String fields.
 */
public class CalendarExchangeModel implements Serializable {

    public static final String TAG = "CtripCalendarModel";

    /**
     * Source of every getter's value; the constructor rejects null, so a model made by creat()
     * always starts with a builder.
     */
    private CalendarSelectExchangeModelBuilder builder;

    /**
     * Private, so instances come from the builder's creat(), which passes the builder itself.
     */
    private CalendarExchangeModel(CalendarSelectExchangeModelBuilder builder) {
        this.builder = builder;
        if (this.builder == null)
            throw new RuntimeException("CitySelectExchangeModelBuilder can't be null");
    }

    public boolean isbIsLeft() {
        return builder.bIsLeft;
    }

    public int getViewWidth() {
        return builder.viewWidth;
    }

    public int getnTotalMonth() {
        return builder.nTotalMonth;
    }

    public String getTag() {
        return builder.tag;
    }

    public Calendar getmSelectedDate() {
        return builder.mSelectedDate;
    }

    public Calendar getmReturnSelectedDate() {
        return builder.mReturnSelectedDate;
    }

    public Calendar getmMinDate() {
        return builder.mMinDate;
    }

    public Calendar getmMaxDate() {
        return builder.mMaxDate;
    }

    public String getmDepartText() {
        return builder.mDepartText;
    }

    public String getmArriveText() {
        return builder.mArriveText;
    }

    public int getmArriveTitle() {
        return builder.mArriveTitle;
    }

    public int getmDepartTitle() {
        return builder.mDepartTitle;
    }

    public boolean isbCanChooseSameDay() {
        return builder.bCanChooseSameDay;
    }

    public int getnDelayOffset() {
        return builder.nDelayOffset;
    }

    /**
     * Read by CalendarSelectActivity: 1 (TYPE_SINGLE) and 2 (TYPE_PRICE) each pick a fragment,
     * while the builder default 0 or any other value leaves the activity with no calendar
     * fragment.
     */
    public int getCalendarType() {
        return builder.calendarType;
    }

    public String getmTitleText() {
        return builder.mTitleText;
    }

    public Calendar getmDepartSelectedDate() {
        return builder.mDepartSelectedDate;
    }

    public boolean isTodayMidnight() {
        return builder.todayMidnight;
    }

    public int getNumber() {
        return builder.number;
    }

    public int getMaxNumber() {
        return builder.maxNumber;
    }

    public String getmCodeTitle() {
        return builder.mCodeTitle;
    }

    /**
     * Returns the live builder, so writes made through it change what this model's getters return.
     */
    public CalendarSelectExchangeModelBuilder getBuilder() {
        return builder;
    }

    /**
     * Replaces the source of all getters at once; nothing is copied over from the previous
     * builder.
     */
    public void setBuilder(CalendarSelectExchangeModelBuilder builder) {
        this.builder = builder;
    }

    /**
     * Every field is public and starts at a default; each setter assigns one field and returns
     * this, so calls chain up to creat().
     */
    public static class CalendarSelectExchangeModelBuilder implements Serializable {
		public int maxNumber=0;
		public int number=0;
		public boolean todayMidnight =false;
		/**
		 * Calendar fields default to null and String fields to an empty string when the caller
		 * never sets them.
		 */
		public Calendar mDepartSelectedDate=null;
		public String mTitleText ="";
        public int calendarType = 0;

        public boolean bIsLeft = true;
        public int viewWidth = -1;
        public int nTotalMonth = 12;
        public String tag = "";
        public Calendar mSelectedDate = null;
        public Calendar mReturnSelectedDate = null;
        public Calendar mMinDate = null;
        public Calendar mMaxDate = null;
        public String mDepartText = "";
        public String mArriveText = "";
        public int nDelayOffset = -1;
        public boolean bCanChooseSameDay = false;
        public int mDepartTitle = -1;
        public int mArriveTitle = -1;
        public String mCodeTitle = "";

        public CalendarSelectExchangeModelBuilder setbIsLeft(boolean bIsLeft) {
            this.bIsLeft = bIsLeft;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setViewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }


        public CalendarSelectExchangeModelBuilder setnTotalMonth(int nTotalMonth) {
            this.nTotalMonth = nTotalMonth;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmSelectedDate(Calendar mSelectedDate) {
            this.mSelectedDate = mSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmReturnSelectedDate(Calendar mReturnSelectedDate) {
            this.mReturnSelectedDate = mReturnSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMinDate(Calendar mMinDate) {
            this.mMinDate = mMinDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmMaxDate(Calendar mMaxDate) {
            this.mMaxDate = mMaxDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartText(String mDepartText) {
            this.mDepartText = mDepartText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmArriveText(String mArriveText) {
            this.mArriveText = mArriveText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setnDelayOffset(int nDelayOffset) {
            this.nDelayOffset = nDelayOffset;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setbCanChooseSameDay(boolean bCanChooseSameDay) {
            this.bCanChooseSameDay = bCanChooseSameDay;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartTitle(int mDepartTitle) {
            this.mDepartTitle = mDepartTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmArriveTitle(int mArriveTitle) {
            this.mArriveTitle = mArriveTitle;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setNumber(int number) {
            this.number = number;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setTodayMidnight(boolean todayMidnight) {
            this.todayMidnight = todayMidnight;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmDepartSelectedDate(Calendar mDepartSelectedDate) {
            this.mDepartSelectedDate = mDepartSelectedDate;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmTitleText(String mTitleText) {
            this.mTitleText = mTitleText;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setCalendarType(int calendarType) {
            this.calendarType = calendarType;
            return this;
        }

        public CalendarSelectExchangeModelBuilder setmCodeTitle(String mCodeTitle) {
            this.mCodeTitle = mCodeTitle;
            return this;
        }

        /**
         * The model holds this very builder, so building two models from one builder makes them
         * share every value.
         */
        public CalendarExchangeModel creat() {
            return new CalendarExchangeModel(this);
        }
    }
}
