// Stand-in for the Umeng community SDK (not served by any registry): shows times.
package com.umeng.comm.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
	}
}
