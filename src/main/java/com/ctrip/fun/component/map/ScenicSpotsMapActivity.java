/*
 * Shows golf courses on a map and lets the user search the visible area, find their own position,
 * or start navigation to a single point. Static launchers park the point list in MemoryCache under
 * "map_bean" and put a mode in the intent; initViews takes the list back and clears that cache
 * entry. The map controller built in initMap draws the points, reacts to zoom through noticeState,
 * and opens a course page when a marker is tapped. The area search reverse-geocodes on a worker
 * thread, then sends a distance-sorted course query from the UI thread and redraws the points.
 * Location requests push a progress dialog onto dialogStack, and the location callbacks pop it.
 */
package com.ctrip.fun.component.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.enumclass.GolfSortRule;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.dialog.SingleButtonListener;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import ctrip.business.controller.BusinessController;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;
import ctrip.position.CtripLBSManager;
import ctrip.position.LocationListener2;
import ctrip.position.LocationManager2;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.city.MemoryCache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Stack;

public class ScenicSpotsMapActivity extends CtripBaseMapActivity implements
		View.OnClickListener, SingleButtonListener {
	private static final int TYPE_DEFAULT = 0;
	private static final int TYPE_SINGLE = 1;
	private static final int TYPE_LIST = 2;
	/**
	 * Shares the value 1 with TYPE_SINGLE, so every mode check against either constant matches the
	 * same launches, including those from startWithPoi.
	 */
	private static final int TYPE_ROUTE = 1;
	private static final int TYPE_SEARCH = 2;
	/**
	 * Launch mode read from the "type" extra; it is TYPE_DEFAULT when the extra is absent.
	 */
	private int mode;
	private MapView mapFragment2;
	private ArrayList<Poi> poiList;
	private Bundle extras;
	private View resetButton;
	private View searchButton;
	/**
	 * Notice state: 0 means no notice has been shown yet, 1 uses the pic_tips_warm background and
	 * 2 uses pic_tips_notice; showNotice picks the background from this value.
	 */
	private int noticeState = 0;
	private TextView noticeText;
	/**
	 * Summary text from the last area search; it is empty when there is nothing to report and is
	 * cleared before each new search.
	 */
	private String noticeMessage = "";
	private View noticeLayout;
	/**
	 * Set when the "searching_dialog" is dismissed through its button; the worker thread and the
	 * request callbacks check it and drop their results.
	 */
	private boolean searchCancelled;
	/**
	 * Lets one zoom callback at level 10 or above be ignored, so a warning set by a search is not
	 * replaced by the state 2 notice.
	 */
	private boolean skipNextZoom;
	private String address = "";
	private String playDate;
	private int districtId;
	private int teeTime;
	private Handler handler = new Handler();
	private BackInterceptor backInterceptor;

	/**
	 * Wraps one point in a list, passes it through MemoryCache because the list does not go in the
	 * intent, and opens the screen in TYPE_SINGLE mode with the address used later for navigation.
	 */
	public static void startWithPoi(final Activity activity, final Poi poi,
			final String address) {
		ArrayList<Poi> pois = new ArrayList<Poi>();
		pois.add(poi);
		MemoryCache.put("map_bean", "pois", pois);
		Intent intent = new Intent(activity, ScenicSpotsMapActivity.class);
		intent.putExtra("type", TYPE_SINGLE);
		intent.putExtra("address", address);
		activity.startActivity(intent);
	}

	/**
	 * The caller's bundle is copied first and "type" is written after it, so TYPE_LIST always wins
	 * over any "type" key in the bundle. The keys "playdate", "districtId" and "teetime" are read
	 * from these extras in initViews.
	 */
	public static void startWithList(final Activity activity,
			final ArrayList<Poi> poiList, final Bundle bundle) {
		MemoryCache.put("map_bean", "pois", poiList);
		Intent intent = new Intent(activity, ScenicSpotsMapActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("type", TYPE_LIST);
		activity.startActivity(intent);
	}

	@Override
	public void initViews() {
		Intent intent = getIntent();
		mode = intent.getIntExtra("type", TYPE_DEFAULT);
		extras = intent.getExtras();
		// Reads the list the launcher cached; it is null when nothing was cached. The entry is
		// removed below, so the list is handed over only once.
		poiList = (ArrayList<Poi>) MemoryCache.get("map_bean", "pois");
		address = intent.getStringExtra("address");
		teeTime = intent.getIntExtra("teetime", 0);
		playDate = intent.getStringExtra("playdate");
		districtId = intent.getIntExtra("districtId", 0);
		LogUtil.d("ScenicSpotsMapActivity:playdate:" + playDate);
		MemoryCache.remove("map_bean");
	}

	@Override
	public void initData() {
		// initMap looks up views in this layout, so the layout must be set before initListeners
		// runs.
		setContentView(R.layout.fragment_scenic_spots_map);
	}

	@Override
	public void initListeners() {
		initMap();
	}

	@Override
	public void onTagChanged(final String tag) {
	}

	@Override
	public void onSubtitleChanged(final String subtitle) {
	}

	@Override
	public void onReleaseResources() {
	}

	// common initialization zone
	private void initMap() {
		// Anonymous controller bound to the map fragment in the layout; its callbacks share the
		// activity's mode, poiList and notice fields.
		mapFragment2 = new BaseMapController(getSupportFragmentManager()
				.findFragmentById(R.id.scenic_spots_map_layout)) {
			@Override
			public Context getContext() {
				return getApplicationContext();
			}

			@Override
			public void onMapLoaded3() {
				// The load callback is moved onto the UI thread before any markers are drawn.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A -360 latitude or longitude is treated as no known position, and in
						// that case the own-position icon is not added.
						mapFragment2.showPois(poiList);
						// 显示自己位置图标
						if (-360 != BusinessController.getLongitude()
								&& -360 != BusinessController.getLatitude()) {
							String[] latlng = {
									String.valueOf(BusinessController
											.getLatitude()),
									String.valueOf(BusinessController
											.getLongitude()) };
							mapFragment2.addMarker(latlng, R.drawable.icon_round, "", false);
						}
					}
				});
			}

			@Override
			public void onMarkerSelected(final int poiId, final String userData) {
				// Single-point screens ignore marker taps. Other modes open the course page with
				// the tapped id and its user data, passing playDate and districtId through.
				if (mode == TYPE_SINGLE) {
					return;
				} else {
					GolfFieldDetailActivity.start(ScenicSpotsMapActivity.this,
							poiId, userData, -1, playDate, -360, -360,
							districtId);
				}
			}

			@Override
			public boolean isTagVisible() {
				// Tags are hidden only when mode equals TYPE_ROUTE, which, given the shared value,
				// includes single-point launches.
				return mode != TYPE_ROUTE;
			}

			@Override
			public void onZoomChanged(final float level) {
				// Route mode never initialises resetButton or searchButton, so it leaves before
				// they are touched.
				if (mode == TYPE_ROUTE) {
					return;
				}
				// Below level 10 the search and reset buttons are hidden. The first time, only the
				// state moves from 0 to 1; after that, the map_over_large warning is shown. For
				// example, zooming out to 9 twice in a row shows the warning on the second call.
				if (level < 10) {
					resetButton.setVisibility(View.GONE);
					searchButton.setVisibility(View.GONE);
					if (noticeState == 0) {
						noticeState = 1;
					} else {
						noticeState = 1;
						showNotice(getString(R.string.map_over_large));
					}
				} else {
					// Swallows exactly one callback at level 10 or above, then clears the flag.
					if (skipNextZoom) {
						skipNextZoom = false;
						return;
					}

					// Once any notice state exists, zooming back in brings the buttons back. The
					// notice bar is hidden when there is no search summary to show.
					if (noticeState != 0) {
						resetButton.setVisibility(View.VISIBLE);
						searchButton.setVisibility(View.VISIBLE);
						if (StringUtil.emptyOrNull(noticeMessage)) {
							hideNotice();
						}
					}

					// Switches to state 2 only once per transition, and shows the saved summary;
					// an empty summary hides the bar through showNotice.
					if (noticeState != 2) {
						noticeState = 2;
						showNotice(noticeMessage);
					}
				}
			}

		};
		findViewById(R.id.btn_map_back).setOnClickListener(this);
		Button routeButton = (Button) findViewById(R.id.btn_map_route);
		View buttonPanel = findViewById(R.id.map_buttons_layout);
		noticeText = (TextView) findViewById(R.id.map_top_notice_txt);
		noticeLayout = findViewById(R.id.map_top_notice_linear_layout);
		// Route mode hides the button panel and the notice, and the route button works only when
		// there is at least one point to route to.
		if (mode == TYPE_ROUTE) {
			buttonPanel.setVisibility(View.GONE);
			// find route
			noticeLayout.setVisibility(View.GONE);
			if (poiList != null && poiList.size() > 0) {
				routeButton.setOnClickListener(this);
			}
		} else {
			// display fields
			findViewById(R.id.map_location_btn).setOnClickListener(this);
			routeButton.setVisibility(View.GONE);
			// List and default modes wire up reset, search and own-location buttons and hide the
			// route button; the notice stays hidden until a zoom or search sets it.
			resetButton = findViewById(R.id.btn_map_reset);
			resetButton.setOnClickListener(this);
			searchButton = findViewById(R.id.btn_map_current_search);
			searchButton.setOnClickListener(this);
			((TextView) searchButton.findViewById(R.id.search_tip))
					.setText("查询屏幕范围内的球场");
			noticeLayout.setVisibility(View.GONE);
			noticeText.setGravity(Gravity.CENTER);
		}
	}

	private void showPoiResults(final ArrayList<PoiItem> poiResults,
			final String[] center, final Address address) {
		poiList.clear();
		for (PoiItem poiItem : poiResults) {
			double lat2 = poiItem.getLatLonPoint().getLatitude();
			double lng2 = poiItem.getLatLonPoint().getLongitude();
			if (lat2 < -90 || lat2 > 90 || lat2 == 0 || lng2 == -1 || lng2 < -180
					|| lng2 >= 180 || lng2 == 0 || lng2 == -1) {
				continue;
			}
			Poi poi = new Poi(0, poiItem.getTitle(), String.valueOf(lat2),
					String.valueOf(lng2),
					0.0,0.0);
			poiList.add(poi);
		}
		mapFragment2.showPois(poiList);
		String title = address.getFeatureName();
		if (StringUtil.emptyOrNull(title)) {
			title = "目的地";
		}
		mapFragment2.addMarker(center,R.drawable.ico_map_pin, title, true);
	}

	@Override
	public void onClick(final View v) {
		// Drops clicks that come too fast after the previous one, so a double tap cannot start two
		// searches.
		if (UiUtil.isRapidClick()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.btn_map_back) {
			// The on-screen back button goes through onKeyDown, which finishes the activity
			// directly instead of going through backInterceptor.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK));

		}else if(id == R.id.map_location_btn){
			// 如果有自己位置的地图定位
			if (-360 != BusinessController.getLongitude()
					&& -360 != BusinessController.getLatitude()) {
				// With a known position the map centres on an own-location marker; otherwise a
				// location request is started.
				String[] latlng = {
						String.valueOf(BusinessController.getLatitude()),
						String.valueOf(BusinessController.getLongitude()) };
				mapFragment2.addMarker(latlng,
								R.drawable.icon_round, "我的位置", true);
			} else {
				// 如果没有，则发起定位
				locate();
			}
		} else if (id == R.id.btn_map_reset) {
			// Resets the notice state to 0 and hides both buttons before zoomToBounds, so the next
			// zoom-in starts the notice cycle from the beginning.
			noticeState = 0;
			resetButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			mapFragment2.zoomToBounds();
		} else if (id == R.id.btn_map_current_search) {
			// Without a network the search stops here and shows the tagged "net_connected_dialog"
			// instead.
			if (!NetworkStateChecker.checkNetworkState()) {
                DialogManager.showTwoButtonDialog(this, getResources().getString(R.string.commom_error_net_unconnect_title), getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, "拨打电话", getResources().getString(R.string.yes_i_konw));
				return;
			}
			// A null centre means the map cannot report a position, and the search is skipped.
			final String[] center = mapFragment2.getCenter();
			if (center == null) {
				return;
			}
			// Clears the cancel flag and the old summary before the progress dialog appears, so a
			// stale cancel or message cannot leak into this search.
			searchCancelled = false;
			noticeMessage = "";
			DialogManager.showProgressDialog(this, "",
					getString(R.string.commom_list_querying_text),
					"searching_dialog", false, true, false);

			// Reverse geocoding runs off the UI thread. Every map and dialog change after it is
			// posted back with runOnUiThread.
			new Thread(new Runnable() {
				public void run() {
					final Address address = CameraUtil.reverseGeocode(
							StringUtil.toDouble(center[0]),
							StringUtil.toDouble(center[1]));

		            // A cancel during geocoding ends the thread before anything is shown.
		            if(searchCancelled){
                        return;
                    }
		            // When geocoding fails, the map is cleared, a pin is dropped at the centre and
		            // a warning in state 1 is shown. skipNextZoom keeps the next zoom callback
		            // from replacing that warning.
		            if (address == null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                FragmentHelper.popFragmentByTag(
                                        getSupportFragmentManager(),
                                        "searching_dialog");
                                poiList.clear();
                                mapFragment2.showPois(poiList);
                                mapFragment2.addMarker(center, R.drawable.ico_map_pin, "目的地", true);
                                skipNextZoom = true;
                                noticeState = 1;
                                noticeMessage = "";
                                showNotice("当前范围没查到球场,请缩小地图查询");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The visible radius is read on the UI thread and is used only for
                                // the summary text, not for the request.
                                float radius = mapFragment2.getVisibleRadius();// 当前可见半径
                                // 搜索附近球场
                                IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
                                    @Override
                                    public void onSuccess(Object objectJson) {
                                        FieldSearchListResponse response = (FieldSearchListResponse) objectJson;
                                        handleResponse(response);
                                    }

                                    ;

                                    // Runs for every successful reply, but does nothing once the
                                    // user has cancelled. It closes the progress dialog and
                                    // rebuilds poiList from the reply.
                                    public void handleResponse(FieldSearchListResponse response) {
                                        if (searchCancelled) {
                                            return;
                                        }
                                        FragmentHelper.popFragmentByTag(
                                                getSupportFragmentManager(),
                                                "searching_dialog");
                                        poiList.clear();
                                        // A null reply or an empty course list is handled like the
                                        // failed geocode, except that the pin takes the geocoded
                                        // feature name when there is one.
                                        if (response == null || response.courses.size() == 0) {// 此次查询无结果
                                            String title = address
                                                    .getFeatureName();
                                            if (StringUtil
                                                    .emptyOrNull(title)) {
                                                title = "目的地";
                                            }
                                            mapFragment2.showPois(poiList);
                                            mapFragment2
                                                    .addMarker(
                                                            center,
                                                            R.drawable.ico_map_pin,
                                                            title, true);
                                            skipNextZoom = true;
                                            noticeState = 1;
                                            noticeMessage = "";
                                            showNotice("当前范围没查到球场,请缩小地图查询");
                                            return;
                                        } else {
                                            for (FieldListModel scenicSpot : response.courses) {
                                                double siprice = MapLauncher
                                                        .toDoubleOrZero(Double
                                                                .valueOf(scenicSpot.marketPrice));
                                                double saleprice = scenicSpot.salePrice;
                                                if (scenicSpot.isSponsored) {
                                                    saleprice = scenicSpot.sponsorPrice;
                                                }
                                                double price = MapLauncher
                                                        .toDoubleOrZero(Double
                                                                .valueOf(saleprice));

                                                double lat2 = scenicSpot.lat;
                                                double lng2 = scenicSpot.lng;
                                                // Skips points with an out-of-range latitude or
                                                // longitude, or with 0 on either axis, or with a
                                                // longitude of -1. For example, lat 31.2 with lng 0
                                                // is left off the map.
                                                if (lat2 < -90 || lat2 > 90 || lat2 == 0 || lng2 == -1 ||
                                                        lng2 < -180 || lng2 >= 180 || lng2 == 0 || lng2 == -1) {
                                                    continue;
                                                }
                                                Poi poi = new Poi(
                                                        scenicSpot.courseId,
                                                        scenicSpot.name,
                                                        String.valueOf(scenicSpot.lat),
                                                        String.valueOf(scenicSpot.lng),
                                                        siprice, price);
                                                poiList.add(poi);

                                            }
                                            // The pin is added after the points, at the searched
                                            // centre, with the feature name or a default label.
                                            mapFragment2.showPois(poiList);
                                            String title = address.getFeatureName();
                                            if (StringUtil.emptyOrNull(title)) {
                                                title = "目的地";
                                            }
                                            mapFragment2.addMarker(center,
                                                    R.drawable.ico_map_pin,
                                                    title, true);

                                        }
                                        // The reply size counts all courses, including those the
                                        // coordinate filter dropped.
                                        int numbers = response.courses.size();
                                        // The summary is built only when 50 or more points
                                        // survive, and 50 is the page size requested below. With
                                        // radius 8000 the distance text is "8.00". With 60 courses
                                        // in the reply and 55 shown, realNumber is 60, the larger
                                        // of the two counts.
                                        if (poiList.size() >= 50) {
                                            DecimalFormat df = new DecimalFormat("##0.00");
                                            noticeMessage = df.format(radius / 1000) + "公里内";
                                            int realNumber = numbers < poiList.size() ? poiList.size() : numbers;
                                            noticeMessage += " 共" + String.valueOf(realNumber)
                                                    + "个" + "球场,展示前50个";
                                        } else {
                                            noticeMessage = "";
                                        }

                                        // Shown with the current noticeState; an empty summary
                                        // hides the bar.
                                        showNotice(noticeMessage);
                                    }

                                    @Override
                                    public void onFail(ErrorResponseModel errorInfo) {
                                        // Failures after a cancel are ignored. Otherwise the
                                        // progress dialog is closed and the error text is shown in
                                        // a one-button dialog.
                                        if (searchCancelled) {
                                            return;
                                        }
                                        FragmentHelper.popFragmentByTag(
                                                getSupportFragmentManager(),
                                                "searching_dialog");
                                        DialogManager.showSingleButtonDialog(ScenicSpotsMapActivity.this,
                                                "",
                                                "",
                                                ErrorMessages
                                                        .getErrorMessage(errorInfo),
                                                "确认", false, true);
                                    }
                                };
                                LogUtil.d("(int)(radius/1000):" + radius / 1000f);
                                // Sends the course search around the centre, using the same
                                // [0],[1] order as the geocoding call, with paging from 0 and 50
                                // items, sorted by ascending distance.
                                ModuleManager.getGolfSender().sendGetSearchFieldList(
                                        callBack, 0, "", true, 150, playDate,
                                        null, Double.valueOf(center[0]), Double
                                                .valueOf(center[1]), "190*190", 0, 50,
                                        GolfSortRule.DistanceAsc.sortType,
                                        GolfSortRule.DistanceAsc.orderBy);
                            }
                        });
					}
				}
			}).start();
		} else if (id == R.id.btn_map_route) {
			// Navigation starts only with an accurate current fix; otherwise a location request
			// runs first, and in route mode the callbacks call showRoute when it arrives.
			if (LocationManager2.getInstance().isAccurate(BusinessController.getLocation())) {
				showRoute();
			} else {
				locate();
			}
		}
	}

	/**
	 * A null or empty message hides the bar. Otherwise the background follows noticeState, and
	 * state 0 leaves the background unchanged.
	 */
	private void showNotice(final String message) {
		if (message == null || message.length() == 0) {
			noticeLayout.setVisibility(View.GONE);
			return;
		}
		noticeText.setText(message);
		noticeLayout.setVisibility(View.VISIBLE);
		if (noticeState == 1) {
			noticeLayout.setBackgroundResource(R.drawable.pic_tips_warm);
		} else if (noticeState == 2) {
			noticeLayout.setBackgroundResource(R.drawable.pic_tips_notice);
		}
	}

	private void hideNotice() {
		noticeLayout.setVisibility(View.GONE);
	}

	/**
	 * Checks run in order: location service availability, then network, then the request. Only the
	 * last step pushes a progress dialog that the callbacks later pop.
	 */
	private void locate() {
		if (!CtripLBSManager.getInstance().isLocationAvailable()) {// 不可服务状况
			DialogManager.showSingleButtonDialog(this, "enable_location_dialog",
					getString(R.string.location_unable),
					getString(R.string.location_unable_content),
					getString(R.string.yes_i_konw), true, true);
		} else if (!NetworkStateChecker.checkNetworkState()) {
            DialogManager.showTwoButtonDialog(this, getResources().getString(R.string.commom_error_net_unconnect_title), getResources().getString(R.string.commom_error_net_unconnect), "net_connected_dialog", false, false, "拨打电话", getResources().getString(R.string.yes_i_konw));
			return;
		} else {
			// Goes through showProcessDialog so the dialog is pushed onto dialogStack and
			// dismissTopDialog can close it.
			showProcessDialog(false, "", true, false, "正在定位...", null);
			CtripLBSManager.getInstance().requestLocation(true, locationCallback);
		}
	}

	/**
	 * Navigates from the current global position to the first point only, with nothing done for an
	 * empty or null list.
	 */
	private void showRoute() {
		if (poiList == null || poiList.size() == 0) {
			return;
		} else {
			Poi curPoi = poiList.get(0);
			Bundle bundle = new Bundle();
			// The same coordinates are stored under both key pairs that MapNavigationUtil receives
			// in the bundle.
			bundle.putString("mGeoLatStr", curPoi.getLat());
			bundle.putString("mGeoLongStr", curPoi.getLng());
			bundle.putString("mGeoLatStr_google", curPoi.getLat());
			bundle.putString("mGeoLongStr_google", curPoi.getLng());
			LogUtil.d("showRouteMap--->"
					+ BusinessController.getLongitude()
					+ ",mSinglePOIAddress:"
					+ address);
			// Longitude is passed before latitude here, and the address from the launch intent is
			// passed along with the bundle.
			MapNavigationUtil.getInstance(this).startNavigation(
					String.valueOf(BusinessController.getLongitude()),
					String.valueOf(BusinessController.getLatitude()), "当前位置",
					bundle, address);
		}
	}

	@Override
	public void onSingleBtnClick(final String dialogTag) {
		// Dismissing the search progress dialog through its button sets the cancel flag that the
		// worker thread and callbacks check.
		if (dialogTag.equals("searching_dialog")) {
			searchCancelled = true;
		}
		super.onSingleBtnClick(dialogTag);
	}

	@Override
	public void onPositiveBtnClick(final String tag) {
		// The retry button of the location dialog starts a new location request.
		if (tag.equals("gps_failure_handle_dialog")) {
			locate();
		}
		// Both tags are checked independently, and the base class always handles the click
		// afterwards.
		if ("error dialog with call".equals(tag)) {// 拨打电话
            PhoneDialer.dial(ServicePhone.getServicePhone(), true, this);
		}

		super.onPositiveBtnClick(tag);
	}


	/**
	 * Registered by locate and removed in onDestroy, so no callback outlives the screen.
	 */
	private LocationListener2 locationCallback = new LocationListener2() {

		@Override
		public void onStart() {
			// Shows the retry dialog tagged "gps_failure_handle_dialog" and then closes the
			// progress dialog pushed by locate.
			DialogManager.showTwoButtonDialog(ScenicSpotsMapActivity.this, "",
					getString(R.string.location_notice_info),
					"gps_failure_handle_dialog", true, true,
					getString(R.string.retry),
					getString(R.string.yes_i_konw));
			dismissTopDialog();
		}

		@Override
		public void onAddressChanged(final Address address) {
			// With a valid global position, route mode goes straight to navigation and other modes
			// drop a centring own-location marker. The progress dialog is closed either way.
			if (-360 != BusinessController.getLongitude()
					&& -360 != BusinessController.getLatitude()) {
				if (mode == TYPE_ROUTE) {
					dismissTopDialog();
					showRoute();
					return;
				}
				String[] latlng = {
						String.valueOf(BusinessController.getLatitude()),
						String.valueOf(BusinessController.getLongitude()) };
				mapFragment2.addMarker(latlng,
								R.drawable.icon_round, "我的位置", true);
			}
			dismissTopDialog();
		}

		@Override
		public void onMockAddressChanged(final Address address) {
		}

		@Override
		public void onMockLocationChanged(final Location location) {
			// Same handling as onAddressChanged, applied to mock locations.
			if (-360 != BusinessController.getLongitude()
					&& -360 != BusinessController.getLatitude()) {
				if (mode == TYPE_ROUTE) {
					dismissTopDialog();
					showRoute();
					return;
				}
				String[] latlng = {
						String.valueOf(BusinessController.getLatitude()),
						String.valueOf(BusinessController.getLongitude()) };
				mapFragment2.addMarker(latlng,
								R.drawable.icon_round, "我的位置", true);
			}
			dismissTopDialog();
		}

		@Override
		public void onLocationChanged(final Location location) {
		}

		@Override
		public void onStop() {

		}

	};

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back finishes at once and returns true, so super is not called for this key.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds only dialogs opened through showProcessDialog, newest on top.
	 */
	private Stack<CtripBaseDialogFragment> dialogStack = new Stack<CtripBaseDialogFragment>();

	/**
	 * Dismisses the newest tracked dialog and removes it; an empty stack does nothing.
	 */
	public void dismissTopDialog() {
		if (dialogStack != null && !dialogStack.isEmpty()) {
			dialogStack.peek().dismiss();
			dialogStack.pop();
		}
	}

	/**
	 * The title argument is ignored, because an empty title is always passed. A null dialog from
	 * DialogManager is not tracked.
	 */
	public void showProcessDialog(final boolean cancelOnTouchOutside, final String title,
								  final boolean cancelable, final boolean isProcessing, final String message,
								  final View.OnClickListener cancelOnClickListener) {
		CtripBaseDialogFragment dialog = DialogManager.showProgressDialog(this, "", message,
				"CtripProcessDialog", cancelOnTouchOutside, cancelable, isProcessing);
		if (dialog != null) {
			dialogStack.push(dialog);
		}
	}

	/**
	 * Installs a hook that onBackPressed asks first; null removes it.
	 */
	public void setBackInterceptor(final BackInterceptor interceptor) {
		this.backInterceptor = interceptor;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the location listener so a late fix cannot touch views of a destroyed
		// activity, then stops the shared image loader.
		if (locationCallback != null) {
			CtripLBSManager.getInstance().removeCallback(locationCallback);
		}
		ImageLoader.getInstance().stop();
	}

	public interface BackInterceptor {
		boolean consumeBack();
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs unless an interceptor exists and reports that it consumed
		// the press.
		if (backInterceptor == null || !(backInterceptor.consumeBack())) {
			super.onBackPressed();
		}
	}

}
