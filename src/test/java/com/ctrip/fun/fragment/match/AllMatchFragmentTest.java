package com.ctrip.fun.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.score.MatchDetailsActivity;
import com.ctrip.fun.activity.score.ScoreFieldListActivity;
import com.ctrip.fun.activity.score.ScoreMatchActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.h5.activity.H5GameContainer;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.score.model.MatchModel;

/** The match lists: my matches (with create and join by code), the official live and the new official matches. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AllMatchFragmentTest {

	private ScoreMatchActivity open() throws Exception {
		Screens.signIn();
		return Robolectric.buildActivity(ScoreMatchActivity.class, new Intent()).setup().visible().get();
	}

	/** Shows tab index and waits until its list holds the named match. */
	private MatchTabListFragment tab(final ScoreMatchActivity activity, int index, final String name) throws Exception {
		((ViewPager) activity.findViewById(R.id.competition_viewpager)).setCurrentItem(index);
		final AllMatchFragment all = Screens.fragment(activity, AllMatchFragment.class);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				MatchTabListFragment tab = all.getCurrentTabFragment();
				return tab != null && find(tab, name) != null;
			}
		});
		return all.getCurrentTabFragment();
	}

	private static MatchModel find(MatchTabListFragment tab, String name) {
		for (MatchModel m : tab.getItems()) {
			if (name.equals(m.gameName)) {
				return m;
			}
		}
		return null;
	}

	private static void tapRow(MatchTabListFragment tab, String name) throws Exception {
		ListView list = tab.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MatchModel && name.equals(((MatchModel) item).gameName)) {
				Screens.tapItem(list, i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void officialListsShowLiveAndNewMatchesAndOpenThem() throws Exception {
		final ScoreMatchActivity activity = open();
		MatchTabListFragment live = tab(activity, 1, "海景邀请赛");
		assertEquals("官方直播赛事", live.getSortType().getName());
		assertEquals("the new match is not live", null, find(live, "春季公开赛"));
		tapRow(live, "海景邀请赛");
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(H5GameContainer.class.getName(), board.getComponent().getClassName());

		MatchTabListFragment fresh = tab(activity, 2, "春季公开赛");
		tapRow(fresh, "春季公开赛");
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(5001, details.getIntExtra("GAME_ID", 0));
	}

	@Test
	public void myMatchesTakeAWatchCodeAndOfferMatchCreation() throws Exception {
		final ScoreMatchActivity activity = open();
		MatchModel live = find(tab(activity, 1, "海景邀请赛"), "海景邀请赛");
		((ViewPager) activity.findViewById(R.id.competition_viewpager)).setCurrentItem(0);
		final MatchMyLiveFragment mine = Screens.fragment(activity, MatchMyLiveFragment.class);
		assertNotNull("my matches are a tab of the match lists", mine);
		((EditText) mine.getView().findViewById(R.id.match_code_et)).setText(live.watchPassCode);
		Screens.tap(mine.getView().findViewById(R.id.enter_match));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.alertText() != null;
			}
		});
		assertEquals("恭喜，你已经获得该赛事观赛资格", Screens.alertText());
		Screens.confirmAlert();
		tab(activity, 0, "海景邀请赛");

		Screens.tap(mine.getView().findViewById(R.id.create_match));
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScoreFieldListActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(FieldChooseFromChannel.MATCH.ordinal(), pick.getIntExtra("KEY_FIELD_CHOOSE_FROM_CHANNEL", -1));
	}
}
