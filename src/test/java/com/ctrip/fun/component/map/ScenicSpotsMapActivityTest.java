/*
 * Drives the app from its launcher through the course search form and the course list to the map
 * screen, then checks the map by tapping projected points and by searching around moved camera
 * positions. The two fields are set partway through the single test and are then read by tapMapAt
 * and searchAround, so both helpers may only be called once the map screen has been built. Every
 * step waits on a visible condition through Screens.waitFor rather than assuming data is already
 * there, because the screens fill in asynchronously.
 */
package com.ctrip.fun.component.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.garnemex.golf.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.business.storage.DestinationDbUtils;

/**
 * The course list's map: a marker per listed course; 'search this area' lists the courses around the map centre
 * (the geocoder stand-in names the city there). A fix sets the located city the search form starts with.
 */
@RunWith(GolfTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScenicSpotsMapActivityTest {

	/**
	 * Built from the intent the list's map entry starts; it is null until then, and tapMapAt reads
	 * its recorded started activities.
	 */
	private ScenicSpotsMapActivity screen;
	/**
	 * Looked up by its container id once the screen is set up; its map object supplies both the
	 * projection and the camera the helpers use.
	 */
	private SupportMapFragment mapFragment;

	/** A tap on the map where the point is; the name of the screen it opens, or null. */
	private String tapMapAt(double lat, double lng) throws Exception {
		// The point is projected through the map's current camera, so the same latitude and
		// longitude land on a different pixel after searchAround has moved the camera.
		Point p = mapFragment.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
		long now = SystemClock.uptimeMillis();
		// Only a single ACTION_UP is dispatched, with no ACTION_DOWN before it, at the projected
		// pixel on the fragment's view; the map's own handling decides whether a marker is hit.
		mapFragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y, 0));
		// getNextStartedActivity consumes the recorded intent, so each call reports only what this
		// tap started, and null means the tap opened nothing.
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Moves the map over the point (as a drag would) and taps 'search this area'. */
	private void searchAround(double lat, double lng) throws Exception {
		// Centre and zoom 11 are set together, so the area the search covers does not depend on
		// whatever zoom earlier steps left behind.
		mapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 11));
		Screens.tap(screen.findViewById(R.id.btn_map_current_search));
		// The search counts as finished when no fragment is tagged searching_dialog; the check
		// passes as soon as that tag is absent.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.getSupportFragmentManager().findFragmentByTag("searching_dialog") == null;
			}
		});
	}

	@Test
	public void locatedCityCoursesShowOnTheMapAndTheAreaSearchFindsOthers() throws Exception {
		// the boot refresh at the start saves the served cities; a network fix in Beijing makes it the located city
		Application app = RuntimeEnvironment.getApplication();
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network provider must be enabled for the simulated fix below to be delivered.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is resolved from the package's launch intent rather than named, then
		// run through setup so its boot work starts.
		Activity boot = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		// The boot screen must have gone on to the home screen; the call also consumes that
		// intent.
		assertEquals(GolfHomeActivity.class.getName(), shadowOf(boot).getNextStartedActivity().getComponent().getClassName());
		// Blocks until the boot refresh has stored a non-empty city list, so the form built next
		// starts with the saved cities.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !DestinationDbUtils.getCityList().isEmpty();
			}
		});
		Intent open = new Intent();
		open.setClassName(app, GolfFieldSearchActivity.class.getCanonicalName());
		final GolfFieldSearchActivity search = Robolectric.buildActivity(GolfFieldSearchActivity.class, open).setup().visible().get();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.95);
		fix.setLongitude(116.35);
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		// The fix is simulated only after the form has been set up, so listeners registered during
		// setup can receive it.
		shadowOf(locations).simulateLocation(fix);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when any text in the form's window contains the located city's
				// name.
				return AppDriver.texts(search.getWindow().getDecorView()).contains("北京");
			}
		});

		// its course list opens the map with the course's marker; the land beside it has none
		Screens.tap(search.findViewById(R.id.search_btn));
		GenericFragmentActivity list = Robolectric.buildActivity(GenericFragmentActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().visible().get();
		final View mapEntry = list.findViewById(R.id.map);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The map entry starts out disabled; a tap before it is enabled would start no
				// activity and the next line would get null.
				return mapEntry.isEnabled();
			}
		});
		Screens.tap(mapEntry);
		screen = Robolectric.buildActivity(ScenicSpotsMapActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().visible().get();
		mapFragment = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scenic_spots_map_layout);
		// Gives pending UI work time to run, so the map is laid out and its markers are placed
		// before points are projected.
		Screens.settle(100);
		String detail = GolfFieldDetailActivity.class.getName();
		// The course's own coordinates open the detail screen, while a point a few hundredths of a
		// degree away opens nothing, which shows that a tap must hit a marker.
		assertEquals(detail, tapMapAt(40.18, 116.23));
		assertNull(tapMapAt(40.17, 116.26));

		// over Shanghai the area search finds both its courses
		searchAround(31.2, 121.35);
		// Both courses found around the new centre open the detail screen, showing that the search
		// replaced the markers.
		assertEquals(detail, tapMapAt(31.24, 121.5));
		assertEquals(detail, tapMapAt(31.096, 121.194));

		// far from every served city nothing is found
		searchAround(34.3, 108.9);
		TextView notice = (TextView) screen.findViewById(R.id.map_top_notice_txt);
		// The notice is read by its exact text, so any change to the string resource breaks this
		// assertion.
		assertEquals("当前范围没查到球场,请缩小地图查询", notice.getText().toString());
	}
}
