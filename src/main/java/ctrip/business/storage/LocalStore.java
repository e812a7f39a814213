/*
 * Caches app data in local SQLite databases through static methods that run named DbManage
 * statements against two databases, ctripBusiness and ctripUserInfo. The data covers ad pictures,
 * field cities, pack cities, backup server IPs, user info, app and home config, and notifications.
 * Each save method passes a TransactionCallback to runInTransaction, and that callback clears the
 * target table and then inserts the new rows, so a save replaces what was cached before. Each load
 * method queries rows as HashMaps, copies their columns into model objects with ValueUtil
 * conversions, and returns null when no row exists or the query throws SqliteException. User info
 * is stored in two forms: key/value rows mapped through BeanMapUtil, and a single detail row; the
 * update methods change single keys of the key/value form on background threads. Database errors
 * are printed or logged, not passed to callers.
 */
package ctrip.business.storage;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.field.model.PackCityModel;
import ctrip.business.orm.BeanMapUtil;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbModelUtil;
import ctrip.business.orm.DbSession.TransactionCallback;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.AppConfigResponse;
import ctrip.business.other.model.AdvModel;
import ctrip.business.other.model.AppHomeConfigModel;
import ctrip.business.other.model.InsidePublicSmsH5Model;
import ctrip.business.other.model.InsidePublicSmsModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and gets a DbManage manager on each call, so there is no shared state to set up
 * and no required call order, apart from saving before loading.
 */
public class LocalStore {

	/**
	 * 读取已缓存的广告页
	 */
    public static ArrayList<AdvModel> loadAdPics(){
    	// Stays null unless the query returns at least one row, so callers get null rather than an
    	// empty list when nothing is cached.
    	ArrayList<AdvModel> cacheAdvModelList = null;
    	try {
    		HashMap<String, Object> params = new HashMap<String,Object>();
    		ArrayList<HashMap> result = null;
    		// Each row comes back as a HashMap keyed by column name; the params map is empty, so
    		// no arguments are passed to the statement.
    		result = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("getAdPicModel", HashMap.class, params);
    		LogUtil.d("getAdPicModel-->" + result.size());
    		if(result!=null && result.size()>0){
    			cacheAdvModelList = new ArrayList<AdvModel>();
    			for(int i=0; i<result.size(); i++){
    				AdvModel advItem = new AdvModel();
    				HashMap<String, Object> hr = result.get(i);
    				// The column names read here must match the keys that saveAdPics puts into
    				// each insert.
    				advItem.productType = ValueUtil.toSafeInt(hr.get("productType"));
    				advItem.linkProductNo = ValueUtil.toSafeString(hr.get("linkProductNo"));
    				advItem.courseId = ValueUtil.toSafeInt(hr.get("courseId"));
    				advItem.departCityID = ValueUtil.toSafeInt(hr.get("departCityID"));
    				advItem.saleCityID = ValueUtil.toSafeInt(hr.get("saleCityID"));
    				advItem.androidPicUrl = ValueUtil.toSafeString(hr.get("androidPicUrl"));
    				advItem.webPicUrl = ValueUtil.toSafeString(hr.get("webPicUrl"));
    				cacheAdvModelList.add(advItem);
    			}
    		}
		} catch (SqliteException e) {
			// Only SqliteException is caught; if the query fails, the list is still null and null
			// is returned.
			e.printStackTrace();
		}
		return cacheAdvModelList;
    }
    
    /**
     * Replaces the whole set of cached ad pictures; a null or empty list leaves the table cleared.
     */
    public static void saveAdPics(final ArrayList<AdvModel> advModels){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				// The clear runs in the same callback, before the inserts, so once the callback
				// finishes the table holds only the ads from this call.
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearGolfAdPicTable",null);
    			if(advModels!=null&&advModels.size()>0){
    				final int SIZE = advModels.size();
    				for(int i=0; i<SIZE; i++){
    					AdvModel adv = advModels.get(i);
    					// toMapAuto builds a base map from the model; the puts below overwrite any
    					// keys with the same names, so each parameter of the insert statement is
    					// set explicitly.
    					Map<String, Object> param = DbModelUtil.toMapAuto(adv);
    					
    					param.put("productType", adv.productType);
    					param.put("linkProductNo", adv.linkProductNo);
    					param.put("courseId", adv.courseId);
    					param.put("departCityID", adv.departCityID);
    					param.put("saleCityID", adv.saleCityID);
    					param.put("androidPicUrl", adv.androidPicUrl);
    					param.put("webPicUrl", adv.webPicUrl);
    					LogUtil.d("updateAdPic------------------->"+adv.webPicUrl);
    					DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertGolfAdPic",param);
    				} 
    			}
			} 
		};
		try {
			// runInTransaction calls the callback with the database handle; any failure is printed
			// and swallowed, so callers cannot tell whether the save worked.
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 保存指定国内/国外的球场城市,用于本地缓存城市
     * @param cityList
     * @param isChina inChina标记
     */
    public static void saveFieldCities(final List<FieldCityModel> cityList,final int isChina){
    	// The clear statement is given the same inChina value that every inserted row below
    	// carries.
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				Map<String, Object> params=new HashMap<String, Object>();
				params.put("inChina", isChina);
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearAllFieldCity", params);
				if(cityList!=null&&cityList.size()>0){
					final int SIZE = cityList.size();
					for(int i=0; i<SIZE; i++){
						FieldCityModel fieldCity = cityList.get(i);
						Map<String, Object> param = DbModelUtil.toMapAuto(fieldCity);
						param.put("cityId", fieldCity.cityId);
						param.put("cityName", fieldCity.cityName);
						// Spaces are removed from pinyin, so "bei jing" becomes "beijing"; pinyin
						// must be non-null, or replaceAll throws inside the callback.
						param.put("pinyin", fieldCity.pinyin.replaceAll(" ", ""));
						param.put("parentId", fieldCity.parentId);
						param.put("provinceId", fieldCity.provinceId);
						param.put("num", fieldCity.num);
						param.put("courseNum", fieldCity.courseNum);
						param.put("isCity", fieldCity.isCity);
						param.put("isHotCity", fieldCity.isHotCity);
						// Coordinates are stored as their String.valueOf text, so 116.4 is written
						// as "116.4".
						param.put("lng", String.valueOf(fieldCity.lng));
						param.put("lat", String.valueOf(fieldCity.lat));
						// inChina comes from the method argument, not from the model, so all rows
						// from one call share the same value.
						param.put("inChina", isChina);
						DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertFieldCity", param);
					} 
				}
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 保存PackCity城市列表
     * @param packCities
     */
    public static void savePackCities(final List<PackCityModel> packCities){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearAllPackCity", null);
				if(packCities!=null&&packCities.size()>0){
					final int SIZE = packCities.size();
					for(int i=0; i<SIZE; i++){
						PackCityModel packCity = packCities.get(i);
						Map<String, Object> param = DbModelUtil.toMapAuto(packCity);
						
						// The column key is cityId while the model field is cityID; this line does
						// the renaming.
						param.put("cityId", packCity.cityID);
						param.put("cityName", packCity.cityName);
						param.put("pinyin", packCity.pinYin);
						
						DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertPackCity", param);
					} 
				}
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 读取已缓存的backup ip列表
     */
    public static ArrayList<String> loadBackupIps(){
    	ArrayList<String> cacheIpList = null;
    	try {
    		HashMap<String, Object> params = new HashMap<String,Object>();
    		ArrayList<HashMap> result = null;
    		result = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("getAllBackupIp", HashMap.class, params);
    		LogUtil.d("getIpBackup-->" + result.size());
    		if(result!=null && result.size()>0){
    			cacheIpList = new ArrayList<String>();
    			for(int i=0; i<result.size(); i++){
    				HashMap<String, Object> hr = result.get(i);
    				// Each row contributes only its serverIp column, converted to a String.
    				cacheIpList.add(ValueUtil.toSafeString(hr.get("serverIp")));
    			}
    		}
		} catch (SqliteException e) {
			e.printStackTrace();
		}
		return cacheIpList;
    }
    
    /**
     * 保存备份ip列表到本地
     * @param ips
     */
    public static void saveBackupIps(final ArrayList<String> ips){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearAllBackupIp", null);
				if(ips!=null&&ips.size()>0){
					final int SIZE = ips.size();
					for(int i=0; i<SIZE; i++){
						String ip = ips.get(i);
						Map<String, Object> param = new HashMap<String, Object>();
						param.put("serverIp", ip);
						DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertBackupIp", param);
					} 
				}
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 加载新版流程的用户信息
     */
    public static UserInfoResponse loadNewUserInfo(){
    	try {
    		ArrayList<HashMap> result = null;
    		result = DbManage.getManager(DbManage.DBType.ctripUserInfo).queryBySql("getNewUserInfo", HashMap.class, null);
    		if(result!=null && result.size()>0){
    			UserInfoResponse user = new UserInfoResponse();
    			Map<String, Object> cacheValueMap = new HashMap<String, Object>();
    			for(HashMap<String, Object> hr:result){
					String item_key = ValueUtil.toSafeString(hr.get("item_key"));
					String item_value = ValueUtil.toSafeString(hr.get("item_value"));
					// Values are kept as strings; if an item_key repeats, the later row wins
					// because HashMap.put replaces the earlier value.
					cacheValueMap.put(item_key, item_value);
					LogUtil.d("newuserinfo->"+item_key);
				}
    			BeanMapUtil.mapToBean(cacheValueMap, user);
				return user;
    		}
		} catch (SqliteException e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 加载用户详情
     */
    public static UserInfoResponse loadUserDetailInfo(){
    	try {
    		ArrayList<HashMap> result = null;
    		result = DbManage.getManager(DbManage.DBType.ctripUserInfo).queryBySql("getUserDetailInfo", HashMap.class, null);
    		if(result!=null && result.size()>0){
    			UserInfoResponse user = new UserInfoResponse();
    			Map<String, Object> cacheValueMap = result.get(0);
				// The token field is stored under the column name auth.
				user.token = ValueUtil.toSafeString(cacheValueMap.get("auth"));
				user.address = ValueUtil.toSafeString(cacheValueMap.get("address"));
				user.birth = ValueUtil.toSafeString(cacheValueMap.get("birth"));
				user.email = ValueUtil.toSafeString(cacheValueMap.get("email"));
				user.gender = ValueUtil.toSafeString(cacheValueMap.get("gender"));
				user.mobilePhone = ValueUtil.toSafeString(cacheValueMap.get("mobilePhone"));
				user.signupdate = ValueUtil.toSafeString(cacheValueMap.get("signupdate"));
				user.userName = ValueUtil.toSafeString(cacheValueMap.get("userName"));
				user.uid = ValueUtil.toSafeString(cacheValueMap.get("uid"));
				user.zip = ValueUtil.toSafeString(cacheValueMap.get("zip"));
				user.prePayCardAmount = StringUtil.toDouble(ValueUtil.toSafeString(cacheValueMap.get("prePayCardAmount")));
				user.recommendCode = ValueUtil.toSafeString(cacheValueMap.get("recommendCode"));
				user.recommendByCode = ValueUtil.toSafeString(cacheValueMap.get("recommendByCode"));
				// The key canRecommendCoe must keep this exact spelling, because
				// saveUserDetailInfo writes the same key.
				user.canRecommendCode = ValueUtil.toSafeInt(cacheValueMap.get("canRecommendCoe"));
				user.userGrade = ValueUtil.toSafeInt(cacheValueMap.get("userGrade"));
				user.integral = StringUtil.toDouble(ValueUtil.toSafeString(cacheValueMap.get("integral")));
				user.voucherNum = ValueUtil.toSafeInt(cacheValueMap.get("voucherNum"));
				user.imagePath = ValueUtil.toSafeString(cacheValueMap.get("imagePath"));
				user.userGradeName = ValueUtil.toSafeString(cacheValueMap.get("userGradeName"));   
				user.userGradeImgUrl = ValueUtil.toSafeString(cacheValueMap.get("userGradeImgUrl")); 
				user.vipGrade = ValueUtil.toSafeInt(cacheValueMap.get("vipGrade"));  
				user.vipGradeName = ValueUtil.toSafeString(cacheValueMap.get("vipGradeName"));   
				user.vipGradeImgUrl = ValueUtil.toSafeString(cacheValueMap.get("vipGradeImgUrl")); 
				user.extId = ValueUtil.toSafeInt(cacheValueMap.get("extId"));
				user.umNickName = ValueUtil.toSafeString(cacheValueMap.get("umNickName"));   
				user.voucherNumNew = ValueUtil.toSafeInt(cacheValueMap.get("voucherNumNew"));
				user.workPoint = StringUtil.toDouble(ValueUtil.toSafeString(cacheValueMap.get("workPoint")));  
				user.vipGradeAll = ValueUtil.toSafeInt(cacheValueMap.get("vipGradeAll"));  
				user.communeYears = ValueUtil.toSafeInt(cacheValueMap.get("communeYears"));  
				user.communeExpireTime = ValueUtil.toSafeString(cacheValueMap.get("communeExpireTime")); 
    			return user;
    		}
		} catch (SqliteException e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 保存用户信息
     * @param userInfo
     */
    public static void saveNewUserInfo(final UserInfoResponse userInfo){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				// Clearing first means keys that are missing from the current bean do not survive
				// from an earlier save.
				DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "clearNewUserInfo", null);
				Map<String, Object> userMap = BeanMapUtil.beanToMap(userInfo);
				// One param map is reused for every row, and both of its keys are overwritten on
				// each pass, so no value carries over from one row to the next.
				Map<String, Object> param = new HashMap<String, Object>();
				for(Map.Entry<String, Object> mapItem : userMap.entrySet()){
					param.put("item_key", mapItem.getKey());
					param.put("item_value", mapItem.getValue());
					DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "insertNewUserInfo", param);
				}
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 保存用户详情
     * @param userInfo
     */
    public static void saveUserDetailInfo(final UserInfoResponse userInfo){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "clearUserDetailInfo", null);
				Map<String, Object> userMap = new HashMap<String, Object>();
				userMap.put("auth", userInfo.token);
				userMap.put("address", userInfo.address);
				userMap.put("birth", userInfo.birth);
				userMap.put("email", userInfo.email);
				userMap.put("gender", userInfo.gender);
				userMap.put("mobilePhone", userInfo.mobilePhone);
				userMap.put("signupdate", userInfo.signupdate);
				userMap.put("userName", userInfo.userName);
				userMap.put("uid", userInfo.uid);
				userMap.put("zip", userInfo.zip);
				// Double fields are written as String.valueOf text, so 120.0 is stored as "120.0".
				userMap.put("prePayCardAmount", String.valueOf(userInfo.prePayCardAmount));
				userMap.put("recommendCode", userInfo.recommendCode);
				userMap.put("recommendByCode", userInfo.recommendByCode);
				userMap.put("canRecommendCoe", userInfo.canRecommendCode);
				userMap.put("userGrade", userInfo.userGrade);
				userMap.put("integral", String.valueOf(userInfo.integral));
				userMap.put("voucherNum", userInfo.voucherNum);
				userMap.put("imagePath", userInfo.imagePath);
				userMap.put("userGradeName", userInfo.userGradeName);
				userMap.put("userGradeImgUrl", userInfo.userGradeImgUrl);
				userMap.put("vipGrade", userInfo.vipGrade);
				userMap.put("vipGradeName", userInfo.vipGradeName);
				userMap.put("vipGradeImgUrl", userInfo.vipGradeImgUrl);
				userMap.put("extId", userInfo.extId);
				userMap.put("umNickName", userInfo.umNickName);
				userMap.put("voucherNumNew", userInfo.voucherNumNew);
				userMap.put("workPoint", String.valueOf(userInfo.workPoint));
				userMap.put("vipGradeAll", String.valueOf(userInfo.vipGradeAll));
				userMap.put("communeYears", String.valueOf(userInfo.communeYears));
				userMap.put("communeExpireTime", userInfo.communeExpireTime);
				
				// All columns go into a single insert, so each save leaves exactly one row.
				DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "insertUserDetailInfo", userMap);
				
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 更改用户余额
     * @param amount
     */
    public static void updatePrePayCardAmount(final double amount,final String auth){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				TransactionCallback cbh = new TransactionCallback() {
					@Override
					public void execute(SQLiteDatabase db) throws SqliteException {
						Map<String, Object> param = new HashMap<String, Object>();
						
						param.put("item_key", "prePayCardAmount");
						// The amount is stored as text, so 88.0 is written as "88.0".
						param.put("item_value", String.valueOf(amount));
						
						DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "updateNewUserInfo", param);
						
					} 
				};
				try {
					DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
    	
    }
    /**
     * Works like updatePrePayCardAmount but targets the integral key; because each call starts its
     * own thread, the order of overlapping updates is not fixed.
     */
    public static void updateIntegral(final double amount,final String auth){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				TransactionCallback cbh = new TransactionCallback() {
					@Override
					public void execute(SQLiteDatabase db) throws SqliteException {
						Map<String, Object> param = new HashMap<String, Object>();
						
						param.put("item_key", "integral");
						param.put("item_value", String.valueOf(amount));
						
						DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "updateNewUserInfo", param);
						
					} 
				};
				try {
					DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
    }
    /**
     * Changes only the email key of the key/value user table on a new thread; the caller is not
     * told whether the write succeeds.
     */
    public static void updateEmail(final String email){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				TransactionCallback cbh = new TransactionCallback() {
					@Override
					public void execute(SQLiteDatabase db) throws SqliteException {
						Map<String, Object> param = new HashMap<String, Object>();
						
						param.put("item_key", "email");
						param.put("item_value", email);
						
						DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "updateNewUserInfo", param);
						
					} 
				};
				try {
					DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
    }
    /**
     * Changes the recommendByCode key on a background thread, in the same way as the other update
     * methods.
     */
    public static void updateRecommendByCode(final String recommendByCode,final String auth){
    	new Thread(new Runnable() {
			@Override
			public void run() {
				TransactionCallback cbh = new TransactionCallback() {
					@Override
					public void execute(SQLiteDatabase db) throws SqliteException {
						Map<String, Object> param = new HashMap<String, Object>();
						
						param.put("item_key", "recommendByCode");
						param.put("item_value", recommendByCode);
						
						DbManage.getManager(DbManage.DBType.ctripUserInfo).execSql(db, "updateNewUserInfo", param);
					} 
				};
				try {
					DbManage.getManager(DbManage.DBType.ctripUserInfo).runInTransaction(cbh);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
    }
    
    /**
     * APP的配置内容
     */
	public static AppConfigResponse loadAppConfig(){
    	try {
    		ArrayList<HashMap> result = null;
    		result = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("getAppConfig", HashMap.class, null);
    		if(result!=null && result.size()>0){
    			AppConfigResponse appConfig = new AppConfigResponse();
    			HashMap<String, Object> hr = result.get(0);
    			appConfig.flashshopDes = ValueUtil.toSafeString(hr.get("flashshopDes"));
    			appConfig.callDes = ValueUtil.toSafeString(hr.get("callDes"));
    			appConfig.callWorkTime = ValueUtil.toSafeString(hr.get("callWorkTime"));
    			appConfig.internalNumber = ValueUtil.toSafeString(hr.get("internalNumber"));
    			appConfig.h5Address = ValueUtil.toSafeString(hr.get("h5Address"));
    			appConfig.tingyunKey_Android = ValueUtil.toSafeString(hr.get("tingyunKey_Android"));
				return appConfig;
    		}
		} catch (SqliteException e) {
			e.printStackTrace();
		}
		return null;
    }
	/**
	 * Replaces the single config row; appConfig must be non-null because the callback reads its
	 * fields.
	 */
	public static void saveAppConfig(final AppConfigResponse appConfig){
    	TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearAppConfig", null);
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("flashshopDes", appConfig.flashshopDes);
				param.put("callDes", appConfig.callDes);
				param.put("callWorkTime", appConfig.callWorkTime);
				param.put("internalNumber", appConfig.internalNumber);
				param.put("h5Address", appConfig.h5Address);
				param.put("tingyunKey_Android", appConfig.tingyunKey_Android);
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertAppConfig", param);
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Returns one model per cached row, or null when there are no rows or the query fails.
	 */
	public static ArrayList<AppHomeConfigModel> loadHomeConfig(){
		ArrayList<AppHomeConfigModel> cacheAdlList = null;
    	try {
    		HashMap<String, Object> params = new HashMap<String,Object>();
    		ArrayList<HashMap> result = null;
    		result = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("getHomeConfig", HashMap.class, params);
    		if(result!=null && result.size()>0){
    			cacheAdlList = new ArrayList<AppHomeConfigModel>();
    			for(int i=0; i<result.size(); i++){
    				AppHomeConfigModel homeConfig = new AppHomeConfigModel();
    				HashMap<String, Object> hr = result.get(i);
    				homeConfig.title = ValueUtil.toSafeString(hr.get("title"));
    				homeConfig.subTitle = ValueUtil.toSafeString(hr.get("subTitle"));
    				// Column imgPath1 holds imgPath_Android and column imgPath2 holds
    				// imgPath_IOS1, the same mapping saveHomeConfig uses.
    				homeConfig.imgPath_Android = ValueUtil.toSafeString(hr.get("imgPath1"));
    				homeConfig.imgPath_IOS1 = ValueUtil.toSafeString(hr.get("imgPath2"));
    				homeConfig.url = ValueUtil.toSafeString(hr.get("url"));
    				cacheAdlList.add(homeConfig);
    			}
    			return cacheAdlList;
    		}
		} catch (SqliteException e) {
			e.printStackTrace();
		}
		return cacheAdlList;
	}
	
	/**
	 * Clears the home entries and rewrites them in list order; a null or empty list leaves the
	 * table empty.
	 */
	public static void saveHomeConfig(final List<AppHomeConfigModel> homeConfigs){
		TransactionCallback cbh = new TransactionCallback() {
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException {
				DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "clearHomeConfig",null);
    			if(homeConfigs!=null&&homeConfigs.size()>0){
    				final int SIZE = homeConfigs.size();
    				for(int i=0; i<SIZE; i++){
    					AppHomeConfigModel homeConfig = homeConfigs.get(i);
    					Map<String, Object> param = DbModelUtil.toMapAuto(homeConfig);
    					param.put("title", homeConfig.title);
    					param.put("subTitle", homeConfig.subTitle);
    					param.put("imgPath1", homeConfig.imgPath_Android);
    					param.put("imgPath2", homeConfig.imgPath_IOS1);
    					param.put("url", homeConfig.url);
    					DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertHomeConfig",param);
    				} 
    			}
			} 
		};
		try {
			DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 用于完成通知数据库数据与服务器同步
	 * @param smsList
	 * @param h5List
	 */
	public static void syncNotifications(final List<InsidePublicSmsModel> smsList,final List<InsidePublicSmsH5Model> h5List){
		// smsList must be non-null; when it is empty nothing runs, so local notifications are left
		// as they are.
		final int smsListSize = smsList.size();
		StringBuffer smsIdsAppSb = new StringBuffer();
		
		//拼接通知id
		if(smsListSize > 0){
			for(int i=0; i<smsListSize; i++){
				InsidePublicSmsModel sms = smsList.get(i);
	 
				//记录消息编码id
				smsIdsAppSb.append(sms.id);
				if(i<smsListSize-1){
					smsIdsAppSb.append(",");
				}
			}
			LogUtil.d("notification----syncNotificationDataWithServer--notificationIdsStr---->"+smsIdsAppSb);
			Map<String, Object> params = new HashMap<String, Object>();
			// The joined id text is the argument to deleteNotificationNotInServer.
			params.put("notificationIds", smsIdsAppSb);
			
			TransactionCallback cbhUpdateNotificationHadAcceptedFlag = new TransactionCallback(){
				@Override
				public void execute(SQLiteDatabase db) throws SqliteException {
					//删除服务器列表中不存在的本地通知
					DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "deleteNotificationNotInServer", params);
					ArrayList<HashMap> result = null;
					// Because this query runs after the delete, only ids found both locally and on
					// the server remain in this list.
					result = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("selectAllNotification",HashMap.class, null);
					//本地所有的通知信息转换为追加的缓存对象
					ArrayList<InsidePublicSmsModel> localNotificationList = new ArrayList<InsidePublicSmsModel>();
					if(result!=null && result.size()>0){
						
						for (int i = 0; i < result.size(); i++) {
							Map<String, Object> localNotification = result.get(i);
							InsidePublicSmsModel localNotificationItem = new InsidePublicSmsModel();
							// Only the id is taken from each local row, because only the id is
							// needed for the matching below.
							localNotificationItem.id = ValueUtil.toSafeInt(localNotification.get("notificationId"));
							localNotificationList.add(localNotificationItem);
						}
					}
					
					//筛选出需要增补的app推送消息内容
					for (int i = 0; i < localNotificationList.size(); i++) {
						InsidePublicSmsModel localNotificationItem = localNotificationList.get(i);
						for (int j = 0; j < smsListSize; j++) {
							if(smsList.get(j).id == localNotificationItem.id){
								// Only the first matching entry is removed for each local id
								// before moving on to the next local id.
								smsList.remove(j);
								break;
							}
						}
					}
					
					// Whatever is left in smsList is new to this device; with server ids 3, 7, 9
					// and local ids 3, 7, only 9 is inserted.
					for (int i = 0; i < smsList.size(); i++) {
						Map<String, Object> param = new HashMap<String, Object>();
						LogUtil.d("notification----syncNotificationDataWithServer--smsIds--left--->"+smsList.get(i).id);
						param.put("notificationId", smsList.get(i).id);
						param.put("notificationReadStatus", 0);
						DbManage.getManager(DbManage.DBType.ctripBusiness).execSql(db, "insertNotification",param);
					}
					if(h5List!=null){
						ArrayList<HashMap> result1 = null;
						// The table is queried again after the inserts, so h5List also includes
						// the ids just added, with their status 0.
						result1 = DbManage.getManager(DbManage.DBType.ctripBusiness).queryBySql("selectAllNotification",HashMap.class, null);
						//本地所有的通知信息转换为追加的缓存对象
						if(result1!=null && result1.size()>0){
							for (int i = 0; i < result1.size(); i++) {
								Map<String, Object> localNotification = result1.get(i);
								InsidePublicSmsH5Model h5Item = new InsidePublicSmsH5Model();
								h5Item.ComNotificationId = ValueUtil.toSafeInt(localNotification.get("notificationId"));
								h5Item.ComNotificationStatus = ValueUtil.toSafeInt(localNotification.get("notificationReadStatus"));
								// h5List serves as the caller's output: items are appended to it,
								// and it is never cleared first.
								h5List.add(h5Item);
							}
						}
					}
					
				}
			};
			try {
				// The delete, the reads and the inserts all run in one callback; a failure is
				// printed and the method returns normally.
				DbManage.getManager(DbManage.DBType.ctripBusiness).runInTransaction(cbhUpdateNotificationHadAcceptedFlag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets the read status of one notification by id, using the execSql overload that takes no
	 * database handle, so no callback is involved; errors are only logged.
	 */
	public static void updateNotificationStatus(int smsId,int notificationReadStatus){
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("notificationId", smsId);
			param.put("notificationReadStatus", notificationReadStatus);
			DbManage.getManager(DbManage.DBType.ctripBusiness).execSql("updateNotification",param);
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
	}
	/**
	 * Passes only a status, with no notificationId, to the updateAllNotification statement;
	 * failures are logged and otherwise ignored.
	 */
	public static void markAllNotificationsStatus(int notificationReadStatus){
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("notificationReadStatus", notificationReadStatus);
			DbManage.getManager(DbManage.DBType.ctripBusiness).execSql("updateAllNotification",param);
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
	}
	/**
	 * Counts rows through the getNotificationCounts statement for the given status; returns 0 if
	 * counting fails, so 0 can mean either no matching rows or an error.
	 */
	public static int getUnreadNotificationCount(int status){
		int notificationCount = 0;
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("notificationReadStatus", status);
			notificationCount = DbManage.getManager(DbManage.DBType.ctripBusiness).count("getNotificationCounts",param);
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
		return notificationCount;
	}
    
   
}
