/*
 * Holds one shared, mutable value that any caller may read or replace.
 */
package ctrip.business.util;

public class OuterIPUtil {
	/**
	 * The device's outward IP address with its operator, as the server last reported it. Empty
	 * until known; callers fall back to their own value then.
	 */
	public static String outIpAndOperate = "";
}
