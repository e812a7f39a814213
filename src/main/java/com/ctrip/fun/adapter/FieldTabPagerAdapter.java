/*
 * Supplies a view pager with one list fragment per sort type, each titled by that sort type's
 * name. createFragment builds a tab's fragment on first request, picking its class from the
 * channel and sort type. It copies the shared base arguments, adds per-tab keys and wires the page
 * loader to the listener. Fragments are cached by position in a sparse array, which
 * instantiateItem and destroyItem keep in step with what the pager holds.
 */
package com.ctrip.fun.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.FieldTabListFragment;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.field.FieldSpecialTimeTabListFragment;
import com.ctrip.fun.fragment.field.FieldUsualTabListFragment;

import java.util.List;

/**
 * 球场列表页的tab adapter；
 * 
 */
public class FieldTabPagerAdapter extends FragmentPagerAdapter {
  private List<GolfSortType>    sortTypes;
  private String                pageTitle;

  // 保存已创建的fragment;
  private SparseArray<FieldTabListFragment> fragmentCache = new SparseArray<FieldTabListFragment>();
  private Bundle                baseArgs; // 基础的fragment argument;
  private TabActionListener     listener;
  private boolean               showDistance;
  private GolfFromChannel fromChannel;
  private int                   departDistrictId;
  private int                   districtId;

  public FieldTabPagerAdapter(FragmentManager fm, GolfFromChannel fromChannel, int currDistrictId, int departDistrictId, List<GolfSortType> sortTypes, Bundle args, boolean showDistance, TabActionListener listener) {
    super(fm);
    this.sortTypes = sortTypes;
    this.baseArgs = args;
    this.listener = listener;
    this.showDistance = showDistance;
    this.fromChannel = fromChannel;
    this.departDistrictId = departDistrictId;
    this.districtId = currDistrictId;
  }

  public FieldTabListFragment createFragment(final int index) {
    GolfSortType sortType = sortTypes.get(index);
    // A cached fragment is returned as is, so its arguments and loader are not rebuilt.
    FieldTabListFragment fragment = fragmentCache.get(index);
    
    if (fragment == null) {
      // Copying keeps per-tab keys out of the base bundle that every tab shares.
      Bundle args = new Bundle(baseArgs);
      
      switch (fromChannel) {
        case GOLF_FIELD:
          fragment = new FieldTabListFragment();
          break;
        case GOLF_FIELD_COMMEND:
          if (sortType == GolfSortType.GOLF_SPECIAL_TIME) {
            fragment = new FieldSpecialTimeTabListFragment();          
          }else if(sortType == GolfSortType.GOLF_USUAL_ORDER){
            fragment = new FieldUsualTabListFragment();
          }
          break;
        default:
          break;
      }
      
      args.putBoolean("KEY_SHOW_DISTANCE", showDistance);
      // The sort type is passed as its ordinal, so the reading side must decode it with the same
      // enum order.
      args.putInt("KEY_SORT_TYPE", sortType.ordinal());
      args.putInt("KEY_DEPART_DISTRICT_ID", departDistrictId);
      args.putInt("KEY_DISTRICT_ID", districtId);
      fragment.setArguments(args);

      final FieldTabListFragment created = fragment;
      // The loader captures the created fragment, so the listener learns which tab asked; the
      // listener must be non-null by the time a page loads.
      fragment.setPageLoader(new PagingCapableListFragment.PageLoader() {

        @Override
        public void loadPage(int page, boolean refresh) {
          listener.onPageLoaded(created, page, refresh);
        }
      });
      fragmentCache.put(index, fragment);
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return sortTypes.size();
  }

  @Override
  public Fragment getItem(int position) {
    return createFragment(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The pager may return a fragment restored by the FragmentManager without calling getItem, so
    // caching here keeps the cache pointing at the fragment actually shown.
    Object item = super.instantiateItem(container, position);
    fragmentCache.put(position, (FieldTabListFragment) item);
    return item;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    // After removal, getCachedFragment returns null for this position until the fragment is
    // instantiated again.
    fragmentCache.remove(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return sortTypes.get(position).getName();
  }

  public interface TabActionListener {
    void onPageLoaded(FieldTabListFragment fragment, int page, boolean refresh);
  }

  public FieldTabListFragment getCachedFragment(int position) {
    return fragmentCache.get(position);
  }
}
