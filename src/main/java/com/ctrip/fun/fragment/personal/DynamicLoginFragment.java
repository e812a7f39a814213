/*
 * Logs in with an SMS dynamic password in two panels, only one of them visible at a time. The
 * first panel validates the mobile number and requests a password. A response with code 0 switches
 * to the code panel, fixes the number in phoneNumber, starts a 60-second countdown thread that
 * updates the resend button, and registers an SmsCodeWatcher that fills in the code and logs in
 * automatically. A successful login saves the session and passes a Runnable to UmengUserManager;
 * that Runnable sets RESULT_OK with the user info and finishes the activity. Error 10005 on the
 * password request offers a register dialog. The SMS observer is unregistered in
 * resetCountdownView and onDestroyView.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.RegisterActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.SmsCodeWatcher;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ClientConfig;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class DynamicLoginFragment extends CtripBaseFragment implements ButtonClickListener{

    /**
     * Tag of the register action dialog. onPositiveBtnClick matches it to open RegisterActivity.
     */
    public static final String USER_NOT_EXIST_TAG = "TAG_USER_NOT_EXIST";
	/**
	 * The countdown sends the values 60 down to 0 inclusive, one per second: 61 ticks in all.
	 */
	private static final int COUNTDOWN_SECONDS = 60;

	private View mobileInput, verifyCodeInput;
	/**
	 * Set when the code panel appears. Login uses this value, not the current phone field, so it
	 * targets the number the code was sent to.
	 */
	private String phoneNumber;
	private CtripEditableInfoBar phoneInput , codeInput;
	private Button getCodeButton;
	private TextView tipsText;
	private int normalTextColor, themeColor;
	/**
	 * Read from the KEY_IS_GO_HOME argument; it is false when there are no arguments or the key is
	 * absent.
	 */
	private boolean goHomeAfterLogin;
	
	public static DynamicLoginFragment newInstance(Bundle args) {
		DynamicLoginFragment f = new DynamicLoginFragment();
		f.setArguments(args);
		return f;
	}
	private SmsCodeWatcher countdownTimer;
	

	 @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    Bundle bundle = getArguments();
	    if(bundle != null){
	    	goHomeAfterLogin = bundle.getBoolean("KEY_IS_GO_HOME");
	    }
	    // Needs getActivity(), which is available in onCreate because the fragment is already
	    // attached.
	    countdownTimer = new SmsCodeWatcher(getActivity());
	  }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.dynamic_login_layout, null);
		 mobileInput = view.findViewById(R.id.get_dynamic_pwd);
		 mobileInput.setVisibility(View.VISIBLE);
		 phoneInput = (CtripEditableInfoBar) mobileInput.findViewById(R.id.mobile_phone);
		 mobileInput.findViewById(R.id.get_dynamic_pwd_btn).setOnClickListener(buttonClickListener);
		 verifyCodeInput = view.findViewById(R.id.get_verifycode_login);
		 tipsText = (TextView) verifyCodeInput.findViewById(R.id.tips);
		 codeInput = (CtripEditableInfoBar) verifyCodeInput.findViewById(R.id.verifyCode);
		 getCodeButton = (Button)verifyCodeInput.findViewById(R.id.get_verify_code_btn);
		 getCodeButton.setOnClickListener(buttonClickListener);
		 verifyCodeInput.findViewById(R.id.dynamic_login).setOnClickListener(buttonClickListener);
		 normalTextColor = getResources().getColor(R.color.golf_small_txt_color);
		 themeColor = getResources().getColor(R.color.golf_theme_color);
		// Starts with only the phone panel visible; startCountdown and resetCountdownView switch
		// between the panels.
		verifyCodeInput.setVisibility(View.GONE);
		return view;
	}
	
	/**
	 * Shows a toast and returns false for an empty number, then for a number that fails
	 * StringUtil.isMobileNumber. Only a number that passes both checks returns true.
	 */
	protected  boolean checkPhoneInput(){
    	String mobileNo = phoneInput.getEditorText();
    	if(TextUtils.isEmpty(mobileNo)){
        	UiUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.error_no_mobile));
        	return false;
        }else if(!StringUtil.isMobileNumber(mobileNo)){
        	UiUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.wrong_mobile_attention));
        	return false;	
        }else{
        	return true;
        }
    }
	/**
	 * Returns without effect before the view is created. The flag toggles both clickable and
	 * enabled while setting the given label.
	 */
	private void updateGetCodeButton(boolean available, String buttonText) {
		if(getCodeButton == null){
			return;
		}
		if(available){
			getCodeButton.setClickable(true);
			getCodeButton.setEnabled(true);
			getCodeButton.setText(buttonText);
			getCodeButton.setTextColor(themeColor);
		}else{
			getCodeButton.setClickable(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setText(buttonText);
			getCodeButton.setTextColor(themeColor);
		}
	}
	/**
	 * Checks only that the code field is non-empty; the server decides whether the code is right.
	 */
	protected  boolean checkPasswordInput(){
    	String password = codeInput.getEditorText();
    	if(TextUtils.isEmpty(password)){
    		UiUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.error_no_password));
        	return false;
        }
        else{
        	return true;
        }
    }
	
	 /**
	  * Sends the remembered number, the typed code, the app version, uuid, OS version, the
	  * client's from value, a fixed resolution string and the device token. A null device token is
	  * sent as an empty string. Both callbacks dismiss the progress dialog first.
	  */
	 private void loginWithDynamicCode() {
		 	final String mobileNo = phoneNumber;
		    String password = codeInput.getEditorText();
		    String version = BusinessController.getAttribute(CacheKeyEnum.user_version);
		    String uuid = BusinessController.getAttribute(CacheKeyEnum.uuid);
		    String OSVersion = StringUtil.getOsVersion();
		    String resolution = "120*120";
		    String from = ClientConfig.from;
		    String token = BusinessController.getAttribute(CacheKeyEnum.umDeviceToken);
		    if(token == null){
		    	token = "";
		    }
		    final CtripBaseDialogFragment progressDialog = DialogManager.showProgressDialog(((CtripBaseActivity)getActivity()), "", "登录中...", "", true, true, false);
		    IHttpSenderCallBack loginCallBack = new IHttpSenderCallBack() {
				@Override
				public void onSuccess(Object data) {
					handleLoginResponse((UserInfoResponse)data);
				}
				
				public void handleLoginResponse(final UserInfoResponse userInfo) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					// A null response only dismisses the dialog and shows no message.
					if (userInfo == null) {
						return;
					}
					onLoginSuccess(mobileNo,userInfo);
				}

				@Override
				public void onFail(ErrorResponseModel errorResponse) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					showErrorDialog(ErrorMessages.getErrorMessage(errorResponse));
				}
			};
			ModuleManager.getGolfSender().sendDynamicLogin(loginCallBack, 
					mobileNo,password,version, 1, uuid,OSVersion,from,resolution,token);
	 }
	 
	 /**
	  * In order, it stores the session, updates the user record in the database, saves the number
	  * and flags MatchMyLiveFragment for refresh. It then uploads pending scores, hands the
	  * finishing Runnable to UmengUserManager.loginUmengUser and requests a RongYun token. The
	  * Runnable is not run here.
	  */
	 private void onLoginSuccess(String number,UserInfoResponse response){
		 UiUtil.saveUserSession(response);
		 final UserInfoResponse userInfo = response;
         SessionCache.getInstance().updateUserInfoInDb(response);
         LoginHelper.saveNumberInfo(number);
         Runnable r = new Runnable() {
			public void run() {
				// Hides the keyboard, then, if still attached, returns the user info under "login
				// callback tag" with RESULT_OK and finishes the activity. It goes home afterwards
				// only when goHomeAfterLogin is set.
				InputMethodHelper.hideSoftInput(codeInput.getmEditText());
				if (getActivity() != null){
					Intent intent = new Intent();
					intent.putExtra("login callback tag", userInfo);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
					if(goHomeAfterLogin){
						goHome(0);
					}
				}
			}
		};
		MatchMyLiveFragment.needRefresh = true;
		BaseApplication.getInstance().uploadPendingScores();
		UmengUserManager.loginUmengUser(userInfo, (CtripBaseActivity) getActivity(), r);
		BaseApplication.getInstance().requestRongYunToken(response.token,false);
	 }
	 
	private void sendFriendChangeBroadcast() {
		Intent intent = new Intent();
		intent.setAction("ACTION_IM_FRIEND_CHANGE");
		getActivity().sendBroadcast(intent);
	}
	
	private void sendInsideMsgBroadcast() {
		Intent intent = new Intent();
		intent.setAction("ACTION_INSIDE_MSG_CHANGE");
		 getActivity().sendBroadcast(intent);
	}
	 
	/**
	 * Runs only after the server confirms a password was sent, and returns when isInValid() is
	 * true. It swaps panels, captures the number for login, disables the resend button and starts
	 * the countdown thread before listening for the SMS.
	 */
	private void startCountdown(){
		if(isInValid()){
			return;
		}
		mobileInput.setVisibility(View.GONE);
		verifyCodeInput.setVisibility(View.VISIBLE);
		phoneNumber = phoneInput.getEditorText();
		String formattedTip = getResources().getString(R.string.get_pwd_verify_code_tips, phoneNumber);
		tipsText.setText(formattedTip);
		updateGetCodeButton(false, "请稍候...");
		new Thread(new CountdownRunnable()).start();
		countdownTimer.registerObserver();
		countdownTimer.setListener(new SmsCodeWatcher.CodeListener() {
			
			@Override
			public void onCodeReceived(String code) {
				if(codeInput == null){
					return;
				}
				codeInput.setEditorText(code);
				// An empty code only fills the field. A non-empty one triggers
				// loginWithDynamicCode after 150 ms through a Handler.
				if(!TextUtils.isEmpty(code)){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loginWithDynamicCode();
						}
					}, 150);
				}
			}
		});
	}
	
	/**
	 * Reads the phone field directly, so the resend path sends whatever the hidden phone field
	 * still holds.
	 */
	private void requestDynamicPassword(){
		String mobileNo = phoneInput.getEditorText();
		final CtripBaseDialogFragment progressDialog = DialogManager.showProgressDialog(((CtripBaseActivity)getActivity()), "", "发送中...", "", false, false, false);
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object data) {
				handleSendResponse((UserVerifyResponse)data);
			}
			
			public void handleSendResponse(UserVerifyResponse response) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (response == null) {
					return;
				}
				// Code 0 shows a toast and starts the countdown. Any other code shows the server's
				// message, and a null response only closes the dialog.
				if(response.code == 0){
					UiUtil.showToast("动态密码已发送,请注意查收短信");
					startCountdown();
				}else{
					showErrorDialog(response.message);
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				int code = errorResponse.getCode();
				// Error code 10005 gets an action dialog offering registration, tagged
				// USER_NOT_EXIST_TAG. Every other failure gets a plain message dialog.
				if(10005 == code){
					DialogManager.showActionDialog((CtripBaseActivity)(DynamicLoginFragment.this.getActivity()), DynamicLoginFragment.this, "", 
							ErrorMessages.getErrorMessage(errorResponse), USER_NOT_EXIST_TAG, false, true, 
							"去注册", "取消");
				}else{
					showErrorDialog(ErrorMessages.getErrorMessage(errorResponse));
				}
			}
		};
		ModuleManager.getGolfSender().sendGetDynamicPassword(callback, mobileNo);
	}

	private void showErrorDialog(String message){
		if(isInValid()){
			return;
		}
		DialogManager.showMessageDialog((CtripBaseActivity)getActivity(), "", "", message, getString(R.string.yes_i_konw), false, true);
	}
	
	/**
	 * The first-step button validates the number before requesting a password. The resend button
	 * skips that check. The login button only requires a non-empty code.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(UiUtil.isRapidClick()){
				return;
			}
			switch (v.getId()) {
			case R.id.get_dynamic_pwd_btn:
				if(!checkPhoneInput()){
					return;
				}
				requestDynamicPassword();
				break;
				
			case R.id.get_verify_code_btn:
				requestDynamicPassword();
				break;
			case R.id.dynamic_login:
				if(!checkPasswordInput()){
					return;
				}
				loginWithDynamicCode();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Runs on its own thread. Each loop sleeps one second, then posts the remaining seconds and
	 * decrements, so the handler sees 60, 59 … 0 and the loop stops at -1. If the sleep is
	 * interrupted, the decrement is skipped and that tick is retried.
	 */
	class CountdownRunnable implements Runnable {
		private int codeTimes = COUNTDOWN_SECONDS;
		@Override
		public void run() {
			while (codeTimes >= 0) {
				try {
					Thread.sleep(1000);
					Message message = countdownHandler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putInt("verify_code",codeTimes--);
					message.setData(bundle);
					message.what = 1;
					countdownHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Each tick shows the remaining seconds in the normal text color. At 0 it immediately
	 * re-enables the button with the retry label in the theme color.
	 */
	private Handler countdownHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int time = msg.getData().getInt("verify_code");
				if(getCodeButton != null){
					getCodeButton.setText(time+"s后可重发");
					getCodeButton.setTextColor(normalTextColor);
				}
				if (time <= 0) {
					updateGetCodeButton(true, "重新获取密码");
				}
			}
		};
	};
	
	
	
	/**
	 * Shows the phone panel again, clears the remembered number and unregisters the SMS observer.
	 * The countdown thread is not touched.
	 */
	public void resetCountdownView() {
		if(mobileInput.getVisibility() != View.VISIBLE){
			mobileInput.setVisibility(View.VISIBLE);
		}
		if(verifyCodeInput.getVisibility() == View.VISIBLE){
			verifyCodeInput.setVisibility(View.GONE);
		}
		phoneNumber = "";
		if(countdownTimer != null){
			countdownTimer.unregisterObserver();
		}
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        if(countdownTimer != null){
        	countdownTimer.unregisterObserver();
        }
    }
	@Override
	public void onPositiveBtnClick(String key) {
		if(USER_NOT_EXIST_TAG.equals(key)){//去注册
			// Starts registration from the parent fragment with request code 1, so the result goes
			// to the parent's onActivityResult. This requires the fragment to be nested.
			DynamicLoginFragment.this.getParentFragment().startActivityForResult(new Intent(getActivity(), RegisterActivity.class),1);
		}
	}
	@Override
	public void onNegtiveBtnClick(String key) {
		
	}
}
