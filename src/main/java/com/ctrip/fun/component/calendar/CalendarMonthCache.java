/*
 * Builds and caches a thirteen-month grid of calendar day cells, from the previous month through
 * eleven months ahead, and lets callers slice it and stamp prices onto it. getInstance hands out
 * one shared instance and rebuilds it on access once the current date string has changed, so the
 * labels for today and the next two days match the real date. markPrices first widens a window
 * from the start date so it covers every priced month. It then writes price flags and texts into
 * the shared day cells and stores the priced range in selectedMonths, which getSelectedMonths
 * reads afterwards. Slices share the cached day objects, so clearPrices wipes marks before another
 * view reuses the cache.
 */
package com.ctrip.fun.component.calendar;

import android.util.MonthDisplayHelper;

import com.ctrip.fun.util.PriceFormatter;

import ctrip.business.field.FieldLowPriceCalendarResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMonthCache {
	/**
	 * Shared instance, together with the current-date string it was built for; getInstance
	 * compares the two to decide when to rebuild.
	 */
	public static CalendarMonthCache instance;
	private static String cachedDate;

	private CalendarMonthCache() {
		months = buildMonths();
	}

	public static CalendarMonthCache getInstance() {
		// Rebuilds when nothing is cached or the date has moved on since the last build, which
		// drops any price marks held in the old grid.
		if (instance == null || StringUtil.emptyOrNull(cachedDate)
				|| !cachedDate.equals(DateUtil.getCurrentDate())) {
			instance = new CalendarMonthCache();

			cachedDate = DateUtil.getCurrentDate();
		}
		return instance;
	}

	/**
	 * Matches the thirteen months built by buildMonths, month -1 through month 11; buildMonthRange
	 * uses it to cap the last selectable month.
	 */
	private final int monthCount = 13;
	private Calendar startCalendar;
	private ArrayList<ArrayList<CalendarDay>> months;
	/**
	 * Months chosen by the last markPrices call that reached buildMonthsForPrices; null until a
	 * call with a non-empty price list.
	 */
	private ArrayList<ArrayList<CalendarDay>> selectedMonths;

	/**
	 * One grid cell. inMonth is false for the leading and trailing days borrowed from neighbouring
	 * months, which carry an empty label and which markPrices leaves unpriced.
	 */
	public static class CalendarDay {
		private Calendar date;
		private boolean isHoliday = false;
		private boolean isSpecialDay = false;
		private boolean isPriced = false;
		private boolean inMonth = true;
		private String label = "";
		private String priceText = "";

		public boolean isInMonth() {
			return inMonth;
		}

		public void setInMonth(boolean inMonth) {
			this.inMonth = inMonth;
		}

		public Calendar getDate() {
			return date;
		}

		public void setDate(Calendar date) {
			this.date = date;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public boolean isHolidayDay() {
			return isHoliday;
		}

		public void setHoliday(boolean isHoliday) {
			this.isHoliday = isHoliday;
		}

		public boolean isSpecial() {
			return isSpecialDay;
		}

		public void setSpecial(boolean isSpecial) {
			this.isSpecialDay = isSpecial;
		}

		public boolean isPricedDay() {
			return isPriced;
		}

		public void setPriced(boolean isPriced) {
			this.isPriced = isPriced;
		}

		public String getPriceText() {
			return priceText;
		}

		public void setPriceText(String priceText) {
			this.priceText = priceText;
		}

	}

	public ArrayList<ArrayList<CalendarDay>> getSelectedMonths() {
		return this.selectedMonths;
	}

	/**
	 * Returns up to nMonth cached months, starting at the month of startCal, or at the first
	 * cached month when startCal lies outside the cache. The outer list is new, but its inner
	 * lists are the cached ones, so edits to their days change the cache.
	 */
	public ArrayList<ArrayList<CalendarDay>> getMonthsFromDate(
			Calendar startCal, int nMonth) {
		if (startCal == null) {
			startCal = CtripTime.getCurrentCalendar();
		}

		Calendar firstCalendar = null;

		if (months != null && months.size() > 0) {
			// Cell 8 sits in the second week row, which always lies inside the month because the
			// leading offset is under seven cells, so its date names the first cached month.
			firstCalendar = months.get(0).get(8).getDate();
		}
		int monthCount = this.monthsBetween(firstCalendar, startCal);

		LogUtil.d("changeAlldate--begin---->" + monthCount + ",firstCalendar:"+ firstCalendar.getTime() + ",startCalendar:" + startCal.getTime());

		// A start before the cached range, or past its end, falls back to index 0; for example, a
		// start two months before the first cached month gives -2 and so 0.
		if (monthCount < 0 || monthCount > months.size()) {
			monthCount = 0;
		}
		
		LogUtil.d("changeAlldate--end---->" + monthCount + ",month--->" + nMonth);

		int iFrom = monthCount;
		int iTo = iFrom + nMonth;

		// Clamping keeps subList in bounds when the window runs past the last cached month.
		if (iTo >  months.size()) {
			iTo = months.size();
		}

		ArrayList<ArrayList<CalendarDay>> showMonths = new ArrayList<ArrayList<CalendarDay>>();

		showMonths.addAll(months.subList(iFrom, iTo));

		return showMonths;
	}

	/**
	 * Uses the same start lookup as getMonthsFromDate but returns every cached month from there to
	 * the end.
	 */
	public ArrayList<ArrayList<CalendarDay>> getMonthsFromStart(Calendar startCal) {
		if (startCal == null) {
			startCal = CtripTime.getCurrentCalendar();
		}

		ArrayList<ArrayList<CalendarDay>> showMonths = new ArrayList<ArrayList<CalendarDay>>();
		Calendar firstCalendar = null;

		if (months != null && months.size() > 0) {
			firstCalendar = months.get(0).get(8).getDate();
		}
		int monthCount = this.monthsBetween(firstCalendar, startCal);

		if (monthCount < 0 || monthCount > months.size()) {
			monthCount = 0;
		}

		int iFrom = monthCount;

		showMonths.addAll(months.subList(iFrom, months.size()));

		return showMonths;
	}

	/**
	 * Returns the number of months left in selectedMonths after marking. For a start in March and
	 * prices from May to July, countMonthsSpanned gives 3 and the gap adds 2, so the five months
	 * March to July are marked. A null or empty list returns 0 and leaves selectedMonths as it
	 * was.
	 */
	public int markPrices(List<FieldLowPriceCalendarResponse> dayPriceList,
			Calendar startDate) {
		if (dayPriceList == null || dayPriceList.size() <= 0) {
			return 0;
		}
		int numOfMonths = countMonthsSpanned(dayPriceList);
		// The window starts at the start date, so it also covers any months before the first price.
		numOfMonths += Math.max(0, monthsBetween(startDate != null ? startDate
				: CtripTime.getCurrentCalendar(), findEarliestDate(dayPriceList)));

		ArrayList<ArrayList<CalendarDay>> showMonths = this.getMonthsFromDate(
				startDate, numOfMonths);

		int size = showMonths.size();
		for (int i = 0; i < size; i++) {
			ArrayList<CalendarDay> calendarDaysList = showMonths.get(i);

			int monthDayCount = calendarDaysList.size();
			for (int j = 0; j < monthDayCount; j++) {
				CalendarDay dayObj = calendarDaysList.get(j);
				// Borrowed cells from neighbouring months are cleared and skipped, so a date that
				// also appears as a trailing cell is priced only in its own month.
				if (!dayObj.inMonth) {
					dayObj.setPriced(false);
					continue;
				}

				String curDate = DateUtil.getCalendarStrBySimpleDateFormat(dayObj.getDate(), 6);

				int iPrice = 0;
				boolean isMarked = false;
				FieldLowPriceCalendarResponse priceForOne = null;
				// Linear search over all prices for each cell; the first entry whose dash-stripped
				// date equals the cell's formatted date wins.
				while (iPrice < dayPriceList.size()) {
					priceForOne = dayPriceList.get(iPrice);
					String checkDate = priceForOne.date.replaceAll("-", "");
					if (checkDate.equals(curDate)) {
						isMarked = true;
						break;
					}
					dayObj.setPriced(false);
					dayObj.setPriceText("");

					iPrice++;
				}

				dayObj.setPriced(isMarked);
				if (isMarked) {
					// For type 1 the sponsor price is preferred, then the plain price, and a fixed
					// text replaces the number when neither parses above zero. Other types show
					// the entry's message as it is.
					if (priceForOne.messageType == 1) {
						double select;
						select = StringUtil.toDouble(priceForOne.sponsorPrice);
						if (select <= 0) {
							select = StringUtil.toDouble(priceForOne.price);
						}
						if (select <= 0) {
							dayObj.setPriceText("实时计价");
						} else {
							CharSequence sb = PriceFormatter.formatPrice(select, false);
							dayObj.setPriceText(sb.toString());
						}
					} else {
						dayObj.setPriceText(priceForOne.message);
					}

				}
			}
		}

		return buildMonthsForPrices(dayPriceList);
	}

	/**
	 * Picks the smallest dash-stripped date by string comparison and parses it; an empty list
	 * yields the current calendar instead.
	 */
	private Calendar findEarliestDate(List<FieldLowPriceCalendarResponse> dayPriceList) {
		if (!dayPriceList.isEmpty()) {
			String copyFirstDate = dayPriceList.get(0).date.replaceAll("-", "");

			int j = 0;
			while (j < dayPriceList.size()) {
				String currentDate = dayPriceList.get(j).date.replaceAll("-", "");

				if (currentDate.compareTo(copyFirstDate) < 0) {
					copyFirstDate = currentDate;
				}
				j++;
			}

			return DateUtil.getCalendarByDateStr(copyFirstDate);
		} else {
			return DateUtil.getCurrentCalendar();
		}
	}

	private Calendar findLatestDate(List<FieldLowPriceCalendarResponse> dayPriceList) {
		if (!dayPriceList.isEmpty()) {
			String copyFirstDate = dayPriceList.get(0).date.replaceAll("-", "");

			int j = 0;
			while (j < dayPriceList.size()) {
				String currentDate = dayPriceList.get(j).date.replaceAll("-", "");

				if (currentDate.compareTo(copyFirstDate) > 0) {
					copyFirstDate = currentDate;
				}
				j++;
			}

			return DateUtil.getCalendarByDateStr(copyFirstDate);
		} else {
			return DateUtil.getCurrentCalendar();
		}
	}

	/**
	 * Counts months from the earliest to the latest price, both included: prices all in one month
	 * give 0 + 1 = 1.
	 */
	private int countMonthsSpanned(List<FieldLowPriceCalendarResponse> dayPriceList) {
		int monthCount = 0;

		if (!dayPriceList.isEmpty()) {
			String copyFirstDate = dayPriceList.get(0).date.replaceAll("-", "");
			String copyLastDate = dayPriceList.get(0).date.replaceAll("-", "");
			int j = 0;
			while (j < dayPriceList.size()) {
				String currentDate = dayPriceList.get(j).date.replaceAll("-", "");

				if (currentDate.compareTo(copyFirstDate) < 0) {
					copyFirstDate = currentDate;
				}

				if (currentDate.compareTo(copyLastDate) > 0) {
					copyLastDate = currentDate;
				}
				j++;
			}

			Calendar first = DateUtil.getCalendarByDateStr(copyFirstDate);
			Calendar last = DateUtil.getCalendarByDateStr(copyLastDate);
			monthCount = monthsBetween(first, last) + 1;
		}

		return monthCount;
	}

	/**
	 * Resets selectedMonths first, so an empty list leaves it empty and returns 0; otherwise the
	 * earliest and latest price dates go to buildMonthRange.
	 */
	private int buildMonthsForPrices(List<FieldLowPriceCalendarResponse> dayPriceList) {
		int monthCount = 0;

		selectedMonths = new ArrayList<ArrayList<CalendarDay>>();

		if (!dayPriceList.isEmpty()) {
			String copyFirstDate = dayPriceList.get(0).date.replaceAll("-", "");
			String copyLastDate = dayPriceList.get(0).date.replaceAll("-", "");
			int j = 0;
			while (j < dayPriceList.size()) {
				String currentDate = dayPriceList.get(j).date.replaceAll("-", "");

				if (currentDate.compareTo(copyFirstDate) < 0) {
					copyFirstDate = currentDate;
				}

				if (currentDate.compareTo(copyLastDate) > 0) {
					copyLastDate = currentDate;
				}
				j++;
			}

			Calendar first = DateUtil.getCalendarByDateStr(copyFirstDate);
			Calendar last = DateUtil.getCalendarByDateStr(copyLastDate);
			monthCount = buildMonthRange(first, last);
		}

		return monthCount;
	}

	/**
	 * Appends the cached months from firstDate's month through lastDate's month to selectedMonths
	 * and returns how many were added. With the cache starting at the previous month and prices
	 * from the current month to two months ahead, iFrom is 1 and iTo is 3, then 4 after the
	 * increment, so subList(1, 4) selects three months.
	 */
	private int buildMonthRange(Calendar firstDate, Calendar lastDate) {
		int monthCount = 0;

		Calendar currentDate = CtripTime.getCurrentCalendar();// 当前时间
		Calendar tomorrow = CtripTime.getCurrentCalendar();
		Calendar startCalendar = CtripTime.getCurrentCalendar();

		// A first price at or before now is moved to the current time, so the start month is the
		// current month rather than a past one.
		if (firstDate.getTimeInMillis() <= currentDate.getTimeInMillis()) {
			firstDate = tomorrow;
		}

		Calendar firstCalendar = null;

		if (months != null && months.size() > 0) {
			firstCalendar = months.get(0).get(8).getDate();
		}

		int iFrom = this.monthsBetween(firstCalendar, firstDate);

		if (iFrom < 0 || iFrom > months.size()) {
			iFrom = 0;
		}

		// the last shown month is capped at the end of the cached range
		startCalendar = CtripTime.getCurrentCalendar();
		if (firstCalendar != null) {
			startCalendar = (Calendar) firstCalendar.clone();
			// Adding the thirteen cached months to the first cached month gives the month just
			// past the cache; a later last date is replaced by it, so iTo is at most 13 before the
			// clamp below.
			startCalendar.add(Calendar.MONTH, this.monthCount);
		}

		int iTo = this.monthsBetween(
				firstCalendar,
				lastDate.getTimeInMillis() > startCalendar.getTimeInMillis() ? startCalendar
						: lastDate);
		// A last month before the cache, an empty cache, or a start month after the end month
		// leaves selectedMonths empty and returns 0.
		if (iTo < 0) {
			return monthCount;
		}

		if (months.isEmpty() || iFrom > iTo) {
			return monthCount;
		}

		try {
			// iTo becomes an exclusive bound so that the end month is included, then it is clamped
			// to the cache size.
			iTo++;
			if (iTo > months.size()) {
				iTo = months.size();
			}
			selectedMonths.addAll(months.subList(iFrom, iTo));
		} catch (Exception e) {
			e.printStackTrace();

		}

		monthCount = selectedMonths.size();

		return monthCount;
	}

	/**
	 * Counts calendar-month steps and ignores days: from November to February of the next year
	 * gives 12 + (1 - 10) = 3. A null argument gives 0.
	 */
	private static int monthsBetween(Calendar from, Calendar to) {
		if (from == null || to == null) {
			return 0;
		}
		return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
				+ (to.get(Calendar.MONTH) - from.get(Calendar.MONTH));
	}

	/**
	 * Wipes price flags and texts from every cached day, borrowed cells included.
	 */
	public void clearPrices() {
		int size = months.size();
		for (int i = 0; i < size; i++) {
			ArrayList<CalendarDay> calendarDaysList = months.get(i);
			int monthDayCount = calendarDaysList.size();
			for (int j = 0; j < monthDayCount; j++) {
				CalendarDay dayObj = calendarDaysList.get(j);
				dayObj.setPriced(false);
				dayObj.setPriceText("");
			}
		}
	}

	public void setStartCalendar(Calendar date) {
		startCalendar = date;
	}

	/**
	 * Builds one list per month, from the previous month through eleven months ahead, each list a
	 * whole number of seven-cell week rows.
	 */
	private ArrayList<ArrayList<CalendarDay>> buildMonths() {
		Calendar today = CtripTime.getCurrentCalendar();
		Calendar tomorrow = CtripTime.getCurrentCalendar();
		tomorrow.add(Calendar.DATE, 1);
		Calendar afterTomorrow = CtripTime.getCurrentCalendar();
		afterTomorrow.add(Calendar.DATE, 2);

		// Set once the day after tomorrow is labelled; after that, no later cell is checked
		// against today or tomorrow.
		boolean matchAfterTomorrow = false;

		ArrayList<ArrayList<CalendarDay>> Months = new ArrayList<ArrayList<CalendarDay>>();
		for (int monthOfYear = -1; monthOfYear < 12; monthOfYear++) {
			ArrayList<CalendarDay> tempList = new ArrayList<CalendarDay>();
			Calendar calendar = CtripTime.getCurrentCalendar();
			calendar.add(Calendar.MONTH, monthOfYear);

			MonthDisplayHelper currentMonthDisplayHelper = new MonthDisplayHelper(
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

			MonthDisplayHelper lastMonthDisplayHelper = new MonthDisplayHelper(
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
			lastMonthDisplayHelper.previousMonth();

			MonthDisplayHelper nextMonthDisplayHelper = new MonthDisplayHelper(
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
			nextMonthDisplayHelper.nextMonth();

			// 本月天数
			int daysOfCurrentMonth = currentMonthDisplayHelper
					.getNumberOfDaysInMonth();
			int weeks = currentMonthDisplayHelper
					.getRowOf(daysOfCurrentMonth);
			// Rows run from 0 to the row of the last day, so a 31-day month whose first day sits
			// at offset 6 ends in row (6 + 30) / 7 = 5 and gets 6 rows, 42 cells.
			int cells = (weeks + 1) * 7;

			// 生成各个月
			for (int cellNumber = 0; cellNumber < cells; cellNumber++) {
				CalendarDay cell = new CalendarDay();

				int iDay;
				int iMonth;
				int iYear;

				// 设置日期
				if (!currentMonthDisplayHelper.isWithinCurrentMonth(cellNumber
						/ 7,
						cellNumber % 7)) {
					cell.setInMonth(false);

					// Cells before the offset take their day from the last row of the previous
					// month's grid at the same column; cells after the month end take it from the
					// first row of the next month's grid.
					if (cellNumber < currentMonthDisplayHelper.getOffset()) {
						iDay = lastMonthDisplayHelper.getDayAt(
								lastMonthDisplayHelper.getRowOf(
										lastMonthDisplayHelper.getNumberOfDaysInMonth()),
								cellNumber % 7);
						iMonth = lastMonthDisplayHelper.getMonth();
						iYear = lastMonthDisplayHelper.getYear();

					} else {
						iDay = nextMonthDisplayHelper.getDayAt(
								0, cellNumber % 7);
						iMonth = nextMonthDisplayHelper.getMonth();
						iYear = nextMonthDisplayHelper.getYear();
					}
				} else {
					cell.setInMonth(true);

					iDay = currentMonthDisplayHelper.getDayAt(
							cellNumber / 7,
							cellNumber % 7);
					iMonth = currentMonthDisplayHelper.getMonth();
					iYear = currentMonthDisplayHelper.getYear();
				}

				Calendar fe = CtripTime.getCurrentCalendar();
				// Time fields are zeroed so that cell dates compare by day alone.
				fe.set(iYear, iMonth, iDay, 0, 0, 0);
				fe.set(Calendar.MILLISECOND, 0);

				cell.setDate(fe);

				// 设置假期
				String specialFes = DateUtil.getHolidayString(DateUtil
						.getCalendarStrBySimpleDateFormat(fe, 6));

				// 设置label

				if (!matchAfterTomorrow
						&& currentMonthDisplayHelper.isWithinCurrentMonth(
								cellNumber / 7, cellNumber
										% 7)
						&& iYear == today.get(Calendar.YEAR)
						&& iMonth == today.get(Calendar.MONTH)
						&& iDay == today.get(Calendar.DAY_OF_MONTH)) {
					cell.setLabel("今天");
					cell.setSpecial(true);
				} else if (!matchAfterTomorrow
						&& currentMonthDisplayHelper.isWithinCurrentMonth(
								cellNumber / 7, cellNumber
										% 7)
						&& iYear == tomorrow.get(Calendar.YEAR)
						&& iMonth == tomorrow.get(Calendar.MONTH)
						&& iDay == tomorrow.get(Calendar.DAY_OF_MONTH)) {
					cell.setLabel("明天");
					cell.setSpecial(true);
				} else if (!matchAfterTomorrow
						&& currentMonthDisplayHelper.isWithinCurrentMonth(
								cellNumber / 7, cellNumber
										% 7)
						&& iYear == afterTomorrow.get(Calendar.YEAR)
						&& iMonth == afterTomorrow.get(Calendar.MONTH)
						&& iDay == afterTomorrow.get(Calendar.DAY_OF_MONTH)) {
					cell.setLabel("后天");
					cell.setSpecial(true);
					matchAfterTomorrow = true;
				} else if (!specialFes.equals("")
						&& currentMonthDisplayHelper.isWithinCurrentMonth(
								cellNumber / 7, cellNumber
										% 7)) {
					cell.setLabel(specialFes);
					cell.setHoliday(true);
				} else {
					cell.setLabel("" + iDay);

				}

				// Borrowed cells always end with an empty label, whichever branch ran above.
				if (!currentMonthDisplayHelper.isWithinCurrentMonth(
						cellNumber / 7, cellNumber
								% 7)) {
					cell.setLabel("");
				}

				tempList.add(cell);
			}
			Months.add(tempList);
		}
		return Months;
	}
}
