/*
 * Feeds a ViewPager one list fragment per sort type, with tab order and titles taken from the
 * sortTypes list. createFragment builds the fragments and caches them in a SparseArray keyed by
 * position. instantiateItem refreshes that cache with the fragment the FragmentManager returns,
 * and destroyItem clears the entry. Each fragment built here gets a page loader that forwards its
 * page requests, together with the fragment itself, to the OnTabChangedListener supplied at
 * construction.
 */
package com.ctrip.fun.adapter.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.match.MatchLatelyFragment;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.fragment.match.MatchOfficialLFragment;
import com.ctrip.fun.fragment.match.MatchTabListFragment;

import java.util.List;

public class MatchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds fragments built by createFragment or returned by instantiateItem. An entry is removed
     * in destroyItem.
     */
    private SparseArray<MatchTabListFragment> fragments = new SparseArray<MatchTabListFragment>();
    private List<GolfSortType> sortTypes;
    private OnTabChangedListener listener;

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public MatchPagerAdapter(FragmentManager fragmentManager, int pageIndex, int currentTabIndex,
            List<GolfSortType> sortTypes, Bundle savedState, boolean hasSavedsortTypes,
            OnTabChangedListener lis) {
        super(fragmentManager);
        this.sortTypes = sortTypes;
        listener = lis;
    }

    public MatchPagerAdapter(FragmentManager fragmentManager, List<GolfSortType> sortTypes,
            OnTabChangedListener lis) {
        super(fragmentManager);
        this.sortTypes = sortTypes;
        listener = lis;
    }

    public MatchTabListFragment createFragment(int position) {
        final GolfSortType sortType = sortTypes.get(position);
        // A cached fragment is returned as is, so repeated calls for one position give the same
        // instance until destroyItem removes it.
        MatchTabListFragment fragment = fragments.get(position);
        if (fragment == null) {
            if (sortType == GolfSortType.MATCH_NEW) {
                fragment = new MatchLatelyFragment();
            } else if (sortType == GolfSortType.MATCH_MY_LIVE) {
                fragment = new MatchMyLiveFragment();
            } else if (sortType == GolfSortType.MATCH_OFFICIAL_LIVE) {
                fragment = new MatchOfficialLFragment();
            }

            Bundle args = new Bundle();
            // The fragment receives its sort type as an ordinal under KEY_SORT_TYPE, so this
            // argument depends on the enum's declaration order.
            args.putInt("KEY_SORT_TYPE", sortType.ordinal());
            fragment.setArguments(args);
            final MatchTabListFragment tabFragment = fragment;
            // The loader captures the fragment and reads listener only when a page is requested.
            // The listener therefore learns which tab asked for which page and whether to skip the
            // cache.
            fragment.setPageLoader(new PagingCapableListFragment.PageLoader() {

                @Override
                public void loadPage(int pageIndex, boolean ignoreCache) {
                    listener.onTabChanged(tabFragment, pageIndex, ignoreCache);
                }
            });
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return sortTypes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment it already holds in the FragmentManager
        // instead of calling getItem, so the cache is overwritten with the instance actually
        // shown.
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (MatchTabListFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Drops the cache entry; instantiateItem caches the fragment again when the page returns.
        fragments.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sortTypes.get(position).getName();
    }

    /**
     * Unlike createFragment, this never builds a fragment and returns null for any position not
     * held in the cache.
     */
    public MatchTabListFragment getExistingFragment(int position) {
        return fragments.get(position);
    }

    public static interface OnTabChangedListener {
        void onTabChanged(MatchTabListFragment list, int pageIndex, boolean ignoreCache);
    }
}
