/*
 * Drives the four-tab home. selectTab is the single path that adds, shows or hides the tab
 * fragments by tag and colours the tab buttons; it is called from the buttons, from onCreate and
 * from onNewIntent with the HOME_PAGE_INDEX extra. Results from screens the tabs start come back
 * through onActivityResult, which passes each to the tab that asked or rebuilds the personal tab
 * after login or logout. A receiver registered in onCreate and removed in onDestroy shows the
 * version dialog, and both dialog buttons route either to version handling or to the visible
 * fragments.
 */
package com.ctrip.fun.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.personal.GolfPersonalCenterFragment;
import com.ctrip.fun.fragment.personal.UserInfoEditFragment;
import com.ctrip.fun.fragment.score.ScoreHomeFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.DialogManager;
import com.garnemex.golf.R;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.other.model.AppUpdateModel;
import ctrip.business.util.StringUtil;

/**
 * The home page: a tab bar over the booking home, the course search, the score home and the
 * personal center. Each tab's fragment is made when first shown and then hidden and shown.
 */
public class GolfHomeActivity extends CtripBaseActivity implements ButtonClickListener {

	public static final String HOME_PAGE_INDEX = "HOME_PAGE_INDEX";
	/** Sent when a newer app version is known; the home offers it. */
	public static final String ACTION_SETTINGS_VERSION = "GOLF_ACTION_SETTINGS_VERSION";

	/**
	 * TAB_FRAGMENTS and TAB_IDS are parallel: index i of each is the same tab, and the fragment's
	 * class name is its tag.
	 */
	private static final Class<?>[] TAB_FRAGMENTS = { GolfNewHomeIndexFragment.class,
			GolfHomeIndexFragment.class, ScoreHomeFragment.class, GolfPersonalCenterFragment.class };
	private static final int[] TAB_IDS = { R.id.home_tab_booking, R.id.home_tab_search,
			R.id.home_tab_score, R.id.home_tab_personal };
	/**
	 * Indexes into the two arrays above; they must match the search and personal entries there.
	 */
	private static final int TAB_SEARCH = 1;
	private static final int TAB_PERSONAL = 3;
	/** The login the personal center asks for when nobody is signed in. */
	private static final int REQUEST_LOGIN_PERSONAL = 16386;
	private static final String VERSION_UPDATE_TAG = "version_update";

	private View tabWidget;

	private BroadcastReceiver versionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showVersionUpdate();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golf_home_layout);
		tabWidget = findViewById(R.id.home_tab_widget);
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Copied to a final local so each click listener keeps its own tab index.
			final int index = i;
			findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}
		// Registered before the first tab is selected and removed again in onDestroy.
		registerReceiver(versionReceiver, new IntentFilter(ACTION_SETTINGS_VERSION));
		selectTab(getIntent().getIntExtra(HOME_PAGE_INDEX, 0));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the latest request, so later reads see the new
		// extras.
		setIntent(intent);
		// A missing index means tab 0, the booking home.
		selectTab(intent.getIntExtra(HOME_PAGE_INDEX, 0));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(versionReceiver);
		super.onDestroy();
	}

	private Fragment findTab(int index) {
		// Lookup by the class-name tag that selectTab gives each tab, so fragments the manager
		// restored after recreation are found again.
		return getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENTS[index].getName());
	}

	private void selectTab(int index) {
		// Example: an index of 7 or -1 falls back to tab 0 rather than failing.
		if (index < 0 || index >= TAB_FRAGMENTS.length) {
			index = 0;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// One transaction covers every tab: the chosen one is added on first use or shown, every
		// other existing one is hidden, so each page keeps its state while away.
		for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
			Fragment fragment = findTab(i);
			if (i == index) {
				if (fragment == null) {
					String name = TAB_FRAGMENTS[i].getName();
					transaction.add(R.id.home_content, Fragment.instantiate(this, name), name);
				} else {
					transaction.show(fragment);
				}
			} else if (fragment != null) {
				transaction.hide(fragment);
			}
			TextView tab = (TextView) findViewById(TAB_IDS[i]);
			tab.setSelected(i == index);
			tab.setTextColor(getResources().getColor(i == index ? R.color.golf_theme_color : R.color.golf_title_color));
		}
		// commitAllowingStateLoss lets this run from onNewIntent or onActivityResult without an
		// exception after state was saved, at the price of the change not being restored.
		transaction.commitAllowingStateLoss();
		// A screen that hid the tab bar gets it back on any tab change.
		showTabWidget(true);
	}

	/**
	 * Drops a tab's fragment so that it is made afresh the next time it is shown.
	 */
	private void resetTab(int index) {
		Fragment fragment = findTab(index);
		if (fragment != null) {
			// Committed immediately, so a selectTab called right after finds no fragment and adds
			// a fresh one.
			getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
		}
	}

	public void showTabWidget(boolean show) {
		tabWidget.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Opens the profile editor over the given screen; with umengLogin it closes back to that
	 * screen, as after fixing the community nickname.
	 */
	public static void openPersonalInfo(FragmentActivity activity, boolean umengLogin) {
		UserInfoEditFragment fragment = new UserInfoEditFragment();
		Bundle bundle = new Bundle();
		// The editor receives the session's current user object in its arguments.
		bundle.putSerializable(UserInfoEditFragment.USER_INFO_KEY, SessionCache.getInstance().getUserInfoResponse());
		bundle.putBoolean(UserInfoEditFragment.UMENG_LOGIN_KEY, umengLogin);
		fragment.setArguments(bundle);
		FragmentHelper.replaceInContent(activity.getSupportFragmentManager(), fragment, fragment.getTagName());
	}

	/**
	 * The tab pages ask for results through this activity; each goes to the page that asked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only an OK result with the booking tab present is passed on, through onCityResult rather
		// than onActivityResult.
		case GolfNewHomeIndexFragment.REQUEST_CODE_CITY:
			if (resultCode == Activity.RESULT_OK && findTab(0) != null) {
				((GolfNewHomeIndexFragment) findTab(0)).onCityResult(data);
			}
			break;
		// These requests are passed on whole, whatever the result code, to the search tab's own
		// onActivityResult.
		case GolfHomeIndexFragment.REQUEST_CODE_CITY:
		case GolfHomeIndexFragment.REQUEST_CODE_FIELD_NAME:
		case GolfHomeIndexFragment.REQUEST_CODE_CALENDAR:
			if (findTab(TAB_SEARCH) != null) {
				findTab(TAB_SEARCH).onActivityResult(requestCode, resultCode, data);
			}
			break;
		case REQUEST_LOGIN_PERSONAL:
			// The personal center binds its views only when made with a signed-in user.
			resetTab(TAB_PERSONAL);
			// Example: a cancelled login returns a code other than OK, so the booking tab (0) is
			// shown instead of the rebuilt personal tab.
			selectTab(resultCode == Activity.RESULT_OK ? TAB_PERSONAL : 0);
			break;
		case GolfPersonalCenterFragment.REQUEST_CODE_SETTING:
			// The settings page answers OK after logging out.
			if (resultCode == Activity.RESULT_OK) {
				resetTab(TAB_PERSONAL);
				selectTab(0);
			}
			break;
		default:
			break;
		}
	}

	private void showVersionUpdate() {
		AppUpdateModel model = ApplicationCache.getInstance().getAppUpdateModel();
		String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
		// The dialog appears only when a full version is known and compareVersion ranks it above
		// the running version.
		if (!StringUtil.emptyOrNull(model.fullVersion) && StringUtil.compareVersion(model.fullVersion, userVersion) > 0) {
			// With forceUpgrade the second button is labelled as an exit, and onNegtiveBtnClick
			// ends the app for it.
			DialogManager.showTwoButtonDialog(this, "发现新版本 " + model.fullVersion, model.description,
					VERSION_UPDATE_TAG, !model.forceUpgrade, false, "立即更新",
					model.forceUpgrade ? "退出" : "以后再说");
		}
	}

	/**
	 * Dialogs shown by the tab pages without a target fragment answer here; they go on to the
	 * pages.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {
		// The version dialog is handled here and not passed on; the download link opens in
		// whatever app handles ACTION_VIEW, and an empty link does nothing.
		if (VERSION_UPDATE_TAG.equals(tag)) {
			String url = ApplicationCache.getInstance().getAppUpdateModel().downloadURL;
			if (!StringUtil.emptyOrNull(url)) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			return;
		}
		// Every visible ButtonClickListener fragment receives the tag, so each must ignore tags
		// that are not its own.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ButtonClickListener && fragment.isVisible()) {
				((ButtonClickListener) fragment).onPositiveBtnClick(tag);
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		if (VERSION_UPDATE_TAG.equals(tag)) {
			// Declining a forced upgrade quits the app; declining an optional one only closes the
			// dialog.
			if (ApplicationCache.getInstance().getAppUpdateModel().forceUpgrade) {
				quit();
			}
			return;
		}
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ButtonClickListener && fragment.isVisible()) {
				((ButtonClickListener) fragment).onNegtiveBtnClick(tag);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With no back stack the home page is the last screen, so back ends the whole app through
		// the launcher instead of leaving the launcher underneath.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			quit();
		}
	}
}
