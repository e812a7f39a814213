/*
 * Shows the signed-in user's profile as labeled rows, opens the profile-edit and password-change
 * screens, and logs the user out after a confirmation dialog. onCreateView inflates the layout and
 * stores rootView, then bindSessionUserInfo reads the session's UserInfoResponse and bindUserInfo
 * fills the rows and wires the edit and password entries. The edit screen sends an updated
 * response back through its communicate listener, and updateUserInfo rewrites the row values in
 * place using the row views that bindUserInfo saved. Logout runs in order: confirmLogout, then the
 * dialog tagged LOGIN_OUT_TAG, then onPositiveBtnClick, then logout, which clears session,
 * application and stored settings before the host activity finishes with RESULT_OK.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.comm.core.utils.CommonUtils;

import ctrip.business.storage.H5UpdateDao;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.ApplicationCacheEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.cache.SessionCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache.SessionCacheEnum;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.StringUtil;
import ctrip.viewcache.UserSelectCache;

public class UserInfoFragment extends CtripBaseFragment implements ButtonClickListener {

	/**
	 * Bundle key read in onCreate; its string value is kept in userInfoArg only if arguments were
	 * supplied.
	 */
	public static final String USER_INFO_KEY = "KEY_USER_INFO";
	/**
	 * Holds the response passed to bindUserInfo and is serialized into the edit screen's
	 * arguments; it is null when the session had no user, and then no rows or click handlers are
	 * bound.
	 */
	private UserInfoResponse userInfo;
	private String userInfoArg;
	/**
	 * The row views below are found by bindUserInfo and reused by updateUserInfo. They stay null
	 * unless a non-null user was bound, which is also the only case in which the edit button that
	 * leads to updateUserInfo gets wired.
	 */
	private View nicknameView;
	private View emailView;
	private View mobileView;
	private View birthdayView;
	private View genderView;
	private View userNameView;
	private View rootView;
	/**
	 * Tag passed to the dialog builder and compared case-insensitively in onPositiveBtnClick to
	 * recognise the logout dialog.
	 */
	private static final String LOGIN_OUT_TAG = "TAG_LOGIN_OUT";

	private DisplayImageOptions imageOptions = ImageLoaderUtil.createDefaultOptions();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments bundle, userInfoArg stays null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			userInfoArg = bundle.getString(USER_INFO_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.userinfo_layout, null);

		NavigationLayout navigationLayout = (NavigationLayout) view.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});

		// rootView must be assigned before bindSessionUserInfo, which passes this field to
		// bindUserInfo.
		this.rootView = view;
		bindSessionUserInfo();

		View logout = view.findViewById(R.id.login_out);
		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmLogout();
			}
		});

		return view;
	}

	private void bindSessionUserInfo() {
		UserInfoResponse userInfo = SessionCache.getInstance().getUserInfoResponse();

		bindUserInfo(userInfo, rootView);
	}

	private void bindUserInfo(UserInfoResponse userInfo, View rootView) {
		this.userInfo = userInfo;
		// A null session user leaves every row as inflated and attaches no click handlers.
		if (this.userInfo != null) {
			rootView.findViewById(R.id.user_edit).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					UserInfoEditFragment userInfoEditFragment = new UserInfoEditFragment();
					// The edit screen reports back with an Object that is cast to
					// UserInfoResponse, so it must pass that type. Returning true tells the caller
					// the result was handled.
					userInfoEditFragment.setFragmentCommunicateListener(new FragmentCommunicateListener() {

						@Override
						public boolean onCommunicate(Fragment source, Object arg) {
							updateUserInfo((UserInfoResponse) arg);
							return true;
						}
					});

					Bundle bundle = new Bundle();
					// Passed under "KEY_USERINFO", which is a different string from USER_INFO_KEY.
					bundle.putSerializable("KEY_USERINFO", UserInfoFragment.this.userInfo);
					userInfoEditFragment.setArguments(bundle);
					FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), userInfoEditFragment, userInfoEditFragment.getTagName());
				}

			});

			userNameView = rootView.findViewById(R.id.user_name);
			// Each row is bound with arrow false, so bindRow leaves the right arrow as the layout
			// defines it.
			bindRow(userNameView, "姓名", userInfo.userName, false);

			genderView = rootView.findViewById(R.id.user_gender);
			// Only the exact string "M" maps to the male label; null, "m" or any other value shows
			// the female label.
			String gender = "M".equals(userInfo.gender) ? "男" : "女";
			bindRow(genderView, "性别", gender, false);

			birthdayView = rootView.findViewById(R.id.user_birthday);
			bindRow(birthdayView, "生日", userInfo.birth, false);

			mobileView = rootView.findViewById(R.id.user_mobile);
			bindRow(mobileView, "电话", userInfo.mobilePhone, false);

			emailView = rootView.findViewById(R.id.user_email);
			bindRow(emailView, "邮箱", userInfo.email, false);

			nicknameView = rootView.findViewById(R.id.umeng_nickname);
			bindRow(nicknameView, "社区昵称", userInfo.umNickName, false);

			rootView.findViewById(R.id.psd_modify).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PasswordModifyFragment psdFragment = new PasswordModifyFragment();
					FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), psdFragment, psdFragment.getTagName());
				}
			});
		}
	}

	/**
	 * Maps grade 0 to 3 to the normal, gold, platinum and diamond colors. Any other grade, for
	 * example 7 or -1, falls back to the normal color, and black is returned when no Resources are
	 * available.
	 */
	private int getGradeColor(int userGrade) {
		Resources resources = getResources();
		if (resources == null) {
			return Color.BLACK;
		} else if (0 == userGrade) {
			return resources.getColor(R.color.normal_use_grade_color);
		} else if (1 == userGrade) {
			return resources.getColor(R.color.gold_use_grade_color);
		} else if (2 == userGrade) {
			return resources.getColor(R.color.platinum_use_grade_color);
		} else if (3 == userGrade) {
			return resources.getColor(R.color.diamond_use_grade_color);
		}

		return resources.getColor(R.color.normal_use_grade_color);
	}

	/**
	 * Sets the title and the value texts of one row. A true arrow only makes the arrow visible;
	 * false never hides it.
	 */
	private void bindRow(View view, CharSequence title, CharSequence value, boolean arrow) {
		((TextView) view.findViewById(R.id.left_text)).setText(title);
		((TextView) view.findViewById(R.id.left_value)).setText(value);

		if (arrow) {
			view.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Changes only the value texts, keeping titles, and applies the same "M" gender rule as
	 * bindUserInfo. It relies on the row views saved by an earlier non-null bind.
	 */
	private void updateUserInfo(UserInfoResponse response) {
		((TextView) userNameView.findViewById(R.id.left_value)).setText(response.userName);

		String gender = "M".equals(response.gender) ? "男" : "女";
		((TextView) genderView.findViewById(R.id.left_value)).setText(gender);

		((TextView) birthdayView.findViewById(R.id.left_value)).setText(response.birth);

		((TextView) mobileView.findViewById(R.id.left_value)).setText(response.mobilePhone);

		((TextView) emailView.findViewById(R.id.left_value)).setText(response.email);

		((TextView) nicknameView.findViewById(R.id.left_value)).setText(response.umNickName);
	}

	/**
	 * Gives grade 0 to 3 the labels normal, gold, platinum and diamond; any other value also gets
	 * the normal label.
	 */
	private String getGradeName(int grade) {
		if (grade == 0) {
			return "普通";
		} else if (1 == grade) {
			return "黄金";
		} else if (2 == grade) {
			return "铂金";
		} else if (3 == grade) {
			return "钻石";
		}

		return "普通";
	}

	/**
	 * The id starts as the normal badge, so grades outside 0 to 3 show it, and the grade-0 branch
	 * leaves it unchanged.
	 */
	private Drawable getGradeDrawable(int grade) {
		int id = R.drawable.normal_grade_big;
		if (grade == 0) {
			id = R.drawable.normal_grade_big;
		} else if (1 == grade) {
			id = R.drawable.gold_grade_big;
		} else if (2 == grade) {
			id = R.drawable.platinum_grade_big;
		} else if (3 == grade) {
			id = R.drawable.diamond_grade_big;
		}

		return getResources().getDrawable(id);
	}

	// 用户注销操作
	private void confirmLogout() {
		// The status is compared by identity with the enum constant, so a null or any other status
		// shows no dialog.
		Object status = SessionCache.getInstance().get(SessionCacheEnum.loginStatusEnum);
		if (status == LoginStatusEnum.MemberLogin) {
			CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, LOGIN_OUT_TAG);
			builder.setBackable(true).setSpaceable(true);
			builder.setPostiveText(getResources().getString(R.string.confirm_loginout)).setNegativeText(getResources().getString(R.string.click_by_mistake))
					.setDialogTitle(getResources().getString(R.string.title_alert))
					.setDialogContext(getResources().getString(R.string.loginout_attention));
			showLogoutDialog(builder);
		}
	}

	private void showLogoutDialog(CtripDialogExchangeModelBuilder builder) {
		// Returns without showing anything when the fragment is detached. The cast requires the
		// host activity to be a CtripBaseActivity.
		if (getActivity() == null || getFragmentManager() == null || builder == null) {
			return;
		}
		DialogManager.showDialog(getFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Null or empty tags are ignored; only the logout dialog's tag, in any letter case,
		// triggers logout.
		if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase(LOGIN_OUT_TAG)) {
			com.umeng.analytics.b.b(getActivity(), "UserCenter_ExitLogin_Click");
			// Session state is cleared before the result is set and the activity finishes, so the
			// caller sees RESULT_OK only after logout has run.
			logout();
			this.getActivity().setResult(Activity.RESULT_OK);
			this.getActivity().finish();
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		// The negative button takes no action for any tag.
		if (StringUtil.emptyOrNull(tag)) {

		}
	}

	/**
	 * Runs clearAccount first, then marks the session as logged out and resets sourceType to 0 and
	 * openId to an empty string. It then drops the cached user model and the user id and name
	 * attributes, and writes "F" to the auto-login, save-password and save-user-id settings.
	 */
	private void logout() {
		clearAccount();
		SessionCache.getInstance().put(SessionCacheEnum.loginStatusEnum, LoginStatusEnum.LogOUT);
		ApplicationCache.getInstance().put(ApplicationCacheEnum.sourceType, 0);
		ApplicationCache.getInstance().put(ApplicationCacheEnum.openId, "");
		SessionCache.getInstance().remove(SessionCacheEnum.userInfoModel);
		BusinessController.removeAttribute(CacheKeyEnum.user_id);
		BusinessController.removeAttribute(CacheKeyEnum.user_name);

		H5UpdateDao.setUsedToLogout(true);

		/** reset auto login */
		UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "F");
		UserInfoDao.setUserSetting(UserInfoDao.saveUserPwdKey, "F");
		UserInfoDao.setUserSetting(UserInfoDao.saveUserIdKey, "F");
		UserSelectCache.getInstance().clearUserCache();

		// Static flag read elsewhere; setting it here makes the match live screen refresh after
		// the user changes.
		MatchMyLiveFragment.needRefresh = true;
	}

	/**
	 * Any exception is swallowed so the rest of logout still runs; if CommonUtils.logout throws,
	 * onLogout is skipped.
	 */
	private void clearAccount() {
		try {
			CommonUtils.logout();
			BaseApplication.getInstance().onLogout();
		} catch (Exception e) {
		}
	}

}
