/*
 * City list that reads the cities of its cityType from CityListCache, passing the fixed second
 * argument 1 on every call, and builds no index views.
 */
package com.ctrip.fun.fragment;

import ctrip.business.viewmodel.FieldCityModelForCityList;
import ctrip.sender.system.LoadSender;
import ctrip.viewcache.city.CityListCache;

import java.util.ArrayList;
import java.util.List;

public class DomesticCityListFragment extends ComCityListFragment {

	@Override
	protected void buildIndexViews() {}

	@Override
	protected ArrayList<FieldCityModelForCityList> queryCitiesByType(int cityType){
			return CityListCache.getInstance().getCachedCityList(cityType, 1);
	}
	
	@Override
	protected void requestRemoteData() {
		// Drops the cached list for this city type, then asks LoadSender for the list with the
		// same argument 1, passing reloadAndRefresh as the callback.
		CityListCache.getInstance().cityListCache.remove(Integer.valueOf(this.cityType));
		LoadSender.getInstance().sendGetFieldCityList(new Runnable() {
			
			@Override
			public void run() {
				reloadAndRefresh();
			}
		}, 1);
	}

	@Override
	protected List<FieldCityModelForCityList> queryCityList() {
		return CityListCache.getInstance().getCityListWithHistory(this.cityType, 1);
	}


	
}
