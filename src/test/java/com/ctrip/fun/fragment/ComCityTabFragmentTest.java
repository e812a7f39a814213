/*
 * Walks through the city picker from the course search form: the form starts the picker for a
 * result, a province row of the domestic list is expanded, a city is tapped, and the picker's
 * result intent is handed back to the form through receiveResult. row() polls the list until a row
 * with the given name is laid out, since the list fills asynchronously. The last checks follow the
 * picked city into the search intent's arguments and into the stored search history.
 */
package com.ctrip.fun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.ctrip.fun.fragment.field.GolfTabFragment;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ctrip.business.storage.DestinationDbUtils;

/** Pick a city: from the course search form, through the province list the stand-in's cities fill, back to the form. */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ComCityTabFragmentTest {

	/** The shown row of the list whose name is text. */
	private static View row(final ListView list, final String text) throws Exception {
		// A one-element array lets the anonymous Callable pass the found row back out.
		final View[] found = new View[1];
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only children that are laid out are scanned, so a row scrolled out of view is
				// never found and the wait keeps polling.
				for (int i = 0; i < list.getChildCount(); i++) {
					TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_info);
					// Children with no item_info view, or with a different name, are skipped.
					if (name != null && text.equals(name.getText().toString())) {
						found[0] = list.getChildAt(i);
						return true;
					}
				}
				return false;
			}
		});
		// Non-null once the wait has ended, because the Callable sets it just before returning
		// true.
		return found[0];
	}

	@Test
	public void cityPickedInItsProvinceComesBackToTheSearchForm() throws Exception {
		Intent open = new Intent();
		open.setClassName(RuntimeEnvironment.getApplication(), GolfFieldSearchActivity.class.getCanonicalName());
		GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().get();
		GolfSelectView cityView = (GolfSelectView) search.findViewById(R.id.field_city);
		Screens.tap(cityView);
		ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
		// The form opens the picker through GenericFragmentActivity, naming the fragment to host
		// in an extra.
		assertEquals(ComCityTabFragment.class.getName(),
				started.intent.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));

		GenericFragmentActivity picker = Robolectric.buildActivity(GenericFragmentActivity.class, started.intent)
				.setup().visible().get();
		// The city rows live in the DomesticCityListFragment inside the picker.
		ListView cities = (ListView) Screens.fragment(picker, DomesticCityListFragment.class).getView()
				.findViewById(R.id.list_view);
		// the cities come from the stand-in on a new install; a province opens to show its cities
		Screens.tap(row(cities, "广东").findViewById(R.id.item_layout));
		// The row is looked up afresh after the tap rather than reusing the earlier view.
		ViewGroup province = (ViewGroup) row(cities, "广东").findViewById(R.id.province_list);
		View shenzhen = null;
		// If no child carries that name, shenzhen stays null and the tap below fails.
		for (int i = 0; i < province.getChildCount(); i++) {
			if ("深圳".equals(((TextView) province.getChildAt(i)).getText().toString())) {
				shenzhen = province.getChildAt(i);
			}
		}
		Screens.tap(shenzhen);
		// Picking a city must finish the picker at once.
		assertTrue(picker.isFinishing());

		// Robolectric does not deliver results between activities by itself, so the picker's
		// result intent is passed to the form here.
		shadowOf(search).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("深圳", cityView.getRightTextValue().toString());
		Screens.tap(search.findViewById(R.id.search_btn));
		Intent list = shadowOf(search).getNextStartedActivity();
		assertEquals(GolfTabFragment.class.getName(), list.getStringExtra(GenericFragmentActivity.KEY_FRAGMENT_CLASS));
		Bundle args = list.getBundleExtra(GenericFragmentActivity.KEY_FRAGMENT_ARGS);
		// The city id in the list's arguments must equal the id the history below is read with.
		assertEquals(30, args.getInt("KEY_CITY_ID"));
		// The picked city must be the first history entry stored under that id.
		assertEquals("深圳", DestinationDbUtils.getCitySearchHistory(30, 1).get(0).cityName);
	}
}
