/*
 * Starts the boot activity with a member login saved beforehand and checks how the boot thread's
 * automatic sign-in ends, once with the password the server accepts and once with one it refuses.
 * launch blocks until both the auto-login flag is set and the area 0 city list is filled, so the
 * assertions afterwards see the finished state of both jobs.
 */
package com.ctrip.fun.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.BootupActivity;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.login.LoginState;
import com.ctrip.fun.manager.LoginHelper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ctrip.business.cache.SessionCache;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;

/** The start with a saved login: the boot thread signs the user in from the stored settings while it refreshes. */
@RunWith(GolfTestRunner.class)
public class BootupThreadTest {

	private static void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Only create() is run; the wait below shows that the work started there goes on without
		// the later lifecycle steps.
		Robolectric.buildActivity(BootupActivity.class, launch).create();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both jobs must be done: the sign-in attempt must have finished and the city list
				// for area 0 must be non-empty.
				return LoginState.isAutoLoginFinished() && DestinationDbUtils.getCityListByArea(0).size() > 0;
			}
		});
	}

	@Test
	public void savedLoginSignsInAtStart() throws Exception {
		// Saved before launch so that the boot thread finds it in the stored settings.
		LoginHelper.saveMemberInfo(Screens.PHONE, "golf123");
		launch();
		assertEquals(SessionCache.LoginStatusEnum.MemberLogin, SessionCache.getInstance().getLoginStatus());
		UserInfoResponse session = SessionCache.getInstance().getUserInfoResponse();
		Answer<UserInfoResponse> me = new Answer<UserInfoResponse>();
		// Asks the server for the user behind the session's token; a valid token returns the
		// account whose phone was saved.
		ModuleManager.getGolfSender().sendGetUserInfo(me, session.token, "120*120");
		assertEquals(Screens.PHONE, me.await().mobilePhone);
		// the refresh saved both city lists under their area
		assertNotNull(DestinationDbUtils.getCityByName("曼谷"));
		// The two cities carry different inChina values, which shows that both lists were stored
		// and each kept its own area flag.
		assertEquals(0, DestinationDbUtils.getCityByName("曼谷").inChina);
		assertEquals(1, DestinationDbUtils.getCityByName("上海").inChina);
	}

	@Test
	public void refusedSavedLoginEndsTheWaitSignedOut() throws Exception {
		// The wrong password still has to end the wait through isAutoLoginFinished, or launch
		// would never return.
		LoginHelper.saveMemberInfo(Screens.PHONE, "changed-elsewhere");
		launch();
		assertTrue(LoginState.isAutoLoginFinished());
		// Asserts only that the status is not member login, leaving open which other status the
		// refusal leaves behind.
		assertFalse(SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin);
	}
}
