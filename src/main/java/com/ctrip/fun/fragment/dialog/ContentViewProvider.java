package com.ctrip.fun.fragment.dialog;

import android.view.View;

/**
 * Checked on the target fragment first, then the activity, then an explicit callback.
 */
public interface ContentViewProvider {

	/**
	 * Allow to add user-defined DialogFragment content View instead of
	 * extending CtripCustomerDialogFragment
	 */
	public View provideView(String tag);
}
