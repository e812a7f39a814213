/*
 * City list screen that fills the inherited list from CityListCache, passing 0 as the second
 * argument to both lookups, and builds a letter index from the cache's titles and positions. A
 * refresh drops the cached list for the current cityType, then asks LoadSender to fetch again and
 * calls reloadAndRefresh when done.
 */
package com.ctrip.fun.fragment;

import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.FieldCityModelForCityList;
import ctrip.sender.system.LoadSender;
import ctrip.viewcache.city.CityListCache;

import java.util.ArrayList;
import java.util.List;

public class OverseaCityListFragment extends ComCityListFragment {
    @Override
    protected void initIndexView() {

        indexLayout.setOnTouchListener(indexTouchListener);
    }

    @Override
    protected void addNearbyItem() {
    }

    @Override
    protected List<FieldCityModelForCityList> queryCityList() {
        List<FieldCityModelForCityList> cities = CityListCache.getInstance().getCityListWithHistory(cityType, 0);

        return cities;
    }

    @Override
    protected ArrayList<FieldCityModelForCityList> queryCitiesByType(int type) {
        return CityListCache.getInstance().getCachedCityList(type, 0);
    }

    @Override
    protected void buildIndexData(int type) {
        ArrayList<String> titles = CityListCache.getInstance().getLetterTitles(type);
        for (int i = 0; i < titles.size(); i++) {
            // Each index position is the cached letter index shifted by headerOffset; with offset
            // 2, letter index 0 maps to list row 2.
            indexPositions.add(headerOffset + CityListCache.getInstance().getLetterIndex(type, i));
        }
        indexData.addAll(titles);
        LogUtil.d("mIndexData.size():" + indexData.size());
    }

    @Override
    protected void requestRemoteData() {
        // Removing first makes the reload fetch fresh data instead of reusing the cached list.
        CityListCache.getInstance().overseaCityLists.remove(Integer.valueOf(cityType));
        LoadSender.getInstance().sendGetFieldCityList(new Runnable() {
            @Override
            public void run() {
                reloadAndRefresh();
            }
        }, 0);
    }
}
