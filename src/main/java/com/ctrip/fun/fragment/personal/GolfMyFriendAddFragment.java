/*
 * Collects a new golf friend's name, phone, optional email and gender, and creates the friend
 * through sendGetCreateFriend. One shared click listener handles the gender picker, the two gender
 * choices and save. Save runs validateInput, which stores the bar text in fields; submitAdd then
 * sends those fields plus gender. On success a FieldFriendModel built from the response ids and
 * the entered values goes to the FriendAddListener and the fragment closes. On failure a
 * single-button dialog shows the error.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.score.PlayerManageFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.util.BlankCheckUtil;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GolfMyFriendAddFragment extends CtripBaseFragment {

	private CtripEditableInfoBar nameBar, phoneBar, emailBar;
	private Button saveButton;
	private LinearLayout genderBar, genderSelectLayout;
	private TextView genderText, maleButton, femaleButton;
	private GolfTitleView titleBar;
	private FriendAddListener listener;
	/**
	 * Written by validateInput and read by submitAdd and its success callback, so validateInput
	 * must run first.
	 */
	private String friendName, friendPhone;
	private String email = "";
	/**
	 * Defaults to 1, matching the 男 label set in onCreateView; 0 means female.
	 */
	private int gender = 1;

	public void setListener(FriendAddListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.golf_friend_add_layout, null);
		nameBar = (CtripEditableInfoBar) v.findViewById(R.id.name);
		phoneBar = (CtripEditableInfoBar) v.findViewById(R.id.phone);
		emailBar = (CtripEditableInfoBar) v.findViewById(R.id.email);

		saveButton = (Button) v.findViewById(R.id.save_btn);
		genderBar = (LinearLayout) v.findViewById(R.id.gender_info_bar);
		genderText = (TextView) v.findViewById(R.id.gender_text);
		genderSelectLayout = (LinearLayout) v.findViewById(R.id.gender_select_layout);
		maleButton = (TextView) v.findViewById(R.id.gender_male);
		femaleButton = (TextView) v.findViewById(R.id.gender_female);

		titleBar = (GolfTitleView) v.findViewById(R.id.title_bar);
		genderText.setText("男");
		genderBar.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		maleButton.setOnClickListener(clickListener);
		femaleButton.setOnClickListener(clickListener);

		// Only the left button has behaviour here: it hides the keyboard. Title and right clicks
		// are ignored.
		titleBar.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {

			@Override
			public void onTitleClick(View v) {
			}

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				InputMethodHelper.hideSoftInput(nameBar.getmEditText());
			}
		});
		return v;
	}

	/**
	 * Assigned as a field initializer, so it already exists when onCreateView registers it on the
	 * views.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (UiUtil.isRapidClick()) {
				return;
			}
			switch (v.getId()) {
			case R.id.gender_info_bar:
				if (genderSelectLayout.getVisibility() == View.VISIBLE) {
					genderSelectLayout.setVisibility(View.GONE);
				} else {
					genderSelectLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.save_btn:
				// The keyboard is hidden after the asynchronous request starts; the result arrives
				// later in the callback.
				if (validateInput()) {
					submitAdd();
					InputMethodHelper.hideSoftInput(nameBar.getmEditText());
				}
				break;
			case R.id.gender_male:
				genderSelectLayout.setVisibility(View.GONE);
				gender = 1;// 男性
				genderText.setText("男");
				break;
			case R.id.gender_female:
				genderSelectLayout.setVisibility(View.GONE);
				gender = 0;// 女性
				genderText.setText("女");
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Reads all three bars first, then checks in order. A name of only spaces, such as "   ",
	 * becomes "" after replaceAll and shows "请填写正确的姓名". The phone is required and must pass
	 * isMobileNumber. The email is optional, but if non-empty, isValidEmail must return 1.
	 */
	protected boolean validateInput() {
		friendName = nameBar.getEditorText();
		friendPhone = phoneBar.getEditorText();
		email = emailBar.getEditorText();

		if (BlankCheckUtil.isNullOrEmpty(friendName.replaceAll(" ", ""))) {
			UiUtil.showToast("请填写正确的姓名");
		} else {
			// 是否为全空格
			boolean isAllSpaces = false;
			LogUtil.d("isAllSpace------->" + isAllSpaces);
			if (BlankCheckUtil.isNullOrEmpty(friendName)) {// 是否为空
				UiUtil.showToast("请填写姓名");
			} else if (StringUtil.emptyOrNull(friendPhone)) {
				UiUtil.showToast("请填写手机号码");
			} else if (!StringUtil.emptyOrNull(friendPhone) && !StringUtil.isMobileNumber(friendPhone)) {
				UiUtil.showToast("请填写正确的手机号码");
			} else if (email != null && email.length() > 0 && PlayerManageFragment.isValidEmail(email) != 1) {
				UiUtil.showToast("您输入的邮箱有误，请重新输入");
			} else {
				return true;
			}
		}

		return false;
	}

	protected void submitAdd() {

		// Shown before the request and dismissed in both callbacks.
		final CtripBaseDialogFragment dialog = DialogManager.showCustomLoadingDialog((CtripBaseActivity) getActivity(), "", "保存中...", "addmyfriend_loading", true, false, false);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		LogUtil.e("currentGender = " + gender);
		ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				FieldFriendModel model = (FieldFriendModel) object;
				handleAddSuccess(model);
			}

			// If no listener is set, only the dialog is dismissed and the fragment stays open.
			// Otherwise the ids come from the server and the other fields from the values sent,
			// since only the ids are taken from the response.
			public void handleAddSuccess(FieldFriendModel model) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (listener != null) {
					FieldFriendModel model2 = new FieldFriendModel();
					model2.friendId = model.friendId;
					model2.playerId = model.playerId;
					model2.friendName = friendName;
					model2.friendPhone = friendPhone;
					model2.friendEmail = email;
					model2.sex = gender;
					listener.onFriendAdded(model2);
					dismissSelf();
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showAddError(ErrorMessages.getErrorMessage(errorResponse));
			}
		}, token, friendPhone, friendName, email, "", gender);
	}

	/**
	 * Skips the dialog when the fragment is no longer attached to an activity by the time the
	 * callback runs.
	 */
	private void showAddError(String message) {
		if (getActivity() != null) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "add_friend_fail", "新增球友失败", message, getString(R.string.yes_i_konw), false, true);
		}
	}

	/**
	 * Lets the caller add the new friend to its list without reloading it.
	 */
	public static interface FriendAddListener {
		void onFriendAdded(FieldFriendModel model);
	}

}
