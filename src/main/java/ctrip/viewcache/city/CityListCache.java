/*
 * Builds city lists for a picker from DestinationDbUtils and caches them per location type, along
 * with tables derived in the same pass: header positions by title and, for the domestic list, the
 * cities under each province. Rows with cityId -1 are section headers placed inside the list.
 * loadCityList fills the caches; getCityList and getCachedCityList return a cached list or fall
 * back to loadCityList, while getLetterIndex, getLetterTitles and getCitiesByProvince only read
 * what an earlier load stored.
 */
package ctrip.viewcache.city;

import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.FieldCityModelForCityList;

import java.util.ArrayList;
import java.util.HashMap;

public class CityListCache {

	public static CityListCache instance;
	private CityListCache() {
	}

	/**
	 * Lazily creates one shared instance; the caches live as long as it does.
	 */
	public static CityListCache getInstance() {
		if (instance == null) {
			instance = new CityListCache();
		}

		return instance;
	}

	// 城市列表结果
	public HashMap<Integer, ArrayList<FieldCityModelForCityList>> cityListCache = new HashMap<Integer, ArrayList<FieldCityModelForCityList>>();
	// 海外城市列表结果
	public HashMap<Integer, ArrayList<FieldCityModelForCityList>> overseaCityLists = new HashMap<Integer, ArrayList<FieldCityModelForCityList>>();
	// 按首字母分组显示
	public HashMap<Integer, HashMap<String, Integer>> letterIndexes = new HashMap<Integer, HashMap<String, Integer>>();
	/**
	 * Per location type, header titles in list order, used to turn a section number into a title.
	 */
	public HashMap<Integer, ArrayList<String>> letterTitles = new HashMap<Integer, ArrayList<String>>();
	// 按省份分组显示
	public HashMap<Integer, HashMap<Integer, ArrayList<FieldCityModelForCityList>>> cityByProvince = new HashMap<Integer, HashMap<Integer, ArrayList<FieldCityModelForCityList>>>();
	// 索引字母
	private String[] indexLetters = { "-1", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };

	
	
	
	
	/**
	 * Loads search history the same way for location types 30 and 31; any other type yields an
	 * empty list, and nothing is cached.
	 */
	public ArrayList<FieldCityModelForCityList> getCityListWithHistory(int locationType, int type) {
		String title = "";
		ArrayList<FieldCityModelForCityList> cityList = new ArrayList<FieldCityModelForCityList>();
		switch (locationType) {
		case 30:
			title = "历史选择";
			ArrayList<FieldCityModelForCityList> hotelHotCity = DestinationDbUtils
					.getCitySearchHistory(locationType,type);
			cityList.clear();
			if (hotelHotCity != null) {
				cityList.addAll(hotelHotCity);
			}
			break;
		case 31:
			title = "历史选择";
			ArrayList<FieldCityModelForCityList> hotelCity = DestinationDbUtils
					.getCitySearchHistory(locationType,type);
			cityList.clear();
			if (hotelCity != null) {
				cityList.addAll(hotelCity);
			}
			break;
		}

		// The header row goes first only when there is history, so empty history gives an empty
		// list rather than a lone header.
		if (cityList.size() > 0) {
			FieldCityModelForCityList cityModel = new FieldCityModelForCityList();
			cityModel.cityName = title;
			cityModel.cityId = -1;
			cityList.add(0, cityModel);
		}
		return cityList;
	}

	/**
	 * @desc 加载默认城市列表
	 */
	public ArrayList<FieldCityModelForCityList> loadCityList(int locationType,
			int type) {
		ArrayList<FieldCityModelForCityList> cityList = new ArrayList<FieldCityModelForCityList>();
		ArrayList<FieldCityModelForCityList> provinceCityList = new ArrayList<FieldCityModelForCityList>(); // 按省份选择
		ArrayList<String> mLetterTitle = new ArrayList<String>();
		HashMap<String, Integer> letterIndex = new HashMap<String, Integer>();
		// Only 30 with type 1 or 0, and 31, produce entries; other combinations return an empty
		// list and store nothing.
		switch (locationType) {
		case 30:
			if (1 == type) {
				ArrayList<FieldCityModelForCityList> arlFlight = DestinationDbUtils
						.getCityListByArea(type);
				cityList.clear();

				if (arlFlight.size() >= 0) {
					ArrayList<FieldCityModelForCityList> hotCityList = new ArrayList<FieldCityModelForCityList>();
					for (FieldCityModelForCityList model : arlFlight) {
						if (1 == model.isHotCity) {
							FieldCityModelForCityList hotModel = new FieldCityModelForCityList(
									model);
							// The flag is set on a new object built from the row, so the row in
							// arlFlight is not flagged by this step.
							hotModel.isHotCityPosition = true;
							hotCityList.add(hotModel);
						}
					}
					if (hotCityList.size() > 0) {
						FieldCityModelForCityList itemHot = new FieldCityModelForCityList();
						itemHot.cityId = -1;
						itemHot.cityName = "热门城市";
						cityList.add(itemHot);
					}
					cityList.addAll(hotCityList);
					provinceCityList.clear();
					
					//获取省份信息
					for(int i = 0;i<arlFlight.size();i++){
						FieldCityModelForCityList model = arlFlight.get(i);
						// A row whose cityId equals its provinceId is treated as a province.
						if(model.cityId==model.provinceId){
							provinceCityList.add(model);
						}
					}
					if(provinceCityList.size()>0){
						FieldCityModelForCityList itemProvice = new FieldCityModelForCityList();
						itemProvice.cityId = -1;
						itemProvice.cityName = "按省份选择城市";
						cityList.add(itemProvice);
					}
					
					// The cached list runs hot header, hot cities, province header, provinces; for
					// example 2 hot and 3 province rows give 7 entries.
					cityList.addAll(provinceCityList);					
					cityListCache.put(locationType, cityList);
					
					//按省份将所有城市分组显示
					HashMap<Integer, ArrayList<FieldCityModelForCityList>> cityByProvinceList = new HashMap<Integer, ArrayList<FieldCityModelForCityList>>(); 
					for(int i = 0;i<provinceCityList.size();i++){						
						FieldCityModelForCityList provinceModel = provinceCityList.get(i);
						ArrayList<FieldCityModelForCityList> tmpCityList = new ArrayList<FieldCityModelForCityList>();
						
						tmpCityList.clear();
						tmpCityList.add(provinceModel);
						for(int j = 0;j<arlFlight.size();j++){
							 FieldCityModelForCityList cityModel = arlFlight.get(j);
							 // A group starts with the province row, then takes rows flagged
							 // isCity in that province, skipping the province row so it is not
							 // listed twice.
							 if((1==cityModel.isCity)&& (cityModel.provinceId== provinceModel.cityId) && (cityModel.cityId!=provinceModel.cityId)){
								 tmpCityList.add(cityModel);
								 LogUtil.d("updateCityList,parentId---->"+cityModel.parentId);
							 }
						}
						LogUtil.d("updateCityList,provinceModel.cityId---->"+provinceModel.cityId);
						// put replaces, so if two province rows share a cityId only the later
						// group is kept.
						cityByProvinceList.put(provinceModel.cityId, tmpCityList);					
					}				
					cityByProvince.put(locationType, cityByProvinceList);
				}

			} else if (0 == type) {// 海外城市
				ArrayList<FieldCityModelForCityList> arlFlight = DestinationDbUtils
						.getCityListWithHeaders();
				cityList.clear();
				cityList.addAll(arlFlight);
				if (cityList.size() >= 0) {
					overseaCityLists.put(locationType, cityList);
					for (int i = 0; i < cityList.size(); i++) {
						FieldCityModelForCityList model = cityList.get(i);
						if (model == null) {
							continue;
						}
						// Any header whose name contains 热门 is filed under that single title; for
						// example headers at 0 (热门城市) and 5 (A) give index {热门=0, A=5} and titles
						// [热门, A]. A repeated title keeps its last position but is listed twice.
						if (model.cityId == -1) {
							if (model.cityName.contains("热门")) {
								letterIndex.put("热门", i);
								mLetterTitle.add("热门");
							} else {
								letterIndex.put(model.cityName, i);
								mLetterTitle.add(model.cityName);
							}
						}
					}
					// Stored only when a header was found, so otherwise an index from an earlier
					// load for this type stays.
					if (!letterIndex.isEmpty()) {
						letterIndexes.put(locationType, letterIndex);
						letterTitles.put(locationType, mLetterTitle);
					}
					for (int i = 0; i < cityList.size(); i++) {
						LogUtil.d("updateOverseaCityList:"
								+ cityList.get(i).cityName);
					}
				}
			}
			break;
		case 31:
			// For 31 the type argument is ignored; the list goes into cityListCache and gets the
			// same header indexing.
			ArrayList<FieldCityModelForCityList> histogramCity = DestinationDbUtils
					.getPackCityList();
			cityList.clear();
			cityList.addAll(histogramCity);
			for (int i = 0; i < cityList.size(); i++) {
				LogUtil.d("updateCityList1:" + cityList.get(i).cityName);
			}
			if (cityList.size() >= 0) {
				cityListCache.put(locationType, cityList);
				for (int i = 0; i < cityList.size(); i++) {
					FieldCityModelForCityList model = cityList.get(i);
					if (model == null) {
						continue;
					}
					if (model.cityId == -1) {
						if (model.cityName.contains("热门")) {
							letterIndex.put("热门", i);
							mLetterTitle.add("热门");
						} else {
							letterIndex.put(model.cityName, i);
							mLetterTitle.add(model.cityName);
						}
					}
				}
				if (!letterIndex.isEmpty()) {
					letterIndexes.put(locationType, letterIndex);
					letterTitles.put(locationType, mLetterTitle);
				}
			}
			break;
		}

		return cityList;
	}

	/**
	 * @desc 获取城市列表，无缓存时加载
	 */
	public ArrayList<FieldCityModelForCityList> getCityList(int locationType) {
		// Only the domestic cache is checked, and a miss loads with type 1.
		if (cityListCache.containsKey(locationType)
				&& cityListCache.get(locationType) != null) {
			return cityListCache.get(locationType);
		} else {
			return loadCityList(locationType, 1);
		}
	}

	/**
	 * @desc 获取缓存的城市列表，无缓存时加载
	 * @param type
	 *            0=海外城市列表, 1=城市列表
	 */
	public ArrayList<FieldCityModelForCityList> getCachedCityList(
			int locationType, int type) {
		// A type other than 0 or 1 has no cache, so every such call goes to loadCityList.
		HashMap<Integer, ArrayList<FieldCityModelForCityList>> cache = null;
		if (1 == type) {
			cache = cityListCache;
		} else if (0 == type) {
			cache = overseaCityLists;
		}
		if (cache != null && cache.containsKey(locationType)
				&& cache.get(locationType) != null) {
			return cache.get(locationType);
		} else {
			return loadCityList(locationType, type);
		}
	}

	/**
	 * Maps a section number to its header's list position via the title at that number; returns -1
	 * when the type has no index or the number is past the last title. With titles [热门, A] and
	 * index {热门=0, A=5}, 1 gives 5 and 2 gives -1.
	 */
	public int getLetterIndex(int locationType, int index) {
		int position = -1;
		if (letterIndexes.containsKey(locationType)
				&& (letterIndexes.get(locationType) != null)) {
			if (index < letterTitles.get(locationType).size()) {
				String title = letterTitles.get(locationType).get(index);
				position = letterIndexes.get(locationType).get(title);
			}
		}
		return position;
	}

	/**
	 * Returns a new empty list rather than null when nothing was indexed.
	 */
	public ArrayList<String> getLetterTitles(int locationType) {
		if (letterTitles.containsKey(locationType)
				&& (letterTitles.get(locationType) != null)) {
			return letterTitles.get(locationType);
		} else {
			return new ArrayList<String>();
		}
	}

	/**
	 * Returns null when the type has no grouping or the province id is absent; groups exist only
	 * after a type 1 load for 30.
	 */
	public ArrayList<FieldCityModelForCityList> getCitiesByProvince(int locationType,int provinceId){
		if (cityByProvince.containsKey(locationType)
				&& (cityByProvince.get(locationType) != null)) {			
			
			HashMap<Integer, ArrayList<FieldCityModelForCityList>> cityByProvinceList=cityByProvince.get(locationType);
			if(cityByProvinceList.containsKey(provinceId)){
				return cityByProvinceList.get(provinceId);
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

}
