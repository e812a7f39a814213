/*
 * Base screen for map pages built on the AMap SDK, with helpers for the camera, markers and
 * circles. Subclasses fill in initViews, initData and initListeners, which onCreate calls in that
 * order; initViews or initData must assign aMap, or onCreate returns before the map UI is
 * configured and every helper here does nothing. The map-loaded callback is forwarded to the
 * onMapLoaded2 hook. centerMarker, secondMarker and circle each hold at most one overlay: the
 * methods that draw them remove the previous one first. The class also handles back navigation, a
 * login-dependent options menu, dialog button callbacks and app exit.
 */
package com.ctrip.fun.component.map;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.BootupActivity;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.SingleButtonListener;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.util.ServicePhone;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CtripBaseMapActivity extends CtripBaseActivity
		implements ButtonClickListener, SingleButtonListener {

	protected SupportMapFragment mapFragment;
	protected AMap aMap;
	protected Marker centerMarker;
	protected Marker secondMarker;
	protected Circle circle;

	/**
	 * Read from the "showMenu" intent extra in onCreate; it decides whether the options menu gets
	 * the login or order item.
	 */
	protected boolean showMenu = false;

	private HashMap<String, String> pendingTags = new HashMap<String, String>();
	private boolean dialogShowing = false;

	public void setBackClickListener(View.OnClickListener backClickListener) {
		this.backClickListener = backClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		showMenu = getIntent().getBooleanExtra("showMenu", false);
		initViews();
		initData();
		initListeners();
		if (aMap == null) {
			return;
		}
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		// On API level 10 or lower the map shows zoom buttons and pinch-zoom is off; newer levels
		// use pinch gestures and no buttons.
		if (DeviceUtil.getSDKVersionInt() <= 10) {
			aMap.getUiSettings().setZoomControlsEnabled(true);
			aMap.getUiSettings().setZoomGesturesEnabled(false);
		} else {
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.getUiSettings().setZoomGesturesEnabled(true);
		}
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		// The map-loaded listener is only registered when aMap exists, so onMapLoaded2 never runs
		// for a subclass that leaves aMap null.
		aMap.setOnMapLoadedListener(mapLoadedListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseApplication.getInstance().setCurrentActivity(
				CtripBaseMapActivity.this);
	}

	public String getPageTitle() {
		return "";
	}

	public void setDialogShowing(boolean dialogShowing) {
		this.dialogShowing = dialogShowing;
	}

	protected View.OnClickListener finishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finishCurrentActivity();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnKey = true;
		// Back first pops the fragment back stack and only finishes the activity when that stack
		// is empty. A back press always returns true, so the key is consumed in both cases.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			this.getWindow().getDecorView().clearAnimation();
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				finishCurrentActivity();
			} else {
				try {
					// Any exception thrown while popping is swallowed, and the activity stays
					// open.
					getSupportFragmentManager().popBackStackImmediate();
				} catch (Exception e) {
				}
			}
		} else {
			returnKey = super.onKeyDown(keyCode, event);
		}
		return returnKey;
	}

	@Override
	protected void onDestroy() {
		ArrayList<String> pendingTagList = new ArrayList<String>();
		pendingTagList.addAll(pendingTags.values());
		for (String pendingTag : pendingTagList) {
		}
		// Subclasses release their resources through onReleaseResources before the base activity
		// is destroyed.
		onReleaseResources();
		super.onDestroy();
	}

	public void onTagChanged(String newTag) {
	}

	public void onSubtitleChanged(String newSubtitle) {
	}

	public void onTitleChanged(String newTitle) {
	}

	@Override
	public void finishCurrentActivity() {
		this.finish();
	}

	public void callCustomerService() {
		Intent intentCall = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + ServicePhone.getServicePhone()));
		// The dial intent is only started when some app can handle it, so a device without a
		// dialer does nothing instead of throwing.
		if (DeviceUtil.isIntentAvailable(this, intentCall)) {
			startActivity(intentCall);
		}
	}

	protected static final int MENU_ID_FIRST = 4097;
	protected static final int MENU_ID_SECOND = 4098;
	protected static final int MENU_ID_LOGIN = 4099;
	protected static final int MENU_ID_THIRD = 4100;
	protected static final int MENU_ID_FOURTH = 4101;
	protected static final int MENU_ID_FIFTH = 4102;
	protected static final int MENU_ID_ORDER = 4103;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (showMenu) {
			// Items are added each time the menu is prepared; onOptionsMenuClosed removes them
			// again so they do not pile up. A member login gets the order item and any other
			// status gets the login item, both at order 2.
			if (SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin) {
				menu.add(Menu.NONE, MENU_ID_ORDER, 2, R.string.menu_order)
						.setIcon(R.drawable.nenu_iconadministration);
			} else {
				menu.add(Menu.NONE, MENU_ID_LOGIN, 2, R.string.menu_login)
						.setIcon(R.drawable.nenu_iconlogin);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		if (showMenu) {
			// Both ids are removed because either one may have been added, depending on the login
			// status at prepare time.
			try {
				menu.removeItem(MENU_ID_ORDER);
				menu.removeItem(MENU_ID_LOGIN);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected static final String EXIT_APP_EXTRA = "EXIT_APP";

	@Override
	public void quit() {
		// CLEAR_TOP with SINGLE_TOP brings the existing BootupActivity to the front and clears the
		// activities above it. The EXIT_APP extra then travels to that instance.
		Intent intent = new Intent(this, BootupActivity.class);
		intent.putExtra(EXIT_APP_EXTRA, true);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// tag must not be null, since equals is called on it. Only the network dialog's button
		// reacts, by dialing the service phone.
		if (tag.equals(NET_CONNECTED_DIALOG_TAG)) {
			PhoneDialer.dial(ServicePhone.getServicePhone(), true, this);
		}
	}

	@Override
	public void onSingleBtnClick(String tag) {
		// Same handling as the positive button, for dialogs that have a single button.
		if (tag.equals(NET_CONNECTED_DIALOG_TAG)) {
			PhoneDialer.dial(ServicePhone.getServicePhone(), true, this);
		}
	}

	public void onReleaseResources() {

	}

	/**
	 * Called from onCreate before the map settings are applied.
	 */
	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	public void onPrepareMap() {

	}

	protected View.OnClickListener backClickListener;

	/**
	 * Forwards the SDK's map-loaded event to the overridable onMapLoaded2.
	 */
	protected AMap.OnMapLoadedListener mapLoadedListener = new AMap.OnMapLoadedListener() {
		@Override
		public void onMapLoaded() {
			onMapLoaded2();
		}
	};

	public void onMapLoaded2() {
	}

	/**
	 * just call zoomToPoints(LatLng... points);
	 */
	public void zoomToBetween(LatLng topLeft, LatLng bottomRight) {
		zoomToPoints(topLeft, bottomRight);
	}

	/**
	 * @param points
	 *            set the camera to make all points visible
	 */
	public void zoomToPoints(LatLng... points) {
		// The extremes start at opposite infinities-in-practice, so the first point sets all four
		// of them.
		double maxLa = -Double.MAX_VALUE;
		double minLa = Double.MAX_VALUE;
		double maxLo = -Double.MAX_VALUE;
		double minLo = Double.MAX_VALUE;
		for (int i = 0; i < points.length; i++) {
			double T = points[i].latitude;
			double f = points[i].longitude;
			if (T > maxLa)
				maxLa = T;
			if (T < minLa)
				minLa = T;
			if (f > maxLo)
				maxLo = f;
			if (f < minLo)
				minLo = f;
		}

		// Example: points (31.2, 121.4) and (31.3, 121.5) give the bounds (31.2, 121.4) to (31.3,
		// 121.5), which moveToBounds fits with 5 px padding.
		if (aMap != null) {
			LatLng topLeft = new LatLng(minLa, minLo);
			LatLng bottomRight = new LatLng(maxLa, maxLo);
			LatLngBounds bounds = new LatLngBounds(topLeft, bottomRight);
			moveToBounds(bounds);
		}
	}

	public void moveToBounds(LatLngBounds bounds) {
		if (aMap != null) {
			// The 5 is the padding in pixels between the bounds and the map edge.
			CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds,
					5);
			if (update != null) {
				aMap.moveCamera(update);
			}
		}
	}

	/**
	 * Keeps the current camera target as the center and fits a box around it, as zoomAroundPoint
	 * does for a given point. Unlike that method, it does not check that radius is positive.
	 */
	public void zoomAroundCenter(float radius) {
		if (aMap != null) {
			CameraPosition cp = aMap.getCameraPosition();
			LatLng cc = cp.target;
			if (cc != null) {
				// Spans scale linearly with radius; for example, radius 2 gives ±0.0128 in
				// latitude and ±0.01568 in longitude.
				double distanceLat = 0.0064 * radius;
				double distanceLon = 0.00784 * radius;
				LatLng topLeftPoint = new LatLng(cc.latitude
						- distanceLat, cc.longitude - distanceLon);
				LatLng bottomRightPoint = new LatLng(cc.latitude
						+ distanceLat, cc.longitude + distanceLon);
				LatLngBounds.Builder boundsBuilder = LatLngBounds.builder().include(
						topLeftPoint);
				boundsBuilder.include(bottomRightPoint);
				LatLngBounds bounds = boundsBuilder.build();
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
						5));
			}
		}
	}

	public void zoomAroundPoint(LatLng point, float radius) {
		// Nothing happens for a null point or a radius of zero or less.
		if (aMap != null && point != null && radius > 0.0f) {
			double distanceLat = 0.0064 * radius;
			double distanceLon = 0.00784 * radius;
			LatLng topLeftPoint = new LatLng(point.latitude - distanceLat,
					point.longitude - distanceLon);
			LatLng bottomRightPoint = new LatLng(point.latitude + distanceLat,
					point.longitude + distanceLon);
			LatLngBounds.Builder boundsBuilder = LatLngBounds.builder().include(
					topLeftPoint);
			boundsBuilder.include(bottomRightPoint);
			LatLngBounds bounds = boundsBuilder.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					5));
		}
	}

	/**
	 * @param point
	 *            move camera center to this point, while keep zoom level
	 *            unchanged.
	 */
	public void moveCenterTo(LatLng point) {
		if (aMap != null && point != null) {
			// The current zoom is read and passed back, so only the center changes.
			CameraPosition cp = aMap.getCameraPosition();
			CameraUpdate zoomTo = CameraUpdateFactory.newLatLngZoom(point,
					cp.zoom);
			aMap.moveCamera(zoomTo);
		}
	}

	/**
	 * @param point
	 *            move camera center to this point.
	 * @param zoom
	 *            set zoom level.
	 */
	public void moveToPointWithZoom(LatLng point, float zoom) {
		if (aMap != null && point != null) {
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(point, zoom);
			if (update != null) {
				aMap.moveCamera(update);
			}
		}
	}

	public float getZoomLevel() {
		if (aMap != null) {
			CameraPosition cp = aMap.getCameraPosition();
			return cp.zoom;
		}
		// Returns 0 when there is no map.
		return 0;
	}

	public void setZoomLevel(float level) {
		if (aMap != null) {
			CameraUpdate zoomTo = CameraUpdateFactory.zoomTo(level);
			aMap.moveCamera(zoomTo);
		}
	}

	public void zoomInMap() {
		if (aMap != null) {
			CameraUpdate zoomIn = CameraUpdateFactory.zoomIn();
			aMap.moveCamera(zoomIn);
		}
	}

	public void zoomOutMap() {
		if (aMap != null) {
			CameraUpdate zoomOut = CameraUpdateFactory.zoomOut();
			aMap.moveCamera(zoomOut);
		}
	}

	/**
	 * Places secondMarker without a title.
	 */
	public void showSecondMarker(LatLng position) {
		String tag = null;
		setSecondMarker(position, tag);
	}

	/**
	 * @param position
	 *            replaces the center marker with one at this position; tag is
	 *            used as its title when not empty
	 */
	public void setMarker(LatLng position, String tag) {
		if (aMap != null && position != null) {
			// The old marker is removed first, so only one center marker is on the map at a time.
			if (centerMarker != null) {
				centerMarker.remove();
			}
			MarkerOptions options = new MarkerOptions()
					.position(position)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_round))
					.anchor(0.5f, 0.5f);
			if (!StringUtil.emptyOrNull(tag)) {
				options.title(tag);
			}
			centerMarker = aMap.addMarker(options);
		}
	}

	/**
	 * Calls setSecondMarker, so it moves secondMarker and leaves centerMarker as it is.
	 */
	public void showMarker(LatLng position) {
		String tag = null;
		setSecondMarker(position, tag);
	}

	public void setSecondMarker(LatLng position, String tag) {
		if (aMap != null && position != null) {
			if (secondMarker != null) {
				secondMarker.remove();
			}
			MarkerOptions options = new MarkerOptions()
					.position(position)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_round))
					.anchor(0.5f, 0.5f);
			if (!StringUtil.emptyOrNull(tag)) {
				options.title(tag);
			}
			secondMarker = aMap.addMarker(options);
		}
	}

	/**
	 * @param radius
	 *            (meters), add a circle around the second marker
	 */
	public void addCircle(double radius) {
		// Delegates to drawCircle with a preset fill color, stroke color and a 2.0 stroke width.
		drawCircle(radius, 0x1467b1ff, 0xff0088ff, 2.0f);
	}

	/**
	 * @param radius
	 *            (meters)
	 * @param fillColor
	 *            eg: 342340095 == 0x1467B1FF
	 * @param strokeColor
	 *            eg: -16742145 == 0xFF0088FF
	 * @param strokeWidth
	 *            width of the circle outline
	 */
	public void drawCircle(double radius, int fillColor, int strokeColor,
			float strokeWidth) {
		if (aMap != null) {
			if (circle != null) {
				circle.remove();
			}
			// secondMarker must already be placed: its position is read without a null check and
			// is the circle's center.
			LatLng pos = secondMarker.getPosition();
			CircleOptions circleOption = new CircleOptions().center(pos)
					.radius(radius).fillColor(fillColor)
					.strokeColor(strokeColor).strokeWidth(strokeWidth);
			circle = aMap.addCircle(circleOption);
		}
	}

	private final static double EARTH_RADIUS = 6378137.0;

	private static double metersToLngDegrees(double latitude, double radius) {
		// The latitude argument is not used. Example: 1000 m gives 360000 / (2π × 6378137) ≈
		// 0.008983 degrees.
		return 360.0 * radius / (2 * Math.PI * EARTH_RADIUS);
	}

	private static double metersToLatDegrees(double latitude, double radius) {
		// sin(90 − |lat|) equals cos(lat), so the result grows toward the poles; at latitude 60 it
		// is twice the equator value. At |lat| = 90 the divisor is zero, so a positive radius
		// gives infinity.
		return 360.0 * radius
				/ (2 * Math.PI * EARTH_RADIUS * Math.sin(degreesToRadians(90
						- Math.abs(latitude))));
	}

	private static double degreesToRadians(double degrees) {
		return degrees * Math.PI / 180;
	}

	/**
	 * @param point
	 *            the circle center
	 * @param radius
	 *            (meters)
	 */
	public void showCircleAround(LatLng point, double radius) {
		if (aMap != null && point != null) {
			// The two helpers are passed the point's longitude and latitude, and their results are
			// added as offsets around the point to build the bounds.
			double longtitudeRadius = metersToLngDegrees(point.longitude,
					radius);
			double latitudeRadius = metersToLatDegrees(point.latitude, radius);
			// Each corner is clamped to ±90 and ±180. An infinite span from the pole case is
			// therefore pinned to the limit.
			LatLng southwest = new LatLng(Math.max(point.latitude
					- longtitudeRadius, -90), Math.max(point.longitude
					- latitudeRadius, -180));
			LatLng northEast = new LatLng(Math.min(point.latitude
					+ longtitudeRadius, 90), Math.min(point.longitude
					+ latitudeRadius, 180));
			LatLngBounds bounds = new LatLngBounds(southwest, northEast);
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					5));
			// The camera moves first; the previous circle is then replaced by a new one centered
			// on point with the given radius in meters.
			LogUtil.d("robin,setCenterAndAddCircle(), moveCamera");
			if (circle != null) {
				circle.remove();
			}
			CircleOptions circleOption = new CircleOptions().center(point)
					.radius(radius).fillColor(0x4d67b1ff).strokeColor(0xff789fd3)
					.strokeWidth(5.0f);
			circle = aMap.addCircle(circleOption);
			LogUtil.d("robin,setCenterAndAddCircle(), addCircle");
		}
	}

	public LatLng getCameraCenter() {
		if (aMap != null) {
			CameraPosition cp = aMap.getCameraPosition();
			return cp.target;
		}
		// Returns null when there is no map, so callers must check the result.
		return null;
	}

	public float getVisibleRadius() {
		float r = 0;
		if (aMap != null) {
			CameraPosition cp = aMap.getCameraPosition();
			LatLng center = cp.target;
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// The screen point is the top-center of the display (half the display width, y 0). The
			// result is the straight-line distance from the camera target to the map position
			// under that pixel.
			int centerX = dm.widthPixels / 2;
			int centerY = 0;
			try {
				float distance = AMapUtils.calculateLineDistance(center,
						aMap.getProjection().fromScreenLocation(
								new Point(centerX, centerY)));
				return distance;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns 0 when there is no map or the projection call throws.
		return r;
	}

	public int countVisiblePoints(List<LatLng> points) {
		int count = 0;
		// The count is 0 for a null or empty list and for a missing map. Points are tested against
		// the visible region's bounding box.
		if (aMap != null && points != null && points.size() != 0) {
			try {
				VisibleRegion visibleRegion = aMap.getProjection()
						.getVisibleRegion();
				LatLngBounds bounds = visibleRegion.latLngBounds;
				for (LatLng cp : points) {
					if (bounds.contains(cp)) {
						count++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	/**
	 * Dialog tags compared in the button callbacks; only NET_CONNECTED_DIALOG_TAG triggers an
	 * action here.
	 */
	public static final String NET_CONNECTED_DIALOG_TAG = "net_connected_dialog";
	public static final String ENABLE_LOCATION_DIALOG_TAG = "enable_location_dialog";

}
