/*
 * Runs startup work once on a background thread: unpacks the bundled web app unless a saved flag
 * is T, starts the boot service with AppState's screen size, and requests a login when auto-login
 * is T, passing the Handler given at construction to both sender calls.
 */
package com.ctrip.fun.controller;

import android.os.Handler;
import android.os.Looper;

import com.ctrip.fun.h5.activity.H5PackageUpdater;

import ctrip.business.storage.UserInfoDao;
import ctrip.sender.system.LoadSender;

public class BootupThread extends Thread {
	private Handler handler;
	private String ticket;
	private String sessionKey;

	public BootupThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Gives this thread a Looper for the sender calls; it is quit at the end of run.
		Looper.prepare();
		if (!"T".equals(UserInfoDao.getUserSetting(UserInfoDao.h5CopyToDataSuccessKey))) {
			H5PackageUpdater.getInstance().unpackBundledWebApp();
		}
		LoadSender.getInstance().startGolfBootupService(handler,AppState.getScreenHeight(),AppState.getScreenWidth());
		if("T".equals(UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey))){
		 LoadSender.getInstance().sendGetLogin(handler);
		}
		Looper.myLooper().quit();
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
