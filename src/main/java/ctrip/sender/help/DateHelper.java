/*
 * Converts between 14-digit yyyyMMddHHmmss strings and display forms such as yyyy.MM.dd, dashed
 * dates and date ranges. Static helpers pad and parse input through two shared static formatters.
 * The range formatter keeps the year choice in the instance field isShowYear, which getBaseDateStr
 * reads afterwards, so getStrTimeWithFullYear must set it before any range is built.
 */
package ctrip.sender.help;

import android.annotation.SuppressLint;

import ctrip.business.util.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
	@SuppressLint("SimpleDateFormat")
	private static DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	private static DateFormat dateFormat2 = new SimpleDateFormat("yyyy.MM.dd");

	/**
	 * Set by getStrTimeWithFullYear and read by getBaseDateStr; it is not passed between them.
	 */
	private boolean isShowYear = false;
	
	public static String getCurDateInLtEditFormate() {
		return dateFormat.format(new Date());
	}

	// Pads the date string with trailing zeros up to the 14-character yyyyMMddHHmmss form
	public static String getDateStr(String date) {
		while (date.length() < 14) {
			date = date + "0";
		}
		return date;
	}

	/**
	 * Pads to 14 characters, so a bare yyyyMMdd gets a 000000 time, then reformats as yyyy.MM.dd;
	 * null or unparsable input yields "".
	 */
	public static String getLtEditDateStr(String date) {
		if (date != null) {
			while (date.length() < 14) {
				date = date + "0";
			}

			try {
				Date value = dateFormat.parse(date);
				return dateFormat2.format(value);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	public static int getDayCompare(String begin, String end) {
		// Treats the dateCompare result as milliseconds, dividing by 86,400,000 and truncating
		// toward zero, so 36 hours gives 1.
		return (int) (dateCompare(begin, end) / (24L * 60L * 60L * 1000L));
	}

	public static long dateCompare(String begin, String end) {
		Calendar beginCal = getCalendar(begin);
		Calendar endCal = getCalendar(end);
		return DateUtil.compareCalendarByLevel(beginCal,endCal, 2, 14);
	}

	public static Calendar getCalendar(String str) {
		return DateUtil.getCalendarByDateTimeStr(str);
	}
	
	/**
	 * Month is 0-based as in Calendar: month 2 becomes "03" and day 5 becomes "05", with a zeroed
	 * time to reach 14 characters.
	 */
	public static String getLtEditDateStr(int year, int month, int day) {
		String mm4 = (month + 1) < 10 ? "0" + (month + 1)
				: (month + 1) + "";
		String dd5 = day < 10 ? "0" + day
				: day + "";
		return year + "" + mm4 + "" + dd5 + "000000";
	}
	
	public CharSequence getStrTime(String beginDate, String endDate) {
		return getStrTimeWithFullYear(beginDate, endDate, true);
	}
	
	@SuppressLint("SimpleDateFormat") 
	public CharSequence getStrTimeWithFullYear(String beginDate, String endDate, boolean isShowYear){
		String value = "";
		try {
			Date date1 = dateFormat.parse(beginDate);
			Date date2 = dateFormat.parse(endDate);
			
			// Date.getYear counts from 1900 on both sides, so the comparison still matches
			// calendar years.
			if(date1.getYear() == new Date().getYear() 
					&& date2.getYear() == new Date().getYear())
				this.isShowYear = false;
			else
				this.isShowYear = true;
			
			// The caller's flag can only force the year on; a date outside the current year shows
			// it regardless.
			if(isShowYear)
				this.isShowYear = true;
			
			// Same-day ranges pass true so each end may show its time.
			boolean isDateEq = isEqDay(date1, date2);
			
			value = getBaseDateStr(date1,isDateEq) + " -- " + getBaseDateStr(date2,isDateEq);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public boolean isEqDay(Date d1, Date d2){
		return (d1.getYear() + "-" + d1.getMonth() + "-" + d1.getDate()).equals((d2.getYear() + "-" + d2.getMonth() + "-" + d2.getDate()));
	}
	
	@SuppressLint("SimpleDateFormat") 
	public CharSequence getCmtStrTime(String dateStr){
		return getCmtStrTime(dateStr,false);
	}
	
	@SuppressLint("SimpleDateFormat") 
	public CharSequence getCmtStrTime(String dateStr,boolean isShowYear){
		String value = "";
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateFormat.parse(dateStr));
			
			// An exact 00:00 time prints only yyyy-MM-dd; otherwise " HH:mm" is appended.
			if(cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0)
				value = cal.get(Calendar.YEAR) + "-" + getZeroIntStr(cal.get(Calendar.MONTH) + 1) + "-" + getZeroIntStr(cal.get(Calendar.DATE));
			else
				value = cal.get(Calendar.YEAR) + "-" + getZeroIntStr(cal.get(Calendar.MONTH) + 1) + "-" + getZeroIntStr(cal.get(Calendar.DATE))
				+ " " + getZeroIntStr(cal.get(Calendar.HOUR_OF_DAY)) + ":" + getZeroIntStr(cal.get(Calendar.MINUTE));
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	private String getBaseDateStr(Date date,boolean isShowHour){
		String value = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		if(isShowYear)
			value += cal.get(Calendar.YEAR) + "-";
		
		// Even on the same day, a midnight endpoint drops its time part.
		if(isShowHour && (cal.get(Calendar.HOUR_OF_DAY) != 0 || cal.get(Calendar.MINUTE) != 0))
			value += getZeroIntStr(cal.get(Calendar.MONTH) + 1) + "-" + getZeroIntStr(cal.get(Calendar.DATE))
			+ " " + getZeroIntStr(cal.get(Calendar.HOUR_OF_DAY)) + ":" + getZeroIntStr(cal.get(Calendar.MINUTE));
		else
			value += getZeroIntStr(cal.get(Calendar.MONTH) + 1) + "-" + getZeroIntStr(cal.get(Calendar.DATE));
		
		return value;
	}
	
	/**
	 * Pads to two digits: 7 gives "07", 12 stays "12".
	 */
	private String getZeroIntStr(int num){
		return num < 10 ? "0" + num : num + "";
	}
}
