/*
 * Pages voucher lists, one PersonVouchersListFragment per sort type, each titled by its sort
 * type's name. getFragment creates a page's fragment on demand, passing the type's ordinal as an
 * argument and a page loader that forwards load requests to the PageListener. The fragments cache
 * is kept in step with the pager by instantiateItem and destroyItem.
 */
package com.ctrip.fun.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.personal.PersonVouchersListFragment;

import java.util.List;

public class VoucherPagerAdapter extends FragmentPagerAdapter
{
    /**
     * The order of this list sets the page order, the page titles and the page count.
     */
    private List<GolfSortType> sortTypes;
    /**
     * Fragments are cached by page index. destroyItem drops an entry and instantiateItem puts the
     * re-attached fragment back.
     */
    private SparseArray<PersonVouchersListFragment> fragments = new SparseArray<PersonVouchersListFragment>();
    private PageListener listener;

    // Supplies the fragment shown on the given page
    @Override
    public Fragment getItem(int position)
    {
        return getFragment(position);
    }

    public VoucherPagerAdapter(FragmentManager fm, List<GolfSortType> sortTypes,PageListener listener)
    {
        super(fm);
        this.sortTypes = sortTypes;
        this.listener = listener;
    }
    
    public PersonVouchersListFragment getFragment(int position)
    {
        GolfSortType sortType = sortTypes.get(position);
        PersonVouchersListFragment fragment = fragments.get(position);
        if (fragment == null)
        {
            Bundle bundle = new Bundle();
            // Use and unused voucher types build the same fragment class; they differ only by the
            // ordinal argument.
            if (GolfSortType.PERSON_USE_VOUCHERS == sortType)
            {
                fragment = new PersonVouchersListFragment();
            }else if(GolfSortType.PERSON_NOUSE_VOUCHERS == sortType)
            {
                fragment = new PersonVouchersListFragment();
            }
            // The type travels as the enum ordinal, so reordering GolfSortType changes the value
            // each page receives.
            bundle.putInt("KEY_VOUCHER_TYPE", sortType.ordinal());
            fragment.setArguments(bundle);
            final PersonVouchersListFragment created = fragment;
            fragment.setPageLoader(new PagingCapableListFragment.PageLoader()
            {
                @Override
                public void loadPage(int pageIndex, boolean forceLoad)
                {
                    // Each load request passes along the fragment itself, so the listener knows
                    // which page to fill.
                    listener.onPageLoaded(created, pageIndex, forceLoad);
                }
            });
            fragments.put(position, fragment);
        }
        return fragment;
    }
    
    @Override
    public int getCount()
    {
        return sortTypes.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // When FragmentPagerAdapter finds an existing fragment for this page, it returns that
        // fragment without calling getItem. Storing it here keeps the cache pointing at the
        // attached instance.
        Object item = super.instantiateItem(container, position);
        fragments.put(position, (PersonVouchersListFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
        // After this, getCachedFragment returns null for the released page until the pager
        // instantiates it again.
        fragments.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        GolfSortType sortType = sortTypes.get(position);
        return sortType.getName();
    }
    
    /**
     * Unlike getFragment, this never creates a fragment. It returns null for pages that are not
     * currently cached.
     */
    public PersonVouchersListFragment getCachedFragment(int position)
    {
        return fragments.get(position);
    }
    
    public interface PageListener
    {
        void onPageLoaded(PersonVouchersListFragment fragment, int position, boolean forceLoad);
    }
}
