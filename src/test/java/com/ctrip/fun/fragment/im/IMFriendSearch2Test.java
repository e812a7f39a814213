package com.ctrip.fun.fragment.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.garnemex.golf.R;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.activities.UserInfoActivity;

import ctrip.business.other.model.MyFollowsModel;
import ctrip.business.user.UserInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** IM friend search: a keyword finds other members on the server; tapping one opens their community profile. */
@RunWith(GolfTestRunner.class)
public class IMFriendSearch2Test {

	@Test
	public void searchFindsAMemberAndOpensTheirProfile() throws Exception {
		String phone = Accounts.newPhone();
		UserInfoResponse friend = Accounts.register(phone);
		Screens.signIn();
		GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class).setup().get();
		GenericFragmentActivity.start(home, IMFriendSearch1.class, null);
		GenericFragmentActivity screen = Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().visible().get();
		Screens.tap(screen.findViewById(R.id.search));
		IMFriendSearch2 search = Screens.fragment(screen, IMFriendSearch2.class);

		((EditText) search.getView().findViewById(R.id.input)).setText(phone);
		final ListView list = search.getSuggestList();
		assertTrue(AppDriver.idleUntil(() -> search.adapter.getCount() > 0, 10000));
		assertEquals(1, search.adapter.getCount());
		MyFollowsModel found = (MyFollowsModel) search.adapter.getItem(0);
		assertEquals(friend.umNickName, found.name);
		assertTrue(AppDriver.texts(screen.getWindow().getDecorView()).contains(friend.umNickName));

		list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
		final Intent[] open = new Intent[1];
		assertTrue(AppDriver.idleUntil(() -> (open[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000));
		assertEquals(UserInfoActivity.class.getName(), open[0].getComponent().getClassName());
		assertEquals(friend.umNickName, ((CommUser) open[0].getSerializableExtra("user")).name);
		assertEquals(String.valueOf(friend.extId), open[0].getStringExtra("TAG_IM_USER"));
		assertFalse(open[0].getBooleanExtra("isSelf", true));
	}
}
