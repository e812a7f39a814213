/*
 * Creates fresh users for tests through the app's own golf sender, against the local GolfServer.
 * register runs three requests in a fixed order: request a verify code, validate the phone with
 * the code GolfServer issued, then register. signInNew also stores the session and login the way
 * the app does.
 */
package com.ctrip.fun;

import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.server.GolfServer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.user.model.UserRegisterExtendModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** Users of their own for the tests that change what a user has (the stand-in keeps its data for the whole run). */
public final class Accounts {

	public static final String PASSWORD = "golf456";
	/**
	 * The seed is the clock in microseconds mod 90,000,000, so separate runs begin at different
	 * numbers and calls within one run never repeat.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() / 1000 % 90000000);

	private Accounts() {
	}

	/** A phone number no user has yet. */
	public static String newPhone() {
		// The counter mod 100,000,000, padded to 8 digits, follows "139". For example, 1234 gives
		// "13900001234", which is always 11 digits.
		return "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000);
	}

	/** Registers a new user with the code the stand-in issued, through the app's sender, without signing in. */
	public static UserInfoResponse register(final String phone) throws Exception {
		// The code has to be requested first, because issuedCode can only return a code GolfServer
		// has already issued for this phone.
		Screens.fetch(new Screens.Request<UserVerifyResponse>() {
			public void send(IHttpSenderCallBack<UserVerifyResponse> callback) {
				ModuleManager.getGolfSender().sendGetVerifyCode(callback, phone, 1);
			}
		});
		final String code = GolfServer.running().issuedCode(phone);
		Screens.fetch(new Screens.Request<UserVerifyResponse>() {
			public void send(IHttpSenderCallBack<UserVerifyResponse> callback) {
				ModuleManager.getGolfSender().sendGetValidatePhone(callback, phone, code, 1);
			}
		});
		// Registration comes last, after the phone has passed validation with that code.
		return Screens.fetch(new Screens.Request<UserInfoResponse>() {
			public void send(IHttpSenderCallBack<UserInfoResponse> callback) {
				ModuleManager.getGolfSender().sendGetRegister(callback, phone, PASSWORD, "", "", "", "", "", "", 1, "", "golf",
						new ArrayList<UserRegisterExtendModel>());
			}
		});
	}

	/** A new user, signed in and kept as the password login screen keeps it. */
	public static UserInfoResponse signInNew() throws Exception {
		String phone = newPhone();
		UserInfoResponse user = register(phone);
		// The session is saved before the member info, in the same order the demo login in
		// Screens.signIn uses.
		UiUtil.saveUserSession(user);
		LoginHelper.saveMemberInfo(phone, PASSWORD);
		return user;
	}
}
