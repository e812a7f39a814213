/*
 * Keeps in memory the user's remembered selections, keyed by a bean name and an item key, plus a
 * separate list for non-member selections, and both save methods mirror each change to storage
 * through UserInfoDao on a new thread. getInstance keeps one instance per current user_id
 * attribute, and the constructor loads both lists from storage, so reads after a user change see
 * that user's records. Each save updates the list first, then writes with a flag telling the DAO
 * whether the entry already existed. Both clear methods drop the instance so the next getInstance
 * rebuilds it.
 */
package ctrip.viewcache;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.viewmodel.UserSelectRecord;

import java.util.ArrayList;

public class UserSelectCache {

	/**
	 * Key constants offered to callers as bean names; nothing in this class reads them.
	 */
	public final static String ORDER_CONTACT_KEY = "KEY_ORDER_CONTACT";
	public final static String ORDER_CONTACT_HOTEL_KEY = "KEY_ORDER_CONTACT_HOTEL";
	public final static String ORDER_CONTACT_CAR_KEY = "KEY_ORDER_CONTACT_CAR";
	public final static String ORDER_POST_ADDRESS_KEY = "KEY_ORDER_POST_ADDRESS";
	public final static String CARRENTAL_SITE_HISTORY_KEY = "KEY_CARRENTAL_SITE_HISTORY";

	/**
	 * Set by each save just before its thread starts and passed to UserInfoDao as the update flag.
	 */
	private boolean updated = false;
	private ArrayList<UserSelectRecord> userRecords = new ArrayList<UserSelectRecord>();
	private ArrayList<UserSelectRecord> nonMemberRecords = new ArrayList<UserSelectRecord>();
	private String userId;
	private static UserSelectCache instance;

	private UserSelectCache(String userid) {
		userId = userid;
		loadRecords();
	}

	/**
	 * Returns the cached instance only while its userId equals the current user_id attribute; on
	 * the first call or after a user switch a new instance is built, which reloads both record
	 * lists from storage.
	 */
	public static UserSelectCache getInstance() {
		if (instance == null
				|| !instance.userId.equals(BusinessController
						.getAttribute(CacheKeyEnum.user_id))) {
			instance = new UserSelectCache(
					(String) BusinessController
							.getAttribute(CacheKeyEnum.user_id));
		}
		return instance;
	}

	public void saveUserRecord(final String cacheBeanName,
			final String itemKey, final String itemValue) {
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		record.setItem_value(itemValue);
		record.setUserid((String) BusinessController
				.getAttribute(CacheKeyEnum.user_id));
		if (userRecords == null) {
			userRecords = new ArrayList<UserSelectRecord>();
		}
		// indexOf relies on UserSelectRecord.equals, and the probe carries bean name, key, value
		// and user id, so what counts as a match depends on that class; on a match only the value
		// is replaced and nothing is appended.
		int index = userRecords.indexOf(record);
		if (index >= 0) {
			updated = true;
			userRecords.get(index).setItem_value(itemValue);
		} else {
			updated = false;
			userRecords.add(record);
		}
		// The storage write runs on its own thread so the caller does not wait; the user id is
		// read again inside the thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserInfoDao.saveUserInfoWithFlag((String) BusinessController
						.getAttribute(CacheKeyEnum.user_id), cacheBeanName,
						itemKey, itemValue, updated);
			}
		}).start();
	}
	// 清除用户历史记录缓存，不删除数据库
	public void clearUserCache(){
		// Only the member list is reset; dropping the instance makes the next getInstance reload
		// from storage, so stored records come back.
		userRecords=new ArrayList<UserSelectRecord>();
		instance=null;
	}
	
	/**
	 * Unlike clearUserCache, this deletes all stored user info through the DAO before resetting.
	 */
	public void clearCacheStorage(){
		UserInfoDao.cleanAllUserInfo();
		userRecords = new ArrayList<UserSelectRecord>();
		instance = null;
	}

	private void loadRecords() {
		// Non-member records live under a fixed id string and are loaded with the same query as
		// member records.
		userRecords = UserInfoDao.getAllUserInfoWithUserId(userId);
		nonMemberRecords = UserInfoDao
				.getAllUserInfoWithUserId("Ctrip&NonMember%Record");
	}

	public String getUserRecordValue(String cacheBeanName, String itemKey) {
		// Returns an empty string, not null, when no cached entry matches the bean name and key.
		String value = "";
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		if (userRecords == null) {
			userRecords = new ArrayList<UserSelectRecord>();
		}
		int index = userRecords.indexOf(record);
		if (index >= 0) {
			value = userRecords.get(index).getItem_value();
		}
		return value;
	}
	
	
	public void clearNonMemberRecords() {
		// Deletes the stored non-member rows as well as the in-memory list; the member list is
		// untouched.
		UserInfoDao.cleanUserInfo("Ctrip&NonMember%Record");
		nonMemberRecords = new ArrayList<UserSelectRecord>();
	}
	
	
	
	

	
	//保存非会员用户的选择记录
	public void saveNonMemberRecord(final String cacheBeanName,
			final String itemKey, final String itemValue) {
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		record.setItem_value(itemValue);
		record.setUserid("Ctrip&NonMember%Record");
		if(nonMemberRecords==null){
			nonMemberRecords =new ArrayList<UserSelectRecord>();
		}
		// Same match-or-append step as saveUserRecord, but against the non-member list and written
		// under the fixed non-member id.
		int index = nonMemberRecords.indexOf(record);
		if (index >= 0) {
			updated = true;
			nonMemberRecords.get(index).setItem_value(itemValue);
		} else {
			updated = false;
			nonMemberRecords.add(record);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserInfoDao.saveUserInfoWithFlag(
						"Ctrip&NonMember%Record", cacheBeanName, itemKey,
						itemValue, updated);
			}
		}).start();
	}
	
	

	public String getNonMemberRecordValue(String cacheBeanName, String itemKey) {
		String value = "";
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		if (nonMemberRecords == null) {
			nonMemberRecords = new ArrayList<UserSelectRecord>();
		}
		int index = nonMemberRecords.indexOf(record);
		if (index >= 0) {
			value = nonMemberRecords.get(index).getItem_value();
		}
		return value;
	}
	
	
	
	//从数据库读取所有UserSelectRecord
	public static ArrayList<UserSelectRecord> getUserRecords() {
		// Reads straight from storage, bypassing the cached lists.
		return UserInfoDao.getAllUserInfo();
	}
	//在给定的setCacheBeanName和setItem_key后删除该UserSelectRecord
	public static boolean removeRecord(ArrayList<UserSelectRecord> list, String cacheBeanName,
			String itemKey) {
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		// The probe carries only bean name and key, so whether anything is removed depends on
		// UserSelectRecord.equals; returns whether an element was removed.
		return list.remove(record);
	}
	//create
	public static UserSelectRecord createRecord(String cacheBeanName,
			String itemKey) {
		UserSelectRecord record = new UserSelectRecord();
		record.setCacheBeanName(cacheBeanName);
		record.setItem_key(itemKey);
		return record;
	}
	//将UserSelectRecord数组存入数据库中
	public static void saveRecords(ArrayList<UserSelectRecord> list) {
		// Writes the given list through the DAO; the cached lists are not changed.
		UserInfoDao.saveAllUserInfo(list);
	}

}
