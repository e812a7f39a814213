/*
 * Drives a booking home screen: a list whose header is an ad pager, whose first row is a blank
 * placeholder and whose later rows are paged flash-sale items fetched for a latitude and
 * longitude. onCreateView wires the views, picks a starting city from the cached destination, and
 * hands paging to a ListPagingHelper whose loader calls refreshFlashSale, which may first locate
 * the device and then calls loadFlashSaleList. The city, coordinates and the cityChosen flag are
 * shared state: the city picker result, location callbacks and search shortcuts all read or change
 * them. Lifecycle and visibility callbacks switch the adapter's clock, reload the first page and
 * stop location updates, and a member-expiry reminder may appear once the view is built.
 */
package com.ctrip.fun.activity.base;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.adapter.QuickBuyAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.ComCityTabFragment;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.PhoneServiceFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5CourseBookCacheBean;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.HomeAdvPage;
import com.ctrip.fun.widget.HomeModuleLayout;
import com.ctrip.fun.widget.MyHomeListView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.storage.LocalStore;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.other.FlashSaleListResponse;
import ctrip.business.other.InsidePublicSmsResponse;
import ctrip.business.other.InsideSmsCountResponse;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 订场首页, 展示闪抢列表
 */
public class GolfNewHomeIndexFragment extends CtripBaseFragment implements AbsListView.OnScrollListener, ButtonClickListener {

	/**
	 * Request code for the city picker started in openCitySelect.
	 */
	public static final int REQUEST_CODE_CITY = 4096;
	public static final String UPDATE_WEB_VIEW_TAG = "update web view";
	/** 切换城市对话框标签 **/
	public static final String TAG_SWITCH_CITY_KEY = "TAG_SWITCH_CITY";
	/** 默认占位条目数量 **/
	private static final int DEFAULT_TYPE = 1;
	private MyHomeListView quickBuyList;
	private HomeModuleLayout topModuleLayout;
	private NavigationLayout navigationLayout;
	private ListPagingHelper dataLoader;
	private QuickBuyAdapter flashSaleAdapter;
	/**
	 * 闪抢
	 */
	private List<FlashSaleResourceModel> flashSaleList = new ArrayList<FlashSaleResourceModel>();
	private CtripLoadingLayout loadingLayout;
	/**
	 * Current city. updateCity keeps it in step with the navigation label, the adapter and the top
	 * module layout.
	 */
	private int cityId;
	private String cityName;
	/** 标记城市是否已通过城市选择控件选择 **/
	private boolean cityChosen;
	/** 标记城筛选城市的经纬度 **/
	private double longitude = -360;
	private double latitude = -360;
	/** 首页顶部模块总高度 **/
	private int totalHeight = 0;
	private HomeAdvPage advPage;
	/** 用于存储该城市的城市实体 **/
	private FieldCityModel cityModel;
	/** 公共公告数量 **/
	private int publicSmsCount;
	/** 个人消息数量 **/
	private int personalSmsCount;
	public View emptyView; 
	public View placeholderView; 

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public GolfNewHomeIndexFragment() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Seeds DEFAULT_TYPE blank items. The same list is put in front of every first page and
		// re-added by reloadAdapter, so adapter index 0 is always a placeholder row.
		for (int i = 0; i < DEFAULT_TYPE; i++) {
			FlashSaleResourceModel model = new FlashSaleResourceModel();
			flashSaleList.add(model);
		}
		longitude = BusinessController.getLongitude();
		latitude = BusinessController.getLatitude();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IWanPageCode = "订场";
		View contentView = inflater.inflate(R.layout.golf_new_index_home_layout,
				null);

		navigationLayout = (NavigationLayout) contentView
				.findViewById(R.id.navigation);
		navigationLayout
				.setLeftClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCitySelect();
					}
				});
		navigationLayout.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GenericFragmentActivity.startFragmentActivity(getActivity(),
						PhoneServiceFragment.class, null);
			}
		});
		// set up city info
		FieldCityModel currentCity = LocationHelper.getInstance()
				.getCachedDestinationCity();
		// updateCity below is called while flashSaleAdapter and topModuleLayout are still null. It
		// only sets the label, so both are given the city explicitly further down.
		if (currentCity != null) {
			cityId = currentCity.cityId;
			cityName = currentCity.cityName;
		} else {
			// default is shanghai
			cityId = 2;
			cityName = "上海";
		}
		updateCity(cityId, cityName, currentCity);
		// Reset after updateCity so that location results may still replace this default or cached
		// city.
		cityChosen = false;
		// loading view
		loadingLayout = (CtripLoadingLayout) contentView
				.findViewById(R.id.buy_loading);
		loadingLayout.setLoadingLayoutBackground(getResources().getColor(
				R.color.all_page_bg));
		topModuleLayout = (HomeModuleLayout) contentView
				.findViewById(R.id.top_buy_layout);

		topModuleLayout.setCityInfo(cityId, cityName, cityModel);

		bindSearchClicks();
		flashSaleAdapter = new QuickBuyAdapter(getActivity());
		flashSaleAdapter.setCity(cityId, cityName, currentCity);
		flashSaleAdapter.addAll(flashSaleList);

		quickBuyList = (MyHomeListView) contentView
				.findViewById(R.id.quick_buy_list);

		HomeAdvPage advHeadView = (HomeAdvPage) inflater.inflate(
				R.layout.home_adv_page_layout, null);
		advHeadView.initActivity((CtripBaseActivity) getActivity());
		// One header is added here, so a list position p is adapter index p-1.
		quickBuyList.addHeaderView(advHeadView, null, false);
		advPage = advHeadView;
		quickBuyList.setAdapter(flashSaleAdapter);
		quickBuyList.setOnScrollListener(this);
		quickBuyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// rapid click handle
				if (UiUtil.isRapidClick()) {
					return;
				}
				// Position 0 is the ad header and position 1 is adapter index 0, the placeholder.
				// Only position 2 and above open a detail, e.g. position 2 opens adapter index 1.
				if (position > 1) {
					LogUtil.d("buyListview---position:" + position);
					openFlashSaleDetail(flashSaleAdapter.getItem(position - 1));
				}
			}
		});
		quickBuyList.setOnTouchListener(new MyHomeListView.DirectionListener() {

            @Override
            public void onDirectionChanged(int direction) {
                // Direction 1 hides the host's tab bar and 0 shows it again. Any other value
                // leaves it unchanged.
                if (1 == direction) {
                    setActivityTabVisible(false);
                } else if (direction == 0) {
                    setActivityTabVisible(true);
                }
            }
        });
		// Must run after setAdapter above, because the method returns at once when the list has no
		// adapter.
		adjustLoadingPadding(quickBuyList);
		dataLoader = new ListPagingHelper();
		dataLoader.setAdapter(flashSaleAdapter);
		dataLoader.setLoadingLayout(loadingLayout);
		dataLoader.setListView(quickBuyList);
		dataLoader.setPromptText(getResources().getString(R.string.no_more));
		// Page status starts from the number of placeholder rows (one). The page size of 5 matches
		// the count that loadFlashSaleList requests.
		dataLoader.setPageStatus(flashSaleList.size());
		dataLoader.setPageSize(5);
		dataLoader.setPageLoader(new ListPagingHelper.PageLoader() {

			@Override
			public void loadPage(int type, boolean refresh) {
				LogUtil.d("setOnRequestHomeDataListener--->" + type);
				refreshFlashSale(GolfNewHomeIndexFragment.this, type, refresh);
			}
		});
		// Starts the first page through the loader below, which ends in refreshFlashSale.
		dataLoader.refresh();
		checkCommuneExpiry();

		return contentView;
	}

	private void updateMsgTipIcon() {
		LogUtil.d("notification--mInsidePublicSmsCount--mInsidePersonalSmsCount---->"
				+ publicSmsCount + "," + personalSmsCount);
		// Either count being positive is enough to show the "has messages" icon.
		if (publicSmsCount > 0 || personalSmsCount > 0) {
			navigationLayout.setRightDrawable(getResources().getDrawable(
					R.drawable.icon_home_page_msg_tip));
		} else {
			navigationLayout.setRightDrawable(getResources().getDrawable(
					R.drawable.icon_home_page_nomsg_tip));
		}
	}

	private void sendSmsCountRequests() {
		// Counts are reset first. Each response then updates its own count and redraws the icon,
		// so the icon reflects whichever replies have arrived; failures leave a count at 0.
		publicSmsCount = 0;
		personalSmsCount = 0;
		ModuleManager.getGolfSender().sendGetInsidePublicSms(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object object) {
						handlePublicSmsResponse((InsidePublicSmsResponse) object);
					}

					@Override
					public void onFail(ErrorResponseModel errorREsponse) {

					}

					public void handlePublicSmsResponse(
							InsidePublicSmsResponse response) {
						if (response != null && response.result != null) {
							// Notifications are merged into local storage first, so the unread
							// count comes from the store and not from this response alone.
							LocalStore.syncNotifications(response.result, null);
							publicSmsCount = LocalStore
									.getUnreadNotificationCount(0);
							updateMsgTipIcon();
							LogUtil.d("notification----mInsidePublicSmsCount---->"
									+ publicSmsCount);
						}
					}
				}, 1000);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// The personal count is only requested for a logged-in user with a token. Otherwise it
		// stays 0.
		if (!TextUtils.isEmpty(token)) {
			ModuleManager.getGolfSender().sendGetInsideSmsCounts(
					new IHttpSenderCallBack() {

						@Override
						public void onSuccess(Object object) {
							handleSmsCountResponse((InsideSmsCountResponse) object);
						}

						@Override
						public void onFail(ErrorResponseModel errorREsponse) {

						}

						public void handleSmsCountResponse(
								InsideSmsCountResponse response) {
							if (response != null) {
								personalSmsCount = response.count;
								updateMsgTipIcon();
								LogUtil.d("notification----mInsidePersonalSmsCount---->"
										+ personalSmsCount);
							}
						}
					}, token);
		}
	}

	private void openNotificationList() {
		String mallRoot = WebAppPaths.getModulePath("mall");
		String mallUrl = mallRoot + "index.html#notificationlist?from=nopage";
		H5Navigator.openH5Container(getActivity(), mallUrl, "", "golfnotification");
	}

	private void openFlashSaleDetail(FlashSaleResourceModel model) {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 6;
		builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_FlashSale_Detail;
		// The clicked row's model is passed unchanged as the cache bean for the flash-sale detail
		// page.
		builder.cacheBean = model;
		H5Navigator.openTravelOrPay(getActivity(), builder.creator());
	}

	private void bindSearchClicks() {
		if (topModuleLayout != null) {
			View fieldSearch = topModuleLayout.findViewById(R.id.field_search);
			if (fieldSearch != null) {
				fieldSearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCourseBook();
					}
				});
			}
			View pkgSearch = topModuleLayout.findViewById(R.id.pkg_search);
			if (pkgSearch != null) {
				pkgSearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openPackList();
					}
				});
			}
			View callOrder = topModuleLayout.findViewById(R.id.call_order);
			if (callOrder != null) {
				callOrder.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogManager.showConfirmDialog(
								(CtripBaseActivity) getActivity(),
								"",
								getResources()
										.getString(R.string.iwan_call_title)
										+ "\n" + ServicePhone.getServicePhone(),
								"content has number", false, true, "拨打", "取消");
						com.umeng.analytics.b.b(getActivity(),
								"Call_HomePage");
					}
				});
			}
		}
	}

	private void setActivityTabVisible(boolean visible) {
		GolfHomeActivity homeActivity = (GolfHomeActivity) getActivity();
		if (homeActivity != null) {
			homeActivity.showTabWidget(visible);
		}
	}

	private void openCourseBook() {
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 6;
		builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Course_Book;
		H5CourseBookCacheBean cacheBean = new H5CourseBookCacheBean();
		// Uses the global coordinates from BusinessController, not this fragment's latitude and
		// longitude fields, together with the current city.
		cacheBean.lat = BusinessController.getLatitude();
		cacheBean.lng = BusinessController.getLongitude();
		cacheBean.cityId = cityId;
		cacheBean.cityName = cityName;
		builder.cacheBean = cacheBean;
		H5Navigator.openTravelOrPay(getActivity(), builder.creator());
	}

	private void openPackList() {
		LogUtil.d("goPkgList---cityId-->" + cityId + ",name:" + cityName);
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 6;
		builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Pack_List;
		H5PackCacheBean cacheBean = new H5PackCacheBean();
		cacheBean.prdcategory = 1;
		cacheBean.destctyid = cityId;
		cacheBean.destctyname = cityName;
		builder.cacheBean = cacheBean;
		H5Navigator.openTravelOrPay(getActivity(), builder.creator());
	}

	public void onCityResult(Intent intent) {
		// The picker's result is a bundle nested under KEY_CITY_MODE in the intent, and the city
		// itself sits under the same key inside it.
		Bundle data = intent.getBundleExtra("KEY_CITY_MODE");
		Serializable cityData = data.getSerializable("KEY_CITY_MODE");
		int cityType = data.getInt("KEY_CITY_TYPE");
		// With no city object only the coordinates change; the city label and cityChosen stay as
		// they were.
		if (cityData == null) {
			// no city chosen, just update list data by location
			latitude = data.getDouble("KEY_LATITUDE");
			longitude = data.getDouble("KEY_LONGITUDE");
			reloadAdapter();
			advPage.refreshAdvByLocation(latitude, longitude);
		} else {
			FieldCityModel cityModel = (FieldCityModel) cityData;
			// Only type 30, the type openCitySelect passes to the picker, is handled. Other types
			// are ignored.
			if (cityType == 30) {
				cityChosen = true;
				updateCity(cityModel.cityId, cityModel.cityName, cityModel);
				latitude = cityModel.lat;
				longitude = cityModel.lng;
				reloadAdapter();
				advPage.refreshAdvByLocation(latitude, longitude);
				// Runs after latitude and longitude were copied from the model, so the saved
				// history entry carries the chosen city's own coordinates.
				saveCityLocation(cityModel);
			}
		}
	}

	private void saveCityLocation(FieldCityModel model) {
		// Skips saving while either coordinate is still the -360 sentinel.
		if ((latitude != -360) && (longitude != -360)) {
			FieldCityModel cityModel = new FieldCityModel();
			cityModel.cityId = model.cityId;
			cityModel.cityName = model.cityName;
			cityModel.lat = latitude;
			cityModel.lng = longitude;
			cityModel.pinyin = model.pinyin;
			cityModel.parentId = model.parentId;
			cityModel.provinceId = model.provinceId;
			cityModel.num = model.num;
			cityModel.courseNum = model.courseNum;
			cityModel.isCity = model.isCity;
			cityModel.isHotCity = model.isHotCity;
			cityModel.inChina = model.inChina;
			DestinationDbUtils.saveCitySearchHistory(cityModel, 30);
		}
	}

	private void openCitySelect() {
		// The picker is only opened for a positive city id. The result returns under
		// REQUEST_CODE_CITY.
		if (cityId > 0) {
			Bundle data = new Bundle();
			data.putInt("KEY_CITY_TYPE", 30);
			data.putInt("KEY_CITY_ID", cityId);

			GenericFragmentActivity.startFragmentActivityForResult(
					getActivity(), ComCityTabFragment.class, data,
					REQUEST_CODE_CITY);
		}
	}

	private void adjustLoadingPadding(CommonListView listView) {
		if ((listView == null) || (listView.getAdapter() == null)) {
			return;
		}
		// One row of home module icons plus 21dp of spacing.
		int singleLineHeight = getActivity().getResources()
				.getDimensionPixelSize(R.dimen.home_module_icon_with_height)
				+ DeviceUtil.getPixelFromDip((float) 21);
		List<?> moduleList = LocalStore
				.loadHomeConfig();
		totalHeight += singleLineHeight;
		// Two rows are assumed when the stored config has six or more modules or none is stored.
		// For example, with rows of 100px the total is 200px plus the gap; with five modules it is
		// 100px plus the gap.
		if ((moduleList != null && moduleList.size() >= 6) || (moduleList == null)) {
			totalHeight *= 2;
			LogUtil.d("setTwoHeight, totalHeiht--------------->" + totalHeight);
		}
		totalHeight += getActivity().getResources().getDimensionPixelSize(
				R.dimen.home_loading_pading_gap);
		LogUtil.d("setTwoHeight,totalHeight--->" + totalHeight);
		// Top padding also skips the ad header's height, and bottom padding skips the bottom bar,
		// so the loading indicator sits in the visible list area.
		int adjustTop = totalHeight
				+ getActivity().getResources().getDimensionPixelSize(
						R.dimen.home_adv_height);
		int adjustBottom = getActivity().getResources().getDimensionPixelSize(
				R.dimen.com_bottom_bar_height);
		loadingLayout.setPadding(0, adjustTop, 0, adjustBottom);
	}

	/**
	 * 刷新闪抢, 没有有效经纬度时同时进行定位
	 */
	public void refreshFlashSale(GolfNewHomeIndexFragment fragment, int type,
			boolean refresh) {
		double latitudeTmp = BusinessController.getLatitude();
		double longitudeTmp = BusinessController.getLongitude();
		// The global location is adopted only when it is valid and this fragment has no valid
		// coordinates of its own. Coordinates set from the picker are not overwritten.
		if (BusinessController.isLatLongValid(latitudeTmp, longitudeTmp)
				&& (!BusinessController.isLatLongValid(latitude, longitude))) {
			latitude = latitudeTmp;
			longitude = longitudeTmp;
		}
		if (!BusinessController.isLatLongValid(latitude, longitude)) {
			LogUtil.d("falshSale, need location then refresh!!!!");
			// Without valid coordinates the page is still requested at once with what is stored. A
			// silent location lookup then reloads the first page (type 0) once a fix arrives.
			loadFlashSaleList(type);
			LocationHelper.getInstance().locateSilently(
					new LocationHelper.LocationListener2() {

						@Override
						public void onLocationUpdated(Location location) {
							// Each callback does nothing after the user has picked a city, so a
							// late fix cannot override that choice.
							if (!cityChosen) {
								longitude = location.getLongitude();
								latitude = location.getLatitude();
								BusinessController.setLocation(location);
								LogUtil.d("flashSale--success,onLocationUpdate:longitude = "
										+ longitude
										+ ", latitude = "
										+ latitude);
								loadFlashSaleList(0);
							}
						}

						@Override
						public void onLocationFound(Location location) {
							if (!cityChosen) {
								longitude = location.getLongitude();
								latitude = location.getLatitude();
								BusinessController.setLocation(location);
								LogUtil.d("flashSale--success,onFirstLocation:longitude = "
										+ longitude
										+ ", latitude = "
										+ latitude);
								loadFlashSaleList(0);
							}
						}

						@Override
						public void onFailed() {
							if (!cityChosen) {
								LogUtil.d("flashSale--fail");
							}
						}

						@Override
						public void onAddressFound(Address location) {
							LogUtil.d("flashSale--success,onLocationAddress---->");
							if (!cityChosen) {
								// The address step updates the city from the cached destination
								// city, which replaces the default or earlier city shown in the
								// header.
								FieldCityModel currentCity = LocationHelper
										.getInstance()
										.getCachedDestinationCity();
								if (currentCity != null) {
									if (!cityChosen) {
										updateCity(currentCity.cityId,
												currentCity.cityName,
												currentCity);
									}
								}
							}
						}

					});
		} else {
			LogUtil.d("falshSale, refresh at once!!!!");
			loadFlashSaleList(type);
		}
	}

	private void showSwitchCityDialog(String cityName) {
		// Uses TAG_SWITCH_CITY_KEY, the tag onPositiveBtnClick checks to reload the first page.
		String msgStr = "定位到您的当前城市是上海，是否切换到" + cityName + "?";
		DialogManager.showConfirmDialog((CtripBaseActivity) getActivity(), "",
				msgStr, TAG_SWITCH_CITY_KEY, false, true,
				"确定",
				"取消");
	}

	@Override
	public void onPositiveBtnClick(String actionTag) {
		// Routes confirm clicks by dialog tag. TAG_COMMUNE_RENEW comes from the dialogs in
		// checkCommuneExpiry, which pass this fragment as the listener.
		if (TAG_SWITCH_CITY_KEY.equals(actionTag)) {
			loadFlashSaleList(0);
		} else if ("TAG_COMMUNE_RENEW".equals(actionTag)) {
			String mallRoot = WebAppPaths.getModulePath("golf");
			String mallUrl = mallRoot + "index.html#memberrenewal?from=nopage";

			H5Navigator.openH5Container(getActivity(), mallUrl, "", "memberrenewal");
		}
	}

	@Override
	public void onNegtiveBtnClick(String actionTag) {

	}

	/**
	 * navigationLayout must already be set. The adapter and top layout are optional and updated
	 * only when they exist.
	 */
	private void updateCity(int cityId, String cityName, FieldCityModel cityModel) {
		this.cityId = cityId;
		this.cityName = cityName;
		navigationLayout.setLeftTxt(cityName);
		this.cityModel = cityModel;
		if (flashSaleAdapter != null) {
			flashSaleAdapter.setCity(cityId, cityName, cityModel);
		}
		if (topModuleLayout != null) {
			topModuleLayout.setCityInfo(cityId, cityName, cityModel);
		}
	}

	/**
	 * Requests 5 items for the given page type at the fragment's current coordinates. A failure
	 * maps the error to a display message before the loader shows it.
	 */
	private void loadFlashSaleList(int type) {
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object obj) {
				handleFlashSaleResponse((FlashSaleListResponse) obj);
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				errorResponse.message = ErrorMessages.getErrorMessage(errorResponse);
				dataLoader.showError(errorResponse);
			}

			public void handleFlashSaleResponse(FlashSaleListResponse data) {
				if (data != null) {
					List<FlashSaleResourceModel> list = (data != null && data.result != null) ? data.result
							: new ArrayList<FlashSaleResourceModel>();
					if (list.size() >= 0) {
						// Every item gets the same clock offset, taken from the first item, so
						// countdowns can compare server times with the device clock.
						long diffTime = computeDiffTime(list);
						// For the first page (type 0), the placeholder rows get the same offset
						// and are put in front, which keeps the placeholder at adapter index 0.
						// The last argument tells the loader whether this is the first page.
						if (type == 0) {
							setDiffTime(flashSaleList, diffTime);
							list.addAll(0, flashSaleList);
						}
						dataLoader.showPagedData(list, -1, (type == 0) ? true
								: false);
					}
				}
			}
		};
		ModuleManager.getGolfSender().sendGetFlashSaleList(callback,
				latitude, longitude, type, 5);
	}

	/**
	 * mock data
	 * 
	 * @param type
	 */
	private void loadMockFlashSaleList(int type) {
		// Builds ten items with fixed fields, using the index i as course, resource and product
		// id. They go through computeDiffTime and showPagedData like a real page, but without the
		// placeholder rows in front.
		List<FlashSaleResourceModel> list = new ArrayList<FlashSaleResourceModel>();
		for (int i = 0; i < 10; i++) {
			FlashSaleResourceModel model = new FlashSaleResourceModel();
			model.courseId = i;
			model.name = "示例球场限时抢购";
			model.resourceId = i;
			model.priceDate = "2011-10-30";
			if (i == 9) {
				model.flashSaleStartTime = Long.valueOf("1413344579347");
			} else {
				model.flashSaleStartTime = System.currentTimeMillis();
			}
			model.startTime = "09:00-10:00";
			model.inventorySize = 10;
			model.salePrice = 100;
			model.marketPrice = 1000;
			model.prepaidPrice = 100;
			model.distance = 1000;
			model.teeTime = 1440;
			model.currency = "CNY";
			model.productId = i;
			model.productName = "name";
			model.paymentType = "P";
			model.feeDesc = "";
			model.cancelTips = "";
			model.tips = "";
			model.currentTime = System.currentTimeMillis();
			list.add(model);
		}
		computeDiffTime(list);
		dataLoader.showPagedData(list, -1, (type == 0) ? true : false);
	}

	/**
	 * Offset = device time minus the first item's currentTime. For example, a device clock of
	 * 1,000,500 ms and a currentTime of 1,000,000 ms give 500 on every item. An empty or null list
	 * returns 0 and changes nothing.
	 */
	private long computeDiffTime(List<FlashSaleResourceModel> list) {
		if (list == null || list.size() == 0) {
			return 0;
		}
		long diffTime = System.currentTimeMillis() - list.get(0).currentTime;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).diffTime = diffTime;
		}
		return diffTime;
	}

	private void setDiffTime(List<FlashSaleResourceModel> list, long diffTime) {
		for (FlashSaleResourceModel iter : list) {
			iter.diffTime = diffTime;
		}
	}

	@Override
	public void onResume() {
		LogUtil.d("golfhomeIndex, resume");
		super.onResume();
		// The clock is restarted only when the fragment is visible. A hidden fragment waits for
		// onHiddenChanged.
		if (!isHidden()) {
			LogUtil.d("golfhomeIndex, resume---unhidden");
			setAdapterHidden(false);
		}
		setActivityTabVisible(true);
	}

	@Override
	public void onStop() {
		LogUtil.d("golfhomeIndex, stop");
		// Stops any silent location lookup started by refreshFlashSale before the fragment stops,
		// then switches the adapter clock off.
		LocationHelper.getInstance().stopLocating();
		super.onStop();
		setAdapterHidden(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.d("home,onHiddenChanged:" + hidden);
		if (hidden) {
			setAdapterHidden(true);
		} else {
			// The null check covers a visibility change before onCreateView has built the loader.
			if (dataLoader != null) {
				reloadAdapter();
			}
		}

	}

	/**
	 * Resets the adapter to just the placeholder rows with the clock running and asks the loader
	 * for the first page again. dataLoader must already exist.
	 */
	public void reloadAdapter() {
		if (flashSaleAdapter != null) {
			flashSaleAdapter.setClockEnabled(true);
			flashSaleAdapter.clear();
			flashSaleAdapter.addAll(flashSaleList);
			quickBuyList.setAdapter(flashSaleAdapter);
		}
		dataLoader.reloadFirstPage();
	}

	/**
	 * stops the adapter's clock while hidden and restarts it when visible
	 * 
	 * @param hidden
	 */
	private void setAdapterHidden(boolean hidden) {
		if (flashSaleAdapter != null) {
			// when it is hidden, stop showing clock
			flashSaleAdapter.setClockEnabled(!hidden);
			flashSaleAdapter.refresh(hidden);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (flashSaleAdapter != null) {
			flashSaleAdapter.release();
		}
	}

	public void releaseAdapter() {
		if (flashSaleAdapter != null) {
			flashSaleAdapter.buySelected();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index 0 is the ad header. Once it scrolls out of view the top module layout is shown,
		// and it is hidden again when the header returns.
		if (firstVisibleItem >= 1) {
			topModuleLayout.setVisibility(View.VISIBLE);
		} else {
			topModuleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void checkCommuneExpiry() {
		UserInfoResponse communeInfo = SessionCache.getInstance()
				.getUserInfoResponse();
		// Member status is the bit with value 2 in vipGrade. For example, grades 2, 3 and 6
		// qualify, while 1 and 4 do not.
		boolean isCommune = (communeInfo.vipGrade & 0x02) == 2;
		if (isCommune
				&& (communeInfo.communeExpireTime != null)) {
			String currentTime = DateUtil.getCurrentDate();
			// Days from today to the expiry date, with dashes removed from the date. The code
			// treats a negative result as already expired and only acts within 30 days of expiry.
			long currentDay = DateUtil.getDistinceDay(currentTime,
					communeInfo.communeExpireTime.replaceAll("-", ""));
			if (currentDay <= 30) {
				String storedTime = BaseApplication.getInstance()
						.getCommuneOutdateTime();
				long tmpDay = 0;
				// tmpDay measures from the date of the last reminder to expiry, so tmpDay minus
				// currentDay is the number of days since that reminder.
				if (storedTime != null) {
					tmpDay = DateUtil.getDistinceDay(storedTime,
							communeInfo.communeExpireTime.replaceAll("-", ""));
				} else {
					// With no earlier reminder, tmpDay becomes currentDay plus 7 (not below 0),
					// which always passes the test below. For example, 10 days left gives 17, and
					// 17 - 10 = 7.
					long storedDay = currentDay + 7;
					tmpDay = storedDay <= 0 ? 0 : storedDay;
				}
				// Shows the reminder when at least 7 days have passed since the last one or
				// membership has expired, and only if the last reminder was not after expiry. For
				// example, 20 days left and a reminder 5 days ago gives 25 - 20 = 5, so no dialog;
				// after 8 days it gives 8, so the dialog appears.
				if ((tmpDay - currentDay >= 7 || currentDay < 0)
						&& (tmpDay >= 0)) {
					if (currentDay < 0) {
						DialogManager
								.showConfirmDialog(
										(CtripBaseActivity) getActivity(),
										this,
										"",
										"您的社员身份已经到期，爱玩提醒您记得续费哦!",
										"TAG_COMMUNE_RENEW",
										false,
										true,
										"去续费",
										"取消");
					} else {
						DialogManager
								.showConfirmDialog(
										(CtripBaseActivity) getActivity(),
										this,
										"",
										"您的社员身份即将到期，爱玩提醒您记得续费哦!",
										"TAG_COMMUNE_RENEW",
										false,
										true,
										"去续费",
										"取消");
					}
					// Storing today's date restarts the 7-day interval for the next reminder.
					BaseApplication.getInstance().setCommuneOutdateTime(
							DateUtil.getCurrentDate());
				}
			}
		}

	}
}
