/*
 * Builds the golf home screen: a two-page tab pager holding a course search panel and a package
 * search panel, above a banner of advertisement images that advances on a timer. Each panel keeps
 * its criteria in a SearchParams object held by a SearchPanel. onActivityResult updates those
 * criteria when the city, course-name and calendar screens return, and searchFields or the package
 * click handler read them to open results. A location lookup started in onCreate can later replace
 * the default city through updateCity. A loader fills advModels off the main thread,
 * onLoadFinished passes them to updateAdvImages, and scrollHandler with AdvAutoScrollRunnable
 * moves the banner between resume or show and stop or hide.
 */
package com.ctrip.fun.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.component.calendar.CalendarExchangeModel.CalendarSelectExchangeModelBuilder;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.fragment.ComCityTabFragment;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.field.FieldNameSearchFragment;
import com.ctrip.fun.fragment.field.GolfFieldDetailFragment;
import com.ctrip.fun.fragment.field.GolfTabFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL.eH5TravelURLType;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.H5PkgTravelCacheBean;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.model.exchange.H5JumpModel.H5JumpModelBuilder;
import com.ctrip.fun.task.BackgroundTask;
import com.ctrip.fun.util.GeoUtil;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CommonRowWidget;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.GolfTabIndicatorLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.other.model.AdvModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.storage.LocalStore;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own loader callback: onCreateView starts loader 1001, and its background read
 * reaches the banner through onLoadFinished.
 */
public class GolfHomeIndexFragment extends CtripBaseFragment implements LoaderManager.LoaderCallbacks<Object> {

    private ViewPager tabPager;
    private TabIndicatorAnimationLayout tabIndicator;

    public View golfPanelView;
    public SearchPanel golfSearchPanel;
    public View packPanelView;
    public SearchPanel packSearchPanel;

    /**
     * Index 0 is the course page and index 1 the package page, matching the order in which
     * initSearchPanels fills pageViews.
     */
    private String[] tabNames = { "球场预订", "套餐预订" };
    private List<String> tabTitles;
    private List<View> pageViews;

    /**
     * These codes are matched in onActivityResult. Both panels use REQUEST_CODE_CITY and are told
     * apart by the KEY_CITY_TYPE value 30 or 31 that comes back with the result.
     */
    public static final int REQUEST_CODE_CITY = 4097;
    public static final int REQUEST_CODE_FIELD_NAME = 4098;
    public static final int REQUEST_CODE_CALENDAR = 4099;

    /**
     * Set either at once by getDestinationCityOrLocate or later by a location callback.
     * initSearchPanels reads it only while the view is being created.
     */
    private FieldCityModel currentCity;
    private boolean isAround;
    /**
     * -360 lies outside every valid latitude and longitude and marks "no nearby location". Picking
     * a concrete city writes it back through setAroundLocation(false, -360, -360).
     */
    private double longitude = -360d;
    private double latitude = -360d;
    /**
     * A course picked on the name search screen. searchFields goes straight to that course only
     * when courseId is above zero and courseName is non-empty. resetCourseFilter clears both.
     */
    private int courseId;
    private String courseName;
    /**
     * Shared by the golf date row, the calendar preselection, searchFields and openFieldDetail. It
     * is stored in the form produced by format 7 and has its dashes stripped before DateUtil
     * parses it back.
     */
    private String playDate;
    private boolean isPlayDateChanged;

    /**
     * Written on the loader's background thread in doInBackground and read on delivery in
     * onLoadFinished.
     */
    private ArrayList<AdvModel> advModels;
    private ViewPager advPager;
    private GolfTabIndicatorLayout advIndicator;
    private List<ImageView> advImageViews;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * advScrollRunnable runs on that thread.
     */
    private Handler scrollHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locating starts before any view exists, so a callback can arrive while both panels are
        // still null. updateCity checks for that case.
        startLocating();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        IWanPageCode = "订场搜索";
        View view = inflater.inflate(R.layout.golf_home_index_layout, null);

        NavigationLayout nav = (NavigationLayout) view.findViewById(R.id.navigation);
        nav.setLeftHidden(true);
        nav.setRightClick(new OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                // The right navigation button opens a dialog whose message is the call title
                // string followed, on a new line, by the service phone number.
                DialogManager.showDialog((CtripBaseActivity) getActivity(),
                        "",
                        new StringBuilder(getResources().getString(R.string.iwan_call_title))
                                .append("\n").append(ServicePhone.getServicePhone()).toString(),
                        "content has number", false, true, "拨打", "取消");
            }
        });

        tabIndicator = (TabIndicatorAnimationLayout) view.findViewById(R.id.tab_indicator);
        tabPager = (ViewPager) view.findViewById(R.id.view_pager);
        // initTabs builds both search panels through initSearchPanels, so golfSearchPanel and
        // packSearchPanel exist only after this call.
        initTabs();
        advPager = (ViewPager) view.findViewById(R.id.adv_pager);
        advIndicator = (GolfTabIndicatorLayout) view.findViewById(R.id.adv_indicator);
        initAdvPager();

        if (getActivity() != null) {
            // The loader is started only while the fragment is attached. forceLoad begins the
            // background read now instead of depending on the loader's own start logic.
            getActivity().getSupportLoaderManager().initLoader(1001, null, this).forceLoad();
        }

        return view;
    }

    private void startLocating() {
        // Returns a city if one is already known, possibly null. The listener covers a fix that
        // arrives later.
        currentCity = LocationHelper.getInstance().getDestinationCityOrLocate(
                new LocationHelper.LocationListener2() {

                    @Override
                    public void onLocationFound(Location location) {
                        LogUtil.d("GolfHomeIndexFragment--onFirstLocation--------");
                        currentCity = LocationHelper.getInstance().getCachedDestinationCity();
                        updateCity(currentCity);
                    }

                    @Override
                    public void onFailed() {
                        LogUtil.d("GolfHomeIndexFragment--onFailLocation--------");
                        // On failure the code falls back to 上海 with id 2, the same default that
                        // initSearchPanels uses, so updateCity replaces only panels that still
                        // show that default.
                        FieldCityModel shanghai = new FieldCityModel();
                        shanghai.cityName = "上海";
                        shanghai.cityId = 2;
                        currentCity = shanghai;
                        updateCity(currentCity);
                    }

                    @Override
                    public void onLocationUpdated(Location location) {
                        LogUtil.d("GolfHomeIndexFragment--onLocationUpdate--------");
                        currentCity = LocationHelper.getInstance().getCachedDestinationCity();
                        updateCity(currentCity);
                    }

                    @Override
                    public void onAddressFound(Address address) {
                        LogUtil.d("GolfHomeIndexFragment--onLocationAddress--------");
                        currentCity = LocationHelper.getInstance().getCachedDestinationCity();
                        updateCity(currentCity);
                    }
                }, false, null);
    }

    /**
     * Replaces the city only on a panel whose cityId is still 2. Example: a panel at id 2 and a
     * fix giving id 5 now shows city 5, but a panel the user set to id 5 stays at 5 when a later
     * fix gives id 7. A null city and null panels are ignored.
     */
    private void updateCity(FieldCityModel city) {
        if (city != null) {
            if (golfSearchPanel != null && golfSearchPanel.searchParams.cityId == 2) {
                golfSearchPanel.searchParams.cityId = city.cityId;
                golfSearchPanel.searchParams.cityName = city.cityName;
                golfSearchPanel.cityView.setCenterText(city.cityName);
            }
            if (packSearchPanel != null && packSearchPanel.searchParams.cityId == 2) {
                packSearchPanel.searchParams.cityId = city.cityId;
                packSearchPanel.searchParams.cityName = city.cityName;
                packSearchPanel.cityView.setCenterText(city.cityName);
            }
        }
    }

    /**
     * The colors are captured as finals for the listener. The panels are built first because the
     * adapter serves views from pageViews.
     */
    private void initTabs() {
        final int themeColor = getResources().getColor(R.color.golf_theme_color);
        final int titleColor = getResources().getColor(R.color.golf_title_color);
        initSearchPanels();
        tabTitles = new ArrayList<String>();
        for (int i = 0; i < tabNames.length; i++) {
            tabTitles.add(tabNames[i]);
        }
        final int count = tabTitles.size();
        final GolfTabPagerAdapter pagerAdapter = new GolfTabPagerAdapter();
        // The listener is set before setViewPager, so it is in place when the indicator reports
        // its tab count.
        tabIndicator.setOnTabItemChangeListener(new TabIndicatorAnimationLayout.TabItemChangeListener() {

            @Override
            public void onTabItemSelected(boolean selected, View currentView) {
                // The selected tab text takes the theme color and the others take the title color.
                // Items that are not TextViews are left as they are.
                if (currentView instanceof TextView) {
                    TextView tabItem = (TextView) currentView;
                    if (selected) {
                        tabItem.setTextColor(themeColor);
                    } else {
                        tabItem.setTextColor(titleColor);
                    }
                }
            }

            @Override
            public void onTabCountChanged(int totalCount) {
                // Adds one TextView per title using count, which is captured from tabTitles above.
                // totalCount is not used.
                for (int i = 0; i < count; i++) {
                    CharSequence tabTitle = pagerAdapter.getPageTitle(i);
                    TextView item = new TextView(getActivity());
                    item.setTextAppearance(getActivity(), R.style.homeTabIndicatorItemStyle);
                    item.setGravity(Gravity.CENTER);
                    item.setText(tabTitle);
                    tabIndicator.addTab(item, i);
                }
            }
        });
        tabPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(tabPager);
    }

    /**
     * Serves the prebuilt panel views in pageViews rather than creating pages. instantiateItem
     * returns the view itself as the page key, so isViewFromObject only needs to compare identity.
     */
    class GolfTabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtil.d("destroyItem----" + position);
            container.removeViewAt(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtil.d("instantiateItem----" + position);
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

    }

    /**
     * Inflates both panels with the application context. Both default to 上海 with id 2 unless
     * currentCity is already known. Only the golf panel gets a date row and course filters; the
     * package panel handles just city and search.
     */
    private void initSearchPanels() {
        String cityName = "上海";
        int cityId = 2;
        if (currentCity != null) {
            cityName = currentCity.cityName;
            cityId = currentCity.cityId;
        }

        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());
        pageViews = new ArrayList<View>();
        ViewGroup golfPanel = (ViewGroup) inflater.inflate(R.layout.field_single_search_layout, null);
        SearchPanel searchPanel = new SearchPanel(golfPanel);
        SearchParams	golfSearchParams = new SearchParams();
        golfSearchParams.cityId = cityId;
        golfSearchParams.cityName = cityName;
        
        // The first play date is DateUtil.getNextDate(). It is stored in format 7 and shown as
        // MM/dd plus a weekday computed from the dashless string.
        Calendar calendar = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
        playDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
        
        golfSearchParams.playDate = playDate;
        searchPanel.setSearchParams(golfSearchParams);
        Drawable calendarDrawable = getResources().getDrawable(R.drawable.icon_calendar);
        searchPanel.dateRow.setLeftDrawable(calendarDrawable);
        searchPanel.dateRow.setLabel("日历", "");
        searchPanel.dateRow.setValue(DateUtil.getDateStrWithFormatByFree(calendar, "MM/dd"), DateUtil.getShowWeek(golfSearchParams.playDate.replaceAll("-", "")));
        searchPanel.cityView.setCenterText(cityName);
        searchPanel.setClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Routes golf panel clicks by view id: the city picker, the course-name search,
                // the calendar, or the search itself.
                switch (v.getId()) {
                    case R.id.field_city:
                        com.umeng.analytics.b.b(getActivity(), "Course_Search_City");
                        Bundle bundle = new Bundle();
                        // The value 30 travels to the city screen and comes back as KEY_CITY_TYPE,
                        // which tells onActivityResult to update the golf panel.
                        bundle.putInt("KEY_CITY_TYPE", 30);
                        GenericFragmentActivity.startForResult(getActivity(),ComCityTabFragment.class,bundle,REQUEST_CODE_CITY);
                        break;
                    case R.id.field_name:
                        com.umeng.analytics.b.b(getActivity(), "Course_Search_Name");
                        GenericFragmentActivity.startForResult(getActivity(),FieldNameSearchFragment.class,null,REQUEST_CODE_FIELD_NAME);
                        break;
                    case R.id.field_date:
                        com.umeng.analytics.b.b(getActivity(), "Course_Search_Date");
                        openCalendar();
                        break;
                    case R.id.search_btn:
                        com.umeng.analytics.b.b(getActivity(), "Course_Search_List");
                        searchFields();
                        break;
                    default:
                        break;
                }

            }
        });
        golfSearchPanel = searchPanel;
        pageViews.add(golfPanel);

        ViewGroup packPanel = (ViewGroup) inflater.inflate(R.layout.pack_single_search_layout, null);
        searchPanel = new SearchPanel(packPanel);
        SearchParams packSearchParams = new SearchParams();
        packSearchParams.cityId = cityId;
        packSearchParams.cityName = cityName;
        searchPanel.setSearchParams(packSearchParams);
        searchPanel.cityView.setCenterText(cityName);
        searchPanel.setClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.field_city:
                        Bundle cityBundle = new Bundle();
                        // The value 31 makes onActivityResult apply the returned city to the
                        // package panel instead.
                        cityBundle.putInt("KEY_CITY_TYPE", 31);
                        GenericFragmentActivity.startForResult(getActivity(),ComCityTabFragment.class,cityBundle,REQUEST_CODE_CITY);
                        break;
                    case R.id.search_btn:
                        // Opens the H5 package list with only the package panel's city as
                        // destination. packSearchPanel is assigned below, before any click can
                        // reach this handler.
                        H5JumpModelBuilder builder = new H5JumpModelBuilder();
                        builder.modelType = 6;
                        builder.mTravelActionType = eH5TravelURLType.H5TravelURLType_Pack_List;
                        H5PackCacheBean cache = new H5PackCacheBean();
                        cache.prdcategory = 1;
                        cache.destctyid = packSearchPanel.searchParams.cityId;
                        cache.destctyname = packSearchPanel.searchParams.cityName;
                        builder.cacheBean = cache;
                        H5JumpModel model = builder.creator();
                        H5Navigator.openTravelOrPay(getActivity(), model);
                        break;
                    default:
                        break;
                }

            }
        });
        packSearchPanel = searchPanel;
        pageViews.add(packPanel);

    }

    /**
     * Runs when the fragment is shown again. If the comparison of the stored play date against
     * DateUtil.getNextDate() is negative, playDate, the golf params and the date row are all moved
     * to the next date. Otherwise nothing changes.
     */
    private void refreshPlayDate() {
        if (golfSearchPanel != null) {
            Calendar today = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
            Calendar playDateCal = DateUtil.getCalendarByDateStr(playDate.replaceAll("-", ""));
            long dis = DateUtil.compareCalendarByLevel(
                    playDateCal, today, 2, 14);
            LogUtil.d("updateDate, dis:" + dis);
            if (dis < 0) {
                LogUtil.d("updateDate, the date is out of date");
                playDate = DateUtil.getCalendarStrBySimpleDateFormat(today, 7);
                golfSearchPanel.searchParams.playDate = playDate;
                golfSearchPanel.dateRow.setValue(DateUtil.getDateStrWithFormatByFree(today, "MM/dd"),
                        DateUtil.getShowWeek(golfSearchPanel.searchParams.playDate.replaceAll("-", "")));
            }
        }
    }

    /**
     * The selectable range runs from the next date to DateUtil.getMonthEndCalendar(min, 1) across
     * two months, with the current playDate preselected.
     */
    private void openCalendar() {
        Intent intent = new Intent();
        CalendarSelectExchangeModelBuilder calendarBuilder = new CalendarSelectExchangeModelBuilder();
        Calendar minCalendar = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
        LogUtil.d("goCalendar, year:" + minCalendar.get(Calendar.YEAR) + "," + minCalendar.get(Calendar.MONTH) + ","
                + minCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar maxCalendar = DateUtil.getMonthEndCalendar(minCalendar, 1);
        Calendar selectCalendar = DateUtil.getCalendarByDateStr(playDate.replaceAll("-", ""));
        intent.putExtra(
                "key_CtripCalendarModel",
                calendarBuilder.setCalendarType(1).setmMinDate(minCalendar).setnTotalMonth(2)
                        .setmMaxDate(maxCalendar).setmSelectedDate(selectCalendar)
                        .creat());
        intent.setClass(getActivity(), CalendarSelectActivity.class);
        // Started on the activity, so the platform delivers the result to the activity's
        // onActivityResult with REQUEST_CODE_CALENDAR.
        getActivity().startActivityForResult(intent, REQUEST_CODE_CALENDAR);
    }

    /**
     * Has two paths. With courseId 123 and a course name set, it opens that course's detail page
     * with teetime -1 and -360 coordinates. With courseId 0, it opens the GolfTabFragment list
     * with the nearby flag, coordinates, city and play date.
     */
    private void searchFields() {
        if (!TextUtils.isEmpty(courseName) && courseId > 0) {
            GolfFieldDetailActivity.start(getActivity(), courseId, courseName, -1, playDate, -360,
                    -360.0, golfSearchPanel.searchParams.cityId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", courseName);
            bundle.putBoolean("KEY_ISAROUND", isAround);
            bundle.putDouble("KEY_LATITUDE", latitude);
            bundle.putDouble("KEY_LONGITUDE", longitude);
            bundle.putInt("KEY_CITY_ID", golfSearchPanel.searchParams.cityId);
            bundle.putString("KEY_CITY_NAME", golfSearchPanel.searchParams.cityName);
            bundle.putInt("KEY_COURSE_ID", courseId);
            bundle.putString("KEY_PLAYDATE", playDate);
            bundle.putInt("KEY_FROM_CHANNEL", GolfFromChannel.GOLF_FIELD.ordinal());
            GenericFragmentActivity.start(getActivity(),GolfTabFragment.class,bundle);
            // City history is saved only after the user picks a city. The flag is then cleared so
            // repeated searches do not save it again. Choosing "nearby" sets the flag false, so
            // nothing is saved for that case.
            if (golfSearchPanel.searchParams.isCityChanged) {
                FieldCityModel city = new FieldCityModel();
                city.cityId = golfSearchPanel.searchParams.cityId;
                city.cityName = golfSearchPanel.searchParams.cityName;
                DestinationDbUtils.saveCitySearchHistory(city,30);
                golfSearchPanel.searchParams.isCityChanged = false;
            }
        }

    }

    @Override
    public void onResume() {
        LogUtil.d("golfhomeIndex, resume");
        super.onResume();
        // Restarts the banner timer each time the fragment resumes.
        startAutoScroll();
    }

    @Override
    public void onStop() {
        LogUtil.d("golfhomeIndex, stop");
        // Stops location updates and any pending banner tick while the fragment is not visible.
        LocationHelper.getInstance().stopLocating();
        stopAutoScroll();
        super.onStop();
    }

    /**
     * Covers show and hide through fragment transactions, which do not pass through onResume or
     * onStop. It pauses the banner while hidden and, once shown again, restarts it and refreshes a
     * stale play date.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("home,onHiddenChanged:" + hidden);
        if (hidden) {
            stopAutoScroll();
        } else {
            startAutoScroll();
            refreshPlayDate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clearing the course makes searchFields take the list path, and the name field goes back to
     * its hint text.
     */
    private void resetCourseFilter() {
        courseId = 0;
        courseName = "";
        if (golfSearchPanel != null) {
            golfSearchPanel.nameView.setCenterText("球场名称关键字");
        }
    }

    /**
     * Only a nearby result whose coordinates pass GeoUtil.isWithinRange sets isAround true. Every
     * other caller passes false with -360 coordinates.
     */
    private void setAroundLocation(boolean isAround, double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
        this.isAround = isAround;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only RESULT_OK is handled. In that case data is expected to carry the bundle for its
        // request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                case REQUEST_CODE_CITY:
                    // The city result is read from a bundle extra named KEY_CITY_MODE, which holds
                    // the city under the same key.
                    Bundle bundle = data.getBundleExtra("KEY_CITY_MODE");
                    Serializable city = bundle.getSerializable("KEY_CITY_MODE");
                    int type_current = bundle.getInt("KEY_CITY_TYPE");
                    // A non-null city means a concrete city was picked. A null city means the
                    // nearby choice, which may come with coordinates.
                    if ((city != null)) {
                        FieldCityModel cityCurrent = (FieldCityModel) city;

                        if (type_current == 30) {
                            golfSearchPanel.searchParams.isCityChanged = true;
                            golfSearchPanel.searchParams.cityId = cityCurrent.cityId;
                            golfSearchPanel.searchParams.cityName = cityCurrent.cityName;
                            golfSearchPanel.cityView.setCenterText(cityCurrent.cityName);
                            resetCourseFilter();

                            // A concrete city ends nearby mode and clears any course, because the
                            // old course may belong to another city.
                            setAroundLocation(false, -360, -360);
                        } else if (type_current == 31) {
                            packSearchPanel.searchParams.isCityChanged = true;
                            packSearchPanel.searchParams.cityId = cityCurrent.cityId;
                            packSearchPanel.searchParams.cityName = cityCurrent.cityName;
                            packSearchPanel.cityView.setCenterText(cityCurrent.cityName);
                        }

                    } else {

                        // Nearby applies only to the golf panel. If the coordinates fail
                        // GeoUtil.isWithinRange, the panel keeps its text and filters, but
                        // isCityChanged is already false.
                        if (type_current == 30) {
                            golfSearchPanel.searchParams.isCityChanged = false;
                            double lat = bundle.getDouble("KEY_LATITUDE");
                            double lng = bundle.getDouble("KEY_LONGITUDE");
                            if (GeoUtil.isWithinRange(lat, lng)) {
                                golfSearchPanel.cityView.setCenterText("我的附近");
                                resetCourseFilter();

                                setAroundLocation(true, lat, lng);
                            }
                        }


                    }
                    break;
                case REQUEST_CODE_FIELD_NAME:
                    Bundle titleBundle = data.getBundleExtra("KEY_TITLE");
                    FieldListModel searchModel = (FieldListModel) titleBundle
                            .getSerializable("KEY_TITLE");
                    // An empty-keyword confirm returns no course: the course filter is cleared.
                    if (searchModel == null) {
                        resetCourseFilter();
                        break;
                    }
                    // Picking a course sets the name and id for the direct-detail path, and the
                    // panel's city id and text follow that course's city.
                    golfSearchPanel.nameView.setCenterText(searchModel.name);
                    courseName = searchModel.name;
                    courseId = searchModel.courseId;
                    golfSearchPanel.searchParams.cityId = searchModel.cityId;
                    golfSearchPanel.cityView.setCenterText(searchModel.cityName);
                    break;
                case REQUEST_CODE_CALENDAR:
                    // The picked date replaces playDate, and the row shows it as MM/dd plus a
                    // weekday from the dashless string.
                    Bundle CalendarBundle = data.getBundleExtra("KEY_CALENDAR_SINGLE_DATE");
                    Calendar mCalendar = (Calendar) CalendarBundle
                            .getSerializable("KEY_CALENDAR_SINGLE_DATE");
                    playDate = DateUtil
                            .getCalendarStrBySimpleDateFormat(mCalendar,7);
                    LogUtil.d("mPlayDate------>" + playDate);
                    golfSearchPanel.dateRow.setValue(
                            DateUtil.getDateStrWithFormatByFree(mCalendar, "MM/dd"),
                            DateUtil.getShowWeek(playDate.replaceAll("-", "")));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Criteria for one panel. Searches read cityId and cityName. isCityChanged marks a picked city
     * that searchFields has not yet saved to history.
     */
    class SearchParams {
        public int sortType;
        public String playDate;
        public boolean isCityChanged;
        public int cityId;
        public String cityName;
        public String selectedTitle;
    }

    /**
     * Wraps the views of one inflated panel, found by id. searchParams stays null until
     * setSearchParams is called after construction.
     */
    class SearchPanel {
        public SearchPanel(ViewGroup parent) {
            this.cityView = (GolfSelectView) parent.findViewById(R.id.field_city);
            this.dateRow = (CommonRowWidget) parent.findViewById(R.id.field_date);
            this.nameView = (GolfSelectView) parent.findViewById(R.id.field_name);
            this.searchButton = parent.findViewById(R.id.search_btn);
        }

        public SearchParams searchParams;
        public CommonRowWidget dateRow;
        public GolfSelectView cityView;
        public GolfSelectView nameView;
        public View searchButton;

        public void setSearchParams(SearchParams params) {
            this.searchParams = params;
        }

        /**
         * Each view is null-checked, so a layout without some of these ids still gets the listener
         * on the views it does have.
         */
        public void setClickListener(OnClickListener listener) {
            if (cityView != null) {
                cityView.setOnClickListener(listener);
            }
            if (dateRow != null) {
                dateRow.setOnClickListener(listener);
            }
            if (nameView != null) {
                nameView.setOnClickListener(listener);
            }
            if (searchButton != null) {
                searchButton.setOnClickListener(listener);
            }
        }
    }

    /**
     * The day text gets the green color and 70% size. Example: a date of 5 characters and a day of
     * 2 give a builder of 5+1+1+2 = 9 characters, so both spans cover positions 7 to 9.
     */
    private CharSequence buildDateSpan(CharSequence date, CharSequence day) {
        int color = getResources().getColor(R.color.golf_green_1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(date).append("\n").append(" ").append(day);

        builder.setSpan(new ForegroundColorSpan(color), builder.length() - day.length(),
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.7f), builder.length() - day.length(), 
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Moves the banner one page forward per run. The runnable does not repost itself; the next
     * tick comes from startAutoScroll, which the page-change listener in updateAdvImages calls.
     */
    class AdvAutoScrollRunnable implements Runnable {
        private int currentIndex = 0;

        public void setCurrentIndex(int current) {
            currentIndex = current;
        }

        @Override
        public void run() {
            if (advPager != null) {
                // Starting from the pager's actual page keeps the timer in step with manual
                // swipes.
                currentIndex = advPager.getCurrentItem();
            }
            currentIndex++;
            LogUtil.d("AdvImgRunnable--i" + currentIndex);

            // Wraps to the first image. Example: with 3 images and current item 2, the index
            // becomes 3, which is not below 3, so it resets to 0.
            if (advImageViews != null && currentIndex >= advImageViews.size()) {
                currentIndex = 0;
            }
            if (advIndicator != null) {
                advIndicator.setCurrentItem(currentIndex);
            }
        }
    }

    /**
     * The image list starts empty, so the adapter reports zero pages until updateAdvImages fills
     * it.
     */
    private void initAdvPager() {
        advImageViews = new ArrayList<ImageView>();
        advPager.setAdapter(advAdapter);
        advIndicator.setViewPager(advPager);

    }

    private void stopAutoScroll() {
        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(advScrollRunnable);
        }
    }

    /**
     * Removing first keeps at most one tick pending, and each call restarts the 3000 ms delay.
     */
    private void startAutoScroll() {
        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(advScrollRunnable);
            scrollHandler.postDelayed(advScrollRunnable, 3 * 1000);
        }
    }

    /**
     * Does nothing while isAdvUpdating is true. Otherwise it rebuilds one image view per model and
     * tags each view with its model for the click handler. A model without a picture URL leaves
     * its image blank. It then refreshes the adapter and indicator and starts the timer.
     */
    public void updateAdvImages(List<AdvModel> advImages) {
        LogUtil.d("updateAdvImg----mIsAdvUpdate:" + isAdvUpdating);
        if (!isAdvUpdating) {
            advIndicator.removeAllViews();
            advImageViews.clear();
            for (int i = 0; i < advImages.size(); i++) {
                AdvModel model = advImages.get(i);
                ImageView img = new ImageView(BaseApplication.getInstance());
                img.setScaleType(ScaleType.FIT_XY);
                if (!TextUtils.isEmpty(model.androidPicUrl)) {
                    ImageLoader.getInstance().displayImage(model.androidPicUrl, img,
                            ImageLoaderUtil.createDefaultOptions(),
                            ImageLoaderUtil.createListener());
                }
                img.setTag(model);
                advImageViews.add(img);
            }
            advIndicator.setBlockHidden(true);
            advIndicator.setOnTabItemChangeListener(new GolfTabIndicatorLayout.OnTabItemChangeListener() {

                @Override
                public void onTabSelectionChanged(boolean selected, View tabItem) {

                }

                @Override
                public void onTabCountChanged(int count) {
                    // Adds one dot per page with 5-pixel margins on each side. LayoutParams
                    // margins are in pixels.
                    for (int i = 0; i < count; i++) {
                        ImageView img = new ImageView(BaseApplication.getInstance());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = 5;
                        params.leftMargin = 5;
                        img.setImageResource(R.drawable.dot_scroll_selector);
                        advIndicator.addView(img, params);
                    }
                }
            });
            
            advIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Re-arms the timer on every page selection, swipe or automatic, which keeps
                    // the banner cycling and gives a page a full delay after a manual swipe.
                    startAutoScroll();
                }
            });
            
            advAdapter.notifyDataSetChanged();
            advIndicator.updateTabs();
            startAutoScroll();
        }
    }

    /**
     * Pages are the views in advImageViews, so the count and contents change only through
     * updateAdvImages followed by notifyDataSetChanged.
     */
    private PagerAdapter advAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(advImageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = advImageViews.get(position);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    AdvModel adv = (AdvModel) v.getTag();
                    // Type 1 opens a course and types 2 and 3 both open a package page. Any other
                    // type does nothing. linkProductNo must be a decimal integer string, because
                    // Integer.valueOf throws otherwise.
                    if (adv.productType == 1) {
                        openFieldDetail(adv);
                    } else if (adv.productType == 2) {
                        openPackTravelH5(Integer.valueOf(adv.linkProductNo),adv.departCityID,adv.saleCityID);
                    } else if (adv.productType == 3) {
                        openPackTravelH5(Integer.valueOf(adv.linkProductNo),adv.departCityID,adv.saleCityID);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {

            return view == obj;
        }

        @Override
        public int getCount() {
            return advImageViews.size();
        }
    };

    /**
     * Ads with no course id above zero are ignored. Otherwise the course opens with the current
     * playDate and teetime -1.
     */
    private void openFieldDetail(AdvModel adv) {
        if (adv.courseId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FIELD_ID", adv.courseId);
            bundle.putString("KEY_FIELD_PLAY_DATE", playDate);
            bundle.putInt("KEY_FIELD_TEETIME", -1);
			GenericFragmentActivity.start(getActivity(),GolfFieldDetailFragment.class,bundle);
        } 
    }
    
    /**
     * Builds a tour-detail H5 jump whose cache carries the product, departure city and sale city
     * ids.
     */
    private void openPackTravelH5(int productId,int departCityId,int saleCityId) {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.type = "tour";
        builder.mTravelActionType = eH5TravelURLType.H5TravelURLType_Tour_Detail_FromList;
        builder.modelType = 6;
        H5PkgTravelCacheBean cache = new H5PkgTravelCacheBean();
        cache.productId = productId;
        cache.departCityId = departCityId;
        cache.saleCityId = saleCityId;
        LogUtil.d("toPkgTravelH5-----" + productId + ",departCityId:" + departCityId + ",saleCityId:" + saleCityId);
        builder.cacheBean = cache;
        final H5JumpModel model = builder.creator();
        H5Navigator.openTravelOrPay(getActivity(), model);
    }

    /**
     * Set from outside through setAdvUpdating. While it is true, updateAdvImages ignores new
     * banner data.
     */
    private boolean isAdvUpdating;

    public void setAdvUpdating(boolean isUpdating) {
        this.isAdvUpdating = isUpdating;
    }

    private AdvAutoScrollRunnable advScrollRunnable = new AdvAutoScrollRunnable();

    @Override
    public void onDestroy() {
        // Removes any pending tick so the handler does not run the banner after the fragment is
        // destroyed.
        stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // The result travels through the advModels field, not the return value, so null is
        // returned. callCode is not used.
        return new BackgroundTask<Object>(getActivity()) {

            @Override
            public Object doInBackground(int callCode) {
                LogUtil.d("loadInBackground---adv");
                advModels = LocalStore.loadAdPics();
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        LogUtil.d("onLoadFinished---adv");
        // If nothing was stored, advModels stays null and the banner keeps its current contents.
        if (advModels != null) {
            GolfHomeIndexFragment.this.updateAdvImages(advModels);
        }
        
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
        
        
    }
}
