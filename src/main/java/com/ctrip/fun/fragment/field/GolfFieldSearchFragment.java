/*
 * Drives the golf course search screen. It starts from a city taken from the arguments, from the
 * location helper, or from a built-in default, then lets the user change city, course keyword and
 * play date through child screens whose results arrive in onActivityResult. The arguments decide
 * the channel: the package channel hides the nearby, date and name controls and opens an H5
 * package list, while the field channel opens a course list or a course detail page. The user's
 * choices build up in fields such as cityId, courseId, playDate, isAround and isProvince, and are
 * read when the search button is pressed. A city picked in the picker is flagged as pending and is
 * written to the search history during a search. Separately, the screen loads the user's usual
 * courses and shows each one as a tappable row.
 */
package com.ctrip.fun.fragment.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.component.calendar.CalendarExchangeModel;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.fragment.ComCityTabFragment;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.GeoUtil;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.widget.PagerScrollView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.analytics.b;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class GolfFieldSearchFragment extends CtripBaseFragment {
	/**
	 * Request codes that onActivityResult switches on to tell which child screen returned.
	 */
	public static final int REQUEST_CODE_CITY = 0x1001;
	public static final int REQUEST_CODE_FIELD_NAME = 0x1002;
	public static final int REQUEST_CODE_CALENDAR = 0x1003;

	/**
	 * City sent with a search; setCity updates it from the located city, the picked city or the
	 * chosen course's city.
	 */
	private int cityId;
	private String cityName;
	// -360 marks a coordinate that is not known
	private double latitude = -360;
	private double longitude = -360;
	/**
	 * Coordinates of the city chosen in the picker; in the field channel saveCityToCache does
	 * nothing while either one is still -360.
	 */
	private double cityLatitude = -360;
	private double cityLongitude = -360;
	/**
	 * A courseId of 0 with an empty courseName means no course filter; openCourseList goes
	 * straight to a detail page only when both are set.
	 */
	private int courseId;
	private String courseName;
	/**
	 * Date string built by DateUtil with format 7; dashes are stripped before it is parsed back
	 * into a Calendar or a weekday.
	 */
	private String playDate = "";

	private GolfSelectView cityView;
	private GolfSelectView nameView;

	/**
	 * Current city model; when it is non-null, requestLocation skips the location lookup, and
	 * saveCityToCache copies its extra attributes.
	 */
	private FieldCityModel cityModel;

	private CtripLoadingLayout loadingLayout;
	private LinearLayout usualListLayout;

	private boolean needsRefresh;
	/**
	 * Set once the user picks a city, so location callbacks that arrive later do not overwrite
	 * that choice.
	 */
	private boolean citySelected;
	private boolean isProvince;
	private boolean isAround;
	/**
	 * True only between picking a city and the next save to history; nearby and course-name
	 * results clear it, so their city is not saved.
	 */
	private boolean pendingCityUpdate;

	private TextView dateText;
	private TextView weekText;

	private DisplayImageOptions iconOptions;
	private ListPagingHelper helper;
	/**
	 * Replaced in onCreate by the ordinal passed in the arguments.
	 */
	private GolfFromChannel fromChannel = GolfFromChannel.GOLF_FIELD;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// The channel travels as an enum ordinal; a missing key reads as 0, which selects the
			// first GolfFromChannel constant.
			fromChannel = GolfFromChannel.values()[args
					.getInt("KEY_FROM_CHANNEL")];
			cityModel=(FieldCityModel) args.getSerializable("KEY_CITY_MODE");
		}
		courseName = "";
		courseId = 0;
		AppState.getDeviceId2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The page code differs per channel; the package channel overrides the field value.
		IWanPageCode = "订场搜索";
		if (isPackageChannel()) {
			IWanPageCode = "套餐搜索";
		}
		iconOptions = ImageLoaderUtil.createRoundedOptions(getResources().getDimensionPixelSize(R.dimen.golf_field_info_icon_round));
		View view = inflater.inflate(R.layout.golf_field_search_layout, null);
		NavigationLayout navigation = (NavigationLayout) view
				.findViewById(R.id.navigation);
		navigation.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		
		if(isPackageChannel()){
			navigation.setTitleTxt("套餐预订");
		}
		bindViews(view);

		View btn = view.findViewById(R.id.search_btn);
		btn.setOnClickListener(clickListener);

		PagerScrollView search_layout = (PagerScrollView) view
				.findViewById(R.id.search_layout);
		// A slide gesture on the scroll view acts like the back button.
		search_layout.setSlideListener(new PagerScrollView.SlideListener() {
			@Override
			public void onSlide() {
				sendKeyBackEvent();
			}
		});
		initLoading(view);
		return view;
	}

	private boolean isPackageChannel() {
		return fromChannel == GolfFromChannel.GOLF_PACKAGE;
	}

	private boolean isFieldChannel() {
		return fromChannel == GolfFromChannel.GOLF_FIELD;
	}

	/**
	 * Clears citySelected, then keeps a city passed in through the arguments. Otherwise it stores
	 * the city that getDestinationCityOrLocate returns right away, which may be null, and
	 * registers a listener. Each listener callback, unless the user has picked a city meanwhile,
	 * replaces cityModel with the helper's cached destination and shows it.
	 */
	private void requestLocation() {
		citySelected=false;
		if(cityModel!=null){
			return;
		}
		cityModel = LocationHelper.getInstance()
				.getDestinationCityOrLocate(new LocationHelper.LocationListener2() {

					@Override
					public void onLocationFound(Location location) {
						LogUtil.d("GolfFieldSearchFragment--onFirstLocation--------");
						if(!citySelected){
							cityModel = LocationHelper.getInstance()
									.getCachedDestinationCity();
							showCity(cityModel);
						}
					}

					@Override
					public void onLocationUpdated(Location location) {
						LogUtil.d("GolfFieldSearchFragment--onLocationUpdate--------");
						if(!citySelected){
							cityModel = LocationHelper.getInstance()
									.getCachedDestinationCity();
							showCity(cityModel);
						}

					}

					@Override
					public void onFailed() {
						LogUtil.d("GolfFieldSearchFragment--onFailLocation--------");
						if(!citySelected){
							// When location fails, it falls back to the same default city id 2
							// that bindViews uses.
							FieldCityModel city=new FieldCityModel();
							city.cityName = "上海";
							city.cityId = 2;
							cityModel=city;
							showCity(cityModel);
						}
					}

					@Override
					public void onAddressFound(Address address) {
						LogUtil.d("GolfFieldSearchFragment--onLocationAddress--------");
						if(!citySelected){
							cityModel = LocationHelper.getInstance()
									.getCachedDestinationCity();
							showCity(cityModel);
						}

					}
				}, false, null);

	}

	/**
	 * A null city is ignored, so the city label keeps its previous value.
	 */
	private void showCity(FieldCityModel city) {
		if (city != null) {
			setCity(city.cityId, city.cityName);
		}
	}

	private void setCity(int id, String name) {
		cityId = id;
		cityName = name;
		setCityText(name, false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops any location request still running, so no listener fires after the fragment stops.
		LocationHelper.getInstance().stopLocating();
	}

	private void bindViews(final View view) {
		cityView = (GolfSelectView) view.findViewById(R.id.field_city);
		// Runs before cityModel is read, so a city the helper returns synchronously is shown at
		// once; otherwise the default is used until a callback arrives.
		requestLocation();
		String name;
		int id;
		if (cityModel != null) {
			name = cityModel.cityName;
			id = cityModel.cityId;
		} else {
			name = "上海";
			id = 2;
		}
		setCity(id, name);
		cityView.setOnClickListener(clickListener);
		View nearby = view.findViewById(R.id.nearby);
		if (isPackageChannel()) {
			nearby.setVisibility(View.GONE);
		} else {
			nearby.setOnClickListener(clickListener);
		}

		GolfSelectView datePicker = (GolfSelectView) view
				.findViewById(R.id.field_date);
		// Default play date in the field channel: after 16:30 it uses getNextDate(2) instead of
		// getNextDate(); playDate and the two text views are filled together.
		if (!isPackageChannel()) {
			Calendar date;
			if(isBookingForTomorrow()){
				date = DateUtil.getCalendarByDateStr(DateUtil.getNextDate(2));
				
			}else{
				date = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
			}
			playDate = DateUtil.getCalendarStrBySimpleDateFormat(date, 7);
			datePicker.setOnClickListener(clickListener);
			dateText = (TextView) datePicker.findViewById(R.id.date_str);
			weekText = (TextView) datePicker.findViewById(R.id.week_str);
			setDateText(
					DateUtil.getDateStrWithFormatByFree(date, "MM/dd"),
					DateUtil.getShowWeek(playDate.replaceAll("-", "")));
		} else {
			datePicker.setVisibility(View.GONE);
		}
		nameView = (GolfSelectView) view.findViewById(R.id.field_name);
		// The package channel hides the name picker and its two separator lines, so courseId stays
		// 0 there.
		if (!isPackageChannel()) {
			setNameFilterText("球场名称关键字");
			nameView.setOnClickListener(clickListener);
		} else {
			nameView.setVisibility(View.GONE);
			view.findViewById(R.id.line2).setVisibility(View.GONE);
			view.findViewById(R.id.line3).setVisibility(View.GONE);
		}
	}

	private void setDateText(String date, String week) {
		dateText.setText(date);
		weekText.setText(week);
	}

	/**
	 * Uses the last coordinates known to BusinessController when neither is -360. Otherwise it
	 * starts a location request with a dialog. Both the first fix and every later update call
	 * searchNearby, so each update re-applies the nearby search.
	 */
	private void locateNearby() {
		if (AliveCheck.isAnyDead(getActivity())) {
			return;
		}
		double lat = BusinessController.getLatitude();
		double lng = BusinessController.getLongitude();
		if (lat != -360.0 && lng != -360.0) {
			searchNearby(lat, lng);
			return;
		}
		LocationHelper.LocationListener2 listener = new LocationHelper.LocationListener2() {

			@Override
			public void onLocationFound(Location location) {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				LogUtil.d("onFirstLocation,lat:" + lat + ",lng:" + lng);
				searchNearby(lat, lng);
			}

			@Override
			public void onLocationUpdated(Location location) {
				double lat = location.getLatitude();
				double lng = location.getLongitude();
				LogUtil.d("onLocationUpdate,lat:" + lat + ",lng:" + lng);
				searchNearby(lat, lng);
			}

			@Override
			public void onFailed() {
				// A failure reported after the fragment is no longer valid shows no toast.
				if(isInValid()){
					return;
				}
				Toast.makeText(getActivity(), "定位失败！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onAddressFound(Address address) {
				LogUtil.d("onLocationAddress-----------");

			}

		};
		LocationHelper instance = LocationHelper.getInstance();
		instance.locateWithDialog(true, (CtripBaseActivity) getActivity(),
				listener);
	}

	/**
	 * The earliest selectable date is today, or after 16:30 the date from getNextDate(). The
	 * latest is the month-end calendar from getMonthEndCalendar(min, 1), across two shown months,
	 * with the current playDate preselected. The chosen date comes back under
	 * REQUEST_CODE_CALENDAR.
	 */
	private void openCalendar() {
		if (AliveCheck.isAnyDead(getActivity())) {
			return;
		}
		Intent intent2 = new Intent();
		CalendarExchangeModel.CalendarSelectExchangeModelBuilder builder = new CalendarExchangeModel.CalendarSelectExchangeModelBuilder();
		Calendar tomorrow = DateUtil.getCurrentCalendar();
		if(isBookingForTomorrow()){
			tomorrow = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
		}
		LogUtil.d("goCalendar, year:" + tomorrow.get(Calendar.YEAR) + ","
				+ tomorrow.get(Calendar.MONTH) + ","
				+ tomorrow.get(Calendar.DAY_OF_MONTH));
		Calendar calendar = DateUtil.getMonthEndCalendar(tomorrow, 1);
		Calendar select = DateUtil
				.getCalendarByDateStr(playDate.replaceAll("-",""));
		intent2.putExtra("key_CtripCalendarModel", builder.setCalendarType(1)
				.setmMinDate(tomorrow).setnTotalMonth(2)
				.setmMaxDate(calendar).setmSelectedDate(select).creat());
		intent2.setClass(getActivity(), CalendarSelectActivity.class);
		getActivity().startActivityForResult(intent2, REQUEST_CODE_CALENDAR);
	}

	/**
	 * Saves any pending city first, then opens the H5 package list with model type 6 and a cache
	 * bean that carries category 1 and the current city.
	 */
	private void openPackageList() {
		saveCityToCache();
		H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
		builder.modelType = 6;
		builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Pack_List;
		H5PackCacheBean bean = new H5PackCacheBean();
		bean.prdcategory = 1;
		bean.destctyid = this.cityId;
		bean.destctyname = this.cityName;
		builder.cacheBean = bean;
		H5Navigator.openTravelOrPay(getActivity(), builder.creator());

	}

	/**
	 * When a specific course was chosen, it opens that course's detail page with -360 coordinates.
	 * Otherwise it packs every search criterion into a bundle for GolfTabFragment and always tags
	 * it with the field channel.
	 */
	private void openCourseList() {
		if (!TextUtils.isEmpty(courseName) && courseId>0) {
			GolfFieldDetailActivity.start(getActivity(), courseId, courseName,
					-1, playDate, -360.0, -360.0,cityId);
		} else {
			new GolfTabFragment();
			Bundle bundle = new Bundle();
			bundle.putString("KEY_TITLE", courseName);
			bundle.putBoolean("KEY_ISAROUND", isAround);
			bundle.putBoolean("KEY_IS_PROVINCE", isProvince);
			bundle.putDouble("KEY_LATITUDE", latitude);
			bundle.putDouble("KEY_LONGITUDE", longitude);
			bundle.putInt("KEY_CITY_ID", cityId);
			bundle.putString("KEY_CITY_NAME", cityName);
			bundle.putInt("KEY_COURSE_ID", courseId);
			bundle.putString("KEY_PLAYDATE", playDate);
			bundle.putInt("KEY_FROM_CHANNEL",GolfFromChannel.GOLF_FIELD.ordinal());
			GenericFragmentActivity.start(getActivity(), GolfTabFragment.class,
					bundle);
			saveCityToCache();
		}

	}

	/**
	 * Saves only when a city picked in the picker is still pending. It copies the picker model's
	 * attributes into a new model, with the current id, name and picked coordinates, and stores it
	 * as history type 31 for packages or 30 for fields. It then clears the flag, so repeated
	 * searches do not save it again. cityModel is non-null here because the flag is set only where
	 * cityModel is assigned.
	 */
	private void saveCityToCache() {
		if (!pendingCityUpdate) {
			return;
		}
		if(isFieldChannel()){
			if(cityLatitude==-360 || cityLongitude==-360){
				return;
			}
		}
		FieldCityModel city = cityModel;
		FieldCityModel model = new FieldCityModel();
		model.cityId = cityId;
		model.cityName = cityName;
		model.lat = cityLatitude;
		model.lng = cityLongitude;
		model.pinyin = city.pinyin;
		model.parentId = city.parentId;
		model.provinceId = city.provinceId;
		model.num = city.num;
		model.courseNum = city.courseNum;
		model.isCity = city.isCity;
		model.isHotCity = city.isHotCity;
		model.inChina = city.inChina;
		int type = isPackageChannel() ? 31 : 30;
		DestinationDbUtils.saveCitySearchHistory(model,type);
		pendingCityUpdate = false;
	}

	/**
	 * isAround marks a search by coordinates; openCourseList passes it with lat and lng to the
	 * list screen.
	 */
	private void setLocation(boolean around, double lat, double lng) {
		latitude = lat;
		longitude = lng;
		isAround = around;
	}

	/**
	 * Resets the course filter to its "no course" state and restores the placeholder text.
	 */
	private void clearCourseFilter() {
		courseId = 0;
		courseName = "";
		setNameFilterText("球场名称关键字");
	}

	private void setNameFilterText(CharSequence text) {
		if (nameView != null) {
			nameView.setCenterText(text);
		}
	}

	/**
	 * centered selects the smaller right margin, used for the nearby label; any other city name
	 * gets the wider margin. Nothing happens after isInValid reports true, which protects late
	 * location callbacks.
	 */
	private void setCityText(CharSequence text, boolean centered) {
		if(isInValid()){
			return;
		}
		if (cityView != null) {
			if (!centered) {
				int margin = getResources().getDimensionPixelSize(
						R.dimen.field_search_cityname_margin_right);
				cityView.setRightTextMargin(margin);

			} else {
				int smallGap = getResources().getDimensionPixelSize(
						R.dimen.com_smaller_gap);
				cityView.setRightTextMargin(smallGap);
			}
			cityView.setRightText(text);
		}
	}

	/**
	 * Only coordinates accepted by GeoUtil.isWithinRange take effect; anything else is ignored
	 * without a message. cityId and cityName keep the previous city even though the label shows
	 * the nearby text. The course filter is cleared, and no picked city is saved to history.
	 */
	private void searchNearby(Double lat, Double lng) {

		if (GeoUtil.isWithinRange(lat, lng)) {
			setCityText("我附近的球场", true);
			clearCourseFilter();
			setLocation(true, lat, lng);
			pendingCityUpdate = false;
			isProvince = false;

		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.field_city: {
				Bundle bundle = new Bundle();
				// Both channels open the same city picker with the current city id; only the city
				// type differs, 31 for packages and 30 for fields, and the result comes back with
				// that type.
				if (isPackageChannel()) {
					bundle.putInt("KEY_CITY_TYPE", 31);
					bundle.putInt("KEY_CITY_ID", cityId);
					GenericFragmentActivity.startForResult(getActivity(),
							ComCityTabFragment.class, bundle,
							REQUEST_CODE_CITY);
				} else {
					bundle.putInt("KEY_CITY_TYPE", 30);
					bundle.putInt("KEY_CITY_ID", cityId);
					GenericFragmentActivity.startForResult(getActivity(),
							ComCityTabFragment.class, bundle,
							REQUEST_CODE_CITY);
				}
				b.b(getActivity(), "Course_Search_City");
				break;
			}
			case R.id.field_name: {
				GenericFragmentActivity.startForResult(getActivity(),
						FieldNameSearchFragment.class, null,
						REQUEST_CODE_FIELD_NAME);
				b.b(getActivity(), "Course_Search_Name");
				break;
			}
			case R.id.nearby:
				locateNearby();
				break;
			case R.id.field_date: {
				openCalendar();
				b.b(getActivity(), "Course_Search_Date");
				break;
			}
			case R.id.search_btn: {
				if (isPackageChannel()) {
					openPackageList();
					b.b(getActivity(), "Pkg_Search_List");
				} else {
					openCourseList();
					b.b(getActivity(), "Course_Search_List");
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Only RESULT_OK results are handled; a cancelled child screen leaves every choice unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_CODE_CITY: {
				Bundle bundle = data
						.getBundleExtra("KEY_CITY_MODE");
				Serializable modelData = bundle
						.getSerializable("KEY_CITY_MODE");
				// A returned model is applied only when the type is 30 or 31. With no model, the
				// bundle is read as coordinates and handled as a nearby search.
				int type = bundle.getInt("KEY_CITY_TYPE");
				if (modelData != null) {
					FieldCityModel city = (FieldCityModel) modelData;
					if (type == 30 || type == 31) {
						citySelected=true;
						pendingCityUpdate = true;
						cityModel=city;
						cityLatitude = city.lat;
						cityLongitude = city.lng;
						setCity(city.cityId, city.cityName);
						LogUtil.d("fieldSearch--selectCity---->"+city.cityId+",ciyName:"+city.cityName
								+",isCity:"+city.isCity+",province:"
								+city.provinceId+",lat:"+city.lat+",lng:"+city.lng);
						// An entry counts as a province when isCity is 0 and its id equals its
						// provinceId; for example, isCity 0 with cityId 5 and provinceId 5 gives
						// isProvince true.
						if (city.isCity == 0
								&& city.cityId == city.provinceId) {
							isProvince = true;
						} else {
							isProvince = false;
						}
						clearCourseFilter();
						// The picked city's own coordinates become the search location, with
						// isAround false.
						setLocation(false, city.lat,
								city.lng);
					}
				} else {
					// These locals shadow the latitude and longitude fields; searchNearby stores
					// them through setLocation.
					double latitude = bundle.getDouble("KEY_LATITUDE");
					double longitude = bundle.getDouble("KEY_LONGITUDE");
					searchNearby(latitude, longitude);
				}
				break;
			}
			case REQUEST_CODE_FIELD_NAME: {
				// A course result replaces the city with the course's own city, so a city picked
				// earlier is no longer saved to history.
				pendingCityUpdate = false;
				Bundle bundle = data
						.getBundleExtra("KEY_TITLE");
				Serializable data2 = bundle.getSerializable("KEY_TITLE");
				if (data2 != null) {
					FieldListModel model = (FieldListModel) data2;
					setNameFilterText(model.name);
					courseName = model.name;
					courseId = model.courseId;
					setCity(model.cityId, model.cityName);
					isProvince = false;
				} else {
					clearCourseFilter();
				}
				break;
			}
			case REQUEST_CODE_CALENDAR: {
				Bundle bundle = data
						.getBundleExtra("KEY_CALENDAR_SINGLE_DATE");
				Serializable date = bundle
						.getSerializable("KEY_CALENDAR_SINGLE_DATE");
				// The calendar screen returns a Calendar; playDate and both labels are updated
				// from it together.
				Calendar calendar = (Calendar) date;
				playDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
				LogUtil.d("mPlayDate------>" + playDate);
				setDateText(
						DateUtil.getDateStrWithFormatByFree(calendar, "MM/dd"),
						DateUtil.getShowWeek(playDate.replaceAll("-", "")));
				break;
			}
			case 16385:{
				// Another request code reloads the usual-course list, the same call made by the
				// refresh button.
				loadUsualFields(0, false);
				break;
			}
			default:
				break;
			}
		}
	}
	
	/**
	 * Compares minutes since midnight with 990, which is 16:30. At 17:05 the count is 17*60+5 =
	 * 1025, so it returns true; at 16:29 it is 989, so it returns false.
	 */
	private boolean isBookingForTomorrow(){
		Calendar now=DateUtil.getCurrentCalendar();
		int min=now.get(Calendar.HOUR_OF_DAY)*60;
		min+=now.get(Calendar.MINUTE);
		return min>=16.5*60;//16:30
	}

	private void initLoading(View view) {
		CtripLoadingLayout layout = (CtripLoadingLayout) view
				.findViewById(R.id.loading);
		layout.setLoadingLayoutBackground(Color.parseColor("#ffffff"));
		layout.setLoginListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login button starts a login only when the session is not already a member
				// login.
				if (SessionCache.getInstance().getLoginStatus() != SessionCache.LoginStatusEnum.MemberLogin) {
					LoginHelper
							.startLogin(
									new CtripLoginModel.LoginModelBuilder(1)
											.creat(), getActivity());
				}
			}
		});
		layout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUsualFields(0, false);
			}
		});
		// loadingLayout must be assigned before loadUsualFields runs, because that method calls
		// showLoading on it first.
		loadingLayout = layout;
		usualListLayout = (LinearLayout) view.findViewById(R.id.usual_list);
		loadUsualFields(0, false);
	}

	/**
	 * Hides the loading view. A null or empty list leaves the usual-course layout as it was.
	 * Otherwise the rows are rebuilt from scratch, so a reload does not add duplicates.
	 */
	private void showUsualFields(List<FieldListModel> models) {
		if(isInValid()){
			return;
		}
		loadingLayout.hideLoading();
		if (usualListLayout != null && models != null && models.size() != 0) {
			LinearLayout parent = usualListLayout;
			parent.setVisibility(View.VISIBLE);
			parent.removeAllViews();
			for (final FieldListModel field : models) {
				View child = LayoutInflater.from(getActivity()).inflate(
						R.layout.usual_field_widget, null);
				TextView name = (TextView) child.findViewById(R.id.name);
				name.setText(field.name);
				ImageView icon = (ImageView) child.findViewById(R.id.icon);
				if (!TextUtils.isEmpty(field.imagePath)) {
					ImageLoader.getInstance().displayImage(field.imagePath, icon, iconOptions, ImageLoaderUtil.createListener(true,0, 0, 0, 0.0F));
				}
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// playDate is read when the row is tapped, so a date changed after loading
						// still applies.
						GolfFieldDetailActivity.start(getActivity(), field.courseId,
								field.name, -1, playDate,
								field.lat, field.lng,field.cityId);
					}
				});
				parent.addView(child);
			}
		}

	}

	/**
	 * Hides the list and lets the loading layout show the error.
	 */
	private void showError(ErrorResponseModel error) {
		if (usualListLayout != null) {
			usualListLayout.setVisibility(View.GONE);
			loadingLayout.showError(error);
		}
	}

	/**
	 * Requests the usual courses with the session token and fixed image-size, sort and unit
	 * parameters. A non-null response is passed to showUsualFields.
	 */
	private void loadUsualFields(int from, final boolean paging) {
		loadingLayout.showLoading();
		String userToken = SessionCache.getInstance().getUserInfoResponse().token;
		String sizeString = "105*105";
		int moveType = 0;
		int isUseCutQuality = 6;
		String tcwdunit = "times";
		String sortWay = "DESC";

		ModuleManager.getGolfSender().sendGetUsualFieldList(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleSearchResponse((FieldSearchListResponse) result);
			}

			public void handleSearchResponse(FieldSearchListResponse response) {
				if (response != null) {
					List<FieldListModel> models = response.courses;
					showUsualFields(models);
				}
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				if(isInValid()){
					return;
				}
				boolean notLogin=SessionCache.getInstance().getLoginStatus() != SessionCache.LoginStatusEnum.MemberLogin;
				// A 401 while logged in as a member opens the token-invalid dialog. Any other
				// failure gets a mapped message. When the user is not logged in, it is replaced
				// with code 23 and a login prompt before it is shown.
				if (error.code == 401 && !notLogin) {
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
				} else {
					error.message = ErrorMessages.getErrorMessage(error);
					if(notLogin){
						error.code=23;
						error.message="您还未登录,请先登录。";
					}
					showError(error);
				}

			}
		}, userToken, 1, sizeString, moveType, isUseCutQuality, tcwdunit,
				sortWay);
	}
}
