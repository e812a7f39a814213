// Stand-in for the maker's async image loader (not served by any registry): scale types, named as Universal Image Loader names them.
package com.ctrip.android.asyncimageloader.core.assist;

public enum ImageScaleType {
	IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT
}
