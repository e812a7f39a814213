/*
 * Settings menu with password change, phone binding, an about page and a quit entry that logs the
 * user out after confirmation. onCreateView wires the four rows to one shared listener, which
 * drops rapid repeat clicks and dispatches by view id. Quit goes through confirmLogout, which acts
 * only for a member login. The dialog's positive button, matched by LOGIN_OUT_TAG, calls logout to
 * clear session, application and stored settings, then the host activity finishes with RESULT_OK.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.PhoneServiceFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.util.UiUtil;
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
import ctrip.business.util.StringUtil;
import ctrip.viewcache.UserSelectCache;

public class UserInfoSettingFragment extends CtripBaseFragment implements ButtonClickListener {

	/**
	 * Dialog tag; onPositiveBtnClick compares it case-insensitively to recognise the logout
	 * confirmation.
	 */
	private static final String LOGIN_OUT_TAG = "TAG_LOGIN_OUT";

	/**
	 * Shared by the four rows; the rapid-click check runs before dispatch, so a quick second tap
	 * opens nothing.
	 */
	private OnClickListener menuClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (UiUtil.isRapidClick())
				return;
			switch (view.getId()) {
			case R.id.psd_modify:
				PasswordModifyFragment psdFragment = new PasswordModifyFragment();
				// Replaces the content area within the current activity, so back navigation
				// returns to this menu.
				FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), psdFragment, psdFragment.getTagName());
				break;

			case R.id.phone_modify:
				//手机绑定
				GenericFragmentActivity.start(getActivity(), PhoneServiceFragment.class, null);
				break;

			case R.id.about:
				AboutBsInfoFragment aboutFragment = new AboutBsInfoFragment();
				FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), aboutFragment, aboutFragment.getTagName());
				break;

			case R.id.quit:
				confirmLogout();
				break;			
			// Ids other than the four wired rows fall through and are ignored.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.userinfo_setting, null);

		NavigationLayout navigationLayout = (NavigationLayout) view.findViewById(R.id.navigation);
		navigationLayout.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});

		// Each id wired here must have a matching case in menuClickListener, or the click does
		// nothing.
		view.findViewById(R.id.psd_modify).setOnClickListener(menuClickListener);
		view.findViewById(R.id.phone_modify).setOnClickListener(menuClickListener);

		view.findViewById(R.id.about).setOnClickListener(menuClickListener);
		view.findViewById(R.id.quit).setOnClickListener(menuClickListener);

		return view;
	}

	// 用户注销操作
	private void confirmLogout() {
		// Only a MemberLogin status, compared by identity, leads to the dialog; any other status
		// or null makes quit do nothing.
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
		// Returns silently when the fragment is detached; the cast requires the host activity to
		// be a CtripBaseActivity.
		if (getActivity() == null || getFragmentManager() == null || builder == null) {
			return;
		}
		DialogManager.showDialog(getFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Null or empty tags are ignored, so only the logout dialog's tag runs logout.
		if (!StringUtil.emptyOrNull(tag) && tag.equalsIgnoreCase(LOGIN_OUT_TAG)) {
			com.umeng.analytics.b.b(getActivity(), "UserCenter_ExitLogin_Click");
			logout();
			// The result is set after logout has cleared state, so the caller sees RESULT_OK with
			// the session already logged out.
			this.getActivity().setResult(Activity.RESULT_OK);
			this.getActivity().finish();
		}
	}

	/**
	 * First calls clearAccount, then sets status LogOUT, sourceType 0 and an empty openId, removes
	 * the user model and user id and name attributes, writes "F" to three stored login settings,
	 * clears the selection cache and flags the match live screen to refresh.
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

		MatchMyLiveFragment.needRefresh = true;
	}

	/**
	 * Exceptions from either call are swallowed so logout continues; a throw from
	 * CommonUtils.logout skips onLogout.
	 */
	private void clearAccount() {
		try {
			CommonUtils.logout();
			BaseApplication.getInstance().onLogout();
		} catch (Exception e) {
		}
	}

	/**
	 * Cancelling the dialog does nothing.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {
	}

}
