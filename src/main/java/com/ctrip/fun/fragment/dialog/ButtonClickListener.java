package com.ctrip.fun.fragment.dialog;

/**
 * Checked on the target fragment first, then the hosting activity.
 */
public interface ButtonClickListener {
	
	/**
	 * Called when the positive button of a two-button dialog is clicked.
	 */
	public void onPositiveBtnClick(String tag);
	
	/**
	 * Called when the negative button of a two-button dialog is clicked.
	 */
	public void onNegtiveBtnClick(String tag);
}
