/*
 * Drives the golf plugin's script-facing methods on a loaded page and follows the native screens
 * they start. The first test passes the first membership order's number to goToOrderDetail and
 * builds the detail screen from the started intent. It waits for the detail action button's label,
 * taps it, confirms the dialog found under tag "3", and reads the card number on the publish form.
 * The second test finds a named round in the score log and taps it into the vote-detail page. It
 * calls app_start_score and checks the round and players in the intent before building the scoring
 * screen. The helpers are shared: started waits for an intent, next turns it into a running
 * GenericFragmentActivity, plugin fetches the page's interface object and row finds a list
 * position.
 */
package com.ctrip.fun.h5.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.fragment.membership.MbsOrderDetailFragment;
import com.ctrip.fun.fragment.membership.MbsPublishOrderFragment;
import com.ctrip.fun.fragment.personal.GameLogListFragment;
import com.ctrip.fun.h5.H5Pages;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.activity.H5ScoreVoteDetail;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.mbs.MbsOrderListResponse;
import ctrip.business.score.model.MatchModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Native screens that only the web pages open, through the golf plugin, with the stand-in's records of its demo user. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class H5GolfPluginJobsTest {

	@Test
	public void theDemoUsersMembershipOrderOpensItsDetailAndFromThereThePublishForm() throws Exception {
		H5Container page = H5Pages.openPage("golforderstype");
		final UserInfoResponse me = Screens.signIn();
		// the all-orders page lists the user's membership orders as the stand-in answers them
		MbsOrderListResponse orders = Screens.fetch(cb -> ModuleManager.getGolfSender().sendGetMbsOrderList(cb, me.token, 0, 0, 20, "orderDate", "DESC"));
		// orderNo is concatenated unquoted into the JSON, so its string form lands as a JSON value
		// without quotes.
		plugin(page).goToOrderDetail("{\"orderId\":" + orders.orders.get(0).orderNo + ",\"orderType\":1}");
		// next waits for goToOrderDetail to start an activity, then builds and shows it, so the
		// detail screen only exists after the plugin has launched it.
		final GenericFragmentActivity detailPage = next(page);
		// The condition also needs DestinationDbUtils.getCityByDestId(2) to find a city, so it
		// waits for that lookup as well as for the fragment's view and the button's label.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				MbsOrderDetailFragment detail = Screens.fragment(detailPage, MbsOrderDetailFragment.class);
				return detail != null && detail.getView() != null && DestinationDbUtils.getCityByDestId(2) != null
						&& "修改信息".equals(((TextView) detail.getView().findViewById(R.id.action_1)).getText().toString());
			}
		});
		// The tap is expected to add a DialogFragment under tag "3"; the wait below lasts until it
		// has a view, because right_btn can only be looked up inside that view.
		Screens.tap(detailPage.findViewById(R.id.action_1));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				DialogFragment ask = (DialogFragment) detailPage.getSupportFragmentManager().findFragmentByTag("3");
				return ask != null && ask.getView() != null;
			}
		});
		// Confirming the dialog through right_btn is what makes detailPage start the publish
		// screen that next picks up.
		Screens.tap(((DialogFragment) detailPage.getSupportFragmentManager().findFragmentByTag("3")).getView().findViewById(R.id.right_btn));
		final GenericFragmentActivity publish = next(detailPage);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				MbsPublishOrderFragment form = Screens.fragment(publish, MbsPublishOrderFragment.class);
				return form != null && form.getView() != null;
			}
		});
		// The card number is read through the info bar's editor text, so the form must have been
		// filled from the order the detail screen showed.
		assertEquals("SS-0212", ((CtripEditableInfoBar) publish.findViewById(R.id.card_num)).getEditorText());
	}

	@Test
	public void theDemoUsersRoundOpenedFromTheScoreLogStartsScoring() throws Exception {
		// Signing in first lets the score log load this user's rounds.
		Screens.signIn();
		// GenericFragmentActivity hosts the fragment whose class name it gets under
		// KEY_FRAGMENT_CLASS, here the score log list.
		Intent intent = new Intent().putExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS, GameLogListFragment.class.getName());
		GenericFragmentActivity log = Robolectric.buildActivity(GenericFragmentActivity.class, intent).setup().visible().get();
		final ListView list = (ListView) log.findViewById(R.id.list);
		// row returns -1 until an adapter item with that game name is present, so this waits for
		// the list to be filled.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(list, "周末约球") >= 0;
			}
		});
		int position = row(list, "周末约球");
		// The row's view is built straight from the adapter with no convertView, so its status
		// text can be read without a laid-out child at that position.
		assertEquals("未开始", ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.gameStatus)).getText().toString());
		Screens.tapItem(list, position);
		// The intent started by the list tap is what H5Pages.open turns into the vote-detail page.
		H5ScoreVoteDetail page = H5Pages.open(H5ScoreVoteDetail.class, shadowOf(log).getNextStartedActivity());
		plugin(page).app_start_score("{}");
		Intent scoring = started(page);
		assertEquals(ScoreGradeActivity.class.getName(), scoring.getComponent().getClassName());
		// The round travels as a CtripPageExchangeModel under the extra key
		// "CtripBaseExchangeModel", and its view data is the MatchResultModel.
		MatchResultModel round = (MatchResultModel) ((CtripPageExchangeModel) scoring.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
		// Sets collapse duplicates: three names and three ids show that no player is repeated, and
		// that no two share an id. Two shared ids would leave ids.size() at 2.
		Set<String> players = new HashSet<String>();
		Set<Integer> ids = new HashSet<Integer>();
		for (FieldFriendModel p : round.friends) {
			players.add(p.friendName);
			ids.add(p.playerId);
		}
		assertEquals(Set.of("演示用户", "钱球友", "孙球友"), players);
		assertEquals("each player has an id of their own", 3, ids.size());
		// The scoring screen is built from the same intent the plugin started.
		final ScoreGradeActivity card = Robolectric.buildActivity(ScoreGradeActivity.class, scoring).setup().visible().get();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) card.findViewById(R.id.hole_index)).getText().length() > 0;
			}
		});
		assertTrue(((TextView) card.findViewById(R.id.hole_index)).getText().toString().startsWith("A场"));
	}

	/**
	 * Returns the object the page's WebView registered as a JavaScript interface under
	 * H5GolfPlugin.TAG. Calling its methods directly is how these tests act as the page's script.
	 */
	private static H5GolfPlugin plugin(H5Container page) {
		return (H5GolfPlugin) shadowOf(page.mWebView).getJavascriptInterface(H5GolfPlugin.TAG);
	}

	private static GenericFragmentActivity next(Activity from) throws Exception {
		return Robolectric.buildActivity(GenericFragmentActivity.class, started(from)).setup().visible().get();
	}

	/**
	 * The one-element array lets the anonymous Callable hand the found intent back, since captured
	 * locals must be effectively final. getNextStartedActivity removes the intent it returns, so
	 * the first non-null one is kept.
	 */
	private static Intent started(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/**
	 * Scans the adapter in order and skips items that are not MatchModel. It returns the first
	 * position whose gameName equals name, or -1 when none does.
	 */
	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MatchModel && name.equals(((MatchModel) item).gameName)) {
				return i;
			}
		}
		return -1;
	}
}
