/*
 * Second registration step. It takes the phone number from the arguments, checks the password and
 * its confirmation, and sends the registration request with the recommend code and device and
 * location details. onClick runs validateInput and calls submitRegister only when every check
 * passes. The request callback then either returns phone and password to the calling activity as
 * RESULT_OK and finishes it, or passes the error to showRegisterError. A loading dialog covers the
 * request and is dismissed on both outcomes.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.GeoUtil;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditText;
import com.ctrip.fun.widget.GolfTitleView;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ClientConfig;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.model.UserRegisterExtendModel;
import ctrip.business.util.OuterIPUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;

public class RegisterFragment2 extends CtripBaseFragment implements OnClickListener {
	/**
	 * Tag shared by every validation dialog.
	 */
	public static final String REGIST_CHECK_ERROR = "regist check value error";
	private GolfTitleView titleBar;
	private CtripEditText passwordEdit;
	private CtripEditText confirmPasswordEdit;
	private ImageView instructionsImage;
	private CtripEditText recommendCodeEdit;
	private Button registerButton;
	private CtripBaseDialogFragment loadingDialog;
	String registerPhone = "";

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.register_second_fragment, null);
		titleBar = (GolfTitleView) root.findViewById(R.id.tile_bar);

		passwordEdit = (CtripEditText) root.findViewById(R.id.user_pwd1);
		confirmPasswordEdit = (CtripEditText) root.findViewById(R.id.user_pwd2);
		instructionsImage = (ImageView) root.findViewById(R.id.instructions_image);
		recommendCodeEdit = (CtripEditText) root.findViewById(R.id.recommend_code);
		registerButton = (Button) root.findViewById(R.id.register_btn);
		// The arguments must be present; otherwise this line throws.
		registerPhone = getArguments().getString("REGISTER_PHONE");

		bindListeners();
		return root;

	}

	private void bindListeners() {
		instructionsImage.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		// titleBar listener
		titleBar.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {

			@Override
			public void onTitleClick(View v) {
			}

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				// Going back only hides the keyboard opened from the password field.
				InputMethodHelper.hideSoftInput(passwordEdit.getmEditText());
			}
		});
	}

	public void onClick(View v) {
		// Drops taps that UiUtil reports as rapid, so a quick double tap does not validate and
		// submit twice.
		if (UiUtil.isRapidClick()) {
			return;
		}
		switch (v.getId()) {

		case R.id.register_btn: {
			// 提交注册请求
			if (validateInput()) {
				submitRegister();
			}
			break;
		}

		}

	}

	private void submitRegister() {
		// Kept final so the success callback can hand the exact submitted password back to the
		// caller.
		final String password = passwordEdit.getEditorText();
		String recommendCode = recommendCodeEdit.getEditorText();
		loadingDialog = DialogManager.showDialog((CtripBaseActivity) getActivity(), "", "注册中...", "register_loading", true, false, false);
		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object obj) {
				handleSuccess((UserInfoResponse) obj);
			}

			private void handleSuccess(UserInfoResponse response) {
				// If the fragment was detached while the request was running, the dialog is still
				// dismissed but no result is set.
				if (getActivity() == null) {
					dismissLoadingDialog();
					return;
				}
				MobclickAgent.onEvent(RegisterFragment2.this.getActivity(), "UserCenter_Register_Success");
				dismissLoadingDialog();
				UiUtil.showToast("恭喜您已注册成功");
				//返回登陆页面，重新登陆
				Intent sIntent = new Intent();
				sIntent.putExtra("REGISTER_PHONE", registerPhone);
				sIntent.putExtra("REGISTER_PWD", password);
				getActivity().setResult(Activity.RESULT_OK, sIntent);
				getActivity().finish();
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				dismissLoadingDialog();
				showRegisterError(error);

			}
		};
		
		// 获取用户用户登陆ip
		String oip = "";
		// Uses the outer IP held by OuterIPUtil, or a fixed private address when that value is
		// empty.
		if (!TextUtils.isEmpty(OuterIPUtil.outIpAndOperate)) {
			oip = OuterIPUtil.outIpAndOperate;
		} else {
			oip = "192.168.0.1";
		}
		// godID
		String godId = BusinessController.getAttribute(CacheKeyEnum.uuid);
		// os版本
		String os = StringUtil.getOsVersion();
		//获取位置信息
		String lat = GeoUtil.getLatitudeText("");
		// Both coordinates are read with an empty-string default.
		String lng = GeoUtil.getLongitudeText("");
		String appid = ClientConfig.appId;
		// 扩展信息
		ArrayList<UserRegisterExtendModel> ext = new ArrayList<UserRegisterExtendModel>();

		// Alongside phone, password and recommend code, the request carries the outer IP, device
		// uuid, OS version, coordinates, app id and an empty extension list. The callback above
		// handles both outcomes.
		ModuleManager.getGolfSender().sendGetRegister(callBack, registerPhone, password, oip, godId, os, lat, lng, recommendCode, 1, appid, "golf", ext);
	}

	/**
	 * Clears the field after dismissing, so a second call does nothing.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

	/**
	 * 校验输入项
	 */
	private boolean validateInput() {
		// password
		boolean ret = true;
		// Checks run in this order and stop at the first failure: empty password, more than 40
		// bytes, empty confirmation, mismatch, fewer than 6 characters, then
		// StringUtil.isPassword. A failure shows one single-button dialog and returns false.
		String password = passwordEdit.getEditorText();
		if (TextUtils.isEmpty(password)) {
			CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext("请输入密码").creat();
			DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
			ret = false;
		} else if (password.getBytes().length > 40) {
			if ((getActivity() != null) && (getResources() != null)) {
				CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext(
						getResources().getString(R.string.error_too_long_password)).creat();
				DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
			}
			ret = false;
		} else {
			// password2
			String password2 = confirmPasswordEdit.getEditorText();
			if (TextUtils.isEmpty(password2)) {
				if ((getActivity() != null) && (getResources() != null)) {
					CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext(
							getResources().getString(R.string.error_no_re_password)).creat();
					DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
				}
				ret = false;
			} else if (!password2.equals(password)) {
				if ((getActivity() != null) && (getResources() != null)) {
					CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext(
							getResources().getString(R.string.error_password_not_equals)).creat();
					DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
				}
				ret = false;
			} else if (password.length() < 6) {
				if ((getActivity() != null) && (getResources() != null)) {
					CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext(
							getResources().getString(R.string.error_too_long_password)).creat();
					DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
				}
				ret = false;
			} else if (!StringUtil.isPassword(password)) {
				if ((getActivity() != null) && (getResources() != null)) {
					CtripDialogExchangeModel dialogInfo = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, REGIST_CHECK_ERROR).setBackable(true).setSpaceable(true).setDialogContext(
							getResources().getString(R.string.error_password)).creat();
					DialogManager.showDialog(getFragmentManager(), dialogInfo, this, (CtripBaseActivity) getActivity());
				}
				ret = false;
			}
		}
		return ret;
	}

	private void showRegisterError(ErrorResponseModel error) {
		// Nothing is shown once the fragment is detached.
		if (getActivity() != null) {
			switch (error.code) {
			// Codes -1 and -2 show the server message plus a note that a referrer can still be
			// bound in the personal center. On confirmation they return the same RESULT_OK with
			// phone and password as a successful registration. All other codes show a plain
			// registration-failed dialog.
			case -1:
			case -2: {
				AlertDialogUtil.showMessageDialog(getActivity(), ErrorMessages.getErrorMessage(error) + "您还可以到个人中心绑定推荐人", "知道啦",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								// 返回登陆页面，重新登陆
								Intent sIntent = new Intent();
								sIntent.putExtra("REGISTER_PHONE", registerPhone);
								// The password is read again from the field here, not taken from
								// the value that was submitted.
								sIntent.putExtra("REGISTER_PWD", passwordEdit.getEditorText());
								getActivity().setResult(Activity.RESULT_OK, sIntent);
								getActivity().finish();
							}
						});
				break;
			}
			default:
				DialogManager.showDialog((CtripBaseActivity) getActivity(), "register_fail", "注册失败", ErrorMessages.getErrorMessage(error),
						getString(R.string.yes_i_konw), false, true);
				break;
			}
		}

	}

}
