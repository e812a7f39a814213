/*
 * Runnable that shows its message as a toast using the application context, meant to be posted to
 * the UI thread.
 */
package com.ctrip.fun.h5.activity;

import android.widget.Toast;

import com.ctrip.fun.BaseApplication;

class ToastRunnable implements Runnable{
	private final String message;
	ToastRunnable(String message){
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(BaseApplication.getInstance(), message, 200).show();
	}
}
