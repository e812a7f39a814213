/*
 * Adds a new golf friend using the form handled by PlayerManageFragment, with name and phone
 * prefilled from newInstance. On save it sends a create-friend request that carries the session
 * token and the form values. On success it copies the form state and the returned ids into its own
 * FieldFriendModel and hands that model to the listener. It then either finishes the activity or
 * dismisses itself, depending on the flag. Every failure shows the same alert, which says the
 * phone number is already bound to a friend.
 */
package com.ctrip.fun.fragment.score;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import com.ctrip.fun.widget.dialog.AlertDialogUtil;

/**
 * 添加球员编辑界面
 * 
 */
public class ScorePlayerAddFragment extends PlayerManageFragment {

	private ScorePlayerAddFragment.OnFriendAddedListener listener;

	/**
	 * A single instance that is refilled on each successful save and passed to the listener.
	 */
	private FieldFriendModel friendModel = new FieldFriendModel();
	
	private boolean finishActivityOnSave ;

	/**
	 * The values are set as plain fields, not as fragment arguments, so they live only on this
	 * instance.
	 */
	public static ScorePlayerAddFragment newInstance(String playerName, String playerPhone, boolean finishActivityOnSave) {
		ScorePlayerAddFragment fragment = new ScorePlayerAddFragment();
		fragment.playerName = playerName;
		fragment.playerPhone = playerPhone;
		fragment.finishActivityOnSave = finishActivityOnSave;
		return fragment;
	}

	@Override
	public void onResume() {
		IWanPageCode = "添加球友";
		super.onResume();
		titleView.setTitleText("添加球友");
		// A null value means there is nothing to prefill, and the editor is left as it is.
		if (playerName != null) {
			nameBar.setEditorText(playerName);
		}

		if (playerPhone != null) {
			phoneBar.setEditorText(playerPhone);
		}
	}

	@Override
	protected void saveData() {
		bindTitleClick();
	}

	private void bindTitleClick() {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object response) {
				handleSuccess((FieldFriendModel) response);
			}

			public void handleSuccess(FieldFriendModel response) {
				LogUtil.e("onSuccess! playerId =" + response.playerId + ", friendId = " + response.friendId);
				// The model is updated before the listener runs, so the listener receives the
				// server-assigned playerId and friendId.
				updateFriendModel(response);

				if (listener != null) {
					listener.onFriendAdded(friendModel);
				}

				if (finishActivityOnSave) {
					getActivity().finish();
				} else {
					dismissSelf();
				}

			}

			@Override
			public void onFail(ErrorResponseModel errorModel) {
				// The contents of errorModel are ignored, so every failure shows this
				// duplicate-phone message.
				AlertDialogUtil.showAlert(getActivity(), "对不起，该电话号码已经绑定球友已在球友列表");
			}
		}, token, playerPhone, playerName, playerEmail, "", gender);
	}

	/**
	 * Only the two ids come from the response; every other field is copied from the current form
	 * state.
	 */
	protected void updateFriendModel(FieldFriendModel response) {
		friendModel.friendName = playerName;
		friendModel.friendPhone = playerPhone;
		friendModel.friendEmail = playerEmail;
		friendModel.sex = gender;
		friendModel.handicap = handicap;
		friendModel.tee = selectedTeeColor;
		friendModel.playerId = response.playerId;
		friendModel.friendId = response.friendId;
	}

	interface OnFriendAddedListener {
		/**
		 * 添加球友成功
		 */
		public void onFriendAdded(FieldFriendModel friendModel);
	}

	public void setListener(OnFriendAddedListener listener) {
		this.listener = listener;
	}
}
