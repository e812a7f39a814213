/*
 * Feeds a ViewPager one MbsAreaListFragment per MbsCardType, in the order and with the titles of
 * the cardTypes list. createFragment builds each fragment, passes its card type as an ordinal
 * argument and caches it by position in a SparseArray. instantiateItem updates that cache and
 * destroyItem clears it. Page requests from a fragment go through its page loader to the
 * OnAreaChangedListener given at construction, together with that fragment.
 */
package com.ctrip.fun.adapter.field;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.MbsCardType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.membership.MbsAreaListFragment;

import java.util.List;

public class MbsAreaPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<MbsAreaListFragment> fragments = new SparseArray<MbsAreaListFragment>();

    private List<MbsCardType> cardTypes;

    private OnAreaChangedListener listener;

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public MbsAreaPagerAdapter(FragmentManager fragmentManager, List<MbsCardType> types,
            OnAreaChangedListener lis) {
        super(fragmentManager);
        cardTypes = types;
        listener = lis;
    }

    public MbsAreaListFragment createFragment(int position) {
        final MbsCardType cardType = cardTypes.get(position);
        // A cached fragment is reused for this position, so its arguments and loader are set only
        // once per instance.
        MbsAreaListFragment fragment = fragments.get(position);
        if (fragment == null) {
            Bundle args = new Bundle();
            fragment = new MbsAreaListFragment();
            // The card type is passed as its ordinal under KEY_CARD_TYPE, which ties this argument
            // to the enum's declaration order.
            args.putInt("KEY_CARD_TYPE", cardType.ordinal());
            fragment.setArguments(args);
            final MbsAreaListFragment areaFragment = fragment;
            fragment.setPageLoader(new PagingCapableListFragment.PageLoader() {

                @Override
                public void loadPage(int pageIndex, boolean ignoreCache) {
                    // The listener is read when a page is requested, not when the loader is made,
                    // and ignoreCache is passed through unchanged.
                    listener.onAreaChanged(areaFragment, pageIndex, ignoreCache);
                }
            });
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return cardTypes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned fragment may be one the FragmentManager already held rather than a new one
        // from getItem, so the cache is updated with it.
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (MbsAreaListFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Drops the cache entry, so getExistingFragment returns null for this page until it is
        // instantiated again.
        fragments.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cardTypes.get(position).getName();
    }

    public MbsAreaListFragment getExistingFragment(int position) {
        return fragments.get(position);
    }

    public static interface OnAreaChangedListener {
        void onAreaChanged(MbsAreaListFragment area, int pageIndex, boolean ignoreCache);
    }
}
