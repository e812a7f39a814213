/*
 * Runs the process-wide start-up once per process, then serves as a static holder reached through
 * getInstance(). onCreate sets the instance first and hands the application to BusinessController.
 * It starts crash reporting and applies any saved test server before the request manager is set
 * up. It then opens the database and seeds the BusinessController attributes that requests read
 * later: device id, version, client id and push token. Last it builds the shared font, the
 * community and share objects and a ListenerHub listener. The remaining methods wrap session work:
 * the RongYun token and the user info are fetched asynchronously and written into
 * BusinessController or SessionCache from their callbacks, and onLogout undoes the score service
 * and the token.
 */
package com.ctrip.fun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.fragment.EnvTestFragment;
import com.ctrip.fun.util.ImageLoaderConfig;
import com.ctrip.fun.util.ScoreDetailService;
import com.ctrip.fun.util.UmengUserManager;
import com.umeng.a_2;
import com.umeng.comm.ui.presenter2.al;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.message.PushAgent;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.crashlog.CrashReporter;
import ctrip.business.other.RongYunTokenResponse;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.sender.http.VolleyRequestManager;
import ctrip.sender.system.LoadSender;
import ctrip.viewcache.city.DbInitializer;
import ctrip.viewcache.city.ListenerHub;

/**
 * The app's Application: does the start-up every screen relies on and holds the app-wide state
 * (current activity, font, community helpers).
 */
public class BaseApplication extends Application {

	private static final String FONT_ASSET = "fonts/pingfangregular.ttf";
	private static final String COMMUNE_OUTDATE_TIME_KEY = "COMMUNE_OUTDATE_TIME";

	/**
	 * Set in onCreate; code that calls getInstance() before the Application is created gets null.
	 */
	private static BaseApplication instance;

	/** Set once the first deep link has been handled. */
	public boolean urlJumped = false;

	/**
	 * Holds the last CtripBaseActivity to reach onResume; nothing in this class clears it.
	 */
	private Activity currentActivity;
	private Typeface typeface;
	private al communityHelper;
	private a_2 shareListener;
	private com.umeng.b umengListener;
	private String pushUrl;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so anything called further down that uses getInstance() already sees
		// this object.
		instance = this;
		BusinessController.setApplication(this);
		CrashReporter.getInstance().init(this, "/Golf/");
		// Runs before VolleyRequestManager.init, so a saved server URL is already in IpConstant
		// when the request manager is set up.
		loadEnvironment();
		DbInitializer.initDb();
		BusinessController.setAttribute(CacheKeyEnum.uuid, AppState.getDeviceId2());
		BusinessController.setAttribute(CacheKeyEnum.user_version, AppState.getAppVersionName());
		BusinessController.setAttribute(CacheKeyEnum.client_id, UserInfoDao.getUserSetting(UserInfoDao.clientIdKey));
		BusinessController.setAttribute(CacheKeyEnum.umDeviceToken, PushAgent.getInstance(this).getRegistrationId());
		VolleyRequestManager.init(this);
		CookieSyncManager.createInstance(this);
		ImageLoaderConfig.initImageLoader(this);
		AppState.updateScreenSize();
		// Loaded from assets once and shared: the same Typeface goes to LoadSender and is handed
		// out by getTypeface().
		typeface = Typeface.createFromAsset(getAssets(), FONT_ASSET);
		LoadSender.getInstance().setFontTypeface(typeface);
		communityHelper = new al(this, null);
		shareListener = new a_2();
		umengListener = new com.umeng.b();
		// Only the event data "personalinfo" is acted on, and the sender is then cast to
		// FragmentActivity, so that event must be raised by one.
		ListenerHub.getInstance().setListener(new ListenerHub.Listener() {
			@Override
			public void onEvent(Object sender, String eventName, String data) {
				if ("personalinfo".equals(data)) {
					GolfHomeActivity.openPersonalInfo((FragmentActivity) sender, true);
				}
			}
		});
	}

	/**
	 * The server chosen on the environment screen (EnvTestFragment) applies from the next start.
	 */
	private void loadEnvironment() {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		String url = preference.getString(EnvTestFragment.KEY_CONSTANT_URL_NAME, "");
		// An empty or missing URL leaves the built-in server untouched, and the test flag is read
		// only when a URL was saved; a stored env of 0 means not test, any other int means test.
		if (!TextUtils.isEmpty(url)) {
			IpConstant.setUrl(url);
			NetworkConfig.testEnv = preference.getInt(EnvTestFragment.KEY_CONSTANT_ENV_NAME, 0) != 0;
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public FragmentActivity getFragmentActivity() {
		// Returns null when no activity has resumed yet or the current one is not a
		// FragmentActivity.
		return currentActivity instanceof FragmentActivity ? (FragmentActivity) currentActivity : null;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public al getCommunityHelper() {
		return communityHelper;
	}

	public a_2 getShareListener() {
		return shareListener;
	}

	public com.umeng.b getUmengListener() {
		return umengListener;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	/**
	 * Returns null when no date has been stored yet.
	 */
	public String getCommuneOutdateTime() {
		return PreferenceManager.getDefaultSharedPreferences(this).getString(COMMUNE_OUTDATE_TIME_KEY, null);
	}

	public void setCommuneOutdateTime(String date) {
		// commit() writes synchronously, so the value is stored by the time this returns.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString(COMMUNE_OUTDATE_TIME_KEY, date).commit();
	}

	/**
	 * Starts the service that uploads the scores kept while offline; it works only while a user is
	 * signed in.
	 */
	public void uploadPendingScores() {
		startService(new Intent(this, ScoreDetailService.class));
	}

	public void onLogout() {
		// Stops the offline score upload and drops the cached RongYun token, so the next user has
		// to obtain a new one through requestRongYunToken.
		stopService(new Intent(this, ScoreDetailService.class));
		BusinessController.removeAttribute(CacheKeyEnum.rongYunToken);
	}

	/**
	 * Asynchronous: the token reaches BusinessController only when onSuccess gets a non-null
	 * response; a failure is only logged and leaves any earlier token in place.
	 */
	public void requestRongYunToken(String token, boolean refresh) {
		ModuleManager.getGolfSender().sendGetRongYunToken(new IHttpSenderCallBack<RongYunTokenResponse>() {
			@Override
			public void onSuccess(RongYunTokenResponse response) {
				if (response != null) {
					BusinessController.setAttribute(CacheKeyEnum.rongYunToken, response.body);
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				LogUtil.e("rongyun," + errorResponseModel.message);
			}
		}, token, refresh);
	}

	/**
	 * Reloads the signed-in user from the server into the session and the local store, and with
	 * syncUmeng passes the new profile on to the community.
	 */
	public void fetchUserInfo(final boolean syncUmeng) {
		// The current token is captured before the request so it can be put back if the server's
		// answer leaves it empty.
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetUserInfo(new IHttpSenderCallBack<UserInfoResponse>() {
			@Override
			public void onSuccess(UserInfoResponse response) {
				if (response != null) {
					// Example: a response whose token is "" gets the captured token back, so the
					// session stays signed in after the refresh.
					if (TextUtils.isEmpty(response.token)) {
						response.token = token;
					}
					// The session copy is replaced first and the database row updated next, so
					// both hold the same refreshed user.
					SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, response);
					SessionCache.getInstance().updateUserInfoInDb(response);
					if (syncUmeng) {
						syncUmengUser(response, false);
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				LogUtil.d("fetch user info fail:" + errorResponseModel.code);
			}
		}, token, "120*120");
	}

	/**
	 * Updates the community profile from the app's user.
	 */
	public void syncUmengUser(UserInfoResponse userInfo, boolean isCreate) {
		// isCreate is only passed on to buildCommUser; the callback merely logs the error code, so
		// a failed sync is not retried here.
		CommUser user = UmengUserManager.buildCommUser(userInfo, isCreate);
		communityHelper.a(user, new al.a() {
			@Override
			public void a(int errCode, String errMsg, CommUser user) {
				LogUtil.d("umeng--------sync user--->" + errCode);
			}
		});
	}
}
