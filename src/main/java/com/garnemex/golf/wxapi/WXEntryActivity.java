/*
 * Receives Weixin's callbacks and turns a successful authorization into an app login; it can also
 * show a share panel. Both onCreate and onNewIntent pass the intent to wxApi, which reports
 * results through onReq/onResp. An accepted SendAuth response starts a chain: requestAccessToken →
 * checkAccessToken (falling back to requestRefreshToken) → fetchUserInfo → validateWeixinUser.
 * That chain ends in a login broadcast or the register-verify page. Every Weixin call goes through
 * requestWeixinJson on a pool thread, and its result is posted back to the main thread through
 * mainHandler. Any failure ends in showErrorAndFinish, and each share button starts its share and
 * then finishes the activity.
 */
package com.garnemex.golf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.personal.RegisterVerifyFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.share.ShareForWeixin;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.WeixinShareManager;
import com.garnemex.golf.R;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import ctrip.business.FunBusinessBean;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ClientConfig;
import ctrip.business.other.WeixinAccessTokenResponse;
import ctrip.business.other.WeixinErrResponse;
import ctrip.business.other.WeixinUserInfoResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.util.ThreadPoolForGolf;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.HttpService;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

import org.json.JSONObject;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends Activity  implements IWXAPIEventHandler{

	/**
	 * Extra key under which sendLoginBroadcast stores the UserInfoResponse; receivers of the login
	 * broadcast must read the same key.
	 */
	public static final String USER_INFO_KEY = "KEY_USER_INFO";
	
    /**
     * Read while the share view is built; when true, the friend-circle button's parent is hidden
     * and that button gets no click listener.
     */
    private boolean hideWeixinFriendCircle;
    private int imgResId;
    private String imgUrl;
    private String title ="爱玩高尔夫"; //分享的标题
    private String content =  "我在使用爱玩高尔夫，咱们去打高尔夫吧"; //分享的内容
    private String shareUrl = "http://www.share.example"; //分享的H5链接
    private WeixinUserInfoResponse userInfo;
    /**
     * state and code are filled only from an accepted SendAuth.Resp in onResp and stay null until
     * then, so onCreate's check fails and the activity finishes unless that callback has already
     * run.
     */
    private String state;
    private String code;
    private View loadingView;
    
	/**
	 * Created with the activity, so pool-thread results and errors are posted back to the UI
	 * thread through it.
	 */
	private Handler mainHandler = new Handler();
	private IWXAPI wxApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
		// May deliver onResp, which sets the state and code fields checked just below.
		wxApi.handleIntent(getIntent(), this);
		
		LogUtil.d("weixin--WXEntryActivity-->oncreate,mState:"+state);
		
		// The loading screen is shown only when the returned state equals the cached uuid and a
		// code is present; any other callback, such as a share result, finishes at once.
		if(BusinessController.getAttribute(CacheKeyEnum.uuid).equals(state) && code != null){
			setContentView(R.layout.weixin_login_loading_layout);
			loadingView = findViewById(R.id.loading);
			loadingView.setVisibility(View.VISIBLE);
		}else{
			finish();
		}
	}
	
	private void openRegisterVerify(WeixinUserInfoResponse userInfo){
		
		// Checks the state against the cached uuid again, so a user from an authorization that no
		// longer matches never reaches the register page.
		if(!BusinessController.getAttribute(CacheKeyEnum.uuid).equals(state) || userInfo == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_FROM", 1);
		bundle.putSerializable("KEY_DATA", userInfo);
		GenericFragmentActivity.startFragment(this, RegisterVerifyFragment.class, bundle);
		// Finishing removes the loading screen so that it does not remain beneath the register
		// page.
		finish();
	}
	
	/**
	 * 读取intent中的分享参数并显示分享对话框
	 */
	private void initShareDialog(){
		// The extras must hold a ShareExchangeModel under SHARE_DIALOG_KEY. Its fields are copied
		// before createShareDialogView because that method reads hideWeixinFriendCircle.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			ShareDialogHelper.ShareExchangeModel sharedModel = (ShareDialogHelper.ShareExchangeModel) bundle.getSerializable("SHARE_DIALOG_KEY");
			shareUrl = sharedModel.shareUrl;
			content = sharedModel.content;
			title = sharedModel.title;
			imgResId = sharedModel.imgResId;
			imgUrl = sharedModel.imgUrl;
			hideWeixinFriendCircle = sharedModel.hideWeixinFriendCircle;
		}
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setClickable(true);

		View dialog = createShareDialogView("SHARE_DIALOG_TAG");
		// These are the centered, full-width FrameLayout params that createShareDialogView
		// attached, so the panel keeps that placement in the new container.
		ViewGroup.LayoutParams params = dialog.getLayoutParams();
		frameLayout.addView(dialog, params);
		dialog.setClickable(true);
		setContentView(frameLayout);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls, such as the share-extras
		// lookup, see the newest one.
		setIntent(intent);
		if(wxApi != null){
			wxApi.handleIntent(intent, this);
		}
	}

	/**
	 * 微信发送请求到第三方应用时，会回调到该方法
	 * @param req
	 */
	@Override
	public void onReq(BaseReq req) {
		LogUtil.d("weixin--->onReq-->"+req.toString());
	}
	
	/**
	 * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	 */
	@Override
	public void onResp(BaseResp resp) {
		LogUtil.d("weixin--->onResp-->"+resp.errCode);
		String result = "未知";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "用户同意";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "用户取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "用户拒绝授权";
			break;
		default:
			break;
		}
		LogUtil.d(result);
		if(resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp){
			SendAuth.Resp auth = (SendAuth.Resp) resp;
			code = auth.code;
			state = auth.state;
			// The chain starts only when the returned state equals the cached uuid; on a mismatch
			// the code is kept but no token is requested.
			if(auth.state.equals(BusinessController.getAttribute(CacheKeyEnum.uuid)))
				requestAccessToken(code);
		}else if(resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendMessageToWX.Resp){
        	String msg = "weixin share success";
        	LogUtil.d(msg+"-------------------");
            // A successful share is reported back only when the foreground activity is an
            // H5Container, so the page that asked for the share receives the callback.
            Activity activity = BaseApplication.getInstance().getCurrentActivity();
            if(activity instanceof H5Container){
            	H5Container h5Activity = (H5Container) activity;
            	LogUtil.d(msg+"----callback---------------");
            	h5Activity.businessCallBackToH5();
            }
		}
	}
	
	
	/**
	 * Exchanges the authorization code for tokens. On success, the access token, refresh token and
	 * openid go to checkAccessToken; a Weixin error shows a toast and finishes.
	 */
	private void requestAccessToken(String code){
		//获取token时要增加传值code 和授权码grant_type
		String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID"
				+"&secret=YOUR_WEIXIN_APP_SECRET&code="+code+"&grant_type=authorization_code";
		ResponseCallback callback = new ResponseCallback<WeixinAccessTokenResponse>(){
			@Override
			public void onSuccess2(WeixinAccessTokenResponse response) {
				LogUtil.d("getAccessToken success!!!");
				if(response!=null)
					checkAccessToken(response.access_token, response.refresh_token, response.openid);
			}

			@Override
			public void onError(WeixinErrResponse errResponse) {
				String eStr = errResponse.errcode+":"+errResponse.errmsg;
				showErrorAndFinish(eStr);
			}
			
		};
		requestWeixinJson(callback, WeixinAccessTokenResponse.class, url);
	}
	
	/**
	 * Entered only when checkAccessToken fails. The renewed access token goes straight to
	 * fetchUserInfo without being checked again.
	 */
	private void requestRefreshToken(String refreshToken){
		String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WEIXIN_APP_ID&refresh_token="+refreshToken+"&grant_type=refresh_token";
		ResponseCallback callback = new ResponseCallback<WeixinAccessTokenResponse>(){
			@Override
			public void onSuccess2(WeixinAccessTokenResponse response) {
				LogUtil.d("refreshAccessToken success!!!");
				if(response!=null)
					fetchUserInfo(response.access_token, response.openid);
			}

			@Override
			public void onError(WeixinErrResponse errResponse) {
				String eStr = errResponse.errcode+":"+errResponse.errmsg;
				showErrorAndFinish(eStr);
			}
		};
		requestWeixinJson(callback, WeixinAccessTokenResponse.class, url);
	}
	
	
	/**
	 * The sns/auth endpoint answers with an errcode. requestWeixinJson treats errcode 0 as
	 * success, so a valid token arrives here in onSuccess2 as a WeixinErrResponse, while any
	 * nonzero errcode arrives in onError.
	 */
	private void checkAccessToken(final String access_token,final String refresh_token,final String openid){
		String url = "https://api.weixin.qq.com/sns/auth?access_token="+access_token+"&openid="+openid;
		ResponseCallback callback = new ResponseCallback<WeixinErrResponse>(){
			@Override
			public void onSuccess2(WeixinErrResponse response) {
				LogUtil.d("checkAccessTokenValid success!!!");
				if(response!=null && response.errcode == 0){
					//检验授权凭证（access_token）有效性：有效
					fetchUserInfo(access_token, openid);
				}
			}

			@Override
			public void onError(WeixinErrResponse errResponse) {
				String eStr = errResponse.errcode+":"+errResponse.errmsg;
				showErrorAndFinish(eStr);
				// A positive errcode marks the token as invalid, so the refresh token captured
				// from requestAccessToken is used to request a new one.
				if(errResponse!=null && errResponse.errcode > 0){
					//检验授权凭证（access_token）有效性：无效
					requestRefreshToken(refresh_token);
				}
			}
		};
		requestWeixinJson(callback, WeixinErrResponse.class, url);
	}
	private void fetchUserInfo(String access_token,String openid){
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
		ResponseCallback callback = new ResponseCallback<WeixinUserInfoResponse>(){
			@Override
			public void onSuccess2(WeixinUserInfoResponse response) {
				LogUtil.d("getUserInfo success!!!");
				if(response!=null){
					// Hands the Weixin profile to the app's backend, which decides between logging
					// in and registering.
					validateWeixinUser(response);
				}
			}

			@Override
			public void onError(WeixinErrResponse errResponse) {
				String eStr = errResponse.errcode+":"+errResponse.errmsg;
				showErrorAndFinish(eStr);
			}
		};
		requestWeixinJson(callback, WeixinUserInfoResponse.class, url);
	}
	//校验后台是否有微信用户
	private void validateWeixinUser(final WeixinUserInfoResponse weixinUser){
		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
			public void onSuccess(Object object) {
				UserInfoResponse response = (UserInfoResponse) object;
				validateUserResponse(response);
			}
			private void validateUserResponse(UserInfoResponse response){
				LogUtil.d("validateUser success!!!");
				if(response!=null){
					// Backend code 1 means an existing account and sends the login broadcast; code
					// 2 opens the register-verify page; any other code does neither.
					if(1 == response.code){
						//登陆
						sendLoginBroadcast(response);
					}else if(2 == response.code){
						//跳转到验证码页面
						openRegisterVerify(weixinUser);
					}
				}
			}
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				showErrorAndFinish(ErrorMessages.getErrorMessage(errorResponseModel));
			}
		};
		// Joins the privileges with commas and no trailing separator: ["A","B"] becomes "A,B", and
		// a null or empty list becomes "".
		List<String> privilege = weixinUser.privilege;
		StringBuffer stringBuffer = new StringBuffer();
		if (privilege != null) {
			for (int i = 0; i < privilege.size(); i++) {
				stringBuffer.append(privilege.get(i));
				if (i != privilege.size() - 1) {
					stringBuffer.append(",");
				}
			}
		}
		String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
		String uuid = BusinessController.getAttribute(CacheKeyEnum.uuid);
		String version = StringUtil.getOsVersion();
		String mac = ClientConfig.macAddress;
		String umDeviceToken = BusinessController.getAttribute(CacheKeyEnum.umDeviceToken);
		// A missing device token is sent as an empty string rather than null.
		if (umDeviceToken == null) {
			umDeviceToken = "";
		}
		
		ModuleManager.getGolfSender().sendValidateWeChatUser(callBack,
				weixinUser.openid, weixinUser.nickname, weixinUser.sex, 
				weixinUser.province, weixinUser.city,
				weixinUser.country, weixinUser.headimgurl, stringBuffer.toString(),
				weixinUser.unionid, userVersion, 1, uuid, version, mac, "", umDeviceToken);
	}
	
	private void sendLoginBroadcast(UserInfoResponse response){
		// Listeners for ACTION_WEIXIN_LOGIN receive the backend's user info; the activity then
		// finishes because the login flow is over.
		Intent i = new Intent("ACTION_WEIXIN_LOGIN");
		i.putExtra(USER_INFO_KEY, response);
		sendBroadcast(i);
		
		finish();
	}
	
	/**
	 * 显示错误提示，并finish本界面
	 * @param errMsg
	 */
	private void showErrorAndFinish(String errMsg){
		// Logs the message, shows it as a long toast and then finishes. Callers reach this on the
		// main thread, since network callbacks are posted through mainHandler.
		String popMsg = "weixin--popMsg->"+errMsg;
		LogUtil.d(popMsg);
		Toast.makeText(this, errMsg,Toast.LENGTH_LONG).show();
		finish();
	}
	
	/**
	 * 微信接口请求结果回调
	 */
	public interface ResponseCallback<T>{
		/**
		 * onSuccess2 receives the bean parsed into the class given to requestWeixinJson, and
		 * onError receives the parsed error body. Both run on the main thread.
		 */
		public void onSuccess2(T bean);
		public void onError(WeixinErrResponse errResponse);
	}
	
	/**
	 * Runs the GET on ThreadPoolForGolf, parses the JSON and posts the outcome through
	 * dispatchResult. The responseClass argument must match the callback's type parameter, because
	 * dispatchResult casts without checking.
	 */
	private void requestWeixinJson(final ResponseCallback callback,final Class<? extends FunBusinessBean> responseClass,final String url){
		ThreadPoolForGolf.getInstance().execute(new Runnable() {
			
			public void run() {
				HttpService entery = new HttpService();
				String response = entery.doGet(url,null);
				// 响应中含有access_token等凭证，不写入日志
				String popMsg = "weixin--response->"+(response != null);
				LogUtil.d(popMsg);
				if (response != null) {
					try {
						JSONObject jsonobject = new JSONObject(response);
						Gson gson = new Gson();
						// An error needs both fields and a nonzero code:
						// {"errcode":1,"errmsg":"x"} goes to onError. {"errcode":0,...} or a body
						// without errcode is parsed as responseClass and goes to onSuccess2.
						if (jsonobject.has("errcode") && jsonobject.has("errmsg")){
							if (jsonobject.getInt("errcode") != 0 ){
								//失败
								WeixinErrResponse bean = gson.fromJson(jsonobject.toString(), WeixinErrResponse.class);
								dispatchResult(callback,bean,false);
								return;
							}
						}
						//成功
						FunBusinessBean bean = gson.fromJson(jsonobject.toString(),
								responseClass);
						dispatchResult(callback,bean,true);
						return;
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				//请求失败或解析失败
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						showErrorAndFinish("网络请求失败");
					}
				});
			}
		});
	}
	
	/**
	 * Posts to the main thread and casts result to the type the branch expects; a null callback
	 * drops the result silently.
	 */
	public void dispatchResult(final ResponseCallback callback,final Object result,final boolean success){
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(callback != null){
					if(success)
						callback.onSuccess2((FunBusinessBean)result);
					else
						callback.onError((WeixinErrResponse)result);
				}
			}
		});
	}
	
	/**
	 * 创建分享dialog
	 * @param tag 引用该dialog的业务标记
	 * @return
	 */
	public View createShareDialogView(String tag) {
		View dialog = null;
		// Only this tag builds the panel; any other tag returns null.
		if (tag.equals("SHARE_DIALOG_TAG")) {
			dialog = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.golf_share_fragment, null);
			ImageView wx = (ImageView) dialog.findViewById(R.id.ic_share_weisin);
			ImageView wb = (ImageView) dialog.findViewById(R.id.ic_share_weisinfriend);
			ImageView sms = (ImageView) dialog.findViewById(R.id.ic_share_message);
			ImageView mail = (ImageView) dialog.findViewById(R.id.ic_share_mail);
			wx.setOnClickListener(shareClickListener);
			// 需要隐藏朋友圈时，隐藏朋友圈按钮所在的布局
			if (hideWeixinFriendCircle) {
				((View) wb.getParent()).setVisibility(View.GONE);
			} else {
				wb.setOnClickListener(shareClickListener);
			}
			sms.setOnClickListener(shareClickListener);
			mail.setOnClickListener(shareClickListener);
			dialog.findViewById(R.id.more).setOnClickListener(shareClickListener);
			dialog.findViewById(R.id.cancel).setOnClickListener(shareClickListener);
			// These params are what initShareDialog reads back with getLayoutParams when it adds
			// the panel to its container.
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			layout.gravity = Gravity.CENTER;
			dialog.setLayoutParams(layout);
		}
		return dialog;
	}
	
	/**
	 * 不做任何事
	 */
	private void doNothing(){};
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clicks that UiUtil counts as rapid are ignored. Every share branch then calls
			// closeDialog, which finishes the activity after the share has been started.
			if(!UiUtil.isRapidClick()){
				switch (v.getId()) {
				case R.id.cancel:
					closeDialog();
					break;
				case R.id.ic_share_weisin:   //朋友
					shareToWeixinFriend();
					closeDialog();
					break;
				case R.id.ic_share_weisinfriend: //朋友圈
					shareToWeixinCircle();
					closeDialog();

					break;
				case R.id.ic_share_message: //短信
					sendSms();
					closeDialog();
					break;
				case R.id.ic_share_mail:  //邮件
					shareByMail();
					closeDialog();
					break;
				case R.id.more:		//更多
					shareByMore();
					closeDialog();
					break;
				}
			}
		}
	};
	
	/**
	 * 分享到朋友
	 */
	private void shareToWeixinFriend(){
		Log.e("golf share--------", "----------doWeixinShare----------");
		// ToOne shares to a single friend, while the circle method below uses ToMany; both send
		// the current title, content, link and image fields.
		new ShareForWeixin(title, content, shareUrl, imgUrl,imgResId, ShareForWeixin.ShareType.ToOne).share(this);
	}
	
	/**
	 * 分享到朋友圈
	 */
	private void shareToWeixinCircle(){
		new ShareForWeixin(title, content, shareUrl, imgUrl, imgResId, ShareForWeixin.ShareType.ToMany).share(this);
	}
	
	/**
	 * 发送短信
	 */
	private void sendSms(){
		//smsto:
		Uri smsToUri = Uri.parse("smsto:");
		// Opens the messaging app with no recipient and the share content as the message body.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				smsToUri);
		intent.putExtra("sms_body", content);
		intent.setType("vnd.android-dir/mms-sms");
		startActivity(intent);
	}
	
	/**
	 * 通过电子邮件发送
	 */
	private void shareByMail(){
		// The email and system-chooser shares send only the title and content.
		WeixinShareManager.getInstance(this).shareViaEmail(title, content);
	}
	
	private void shareByMore(){
		WeixinShareManager.getInstance(this).shareViaSystemChooser(title, content);
	}
	
	/**
	 * 关闭当前对话框
	 */
	private void closeDialog(){
		// The panel is the activity's whole content, so closing the panel finishes the activity.
		this.finish();
	}
	
	/**
	 * 用于实例化分享的model
	 * @param shareModel
	 */
	public void applyShareModel(ShareDialogHelper.ShareExchangeModel shareModel) {
		// Copies only the link, content and title; the image and friend-circle settings keep their
		// previous values.
		shareUrl = shareModel.shareUrl;
		content = shareModel.content;
		title = shareModel.title;
	}
}
