/*
 * Lets the user add a golf friend in one of two ways: by typing a name and an optional phone
 * number and tapping the navigation bar's right text, or by picking a contact from
 * ScoreContactActivity. Both paths call sendGetCreateFriend with the session token, phone and
 * name, and show a progress dialog until the callback returns. On success, the returned
 * FieldFriendModel gets the name and phone written into it, is handed to mCommunicateListener, and
 * the fragment dismisses itself. On failure, the progress dialog closes and an error dialog shows
 * the server's message.
 */
package com.ctrip.fun.fragment.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScoreContactActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.personal.GolfMyFriendAddFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.ContactPersonModel;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 球友-从通讯录中添加
 */
public class FieldPlayerAddContact extends CtripBaseFragment {

	/**
	 * Passed to startActivityForResult and compared in onActivityResult, so only the contact
	 * picker's result triggers a friend request.
	 */
	public static final int REQUEST_CODE_CONTACT = 1;
	private CtripEditableInfoBar nameInfoBar;// 姓名
	private CtripEditableInfoBar phoneInfoBar;// 电话
	private GolfMyFriendAddFragment.FriendAddListener friendAddCallback;// 添加好友回调
	private ContactPersonModel contactPerson;// 选择的联系人

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.field_player_add_contact, null);
		NavigationLayout navigationLayout = (NavigationLayout) rootView.findViewById(R.id.navigation);
		// The right text acts as the submit button; its click listener below runs submitContact.
		navigationLayout.setRightTextVisible(true);
		navigationLayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the keyboard bound to the name field before the back event is sent.
				InputMethodHelper.hideSoftInput(nameInfoBar.getmEditText());
				sendKeyBackEvent();
			}
		});

		navigationLayout.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitContact();
			}
		});
		nameInfoBar = (CtripEditableInfoBar) rootView.findViewById(R.id.contact_name);
		phoneInfoBar = (CtripEditableInfoBar) rootView.findViewById(R.id.contact_phone);

		rootView.findViewById(R.id.enter_contact).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ScoreContactActivity.class);
				// The flag under KEY_NOT_EDIT is passed to the picker; the picked contact comes
				// back through onActivityResult.
				intent.putExtra("KEY_NOT_EDIT", true);
				startActivityForResult(intent, REQUEST_CODE_CONTACT);

			}
		});

		return rootView;
	}

	/**
	 * Checks the name first and the phone only when the name is present, so at most one dialog is
	 * shown. The name is required, and the phone may be empty but must pass isMobileNumber if
	 * filled. For example, name "Li" with an empty phone passes, while an empty name with phone
	 * "abc" reports only the missing name.
	 */
	private boolean validateInput() {
		boolean result = true;
		// 姓名
		if (TextUtils.isEmpty(nameInfoBar.getEditorText())) {
			// Built with backable and spaceable turned off, unlike the phone dialog below, which
			// turns both on.
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
			CtripDialogExchangeModel exchangeMode = builder.setBackable(false).setSpaceable(false).setDialogContext("请输入姓名").creat();
			DialogManager.showDialogFragment(getFragmentManager(), exchangeMode, null, (CtripBaseActivity) getActivity());
			result = false;
		} else {
			// 手机
			String phoneNum = phoneInfoBar.getEditorText();
			if (!TextUtils.isEmpty(phoneNum) && !StringUtil.isMobileNumber(phoneNum)) {
				CtripDialogExchangeModel mPayMessageAlertDialogMode = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.SINGLE, "").setBackable(true).setSpaceable(true).setDialogContext("请填写正确的手机号码").creat();
				DialogManager.showDialogFragment(getFragmentManager(), mPayMessageAlertDialogMode, null, (CtripBaseActivity) getActivity());
				result = false;

			}
		}

		return result;
	}

	private void submitContact() {
		if (validateInput()) {
			// Held in a final local so both callbacks can dismiss it.
			final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "请稍候...", "", true, false, false);
			// Reads the token straight from the cached user info response, so a logged-in session
			// must exist before submitting.
			String token = SessionCache.getInstance().getUserInfoResponse().token;
			ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object result) {
					handleFriendAdded((FieldFriendModel) result);

				}

				public void handleFriendAdded(FieldFriendModel result) {
					if (dialog != null) {
						dialog.dismiss();
					}
					FieldFriendModel model = (FieldFriendModel) result;
					// A null response closes the progress dialog and nothing else, with no error
					// dialog.
					if (model != null) {
						// Name and phone are read from the edit texts again when the response
						// arrives, not taken from what was sent.
						model.friendName = nameInfoBar.getEditorText();
						model.friendPhone = phoneInfoBar.getEditorText();
						if (mCommunicateListener != null) {
							mCommunicateListener.onCommunicate(FieldPlayerAddContact.this, model);
							// The fragment dismisses itself only after a listener has received the
							// model; with no listener it stays open.
							FieldPlayerAddContact.this.dismissSelf();
						}
					}

				}

				@Override
				public void onFail(ErrorResponseModel errorMessageResponseModel) {
					if (dialog != null) {
						dialog.dismiss();
					}
					showAddFailure(ErrorMessages.getErrorMessage(errorMessageResponseModel));

				}
			}, token, phoneInfoBar.getEditorText(), nameInfoBar.getEditorText(), "", "", 0);

		}
	}

	/**
	 * Same request flow as submitContact, but the name and phone come from the picked contact and
	 * skip validateInput, so the phone is not format-checked here. The captured parameters, not
	 * the edit texts, are copied into the result.
	 */
	private void sendCreateFriend(final String name, final String phone) {
		final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "请稍候...", "", true, false, false);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object result) {
				handleFriendAdded((FieldFriendModel) result);

			}

			public void handleFriendAdded(FieldFriendModel result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				FieldFriendModel model = (FieldFriendModel) result;
				if (model != null) {
					model.friendName = name;
					model.friendPhone = phone;
					if (mCommunicateListener != null) {
						mCommunicateListener.onCommunicate(FieldPlayerAddContact.this, model);
						FieldPlayerAddContact.this.dismissSelf();
					}
				}

			}

			@Override
			public void onFail(ErrorResponseModel errorMessageResponseModel) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showAddFailure(ErrorMessages.getErrorMessage(errorMessageResponseModel));

			}
		}, token, phone, name, "", "", 0);
	}

	/**
	 * 提示用户添加失败
	 */
	private void showAddFailure(String errMsg) {
		// Callbacks can arrive after the fragment has lost its activity; in that case the failure
		// is silently dropped.
		if (getActivity() != null) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "add_fail", "添加失败", errMsg, getString(R.string.yes_i_konw), false, true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d("onActivityResult-----" + this);
		// Only a RESULT_OK reply to REQUEST_CODE_CONTACT carrying a non-null contact under
		// KEY_CONTACT_MODEL sends a request; cancellations are ignored.
		if (requestCode == REQUEST_CODE_CONTACT) {
			if (Activity.RESULT_OK == resultCode) {
				ContactPersonModel contact = (ContactPersonModel) data.getSerializableExtra("KEY_CONTACT_MODEL");
				if (contact != null) {
					sendCreateFriend(contact.name, contact.phone);

				}
			}
		}

	}
}
