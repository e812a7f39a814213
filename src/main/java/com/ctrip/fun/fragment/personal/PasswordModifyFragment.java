/*
 * Password-change screen with fields for the old password, the new one and its confirmation.
 * Tapping the area around the navigation bar's right text calls submit; the left button hides the
 * keyboard and sends a back event. submit runs checkInputs, which stops at the first failed rule
 * and shows its dialog, then sends the session token with the old and new passwords. On success it
 * stores the encrypted confirmation text under userPwdKey, shows a toast and closes the fragment.
 * On failure, a 401 opens the token-invalid dialog and any other error opens a failure dialog.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.EncryptUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 修改密码
 */
public class PasswordModifyFragment extends CtripBaseFragment {

	/**
	 * Shared by every validation dialog; the dialogs are shown with a null listener, so their
	 * buttons trigger no callback here.
	 */
	private static final String CHECK_ERROR_TAG = "MODIFY_PSD_CHECK_ERROR";

	private CtripEditableInfoBar oldPasswordBar;
	private CtripEditableInfoBar newPasswordBar;
	private CtripEditableInfoBar confirmPasswordBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.password_modify_layout, null);

		NavigationLayout navigationLayout = (NavigationLayout) root.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodHelper.hideSoftInput(oldPasswordBar.getmEditText());
				sendKeyBackEvent();
			}
		});

		View submitButton = navigationLayout.findViewById(R.id.right_txt);
		submitButton.setVisibility(View.VISIBLE);

		// The listener is set on the parent of right_txt, so the whole surrounding area responds
		// to taps; the separate right button is hidden below.
		View submitLayout = (View) submitButton.getParent();

		submitLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				submit();
			}
		});

		View rightbtn = navigationLayout.findViewById(R.id.right);
		rightbtn.setVisibility(View.GONE);

		oldPasswordBar = (CtripEditableInfoBar) root.findViewById(R.id.old_psw);
		newPasswordBar = (CtripEditableInfoBar) root.findViewById(R.id.new_psw);
		confirmPasswordBar = (CtripEditableInfoBar) root.findViewById(R.id.confirm_psw);

		return root;
	}

	private void submit() {
		boolean valid = checkInputs();

		if (valid) {

			String newPassword = newPasswordBar.getEditorText();
			// The progress dialog is shown before the request and dismissed in both callbacks.
			final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "",
					getResources().getString(R.string.hold_on), "", true, false, false);

			IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
				@Override
				public void onSuccess(Object model) {
					handleSuccess((UserVerifyResponse) model);
				}

				protected void handleSuccess(UserVerifyResponse modifyPswResponse) {
					if (null != dialog) {
						dialog.dismiss();
					}
					// A null response only dismisses the dialog; the fragment stays open and no
					// message is shown.
					if (null != modifyPswResponse) {

						// An encryption failure is only logged; the toast and closing still
						// happen, so the stored password setting keeps its previous value.
						try {
							// 保存加密后的新密码
							String encrypt = EncryptUtil.encrypt(confirmPasswordBar
									.getEditorText());
							UserInfoDao.setUserSetting(UserInfoDao.userPwdKey,
                                    encrypt);
						} catch (Exception e) {
							LogUtil.d("登录加密UID和密码出错", e);
						}

						showModifySuccessToast();
						InputMethodHelper.hideSoftInput(confirmPasswordBar.getmEditText());
						dismissSelf();
					}
				}

				@Override
				public void onFail(ErrorResponseModel errorModel) {
					if (null != dialog) {
						dialog.dismiss();
					}

					// A 401 opens the token-invalid dialog only while the fragment is still valid;
					// otherwise it falls to the failure dialog, which itself does nothing when
					// there is no activity.
					if (errorModel.code == 401 && !isInValid()) {
						LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
					} else {
						showModifyFailDialog(ErrorMessages.getErrorMessage(errorModel));
					}
				}
			};

			// The token is taken from the cached user info, so this expects SessionCache to hold a
			// logged-in user's response.
			String token = SessionCache.getInstance().getUserInfoResponse().token;
			ModuleManager.getGolfSender().sendGetModifyPassword(callBack, token,
					oldPasswordBar.getEditorText(), newPasswordBar.getEditorText());
		}
	}

	private void showModifyFailDialog(String resultInfo) {
		if (getActivity() != null) {
			DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "modify_fail", "密码修改失败", resultInfo,
					getString(R.string.yes_i_konw), false, true);
		}
	}

	private void showModifySuccessToast() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Rules are checked in a fixed order: old password present, new password present, new password
	 * at most 40 bytes, confirmation present, confirmation equal to the new password, new password
	 * at least 6 characters, then StringUtil.isPassword. For example, "abc" confirmed as "abc"
	 * passes the first five rules and stops at the length rule. The 40 limit counts bytes in the
	 * default charset, so in UTF-8 fourteen three-byte characters (42 bytes) are rejected.
	 */
	private boolean checkInputs() {
		String oldPassword = oldPasswordBar.getEditorText();
		if (TextUtils.isEmpty(oldPassword)) {

			CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
					CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
					.setDialogContext("请输入当前密码").creat();
			DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
			return false;
		} else {
			String password = newPasswordBar.getEditorText();
			if (TextUtils.isEmpty(password)) {
				CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
						.setDialogContext("请输入新密码").creat();
				DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
				return false;
			} else if (!(password.getBytes().length <= 40)) {
				if (getActivity() != null && getResources() != null) {
					CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
							.setDialogContext(getResources().getString(R.string.error_too_long_password)).creat();
					DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
				}
				return false;
			} else {
				String reConfirm = confirmPasswordBar.getEditorText();

				if (TextUtils.isEmpty(reConfirm)) {

					if (getActivity() != null && getResources() != null) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
								.setDialogContext(getResources().getString(R.string.error_no_re_password)).creat();
						DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
					}
					return false;
				}

				// The match is exact and case-sensitive with no trimming, so "abc123" and "abc123
				// " differ.
				if (!reConfirm.equals(password)) {
					if (getActivity() != null && getResources() != null) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
								.setDialogContext(getResources().getString(R.string.error_password_not_equals))
								.creat();
						DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
					}
					return false;
				} else if (password.length() < 6) {

					if (getActivity() != null && getResources() != null) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
								.setDialogContext(getResources().getString(R.string.error_too_long_password)).creat();
						DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
					}
					return false;
				} else if (!StringUtil.isPassword(password)) {

					if (getActivity() != null && getResources() != null) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
								CtripDialogType.SINGLE, CHECK_ERROR_TAG).setBackable(true).setSpaceable(true)
								.setDialogContext(getResources().getString(R.string.error_password)).creat();
						DialogManager.showDialogFragment(getFragmentManager(), model, null, (CtripBaseActivity) getActivity());
					}
					return false;
				}
			}
		}

		return true;
	}

}
