/*
 * Logs a test account in so that an InterfaceTestActivity can then run a request that needs a
 * token. The activity calls needLogin, which checks the shared static token, and calls login when
 * the token is missing. sendLoginRequest gathers app and device details and sends them with the
 * stored credentials. Its callback hands the reply back through the activity's ResponseListener
 * under stage RESULT_USER_INFO, where the activity saves the token and then calls action.
 */
package com.ctrip.fun.testcase;

import com.ctrip.fun.controller.AppState;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 登录通用action
 */
public class BaseLoginAction implements PersonAction {

	/**
	 * Instances travel as a Serializable Intent extra, so every field must stay serializable.
	 */
	private static final long serialVersionUID = 1L;
	protected String userName;
	protected String password;

	public BaseLoginAction(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Does nothing here; subclasses override it with the request that needs the token.
	 */
	@Override
	public void action(final InterfaceTestActivity activity) throws Exception {
	}

	@Override
	public boolean needLogin() {
		// The token counts as absent when it is null, empty or the literal text "null", and any of
		// these forces a new login.
		return LoginConstants.loginToken == null
				|| "null".equals(LoginConstants.loginToken)
				|| "".equals(LoginConstants.loginToken);
	}

	@Override
	public void login(final InterfaceTestActivity activity) throws Exception {
		sendLoginRequest(activity);
	}

	/**
	 * 发送登录请求
	 * 
	 * @param activity
	 */
	private void sendLoginRequest(final InterfaceTestActivity activity) {
		IHttpSenderCallBack call = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object obj) {
				UserInfoResponse response = (UserInfoResponse) obj;
				handleUserInfo(response);
			}

			public void handleUserInfo(UserInfoResponse response) {
				activity.getResponseListener().handleResult(
						LoginConstants.RESULT_USER_INFO, response);
			}

			@Override
			public void onFail(ErrorResponseModel errorInfo) {
				activity.getResponseListener().handleError(
						LoginConstants.RESULT_USER_INFO, errorInfo);
			}
		};
		
		String version = AppState.getAppVersionName();
		String deviceId = AppState.getDeviceId2();
		String osVerion = StringUtil.getOsVersion();
		String deviceInfor = ctrip.business.controller.AppInfo.deviceInfo;
		String deviceToken = BusinessController
				.getAttribute(CacheKeyEnum.umDeviceToken);
		// A missing push device token is sent as an empty string rather than null.
		String umDeviceToken = deviceToken == null ? ""
				: String.valueOf(deviceToken);
		String userImageSize = "120*120";
		ModuleManager.getGolfSender().sendGetLogin(call, userName, password,
				version, 1, deviceId, osVerion, deviceInfor, userImageSize,
				umDeviceToken);
	}

}
