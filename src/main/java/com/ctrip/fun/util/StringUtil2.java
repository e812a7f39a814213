/*
 * Prepares text for search matching by removing all whitespace and lowercasing with the default
 * locale, and can also strip everything but letters and digits.
 */
package com.ctrip.fun.util;

import java.util.Locale;

/**
 * 搜索用的字符串规整
 */
public class StringUtil2 {

	/** 去掉所有空白并转小写，null为"" */
	public static String normalize(String text) {
		if (text == null) {
			return "";
		}
		return text.replaceAll("\\s+", "").toLowerCase(Locale.getDefault());
	}

	/** 只保留字母(含汉字)和数字，可直接用作正则 */
	public static String toSearchKey(String text) {
		return normalize(text).replaceAll("[^\\p{L}\\p{N}]", "");
	}
}
