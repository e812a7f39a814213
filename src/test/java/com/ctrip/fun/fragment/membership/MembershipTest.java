/*
 * Tests the membership-card market pages, each hosted in a GenericFragmentActivity. Pages are
 * opened through open, the way GenericFragmentActivity.start does, then awaited with shown until
 * their fragment has a view. Within the listings page, listShowing picks the list fragment whose
 * card type ordinal matches the pager's current item. Dialogs are found by tag through a recursive
 * search over fragment managers and confirmed through their right button. Orders are checked by
 * polling the user's order list on the server; assertPayPage checks that the web container was
 * started with a pay URL for the order. The last test marks a deposit paid through
 * GolfServer.running() before opening the order's detail.
 */
package com.ctrip.fun.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.BootupActivity;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.login.LoginState;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;
import com.garnemex.golf.server.GolfServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ctrip.business.mbs.MbsOrderListResponse;
import ctrip.business.mbs.model.MbsOrderListModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/** The membership-card market: listings of a course, buying against a listing, publishing and changing a listing. */
@RunWith(GolfTestRunner.class)
public class MembershipTest {

	/**
	 * Course id sent with the name at the course-name argument below; the other files use 101 for
	 * the same course.
	 */
	private static final int BINJIANG = 101;

	@Test
	public void listingsOfACourseFilterByCardType() throws Exception {
		// The listings page first shows tab 0, whose list offers the buy button on each listing.
		GenericFragmentActivity page = openArea();
		final MbsAreaTabFragment area = shown(page, MbsAreaTabFragment.class);
		final View sale = listShowing(area, "个人金卡");
		assertTrue(AppDriver.texts(sale).contains("我要买"));

		((ViewPager) area.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
		// Tab 1 lists purchase requests with the sell button; the page's action button text
		// changes to match the tab.
		final View purchase = listShowing(area, "家庭卡");
		assertTrue(AppDriver.texts(purchase).contains("我要卖"));
		assertEquals("发布求购", ((TextView) area.getView().findViewById(R.id.sale_purchase_btn)).getText().toString());

		((ViewPager) area.getView().findViewById(R.id.view_pager)).setCurrentItem(0);
		// The navigation bar's right button opens the card-type filter as a PopupWindow, which the
		// shadow application records as its latest.
		Screens.tap(area.getView().findViewById(R.id.navigation).findViewById(R.id.right_btn));
		PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView types = (ListView) popup.getContentView().findViewById(R.id.list);
		// With row 2 of the filter chosen, the sale list has no listing left and shows its
		// empty-result text.
		tapRow(types, 2);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(sale).contains("没有找到符合条件的结果");
			}
		});
	}

	@Test
	public void buyingAListedCardOrdersItsDepositUnpaid() throws Exception {
		// A newly signed-in account, whose token reads the orders and whose phone prefills the
		// contact field.
		UserInfoResponse user = Accounts.signInNew();
		GenericFragmentActivity page = openArea();
		View sale = listShowing(shown(page, MbsAreaTabFragment.class), "个人金卡");
		// Tapping the buy button on the listing opens the card detail inside the same page
		// activity.
		Screens.tapText(sale, "我要买");
		final View detail = shown(page, MbsCardDetailFragment.class).getView();
		// Waits until both the card name and the price have loaded; only the price's ending digits
		// are compared.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "滨江高尔夫俱乐部个人金卡".equals(((TextView) detail.findViewById(R.id.card_name)).getText().toString())
						&& ((TextView) detail.findViewById(R.id.price)).getText().toString().endsWith("2000");
			}
		});
		assertEquals(user.mobilePhone, ((CtripEditableInfoBar) detail.findViewById(R.id.contact_phone)).getEditorText());
		Screens.tap(detail.findViewById(R.id.publish_btn));
		// Publishing asks for confirmation in a dialog tagged TAG_WARNING, and the order is placed
		// only after the right button is tapped.
		confirm(page, "TAG_WARNING");

		// Orders of type 4, newest first; the first one is the order just placed.
		MbsOrderListModel order = orders(user, 4).get(0);
		assertEquals("待支付", order.orderStatusName);
		assertPayPage(page, order.orderNo);
	}

	@Test
	public void publishingAListingOrdersItsDepositThenItCanBeModified() throws Exception {
		UserInfoResponse user = Accounts.signInNew();
		GenericFragmentActivity page = openArea();
		MbsAreaTabFragment area = shown(page, MbsAreaTabFragment.class);
		listShowing(area, "个人金卡");
		// On tab 0 the page's action button starts the publish form as a new
		// GenericFragmentActivity.
		Screens.tap(area.getView().findViewById(R.id.sale_purchase_btn));
		GenericFragmentActivity publish = next(page);
		View form = shown(publish, MbsPublishOrderFragment.class).getView();
		Screens.tap(form.findViewById(R.id.card_type));
		// The card-type field opens a dialog fragment tagged TAG_CARDTYPE_CHOOSE_DIALOG, whose
		// list holds the types.
		DialogFragment types = dialog(publish, "TAG_CARDTYPE_CHOOSE_DIALOG");
		ListView typeList = (ListView) types.getDialog().findViewById(R.id.list);
		tapRow(typeList, 0);
		((CtripEditableInfoBar) form.findViewById(R.id.sale_price)).setEditorText("30");
		((CtripEditableInfoBar) form.findViewById(R.id.card_num)).setEditorText("BJ-7788");
		// Publishing goes through the same TAG_WARNING confirmation as buying.
		Screens.tap(form.findViewById(R.id.publish_btn));
		confirm(publish, "TAG_WARNING");

		MbsOrderListModel order = orders(user, 2).get(0);
		// The form value 30 reaches the server as 300000, a factor of 10000; likewise 28 becomes
		// 280000 at the end.
		assertEquals(300000, order.price, 0.001);
		assertEquals("待支付", order.orderStatusName);
		assertPayPage(publish, order.orderNo);

		// Marks the deposit paid directly on the server, after which the order detail offers the
		// action awaited below.
		GolfServer.running().payMbsDeposit(order.orderNo);
		GenericFragmentActivity detailPage = openOrderDetail(order.orderNo);
		final View detail = shown(detailPage, MbsOrderDetailFragment.class).getView();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "修改信息".equals(((TextView) detail.findViewById(R.id.action_1)).getText().toString());
			}
		});
		Screens.tap(detail.findViewById(R.id.action_1));
		// The modify action asks for confirmation in a dialog tagged "3" before the edit form
		// starts.
		confirm(detailPage, "3");
		GenericFragmentActivity modify = next(detailPage);
		View edit = shown(modify, MbsPublishOrderFragment.class).getView();
		// The edit form is filled from the existing order, so the card number entered at publish
		// time shows again.
		assertEquals("BJ-7788", ((CtripEditableInfoBar) edit.findViewById(R.id.card_num)).getEditorText());
		((CtripEditableInfoBar) edit.findViewById(R.id.sale_price)).setEditorText("28");
		Screens.tap(edit.findViewById(R.id.publish_btn));
		confirm(modify, "TAG_WARNING");
		// Only waits for the modify-result dialog to appear; it is not tapped.
		dialog(modify, "TAG_MODIFY_MESSAGE_DIALOG");
		assertEquals(280000, orders(user, 2).get(0).price, 0.001);
	}

	/** The launcher's start: the boot refresh saves the cities the pages look names up in. */
	private static void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Only create is run on the boot activity, which is enough to start the boot refresh and
		// the auto-login.
		Robolectric.buildActivity(BootupActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for both the auto-login and the saved city with destination id 1.
				return LoginState.isAutoLoginFinished() && DestinationDbUtils.getCityByDestId(1) != null;
			}
		});
	}

	/** The listings of one course, as a row of the course list opens them. */
	private static GenericFragmentActivity openArea() {
		Bundle args = new Bundle();
		args.putInt("KEY_COURSE_ID", BINJIANG);
		args.putString("KEY_COURSE_NAME", "滨江高尔夫俱乐部");
		// The city is passed by id and by name together.
		args.putInt("KEY_CITY_ID", 2);
		args.putString("KEY_CITY_NAME", "上海");
		return open(MbsAreaTabFragment.class, args);
	}

	/** An order's page as the web order list opens it (H5GolfPlugin). */
	private static GenericFragmentActivity openOrderDetail(long orderNo) throws Exception {
		// launch runs before open, so the cities are saved when the detail fragment is created.
		launch();
		Bundle args = new Bundle();
		args.putLong(MbsOrderDetailFragment.ORDER_NO_KEY, orderNo);
		return open(MbsOrderDetailFragment.class, args);
	}

	/** Opens the page as GenericFragmentActivity.start does from a screen of the app. */
	private static GenericFragmentActivity open(Class<? extends Fragment> fragment, Bundle args) {
		// A plain CtripBaseActivity serves only as the caller, whose recorded start intent builds
		// the real page.
		CtripBaseActivity from = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
		GenericFragmentActivity.start(from, fragment, args);
		return Robolectric.buildActivity(GenericFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
	}

	/**
	 * Unlike MatchCreateFragmentTest.next, this does not poll: the intent must already be recorded
	 * when it is called.
	 */
	private static GenericFragmentActivity next(Activity from) {
		return Robolectric.buildActivity(GenericFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
	}

	/**
	 * The fragment is looked up again after the wait, which only passes once it exists and has
	 * created its view.
	 */
	private static <T extends Fragment> T shown(final CtripBaseActivity activity, final Class<T> type) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				T f = Screens.fragment(activity, type);
				return f != null && f.getView() != null;
			}
		});
		return Screens.fragment(activity, type);
	}

	/** The list of the tab on show once it shows this card type. */
	private static View listShowing(final MbsAreaTabFragment area, final String text) throws Exception {
		// The pager is read once; the current item is read again on every poll, so a page change
		// made just before the call is seen.
		final ViewPager pager = (ViewPager) area.getView().findViewById(R.id.view_pager);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View current = current(area, pager);
				return current != null && AppDriver.texts(current).contains(text);
			}
		});
		return current(area, pager);
	}

	private static View current(MbsAreaTabFragment area, ViewPager pager) {
		for (Fragment f : area.getChildFragmentManager().getFragments()) {
			// A tab's index is taken to equal its card type's ordinal; fragments without a view
			// are skipped, because only the list on show is wanted.
			if (f instanceof MbsAreaListFragment && f.getView() != null
					&& ((MbsAreaListFragment) f).getCardType().ordinal() == pager.getCurrentItem()) {
				return f.getView();
			}
		}
		return null;
	}

	private static DialogFragment dialog(final CtripBaseActivity activity, final String tag) throws Exception {
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(activity.getSupportFragmentManager(), tag) != null;
			}
		});
		return find(activity.getSupportFragmentManager(), tag);
	}

	/**
	 * Depth first: checks each fragment of this manager and then searches its child manager,
	 * returning the first match. A dialog fragment counts only once its Dialog exists.
	 */
	private static DialogFragment find(FragmentManager fm, String tag) {
		for (Fragment f : fm.getFragments()) {
			if (f instanceof DialogFragment && tag.equals(f.getTag()) && ((DialogFragment) f).getDialog() != null) {
				return (DialogFragment) f;
			}
			// Null slots in the fragment list are skipped here; the instanceof check above is
			// already false for them.
			DialogFragment child = f == null ? null : find(f.getChildFragmentManager(), tag);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	private static void confirm(CtripBaseActivity activity, String tag) throws Exception {
		// The right button of the dialog's layout is the confirming one in every dialog these
		// tests use.
		Screens.tap(dialog(activity, tag).getDialog().findViewById(R.id.right_btn));
	}

	/** The user's orders of one type, newest first, as the stand-in holds them. */
	private static List<MbsOrderListModel> orders(final UserInfoResponse user, final int type) throws Exception {
		// A one-slot array, so that the response fetched inside the Callable can be returned after
		// the wait.
		final MbsOrderListResponse[] out = new MbsOrderListResponse[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				out[0] = Screens.fetch(new Screens.Request<MbsOrderListResponse>() {
					public void send(IHttpSenderCallBack<MbsOrderListResponse> callback) {
						// The first page of up to 20 orders of the given type for this token,
						// sorted by orderDate descending.
						ModuleManager.getGolfSender().sendGetMbsOrderList(callback, user.token, type, 0, 20, "orderDate", "DESC");
					}
				});
				// The request is repeated until at least one order is listed, because the order
				// may be stored after the tap that caused it.
				return out[0].orders.size() > 0;
			}
		});
		return out[0].orders;
	}

	/** The web pay page opened for this order. */
	private static void assertPayPage(final Activity activity, final long orderNo) throws Exception {
		// The pay page is the next launch the activity records; waiting here also consumes it.
		final Intent[] pay = new Intent[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				pay[0] = shadowOf(activity).getNextStartedActivity();
				return pay[0] != null;
			}
		});
		assertEquals(H5Container.class.getName(), pay[0].getComponent().getClassName());
		String url = pay[0].getStringExtra("load url");
		// The URL also serves as the assertion message; it must carry the pay-type anchor and the
		// order number.
		assertTrue(url, url.contains("#paytypebefore") && url.contains(String.valueOf(orderNo)));
	}

	/** Taps a row as a person does: after the app's rapid-click window has passed. */
	private static void tapRow(ListView list, int position) throws Exception {
		// The condition is always false, so idleUntil runs until its 550 limit and only lets the
		// app's loop advance before the tap.
		AppDriver.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 550);
		// ListView children are only the rows on screen, so the child index is the position minus
		// the first visible position; the item id comes from the list.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}
}
