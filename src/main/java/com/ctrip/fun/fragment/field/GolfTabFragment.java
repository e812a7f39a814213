/*
 * Hosts a tabbed golf search list in which each tab is a FieldTabListFragment with its own sort
 * type, fed page by page from a remote search. onCreate reads the search arguments and swaps in
 * the device coordinates when the requested city is the located one. onCreateView then runs
 * initHeader, which builds the title and decides distanceEnabled, before initSortTypeList, which
 * uses that flag to pick the tabs, and only then initViewPager, which wires the pager, tabs and
 * listeners. Each tab load triggers requestFieldList. Its callback drops stale responses by UUID
 * and sort type, and it keeps the current tab's latest results so they can be restored after
 * certain errors. The map button follows the current tab: it is enabled only when that tab has
 * items.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.adapter.FieldTabPagerAdapter;
import com.ctrip.fun.component.map.MapLauncher;
import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.enumclass.GolfSortRule;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.FieldTabListFragment;
import com.ctrip.fun.util.GeoUtil;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.garnemex.golf.R;

import ctrip.business.controller.BusinessController;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GolfTabFragment extends CtripBaseFragment {

	private TextView titleView;
	private TextView mapButton;
	private TextView districtText;
	private CtripLoadingLayout loadingLayout;
	private TabIndicatorAnimationLayout tabIndicator;
	private ViewPager viewPager;

	private FieldTabPagerAdapter pagerAdapter;
	private boolean distanceEnabled;
	private boolean isLocationCity = false;//是否是当前定位城市
	private boolean hasLocation = false;
	/**
	 * These sentinels last only when there are no arguments, because Bundle.getDouble returns 0
	 * for a missing key and overwrites them.
	 */
	private Double longitude = -360d;
	private Double latitude = -360d;
	private String title;
	private boolean isAround;
	private GolfFromChannel fromChannel = GolfFromChannel.GOLF_FIELD;
	private int cityId;
	private String cityName;
	private FieldCityModel locationCity;
	private int departDistrictId;
	private String playDate;
	private int courseId;
	/**
	 * This array is indexed by fromChannel.ordinal(), so its order must match the first three
	 * GolfFromChannel constants, and a channel with an ordinal of 3 or more would throw.
	 */
	private int[] titleResIds = new int[] { R.string.golf_field_detail_name, R.string.golf_package_detail_name, R.string.golf_travel_detail_name };
	private boolean isProvince;
	private GolfSortType currentSortType = GolfSortType.GOLF_DEFAULT;

	/**
	 * Holds one rule per sort type. putDefaultRule fills it, reselecting the price tab toggles it,
	 * and requestFieldList reads it for every request.
	 */
	private HashMap<GolfSortType, GolfSortRule> sortRules = new HashMap<GolfSortType, GolfSortRule>();
	private List<GolfSortType> sortTypes;
	/**
	 * fieldCount, fieldList and currentSortType together form a snapshot of the current tab's last
	 * successful load, which restoreFieldList replays.
	 */
	private int fieldCount;
	private boolean extraFlag;
	private int extraCount;
	private List<FieldListModel> fieldList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			title = bundle.getString("KEY_TITLE");
			isAround = bundle.getBoolean("KEY_ISAROUND");
			longitude = bundle.getDouble("KEY_LONGITUDE");
			latitude = bundle.getDouble("KEY_LATITUDE");
			cityId = bundle.getInt("KEY_CITY_ID");
			cityName = bundle.getString("KEY_CITY_NAME");
			departDistrictId = bundle.getInt("KEY_DEPART_DISTRICT_ID");
			playDate = bundle.getString("KEY_PLAYDATE");
			courseId = bundle.getInt("KEY_COURSE_ID");
			// The channel is stored as an ordinal, so a missing key yields 0 and therefore the
			// first constant.
			fromChannel = GolfFromChannel.values()[bundle.getInt("KEY_FROM_CHANNEL")];
			isProvince = bundle.getBoolean("KEY_IS_PROVINCE");
			//判断是否为定位城市
			locationCity = BusinessController.getLocationCity("destinationLocation");
			if (locationCity != null) {
				// When the chosen city is the located city, the passed coordinates are replaced
				// with the device's, and initViewPager later writes them back into the arguments
				// for the tabs.
				isLocationCity = locationCity.cityId == cityId;
				if (isLocationCity) {
					longitude = BusinessController.getLongitude();
					latitude = BusinessController.getLatitude();
				}
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "订场列表";

		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.golf_tab_layout, container, false);
		TextView titleView = (TextView) rootView.findViewById(R.id.nv_keyword);
		View topArrowView = rootView.findViewById(R.id.left_arrow);
		mapButton = (TextView) rootView.findViewById(R.id.map);
		districtText = (TextView) rootView.findViewById(R.id.destordepart_district);
		// This call must come before initSortTypeList, because it sets distanceEnabled, which
		// decides whether the distance tab survives.
		initHeader(topArrowView, titleView, mapButton, districtText);
		loadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.parent_loading_view);
		rootView.findViewById(R.id.no_content_view);

		tabIndicator = (TabIndicatorAnimationLayout) rootView.findViewById(R.id.tab_indicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		initSortTypeList(tabIndicator);
		initViewPager(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 列表头部query商圈片区
	 *
	 * @param titleView
	 * @param mapButton
	 */
	private void initHeader(View topArrowView, TextView titleView, TextView mapButton, final TextView districtText) {
		topArrowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				sendKeyBackEvent();
			}
		});

		// The map button starts disabled, and updateMapEntry enables it once the current tab has
		// items.
		mapButton.setEnabled(false);
		String title = getResources().getString(titleResIds[fromChannel.ordinal()]);
		if (fromChannel == GolfFromChannel.GOLF_FIELD) {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append(title).append("  ");
			int titleEndIdx = ssb.length();
			ssb.setSpan(new RelativeSizeSpan(1.0f), 0, titleEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			BusinessController.getLocationCity("destinationLocation");
			String placeTxt = "";
			if (isAround) {
				placeTxt = "我的附近";
				distanceEnabled = true;
			} else if (isLocationCity) {
				int nameLength = cityName.length();
				// Names longer than 7 characters are cut: a 9-character name shows its first 7
				// followed by "...". If none of the three branches applies, the place text stays
				// empty and distanceEnabled keeps its current value.
				placeTxt = "当前位置-" + (nameLength > 7 ? cityName.substring(0, 7) + "..." : cityName);
				distanceEnabled = true;
			} else if (cityId > 0) {
				placeTxt = cityName;
				distanceEnabled = false;
			}
			ssb.append("“").append(placeTxt).append("”");
			// The smaller span starts just after the opening quote and ends before the closing
			// one. For a 2-character title, titleEndIdx is 4, the quote sits at index 4, and the
			// span covers the place text from index 5 to the last character excluded.
			ssb.setSpan(new RelativeSizeSpan(0.8f), titleEndIdx + 1, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleView.setText(ssb);
		} else {
			mapButton.setVisibility(View.GONE);
			String theme = "";
			titleView.setText(title);
			if (fromChannel == GolfFromChannel.GOLF_PACKAGE)
				theme = cityId == 0 ? "所有目的地" : "";
			else if (fromChannel == GolfFromChannel.GOLF_TRAVEL)
				theme = "";
			districtText.setText(theme + "  >");
			districtText.setVisibility(View.VISIBLE);
			districtText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
				}
			});
		}
		// Distance sorting is also enabled whenever the distance to the stored coordinates lies
		// above -1 and at most 200, even for a city that is not the located one.
		double distance = GeoUtil.getDistanceFromHere(Pair.create(latitude, longitude));
		LogUtil.d("GolfTabFragment--distance:" + distance);
		if (distance > -1 && distance <= 200)
			distanceEnabled = true;
	}

	/**
	 * 获取频道，搜索列表
	 *
	 * @return
	 */
	public GolfFromChannel getFromChannel() {
		return fromChannel;
	}

	/**
	 * 初始化Tab的排序方式
	 */
	private void initSortTypeList(View tabIndicator) {
		Log.d("golf", "-------golftabfragment--initSortTypeList----" + fromChannel);

		sortTypes = new ArrayList<GolfSortType>();
		sortTypes.clear();
		if (fromChannel == GolfFromChannel.GOLF_FIELD) {
			sortTypes.add(GolfSortType.GOLF_DEFAULT);
			sortTypes.add(GolfSortType.GOLF_PRICE);
			sortTypes.add(GolfSortType.GOLF_DISTANCE);
			// Rules are registered even for the distance type, which may be dropped from the tabs
			// below. Because putDefaultRule only fills absent entries, an existing toggled rule is
			// kept.
			putDefaultRule(GolfSortType.GOLF_DEFAULT);
			putDefaultRule(GolfSortType.GOLF_PRICE);
			putDefaultRule(GolfSortType.GOLF_DISTANCE);

		} else if (fromChannel == GolfFromChannel.GOLF_PACKAGE || fromChannel == GolfFromChannel.GOLF_TRAVEL) {
			sortTypes.add(GolfSortType.GOLF_RECOMMEND);
			sortTypes.add(GolfSortType.GOLF_PRICE);
			sortTypes.add(GolfSortType.GOLF_PLAYDAYS);
			putDefaultRule(GolfSortType.GOLF_RECOMMEND);
			putDefaultRule(GolfSortType.GOLF_PRICE);
			putDefaultRule(GolfSortType.GOLF_PLAYDAYS);

		}
		// For the package and travel channels the list has no distance entry, so this removal does
		// nothing.
		if (!distanceEnabled)
			sortTypes.remove(GolfSortType.GOLF_DISTANCE);
		// With one tab or none there is nothing to switch, so the indicator is hidden. The field
		// channel always keeps at least two tabs.
		if (sortTypes.size() <= 1)
			tabIndicator.setVisibility(View.GONE);
	}

	/**
	 * 为ViewPager添加相应的适配器
	 */
	private void initViewPager(View rootView) {

		// Tab index i maps to types.get(i) in every listener below, so this list's order is the
		// tab order.
		final List<GolfSortType> types = sortTypes;
		//viewPager的页面切换监听
		tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				FieldTabListFragment frag = getCurrentFragment();
				if (frag != null) {
					GolfSortType sortType = frag.getSortType();
					com.umeng.analytics.b.b(getActivity(), sortType.getTracerCode());
					if (frag != null) {
						// The hasMore flag is set by handleSearchError when a tab hit error code
						// 16 or 17 while off screen. Selecting that tab then disables the map
						// button and replays the cached list; otherwise the map entry is refreshed
						// from the tab's items.
						if (frag.hasMore) {
							updateButtonState(frag, mapButton);
							restoreFieldList(frag, false);
						} else {
							updateMapEntry(frag, mapButton);
						}
					}
				}
			}
		});

		FieldTabPagerAdapter.TabActionListener tabActionListener = new FieldTabPagerAdapter.TabActionListener() {

			@Override
			public void onPageLoaded(FieldTabListFragment frag, int pageIndex, boolean loadMore) {
				// The adapter calls this for each page a tab wants loaded. The map entry is
				// refreshed from the items already shown before the next page is requested.
				updateMapEntry(frag, mapButton);
				requestFieldList(frag, pageIndex, loadMore);
			}

		};
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The resolved coordinates, possibly the device's from onCreate, are written back so
			// the adapter hands them to each tab. Without arguments an empty bundle is passed
			// instead.
			bundle.putDouble("KEY_LATITUDE", latitude);
			bundle.putDouble("KEY_LONGITUDE", longitude);
		} else {
			bundle = new Bundle();
		}
		pagerAdapter = new FieldTabPagerAdapter(getChildFragmentManager(), fromChannel, cityId, departDistrictId, types, bundle, distanceEnabled, tabActionListener);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setOnTabItemChangeListener(new TabIndicatorAnimationLayout.TabItemChangeListener() {

			@Override
			public void onTabCountChanged(int tabCount) {
				// One view is built per tab, with its title from the adapter and its icon from the
				// sort type at the same index, so tabCount must not exceed types.size().
				for (int i = 0; i < tabCount; i++) {
					CharSequence tabTitle = pagerAdapter.getPageTitle(i);
					int tabSortImgId = types.get(i).getImgId();
					View tabView = createTabView(tabTitle, tabSortImgId);
					tabIndicator.addTab(tabView, i);
				}
			}

			@Override
			public void onTabItemSelected(boolean reset, View tab) {
			}
		});
		//当前页的Tab重复点击时，重新排序
		tabIndicator.setOnTabReselectedListener(new TabIndicatorAnimationLayout.TabReselectedListener() {

			@Override
			public void onTabReselected(int position) {
				GolfSortType sortType = types.get(position);
				String rule;
				int imgId;
				// Only the price tab reacts to reselection by toggling between PriceAsc and
				// PriceDesc: starting from the default PriceAsc, the first reselect gives
				// PriceDesc with the second icon and the next goes back. The tab text becomes the
				// rule's name, and refresh reloads the tab, which then picks up the new rule in
				// requestFieldList.
				if (GolfSortType.GOLF_PRICE == sortType) {
					if (getRule(sortType) == GolfSortRule.PriceAsc) {
						setRule(sortType, GolfSortRule.PriceDesc);
						imgId = sortType.getImgId2();
						rule = GolfSortRule.PriceDesc.name;
					} else {
						setRule(sortType, GolfSortRule.PriceAsc);
						imgId = sortType.getImgId();
						rule = GolfSortRule.PriceAsc.name;
					}
					updateTabIndicator(position, rule, imgId);

					getCurrentFragment().refresh();
				}
			}
		});
		// In around mode the pager is bound at index 2, which in the field channel (where isAround
		// also enables distance) is the distance tab.
		if (isAround) {
			LogUtil.d("-----------------------------------" + GolfSortType.GOLF_DISTANCE.ordinal());
			tabIndicator.bindViewPager(viewPager, 2);
		} else
			tabIndicator.setViewPager(viewPager);
	}

	/**
	 * 创建TabView
	 *
	 * @param imgResource 排序图标
	 */
	private View createTabView(CharSequence title, int imgResource) {
		// Each tab is a FrameLayout whose first child is the TextView, a layout that
		// updateTabIndicator relies on when it casts getChildAt(0).
		FrameLayout cryView = new FrameLayout(BaseApplication.getInstance());
		TextView tabTitle = new TextView(getActivity());
		tabTitle.setTextAppearance(getActivity(), R.style.golfFieldListTabIndicatorItemStyle);
		tabTitle.setGravity(Gravity.CENTER);
		tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgResource, 0);
		tabTitle.setText(title);
		cryView.addView(tabTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return cryView;
	}

	/**
	 * 更新排序方式的Icon
	 */
	private void updateTabIndicator(int index, CharSequence title, int imgResource) {
		LogUtil.d("updateTabIndicatorWidget---index:" + index);

		ViewGroup tab = (ViewGroup) tabIndicator.getTabView(index);
		LogUtil.d("updateTabIndicatorWidget---tab:" + tab);
		TextView tabView = (TextView) tab.getChildAt(0);
		// An empty title or a non-positive resource id leaves that part of the tab unchanged.
		if (!TextUtils.isEmpty(title))
			tabView.setText(title);
		if (imgResource > 0)
			tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, imgResource, 0);
	}

	/**
	 * 获取球场列表数据
	 *
	 * @param fragment
	 * @param pageIndex 加载的页面数
	 */
	private void requestFieldList(final FieldTabListFragment fragment, final int pageIndex, final boolean loadMore) {
		final GolfSortType sortType = fragment.getSortType();
		final GolfSortRule sortRule = getRule(sortType);
		// Every request gets a fresh UUID stored on the tab, so when a newer request for the same
		// tab starts, the older response fails isCurrentRequest.
		final UUID requestUuid = UUID.randomUUID();
		fragment.setRequestUuid(requestUuid);

		IHttpSenderCallBack callBaback = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object responseObject) {
				handleSuccess((FieldSearchListResponse) responseObject);
			}

			public void handleSuccess(FieldSearchListResponse response) {
				List<FieldListModel> fieldList = response.courses;
				LogUtil.d("startLoading----------------->" + System.currentTimeMillis());
				if (isCurrentRequest()) {
					LogUtil.d("loaddate---------------pageIndex:" + pageIndex);
					// The response is passed on with a count of -1, and the last flag is true only
					// for the first page (pageIndex 0).
					fragment.onPageLoaded(fieldList, -1, pageIndex == 0);
					// Only the visible tab updates the snapshot that restoreFieldList replays
					// later.
					if (fragment == getCurrentFragment()) {
						updateMapEntry(fragment, mapButton);
						currentSortType = fragment.getSortType();
						fieldCount = fieldList.size();
						GolfTabFragment.this.fieldList = fragment.getItems();
					}
				}

			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				if (isCurrentRequest()) {
					// The message is replaced with the text from ErrorMessages before the error is
					// handled.
					errorResponseModel.message = ErrorMessages.getErrorMessage(errorResponseModel);
					handleSearchError(errorResponseModel, fragment, loadMore);
				}
			}

			private boolean isCurrentRequest() {
				// A response counts as stale when there is no current fragment, when the tab's
				// sort type has changed, or when the tab holds a different UUID (compared by
				// reference).
				boolean isCurrentPage = getCurrentFragment() != null && sortType == fragment.getSortType();
				return isCurrentPage && fragment.getRequestUuid() == requestUuid;
			}
		};

		//交接搜索携带的参数
		fragment.setPlayDate(playDate);
		LogUtil.d("searchInfo--mDistrictId->" + cityId + ",mIsAround:" + isAround + ",date:" + playDate + ",mCourseId:" + courseId + ",lat:" + latitude + ",lng:" + longitude);
		// A courseId of 0 or less is sent as null.
		Integer iCourseId = courseId > 0 ? courseId : null;
		// The province flag is sent as the string "province", or as an empty string otherwise.
		// Paging is by offset, so pageIndex 3 requests 20 items starting at 60.
		String str = isProvince ? "province" : "";
		//搜索半径150公里，每页20条数据
		ModuleManager.getGolfSender().sendGetSearchFieldList(callBaback, cityId, str, isAround, 150, playDate, iCourseId, latitude, longitude, "140*140", pageIndex * 20, 20, sortRule.sortType, sortRule.orderBy);
	}

	/**
	 * 处理搜索错误
	 *
	 * @param error 错误对象
	 * @param fragment frag
	 * @param loadMore 加载更多
	 */
	private void handleSearchError(ErrorResponseModel error, FieldTabListFragment fragment, boolean loadMore) {
		fragment.onLoadError(error);
		if (fragment == getCurrentFragment()) {
			updateButtonState(fragment, mapButton);
		}
		// Only error codes 16 and 17 trigger recovery. A visible tab replays the cached list at
		// once, while a hidden tab is marked through hasMore so the replay happens when it is
		// selected.
		if (error.getCode() == 16 || error.getCode() == 17) {
			if (fragment == getCurrentFragment()) {
				restoreFieldList(fragment, loadMore);
			} else {
				fragment.hasMore = true;
			}
		}
	}

	/**
	 * Returns null for sort types other than default, distance and price.
	 */
	private GolfSortRule mapSortRule(GolfSortType type) {
		GolfSortRule rule = null;
		switch (type) {
		case GOLF_DEFAULT:
			rule = GolfSortRule.DefaultDesc;
			break;
		case GOLF_DISTANCE:
			rule = GolfSortRule.DistanceAsc;
			break;
		case GOLF_PRICE:
			rule = GolfSortRule.PriceAsc;
			break;
		}
		return rule;
	}

	/**
	 * Each rule is set only when absent, so a price order toggled by reselecting survives later
	 * calls.
	 */
	private void putDefaultRule(GolfSortType type) {
		switch (type) {
		case GOLF_DEFAULT:
			if (!sortRules.containsKey(type)) {
				sortRules.put(type, GolfSortRule.DefaultDesc);
			}
			break;
		case GOLF_DISTANCE:
			if (!sortRules.containsKey(type)) {
				sortRules.put(type, GolfSortRule.DistanceAsc);
			}
			break;
		case GOLF_PRICE:
			if (!sortRules.containsKey(type)) {
				sortRules.put(type, GolfSortRule.PriceAsc);
			}
			break;
		// Recommend shares DefaultDesc with the default type.
		case GOLF_RECOMMEND:
			if (!sortRules.containsKey(type)) {
				sortRules.put(type, GolfSortRule.DefaultDesc);
			}
			break;
		case GOLF_PLAYDAYS:
			if (!sortRules.containsKey(type)) {
				sortRules.put(type, GolfSortRule.PlaydayAsc);
			}
			break;
		}
	}

	/**
	 * Returns null for any type that putDefaultRule never registered.
	 */
	private GolfSortRule getRule(GolfSortType type) {
		return sortRules.get(type);
	}

	private void setRule(GolfSortType type, GolfSortRule rule) {
		sortRules.put(type, rule);
	}

	/**
	 * 获取ViewPager当前页的FieldTabListFragment实例
	 *
	 * @return 初次创建ViewPager时当前页的FieldTabListFragment为空
	 */
	private FieldTabListFragment getCurrentFragment() {
		int currentIdx = viewPager.getCurrentItem();
		FieldTabPagerAdapter adapter = (FieldTabPagerAdapter) viewPager.getAdapter();
		// This is null before the adapter is set or before the current page's fragment has been
		// cached.
		return adapter != null ? adapter.getCachedFragment(currentIdx) : null;
	}

	/**
	 * 更新地图按钮的状态
	 *
	 * @param fragment 当前Fragment
	 * @param button 更新的按钮
	 */
	protected void updateButtonState(FieldTabListFragment fragment, TextView button) {
		// Only the visible tab may change the shared button, so calls for background tabs are
		// ignored. A null fragment throws.
		if (fragment == null) {
			throw new IllegalArgumentException("pageFrag should not be null");
		} else if (fragment == getCurrentFragment()) {
			button.setEnabled(false);
		}
	}

	/**
	 * 已加载数据的页面中，当前Tab回到列表第一位（如果请求数据失败则显示缓存数据）
	 */
	private void restoreFieldList(FieldTabListFragment fragment, boolean loadMore) {
		// The snapshot is replayed only for the tab whose sort type produced it, only on a
		// first-page load, and only once data exists. The tab's loading view is hidden in every
		// case.
		if (fragment.getSortType() == currentSortType && !loadMore && fieldList != null) {
			fragment.onPageLoaded(fieldList, fieldCount, true);
		}
		fragment.getLoadingLayout().hideLoading();
	}

	private void updateMapEntry(final FieldTabListFragment fragment, TextView button) {
		if (fragment == null) {
			throw new IllegalArgumentException("pageFrag should not be null");
		} else if (fragment == getCurrentFragment()) {
			// Only the field channel shows the map button, and it stays disabled until the visible
			// tab has at least one item.
			if (fromChannel == GolfFromChannel.GOLF_FIELD) {
				button.setVisibility(View.VISIBLE);
				button.setEnabled(false);
				final List<FieldListModel> items = fragment.getItems();
				if (items != null && items.size() > 0) {
					button.setEnabled(true);
					button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// The position is read at click time, so the map opens at wherever the
							// list is scrolled then, with the items captured when the listener was
							// set.
							int firstVisiblePosition = fragment.getFirstVisiblePosition();
							MapLauncher.openMap(getActivity(), cityId, items, firstVisiblePosition, GolfSortType.GOLF_DEFAULT, false, playDate);
						}
					});
				}
			}
		}
	}
}
