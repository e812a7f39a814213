package com.ctrip.fun.fragment.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.activity.score.MatchDetailsActivity;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** An official match's detail with its entry tickets, a ticket leading to the order form. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MatchDetailsFragmentNewTest {

	@Test
	public void theMatchShowsItsTicketsAndATicketOpensTheOrder() throws Exception {
		Screens.signIn();
		Intent intent = new Intent().putExtra("GAME_ID", 5001).putExtra(MatchLatelyFragment.PLAY_DATE_KEY, "2026-12-22");
		final MatchDetailsActivity activity = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().visible().get();
		final ViewGroup tickets = (ViewGroup) activity.findViewById(R.id.ticket_layout);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tickets.getChildCount() > 0;
			}
		});
		assertEquals("春季公开赛", text(activity.findViewById(R.id.match_name)));
		assertEquals("2026-12-22", text(activity.findViewById(R.id.match_date)));
		assertEquals("京北温泉高尔夫", ((GolfSelectView) activity.findViewById(R.id.match_location)).leftText.getText().toString());
		assertEquals(1, tickets.getChildCount());
		View ticket = tickets.getChildAt(0);
		assertEquals("比赛日18洞", text(ticket.findViewById(R.id.name)));
		assertEquals("预付", text(ticket.findViewById(R.id.order_type)));

		Screens.tap(ticket.findViewById(R.id.order_info));
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(GolfFieldTicketOrderActivity.class.getName(), order.getComponent().getClassName());
		TicketOrderModel model = (TicketOrderModel) ((CtripPageExchangeModel) order.getParcelableExtra("CtripBaseExchangeModel")).getViewData();
		assertEquals(1041, model.resourceId);
		assertEquals("京北温泉高尔夫", model.matchFieldName);
		assertEquals(800, (int) model.salePrice);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
