/*
 * Edits either an existing friend or the signed-in user's own profile, which is chosen when the
 * friend id is zero or negative. onCreate copies the given FieldFriendModel into the form fields
 * it inherits. onResume fills the editors and picks a default tee color by gender when none is
 * set. On save, bindTitleClick writes the form back into that same model object, and then
 * submitPlayer sends either a change-user-info request or an edit-friend request behind a progress
 * dialog. Both paths report through onFriendEdited2 and dismiss the fragment on success, or show
 * an error dialog whose title depends on the path.
 */
package com.ctrip.fun.fragment.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.ScoreColorStyle;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.ErrorMessages;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 编辑界面
 * 
 */
public class ScorePlayerEditFragment extends PlayerManageFragment {

	/**
	 * This is the caller's own object, so the edits written by bindTitleClick are visible to the
	 * caller before the server replies.
	 */
	private FieldFriendModel friendModel;

	private int position;

	private OnFriendEditListener listener;

	private boolean editingSelf;

	/**
	 * No argument bundle is used, and friend must not be null because onCreate reads its fields
	 * directly.
	 */
	public static ScorePlayerEditFragment newInstance(FieldFriendModel friend, int position) {
		ScorePlayerEditFragment fragment = new ScorePlayerEditFragment();
		fragment.friendModel = friend;
		fragment.position = position;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IWanPageCode = "编辑球友";
		super.onCreate(savedInstanceState);

		playerName = friendModel.friendName;
		playerPhone = friendModel.friendPhone;
		handicap = friendModel.handicap;
		playerEmail = friendModel.friendEmail;
		selectedTeeColor = friendModel.tee;
		gender = friendModel.sex;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		// A friendId of zero or below marks the user's own entry, and the save then goes to the
		// profile endpoint.
		if (friendModel.friendId <= 0) {
			editingSelf = true;
		}

		super.onResume();

		nameBar.setEditorText(playerName);
		phoneBar.setEditorText(playerPhone);
		emailBar.setEditorText(playerEmail);

		// Gender 0 is shown as female and 1 as male. A tee of 0 means none is chosen, so it
		// defaults to red for gender 0 and blue for gender 1. For example, gender 1 with tee 0
		// shows "蓝" and sets selectedTeeColor to colorBlue. Any other gender value leaves both
		// labels untouched.
		if (gender == 0) {
			genderSelect.rightText.setText("女");
			if (selectedTeeColor == 0) {
				teeSelect.rightText.setText("红");
				selectedTeeColor = ScoreColorStyle.colorRed;
			} else {
				// A tee value that is already set is shown through the name map in teeColorConfig.
				teeSelect.rightText.setText(teeColorConfig.colorNames.get(Integer.valueOf(selectedTeeColor)));
			}
		} else if (gender == 1) {
			genderSelect.rightText.setText("男");
			if (selectedTeeColor == 0) {
				teeSelect.rightText.setText("蓝");
				selectedTeeColor = ScoreColorStyle.colorBlue;
			} else {
				teeSelect.rightText.setText(teeColorConfig.colorNames.get(Integer.valueOf(selectedTeeColor)));
			}
		}

		// Concatenating with an empty string turns the numeric handicap into editor text.
		handicapEdit.setText(handicap + "");
	}

	@Override
	protected void saveData() {
		// The model is updated before the request, so the listener sees the edited values on
		// success.
		bindTitleClick();

		submitPlayer();
	}

	private void submitPlayer() {
		UserInfoResponse userModel = SessionCache.getInstance().getUserInfoResponse();
		String token = userModel.token;

		if (editingSelf) {
			// 因編輯自己的資料而調用。
			String genderCode = "F";
			if (gender == 1) {
				genderCode = "M";
			}

			// The gender is written into the cached user model at once, but the name, phone and
			// email are written only after the server confirms.
			userModel.gender = genderCode;

			// The dialog is held in a final local so the callbacks can dismiss it on either
			// outcome.
			final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog((CtripBaseActivity) getActivity());

			IHttpSenderCallBack sender = new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object response) {
					handleSuccess((UserVerifyResponse) response);
				}

				public void handleSuccess(UserVerifyResponse response) {
					if (listener != null) {
						listener.onFriendEdited2(friendModel);
					}

					userModel.userName = playerName;
					userModel.mobilePhone = playerPhone;
					userModel.email = playerEmail;
					// The updated profile goes to both the session cache and the stored user
					// record, so the two stay the same.
					SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, userModel);
					SessionCache.getInstance().updateUserInfoInDb(userModel);

					dismissSelf();
					dialog.dismiss();
				}

				@Override
				public void onFail(ErrorResponseModel errorModel) {
					dialog.dismiss();
					showSaveError(ErrorMessages.getErrorMessage(errorModel), 1);
				}
			};

			// Birth date and nickname are sent back unchanged from the session, and the address is
			// sent empty.
			String birth = SessionCache.getInstance().getUserInfoResponse().birth;
			String umNickName = SessionCache.getInstance().getUserInfoResponse().umNickName;
			String address = "";
			ModuleManager.getGolfSender().sendGetChangeUserInfo(sender, token, address, birth, playerEmail, genderCode, playerPhone, playerName, umNickName, "");
		} else {
			final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog((CtripBaseActivity) getActivity());

			ModuleManager.getGolfScoreMatchSender().sendEditFriend(new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object response) {
					handleSuccess((FieldFriendModel) response);
				}

				public void handleSuccess(FieldFriendModel response) {
					dialog.dismiss();
					if (listener != null) {
						listener.onFriendEdited2(friendModel);
					}
					dismissSelf();

				}

				@Override
				public void onFail(ErrorResponseModel errorModel) {
					dialog.dismiss();
					showSaveError(ErrorMessages.getErrorMessage(errorModel), 2);
				}
			}, token, friendModel.playerId, friendModel.friendId, playerPhone, playerName, playerEmail, "", gender);
		}
	}

	/**
	 * Type 1 gives the profile-save title and type 2 the friend-edit title; any other type shows
	 * nothing. It also returns early when the fragment is detached, since no dialog can be shown
	 * without an activity.
	 */
	protected void showSaveError(String messageContent, int type) {
		if (getActivity() == null) {
			return;
		}
		switch (type) {
		case 1:
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "save_fail", "个人资料保存失败", messageContent, getString(R.string.yes_i_konw), false, true);
			break;
		case 2:
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "save_fail", "编辑球友失败", messageContent, getString(R.string.yes_i_konw), false, true);
			break;
		default:
			break;
		}
	}

	protected void bindTitleClick() {
		friendModel.friendName = playerName;
		friendModel.friendPhone = playerPhone;
		friendModel.friendEmail = playerEmail;
		friendModel.sex = gender;
		friendModel.handicap = handicap;
		friendModel.tee = selectedTeeColor;
	}

	public interface OnFriendEditListener {
		/**
		 * 编辑朋友请求
		 */
		public void onFriendEditRequested(FieldFriendModel friendModel);

		/**
		 * 编辑朋友后回报数据
		 */
		public void onFriendEdited2(FieldFriendModel friendModel);
	}

	public void setListener(ScorePlayerEditFragment.OnFriendEditListener listener) {
		this.listener = listener;
	}
}
