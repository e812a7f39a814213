/*
 * Supplies the customer-service phone number and two dashed display forms of it. getServicePhone
 * picks a fallback number by channel ID but returns the internal number from the session's app
 * configuration whenever that is non-empty; both format methods start from its result. The
 * remaining methods return fixed values.
 */
package com.ctrip.fun.util;

import android.text.TextUtils;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ChannelConfig;
import ctrip.business.util.StringUtil;

/**
 *===============================
 * FUN客服电话管理类.
 * 
 *===============================
 */
public class ServicePhone {
	public static boolean isTestEnvironment() {
		return false;
	}

	/**
	 * 按3-4-其余位的格式返回客服电话
	 */
	public static String getServicePhoneFormattedAlt() {
		// Splits as 3-4-rest: "ABCDEFGHIJ" becomes "ABC-DEFG-HIJ". A 7-character number gives
		// "ABC-DEFG-" with an empty last part, and numbers of 6 characters or fewer, or empty
		// ones, come back unchanged.
		String phoneNumber = getServicePhone();
		if (!StringUtil.emptyOrNull(phoneNumber) && phoneNumber.length() > 6) {
			StringBuilder sb = new StringBuilder();
			sb.append(phoneNumber.substring(0, 3)).append("-")
					.append(phoneNumber.substring(3, 7)).append("-")
					.append(phoneNumber.substring(7, phoneNumber.length()));
			return sb.toString();
		}
		return phoneNumber;
	}

	public static String getServicePhoneFormatted() {
		// Splits as 3-3-rest: "ABCDEFGHIJ" becomes "ABC-DEF-GHIJ"; numbers of 6 characters or
		// fewer, or empty ones, come back unchanged.
		String phoneNumber = getServicePhone();
		if (!StringUtil.emptyOrNull(phoneNumber) && phoneNumber.length() > 6) {
			StringBuilder sb = new StringBuilder();
			sb.append(phoneNumber.substring(0, 3)).append("-")
					.append(phoneNumber.substring(3, 6)).append("-")
					.append(phoneNumber.substring(6, phoneNumber.length()));
			return sb.toString();
		}
		return phoneNumber;
	}

	public static String getServicePhone() {
		String phone = "";
		// The channel switch only sets the fallback number used when the session gives no internal
		// number.
		switch (ChannelConfig.channelId) {
		case 9314:
			phone = "4001234567";
			break;
		default:
			phone = "4001234567";
			break;
		}
		// A non-empty internal number from the app configuration takes precedence over the channel
		// number.
		String internalNumber = SessionCache.getInstance().getAppConfig().internalNumber;
		if (!TextUtils.isEmpty(internalNumber))
			return internalNumber;
		return phone;
	}

	public static boolean isEnabled() {
		return true;
	}

	public static boolean isSimulated() {
		return false;
	}

	public static String getDefaultText() {
		return "";
	}
}
