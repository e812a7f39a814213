/*
 * Drives the friends screen through a full add, rename and delete of one friend. After each step
 * it checks the list and header count on the phone, and separately the friend list returned by the
 * server. Each change happens on a child page (the add or detail fragment) that returns to the
 * list, so the waits require both the row change and the list being shown again. The count taken
 * at the start is the baseline for every later header check, so the steps must run in this order.
 */
package com.ctrip.fun.fragment.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.base.GolfMyFriendActivity;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.sender.businesstype.ModuleManager;

/** My golf friends: the list from the server, adding one, editing and deleting it. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfMyFriendFragmentTest {

	/**
	 * Finds the first position whose item is a FieldFriendModel with exactly this name; calling
	 * equals on the argument keeps a null friendName from throwing, other item types are passed
	 * over, and -1 means no row matches.
	 */
	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof FieldFriendModel && name.equals(((FieldFriendModel) item).friendName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Fetches the whole friend list with the session token and scans it by name, so the answer
	 * reflects the server state regardless of what the screen shows.
	 */
	private static boolean onServer(String name) throws Exception {
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		ScoreFriendsListResponse all = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(cb, token));
		for (FieldFriendModel f : all.friendList) {
			if (name.equals(f.friendName)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aFriendIsAddedEditedAndDeleted() throws Exception {
		Screens.signIn();
		final GolfMyFriendActivity activity = Robolectric.buildActivity(GolfMyFriendActivity.class, new Intent()).setup().visible().get();
		final ListView list = (ListView) activity.findViewById(R.id.friend_list);
		// The total_friend view appears once the list has loaded, so its presence is the signal
		// that the adapter count read below is final.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.total_friend) != null;
			}
		});
		// The adapter holds one item more than the friends counted in the header, hence the minus
		// one: with 4 adapter items the header must read 共3人.
		final int before = list.getAdapter().getCount() - 1;
		assertEquals("共" + before + "人", ((TextView) activity.findViewById(R.id.total_friend)).getText().toString());

		ViewGroup title = (ViewGroup) activity.findViewById(R.id.friends_list_title);
		Screens.tap(title.getChildAt(title.getChildCount() - 1)); // the title's right (add) button
		GolfMyFriendAddFragment add = Screens.fragment(activity, GolfMyFriendAddFragment.class);
		((CtripEditableInfoBar) add.getView().findViewById(R.id.name)).setEditorText("赵球友");
		((CtripEditableInfoBar) add.getView().findViewById(R.id.phone)).setEditorText("13933334444");
		Screens.tap(add.getView().findViewById(R.id.save_btn));
		// Saving returns from the add page later; requiring list.isShown() as well as the row
		// makes sure the add page has closed before the header is read.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "赵球友") >= 0 && list.isShown();
			}
		});
		// One friend added raises the header by exactly one over the starting count.
		assertEquals("共" + (before + 1) + "人", ((TextView) activity.findViewById(R.id.total_friend)).getText().toString());
		assertTrue(onServer("赵球友"));

		// The position is looked up by name at each step rather than kept from an earlier step.
		Screens.tapItem(list, row(list, "赵球友"));
		GolfFriendDetailFragment detail = Screens.fragment(activity, GolfFriendDetailFragment.class);
		// The detail page is expected to show the phone typed on the add page, which ties the
		// opened record to the one just saved.
		assertEquals("13933334444", ((CtripEditableInfoBar) detail.getView().findViewById(R.id.phone_info_bar)).getEditorText());
		((CtripEditableInfoBar) detail.getView().findViewById(R.id.name_info_bar)).setEditorText("赵大球友");
		Screens.tap(detail.getView().findViewById(R.id.edit_friend));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "赵大球友") >= 0 && list.isShown();
			}
		});
		assertTrue(onServer("赵大球友"));

		Screens.tapItem(list, row(list, "赵大球友"));
		detail = Screens.fragment(activity, GolfFriendDetailFragment.class);
		Screens.tap(detail.getView().findViewById(R.id.delete_friend));
		// Deleting asks for confirmation in an alert first; the row can disappear only after
		// Screens.confirmAlert accepts it.
		assertEquals("删除球友", Screens.alertText());
		Screens.confirmAlert();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "赵大球友") < 0 && list.isShown();
			}
		});
		// After the delete the header must be back at the count taken at the start, and the server
		// must no longer list the renamed friend.
		assertEquals("共" + before + "人", ((TextView) activity.findViewById(R.id.total_friend)).getText().toString());
		assertFalse(onServer("赵大球友"));
	}
}
