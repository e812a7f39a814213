/*
 * Captures the result code that the input method service reports, and keeps -1 until a result
 * arrives.
 */
package com.ctrip.fun.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

public class IMMResult extends ResultReceiver {
	public int resultCode = -1;

	public IMMResult() {
		super(null);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}

}
