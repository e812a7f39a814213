/*
 * Final step of password recovery: the user enters a new password, which is checked locally and
 * then sent with the token that step 2 obtained. A reply with code 0 shows a success toast and
 * returns the phone and new password to the launching activity with RESULT_OK. That activity is
 * then finished. Any other code, or a transport failure, shows an error dialog and keeps the user
 * on this screen.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GetPwdBackStep3Fragment extends CtripBaseFragment {
	private CtripEditableInfoBar passwordBar;
	/**
	 * Both keys are filled by step 2: TOKEN_KEY holds the token from a successful code validation,
	 * and PHONE_KEY holds the phone number it was sent to.
	 */
	public static final String TOKEN_KEY = "KEY_TOKEN";
	public static final String PHONE_KEY = "KEY_PHONE";
	private String token;
	private String phone;

	public static CtripBaseFragment createFragment(Bundle paramBundle) {
		return newInstance(paramBundle);
	}

	public static GetPwdBackStep3Fragment newInstance(Bundle extra) {
		GetPwdBackStep3Fragment fragment = new GetPwdBackStep3Fragment();
		fragment.setArguments(extra);
		return fragment;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Bundle args = getArguments();
		if (args != null) {
			token = args.getString(TOKEN_KEY);
			phone = args.getString(PHONE_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View retView = paramLayoutInflater.inflate(R.layout.get_password_back_layout_step_3, null);
		NavigationLayout nav = (NavigationLayout) retView.findViewById(R.id.navigation);
		nav.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				sendKeyBackEvent();
			}
		});
		nav.setRightButtonHidden(true);
		passwordBar = (CtripEditableInfoBar) retView.findViewById(R.id.new_password);
		retView.findViewById(R.id.next).setOnClickListener(clickListener);
		return retView;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View paramView) {
			switch (paramView.getId()) {
			case R.id.next:
				if (validatePassword()) {
					submitResetPassword();
				}
				break;
			}
		}
	};

	/**
	 * The rules are checked in order: the field is not empty, the length is 6 to 40, and
	 * StringUtil.isPassword accepts the text. The first rule that fails shows a single-button
	 * dialog and returns false. For example, "abc12" has 5 characters and gets the
	 * too-long-password message.
	 */
	protected boolean validatePassword() {
		boolean ret = true;
		String password = passwordBar.getEditorText();
		if (TextUtils.isEmpty(password)) {
			CtripDialogExchangeModel ex = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, "")
					.setBackable(true).setSpaceable(true).setDialogContext("请输入密码").creat();
			DialogManager.showExchangeDialog(getFragmentManager(), ex, this, (CtripBaseActivity) getActivity());
			ret = false;
		} else if (password.length() < 6 || password.length() > 40) {

			// This branch is reached for lengths outside 6..40, such as 5 or 41 characters. The
			// dialog appears only while an activity and its resources exist, but false is returned
			// either way.
			if (getActivity() != null && getResources() != null) {
				CtripDialogExchangeModel ex = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, "")
						.setBackable(true).setSpaceable(true)
						.setDialogContext(getResources().getString(R.string.error_too_long_password)).creat();
				DialogManager.showExchangeDialog(getFragmentManager(), ex, this, (CtripBaseActivity) getActivity());
			}
			ret = false;
		} else if (!StringUtil.isPassword(password)) {
			// The password passed the length check but not StringUtil.isPassword, so the
			// error_password text is shown.
			if (getActivity() != null && getResources() != null) {
				CtripDialogExchangeModel ex = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, "")
						.setBackable(true).setSpaceable(true)
						.setDialogContext(getResources().getString(R.string.error_password)).creat();
				DialogManager.showExchangeDialog(getFragmentManager(), ex, this, (CtripBaseActivity) getActivity());
			}
			ret = false;
		}
		return ret;
	}

	/**
	 * A progress dialog is shown, then the step 2 token and the current field text are sent as the
	 * reset request. Both callbacks dismiss the dialog first.
	 */
	private void submitResetPassword() {
		final CtripBaseDialogFragment dialog = DialogManager.showDialog((CtripBaseActivity) getActivity(), "",
				"请稍候...", "", true, false, false);
		final String t = token;
		final String password = passwordBar.getEditorText();
		ModuleManager.getGolfSender().sendResetPwd(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleResetResponse((UserVerifyResponse) result);
			}

			private void handleResetResponse(UserVerifyResponse result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// Only code 0 means the password was changed.
				if (result != null && result.code != 0) {
					showError(result.message);
					return;
				}

				// Once past the check above, the toast is shown. If the fragment is still valid,
				// REGISTER_PHONE and REGISTER_PWD are returned to the launching activity before it
				// finishes.
				showSuccessToast();
				if (!isInValid()) {
					Intent intent = new Intent();
					LogUtil.d("step3---mPhone:"+String.valueOf(phone));
					intent.putExtra("REGISTER_PHONE", phone);
					intent.putExtra("REGISTER_PWD", password);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showError(ErrorMessages.getErrorMessage(errorResponse));
			}
		}, t, password);
	}

	/**
	 * The isInValid guard keeps error dialogs off an activity that is gone or no longer usable.
	 */
	private void showError(String errorMessage) {
		if (!isInValid()) {
			DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", errorMessage,
					getString(R.string.yes_i_konw), false, true);
		}
	}

	private void showSuccessToast() {
		if (!isInValid()) {
			Toast.makeText(getActivity(), "恭喜您修改密码成功！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden before the view is torn down, so it does not stay open over the
		// next screen.
		if (passwordBar != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(passwordBar.getWindowToken(), 0);
		}
		super.onDestroyView();
	}
}
