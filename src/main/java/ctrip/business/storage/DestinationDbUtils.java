/*
 * Reads city and keyword data through DbManage named queries. City lookups go to the ctripBusiness
 * database, and toCityModel turns each row into a FieldCityModelForCityList. Search history reads
 * and writes go to the ctripUserInfo database. Most reads pass through SafeDbQuery, which logs any
 * exception and returns an empty list, so callers see "no rows" instead of an error. List builders
 * can pass their results through addLetterHeaders, which relies on the query having already
 * ordered the cities by first letter.
 */
package ctrip.business.storage;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage.DBType;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.AutoCompleteKeywordModel;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.viewmodel.FieldCityModelForCityList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DestinationDbUtils {
	
	public static final String TAG = "DestinationDBUtils";
			
	//将城市按字母首字符分类,每组前插入字母标题项
	private static ArrayList<FieldCityModelForCityList> addLetterHeaders(ArrayList<FieldCityModelForCityList> source){
		// A header row is inserted each time firstLetter differs from the previous city's,
		// compared ignoring case, so the source must already be sorted by letter. Firstletters b,
		// B, s give header "B", city, city, header "S", city. Headers carry cityId -1 so list code
		// can tell them apart from real cities.
		ArrayList<FieldCityModelForCityList> cities = new ArrayList<FieldCityModelForCityList>();
		String prevLetter = "";
		for (FieldCityModelForCityList city : source){
			String currentLetter = city.firstLetter;
			if (!prevLetter.equalsIgnoreCase(currentLetter)) {
				FieldCityModelForCityList header = new FieldCityModelForCityList();
				header.cityName = currentLetter.toUpperCase();
				header.cityId = -1;
				cities.add(header);
				prevLetter = currentLetter;
			}
			cities.add(city);
		}
		return cities;
	}
	
	/**
	 * 按搜索关键字返回在基础表中的所有相关信息
	 */
	public static ArrayList<FieldCityModel> searchCitiesByWord(String str){
		// Single quotes are doubled because str is pasted directly inside the quoted LIKE patterns
		// below. O'Hare becomes O''Hare.
		str = SafeDbQuery.escapeQuote(str);
		Map<String,Object> masterParams = new HashMap<String,Object>();
		// The clause matches several cases: a cityName prefix, or str after at least one leading
		// character; a jianPin prefix or suffix; a cityNamePY prefix, or str right after a '|'
		// separator; or a cityEName prefix. The whole clause, ORDER BY included, goes in as the
		// whereQuery parameter.
		masterParams.put("whereQuery", " where cityName LIKE '"+str+"%'  OR cityName LIKE '_%"+str+"%'  OR jianPin LIKE '"+str+"%'"
				+ "OR jianPin LIKE '%"+str+"'  OR cityNamePY LIKE '"+str+"%'  OR cityNamePY LIKE '%|"+str+"%'  OR cityEName LIKE '"+str+"%' ORDER BY hotFlag,firstLetterEN , cityEName ");
		// Any failure yields an empty list, never null.
		return SafeDbQuery.queryList(DBType.ctripBusiness, "getFieldCityCitiesByWord", FieldCityModel.class, masterParams);
	}
	
	public static FieldCityModel getCityByDestId(int id) {
		FieldCityModel city = null;
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("cityId", id);
		// Only the first matching row is used.
		ArrayList<HashMap> results = SafeDbQuery.queryList(DbManage.DBType.ctripBusiness, "getFieldCityByDestID", HashMap.class, params);
		// A null return covers both "no such id" and a failed query, because SafeDbQuery returns
		// an empty list on error.
		if(results == null || results.size() == 0) {
			return null;
		}
		city = toCityModel(results.get(0));
		return city;
	}
	
	public static FieldCityModelForCityList getCityByName(String name){
		FieldCityModelForCityList city = null;
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("cityName", name);
		// escapeParams builds a new map of quote-doubled strings, so the name is escaped before
		// the named query uses it.
		params = SafeDbQuery.escapeParams(params);
		ArrayList<HashMap> results = SafeDbQuery.queryList(DBType.ctripBusiness, "getFieldCityByName", HashMap.class, params);
		if (results == null || results.size() == 0) return null;
		city = toCityModel(results.get(0));
		return city;
	}
	
	/**
	 * 保存城市到历史搜索记录，若已经存在则更新
	 */
	public static void saveCitySearchHistory(FieldCityModel fieldCity, int businessType){
		Map<String,Object> searchMap = new HashMap<String,Object>();
		try {
			// A null fieldCity throws here, is caught below, and nothing is saved.
			searchMap.put("cityId", fieldCity.cityId);
			searchMap.put("cityName", fieldCity.cityName);
			searchMap.put("date", DateUtil.getCurrentTime());
			searchMap.put("lng", fieldCity.lng);
			searchMap.put("lat", fieldCity.lat);
			searchMap.put("pinyin", fieldCity.pinyin);
			searchMap.put("parentId", fieldCity.parentId);
			searchMap.put("provinceId", fieldCity.provinceId);
			searchMap.put("num", fieldCity.num);
			searchMap.put("courseNum", fieldCity.courseNum);
			searchMap.put("isCity", fieldCity.isCity);
			searchMap.put("isHotCity", fieldCity.isHotCity);
			searchMap.put("business_type", businessType);
			searchMap.put("inChina", fieldCity.inChina);
			///保存之前判断该条记录是否已经存在，如果已经存在更新该条记录的时间，否则插入一条新的记录
			int ifCitySearchHistoryAlreadyExistResult = DbManage.getManager(DBType.ctripUserInfo).count("ifCitySearchHistoryAlreadyExist", searchMap);
			if(ifCitySearchHistoryAlreadyExistResult > 0){
				//说明已经存在
				DbManage.getManager(DBType.ctripUserInfo).execSql("updateCitySearchHistoryTime", searchMap);
			}else{
				//不存在
				DbManage.getManager(DBType.ctripUserInfo).execSql("insertSearchHistoryOfCity", searchMap);
			}
		} catch (Exception e) {
			// Failures are only logged, and the caller gets no signal.
			LogUtil.d("Exception", e);
		}
	}
	
	/**
	 * 获取历史搜索城市列表,取3条
	 */
	public static ArrayList<FieldCityModelForCityList> getCitySearchHistory(int businessType, int inChina){
		ArrayList<FieldCityModelForCityList> citySearchHistory = new ArrayList<FieldCityModelForCityList>();
		try {
			Map<String,Object> params = new HashMap<String,Object>();
			// num limits the history read to three rows.
			params.put("num", 3);
			params.put("business_type", businessType);
			params.put("inChina", inChina);
			ArrayList<HashMap> source = DbManage.getManager(DBType.ctripUserInfo).queryBySql("getFieldCitySearchHistory", HashMap.class, params);
			// This runs after the read with the same num, business_type and inChina values, so the
			// returned rows reflect the table as it was before this statement.
			DbManage.getManager(DBType.ctripUserInfo).execSql("clearNumLimitCitySearchHistory", params);
			for (HashMap source1 : source) {
				if (source1 != null) {
					FieldCityModelForCityList city = toCityModel(source1);
					// Marks each entry as a history row for the list display.
					city.isHistoryCityPosition = true;
					citySearchHistory.add(city);
				}
			}
			
		} catch (SqliteException e) {
			// Only SqliteException is caught here. Entries added before the failure are still
			// returned, and other exception types reach the caller.
			LogUtil.d("exception:" + e);
		}
		
		return citySearchHistory;
	}
	
	//清空历史搜索记录
	public static void clearCitySearchHistory(int businessType, int inChina){
		try{
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("business_type", businessType);
			map.put("inChina", inChina);
			// Deletes history only for this business type and area, leaving other combinations
			// intact.
			DbManage.getManager(DBType.ctripUserInfo).execSql("cleanFieldCitySearchHistory", map);
		}catch (Exception e) {
			LogUtil.d("Exception", e);
		}
	}
	
	/**
	 * Wrappers that turn database exceptions into a logged error and a neutral result: an empty
	 * list or false.
	 */
	public static class SafeDbQuery {
		public static final <T> ArrayList<T> queryList(DBType type, String queryName, Class<T> entityClass, Map<String, Object> param) {
			try {
				// Whatever queryBySql returns is passed through unchanged. Only on an exception
				// does the empty list below apply.
				return DbManage.getManager(type).queryBySql(queryName, entityClass, param);
			} catch (Exception e) {
				Log.e(TAG, "catched exception", e);
			}
			
			return new ArrayList<T>();
		}
		
		public static final boolean execute(DBType type, String queryName, Map<String, Object> params){
			boolean result = false;
			try {
				// false means either an exception or execSql itself reporting false.
				result = DbManage.getManager(type).execSql(queryName, params);
			} catch (Exception e) {
				Log.e(TAG, "catched exception", e);
			}
			
			return result;
		}
		
		public static Map<String, Object> escapeParams(Map<String, Object> params) {
			
			// The caller's map is left untouched, and a fresh map is returned.
			Map<String, Object> newParams = new HashMap<String, Object>();
			
			for (String key : params.keySet()) {
				
				Object value = params.get(key);
				// Null values are dropped, and every other value is turned into a String. Integer
				// 5 becomes "5", so queries fed from this map always receive text.
				if (value != null) {
					newParams.put(key, escapeQuote(value.toString()));
				}
				
			}
			
			return newParams;
			
		}

		private static String escapeQuote(String orig) {
			// Doubling a quote is the SQL way to write a literal quote inside a quoted string.
			orig = orig.replace("'", "''");
			return orig;
		}
	}
	
	@SuppressLint("DefaultLocale")
	private static FieldCityModelForCityList toCityModel(HashMap source) {
		//需要的字段有cityId、cityName、pinyin、parentId、provinceId、num、courseNum、isCity、isHotCity、lng、lat、inChina
		int cityId = ValueUtil.toSafeInt(source.get("cityId"));
		String name = ValueUtil.toSafeString(source.get("cityName"));
		String pinyin = ValueUtil.toSafeString(source.get("pinyin"));
		int parentId = ValueUtil.toSafeInt(source.get("parentId"));
		int provinceId = ValueUtil.toSafeInt(source.get("provinceId"));
		int num = ValueUtil.toSafeInt(source.get("num"));
		int courseNum = ValueUtil.toSafeInt(source.get("courseNum"));
		int isCity = ValueUtil.toSafeInt(source.get("isCity"));
		int isHotCity = ValueUtil.toSafeInt(source.get("isHotCity"));
		String lng = ValueUtil.toSafeString(source.get("lng"));
		String lat = ValueUtil.toSafeString(source.get("lat"));
		int inChina = ValueUtil.toSafeInt(source.get("inChina"));
		FieldCityModelForCityList result = new FieldCityModelForCityList();
		result.cityId = cityId;
		result.cityName = name;
		result.pinyin = pinyin;
		result.parentId = parentId;
		result.provinceId = provinceId;
		result.num = num;
		result.courseNum = courseNum;
		result.isCity = isCity;
		result.isHotCity = isHotCity;
		result.lat = StringUtil.toDouble(lat);
		result.lng = StringUtil.toDouble(lng);
		result.inChina = inChina;
		
		// The letter keeps its stored case, and addLetterHeaders compares letters ignoring case.
		if (!TextUtils.isEmpty(pinyin))
			result.firstLetter = String.valueOf(pinyin.charAt(0));
		return result;
	}
	
	private static ArrayList<FieldCityModelForCityList> loadCityList(String queryName) {
		// Passes no parameters, for named queries that take none.
		return queryCityList(queryName, null);
	}
	
	private static ArrayList<FieldCityModelForCityList> queryCityList(String queryName, Map<String, Object> params) {
		ArrayList<HashMap> source = SafeDbQuery.queryList(DBType.ctripBusiness, queryName, HashMap.class, params);
		ArrayList<FieldCityModelForCityList> cities = new ArrayList<FieldCityModelForCityList>();
		for (HashMap city : source) {
			// Null rows are skipped, so the result never holds null entries.
			if (city == null) continue;
			FieldCityModelForCityList cityModel = new FieldCityModelForCityList();
			cityModel = toCityModel(city);
			
			cities.add(cityModel);
		}
		
		return cities;
	}
	
	/**
	 * 获取所有城市
	 */
	public static ArrayList<FieldCityModelForCityList> getCityList() {
		return loadCityList("getFieldCityList");
	}
	
	/**
	 * 按区域获取城市
	 */
	public static ArrayList<FieldCityModelForCityList> getCityListByArea(int area) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The area value is sent as the inChina parameter.
		params.put("inChina", area);
		return queryCityList("getFieldCityListByArea", params);
	}

	public static ArrayList<FieldCityModelForCityList> getCityListWithHeaders(){
		// Area 0 is passed as inChina, and each letter group gets a header.
		ArrayList<FieldCityModelForCityList> citiesFromDb = getCityListByArea(0);
		return addLetterHeaders(citiesFromDb) ;
	}
	
	public static ArrayList<FieldCityModelForCityList> getPackCityList() {
		// Letter headers are only correct if getPackCityList returns its rows ordered by first
		// letter.
		ArrayList<FieldCityModelForCityList> packCityList = loadCityList("getPackCityList");

		return addLetterHeaders(packCityList);
	}
	
	/**
	 * 获取关键字搜索历史记录
	 */
	public static ArrayList<AutoCompleteKeywordModel> getSearchHistory(int businessType){
		ArrayList<AutoCompleteKeywordModel> searchHistory = new ArrayList<AutoCompleteKeywordModel>();
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("business_type", businessType);
		// Five rows at most. After escapeParams, both 5 and businessType reach the query as
		// strings.
		params.put("num", 5);
		params = SafeDbQuery.escapeParams(params);
		
		ArrayList<HashMap> source = SafeDbQuery.queryList(DBType.ctripUserInfo, "getSearchQueryHistoryData", HashMap.class, params);
		
		// Returns an empty list rather than null when there is no history or the query failed.
		if(source==null || source.size()==0) return searchHistory;
		
		AutoCompleteKeywordModel keyword;
		
		for(HashMap map : source){
			if(map == null)
				continue;
			keyword = new AutoCompleteKeywordModel();
			// Absent columns become 0 or "" rather than failing the row.
			keyword.dataId = ValueUtil.toSafeInt(map.get("dataId"));
			keyword.dataName = ValueUtil.toSafeString(map.get("dataName"));
			keyword.dataExtendId = ValueUtil.toSafeInt(map.get("dataExtendId"));
			keyword.dataExtendName = ValueUtil.toSafeString(map.get("dataExtendName"));
			searchHistory.add(keyword);
		}
		
		return searchHistory;
	}
	
	/**
	 * 保存关键字到搜索历史记录，若已经存在则更新
	 */
	public static void saveSearchHistory(int businessType, AutoCompleteKeywordModel keyword){
		Map<String,Object> params = new HashMap<String,Object>();
		try {
			params.put("dataId", keyword.dataId);
			params.put("dataName", keyword.dataName);
			params.put("dataExtendId", keyword.dataExtendId);
			params.put("dataExtendName", keyword.dataExtendName);
			params.put("business_type", businessType);
			params.put("date", DateUtil.getCurrentTime());
			// Escaping here turns the ids and date into quote-doubled strings before both the
			// existence check and the write.
			params = SafeDbQuery.escapeParams(params);         			
			// Same upsert pattern as the city history: a count, then an update of the time or an
			// insert.
			int ifQueryAlreadyExistResult = DbManage.getManager(DBType.ctripUserInfo).count("ifSearchHistoryDataAlreadyExist", params);
			
			if(ifQueryAlreadyExistResult>0){
				//说明已经存在
				DbManage.getManager(DBType.ctripUserInfo).execSql("updateSearchQueryHistoryTime", params);
			}else{
				//不存在
				DbManage.getManager(DBType.ctripUserInfo).execSql("insertSearchHistoryData", params);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}

	}
	
	//清空历史记录
	public static void clearSearchHistory(int businessType){
		try{
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("business_type", businessType);
			// Removes all keyword history for this business type only.
			DbManage.getManager(DBType.ctripUserInfo).execSql("cleanSearchHistory", map);
		}catch (Exception e) {
			LogUtil.d("Exception", e);
		}
	}
	
}
