package com.ctrip.fun.fragment.dialog;

/**
 * Checked on the target fragment first; the activity is told only when the target is not a
 * listener.
 */
public interface DialogDismissListener {
	
	/**
	 * Called when the dialog is cancelled.
	 */
	public void onCancelled(String tag);
	
	/**
	 * Called when the area outside the dialog content is clicked
	 * and the dialog allows it.
	 */
	public void onNegtiveBtnClick2(String tag);

}
