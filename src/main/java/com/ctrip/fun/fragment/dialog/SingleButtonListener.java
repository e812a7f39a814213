package com.ctrip.fun.fragment.dialog;

/**
 * Checked on the target fragment first, then the hosting activity.
 */
public interface SingleButtonListener {

	/**
	 * Called when the only button of a single-button dialog, or the
	 * cancel button of a process dialog, is clicked.
	 */
	public void onSingleBtnClick(String tag);
}
