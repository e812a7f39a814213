/*
 * Opens a page, calls the util plugin's callSystemShare with SHARE, taps one target in the share
 * dialog found under ShareDialogHelper.TAG, and checks the intent or toast that follows. SMS goes
 * out as a VIEW intent of the mms-sms type with the text as sms_body. Mail goes through a chooser
 * wrapping a SENDTO to "mailto:" with the title as subject and the text as body. Both WeChat
 * targets only show a toast and start nothing.
 */
package com.ctrip.fun.share;

import static com.ctrip.fun.h5.H5Pages.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.h5.activity.H5Container;
import com.garnemex.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The share dialog a web page opens (Util_a.callSystemShare): SMS, mail, and WeChat, which this device lacks. */
@RunWith(GolfTestRunner.class)
public class ShareDialogFragmentTest {

	/**
	 * The title becomes the mail subject, and the text becomes both the SMS body and the mail
	 * text.
	 */
	private static final String SHARE = "{\"title\":\"滨江球场\",\"text\":\"一起来打球 18洞\",\"linkUrl\":\"http://www.golfshare.example/c/101\"}";

	@Test
	public void shareGoesOutBySmsAndMail() throws Exception {
		H5Container page = openPage("golfcourse");
		page.h5UtilPlugin.callSystemShare(SHARE);
		Screens.tap(dialog(page).getView().findViewById(R.id.ic_share_message));
		Intent sms = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("一起来打球 18洞", sms.getStringExtra("sms_body"));
		// The dialog is removed once a target is used, so each later callSystemShare must open a
		// fresh one.
		assertNull("closed after sharing", page.getSupportFragmentManager().findFragmentByTag(ShareDialogHelper.TAG));

		page.h5UtilPlugin.callSystemShare(SHARE);
		Screens.tap(dialog(page).getView().findViewById(R.id.ic_share_mail));
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real mail intent as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("滨江球场", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("一起来打球 18洞", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void weixinMissingIsToldAndNothingSent() throws Exception {
		H5Container page = openPage("golfcourse");
		page.h5UtilPlugin.callSystemShare(SHARE);
		Screens.tap(dialog(page).getView().findViewById(R.id.ic_share_weisin));
		assertEquals("您还没有安装微信", toast());
		assertNull(shadowOf(page).getNextStartedActivity());

		// Resetting the toasts keeps the second check from reading the first toast.
		ShadowToast.reset();
		page.h5UtilPlugin.callSystemShare(SHARE);
		Screens.tap(dialog(page).getView().findViewById(R.id.ic_share_weisinfriend));
		assertEquals("您还没有安装微信", toast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	private static ShareDialogFragment dialog(H5Container page) throws Exception {
		// idleUntil runs the app until the dialog's tag is found, bounded by its 5000 argument,
		// because the dialog is committed asynchronously.
		AppDriver.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag(ShareDialogHelper.TAG) != null, 5000);
		return (ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag(ShareDialogHelper.TAG);
	}

	private static String toast() throws Exception {
		AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000);
		// The message is read from toast_message in the toast's own view, as the toast uses a
		// custom layout.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
	}
}
