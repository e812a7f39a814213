/*
 * Holds the user-info database file name as a constant.
 */
package ctrip.business.util;

public class ConstantValue {
	// Must match the file name DbSession gives DBType.ctripUserInfo.
	public static final String DB_USERINFO_FILE = "ctrip_userinfo.db";
}
