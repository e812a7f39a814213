/*
 * Drives the app under Robolectric as a newly registered user. signInOnTheLoginScreen starts the
 * home activity, follows the activity that it starts into LoginActivity, fills in the form and
 * returns the UserInfoResponse placed in the login result. The nickname test then builds the home
 * activity again and taps the tab's head to reach UserInfoActivity. From there it checks the
 * empty-name alert and that a saved name becomes the profile title. The rank test calls the
 * ranking page's H5GolfPlugin bridge directly and watches the signed-in user's followed list,
 * waiting on each screen state before the next step.
 */
package com.ctrip.fun.util;

import static com.ctrip.fun.h5.H5Pages.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.fragment.personal.GolfPersonalCenterFragment;
import com.ctrip.fun.fragment.personal.NormalLoginFragment;
import com.ctrip.fun.fragment.personal.UserInfoEditFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.plugin.H5GolfPlugin;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.ui.activities.UserInfoActivity;

import ctrip.business.user.UserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The community as a signed-in user meets it: the nickname set from the community profile, follows from the rank page. */
@RunWith(GolfTestRunner.class)
public class UmengUserManagerTest {

	@Test
	public void newNicknameIsSavedAndShownOnTheCommunityProfile() throws Exception {
		// Sign-in comes first because personalTab waits for GolfPersonalCenterFragment, and the
		// helper relies on the tab starting the login screen when no user is signed in.
		signInOnTheLoginScreen();
		GolfHomeActivity home = personalTab();
		UserInfoActivity profile = openProfile(home);
		// ListView.getCount() includes header and footer views, so the last position tapped below
		// may be a footer row rather than a data row.
		ListView rows = (ListView) profile.findViewById(R.id.personal_info_listview);
		// The wait for a footer makes sure the list is filled before the last row is tapped for
		// its 去完善 text.
		Screens.waitFor(() -> rows.getFooterViewsCount() > 0);
		Screens.tapText(Screens.rowAt(rows, rows.getCount() - 1), "去完善");
		UserInfoEditFragment edit = Screens.fragment(profile, UserInfoEditFragment.class);
		CtripEditableInfoBar nickname = (CtripEditableInfoBar) edit.getView().findViewById(R.id.umeng_nickname);
		// An empty nickname must be refused with an alert before anything is saved.
		nickname.setEditorText("");
		Screens.tap(edit.getView().findViewById(R.id.save));
		assertEquals("请填写社区昵称", Screens.alertText());

		// The alert is dismissed so that the same edit screen takes the second attempt.
		Screens.confirmAlert();
		// Taking the phone from character 5 on gives each run a fresh name; for an 11-digit
		// number, this is 绿茵 plus its last six digits.
		String name = "绿茵" + Accounts.newPhone().substring(5);
		nickname.setEditorText(name);
		Screens.tap(edit.getView().findViewById(R.id.save));
		// The edit fragment leaving the profile marks the save as finished, and only then is the
		// profile opened again.
		Screens.waitFor(() -> Screens.fragment(profile, UserInfoEditFragment.class) == null);
		// A second profile is built from the same home, so the title reflects what was saved, not
		// the field just typed.
		assertEquals(name, openProfile(home).getTitle().toString());
	}

	@Test
	public void rankPageFollowsThenUnfollowsAGolfer() throws Exception {
		UserInfoResponse me = signInOnTheLoginScreen();
		String golfer = String.valueOf(Accounts.register(Accounts.newPhone()).extId);
		H5Container page = openPage("golfRankingList");
		// The plugin is looked up on the shadow WebView by its tag and called directly, the way
		// the page's script would call it.
		H5GolfPlugin golf = (H5GolfPlugin) shadowOf(page.mWebView).getJavascriptInterface(H5GolfPlugin.TAG);
		CommunitySDK community = CommunityFactory.getCommSDK(page);
		String mine = String.valueOf(me.extId);

		// The argument is the JSON the page sends: the target's userId, with isFollow set to true
		// to follow.
		golf.whetherAttention("{\"userId\":\"" + golfer + "\",\"isFollow\":true}");
		// Following completes asynchronously, so the test waits until the golfer appears in the
		// signed-in user's followed list.
		Screens.waitFor(() -> community.followed(mine).contains(golfer));
		golf.whetherAttention("{\"userId\":\"" + golfer + "\",\"isFollow\":false}");
		// The new user follows no one else, so after unfollowing, the list must be empty.
		Screens.waitFor(() -> community.followed(mine).isEmpty());
	}

	/** A new user signs in on the login screen the personal tab asks for, which signs them into the community too. */
	private static UserInfoResponse signInOnTheLoginScreen() throws Exception {
		// A fresh phone on each call means every sign-in is a new account that is registered
		// before the form is used.
		String phone = Accounts.newPhone();
		Accounts.register(phone);
		// Opening the home screen on the personal tab with no user signed in starts the login
		// activity that is taken next.
		GolfHomeActivity start = Robolectric.buildActivity(GolfHomeActivity.class, tab()).setup().get();
		// The login activity is built from the exact intent that home started, so it carries
		// whatever extras home supplied.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().visible().get();
		View form = Screens.fragment(login, NormalLoginFragment.class).getView();
		((CtripEditableInfoBar) form.findViewById(R.id.user_name)).setEditorText(phone);
		((CtripEditableInfoBar) form.findViewById(R.id.user_pwd)).setEditorText(Accounts.PASSWORD);
		Screens.tap(form.findViewById(R.id.login_btn));
		// The login activity finishing marks the sign-in as done and its result intent as set.
		Screens.waitFor(() -> login.isFinishing());
		// The signed-in user comes back serialized under the "login callback tag" extra of the
		// result.
		return (UserInfoResponse) shadowOf(login).getResultIntent().getSerializableExtra("login callback tag");
	}

	private static Intent tab() {
		// Index 3 of HOME_PAGE_INDEX selects the tab that both helpers open.
		return new Intent(RuntimeEnvironment.getApplication(), GolfHomeActivity.class).putExtra(GolfHomeActivity.HOME_PAGE_INDEX, 3);
	}

	private static GolfHomeActivity personalTab() throws Exception {
		// visible() attaches the view hierarchy, so the fragment's views can be found and tapped.
		GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class, tab()).setup().visible().get();
		Screens.waitFor(() -> Screens.fragment(home, GolfPersonalCenterFragment.class) != null);
		return home;
	}

	/** The head of the personal tab opens the user's community profile. */
	private static UserInfoActivity openProfile(GolfHomeActivity home) throws Exception {
		Screens.tap(Screens.fragment(home, GolfPersonalCenterFragment.class).getView().findViewById(R.id.userinfo_head));
		// The one-slot array lets the lambda store the intent it finds, because a lambda can only
		// capture effectively final locals.
		Intent[] open = new Intent[1];
		Screens.waitFor(() -> (open[0] = shadowOf(home).getNextStartedActivity()) != null);
		// isSelf must be true, since the head opens the user's own profile and not another user's.
		assertTrue(open[0].getBooleanExtra("isSelf", false));
		return Robolectric.buildActivity(UserInfoActivity.class, open[0]).setup().visible().get();
	}
}
