// Stand-in for the maker's async image loader (not served by any registry): the reason Universal Image Loader gave.
package com.ctrip.android.asyncimageloader.core.assist;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {
	public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}
