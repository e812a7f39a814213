/*
 * Shows a three-tab match list. Tab labels are built from the pager adapter's page titles. When a
 * tab needs data, the adapter calls back into loadMatchList, which picks a request by that tab's
 * sort type. Each request stamps the tab fragment with a fresh UUID. Its callback delivers results
 * only while that stamp, the sort type and a current tab fragment still match, so late responses
 * from replaced requests are dropped. Results and errors go back to the tab fragment through
 * onPageLoaded and onLoadError.
 */
package com.ctrip.fun.fragment.match;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.adapter.common.MatchPagerAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.GolfTabIndicatorLayout;
import com.garnemex.golf.R;
import com.umeng.analytics.b;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.score.response.MyAndOfficialMatchResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AllMatchFragment extends CtripBaseFragment {

	private GolfTabIndicatorLayout tabIndicator;
	private ViewPager viewPager;
	/**
	 * The order here is the tab order: index 0 is my live matches, 1 is official live and 2 is
	 * new. onPageSelected indexes this list by pager position, so the two orders must stay
	 * aligned.
	 */
	private List<GolfSortType> sortTypes = new ArrayList<GolfSortType>();
	private MatchPagerAdapter pagerAdapter;
	/**
	 * Static, so every instance shares it; within this file it is written only from the my-matches
	 * response.
	 */
	public static int myPlayerId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IWanPageCode = "赛事";
		View content = inflater.inflate(R.layout.all_competition_fragment, null);
		tabIndicator = (GolfTabIndicatorLayout) content
				.findViewById(R.id.competition_indicator);
		viewPager = (ViewPager) content.findViewById(R.id.competition_viewpager);
		// Must run before setupTabsAndPager, because that method hands sortTypes to the new
		// adapter.
		initSortTypes();
		setupTabsAndPager();
		return content;
	}

	private void initSortTypes() {
		sortTypes.add(GolfSortType.MATCH_MY_LIVE);
		sortTypes.add(GolfSortType.MATCH_OFFICIAL_LIVE);
		sortTypes.add(GolfSortType.MATCH_NEW);
	}

	@Override
	public void updateData() {
		// Only the visible tab is refreshed; if the pager has not created that fragment yet,
		// nothing happens.
		MatchTabListFragment currentTabFragment = getCurrentTabFragment();
		if (currentTabFragment != null) {
			currentTabFragment.refresh();
		}
	}

	private void setupTabsAndPager() {
		tabIndicator
				.setOnTabItemChangeListener(new GolfTabIndicatorLayout.OnTabItemChangeListener() {

					@Override
					public void onTabSelectionChanged(boolean selected, View view) {
						// Only TextView tabs are recolored: white when selected, theme color
						// otherwise.
						if (view instanceof TextView) {
							if (selected) {
								((TextView) view).setTextColor(getResources()
										.getColor(R.color.white));
							} else {
								((TextView) view).setTextColor(getResources()
										.getColor(R.color.golf_theme_color));
							}
						}
					}

					@Override
					public void onTabCountChanged(int tabs) {
						// One TextView is built per page, titled from pagerAdapter, so the adapter
						// must already exist when the indicator reports its tab count.
						for (int i = 0; i < tabs; i++) {
							CharSequence title = pagerAdapter.getPageTitle(i);
							TextView textView = new TextView(getActivity());
							textView.setTextAppearance(getActivity(),
									R.style.matchListTabIndicatorItemStyle);
							textView.setGravity(Gravity.CENTER);
							textView.setText(title);
							// The layout params are read after addTab because a new TextView has
							// none until it is added to a parent.
							tabIndicator.addTab(textView, i);
							LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
									.getLayoutParams();
							layoutParams.gravity = Gravity.CENTER_VERTICAL;
							// Zero width with weight 1 splits the row evenly, so three tabs each
							// take a third.
							layoutParams.width = 0;
							layoutParams.weight = 1;
							layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
							textView.setLayoutParams(layoutParams);

							// The first tab gets the left-end background, the last the right-end
							// one and any middle tab the center one. With a single tab, only the
							// left one applies because i == 0 is tested first.
							if (i == 0) {
								textView.setBackgroundDrawable(getActivity()
										.getResources()
										.getDrawable(
												R.drawable.background_score_tableft_selector));
							} else if (i == tabs - 1) {
								textView.setBackgroundDrawable(getActivity()
										.getResources()
										.getDrawable(
												R.drawable.background_score_tabright_selector));
							} else {
								textView.setBackgroundDrawable(getActivity()
										.getResources()
										.getDrawable(
												R.drawable.background_score_tabcenter_selector));
							}
						}
					}
				});

		MatchPagerAdapter.OnTabChangedListener listener = new MatchPagerAdapter.OnTabChangedListener() {

			@Override
			public void onTabChanged(MatchTabListFragment fragment,
					int pageIndex, boolean invalidate) {
				// The adapter decides when a tab needs data. A pageIndex of 0 later makes
				// onPageLoaded receive true.
				loadMatchList(fragment, pageIndex, invalidate);
			}
		};

		pagerAdapter = new MatchPagerAdapter(getChildFragmentManager(),
				sortTypes, listener);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Nothing is tracked while no tab fragment exists for the current item.
				if (getCurrentTabFragment() == null) {
					return;
				}
				if (sortTypes.get(position) == null) {
					return;
				}
				b.b(getActivity(), sortTypes.get(position).getTracerCode());
                Log.d("MobclickAgent", sortTypes.get(position).getTracerCode());
			}
		});
	}

	// 请求数据

	protected void loadMatchList(final MatchTabListFragment fragment, final int pageIndex,
			final boolean invalidate) {
		final GolfSortType sortType = fragment.getSortType();
		// The new UUID is stored on the fragment, so any earlier in-flight request for this tab
		// now fails isCurrent.
		final UUID requestId = UUID.randomUUID();
		fragment.setUuid(requestId);
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				if (this.isCurrent()) {
					handleResponse((MyAndOfficialMatchResponse) object);
				}
			}

			public void handleResponse(MyAndOfficialMatchResponse response) {
				if (sortType == GolfSortType.MATCH_NEW) {
					LogUtil.e("查询官方新赛事成功");
				} else if (sortType == GolfSortType.MATCH_MY_LIVE) {
					LogUtil.e("查询我的赛事成功");
					myPlayerId =response.playerId;
				} else if (sortType == GolfSortType.MATCH_OFFICIAL_LIVE) {
					LogUtil.e("查询官方直播赛事成功");
				}
				// The last argument is true only when page 0 was requested.
				fragment.onPageLoaded(response.gameList, response.recordCount,
						pageIndex == 0);
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				// A 401 shows the token-invalid dialog even when isCurrent is false; other errors
				// reach the tab only for the current request.
				if(error.code == 401)
				{ 
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity)getActivity());
				}else{
					if (this.isCurrent()) {
						showLoadError(error, fragment);
					} 
				}
			
			}

			// Current means three things: a tab fragment exists, the fragment's sort type is
			// unchanged and no newer request has replaced requestId. Reference equality works here
			// because the same UUID object was stored on the fragment.
			private boolean isCurrent() {
				return getCurrentTabFragment() != null
						&& sortType == fragment.getSortType()
						&& fragment.getUuid() == requestId;
			}

		};
		String userVersion = BusinessController
				.getAttribute(CacheKeyEnum.user_version);
		// Relies on a cached user info response; only its token is checked for empty.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Both official lists use one call and differ in its second argument (1 for new, 2 for
		// live). Every request asks for 20 items per page.
		if (sortType == GolfSortType.MATCH_NEW)
			ModuleManager.getGolfScoreMatchSender().sendGetOfficialMatchList(callback,
					1, 2, pageIndex, 20, userVersion);
		else if (sortType == GolfSortType.MATCH_MY_LIVE)
			if (StringUtil.emptyOrNull(token)) {
				fragment.getLoadingLayout().showEmptyMessage("您还没有登录");
				fragment.listView.finishLoading();
			} else {
				ModuleManager.getGolfScoreMatchSender()
						.sendGetMyMatchList(callback, token, 0, 0, pageIndex,
								20);
			}
		else if (sortType == GolfSortType.MATCH_OFFICIAL_LIVE)
			ModuleManager.getGolfScoreMatchSender().sendGetOfficialMatchList(callback,
					2, 2, pageIndex, 20,userVersion);
		
	}

	private void showLoadError(ErrorResponseModel error, MatchTabListFragment fragment) {
		// Replaces the server message with the text ErrorMessages returns for this error before
		// the tab sees it.
		error.message = ErrorMessages.getErrorMessage(error);
		fragment.onLoadError(error);
	}

	public MatchTabListFragment getCurrentTabFragment() {
		MatchTabListFragment currentFragment = null;
		if (viewPager != null) {
			int currentItem = viewPager.getCurrentItem();
			MatchPagerAdapter adapter = (MatchPagerAdapter) viewPager.getAdapter();
			// Returns only a fragment the adapter has already created, and null while the pager or
			// adapter is missing.
			currentFragment = adapter != null ? adapter.getExistingFragment(currentItem) : null;
		}
		return currentFragment;
	}

}
