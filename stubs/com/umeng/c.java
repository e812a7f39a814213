// Stand-in for the Umeng analytics SDK (not served by any registry): records nothing.
package com.umeng;

import android.content.Context;

public class c {
	/** An event. */
	public static void a(Context context, String eventId) {
	}
}
