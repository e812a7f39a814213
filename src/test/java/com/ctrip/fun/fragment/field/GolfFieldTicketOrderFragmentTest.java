package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Accounts;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.fragment.dialog.CtripCustomerDialogFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.field.FieldOrderListResponse;
import ctrip.business.field.model.FieldOrderListModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;

/** Fill in the order: a ticket of the course detail, the warning dialog, the order form; the order is created and left unpaid. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfFieldTicketOrderFragmentTest {

	@Test
	public void ticketOrderIsCreatedAndGoesToPaymentUnpaid() throws Exception {
		UserInfoResponse user = Accounts.signInNew();
		GolfFieldDetailActivity detail = GolfFieldDetailFragmentTest.openBinjiang();
		Screens.tap(((ViewGroup) detail.findViewById(R.id.ticket_layout)).getChildAt(0).findViewById(R.id.order_info));
		CtripCustomerDialogFragment warning = Screens.fragment(detail, CtripCustomerDialogFragment.class);
		Screens.tap(warning.getView().findViewById(R.id.next));
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(GolfFieldTicketOrderActivity.class.getName(), form.getComponent().getClassName());

		GolfFieldTicketOrderActivity order = Robolectric.buildActivity(GolfFieldTicketOrderActivity.class, form)
				.setup().visible().get();
		Screens.tap(order.findViewById(R.id.next));
		final ShadowActivity shadow = shadowOf(order);
		final Intent[] pay = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				pay[0] = shadow.getNextStartedActivity();
				return pay[0] != null;
			}
		});
		assertEquals(H5Container.class.getName(), pay[0].getComponent().getClassName());

		Answer<FieldOrderListResponse> orders = new Answer<FieldOrderListResponse>();
		ModuleManager.getGolfSender().sendGetOrderList(orders, user.token, 0, 0, 0, 20, "orderDate", "DESC");
		FieldOrderListModel created = orders.await().orders.get(0);
		assertTrue(pay[0].getStringExtra("load url").contains("orderid=" + created.orderNo + "&"));
		assertTrue(created.orderName.endsWith("18洞果岭+球童+球车"));
		assertEquals(3, created.orderStatus);
	}
}
