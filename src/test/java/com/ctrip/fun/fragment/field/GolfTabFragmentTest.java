/*
 * Drives the course search screen into the tabbed course list under Robolectric, then reads the
 * courses held by each tab page. A page is found among the tab host's child fragments by its sort
 * type. The shown helper polls through Screens.waitFor until that page's items begin with the
 * expected course, then returns all the names. Each test must assign the tabs field before calling
 * either helper. The second test first feeds the shadow LocationManager a location, so that the
 * search becomes a nearby one with a third, distance tab.
 */
package com.ctrip.fun.fragment.field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.FieldTabListFragment;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.garnemex.golf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.business.field.model.FieldListModel;

/**
 * Course search and list: the search form's default city (Shanghai) opens the course list; the price tab sorts both ways;
 * a page the pager let go of loads its courses again when the user comes back to it.
 */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class GolfTabFragmentTest {

	/**
	 * The tab host of the list under test, assigned by each test once the list activity is built;
	 * it is null before that, so page would throw if called earlier.
	 */
	private GolfTabFragment tabs;

	/**
	 * Returns the first FieldTabListFragment among the tab host's child fragments whose sort type
	 * matches, or null when none matches, for example before the pager has created that page.
	 */
	private FieldTabListFragment page(GolfSortType type) {
		for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
			// The support fragment list can hold null slots; instanceof is false for null, so
			// these are skipped without a check of their own.
			if (f instanceof FieldTabListFragment && ((FieldTabListFragment) f).getSortType() == type) {
				return (FieldTabListFragment) f;
			}
		}
		return null;
	}

	/** The course names the page shows once its answer is in. */
	private List<String> shown(final GolfSortType type, final String first) throws Exception {
		// The list is final so the anonymous Callable can fill it; the poll refills it, and the
		// caller gets what the last, successful poll saw.
		final List<String> names = new ArrayList<String>();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Cleared on every poll so that a retry does not append to the names of an
				// earlier, unsuccessful attempt.
				names.clear();
				FieldTabListFragment p = page(type);
				if (p != null) {
					for (FieldListModel m : p.getItems()) {
						names.add(m.name);
					}
				}
				// Both orders hold the same two courses, so the test waits for the expected first
				// name rather than for a count. Otherwise the old order still on screen would
				// satisfy the wait before the new sort arrives.
				return !names.isEmpty() && names.get(0).equals(first);
			}
		});
		return names;
	}

	@Test
	public void searchOpensTheCityCourseListAndThePriceTabSortsBothWays() throws Exception {
		Intent open = new Intent();
		// An explicit component by class name, as a launch from another screen would give.
		open.setClassName(RuntimeEnvironment.getApplication(), GolfFieldSearchActivity.class.getCanonicalName());
		GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().get();
		// The form is left untouched, so the search runs with its default city.
		Screens.tap(search.findViewById(R.id.search_btn));
		// getNextStartedActivity takes the intent the search screen recorded, and the list
		// activity is built from that very intent.
		GenericFragmentActivity list = Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().visible().get();
		tabs = Screens.fragment(list, GolfTabFragment.class);

		// The default tab, index 0, lists the two courses in this order.
		assertEquals(Arrays.asList("滨江高尔夫俱乐部", "佘山森林高尔夫"), shown(GolfSortType.GOLF_DEFAULT, "滨江高尔夫俱乐部"));
		TabIndicatorAnimationLayout indicator = (TabIndicatorAnimationLayout) tabs.getView().findViewById(R.id.tab_indicator);
		// Tab index 1 is the price tab, as the GOLF_PRICE lookup that follows shows.
		Screens.tap(indicator.getTabView(1));
		assertEquals(Arrays.asList("佘山森林高尔夫", "滨江高尔夫俱乐部"), shown(GolfSortType.GOLF_PRICE, "佘山森林高尔夫"));
		// A second tap on the selected price tab does not switch pages: the same GOLF_PRICE page
		// reloads, in the reverse order.
		Screens.tap(indicator.getTabView(1));
		assertEquals(Arrays.asList("滨江高尔夫俱乐部", "佘山森林高尔夫"), shown(GolfSortType.GOLF_PRICE, "滨江高尔夫俱乐部"));
		// The tab's label is read from the first child of its tab view; after the second tap it
		// holds the text asserted here.
		assertEquals("价格最高", ((TextView) ((ViewGroup) indicator.getTabView(1)).getChildAt(0)).getText().toString());

		// a row opens the course's detail
		CommonListView rows = (CommonListView) page(GolfSortType.GOLF_PRICE).getView().findViewById(R.id.list);
		// Clicks the first visible row, position 0 with id 0, of the price page's list, in its
		// current reversed order.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// Only the class of the started activity is checked, not its extras.
		assertEquals(GolfFieldDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFirstTabShowsItsCoursesAgainAfterTheLastTab() throws Exception {
		// a nearby search by the Bund: the list gets a distance tab, the third
		Application app = RuntimeEnvironment.getApplication();
		// The shadow LocationManager must have the network provider enabled; otherwise the nearby
		// search has no provider to get a location from.
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Intent open = new Intent();
		open.setClassName(app, GolfFieldSearchActivity.class.getCanonicalName());
		final GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().visible().get();
		Screens.tap(search.findViewById(R.id.nearby));
		// A network location with an accuracy and a current timestamp, which the shadow hands to
		// the listeners the nearby tap registered.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.24);
		fix.setLongitude(121.49);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(fix);
		// Waits until the form shows the nearby-search text, which means the location has been
		// taken up before the search is tapped.
		Screens.waitFor(() -> AppDriver.texts(search.getWindow().getDecorView()).contains("我附近的球场"));
		Screens.tap(search.findViewById(R.id.search_btn));
		GenericFragmentActivity list = Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().visible().get();
		tabs = Screens.fragment(list, GolfTabFragment.class);
		// The result is ignored; the call only waits for the distance page, the one the nearby
		// list opens on, to finish loading.
		shown(GolfSortType.GOLF_DISTANCE, "滨江高尔夫俱乐部");

		// the third tab, where a nearby list starts, is two pages from the first, so the pager lets the first
		// page's view go when the user goes back there; the first page then loads again when it comes back
		TabIndicatorAnimationLayout indicator = (TabIndicatorAnimationLayout) tabs.getView().findViewById(R.id.tab_indicator);
		Screens.tap(indicator.getTabView(0));
		// Waits for the first page's first load, so that the check after the round trip sees a
		// second load and not the first one still arriving.
		shown(GolfSortType.GOLF_DEFAULT, "滨江高尔夫俱乐部");
		// Tab 2 is the distance tab, the one furthest from tab 0.
		Screens.tap(indicator.getTabView(2));
		Screens.tap(indicator.getTabView(0));
		// The wait inside shown only passes once the page that came back has its items again.
		assertEquals(Arrays.asList("滨江高尔夫俱乐部", "佘山森林高尔夫"), shown(GolfSortType.GOLF_DEFAULT, "滨江高尔夫俱乐部"));
	}
}
