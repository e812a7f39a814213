/*
 * Text helpers used across the app: blank checks, version comparison, lenient number parsing,
 * coloured spans for labels, format checks, MD5 hex and currency signs. The patterns are compiled
 * once and shared, and the format checks give false or 0 for null instead of throwing.
 */
package ctrip.business.util;

import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import com.ctrip.fun.util.BlankCheckUtil;

public class StringUtil {
	// Mainland mobile numbers: 11 digits, "1" then 3 to 9.
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	// Printable ASCII (letters, digits and symbols), no spaces, 6 to 40 characters.
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,40}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/**
	 * Needs at least one digit, so the empty string fails, and so do signs and decimal points.
	 */
	private static final Pattern NUMBER = Pattern.compile("^\\d+$");

	public static boolean emptyOrNull(String str) {
		return BlankCheckUtil.isNullOrEmpty(str);
	}

	/**
	 * Compares dot-separated versions part by part as numbers, so "1.10" is newer than "1.9"; a
	 * missing part or one without leading digits counts as 0, and a null b as "".
	 */
	public static int compareVersion(String a, String b) {
		// a must not be null; the dot is escaped because a bare "." is a regex that matches any
		// character.
		String[] x = a.split("\\.");
		String[] y = (b == null ? "" : b).split("\\.");
		// The shorter version is padded with zeros: "2.0" against "2" compares 2 with 2, then 0
		// with 0, and gives 0. "1.10" against "1.9" stops at 10 - 9 and gives 1.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long diff = versionPart(x, i) - versionPart(y, i);
			if (diff != 0) {
				return diff > 0 ? 1 : -1;
			}
		}
		return 0;
	}

	private static long versionPart(String[] parts, int i) {
		if (i >= parts.length) {
			return 0;
		}
		// Keeps only the leading digits: "3b" gives 3, and "rc1" gives "", which becomes 0.
		String digits = parts[i].trim().replaceAll("\\D.*", "");
		return digits.length() == 0 ? 0 : Long.parseLong(digits);
	}

	/**
	 * Empty or unparsable text gives 0. Leading zeros are dropped: "06" gives 6.
	 */
	public static int toInt(String str) {
		if (emptyOrNull(str)) {
			return 0;
		}
		try {
			// trim lets " 12 " parse as 12, while "12.5" throws and gives 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Empty or unparsable text gives 0.
	 */
	public static double toDouble(String str) {
		if (emptyOrNull(str)) {
			return 0;
		}
		try {
			// Accepts forms such as "1e3", which gives 1000.0.
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The prefix in the view's own colour followed by the value in the given colour, e.g.
	 * ("打球日期: ", "2015-06-01", yellow).
	 */
	public static CharSequence composeStr(CharSequence prefix, CharSequence value, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (prefix != null) {
			builder.append(prefix);
		}
		// An empty value gets no span, since SpannableStringBuilder rejects a zero-length
		// exclusive-exclusive span.
		if (value != null && value.length() > 0) {
			int start = builder.length();
			builder.append(value);
			// Exclusive-exclusive keeps text added later at either edge out of the colour.
			builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	/**
	 * The text with length characters from start in the given colour. A run outside the text throws
	 * IndexOutOfBoundsException.
	 */
	public static CharSequence composeStr(String text, int start, int length, int color) {
		SpannableString result = new SpannableString(text);
		result.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return result;
	}

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isPassword(String str) {
		return str != null && PASSWORD.matcher(str).matches();
	}

	public static boolean isValidEMail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/**
	 * 1 when the text is one or more digits only, else 0.
	 */
	public static int isNumString(String str) {
		return (str != null && NUMBER.matcher(str).matches()) ? 1 : 0;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Lower-case hex MD5 of the bytes, 32 characters.
	 */
	public static String getMD5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			// MD5 gives 16 bytes, so the builder holds exactly 32 characters.
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The currency sign for a currency code; an unknown code is returned as it is.
	 */
	public static String getFormatCurrency(String currency) {
		// The match ignores case, so "rmb" also matches; a null code falls through and null is
		// returned.
		if ("RMB".equalsIgnoreCase(currency) || "CNY".equalsIgnoreCase(currency)) {
			return "\u00a5";
		}
		return currency;
	}
}
