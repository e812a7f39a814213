/*
 * Places match orders straight through the golf sender for a newly signed-in token, then opens the
 * match orders list the way the personal centre does and checks its paging and the cancelling of
 * an order. placeMatchOrder blocks on the sender's answer and returns the new order number;
 * openMatchOrders starts the list from a bare base activity and builds the GenericFragmentActivity
 * it recorded. The cancel test keeps the list's row model to show that the detail writes the new
 * status back into it.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Accounts;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.dialog.CtripExcuteInfoDialogFragment;
import com.ctrip.fun.widget.CommonListView;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.field.model.FieldOrderListModel;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.field.model.VoucherTicketModel;
import ctrip.business.payment.OrderCreateResponse;
import ctrip.business.util.DateUtil;
import ctrip.sender.businesstype.ModuleManager;

/** Orders: the match orders list (as the personal centre opens it), a row's detail, and cancelling the unpaid order there. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FieldOrderListFragmentTest {

	/** A match order (category 2) for the official game's tee time, as the match booking places it. */
	private static long placeMatchOrder(String token, int daysAhead) throws Exception {
		// Counts days ahead from DateUtil's current calendar, so each value of daysAhead gives a
		// different play date.
		Calendar day = DateUtil.getCurrentCalendar();
		day.add(Calendar.DAY_OF_MONTH, daysAhead);
		FieldTicketModel ticket = new FieldTicketModel();
		ticket.resourceId = 1041;
		ticket.quantity = 1;
		// Uses date format 7, the same one the course detail test passes to
		// GolfFieldDetailActivity.start.
		ticket.playDate = DateUtil.getCalendarStrBySimpleDateFormat(day, 7);
		ticket.teeTime = "480";
		Answer<OrderCreateResponse> created = new Answer<OrderCreateResponse>();
		// The arguments are positional; the first is the category 2, which matches the
		// KEY_ORDER_TYPE 2 that openMatchOrders passes.
		ModuleManager.getGolfSender().sendGetFieldOrderCreate(created, 2, DateUtil.getCurrentTime(), "春季公开赛", 450, 0, 0, 0,
				0, 0, 450, 0, 0, 0, "CNY", "演示用户", Screens.PHONE, "P", token, "", 1, "H5", 0, 0, 0, 0, false, null, "", "",
				Arrays.asList(ticket), new ArrayList<VoucherTicketModel>(), new ArrayList<FieldTicketCustom>());
		// await blocks until the sender's callback has answered.
		return created.await().orderNo;
	}

	private static GenericFragmentActivity openMatchOrders() {
		// A bare base activity is used only as the context that starts the list.
		CtripBaseActivity center = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		Bundle b1 = new Bundle();
		b1.putInt("KEY_ORDER_TYPE", 2);
		// Under Robolectric the start is only recorded on the shadow; the next statement builds
		// the activity it asked for.
		GenericFragmentActivity.start(center, FieldOrderListFragment.class, b1);
		return Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(center).getNextStartedActivity()).setup().visible().get();
	}

	/** A page holds 20 orders: scrolled to its end, the list asks for the next one. */
	@Test
	public void theNextPageLoadsAtTheEndOfTheList() throws Exception {
		String token = Accounts.signInNew().token;
		// Days 30 to 50 inclusive make 21 orders, one more than a page of 20, so the second page
		// holds exactly one.
		for (int day = 30; day <= 50; day++) {
			placeMatchOrder(token, day);
		}
		final CommonListView list = (CommonListView) openMatchOrders().findViewById(R.id.list);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Footer views are left out of the count, so only order rows are counted.
				return list.getCount() - list.getFooterViewsCount() == 20;
			}
		});
		// Bringing row 19, the last of the first page, into view is what makes the list ask for
		// the next page.
		Screens.rowAt(list, 19);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A count of 21 means the single order of the second page was appended.
				return list.getCount() - list.getFooterViewsCount() == 21;
			}
		});
	}

	@Test
	public void unpaidOrderIsOpenedFromTheListAndCancelled() throws Exception {
		// Seven days ahead gives this order a play date of its own.
		final long orderNo = placeMatchOrder(Accounts.signInNew().token, 7);
		final GenericFragmentActivity orders = openMatchOrders();
		final CommonListView list = (CommonListView) orders.findViewById(R.id.list);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count includes the footer, so more than one entry means at least one order
				// row, and that row must be the order just placed.
				return list.getCount() > 1 && ((FieldOrderListModel) list.getItemAtPosition(0)).orderNo == orderNo;
			}
		});
		// The row model is kept from before the detail opens so the last checks can see whether
		// the detail changed it.
		final FieldOrderListModel row = (FieldOrderListModel) list.getItemAtPosition(0);
		// The click replaces the list with the detail fragment inside the same activity.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Screens.fragment(orders, FieldOrderDetailFragment.class) != null;
			}
		});
		final FieldOrderDetailFragment detail = Screens.fragment(orders, FieldOrderDetailFragment.class);
		final TextView status = (TextView) detail.getView().findViewById(R.id.order_status);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().contains("待付款");
			}
		});
		assertTrue(((TextView) detail.getView().findViewById(R.id.order_no)).getText().toString().contains(String.valueOf(orderNo)));
		// Cancelling asks for confirmation first; its right button confirms.
		Screens.tap(detail.getView().findViewById(R.id.order_cancel));
		CtripExcuteInfoDialogFragment confirm = Screens.fragment(orders, CtripExcuteInfoDialogFragment.class);
		Screens.tap(confirm.getDialog().findViewById(R.id.right_btn));
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().contains("已取消");
			}
		});
		// the list row learns the new status from the detail, and cancelling is no longer offered
		assertEquals(8, row.orderStatus);
		assertEquals(View.GONE, detail.getView().findViewById(R.id.order_cancel).getVisibility());
	}
}
