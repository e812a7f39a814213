// Stand-in for the Umeng community SDK (not served by any registry): finds the app's resources by name.
package com.umeng.comm.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResFinder {
	static Context context;

	/** Set by the SDK and its adapters as soon as they have a context. */
	public static void initContext(Context c) {
		context = c.getApplicationContext();
	}

	private static int id(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getString(String name) {
		return context.getString(id(name, "string"));
	}

	public static int getColor(String name) {
		return context.getResources().getColor(id(name, "color"));
	}

	public static Drawable getDrawable(String name) {
		return context.getResources().getDrawable(id(name, "drawable"));
	}
}
