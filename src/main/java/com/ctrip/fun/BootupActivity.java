/*
 * Exits at once when reopened only to end the app; otherwise it records whether auto-login still
 * has to finish and starts BootupThread, whose messages come back to bootHandler. The home page is
 * then started on top of this activity, and any deep link in the launch intent is opened after it.
 */
package com.ctrip.fun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.controller.BootupThread;
import com.ctrip.fun.login.LoginState;
import com.ctrip.fun.util.UrlJumper;

import ctrip.business.storage.UserInfoDao;

/**
 * The launcher. It starts the boot refresh (version, city lists, app config, auto-login), opens
 * the home page and any deep link, and stays at the bottom of the task: quit() brings it back
 * with EXIT_APP, which ends the app.
 */
public class BootupActivity extends CtripBaseActivity {

	public static final String EXIT_APP = "EXIT_APP";

	/**
	 * Created on the main thread, so BootupThread's messages are handled on the UI thread, where
	 * the broadcast and the service start happen.
	 */
	private Handler bootHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 29:
				// A newer version is cached in ApplicationCache; the home page offers it.
				sendBroadcast(new Intent(GolfHomeActivity.ACTION_SETTINGS_VERSION));
				break;
			// Both 4 and 4100 end the auto-login wait; only 4 also starts the pending score
			// upload.
			case 4:
				LoginState.setAutoLoginFinished(true);
				BaseApplication.getInstance().uploadPendingScores();
				break;
			case 4100:
				LoginState.setAutoLoginFinished(true);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When quit() brings the launcher back as a new instance, it closes at once without
		// starting another boot.
		if (getIntent().getBooleanExtra(EXIT_APP, false)) {
			finish();
			return;
		}
		// LoadSender answers 4 or 4100 only when it sends the saved login.
		LoginState.setAutoLoginFinished(!hasSavedLogin());
		new BootupThread(bootHandler).start();
		startActivity(new Intent(this, GolfHomeActivity.class));
		if (getIntent().getData() != null) {
			UrlJumper.jumpTo(this, getIntent());
		}
	}

	private static boolean hasSavedLogin() {
		return "T".equals(UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey))
				&& "T".equals(UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey))
				&& !TextUtils.isEmpty(UserInfoDao.getUserSetting(UserInfoDao.userIdKey))
				&& !TextUtils.isEmpty(UserInfoDao.getUserSetting(UserInfoDao.userPwdKey));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// quit() reaches this path when the launcher is still at the bottom of the task and the
		// single-top flag delivers the intent here.
		if (intent.getBooleanExtra(EXIT_APP, false)) {
			finish();
		}
	}
}
