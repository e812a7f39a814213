/*
 * Supplies the current calendar and formats tee times, which are counted in minutes from midnight,
 * as clock text.
 */
package ctrip.business.util;

import java.util.Calendar;
import java.util.Locale;

public class CtripTime {
	/**
	 * A new calendar set to now on each call, so callers may change it.
	 */
	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/**
	 * The clock time of a tee time (minutes since midnight, as the lists and FieldTeeTimeAdapter
	 * count it) plus addMinutes, as "HH:mm"; e.g. (420, 0) gives "07:00".
	 */
	public static String getTime(int teeTime, int addMinutes) {
		int minutes = teeTime + addMinutes;
		// Wraps into one day in both directions: 1500 gives "01:00" and -30 gives "23:30", because
		// Java's % keeps the sign, so adding a day and taking % again brings the value into range.
		minutes = ((minutes % (24 * 60)) + 24 * 60) % (24 * 60);
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	/**
	 * The tee time and the time spanMinutes later, joined by separator; e.g. (420, 30, " - ")
	 * gives "07:00 - 07:30".
	 */
	public static String getTimeWithFormat(int teeTime, int spanMinutes, String separator) {
		return getTime(teeTime, 0) + separator + getTime(teeTime, spanMinutes);
	}
}
