/*
 * Shows a calendar fragment for picking one date between a minimum and a maximum, and passes all
 * three to a range grid view. readExtraData copies the selected, minimum and maximum dates from
 * exchangeModel at midnight, and initViews scrolls to the selected month. onDaySelected accepts
 * only taps inside the bounds. It stores a copy of the tapped date as departDate and notifies the
 * listener before the base handling runs.
 */
package com.ctrip.fun.component.calendar;

import com.ctrip.fun.component.calendar.CalendarMonthCache.CalendarDay;

import ctrip.business.util.CtripTime;
import ctrip.business.util.LogUtil;

import java.util.Calendar;

public class CalendarViewForSingle extends CalendarViewBase {
	protected String codeTitle;
	protected String codeTitleText = "";
	private String titleText;

	@Override
	protected void initViews() {
		if (departDate != null) {
			scrollToMonth(departDate);
		}

	}

	@Override
	protected void onDaySelected(CalendarDay day) {

		Calendar current = day.getDate();
		// Taps are ignored when either bound is missing or the day falls outside them; both bounds
		// count as selectable because they sit at midnight, like the cell dates.
		if (selectedDate == null || returnDate == null
				|| current.before(selectedDate) || current.after(returnDate)) {
			return;
		}

		// Cloning keeps later changes to the cell's calendar from moving departDate.
		departDate = (Calendar) current.clone();
		if (singleDateListener != null) {
			singleDateListener.onSingleDateSelected(departDate);
		}

		super.onDaySelected(day);

	}

	@Override
	protected CalendarGridView createCalendarView() {
		if (getActivity() == null) {
			return null;
		} else {
			return new RangeCalendarView(getActivity());
		}
	}

	@Override
	protected void prepareCalendarView(CalendarGridView calendarView) {
		((RangeCalendarView) calendarView).setRange(selectedDate, returnDate,
				departDate, titleText);
	}

	@Override
	protected void readExtraData() {
		super.readExtraData();

		Calendar min = null;
		Calendar max = null;
		Calendar mDate = null;

		if (exchangeModel != null) {

			mDate = exchangeModel.getmSelectedDate();
			min = exchangeModel.getmMinDate();
			max = exchangeModel.getmMaxDate();

			monthCount = exchangeModel.getnTotalMonth();

		}

		if (mDate != null) {
			// Dates are rebuilt at midnight with milliseconds zeroed, so the before and after
			// checks in onDaySelected compare by day.
			departDate = CtripTime.getCurrentCalendar();
			departDate.set(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
					mDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			departDate.set(Calendar.MILLISECOND, 0);
		}

		if (min != null) {
			selectedDate = CtripTime.getCurrentCalendar();
			selectedDate.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH),
					min.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			selectedDate.set(Calendar.MILLISECOND, 0);

			LogUtil.d("prepareData min, year:" + selectedDate.get(Calendar.YEAR)
					+ "," + selectedDate.get(Calendar.MONTH) + ","
					+ selectedDate.get(Calendar.DAY_OF_MONTH));
		}

		if (max != null) {
			returnDate = CtripTime.getCurrentCalendar();
			returnDate.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH),
					max.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			returnDate.set(Calendar.MILLISECOND, 0);

			LogUtil.d("prepareData max, year:" + returnDate.get(Calendar.YEAR)
					+ "," + returnDate.get(Calendar.MONTH) + ","
					+ returnDate.get(Calendar.DAY_OF_MONTH));
		}

	}

}
