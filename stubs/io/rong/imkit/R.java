// Stand-in for the RongYun IM kit's resource ids (not served by any registry): the kit's copy of an app
// colour, pointing at the app's own resource.
package io.rong.imkit;

public final class R {
	public static final class color {
		public static final int golf_gray_9 = com.garnemex.golf.R.color.golf_gray_9;
	}
}
