/*
 * Hides or shows the soft keyboard for an EditText through the system InputMethodManager, handing
 * it an IMMResult that collects the reported outcome. Showing checks that outcome again 500 ms
 * later and forces the keyboard up by toggling when the result is neither shown nor
 * unchanged-shown.
 */
package com.ctrip.fun.manager;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ctrip.fun.BaseApplication;

public class InputMethodHelper {

	public static void hideSoftInput(final EditText editText) {
		final InputMethodManager imm = (InputMethodManager) BaseApplication
				.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		IMMResult resultReceiver = new IMMResult();
		// With a null EditText, no hide request is sent.
		if (editText != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0,
					resultReceiver);
		}
	}

	public static void showSoftInput(final EditText editText) {

		final InputMethodManager imm = (InputMethodManager) BaseApplication
				.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		final IMMResult resultReceiver = new IMMResult();

		imm.showSoftInput(editText, 0, resultReceiver);

		// after a delay, force the keyboard via toggle if the result
		// reported by showSoftInput() is not one of the accepted ones
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This is still -1 if no result has arrived within 500 ms, and that case also
				// leads to the forced toggle.
				int result = resultReceiver.getResultCode();
				if (result == InputMethodManager.RESULT_UNCHANGED_SHOWN
						|| result == InputMethodManager.RESULT_SHOWN) {
				} else {
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}, 500);
		// Focus is requested right after the show call, before the delayed check runs.
		editText.requestFocus();
	}
}
