package ctrip.business.util;

import java.util.Calendar;
import java.util.Locale;

public class CtripTime {
	/**
	 * Tee times travel as sequence numbers of half-hour slots: 1 is 06:00, 2 is 06:30, 3 is 07:00
	 * and so on.
	 */
	private static final int FIRST_TEE_MINUTES = 6 * 60;
	private static final int TEE_SLOT_MINUTES = 30;

	/**
	 * A new calendar set to now on each call, so callers may change it.
	 */
	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/**
	 * The clock time of a tee-time slot plus addMinutes, as "HH:mm"; e.g. (3, 0) gives "07:00".
	 */
	public static String getTime(int teeTime, int addMinutes) {
		int minutes = FIRST_TEE_MINUTES + (teeTime - 1) * TEE_SLOT_MINUTES + addMinutes;
		minutes = ((minutes % (24 * 60)) + 24 * 60) % (24 * 60);
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	/**
	 * The slot's start and its end spanMinutes later, joined by separator; e.g. (3, 30, " - ")
	 * gives "07:00 - 07:30".
	 */
	public static String getTimeWithFormat(int teeTime, int spanMinutes, String separator) {
		return getTime(teeTime, 0) + separator + getTime(teeTime, spanMinutes);
	}
}
