/*
 * Converts between Calendar objects and date text in a few fixed patterns, and derives display
 * text: weekday names, month-day labels with a near-day tag, day distances and fixed holidays. All
 * parsing goes through parse, which is strict, and all formatting goes through format; both build
 * a new SimpleDateFormat with Locale.US on every call, so no formatter is shared between threads.
 * The current time comes from CtripTime, except in getLocalCalendar. The string readers return
 * null, "" or 0 for null or unreadable text, while an unknown format code throws.
 */
package ctrip.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import ctrip.sender.help.DateHelper;

/**
 * Date strings are "yyyyMMdd" unless a method says otherwise.
 */
public class DateUtil {
	// Format codes taken by getCalendarStrBySimpleDateFormat and dateStringEqulsToday.
	private static final int FORMAT_DATETIME = 2; // yyyyMMddHHmmss, as getCurrentTime writes
	private static final int FORMAT_DATETIME_SHOW = 3; // yyyy-MM-dd HH:mm:ss
	private static final int FORMAT_DATE = 6; // yyyyMMdd
	private static final int FORMAT_DATE_LINE = 7; // yyyy-MM-dd
	private static final int FORMAT_DATETIME_SLASH = 14; // yyyy/MM/dd HH:mm:ss, read by the web pages

	private static final String PATTERN_DATE = "yyyyMMdd";
	private static final String PATTERN_DATETIME = "yyyyMMddHHmmss";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	/**
	 * Indexed by DAY_OF_WEEK minus 1, as Calendar counts Sunday as 1.
	 */
	private static final String[] WEEK_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	// Calendar fields from coarsest to finest, for compareCalendarByLevel.
	private static final int[] LEVELS = { Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND };
	/**
	 * Indexed by the distance in days from today, 0 to 2.
	 */
	private static final String[] NEAR_DAY_NAMES = { "今天", "明天", "后天" };

	// Holidays on fixed solar dates, keyed by MMdd.
	private static final HashMap<String, String> HOLIDAYS = new HashMap<String, String>();
	static {
		HOLIDAYS.put("0101", "元旦");
		HOLIDAYS.put("0214", "情人节");
		HOLIDAYS.put("0308", "妇女节");
		HOLIDAYS.put("0501", "劳动节");
		HOLIDAYS.put("0504", "青年节");
		HOLIDAYS.put("0601", "儿童节");
		HOLIDAYS.put("0801", "建军节");
		HOLIDAYS.put("0910", "教师节");
		HOLIDAYS.put("1001", "国庆节");
		HOLIDAYS.put("1224", "平安夜");
		HOLIDAYS.put("1225", "圣诞节");
	}

	/**
	 * Maps a format code to its pattern; any other code throws IllegalArgumentException, which
	 * getCalendarStrBySimpleDateFormat and dateStringEqulsToday pass on to their callers.
	 */
	private static String getPattern(int format) {
		switch (format) {
		case FORMAT_DATETIME:
			return PATTERN_DATETIME;
		case FORMAT_DATETIME_SHOW:
			return "yyyy-MM-dd HH:mm:ss";
		case FORMAT_DATE:
			return PATTERN_DATE;
		case FORMAT_DATE_LINE:
			return "yyyy-MM-dd";
		case FORMAT_DATETIME_SLASH:
			return "yyyy/MM/dd HH:mm:ss";
		default:
			throw new IllegalArgumentException("unknown date format " + format);
		}
	}

	/**
	 * Locale.US keeps digits and separators the same whatever the device language.
	 */
	private static String format(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}

	private static Calendar parse(String str, String pattern) {
		if (str == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
		// Strict parsing rejects out-of-range fields: "20150230" gives null instead of rolling
		// over to March 2.
		sdf.setLenient(false);
		try {
			Date date = sdf.parse(str);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			return calendar;
		} catch (ParseException e) {
			return null;
		}
	}

	public static Calendar getCurrentCalendar() {
		return CtripTime.getCurrentCalendar();
	}

	/**
	 * The device clock, whatever CtripTime says.
	 */
	public static Calendar getLocalCalendar() {
		return Calendar.getInstance();
	}

	public static String getCurrentDate() {
		return format(getCurrentCalendar(), PATTERN_DATE);
	}

	/**
	 * Now as "yyyyMMddHHmmss".
	 */
	public static String getCurrentTime() {
		return format(getCurrentCalendar(), PATTERN_DATETIME);
	}

	public static String getNextDate() {
		return getNextDate(1);
	}

	/**
	 * The date the given number of days after today.
	 */
	public static String getNextDate(int days) {
		// Adding on the calendar crosses month and year ends: on 20151231 a count of 1 gives
		// "20160101", and a negative count goes back.
		Calendar calendar = getCurrentCalendar();
		calendar.add(Calendar.DATE, days);
		return format(calendar, PATTERN_DATE);
	}

	/**
	 * Midnight of the date in the first eight characters ("yyyyMMdd", longer text such as
	 * "yyyyMMddHHmmss" is cut); null when they are not a valid date.
	 */
	public static Calendar getCalendarByDateStr(String dateStr) {
		// Text shorter than eight characters returns null without being parsed.
		if (dateStr == null || dateStr.length() < 8) {
			return null;
		}
		return parse(dateStr.substring(0, 8), PATTERN_DATE);
	}

	/**
	 * Reads "yyyyMMddHHmmss"; shorter text is padded with zeros, so "yyyyMMdd" gives midnight.
	 * Null when the text is not a valid date and time.
	 */
	public static Calendar getCalendarByDateTimeStr(String dateStr) {
		if (dateStr == null || dateStr.length() < 8) {
			return null;
		}
		// Only the first 14 characters of the padded text are parsed.
		return parse(DateHelper.getDateStr(dateStr).substring(0, 14), PATTERN_DATETIME);
	}

	public static String getCalendarStrBySimpleDateFormat(Calendar calendar, int format) {
		if (calendar == null) {
			return "";
		}
		return format(calendar, getPattern(format));
	}

	/**
	 * An empty pattern means "yyyyMMddHHmmss".
	 */
	public static String getDateStrWithFormatByMilliSeconds(long millis, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		// The calendar uses the device time zone, so the same millis can give a different date on
		// a device in another zone.
		return format(calendar, StringUtil.emptyOrNull(pattern) ? PATTERN_DATETIME : pattern);
	}

	public static String getDateStrWithFormatByFree(Calendar calendar, String pattern) {
		if (calendar == null) {
			return "";
		}
		return format(calendar, pattern);
	}

	/**
	 * The date as "M月d日", or "" when it cannot be read.
	 */
	public static String getSimpleDateStrFromDateString(String dateStr) {
		Calendar calendar = getCalendarByDateStr(dateStr);
		if (calendar == null) {
			return "";
		}
		// MONTH is zero-based, hence the +1; 20150610 gives "6月10日", without zero padding.
		return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
	}

	/**
	 * The weekday name, e.g. "周三", or "" when the date cannot be read.
	 */
	public static String getShowWeek(String dateStr) {
		return getShowWeekByCalendar(getCalendarByDateStr(dateStr));
	}

	public static String getShowWeekByCalendar(Calendar calendar) {
		if (calendar == null) {
			return "";
		}
		// E.g. 20150610, a Wednesday, has DAY_OF_WEEK 4 and so gives WEEK_NAMES[3].
		return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * The month and day put into format (month first, e.g. "%d月%d日"), followed by "今天", "明天" or
	 * "后天" when the date is one of those.
	 */
	public static String getDateStrWithThreeDayByDateFormat(Calendar calendar, String format) {
		if (calendar == null) {
			return "";
		}
		// format receives month and then day as ints, so it needs two integer slots in that order;
		// a pattern asking for a third argument throws.
		String result = String.format(format, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		// E.g. today 20150610 and a date of 20150611 give 1, so the text gains " 明天"; past dates
		// and dates three or more days ahead get no tag.
		long days = getDistinceDay(getCurrentDate(), format(calendar, PATTERN_DATE));
		if (days >= 0 && days < NEAR_DAY_NAMES.length) {
			result += " " + NEAR_DAY_NAMES[(int) days];
		}
		return result;
	}

	/**
	 * Whole days from the first date to the second, negative when the second is earlier; 0 when
	 * either cannot be read.
	 */
	public static long getDistinceDay(String fromDate, String toDate) {
		// E.g. ("20150610", "20150601") gives -9.
		Calendar from = getCalendarByDateStr(fromDate);
		Calendar to = getCalendarByDateStr(toDate);
		if (from == null || to == null) {
			return 0;
		}
		// Rounded, so a daylight-saving hour does not lose a day.
		return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
	}

	/**
	 * True when the text, read with the given format code, falls on today's date.
	 */
	public static boolean dateStringEqulsToday(String dateStr, int format) {
		// Null or mismatched text gives false; only the date part is compared, so with code 3,
		// "2015-06-10 08:00:00" is true at any time on 20150610.
		Calendar calendar = parse(dateStr, getPattern(format));
		return calendar != null && format(calendar, PATTERN_DATE).equals(getCurrentDate());
	}

	/**
	 * first minus second in milliseconds: negative when first is earlier, 0 when equal. Fields
	 * finer than toLevel (a Calendar field, e.g. Calendar.DATE) are left out of the comparison.
	 * fromLevel names the coarsest field compared; the year is always kept, so that dates in
	 * different years compare correctly.
	 */
	public static long compareCalendarByLevel(Calendar first, Calendar second, int fromLevel, int toLevel) {
		// Clones so that the callers' calendars are not changed.
		Calendar a = (Calendar) first.clone();
		Calendar b = (Calendar) second.clone();
		boolean finer = false;
		// Walks from coarse to fine and resets every field after toLevel to its minimum in both
		// copies. E.g. with toLevel DATE, 10:00 and 18:00 on the same day compare as 0, and June
		// 10 against June 11 gives -86400000 when no daylight-saving change lies between them. A
		// toLevel that is not in LEVELS resets nothing, so the full times are compared.
		for (int field : LEVELS) {
			if (finer) {
				a.set(field, a.getActualMinimum(field));
				b.set(field, b.getActualMinimum(field));
			}
			if (field == toLevel) {
				finer = true;
			}
		}
		return a.getTimeInMillis() - b.getTimeInMillis();
	}

	/**
	 * The last day of the month that lies months after start's month, at start's time of day;
	 * e.g. (2015-06-10, 1) gives 2015-07-31. start is not changed.
	 */
	public static Calendar getMonthEndCalendar(Calendar start, int months) {
		Calendar end = (Calendar) start.clone();
		// E.g. (2015-01-31, 1) gives 2015-02-28, and (2015-12-15, 2) gives 2016-02-29; negative
		// months go back.
		end.set(Calendar.DAY_OF_MONTH, 1);
		end.add(Calendar.MONTH, months);
		end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
		return end;
	}

	/**
	 * The name of a fixed-date holiday falling on the date, or "" when there is none.
	 */
	public static String getHolidayString(String dateStr) {
		if (dateStr == null || dateStr.length() < 8) {
			return "";
		}
		// Characters 4 to 8 are MMdd, so the year is ignored: "20151225" and "20161225" get the
		// same name.
		String name = HOLIDAYS.get(dateStr.substring(4, 8));
		return name == null ? "" : name;
	}
}
