package com.ctrip.fun.util;

import static com.ctrip.fun.h5.H5Pages.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.plugin.H5GolfPlugin;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.activities.UserInfoActivity;

import ctrip.business.user.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A golfer's community profile, opened from a ranking page (Golf_a.goToPersonalCenter). */
@RunWith(GolfTestRunner.class)
public class UmengUserManagerTest {

	@Test
	public void profileOpensWithTheGolfersDetails() throws Exception {
		UserInfoResponse me = Screens.signIn();
		H5Container page = openPage("golfRankingList");
		H5GolfPlugin golf = (H5GolfPlugin) shadowOf(page.mWebView).getJavascriptInterface(H5GolfPlugin.TAG);
		golf.goToPersonalCenter("{\"userId\":\"" + me.extId + "\"}");
		Intent open = started(page);
		assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(me.umNickName, ((CommUser) open.getSerializableExtra("user")).name);
		assertEquals(String.valueOf(me.extId), open.getStringExtra("TAG_IM_USER"));
		assertFalse(open.getBooleanExtra("isSelf", true));

		Activity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().visible().get();
		final List<String>[] texts = new List[1];
		assertTrue(AppDriver.idleUntil(() -> (texts[0] = AppDriver.texts(profile.getWindow().getDecorView())).contains("性别"), 10000));
		assertEquals("男", texts[0].get(texts[0].indexOf("性别") + 1));
		assertFalse("another's view shows no phone", texts[0].contains("电话"));
	}

	@Test
	public void unknownGolferIsToldNotOpened() throws Exception {
		Screens.signIn();
		H5Container page = openPage("golfRankingList");
		H5GolfPlugin golf = (H5GolfPlugin) shadowOf(page.mWebView).getJavascriptInterface(H5GolfPlugin.TAG);
		golf.goToPersonalCenter("{\"userId\":\"999999999\"}");
		assertTrue(AppDriver.idleUntil(() -> dialogTexts(page).contains("网络链接失败，请重试！"), 10000));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	private static List<String> dialogTexts(FragmentActivity activity) {
		List<String> texts = new ArrayList<String>();
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && f.getView() != null) {
				texts.addAll(AppDriver.texts(f.getView()));
			}
		}
		return texts;
	}

	private static Intent started(Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		AppDriver.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
		return next[0];
	}
}
