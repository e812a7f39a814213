/*
 * Shows a single-date calendar fragment whose days carry prices from a cached price list, and
 * reports the chosen price to a listener. readExtraData sets the passed dates to midnight.
 * loadData shows a spinner, and populateCalendar marks prices on the shared month cache off the
 * main thread. It then posts back to hide the spinner and either shows an empty message or builds
 * the adapter from the selected months. onDestroyView clears the marks so the shared cache does
 * not carry them into other calendars.
 */
package com.ctrip.fun.component.calendar;

import android.os.Bundle;
import android.os.Handler;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.component.calendar.CalendarMonthCache.CalendarDay;
import com.ctrip.fun.model.LowPriceCalendarCacheBean;
import com.garnemex.golf.R;

import ctrip.business.field.FieldLowPriceCalendarResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;

import java.util.Calendar;
import java.util.List;

public class CalendarViewForPrice extends CalendarViewBase {
	protected CharSequence title;
	/**
	 * Preselected day at midnight; initViews scrolls to its month and prepareCalendarView
	 * highlights it.
	 */
	private Calendar selectedDate2 = null;
	protected String codeTitle = "";

	/**
	 * Created with the fragment, this Handler runs posted results from the worker thread on the
	 * thread that created it.
	 */
	private Handler handler = new Handler();

	public static CalendarViewForPrice newInstance(Bundle args) {
		CalendarViewForPrice fragment = new CalendarViewForPrice();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initViews() {
		if (selectedDate2 != null) {
			scrollToMonth(selectedDate2);
		}

	}

	@Override
	protected CharSequence getTitleText() {
		return "选择低价日历";
	}

	@Override
	protected void loadData() {
		loadingLayout.showLoading();

		populateCalendar();
	}

	@Override
	protected void populateCalendar() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				LowPriceCalendarCacheBean bean = (LowPriceCalendarCacheBean) mViewData;
				if (bean != null) {
					// markPrices uses selectedDate, the minimum date from readExtraData, as its
					// window start, and its result replaces the month count passed in through
					// exchangeModel.
					monthCount = CalendarMonthCache.getInstance().markPrices(
							bean.calendarList, selectedDate);
					// Read only after markPrices, since that call rebuilds selectedMonths.
					monthList = CalendarMonthCache.getInstance()
							.getSelectedMonths();

					handler.post(new Runnable() {
						public void run() {
							loadingLayout.hideLoading();

							// Zero months means nothing was selected, so an empty message is shown
							// instead of the grid.
							if (monthCount == 0) {
								loadingLayout
										.showEmptyMessage(BaseApplication
												.getInstance()
												.getString(
														R.string.calendar_travel_nodate));
							} else {
								setupAdapter();
							}
						}
					});

				}

			}
		});
		thread.start();

	}

	@Override
	protected void onDaySelected(CalendarDay day) {
		Calendar current = day.getDate();
		// Every price entry that compareCalendarByLevel reports as no different from the tapped
		// day notifies the listener, so duplicate entries for one date notify more than once;
		// unpriced days go straight to the base handling.
		if (day.isPricedDay()) {
			List<FieldLowPriceCalendarResponse> priceList = ((LowPriceCalendarCacheBean) mViewData).calendarList;
			if (priceList != null) {
				for (FieldLowPriceCalendarResponse price : priceList) {
					Calendar priceCalendar = DateUtil.getCalendarByDateStr(price.date.replaceAll("-", ""));
					long diff = DateUtil.compareCalendarByLevel(current, priceCalendar,
							2, 14);

					if (diff == 0) {
						if (priceListener != null) {
							priceListener.onPriceSelected(price);
						}
					}
				}
			}

		}

		super.onDaySelected(day);

	}

	@Override
	protected CalendarGridView createCalendarView() {
		if (getActivity() == null) {
			return null;
		} else {
			return new SingleDateCalendarView(getActivity());
		}
	}

	@Override
	protected void prepareCalendarView(CalendarGridView calendarView) {
		((SingleDateCalendarView) calendarView).setSelectedDate(selectedDate2);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Marks live in the shared cache's day objects, so they are wiped here before another
		// calendar reuses them.
		CalendarMonthCache.getInstance().clearPrices();
	}

	@Override
	protected void readExtraData() {
		super.readExtraData();

		Calendar min = null;
		Calendar max = null;
		Calendar selected = null;
		if (exchangeModel != null) {
			monthCount = exchangeModel.getnTotalMonth();
			selected = exchangeModel.getmSelectedDate();
			title = exchangeModel.getmTitleText();
			codeTitle = exchangeModel.getmCodeTitle();
			min = exchangeModel.getmMinDate();
			max = exchangeModel.getmMaxDate();
		}

		if (selected != null) {
			// Each passed date is copied into a fresh calendar at midnight with milliseconds
			// zeroed, so it matches the zero-time cell dates by day.
			selectedDate2 = CtripTime.getCurrentCalendar();
			selectedDate2.set(selected.get(Calendar.YEAR),
					selected.get(Calendar.MONTH),
					selected.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			selectedDate2.set(Calendar.MILLISECOND, 0);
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
