/*
 * Shows a two-tab pager of golf courses for choosing where to keep score, and sends a name search
 * or a direct pick onward according to the channel read from the arguments. Each tab page asks for
 * its data through a load callback. loadFieldsWithLocation decides whether to locate the device
 * first, and loadFieldPage sends the paged request for the tab's sort type. Each request gets a
 * fresh UUID stored on the tab, and a reply is applied only while a current page exists, the tab
 * keeps its sort type and the UUID still matches, so stale replies are dropped. Latitude and
 * longitude are shared fields, seeded from BusinessController and overwritten when a location fix
 * arrives.
 */
package com.ctrip.fun.fragment.score;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.field.ScoreFieldOftenFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfTabIndicatorLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.controller.BusinessController;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.storage.UserInfoDao;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScoreFieldListFragment extends CtripBaseFragment implements View.OnClickListener {
	/**
	 * Request codes for the name search screen, one for each branch in onClick: default scoring,
	 * match creation and photo scoring.
	 */
	public static final int REQUEST_CODE_DEFAULT = 0x10;
	public static final int REQUEST_CODE_MATCH = 0x11;
	public static final int REQUEST_CODE_PHOTO = 0x12;
	private ViewPager viewPager;
	private GolfTabIndicatorLayout tabIndicator;
	private RelativeLayout searchButton;
	private List<GolfSortType> sortTypes;
	private FieldTabPagerAdapter adapter;
	/**
	 * selectedTab, offscreenLimit and cacheEnabled are never assigned in this class, so the
	 * adapter is built with 0, 0 and false.
	 */
	private int selectedTab;
	private int offscreenLimit;
	private boolean cacheEnabled;
	//选择球场所在的渠道，如直接记分、客户端比赛
	private FieldChooseFromChannel fromChannel = FieldChooseFromChannel.LIVE_SCORE;
	/**
	 * Fixed coordinates written into the arguments bundle in initTabs; the position used for
	 * requests is kept separately in longitude and latitude.
	 */
	private Double defaultLongitude = 24.0;
	private Double defaultLatitude = 23.0;

	/**
	 * Read once when the fragment object is built and replaced only by a location fix in
	 * loadFieldsWithLocation; loadFieldPage sends whatever values these hold at that moment.
	 */
	private double longitude = BusinessController.getLongitude();
	private double latitude = BusinessController.getLatitude();
	private boolean searchEnabled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取选择球场所在的渠道
		Bundle b = this.getArguments();
		if(null != b){
			// The channel travels as an enum ordinal; a bundle without the key yields 0 and so the
			// first constant.
			fromChannel = FieldChooseFromChannel.values()[b.getInt("KEY_FIELD_CHOOSE_FROM_CHANNEL")];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "选择球场";
		View view = inflater.inflate(R.layout.score_select_field_fragment, null);
		viewPager = (ViewPager)view.findViewById(R.id.gscore_select_pager);
		tabIndicator = (GolfTabIndicatorLayout)view.findViewById(R.id.indicator);
		searchButton = (RelativeLayout)view.findViewById(R.id.click_to_search);
	    // The views must be looked up before this sequence, because initTabs wires tabIndicator
	    // and viewPager, and the sort types must exist before the adapter is built.
	    initNavigation(view);
		initSortTypes();
		initTabs();
		searchButton.setOnClickListener(this);
		return view;
	}

	private void initNavigation(View view) {
		NavigationLayout nav = (NavigationLayout)view.findViewById(R.id.navigation);
		nav.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		nav.setRightTextVisible(true);
		nav.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScoreFieldOftenFragment nearby = new ScoreFieldOftenFragment();
				Bundle b = new Bundle();
				// The channel is handed over both as an ordinal argument and through setChannel.
				b.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL", fromChannel.ordinal());

				nearby.setArguments(b);
				nearby.setChannel(fromChannel);
				FragmentHelper.replaceInContent(getFragmentManager(), nearby, nearby.getTagName());
			}
		});
	}
	
	private void initSortTypes() {
		sortTypes = new ArrayList<GolfSortType>();
		sortTypes.clear();
		// List order is tab order: position 0 is the prize tab and 1 the nearby tab, and
		// onPageSelected indexes this list by page position.
		sortTypes.add(GolfSortType.SCORE_PRIZE_FIELD);
		sortTypes.add(GolfSortType.SCORE_NEARBY_FIELD);
	}
	
	private void initTabs() {
		final LayoutInflater inflater = LayoutInflater.from(getActivity());
		tabIndicator.setOnTabItemChangeListener(new GolfTabIndicatorLayout.OnTabItemChangeListener() {
			
			@Override
			public void onTabSelectionChanged(boolean e, View v) {
				if (null != v && v instanceof TextView) {
					if (e) {
						((TextView)v).setTextColor(getResources().getColor(
								R.color.golf_theme_color));
					} else {
						((TextView)v).setTextColor(getResources().getColor(R.color.golf_title_color));
					}
				}
			}
			
			@Override
			public void onTabCountChanged(int a_cnt) {
				// Builds one TextView per tab; the tag holds the tab index and weight 1 splits the
				// indicator width equally. It reads the adapter field, which is assigned further
				// down in initTabs, so it relies on the count change arriving after the adapter
				// exists.
				for (int i=0; i < a_cnt; i++) {
					CharSequence title = adapter.getPageTitle(i);
					TextView child = (TextView)inflater.inflate(R.layout.common_tab_indicator,
							tabIndicator, false);
					child.setTag(Integer.valueOf(i));
					child.setText(title);
					child.setOnClickListener(tabIndicator.tabClickListener);
					tabIndicator.addView(child);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)child.getLayoutParams();
					lp.weight = 1;
					child.setLayoutParams(lp);
				}
			}
		});
		FieldTabPagerAdapter.PageLoadCallback callback = new FieldTabPagerAdapter.PageLoadCallback() {
			
			@Override
			public void onPageLoad(ScoreFieldTabListFragment newFragment, int page, boolean stackEmpty) {
				loadFieldsWithLocation(newFragment, page, stackEmpty);
			}
		};
		// The fragment's own arguments, which already carry the channel key, get the default
		// coordinates added in place and go to the adapter; without arguments an empty bundle is
		// passed instead.
		Bundle argument = getArguments();
		if (argument != null){
			argument.putDouble("KEY_LATITUDE", defaultLatitude);
			argument.putDouble("KEY_LONGITUDE", defaultLongitude);
		}else {
			 argument = new Bundle();
		}
		adapter = new FieldTabPagerAdapter(
				getChildFragmentManager(), selectedTab, offscreenLimit,
				sortTypes, argument, cacheEnabled, callback);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Logs an analytics event named by the selected sort type's tracer code, only once
				// a page fragment is cached at the current position.
				if (getCurrentFragment() != null && sortTypes.get(position) != null) {
					MobclickAgent.onEvent(getActivity(), sortTypes.get(position).getTracerCode());
					Log.d("MobclickAgent", sortTypes.get(position).getTracerCode());
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		if(UiUtil.isRapidClick() ) return ;//解决快速点击的bug
		switch (v.getId()) {
		case R.id.click_to_search:
			MobclickAgent.onEvent(getActivity(), "Score_OftenSearchCourse_Click");
			// Photo scoring goes straight to search and skips the running-match check that the
			// other channels make.
			if (fromChannel == FieldChooseFromChannel.PHOTO_SCORE) {
				GenericFragmentActivity.startFragmentForResult(getActivity(),
						ScoreFieldNameSearchFragment.class, null, REQUEST_CODE_PHOTO);
			} else if (ScoreDao.loadMatchByUid(
					UserInfoDao.getUserSetting(UserInfoDao.userIdKey)) != null) {
				//已经创建过比赛，要创建比赛，必须先结束当前的比赛
				AlertDialogUtil.showAlertDialog(getActivity(),
						"\u521b\u5efa\u8bb0\u5206\u524d\u8bf7\u5148\u7ed3\u675f\u8fdb\u884c\u4e2d\u7684\u8bb0\u5206");
			} else {
				if (fromChannel == FieldChooseFromChannel.MATCH) {
					GenericFragmentActivity.startFragmentForResult(getActivity(),
							ScoreFieldNameSearchFragment.class, null, REQUEST_CODE_MATCH);
				} else {
					GenericFragmentActivity.startFragmentForResult(getActivity(),
							ScoreFieldNameSearchFragment.class, null, REQUEST_CODE_DEFAULT);
				}
			}
			break;
		default:
			break;
		}
	}

	protected void loadFieldsWithLocation(final ScoreFieldTabListFragment newFragment, final int page, boolean stackEmpty) {
		boolean isLocationValid = BusinessController.isLatLongValid(latitude, longitude); 
		// With an invalid position the page still loads at once with the current coordinates, then
		// a silent locate runs; each fix stores the coordinates globally and reloads page 0 of the
		// same tab. A failed locate leaves the first load as it is.
		if (!isLocationValid ) {
			loadFieldPage(newFragment, page);
			LocationHelper.getInstance().locateSilently(new LocationHelper.LocationListener2(){
				@Override
				public void onLocationUpdated(Location location) {
					//更新后也需要刷新页面
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					BusinessController.setLocation(location);
					loadFieldPage(newFragment, 0);
				}

				@Override
				public void onLocationFound(Location location) {
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					BusinessController.setLocation(location);
					loadFieldPage(newFragment, 0);
				}

				@Override
				public void onAddressFound(Address address) {
				}

				@Override
				public void onFailed() {
				}
				
			});
		} else {
			loadFieldPage(newFragment, page);
		}
		
	}

	private void loadFieldPage(final ScoreFieldTabListFragment tab, final int page) {
		final GolfSortType sort = tab.getSortType();
		// Each call makes a new UUID and stores it on the tab, so a later request for the same tab
		// makes earlier callbacks fail the identity check in isStillCurrent and be ignored.
		final UUID thisRequestId = UUID.randomUUID();
		tab.setRequestId(thisRequestId);
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				if (isStillCurrent()) {
					onCoursesLoaded((FieldSearchListResponse)result);
				}
			}
			
			public void onCoursesLoaded(FieldSearchListResponse response) {
				List<FieldListModel> list = response.courses;
				// The third argument is true only for the first page, as with the page 0 reload
				// after a location fix.
				tab.onPageLoaded(list, -1, page == 0);
			}

			@Override
			public void onFail(ErrorResponseModel errorMessage) {
				if (isStillCurrent()) {
					showError(errorMessage, tab);
				}
			}

			/**
			 * 判断本次请求是否仍然有效
			 */
			private boolean isStillCurrent() {
				return getCurrentFragment() != null //确保Fragment没被Detach
						&& sort == tab.getSortType() //确保Tab没滑走
						&& tab.getRequestId() == thisRequestId;//确保本Task有效
			}
		};
		String direction = "ASC";
		// Pages hold 20 rows, so page 2 asks for offset 40 and 20 rows. Nearby sorts by distance
		// ascending and prize by times descending; any other sort type sends nothing, so the
		// callback never runs.
		if (sort == GolfSortType.SCORE_NEARBY_FIELD) {
			String columnName = "distance";
			ModuleManager.getGolfSender().sendGetAroundFieldList(callback, latitude, longitude, 300, page * 20, 20, columnName, direction);
		}
		else if (sort == GolfSortType.SCORE_PRIZE_FIELD) {
			String columnName="times";
			direction = "DESC";
			ModuleManager.getGolfScoreMatchSender().sendGetPrizeCourse(callback, latitude, longitude, page * 20, 20, columnName, direction);
		}
		
	}
	
	private void showError(ErrorResponseModel errorMessage,  ScoreFieldTabListFragment tab) {
		// The message is replaced with the text from ErrorMessages before the tab sees it.
		errorMessage.message = ErrorMessages.getErrorMessage(errorMessage);
		tab.onLoadError(errorMessage);
	}

	/**
	 * Returns the cached page at the pager's current position, or null before the view exists or
	 * when no adapter is set; the load callbacks treat null as the fragment being gone.
	 */
	public ScoreFieldTabListFragment getCurrentFragment() {
		if (viewPager != null) {
			int pos = viewPager.getCurrentItem();
			FieldTabPagerAdapter adapter = (FieldTabPagerAdapter)viewPager.getAdapter();
			return adapter != null ? adapter.getCachedFragment(pos) : null;
		} 
		return null;
	}

}
