/*
 * Launches the login screen and saves account settings after a login. ensureLoggedIn first checks
 * the session status and auto-login progress, then builds a login model and calls
 * startLoginForResult. startLoginForResult serializes the model's builder into the intent extras
 * and starts LoginActivity, so the request code comes back to the caller's result handling.
 * buildTokenInvalidDialog shows a dialog for an expired token. saveMemberInfo and saveNumberInfo
 * write the login flags and account identifiers through UserInfoDao.
 */
package com.ctrip.fun.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.login.LoginState;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.garnemex.golf.R;

import com.ctrip.fun.util.AliveCheck;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.SessionCache;
import ctrip.business.util.EncryptUtil;
import ctrip.business.util.LogUtil;

public class LoginHelper {

	public static final String NO_MEMBER_ERROR = "no member error";
	public static final String NAME_PASSWORD_ERROR = "name or password error";
	public static final String LOST_PASSWORD_ERROR = "lost password";
	public static final String NET_NOT_AVAILABLE = "net_notavailable";

	/**
	 * Request codes handed to startActivityForResult; REQUEST_LOGIN is the code used by startLogin
	 * and ensureLoggedIn.
	 */
	public static final int REQUEST_LOGIN = 0x4001;
	public static final int REQUEST_REGISTER = 0x4002;

	public static final int REQUEST_CODE_4008 = 0x4008;

	public static final int REQUEST_CODE_4003 = 0x4003;
	public static final int REQUEST_CODE_4004 = 0x4004;
	public static final int REQUEST_CODE_4005 = 0x4005;
	public static final int REQUEST_CODE_4006 = 0x4006;
	public static final int REQUEST_CODE_4007 = 0x4007;
	public static final int REQUEST_CODE_4009 = 0x4009;

	public static final int REQUEST_CODE_4010 = 0x4010;

	/**
	 * Extras key under which the serialized CtripLoginModel builder is sent to LoginActivity.
	 */
	public static final String LOGIN_MODEL_BUNDLE_KEY = "LoginModelBuilder";

	public static final int LOGIN_TYPE_1 = 1;
	public static final int LOGIN_TYPE_2 = 2;
	public static final int LOGIN_TYPE_3 = 3;
	public static final int LOGIN_TYPE_4 = 4;

	public static final int RESULT_TYPE_1 = 1;
	public static final int RESULT_TYPE_2 = 2;
	public static final int RESULT_TYPE_3 = 3;

	public static final String USERNAME_LOG_PREFIX = "username ";
	public static final String PASSWORD_LOG_PREFIX = "password ";
	public static final String REGISTER_RESULT_PREFIX = "register result ";
	public static final String MEMBER_RESULT_PREFIX = "member result ";
	public static final String NO_MEMBER_RESULT_PREFIX = "no member result ";

	public static final String LOGIN_FRAGMENT_TAG = "login fragment tag";
	public static final String LOGIN_CALLBACK_TAG = "login callback tag";

	public static final String AUTO_LOGIN_PROCESS = "auto_login_process";

	public interface LoginCallback {
		public void onLoginSuccess();

		public void onLoginFailure();
	}

	/**
	 * ensureLoggedIn calls this only when the session status is already MemberLogin.
	 */
	public interface LoginStatusListener {
		public void onLoginRequired();
	}

	private static int loginAttempts = 0;

	/**
	 * Token超时对话框
	 * 
	 * @param activity
	 */
	public static CtripBaseDialogFragment buildTokenInvalidDialog(
			CtripBaseActivity activity) {
		// This stays null when the activity is dead, so callers get null and no dialog is shown.
		CtripBaseDialogFragment baseDialogFragment = null;
		if (!AliveCheck.isAnyDead(activity)) {

			String errorInfo = activity.getResources().getString(
					R.string.token_invalid);
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.EXCUTE, "COMMON_LOGIN_AND_TO_HOMEl");
			builder.setDialogContext(errorInfo);
			builder.setBackable(true);
			builder.setPostiveText("去登录");
			builder.setNegativeText("取消");
			CtripDialogExchangeModel tokenModel = builder.creat();
			baseDialogFragment = DialogManager.showDialogFragment(
					activity.getSupportFragmentManager(), tokenModel, null,
					activity);
		}
		return baseDialogFragment;
	}

	// 先判断登录状态，没有登录就拉登录界面
	public static void ensureLoggedIn(CtripBaseActivity activiy,
			Fragment fragment, String sourceId, LoginStatusListener l) {
		// An existing member login ends the method here: the listener is called and no login
		// screen opens.
		if (SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin) {
			l.onLoginRequired();
			return;
		}
		// While auto-login is still running, a progress dialog that cannot be cancelled, tagged
		// AUTO_LOGIN_PROCESS, is shown with the fragment attached, and no login screen is opened.
		if (!LoginState.isAutoLoginFinished()) {
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.PROGRESS, AUTO_LOGIN_PROCESS);
			builder.setBussinessCancleable(false).setDialogContext(
					BaseApplication.getInstance().getResources()
							.getString(R.string.logining));
			DialogManager
					.showDialogFragment(
							activiy.getSupportFragmentManager(),
							builder.creat(),
							fragment,
							null);
			return;
		}
		// A finishing activity does not launch the login screen.
		if (activiy == null || activiy.isFinishing()) {
			return;
		}
		// This uses login type 3 with the member option hidden; the result returns to the activity
		// as REQUEST_LOGIN, not to the fragment.
		CtripLoginModel.LoginModelBuilder loginBuild = new CtripLoginModel.LoginModelBuilder(
				LoginHelper.LOGIN_TYPE_3, sourceId);
		loginBuild.setShowMemberOrNot(false);
		CtripLoginModel loginModel = loginBuild.creat();

		startLoginForResult(loginModel, activiy, LoginHelper.REQUEST_LOGIN);
	}

	public static void startLogin(CtripLoginModel loginModel, Activity atv) {
		startLoginForResult(loginModel, atv, REQUEST_LOGIN);
	}

	public static void startLogin(CtripLoginModel loginModel, Fragment frag) {
		startLoginForResult(loginModel, frag, REQUEST_LOGIN);
	}

	public static void startLoginForResult(CtripLoginModel loginModel,
			Activity activity, int requect) {
		// A null model or a null activity makes the call do nothing.
		if ((loginModel == null) || (activity == null))
			return;
		Intent i = new Intent(BaseApplication.getInstance(), LoginActivity.class);

		Bundle b = new Bundle();
		// Only the model's builder goes into the bundle, so it has to be Serializable for
		// putSerializable.
		b.putSerializable(LOGIN_MODEL_BUNDLE_KEY, loginModel.builder);
		i.putExtras(b);
		activity.startActivityForResult(i, requect);

	}

	public static void startLoginForResult(CtripLoginModel loginModel,
			Fragment fragment, int requect) {

		// A fragment with no activity makes the call do nothing; otherwise the result is delivered
		// to the fragment's own onActivityResult.
		if ((loginModel == null) || (fragment.getActivity() == null))
			return;
		Intent i = new Intent(BaseApplication.getInstance(), LoginActivity.class);

		Bundle b = new Bundle();
		b.putSerializable(LOGIN_MODEL_BUNDLE_KEY, loginModel.builder);
		i.putExtras(b);
		fragment.startActivityForResult(i, requect);

	}

	/**
	 * memberId is written as both the account name and the user id. A non-empty uid is encrypted
	 * into the password setting and turns remember-password on; otherwise remember-password is set
	 * to F. Auto-login and remember-user-id are set to T in every case.
	 */
	public static void saveMemberInfo(String memberId, String uid) {
		UserInfoDao.setUserSetting(UserInfoDao.userAccountNameKey, memberId);
		UserInfoDao.setUserSetting(UserInfoDao.userIdKey, memberId);
		if (!TextUtils.isEmpty(uid)) {
			try {
				UserInfoDao.setUserSetting(UserInfoDao.userPwdKey,
						EncryptUtil.encrypt(uid));
			} catch (Exception e) {
				// A failed encryption is only logged, and remember-password is still set to T
				// below because uid is non-empty.
				LogUtil.d("登录加密UID和密码出错", e);
			}
		}
		// 设置自动登录为true
		UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "T");

		// 设置记住密码
		if (!TextUtils.isEmpty(uid)) {
			UserInfoDao.setUserSetting(UserInfoDao.saveUserPwdKey, "T");
		} else {
			UserInfoDao.setUserSetting(UserInfoDao.saveUserPwdKey, "F");
		}
		// 设置记住UserId为true
		UserInfoDao.setUserSetting(UserInfoDao.saveUserIdKey, "T");
	}

	/**
	 * Sets the same flags as a member save with an empty uid: remember-password is F, auto-login
	 * and remember-user-id are T, and the mobile number serves as both account name and user id.
	 */
	public static void saveNumberInfo(String mobileNumber) {
		UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "T");
		UserInfoDao.setUserSetting(UserInfoDao.saveUserPwdKey, "F");
		UserInfoDao.setUserSetting(UserInfoDao.userAccountNameKey, mobileNumber);
		UserInfoDao.setUserSetting(UserInfoDao.userIdKey, mobileNumber);
		UserInfoDao.setUserSetting(UserInfoDao.saveUserIdKey, "T");
	}
}
