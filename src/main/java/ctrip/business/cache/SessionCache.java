/*
 * Session-wide singleton cache for the user's info, login state and app configuration, kept in the
 * synchronized map inherited from BasicRepertoryCache. The constructor starts the session as
 * LogOUT. The typed getters share one pattern: they create a default when the key is missing, and
 * replace a stored null or wrong-typed value with a fresh instance, so they never return null.
 * updateUserInfoResponse updates memory at once and persists through LocalStore on a new thread.
 */
package ctrip.business.cache;

import ctrip.business.other.AppConfigResponse;
import ctrip.business.storage.LocalStore;
import ctrip.business.user.UserInfoResponse;

/**
 * <实现单例模式的缓存>
 */
public class SessionCache extends BasicRepertoryCache<SessionCache.SessionCacheEnum> {

	private static SessionCache instance = new SessionCache();

	public enum SessionCacheEnum {
		userActionList, addressList, personList, userInfoModel, userUnReadInfoModel, isUseridRegisted, loginStatusEnum, appConfig
	}
	private SessionCache(){
		put(SessionCacheEnum.loginStatusEnum, LoginStatusEnum.LogOUT);
	}

	public static SessionCache getInstance() {
		return instance;
	}

	/**
	 * 获取用户信息，注意从BasicRepertoryCache中获取userInfoModel，若没有则new一个UserInfoResponse实例
	 * @return （1）有，则返回获取的数据 （2）无，则返回new的数据
	 */
	public UserInfoResponse getUserInfoResponse() {
		if (!instance.contains(SessionCacheEnum.userInfoModel)) {
			instance.put(SessionCacheEnum.userInfoModel, new UserInfoResponse());
		}
		UserInfoResponse  userInfoResponse;
		Object obj = instance.get(SessionCacheEnum.userInfoModel);
		userInfoResponse =new UserInfoResponse();
		if (obj!=null&&obj instanceof UserInfoResponse) {
			userInfoResponse = (UserInfoResponse) obj;
		}else {
			instance.put(SessionCacheEnum.userInfoModel, userInfoResponse);
		}
		return userInfoResponse;
	}

	/**
	 * 更新用户信息
	 * @param response 用户信息
	 */
	public void updateUserInfoResponse(UserInfoResponse response){
		instance.put(SessionCacheEnum.userInfoModel, response);
		// Each call starts its own thread, so two quick updates may reach LocalStore in either
		// order, while the in-memory value is already the latest.
		updateUserInfoInDb(response);
	}
	/**
	 * 在后台线程中保存用户信息
	 * @param userInfo 用户信息
	 */
	public void updateUserInfoInDb(UserInfoResponse userInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LocalStore.saveNewUserInfo(userInfo);
			}
		}).start();
	}

	public LoginStatusEnum getLoginStatus() {
		if (!instance.contains(SessionCacheEnum.loginStatusEnum)) {
			instance.put(SessionCacheEnum.loginStatusEnum, LoginStatusEnum.LogOUT);
		}
		Object obj = instance.get(SessionCacheEnum.loginStatusEnum);
		// Anything other than a LoginStatusEnum, including null, is reset to LogOUT and stored
		// back.
		LoginStatusEnum loginStatus = LoginStatusEnum.LogOUT;
		if (obj!=null&&obj instanceof LoginStatusEnum) {
			loginStatus = (LoginStatusEnum) obj;
		}else {
			instance.put(SessionCacheEnum.loginStatusEnum, loginStatus);
		}
		return loginStatus;
	}

	/**
	 * 是否未以会员身份登录
	 */
	public boolean isNotLogin(){
		// Compares the raw cached value, so a missing entry or null counts as not logged in;
		// NonMemberLogin and ThirdPartyLogin also return true.
		return getInstance().get(SessionCacheEnum.loginStatusEnum) != LoginStatusEnum.MemberLogin;
	}

	public enum LoginStatusEnum {
		/**
		 * 登录中
		 */
		Logging,
		/**
		 * 会员已登录
		 */
		MemberLogin,
		/**
		 * 非会员已登录
		 */
		NonMemberLogin,
		/**
		 * 注销
		 */
		LogOUT,
		/**
		 * 三方登录
		 */
		ThirdPartyLogin;
	}

	public AppConfigResponse getAppConfig() {
		if (!instance.contains(SessionCacheEnum.appConfig)) {
		    instance.put(SessionCacheEnum.appConfig, new AppConfigResponse());
		}
		AppConfigResponse appConfigResponse;
		Object obj = instance.get(SessionCacheEnum.appConfig);
		appConfigResponse = new AppConfigResponse();
		if (obj!=null&&obj instanceof AppConfigResponse) {
			appConfigResponse = (AppConfigResponse) obj;
		}else {
		    instance.put(SessionCacheEnum.appConfig, appConfigResponse);
		}
		return appConfigResponse;
	}

	public void setAppConfig(AppConfigResponse config) {
		// A null config is ignored, and getAppConfig keeps returning the previous value.
		if(config!=null){
		    instance.put(SessionCacheEnum.appConfig, config);
		}
	}
	
}
