/*
 * Runs the invite-code screen, which shows the user's own recommendCode and can share it or redeem
 * someone else's code. The two share buttons send a shared title, a text prefix plus the session's
 * recommendCode, and a link through ShareForWeixin as one-to-one or one-to-many. The ok button
 * sends the typed code with the session token via sendSaveCommendCode. A response with code 0
 * shows a success toast and dismisses the fragment; a failed request shows a message dialog. All
 * buttons go through one listener that drops rapid clicks.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.share.ShareForWeixin;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserVerifyResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class CommendFragment extends CtripBaseFragment {
	/**
	 * Assigned in onCreateView and read by the listener when ok is tapped, so it is only usable
	 * once the view exists.
	 */
	private EditText codeInput;
	
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(UiUtil.isRapidClick()){
				return;
			}
			switch (v.getId()) {
			case R.id.weixin:
				shareToOne();
				break;
			case R.id.weixin_friend:
				shareToMany();
				break;
			case R.id.ok:
				//被邀请
				String code = codeInput.getEditableText().toString();
				// Passes the text exactly as typed. This class does not trim it or check it for
				// emptiness.
				submitCommendCode(code);
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.commend_layout, null);
		NavigationLayout navi = (NavigationLayout) view.findViewById(R.id.navigation);
		navi.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommendFragment.this.sendKeyBackEvent();
			}
		});
		view.findViewById(R.id.weixin).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.weixin_friend).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.ok).setOnClickListener(buttonClickListener);
		view.findViewById(R.id.act_describe).setOnClickListener(buttonClickListener);
		codeInput = (EditText) view.findViewById(R.id.commend_code);
		// The tips and both shared texts below carry the user's own recommendCode.
		String commendCode = SessionCache.getInstance().getUserInfoResponse().recommendCode;
		TextView commendTips = (TextView) view.findViewById(R.id.commend_tips);
		// The commend_tips format string gets two arguments: the user's recommendCode and a fixed
		// reward text.
		commendTips.setText(getResources().getString(R.string.commend_tips,commendCode,"50元抵用余额"));
		return view;
	}
	
	private String shareTitle = "爱玩高尔夫";
	/**
	 * Prefix of the shared text. The share methods append the recommendCode at share time, so each
	 * share uses the current session's code.
	 */
	private String shareContent = "您将分享给您朋友邀请码";
	private String shareUrl = "http://www.golfapp.example";
	
	
	/**
	 * Builds a one-to-one share and runs it on BaseApplication's current activity rather than on
	 * this fragment's getActivity().
	 */
	private void shareToOne() {
		Log.e("golf share--------","----------doWeixinShare----------");
		ShareForWeixin wx = new ShareForWeixin(shareTitle, 
				shareContent+SessionCache.getInstance().getUserInfoResponse().recommendCode, 
				shareUrl,null, 0,ShareForWeixin.ShareType.ToOne);
		wx.share(BaseApplication.getInstance().getCurrentActivity());
	}
	 
	/**
	 * Same as shareToOne except for ShareType.ToMany.
	 */
	private void shareToMany() {
		ShareForWeixin wx = new ShareForWeixin(shareTitle, 
				shareContent+SessionCache.getInstance().getUserInfoResponse().recommendCode, 
				shareUrl,null, 0,ShareForWeixin.ShareType.ToMany);
		wx.share(BaseApplication.getInstance().getCurrentActivity());
	}
	
	private void submitCommendCode(String code) {
		// Needs a logged-in session: both the token and recommendCode are read from SessionCache's
		// user info response.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendSaveCommendCode(new IHttpSenderCallBack() {
			
			@Override
			public void onSuccess(Object data) {
				handleSaveResponse((UserVerifyResponse)data);
			}
			
			public void handleSaveResponse(UserVerifyResponse response) {
				// Only a non-null response with code 0 counts as success. A null response or any
				// other code leaves the screen unchanged with no message.
				if(response != null && response.code == 0){
					showRewardSuccess();
					// The toast is shown before dismissSelf, because showRewardSuccess bails out
					// once getActivity() is null.
					dismissSelf();
				}
			}
			
			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				String message = ErrorMessages.getErrorMessage(errorResponse);
				showSubmitError(message);
			}
		}, token, code);
	}
	
	/**
	 * Both display helpers return when the fragment has been detached, because the network
	 * callback can arrive after the screen is gone.
	 */
	private void showSubmitError(String msg) {
		if(getActivity() == null){
			return;
		}
		DialogManager.showMessageDialog((CtripBaseActivity)getActivity(), "save_fail", "被邀请失败", msg, getString(R.string.yes_i_konw), false, true);
	}
	
	private void showRewardSuccess() {
		if(getActivity() == null){
			return;
		}
		Toast.makeText(getActivity(), "您已被邀请,获取奖励成功", 0).show();
	}
}
