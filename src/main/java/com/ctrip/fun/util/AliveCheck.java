package com.ctrip.fun.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Decides whether any of several UI objects or values can no longer be used, so callers can skip
 * work tied to a closed screen.
 */
public class AliveCheck {

	/** 参数为null、或任一参数为null或已结束时返回true */
	public static boolean isAnyDead(Object... condition) {
		// A null array counts as dead, while an empty array returns false; a null element fails
		// both instanceof tests and is caught by the null check.
		if (condition != null) {
			for (Object obj : condition) {
				if (obj instanceof Activity)
					if (!isActivityAlive((Activity) obj))
						return true;
				if (obj instanceof Fragment)
					if (!isFragmentAlive((Fragment) obj))
						return true;
				if (!isNotNull(obj))
					return true;
			}
		} else
			return true;
		return false;
	}

	/** 判断单个参数是否存活 */
	private static boolean isActivityAlive(Activity activity) {
		return !(activity == null || activity.isFinishing());
	}

	/** 判断单个参数是否存活 */
	private static boolean isFragmentAlive(Fragment Fragment) {
		return Fragment == null ? false : isActivityAlive(Fragment
				.getActivity());
	}

	/** 判断单个参数是否非Null */
	private static boolean isNotNull(Object object) {
		return !(object == null);
	}
}
