/*
 * Shows one golf friend's name, phone, email and gender, and lets the user edit or delete that
 * friend through the golf score sender. newInstance sets the friend and a read-only flag before
 * the view exists; onCreateView hides the delete, email and gender controls when read-only, then
 * wires clicks and fills the bars. Saving runs validateInput, which copies the bars into
 * editedModel and returns true only when a field changed; submitEdit then sends editedModel and
 * reports it to the FriendChangeListener. Deleting goes through a confirm dialog to submitDelete,
 * which reports the friend id from the server reply. The gender field holds the pending choice
 * until a save copies it into editedModel.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.score.PlayerManageFragment;
import com.ctrip.fun.fragment.score.ScorePlayerEditFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GolfFriendDetailFragment extends CtripBaseFragment implements OnClickListener, ScorePlayerEditFragment.OnFriendEditListener {

	/**
	 * May stay null; every callback checks it before use.
	 */
	private FriendChangeListener listener;
	private FieldFriendModel friendModel;
	/**
	 * Reused for every save: validateInput fills it, and submitEdit and its success callback read
	 * it.
	 */
	private FieldFriendModel editedModel = new FieldFriendModel();
	private CtripEditableInfoBar nameBar, phoneBar, emailBar;
	private LinearLayout genderBar, genderSelectLayout;
	private TextView genderText;
	private ImageView backButton;

	private TextView editButton;
	private TextView deleteButton;
	/**
	 * Set only by newInstance; changes both which controls are shown and which checks
	 * validateInput applies.
	 */
	private boolean readOnly;

	/**
	 * Pending gender choice: 0 shows 女 and any other value shows 男. bindData resets it from the
	 * model.
	 */
	private int gender;

	/**
	 * Fields are set directly on the instance rather than through an arguments Bundle, and
	 * friendModel must be non-null because bindData reads it during onCreateView.
	 */
	public static GolfFriendDetailFragment newInstance(FieldFriendModel model, boolean readOnly) {
		GolfFriendDetailFragment fragment = new GolfFriendDetailFragment();
		fragment.friendModel = model;
		fragment.readOnly = readOnly;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.friend_detail_fragment, null);
		nameBar = (CtripEditableInfoBar) v.findViewById(R.id.name_info_bar);
		phoneBar = (CtripEditableInfoBar) v.findViewById(R.id.phone_info_bar);
		emailBar = (CtripEditableInfoBar) v.findViewById(R.id.email_info_bar);
		genderBar = (LinearLayout) v.findViewById(R.id.gender_info_bar);

		backButton = (ImageView) v.findViewById(R.id.left_back);
		editButton = (TextView) v.findViewById(R.id.edit_friend);
		deleteButton = (TextView) v.findViewById(R.id.delete_friend);
		genderSelectLayout = (LinearLayout) v.findViewById(R.id.gender_select_layout);
		genderText = (TextView) v.findViewById(R.id.gender_text);
		// In read-only mode the email and gender controls are hidden, so validateInput keeps the
		// original email and the stored gender.
		if (readOnly) {
			deleteButton.setVisibility(View.GONE);
			emailBar.setVisibility(View.GONE);
			genderBar.setVisibility(View.GONE);
			genderSelectLayout.setVisibility(View.GONE);
		}
		bindClickListeners();
		bindData();
		return v;
	}

	private void bindData() {
		// Rewrites a null email on the shared model to "", so later comparisons and the read-only
		// copy see an empty string.
		if (friendModel.friendEmail == null) {
			friendModel.friendEmail = "";
		}
		nameBar.setEditorText(friendModel.friendName);
		phoneBar.setEditorText(friendModel.friendPhone);
		emailBar.setEditorText(friendModel.friendEmail);
		// Every rebind, including onFriendEdited2, discards any gender picked but not yet saved.
		gender = friendModel.sex;
		if (friendModel.sex == 0) {
			genderText.setText("女");
		} else {
			genderText.setText("男");
		}
	}

	public void setListener(FriendChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Drops taps that UiUtil treats as too fast, so a double tap can't send two requests.
		if (UiUtil.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.delete_friend:
			// Only the confirm button runs submitDelete; cancel passes no listener and just closes
			// the dialog.
			AlertDialogUtil.showConfirmDialog(getActivity(), "删除球友", "确定", "取消", new OnClickListener() {

				@Override
				public void onClick(View v) {
					submitDelete();
				}
			}, null);
			break;
		case R.id.left_back:
			InputMethodHelper.hideSoftInput(nameBar.getmEditText());
			sendKeyBackEvent();
			break;

		case R.id.edit_friend:
			InputMethodHelper.hideSoftInput(nameBar.getmEditText());
			// validateInput may already have closed the fragment when nothing changed; submitEdit
			// runs only on a true result.
			if (validateInput()) {
				submitEdit();
			}
			break;
		case R.id.gender_info_bar:
			// Toggles the picker. The male and female handlers are reattached on each opening, and
			// they change only the pending gender, not the model.
			if (genderSelectLayout.getVisibility() == View.GONE) {
				genderSelectLayout.setVisibility(View.VISIBLE);
				TextView male = (TextView) genderSelectLayout.findViewById(R.id.gender_male);
				TextView female = (TextView) genderSelectLayout.findViewById(R.id.gender_female);
				male.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						genderText.setText("男");
						genderSelectLayout.setVisibility(View.GONE);
						gender = 1;
						LogUtil.e("currentGender =" + gender);
					}
				});
				female.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						genderText.setText("女");
						genderSelectLayout.setVisibility(View.GONE);
						gender = 0;
						LogUtil.e("currentGender =" + gender);
					}
				});
			} else {
				genderSelectLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		genderBar.setOnClickListener(this);
	}

	/**
	 * Checks run in order and the first failure shows a toast and returns false. The phone is
	 * required only when not read-only, but any non-empty phone must pass isMobileNumber, and a
	 * non-empty email must make isValidEmail return 1. If every field matches the original, the
	 * fragment closes and false is returned. For example, switching sex 1 to 0 and back to 1
	 * leaves sex equal to the model's, so nothing is sent.
	 */
	protected boolean validateInput() {
		if (StringUtil.emptyOrNull(nameBar.getEditorText())) {
			UiUtil.showToast("请填写姓名");
		} else if (!readOnly && StringUtil.emptyOrNull(phoneBar.getEditorText())) {
			UiUtil.showToast("请填写手机号码");
		} else if (!StringUtil.emptyOrNull(phoneBar.getEditorText()) && !StringUtil.isMobileNumber(phoneBar.getEditorText())) {
			UiUtil.showToast("请填写正确的手机号码");
		} else if (emailBar.getEditorText() != null && emailBar.getEditorText().length() > 0 && PlayerManageFragment.isValidEmail(emailBar.getEditorText()) != 1) {
			UiUtil.showToast("您填写的邮箱有误，请重新输入");
		} else {
			editedModel.playerId = friendModel.playerId;
			editedModel.friendId = friendModel.friendId;
			editedModel.friendName = nameBar.getEditorText();
			editedModel.friendPhone = phoneBar.getEditorText();

			// 当为查看详情时，邮箱字段不可修改
			if (readOnly) {
				editedModel.friendEmail = friendModel.friendEmail == null ? "" : friendModel.friendEmail;
			} else {
				editedModel.friendEmail = emailBar.getEditorText();
			}
			editedModel.sex = gender;
			if (editedModel.friendName.equals(friendModel.friendName) && editedModel.friendPhone.equals(friendModel.friendPhone)
					&& editedModel.friendEmail.equals(friendModel.friendEmail) && editedModel.sex == friendModel.sex) {
				dismissSelf();
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * A loading dialog is shown before the request. On success it reports editedModel, shows a
	 * toast and closes the fragment. On failure it shows an error dialog and stays open so the
	 * user can retry.
	 */
	protected void submitEdit() {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
		ModuleManager.getGolfScoreMatchSender().sendEditFriend(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				FieldFriendModel friendModel = (FieldFriendModel) object;
				handleEditSuccess(friendModel);
			}

			public void handleEditSuccess(FieldFriendModel model) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (listener != null) {
					// Reports the locally entered values; the model parsed from the response is
					// not used here.
					listener.onFriendEdited(editedModel);
				}
				UiUtil.showToast("编辑成功！");
				dismissSelf();
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				dialog.dismiss();
				AlertDialogUtil.showErrorDialog(getActivity(), ErrorMessages.getErrorMessage(errorResponse));
			}
		}, token, editedModel.playerId, editedModel.friendId, editedModel.friendPhone, editedModel.friendName, editedModel.friendEmail, "", editedModel.sex);
	}

	/**
	 * Sends the friend id as a string along with the session token. The id passed to the listener
	 * is read from the response object, not from friendModel.
	 */
	protected void submitDelete() {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
		ModuleManager.getGolfScoreMatchSender().sendDeleteFriend(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				FieldFriendModel friendModel = (FieldFriendModel) object;
				handleDeleteSuccess(friendModel);
			}

			public void handleDeleteSuccess(FieldFriendModel model) {
				if (dialog != null) {
					dialog.dismiss();
				}
				UiUtil.showToast("删除成功！");
				if (listener != null) {
					listener.onFriendDeleted(model.friendId);
				}
				dismissSelf();
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				dialog.dismiss();
				showError(errorResponse);
			}
		}, friendModel.friendId + "", token);
	}

	protected void showError(ErrorResponseModel errorResponse) {
		AlertDialogUtil.showErrorDialog(getActivity(), ErrorMessages.getErrorMessage(errorResponse));
	}

	/**
	 * Lets the opening screen update its list after an edit or delete succeeds.
	 */
	public static interface FriendChangeListener {
		void onFriendEdited(FieldFriendModel model);

		void onFriendDeleted(int id);
	}

	/**
	 * Required by OnFriendEditListener; this fragment does nothing on this event.
	 */
	@Override
	public void onFriendEditRequested(FieldFriendModel friend) {
	}

	/**
	 * Replaces the shown friend and rebinds, which also resets the pending gender to the new
	 * model's sex.
	 */
	@Override
	public void onFriendEdited2(FieldFriendModel friend) {
		this.friendModel = friend;
		bindData();
	}
}
