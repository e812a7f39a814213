/*
 * Gives one pager tab to each GolfSortType in the list and titles each tab with the type's name.
 * createFragment builds a prize or nearby list fragment and copies baseArgs into a new Bundle with
 * the distance flag, the sort type ordinal and both district ids. It also sets the fragment's page
 * loader to forward to the shared PageLoadCallback, passing the fragment back so the host can do
 * the loading. fragmentCache is keyed by position and is filled by both createFragment and
 * instantiateItem, so getCachedFragment returns the fragment the pager holds now, or null once
 * destroyItem has removed it.
 */
package com.ctrip.fun.fragment.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.field.ScoreFieldNearbyFragment;
import com.ctrip.fun.fragment.field.ScoreFieldPrizeFragment;

import java.util.List;

public class FieldTabPagerAdapter extends FragmentPagerAdapter {

	private List<GolfSortType> sortTypes;

	/**
	 * Entries are removed in destroyItem and put back by instantiateItem when the pager
	 * re-attaches the page.
	 */
	private SparseArray<ScoreFieldTabListFragment> fragmentCache = new SparseArray<ScoreFieldTabListFragment>();

	private Bundle baseArgs;

	private PageLoadCallback pageLoadCallback = null;

	private boolean showDistance;

	private int departDistrictId;

	private int districtId;

	/**
	 * 找球场 的小 tab页面
	 * 
	 * @param fm
	 * @param districtId
	 * @param departDistrictId
	 * @param sortTypes
	 * @param baseArgs
	 * @param showDistance 是否显示距离
	 * @param pageLoadCallback
	 */
	public FieldTabPagerAdapter(FragmentManager fm, int districtId, int departDistrictId, List<GolfSortType> sortTypes,
			Bundle baseArgs, boolean showDistance, PageLoadCallback pageLoadCallback) {
		super(fm);
		this.sortTypes = sortTypes;
		this.baseArgs = baseArgs;
		this.pageLoadCallback = pageLoadCallback;
		this.showDistance = showDistance;
		this.departDistrictId = departDistrictId;
		this.districtId = districtId;
	}

	@Override
	public Fragment getItem(int position) {
		return createFragment(position);
	}

	/**
	 * 创建分页面
	 * 
	 * @param position
	 * @return
	 */
	public ScoreFieldTabListFragment createFragment(int position) {
		// sortTypes.get runs before the cache lookup, so the position must be within the list even
		// when a fragment is already cached.
		final GolfSortType sortType = sortTypes.get(position);
		// A cached fragment is returned unchanged and keeps the arguments and page loader it was
		// given when it was created.
		ScoreFieldTabListFragment listFragment = fragmentCache.get(position);

		if (listFragment == null) {
			// A copy of baseArgs is taken so the keys added for one tab never reach the caller's
			// bundle or another tab.
			final Bundle args = new Bundle(baseArgs);
			final ScoreFieldTabListFragment host;
			if (sortType == GolfSortType.SCORE_PRIZE_FIELD) {
				listFragment = new ScoreFieldPrizeFragment();

			} else if (sortType == GolfSortType.SCORE_NEARBY_FIELD) {
				listFragment = new ScoreFieldNearbyFragment();
			}

			if (null != listFragment) {
				// host is a final reference so the anonymous loader below can capture it.
				host = listFragment;
				args.putBoolean("KEY_SHOW_DISTANCE", showDistance);
				// The sort type is stored as its ordinal, so reordering the GolfSortType constants
				// changes what a stored value means.
				args.putInt("KEY_SORT_TYPE", sortType.ordinal());
				args.putInt("KEY_DEPART_DISTRICT_ID", departDistrictId);
				args.putInt("KEY_DISTRICT_ID", districtId);
				listFragment.setArguments(args);
				listFragment.setPageLoader(new PagingCapableListFragment.PageLoader() {

					@Override
					public void loadPage(final int page, boolean isRefresh) {
						pageLoadCallback.onPageLoad(host, page, isRefresh);
					}
				});

				fragmentCache.put(position, listFragment);
			}

		}

		return listFragment;
	}

	@Override
	public int getCount() {
		return sortTypes.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super.instantiateItem can return a fragment the FragmentManager restored without calling
		// getItem. Storing that result keeps the cache pointing at the instance the pager actually
		// shows.
		Object item = super.instantiateItem(container, position);
		fragmentCache.put(position, (ScoreFieldTabListFragment) item);
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		fragmentCache.remove(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The tab title is the sort type's getName, taken by the same position as the fragment.
		return sortTypes.get(position).getName();
	}

	/**
	 * 获取缓存中的 frag
	 * 
	 * @param position
	 * @return
	 */
	public ScoreFieldTabListFragment getCachedFragment(int position) {
		return fragmentCache.get(position);
	}

	public static interface PageLoadCallback {
		void onPageLoad(ScoreFieldTabListFragment fragment, int page, boolean isRefresh);
	}

}
