/*
 * Drives the course flash-sale list screen the way a user reaches it, on a fixed 360x640 mdpi
 * screen. The first test starts at the home screen and waits for its sale list to load. It then
 * taps the more link under the first sale row and builds the fragment host from the intent that
 * tap recorded. Finally it checks that the opened list belongs to that sale's course. The second
 * test opens the fragment directly with a course id in its arguments, waits for the empty-list
 * text, and checks that the loading spinner is gone.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import ctrip.business.other.model.FlashSaleResourceModel;

/** A course's flash sales: opened by 查看更多 under a sale of the home screen's list. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FieldQuickBuyResListFragmentTest {

	@Test
	public void moreOfAHomeSaleListsItsCourseSales() throws Exception {
		GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class).setup().visible().get();
		final ListView sales = (ListView) home.findViewById(R.id.quick_buy_list);
		// the advert header and the adapter's own header row come before the sales
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Position 2 is the first sale, so the wait ends only once the count reaches
				// three, that is, once at least one sale row follows the two headers.
				return sales.getAdapter() != null && sales.getAdapter().getCount() > 2;
			}
		});
		// getItemAtPosition counts header rows, so position 2 yields the sale model rather than a
		// header; its course id and name are what the opened screen must show.
		FlashSaleResourceModel sale = (FlashSaleResourceModel) sales.getItemAtPosition(2);
		Screens.tap(Screens.rowAt(sales, 2).findViewById(R.id.more_buy));
		// Robolectric records the tap's activity start instead of launching it; the same intent is
		// used below to build the host, so the fragment gets exactly the extras the home screen
		// put in it.
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(FieldQuickBuyResListFragment.class.getName(), open.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));

		GenericFragmentActivity course = Robolectric.buildActivity(GenericFragmentActivity.class, open).setup().visible().get();
		View page = Screens.fragment(course, FieldQuickBuyResListFragment.class).getView();
		final ListView list = (ListView) page.findViewById(R.id.list);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A list holding only its footer already has a nonzero count, so comparing against
				// the footer count ends the wait only once a real row exists.
				return list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount();
			}
		});
		// Only the first row is checked against the sale's course, not every row.
		FlashSaleResourceModel first = (FlashSaleResourceModel) list.getItemAtPosition(0);
		assertEquals(sale.courseId, first.courseId);
		assertTrue(AppDriver.texts(page).contains(sale.name));
	}

	@Test
	public void aCourseWithoutSalesShowsTheEmptyList() throws Exception {
		GolfHomeActivity home = Robolectric.buildActivity(GolfHomeActivity.class).setup().get();
		Bundle args = new Bundle();
		// The test relies on course 104 having no sales, so the page should end on the empty-list
		// text.
		args.putInt("KEY_COURSE_ID", 104);
		GenericFragmentActivity.startFragment(home, FieldQuickBuyResListFragment.class, args);
		// startFragment only records the start here, so the recorded intent is taken from the home
		// shadow and built into the host activity.
		GenericFragmentActivity course = Robolectric.buildActivity(GenericFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
		final View page = Screens.fragment(course, FieldQuickBuyResListFragment.class).getView();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppDriver.texts(page).contains("没有任何数据");
			}
		});
		// Once the empty text shows, the spinner must be hidden, so a page left loading with the
		// text behind it fails here.
		assertFalse(page.findViewById(R.id.loading_progress_layout).isShown());
	}
}
