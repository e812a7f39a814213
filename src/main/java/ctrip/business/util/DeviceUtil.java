/*
 * Reads device facts for layout and feature checks: dip-to-pixel conversion, screen size from
 * given metrics, OS level and model, whether a package or an intent's activity exists, and whether
 * transition animations are on. All methods are static and keep no state; getAnimationSetting
 * needs BusinessController's application to be set first.
 */
package ctrip.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ctrip.business.controller.BusinessController;

public class DeviceUtil {

	public static int getPixelFromDip(float dip) {
		// Uses the system resources' metrics, so the density is the device's own, not one from an
		// app-specific configuration.
		return getPixelFromDip(Resources.getSystem().getDisplayMetrics(), dip);
	}

	// Rounded to the nearest pixel.
	public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
		// Adding 0.5 before the int cast rounds the result: 10 dip at density 1.5 gives 15.0 +
		// 0.5, so 15; 1 dip gives 1.5 + 0.5, so 2.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics) + 0.5f);
	}

	public static int getSDKVersionInt() {
		return Build.VERSION.SDK_INT;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * {width, height} in pixels.
	 */
	public static int[] getScreenSize(DisplayMetrics metrics) {
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra package data; only the thrown NameNotFoundException marks
			// a missing package.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY counts only activities in the default category, which matches what
		// startActivity would resolve.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/**
	 * False when the user has turned transition animations off in the system settings.
	 */
	public static boolean getAnimationSetting() {
		float scale = Settings.Global.getFloat(BusinessController.getApplication().getContentResolver(),
				Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f);
		// A missing setting reads as 1.0 and so counts as on.
		return scale != 0;
	}
}
