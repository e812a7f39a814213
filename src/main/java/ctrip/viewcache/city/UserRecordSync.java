/*
 * Helpers that store user-selection records through UserInfoDao on new background threads, choose
 * the user ID records are stored under, and convert flat string maps to and from JSON text with
 * org.json.
 */
package ctrip.viewcache.city;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.viewmodel.UserSelectRecord;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRecordSync {
	/**
	 * Used as the user ID whenever the session is not a member login, so records from every
	 * non-member session share this one ID.
	 */
	public static final String NON_MEMBER_ID = "Ctrip&NonMember%Record";
	/**用户数据异步存储处理**/
	public static void saveRecordInBackground(final String userId, final String cacheBeanName, final String item_key, final String item_value){
		// Each call starts its own thread and returns at once. Concurrent saves run in no set
		// order, and no result or error reaches the caller.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						UserInfoDao.saveUserInfo(userId, cacheBeanName, item_key, item_value);
					}
				}
				).start();
	}
	
	/**用户数据异步存储处理**/
	public static void saveRecord(final UserSelectRecord record){
		// The record must be non-null; its fields are read on the calling thread before the
		// background thread starts.
		saveRecordInBackground(record.getUserid(), record.getCacheBeanName(), record.getItem_key(), record.getItem_value());
	}
	
	/**获得当前用户ID**/
	public static String getCurrentUserId(){
		// Any login status other than MemberLogin counts as non-member.
		if(SessionCache.getInstance().getLoginStatus() == SessionCache.LoginStatusEnum.MemberLogin)
			return BusinessController.getAttribute(CacheKeyEnum.user_id);
		else
			return NON_MEMBER_ID;
	}
	
	/**批量异步存储用户数据接口**/
	public static void uploadRecords(final ArrayList<UserSelectRecord> records){
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						// The thread receives the caller's list reference and saves the whole
						// batch in one UserInfoDao call.
						UserInfoDao.saveUserInfoList(records);
					}
				}
				).start();
	}
	
	/*****************************************************************************JSON.org开源类库******************************************************************************************/
	public static String toJsonString(HashMap<String, String> data){
		// Builds the object from the map's entries and returns its JSON text.
		JSONObject jObj = new JSONObject(data);
		if(jObj != null){
			return jObj.toString();
		}
		return "";
	}
	
	/**
	 * 利用JSON.org开源类库解析数据
	 */
	public static HashMap<String,String> parseJsonToMap(String strJson){
		HashMap<String,String> dataMap = new HashMap<String,String>();
		try{
			// Example: {"a":"x","b":2} gives a=x and b=2, because optString returns each value as
			// a string. A parse error is printed and an empty map returned; an object with no keys
			// also gives an empty map.
			JSONObject jObj = new JSONObject(strJson);
			if(jObj != null){
				JSONArray jsonArray = jObj.names();
				if(jsonArray != null && jsonArray.length() > 0){
					for(int i=0;i<jsonArray.length();i++){
						String name = jsonArray.getString(i);
						if(name != null){
							String value = jObj.optString(name);
							if(value != null){
								dataMap.put(name, value);
							}
						}
					}
					return dataMap;
				}
			}
		}catch(JSONException e) {
            e.printStackTrace();
		}catch(Exception e) {
            e.printStackTrace();
		}
		return dataMap;
	}
	
}
