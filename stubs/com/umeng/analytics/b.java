// Stand-in for the Umeng analytics SDK (not served by any registry): records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class b {
	/** An event. */
	public static void b(Context context, String eventId) {
	}

	/** An event with a label. */
	public static void b(Context context, String eventId, String label) {
	}

	/** An event with attributes. */
	public static void a(Context context, String eventId, Map<String, String> attributes) {
	}

	/** A page comes into view. */
	public static void a(String pageName) {
	}

	/** A page leaves the view. */
	public static void b(String pageName) {
	}
}
