/*
 * Answers the page's login and session queries from the in-memory session. memberLogin and
 * memberRegister save the callback tag, register this object as the container's
 * memberLoginInterface and start the native login screen, whose result comes back through
 * finishedMemberLogin. memberAutoLogin and initMemberH5Info reply at once, building user-info JSON
 * from SessionCache. The saved tag fields are the state linking a request to its later callback,
 * so a new login request replaces the tag of one still pending.
 */
package com.ctrip.fun.h5.plugin;

import android.os.Build;
import android.webkit.JavascriptInterface;

import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.AppInfo;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.other.model.AppUpdateModel;
import ctrip.business.storage.H5UpdateDao;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class H5UserPlugin extends H5Plugin implements H5Container.MemberLoginCallback {
	public final static String NO_MEMBER = "no member login";
	public final static String NO_MEMBER_ERROR = "no member error";
	/**
	 * Set by memberLogin and memberRegister, and read when finishedMemberLogin replies. A second
	 * login request made before the first completes replaces it.
	 */
	private String memberLoginCallbackTagName;
	private String nonMemberLoginCallbackTagName;
	private String noMemberloginToken;
	private String memberRegisterCallbackTagName;

	public static String TAG = "User_a";
	
	public H5UserPlugin(H5Container h5Container) {
		super(h5Container);
	}
	
	/**
	 * Builds the guest user object. timeout is one year from the current time, as formatted by
	 * DateUtil, and data carries the cached user id and session token. Returns null if any put
	 * fails.
	 */
	private JSONObject  getLoginNonMemberUserInfo(){
		//userInfo {timeout:"",timeby:1,data{UserID:"",Auth:"",IsNonUser:true}}
		
		JSONObject userInfo = new JSONObject();
		try{
			Calendar cal = CtripTime.getCurrentCalendar();
			cal.add(Calendar.YEAR, 1);
			
			String timeOut = DateUtil.getCalendarStrBySimpleDateFormat(cal, 14);
			userInfo.put("timeout", timeOut);
			userInfo.put("timeby", 1);
			JSONObject dataObject = new JSONObject();
			userInfo.put("data", dataObject);
			dataObject.put("UserID", BusinessController.getAttribute(CacheKeyEnum.user_id));
			dataObject.put("Auth",SessionCache.getInstance().getUserInfoResponse().token);
			dataObject.put("IsNonUser", true);
		}catch(JSONException e){
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}
	
	/**
	 * Builds the member user object from the session's user-info response. ExpiredTime is the same
	 * one-year-ahead instant as timeout, in epoch milliseconds as a string. Any JSONException
	 * yields null, which callers pass to the page as is.
	 */
	private JSONObject getLoginUserInfo(){
		//userInfo {timeout:"",timeby:1,data{UserID:"",UserName:"",Mobile:"",Address:"",Birthday:"",Gender:"",Email:"",Auth:"",...}}
		JSONObject userInfo = new JSONObject();
		Calendar cal = CtripTime.getCurrentCalendar();
		cal.add(Calendar.YEAR, 1);
		String timeOut = DateUtil.getCalendarStrBySimpleDateFormat(cal, 14);
		try {
			userInfo.put("timeout", timeOut);
			userInfo.put("timeby", 1);
			JSONObject dataObject = new JSONObject();
			userInfo.put("data", dataObject);
			dataObject.put("UserID", BusinessController.getAttribute(CacheKeyEnum.user_id));
			dataObject.put("UserName",SessionCache.getInstance().getUserInfoResponse().userName);
			dataObject.put("Mobile", SessionCache.getInstance().getUserInfoResponse().mobilePhone);
			dataObject.put("Address", SessionCache.getInstance().getUserInfoResponse().address);
			dataObject.put("Birthday",SessionCache.getInstance().getUserInfoResponse().birth);
			dataObject.put("Gender", SessionCache.getInstance().getUserInfoResponse().gender+"");
			dataObject.put("Email",SessionCache.getInstance().getUserInfoResponse().email);
			dataObject.put("ExpiredTime", cal.getTimeInMillis()+"");
			dataObject.put("IsNonUser", false);
			dataObject.put("Auth",SessionCache.getInstance().getUserInfoResponse().token);
			
			dataObject.put("prePayCardAmount",SessionCache.getInstance().getUserInfoResponse().prePayCardAmount);
			dataObject.put("recommendCode",SessionCache.getInstance().getUserInfoResponse().recommendCode);
			dataObject.put("recommendByCode",SessionCache.getInstance().getUserInfoResponse().recommendByCode);
			dataObject.put("canRecommendCode",SessionCache.getInstance().getUserInfoResponse().canRecommendCode);
			dataObject.put("vipGrade",SessionCache.getInstance().getUserInfoResponse().vipGrade);
			dataObject.put("userGrade",SessionCache.getInstance().getUserInfoResponse().userGrade);
			dataObject.put("workPoint",SessionCache.getInstance().getUserInfoResponse().workPoint);
			dataObject.put("vipGradeAll",SessionCache.getInstance().getUserInfoResponse().vipGradeAll);
			dataObject.put("communeYears",SessionCache.getInstance().getUserInfoResponse().communeYears);
			dataObject.put("communeExpireTime",SessionCache.getInstance().getUserInfoResponse().communeExpireTime);
			dataObject.put("LoginErrMsg","登录成功");
		} catch (JSONException e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}

	@JavascriptInterface
	public void memberLogin(String paramString) {
		LogUtil.d("memberLogin---param:"+paramString);
		final H5URLCommand command = new H5URLCommand(paramString);
		memberLoginCallbackTagName = command.getCallbackTagName();
		// Already a member: reply at once without opening the login screen.
		if(SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin){//已登录状态
			finishedMemberLogin(true);
		}else{//跳转登录页面
			// Must be set before the login screen starts, so the container can route its result to
			// finishedMemberLogin.
			h5Container.memberLoginInterface = this;
			LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), h5Container);
		}
	}

	@Override
	public void finishedMemberLogin(boolean isSucess) {
		if(isSucess){
			callBackToH5(memberLoginCallbackTagName, getLoginUserInfo());
		}else{
			callBackToH5(memberLoginCallbackTagName, null);
		}
	}
	
	@JavascriptInterface
	public void nonMemberLogin(String paramString){
		final H5URLCommand command = new H5URLCommand(paramString);
		nonMemberLoginCallbackTagName = command.getCallbackTagName();
		h5Container.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@JavascriptInterface
	public void memberAutoLogin(String paramString){
		final H5URLCommand command = new H5URLCommand(paramString);
		JSONObject response = null;
		if(SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin){
			response = getLoginUserInfo();
		}
		callBackToH5(command.getCallbackTagName(), response);
	}
	
	@JavascriptInterface
	public void initMemberH5Info(String paramString){
		final H5URLCommand command = new H5URLCommand(paramString);
		String sourceId = AppInfo.sourceId;
		boolean isMember = true;
		// Only LogOUT clears isMember. NonMemberLogin is handled below and also gets the guest
		// object.
		if(SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.LogOUT){
			isMember = false;
		}
		JSONObject userInfo = null;
		boolean resetLogoutFlag = false;
		JSONObject response = new JSONObject();
		// While the logout flag is set, userInfo stays null, and the flag is cleared after the
		// reply is built. So only the first call after a logout hides the user: after a logout,
		// the first reply lacks userInfo and the second carries it.
		if(H5UpdateDao.isUsedToLogout()){//h5不使用当前用户信息
			resetLogoutFlag = true;
		}else{
			if(!isMember || SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.NonMemberLogin){
				userInfo = getLoginNonMemberUserInfo();
			}else{
				userInfo = getLoginUserInfo();
			}
		}
		long timestamp = CtripTime.getCurrentCalendar().getTimeInMillis();
		try {
			// Under org.json rules a null userInfo removes the key, so the page sees no userInfo
			// field rather than a null one.
			response.put("userInfo", userInfo);
			response.put("sourceId", sourceId);
			response.put("timestamp",timestamp+"");
			response.put("platform", "2");
			response.put("device", Build.BRAND+"_"+DeviceUtil.getDeviceModel());
			response.put("version", AppInfo.version);
			response.put("osVersion", "Android_"+Build.VERSION.SDK_INT);
			response.put("appVersion", BusinessController.getAttribute(CacheKeyEnum.user_version));
			response.put("appId", h5Container.getApplicationContext().getPackageName());
			response.put("extSouceID", "");
			response.put("clientID", BusinessController.getAttribute(CacheKeyEnum.client_id));
			// isPreProduction is sent only in the test environment; otherwise the key is absent.
			if(NetworkConfig.testEnv){
				response.put("isPreProduction", "0");
			}
			AppUpdateModel appUpdateModel = ApplicationCache.getInstance().getAppUpdateModel();
			// serverVersion appears only when an update model is cached.
			if(appUpdateModel != null){
				String serverVersion = appUpdateModel.fullVersion;
				response.put("serverVersion", serverVersion);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Cleared even if building the JSON failed, since the catch above does not return.
		if(resetLogoutFlag){
			H5UpdateDao.setUsedToLogout(false);
		}
		callBackToH5(command.getCallbackTagName(), response);
	}
	
	@JavascriptInterface
	public void memberRegister(String paramString){
		// Sets both tags so finishedMemberLogin answers the registration on this call's callback
		// tag.
		final H5URLCommand command = new H5URLCommand(paramString);
		memberRegisterCallbackTagName = command.getCallbackTagName();
		memberLoginCallbackTagName = command.getCallbackTagName();
		h5Container.memberLoginInterface = this;
		LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(4).creat(), h5Container);
	}
    
}
