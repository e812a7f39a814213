/*
 * Reads and writes user-related data in two databases. ctripUserInfo holds settings, system
 * parameters and per-user cached page values; ctripBusiness holds a key and value dictionary and
 * the hotport id. The public static key strings name the options that callers pass to
 * getUserSetting and setUserSetting. Each database method builds a parameter map and runs a named
 * statement through DbManage.getManager. The user info save methods first run the "needInsert"
 * query and then either insert or update. Exceptions are caught in each database method, so
 * failures reach callers only as null, empty or default return values, or not at all.
 */
package ctrip.business.storage;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbSession;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.UserSelectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存用户相关数据及设置
 */
public class UserInfoDao {
	
	// ============================================
	// 帐户类
	// ============================================

	public static String saveUserIdKey = "IS_SAVE_USER_ID";

	/**
	 * These key constants are plain public static fields, not final. Assigning one elsewhere
	 * changes the option name that every later read and write in the process uses.
	 */
	public static String saveUserPwdKey = "IS_SAVE_USER_PWD";

	public static String autoLoginKey = "IS_AUTO_LOGIN";

	public static String userIdKey = "USER_ID";

	public static String userAccountNameKey = "USER_ACCOUNT_NAME";

	public static String userPwdKey = "USER_PWD";

	/**
	 * 获取密码次数
	 */
	public static String getPwdCountKey = "get_pwd_count";

	// ============================================
	// 操作建议类
	// ============================================
	
	public static String showFlightListTipKey = "IS_SHOW_FLIGHT_LIST_TIP";

	public static String showSystemAlertTipKey = "IS_SHOW_SYSTEM_ALERT_TIP";

	public static String showGrouponMapTipKey = "IS_SHOW_GROUPON_MAP_TIP";

	public static String showTrainListTipKey = "IS_SHOW_TRAIN_LIST_TIP";

	public static String firstShowboardAttendKey = "OPTION_IS_FIRST_SHOWBOARD_ATTEND";

	public static String startServiceKey = "IS_START_SERVICE";

	public static String showHomepageKey = "IS_SHOW_HOMEPAGE";

	public static String userNameToDisplayKey = "USER_NAME_TO_DISPLAY";

	/**
	 * 是否显示新手信息
	 */
	public static String showGreenHandInfoKey = "IS_SHOW_GREEN_HAND_INFO";
	
	// ============================================
	// 数据类
	// ============================================

	/**
	 * 版本号
	 */
	public static String wirelessVersionKey = "CTRIP_WIRELESS_VERSION";

	/**
	 * IWAN数据库版本号
	 */
	public static String iwanDbVersionKey = "IWAN_DB_VERSION";

	/**
	 * 酒店数据版本号
	 */
	public static String wirelessHotelVersionKey = "CTRIP_WIRELESS_HOTEL_VERSION";

	/**
	 * 旅游数据版本号
	 */
	public static String wirelessTravelVersionKey = "CTRIP_WIRELESS_TRAVEL_VERSION";

	/**
	 * 客户端标识
	 */
	public static String clientIdKey = "CLIENT_ID";

	/**
	 * Has its own key string, separate from clientIdKey, so the two values are read and written
	 * independently.
	 */
	public static String clientIdChangedKey = "CLIENT_ID_CHANGED";

	// ============================================
	// 公告类
	// ============================================
	/**
	 * 上次获取公告的日期
	 */
	public static String publicNoticePublishDateKey = "PUBLIC_NOTICE_PUBLISHDATE";

	/**
	 * 上次获取广告的日期
	 */
	public static String publicAdvertisementPublishDateKey = "PUBLIC_ADVERTISEMENT_PUBLISHDATE";

	/**
	 * 上次获取紧急公告的日期
	 */
	public static String publicUrgentMessagePublishDateKey = "PUBLIC_URGENTMESSAGE_PUBLISHDATE";

	// ============================================
	// 设置类
	// ============================================

	/**
	 * 设置是否显示酒店图片
	 */
	public static String displayHotelPicKey = "SETTING_IS_DISPLAY_HOTEL_PIC";

	/**
	 * 是否接受摇一摇提醒
	 */
	public static String enableHotelShakeKey = "SETTING_ENABLE_HOTEL_SHAKE";
	
	/**
	 * 是否接受订单动态
	 */
	public static String showOrderDynamicKey = "SETTING_SHOW_ORDER_DYNAMIC";
	
	/**
	 * 绑定微博
	 */
	public static String bindToWeiboKey = "SETTING_BIND_TO_WEIBO";
	/**
	 * The Weibo user name, uid, access token and expiry each have their own key string, so each is
	 * a separate stored value.
	 */
	public static String weiboUsernameKey = "SETTING_WEIBO_USERNAME";
	public static String weiboUidKey = "SETTING_WEIBO_UID";
	public static String weiboAccessTokenKey = "SETTING_WEIBO_ACCESSTOKEN";
	public static String weiboExpiresInKey = "SETTING_WEIBO_EXPIRES_IN";
	
	/**
	 * 启用声音或震动提醒
	 */
	public static String enableSoundNotifyKey = "MSG_ENABLE_SOUND_NOTIFY";
	/**
	 * Sound and vibration reminders have separate keys, so each can be switched on or off without
	 * the other.
	 */
	public static String enableVibrateNotifyKey = "MSG_ENABLE_VIBRATE_NOTIFY";

	/**
	 * 配置移动消息中心的通道
	 */
	public static String msgChannelKey = "OPTION_MSG_CHANNEL";

	/**
	 * 是否使用推送
	 */
	public static String usePushKey = "USE_PUSH";
	
	// ============================================
	// 用户类
	// ============================================

	/**
	 * 是否曾退出登录
	 */
	public static String usedToLogoutKey = "usedToLogout";

	/**
	 * 信用卡常用银行id
	 */
	public static String creditCardCommonBankIdKey = "CREDITCARD_COMMON_BANK_ID";

	/**
	 * 预发ip
	 */
	public static String androidPhoneEnvIpKey = "androidPhoneEnvIP";

	/**
	 * 预发port
	 */
	public static String androidPhoneEnvPortKey = "androidPhoneEnvPort";

	/**
	 * 支付_iphone服务器ip
	 */
	public static String paymentServerIpKey = "iphone_payment_server_Ip";

	/**
	 * 支付port
	 */
	public static String paymentServerPortKey = "iphone_payment_server_Port";

	/**
	 * 最后获得location的lat
	 */
	public static String locationLatKey = "androidLocationLat";

	/**
	 * 最后获得location的long
	 */
	public static String locationLongKey = "androidLocationLong";

	/**
	 * 最后获得location的mcc
	 */
	public static String locationMccKey = "androidLocationMcc";

	/**
	 * 是否长链标志
	 */
	public static String longConnectFlagKey = "isLongConnectFlag";
	
	/**
	 * 记录设备token是否变更
	 */
	public static String deviceTokenChangedKey = "DEVICE_TOKEN_CHANGED";
	
	/**
	 * 记录app的启动次数
	 */
	public static String appStartCountKey = "APP_START_COUNT";
	
	/**
	 * 记录超时时间
	 */
	public static String timeoutLimitKey = "TIMEOUT_LIMIT";

	/**
	 * 记录“我的”模块h5缓存文件夹名
	 */		
	public static String h5MyCtripDownloadFolderKey = "H5MyCtripDownloadFolderName";

	/**
	 * 记录汽车h5缓存文件夹名
	 */
	public static String h5CarDownloadFolderKey = "H5CarDownloadFolderName";
	
	/**
	 * 记录h5下载包数据是否拷贝到data成功
	 */
	public static String h5CopyToDataSuccessKey = "OPTION_H5_COPYTODATASUCCESS";
	
	public static String destPushOpenKey ="OPTION_DEST_PUSH_OPEN";
	
	/**
	 * vip用户有效期时间
	 */
	public static String vipMemberExpireTimeKey = "OPTION_VIPMRMBEREXPIRETIME";
	
	/**
	 * vip会员省钱金额
	 */
	public static String vipMemberSaveAmountKey = "OPTION_VIPMEMBERSAVEAMOUNT";
	
	/**
	 * vip头像地址 
	 */
	public static String vipMemberImgUrlKey = "OPTION_VIPMEMBERIMGURL";
	
	// ============================================
	
	/**
	 * 设置当前热点id
	 * @param hotportId
	 */
	public static void setHotportId(String hotportId){
		// Runs resetHotportId with no parameters first, then setHotportId with the given id. The
		// two statements are not wrapped in runInTransaction, so if the second throws, the reset
		// has already taken effect.
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            manager.execSql("resetHotportId", null);
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("id", hotportId);
            manager.execSql("setHotportId", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the constant 0 and touches no state.
	 */
	public static int getZeroValue(){
		return 0;
	}
	
	/**
	 * Has an empty body and does nothing.
	 */
	public static void noOp(){
		
	}
	
	public static void noOpInt(int i){
		
	}
	
	/**
	 * A null state defaults to "T". The value "F" is written by setUserSettingAndState through
	 * updateSystemStateByName.
	 */
	public static void insertSystemParam(String paramname, String paramvalue,String paramstate) {
		if (paramstate == null) {
			paramstate = "T";
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramname", paramname);
		paramMap.put("paramvalue", paramvalue);
		paramMap.put("paramstate", paramstate);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("insertSystemParam", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the value first and the name second, the reverse of insertSystemParam. Swapping the
	 * arguments would target a parameter named after the value.
	 */
	public static void updateSystemParamValueByName(String paramvalue, String paramname) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramname", paramname);
		paramMap.put("paramvalue", paramvalue);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("updateSystemParamValueByName", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also takes the new state first and the parameter name second.
	 */
	public static void updateSystemStateByName(String paramstate, String paramname) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("paramname", paramname);
		paramMap.put("paramstate", paramstate);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("updateSystemStateByName", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Upserts into the ctripBusiness dictionary. A null from getParamDicValueByKey leads to
	 * insertParamDic, and anything else leads to updateParamDicByKey. null also comes back when
	 * the stored Item_Value is null or the lookup throws, and those cases take the insert branch
	 * too.
	 */
	public static void saveParamDic(String key, String value) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("Item_Key", key);
		paramMap.put("Item_Value", value);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
			// Example: a key already stored with the value "" returns "", which is not null, so
			// the update branch runs.
			String oldValue=getParamDicValueByKey(key);
			if (oldValue==null) {
                manager.execSql("insertParamDic", paramMap);
			}else {
				manager.execSql("updateParamDicByKey", paramMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static String getParamDicValueByKey(String key) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("Item_Key", key);
		try {
			ArrayList<HashMap<String, String>> list = null;
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            list = (ArrayList<HashMap<String, String>>) manager.queryBySql("getParamDicValueByKey", HashMap.class, paramMap);
			if (list != null && list.size() > 0) {
				return list.get(0).get("Item_Value");
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
			return null;
		}

	}

	@SuppressWarnings("unchecked")
	public synchronized static ArrayList<UserSelectRecord> getAllUserInfo() {
		
		ArrayList<UserSelectRecord> list = null;
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            list = (ArrayList<UserSelectRecord>) manager.queryBySql("getAllUserInfo", UserSelectRecord.class, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<UserSelectRecord> getAllUserInfoOfUser(String user) {
		ArrayList<UserSelectRecord> list = null;
		try {
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("user", user);
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            list = (ArrayList<UserSelectRecord>) manager.queryBySql("getAllUserInfoOfUser", UserSelectRecord.class, paramMap);
		} catch (Exception e) {
			LogUtil.d("Exception",e);
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public static UserSelectRecord getUserInfoBy(String user,String cacheBeanName,
			String item_key) {
		try {
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("cachebean", cacheBeanName);
			paramMap.put("item_key", item_key);
			paramMap.put("user", user);
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            ArrayList<UserSelectRecord> list = (ArrayList<UserSelectRecord>) manager.queryBySql("getUserInfoBy", UserSelectRecord.class, paramMap);
			if (list != null && list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			LogUtil.d("Exception",e);
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> getUserInfoPageMap(String user, String cacheBeanName) {
		// Never returns null: no rows or a failure give an empty map. Rows that share an item key
		// overwrite each other, so rows (k, a) then (k, b) leave k mapped to b.
		HashMap<String,String> result = new HashMap<String,String>();
		try {
			HashMap<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("cachebean", cacheBeanName);
			paramMap.put("user", user);
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            ArrayList<UserSelectRecord> list = (ArrayList<UserSelectRecord>) manager.queryBySql("getUserInfoPageMap", UserSelectRecord.class, paramMap);
			if (list != null && list.size() > 0) {
				for (UserSelectRecord record : list) {
					result.put(record.getItem_key(), record.getItem_value());
				}
				return result;
			} else {
				return result;
			}
		} catch (Exception e) {
			LogUtil.d("Exception",e);
			return result;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<UserSelectRecord> getAllUserInfoWithUserId(String user) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("user", user);
		ArrayList<UserSelectRecord> list = null;
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            list = (ArrayList<UserSelectRecord>) manager.queryBySql("getAllUserInfoWithUserId", UserSelectRecord.class, paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
    /**
     * Performs the same upsert as saveUserInfo. The "needInsert" query decides between
     * insertUserInfo and updateUserInfo, and both use the same four-entry map built here.
     */
    public static void saveUserInfoWithFlag(String user, String cacheBeanName, String item_key, String item_value,boolean apppushflag) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("cachebean", cacheBeanName);
        paramMap.put("item_key", item_key);
        paramMap.put("item_value", item_value);
        paramMap.put("user", user);
        try {
            boolean needInsert = true;
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
			// Any returned row switches the write to updateUserInfo. An empty or null result keeps
			// needInsert true.
			ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) manager.queryBySql("needInsert", HashMap.class, paramMap);
            if(list != null && list.size() > 0)
            {
                needInsert = false;
            }
            if (needInsert){
				manager.execSql("insertUserInfo", paramMap);			
            }else {
				manager.execSql("updateUserInfo", paramMap);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}
	
	/**
	 * The existence check and the write are separate statements, and neither runs inside
	 * runInTransaction.
	 */
	public static void saveUserInfo(String user, String cacheBeanName, String item_key, String item_value) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("cachebean", cacheBeanName);
		paramMap.put("item_key", item_key);
		paramMap.put("item_value", item_value);
		paramMap.put("user", user);
		try {
            boolean needInsert = true;
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
			ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) manager.queryBySql("needInsert", HashMap.class, paramMap);
			if(list != null && list.size() > 0)
			{
				needInsert = false;
			}
			if (needInsert){
				manager.execSql("insertUserInfo", paramMap);			
			}else {
				manager.execSql("updateUserInfo", paramMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns before opening a transaction when the list is null or empty. Otherwise each record
	 * is upserted the same way as in saveUserInfo, and all records go through one runInTransaction
	 * call.
	 */
	public static void saveUserInfoList(final ArrayList<UserSelectRecord> records) {
		
		if(records ==null || records.size()<=0){
			return;
		}
		DbSession.TransactionCallback cb = new DbSession.TransactionCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(SQLiteDatabase db) throws SqliteException {

                int rs = records.size();
                for (int i = 0; i < rs; i++) {
                    UserSelectRecord record = records.get(i);
                    // A new map is built for each record, so one record's values cannot carry over
                    // into the next record's statements.
                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("cachebean", record.getCacheBeanName());
                    paramMap.put("item_key", record.getItem_key());
                    paramMap.put("item_value", record.getItem_value());
                    paramMap.put("user", record.getUserid());
                    boolean needInsert = true;
                    DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
                    ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) manager.queryBySql("needInsert", HashMap.class, paramMap);
                    if (list != null && list.size() > 0) {
                        needInsert = false;
                    }
                    if (needInsert) {
                        manager.execSql("insertUserInfo", paramMap);
                    } else {
                        manager.execSql("updateUserInfo", paramMap);
                    }
                }
            }
        };
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.runInTransaction(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Runs cleanUserInfo with only the user entry, whereas cleanAllUserInfo passes no parameters
	 * at all.
	 */
	public static void cleanUserInfo(String user) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("user", user);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("cleanUserInfo", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void cleanAllUserInfo() {
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("cleanAllUserInfo", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each record with execSqlWithBean, which binds the record object itself instead of a
	 * map and passes the transaction's db handle. Unlike saveUserInfoList, no existence check runs
	 * first. A null or empty list returns before any transaction starts.
	 */
	public static void saveAllUserInfo( final ArrayList<UserSelectRecord> records) {
		if(records ==null || records.size()==0)
		{
			return;
		}
		DbSession.TransactionCallback cb = new DbSession.TransactionCallback() {
            @Override
            public void execute(SQLiteDatabase db) throws SqliteException {
				int rs = records.size();
				for (int i = 0; i < rs ; i++) {
					UserSelectRecord record = records.get(i);
                    DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
                    manager.execSqlWithBean(db, "saveAllUserInfo", record);
				}
			}
		};
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.runInTransaction(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	@SuppressWarnings("unchecked")
	public static Map<String,String> getUserOperation() {
		ArrayList<HashMap<String,String>> list = null;
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            list = (ArrayList<HashMap<String,String>>)manager.queryBySql("getUserOperation", HashMap.class, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String,String> operationMap = new HashMap<String,String>();
		// A failed or empty query yields an empty map, never null.
		if(list == null || list.size() <= 0)
		{
			return operationMap;
		}
		int rs = list.size();
		for (int i = 0; i < rs; i++) {
			HashMap<String,String> data = list.get(i);
			String classname = data.get("classname");
			String listenername = data.get("listenername");
			String code = data.get("code");
			operationMap.put(classname + listenername, code);
		}
		return operationMap;
	}
	
	@SuppressWarnings("unchecked")
	public static String getUserSetting(String option)
	{
		ArrayList<HashMap<String,String>> list = null;
		try {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("option", option);
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            list =(ArrayList<HashMap<String, String>>) manager.queryBySql("getUserSetting", HashMap.class, paramMap);
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
		if(list != null && list.size() > 0)
		{
			return list.get(0).get("option_value");
		}
		return "";		
	}
	
	/**
	 * Writes one option through the setUserSetting statement. Exceptions are printed and dropped,
	 * so the caller cannot tell whether the value was stored.
	 */
	public static void setUserSetting(String option,String option_value)
	{
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("option", option);
		paramMap.put("option_value", option_value);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("setUserSetting", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the setting first, then sets the state of the system parameter named stateName to
	 * "F". The two statements run one after another without a transaction. If the first throws,
	 * the state update is skipped.
	 */
	public static void setUserSettingAndState(String keyName, String value, String stateName) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("option", keyName);
		paramMap.put("option_value", value);

		Map<String, Object> paramMap2 = new HashMap<String, Object>();
		paramMap2.put("paramname", stateName);
		paramMap2.put("paramstate", "F");

		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripUserInfo);
            manager.execSql("setUserSetting", paramMap);
            manager.execSql("updateSystemStateByName", paramMap2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
