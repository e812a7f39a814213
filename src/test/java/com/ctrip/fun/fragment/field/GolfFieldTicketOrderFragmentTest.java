/*
 * Signs in, opens the course detail through GolfFieldDetailFragmentTest.openBinjiang, taps the
 * first ticket, passes the warning dialog and submits the order form with an invoice, then checks
 * through the sender, apart from the screens, what the server stored. The payment intent, the
 * newest order and its detail must all describe the same order. chooseInvoice adds an address on
 * the server first so that the address list has a row to pick, and touch() dispatches a real down
 * and up pair where a tap needs them.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Accounts;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.fragment.dialog.CtripCustomerDialogFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.field.FieldOrderDetailResponse;
import ctrip.business.field.FieldOrderListResponse;
import ctrip.business.field.model.FieldOrderListModel;
import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.business.field.model.InvoiceDetailModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** Fill in the order: a ticket of the course detail, the warning dialog, the order form; the order is created and left unpaid. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfFieldTicketOrderFragmentTest {

	@Test
	public void ticketOrderIsCreatedAndGoesToPaymentUnpaid() throws Exception {
		// Signing in before the detail opens is what lets the ticket tap reach the warning rather
		// than the login screen.
		UserInfoResponse user = Accounts.signInNew();
		GolfFieldDetailActivity detail = GolfFieldDetailFragmentTest.openBinjiang();
		Screens.tap(((ViewGroup) detail.findViewById(R.id.ticket_layout)).getChildAt(0).findViewById(R.id.order_info));
		CtripCustomerDialogFragment warning = Screens.fragment(detail, CtripCustomerDialogFragment.class);
		// Going on from the warning starts the order form.
		Screens.tap(warning.getView().findViewById(R.id.next));
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(GolfFieldTicketOrderActivity.class.getName(), form.getComponent().getClassName());

		GolfFieldTicketOrderActivity order = Robolectric.buildActivity(GolfFieldTicketOrderActivity.class, form)
				.setup().visible().get();
		chooseInvoice(order, user);
		Screens.tap(order.findViewById(R.id.next));
		final ShadowActivity shadow = shadowOf(order);
		final Intent[] pay = new Intent[1];
		// The payment screen starts only after the server answers the creation, so the started
		// activity is polled for.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				pay[0] = shadow.getNextStartedActivity();
				return pay[0] != null;
			}
		});
		assertEquals(H5Container.class.getName(), pay[0].getComponent().getClassName());

		Answer<FieldOrderListResponse> orders = new Answer<FieldOrderListResponse>();
		// Sorted by order date, newest first, with 20 per page, so entry 0 is the order just
		// created.
		ModuleManager.getGolfSender().sendGetOrderList(orders, user.token, 0, 0, 0, 20, "orderDate", "DESC");
		FieldOrderListModel created = orders.await().orders.get(0);
		// The trailing & keeps a longer order number that merely starts with the same digits from
		// matching.
		assertTrue(pay[0].getStringExtra("load url").contains("orderid=" + created.orderNo + "&"));
		// The order name must end with the name of the ticket tapped, the first row of the detail.
		assertTrue(created.orderName.endsWith("18洞果岭+球童+球车"));
		assertEquals(3, created.orderStatus);
		final long orderNo = created.orderNo;
		final String token = user.token;
		// Screens.fetch sends the request and returns its answer; the final locals let the
		// anonymous request use them.
		InvoiceDetailModel invoice = Screens.fetch(new Screens.Request<FieldOrderDetailResponse>() {
			public void send(IHttpSenderCallBack<FieldOrderDetailResponse> callback) {
				ModuleManager.getGolfSender().sendGetOrderDetail(callback, token, orderNo);
			}
		}).invoice;
		assertEquals("绿地公司", invoice.title);
		assertEquals("浦东大道1号", invoice.address);
	}

	/** The invoice of the order form: switched on, a title, and the user's address picked by a tap on its row. */
	private static void chooseInvoice(GolfFieldTicketOrderActivity order, final UserInfoResponse user) throws Exception {
		// The address exists on the server before the form opens the address list, so that list
		// has a row to pick.
		Screens.fetch(new Screens.Request<InvoiceAddressModel>() {
			public void send(IHttpSenderCallBack<InvoiceAddressModel> callback) {
				ModuleManager.getGolfSender().sendInvoiceAddressAdd(callback, user.token, "李雷", "13900001111", "浦东大道1号", "200120");
			}
		});
		Screens.tap(order.findViewById(R.id.invoice_bar));
		View write = Screens.fragment(order, InvoiceWriteFragment.class).getView();
		// The switch is turned on by a tap on its right image.
		Screens.tap(((GolfSelectView) write.findViewById(R.id.switch_btn)).getRightImgeView());
		((CtripEditableInfoBar) write.findViewById(R.id.invoice_title)).setEditorText("绿地公司");
		Screens.tap(write.findViewById(R.id.invoice_address));
		final ListView list = (ListView) Screens.fragment(order, InvoiceAddressFragment.class).getView().findViewById(R.id.list);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// More entries than headers and footers together means at least one address row.
				return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
		// The first address row follows the headers and is picked by a touch on its name.
		touch(Screens.rowAt(list, list.getHeaderViewsCount()).findViewById(R.id.name));
		// Picking the address must close the address fragment.
		assertEquals(null, Screens.fragment(order, InvoiceAddressFragment.class));
		// The navigation bar's right button confirms the invoice, after which the bar shows the
		// chosen state.
		Screens.tap(write.findViewById(R.id.navigation).findViewById(R.id.right_btn));
		assertTrue(AppDriver.texts(order.findViewById(R.id.invoice_bar)).contains("发票已选择"));
	}

	/** A finger's tap on the middle of the view, dispatched from the window as a touch is. */
	private static void touch(View v) throws Exception {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The centre is computed in window coordinates, since the events are dispatched to the
		// root view.
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up follows 50 ms after the down at the same point, so the pair reads as a short tap,
		// not a drag or a long press.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the work the tap caused run before the caller checks the result.
		Screens.settle(100);
	}
}
