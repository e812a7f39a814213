/*
 * Makes sure the business database and the user-info database in the app's database directory
 * match the copies packed in the app's raw resources. initDb creates the directory and calls
 * prepareDatabases. prepareDatabases sets the shared static dbType to pick the database to read
 * from, then uses file presence and stored version strings to decide whether to overwrite both
 * files from resources. When an upgrade replaces existing files, loadSettings first copies user
 * settings into static fields, the databases are closed, the files are recopied, and applySettings
 * writes the saved values back. The order matters, because those static fields are the only place
 * the old values survive the copy.
 */
package ctrip.viewcache.city;

import ctrip.business.controller.AppConfig;
import ctrip.business.controller.BusinessController;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage.DBType;
import ctrip.business.resource.ResourceIds;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.ConstantValue;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.business.util.VersionControlUtil;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.viewcache.UserSelectCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 数据库升级时的处理
 */
public class DbInitializer {

	public static final String CACHE_BEAN_NAME = "VacationInquireCacheBean";
	
	/**
	 * Picks the database that getUserSetting and loadAllUserInfo query. prepareDatabases sets it
	 * in each branch, and getUserSetting falls back to the business database while it is still
	 * null.
	 */
	private static DbManage.DBType dbType = null;
	
	private static HashMap<String, Object> cache = new HashMap<String, Object>();
	private static ArrayList<String> keys = new ArrayList<String>();
	/**
	 * Starting value of every backed-up setting, and what getUserSetting returns when the query
	 * throws or finds no row.
	 */
	private static String emptyValue = "";
	private static String optionF = emptyValue;
	
	// 全局临时变量
	private static String clientId = emptyValue;
	/**
	 * Filled by loadSettings and read back by applySettings, which skips any of them that is empty
	 * or null.
	 */
	private static String optionG = emptyValue;
	private static String optionI = emptyValue;
	private static String optionJ = emptyValue;
	private static String optionK = emptyValue;
	private static String optionL = emptyValue;
	private static String optionM = emptyValue;
	private static String optionN = emptyValue;
	private static String optionO = emptyValue;
	/**
	 * Holds the value stored under wirelessVersionKey; loadSettings backs up the user records only
	 * when it parses to 4.0 or more.
	 */
	private static String dbVersion = emptyValue;
	
	// 微博数据 
	private static String optionQ = emptyValue;
	private static String optionR = emptyValue;
	private static String optionS = emptyValue;
	private static String optionT = emptyValue;
	private static String optionU = emptyValue;
	
	// 消息推送接口 消息提醒 消息推送选项
	private static String optionV = emptyValue;
	private static String optionW = emptyValue;
	private static String defaultOption = emptyValue;
	
	/**
	 * Stays null unless loadSettings loaded records; applySettings saves it only when it is
	 * non-empty.
	 */
	private static ArrayList<UserSelectRecord> userSelectRecords = null;
	
	/**
	 * 初始化数据库
	 */
	public static boolean initDb(){
		try
		{
			File dbDir = null;
			// From API level 16 the platform supplies the database path; older levels use a fixed
			// path under the app data directory.
			if (DeviceUtil.getSDKVersionInt() >= 16) {
				dbDir = BusinessController.getApplication().getDatabasePath("ctrip.db").getParentFile();
			} else {
				dbDir = new File("/data/data/com.garnemex.golf/databases");
			}
			// mkdir creates only the last directory level, so its parent must already exist.
			if (dbDir != null && !dbDir.exists()) {
				dbDir.mkdir();
			}
			// Any exception raised while preparing is logged here and turned into a false return,
			// including an IOException from the fallback copy.
			prepareDatabases();
			return true;
		}
		catch (Exception e)
		{
			LogUtil.e("initDB failed", e);
		}
		return false;
	}
	
	/**
	 * 资源数据库升级的处理流程。
	 *
	 * 业务数据库文件名称: ctrip.db；用户信息数据库文件名称：ConstantValue.DB_USERINFO_FILE。
	 * 
	 * 如果两个库都存在：
	 * 用户信息库中的数据库版本与当前版本不一致时，备份用户信息到内存，拷贝资源文件然后还原信息；
	 * 一致时再检查业务库中的数据库版本，不一致则备份用户信息，删除数据库目录下的文件，拷贝资源文件然后还原信息。
	 * 
	 * 如果只有其中一个库存在：
	 * 版本不一致时备份用户信息到内存，拷贝资源文件然后还原信息；否则直接拷贝资源文件。
	 * 
	 * 如果两个库都不存在，直接拷贝资源文件。
	 * 
	 * 出现异常时删除数据库目录下的文件，重新拷贝资源文件。
	 * */
	private static void prepareDatabases() throws IOException {
		File ctrip_db = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			ctrip_db = BusinessController.getApplication().getDatabasePath("ctrip.db");
		} else {
			ctrip_db = new File("/data/data/com.garnemex.golf/databases/ctrip.db");
		}
		
		File ctrip_userInfo_db = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			ctrip_userInfo_db = BusinessController.getApplication().getDatabasePath(ConstantValue.DB_USERINFO_FILE);
		} else {
			ctrip_userInfo_db = new File(
					"/data/data/com.garnemex.golf/databases/" + ConstantValue.DB_USERINFO_FILE);
		}
		try {
			// When both files exist, the version is read from the user-info database first. If it
			// matches, the business database's own version is checked as well, and a missing or
			// different value there clears the whole directory before the copy.
			if (ctrip_db.exists() && ctrip_userInfo_db.exists()) {
				dbType = DBType.ctripUserInfo;
				if (isDbVersionOutdated()) {
					// Settings must be read before closeAll and the copy, because the copy
					// overwrites both files.
					loadSettings();
					DbManage.closeAll();
					copyDatabaseFromRaw();
					applySettings();
				}else {
					// Uses a query fixed to the business database, so the check does not depend on
					// dbType.
					String resourceVersion = getUserSettingFromBusiness(UserInfoDao.iwanDbVersionKey);
					if (StringUtil.emptyOrNull(resourceVersion) || !resourceVersion.equals(AppConfig.dbVersionCode)){
						dbType = DBType.ctripBusiness;
						loadSettings();
						DbManage.closeAll();
						// Removes every file in the database directory, not just the two database
						// files, before the fresh copy.
						deleteDatabaseFiles();
						copyDatabaseFromRaw();
						applySettings();
					}
				}
			} else if (ctrip_db.exists() && !ctrip_userInfo_db.exists()) {
				dbType = DBType.ctripBusiness;
				if (isDbVersionOutdated()) {
					loadSettings();
					DbManage.closeAll();
					copyDatabaseFromRaw();
					applySettings();
				}else {
					DbManage.closeAll();
					copyDatabaseFromRaw();
				}
			}else if (!ctrip_db.exists() && ctrip_userInfo_db.exists()) {
				dbType = DBType.ctripUserInfo;
				if (isDbVersionOutdated()) {
					loadSettings();
					DbManage.closeAll();
					copyDatabaseFromRaw();
					applySettings();
				}else {
					DbManage.closeAll();
					copyDatabaseFromRaw();
				}
			}else if (!ctrip_db.exists() && !ctrip_userInfo_db.exists()) {
				// With neither file present there is nothing to keep, so the resources are copied
				// straight in.
				DbManage.closeAll();
				copyDatabaseFromRaw();
			}
		} catch (Exception e) {			
			// On any failure the directory is cleared and a fresh copy is made; an IOException
			// from this second copy goes up to initDb.
			LogUtil.e("Copy database failed.", e);
			deleteDatabaseFiles();
			DbManage.closeAll();
			copyDatabaseFromRaw();
		}
	}
	
	/**
	 * 删除数据库
	 */
	private static void deleteDatabaseFiles(){
		File fb = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			fb = BusinessController.getApplication().getDatabasePath("ctrip.db").getParentFile();
		} else {
			fb = new File("/data/data/com.garnemex.golf/databases");
		}
		// Deletes only the direct children of the directory and ignores each delete result.
		if (fb.isDirectory()){
			File [] fs = fb.listFiles();
			for (File f : fs){
				f.delete();
			}
		}
	}
	
	/**
	 * 数据库版本是否与当前版本不一致
	 * */
	public static boolean isDbVersionOutdated() {
		boolean result = true;
		File ctrip_db = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			ctrip_db = BusinessController.getApplication().getDatabasePath("ctrip.db");
		} else {
			ctrip_db = new File("/data/data/com.garnemex.golf/databases/ctrip.db");
		}
		File ctrip_userInfo_db = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			ctrip_userInfo_db = BusinessController.getApplication().getDatabasePath(ConstantValue.DB_USERINFO_FILE);
		} else {
			ctrip_userInfo_db = new File(
					"/data/data/com.garnemex.golf/databases/" + ConstantValue.DB_USERINFO_FILE);
		}
		// Outdated unless both files exist and the version read through getUserSetting, which uses
		// the current dbType, equals AppConfig.dbVersionCode.
		if (ctrip_db.exists() && ctrip_userInfo_db.exists()) {
			String version = getUserSetting(UserInfoDao.iwanDbVersionKey);
			LogUtil.d("current db Version"+ version);
			// Example: a stored value equal to dbVersionCode gives false, a different value gives
			// true, and null gives true.
			result = version == null ? true : !version.equals(AppConfig.dbVersionCode);
		}else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 先备份原数据库的信息到内存中
	 * */
	private static void loadSettings() {
		// Each value comes from the database selected by dbType. A failed query leaves emptyValue;
		// a found row yields whatever its option_value holds.
		clientId = getUserSetting(UserInfoDao.clientIdKey);
		optionI = getUserSetting(UserInfoDao.saveUserIdKey);
		optionJ = getUserSetting(UserInfoDao.saveUserPwdKey);
		optionK = getUserSetting(UserInfoDao.autoLoginKey);
		optionL = getUserSetting(UserInfoDao.userIdKey);
		optionM = getUserSetting(UserInfoDao.userPwdKey);
		optionN = getUserSetting(UserInfoDao.userAccountNameKey);
		optionO = getUserSetting(UserInfoDao.userNameToDisplayKey);
		dbVersion =getUserSetting(UserInfoDao.wirelessVersionKey);
		optionQ = getUserSetting(UserInfoDao.weiboUidKey);
		optionR = getUserSetting(UserInfoDao.weiboUsernameKey);
		optionS = getUserSetting(UserInfoDao.weiboAccessTokenKey);
		optionT = getUserSetting(UserInfoDao.weiboExpiresInKey);
		optionU = getUserSetting(UserInfoDao.bindToWeiboKey);
		optionG = getUserSetting(UserInfoDao.showOrderDynamicKey);
		optionV = getUserSetting(UserInfoDao.enableSoundNotifyKey);
		optionW = getUserSetting(UserInfoDao.enableVibrateNotifyKey);
		defaultOption = getUserSetting(UserInfoDao.msgChannelKey);
		if(!StringUtil.emptyOrNull(dbVersion) && StringUtil.toDouble(dbVersion) >= 4.0){
			userSelectRecords = loadAllUserInfo();
		}
	}
	
	/**
	 * 将备份在内存中的用户信息还原到新数据库中
	 * */
	private static void applySettings() {
		// Values are written into the freshly copied databases. Empty ones are skipped, so the
		// values shipped in the resource files stay.
		if (!StringUtil.emptyOrNull(clientId))
			VersionControlUtil.writeClientID(clientId);
		
		if (!StringUtil.emptyOrNull(optionL))
			UserInfoDao.setUserSetting(UserInfoDao.userIdKey, optionL);
		
		if (!StringUtil.emptyOrNull(optionM))
			UserInfoDao.setUserSetting(UserInfoDao.userPwdKey, optionM);
		
		if (!StringUtil.emptyOrNull(optionN))
			UserInfoDao.setUserSetting(UserInfoDao.userAccountNameKey, optionN);
		
		if (!StringUtil.emptyOrNull(optionO))
			UserInfoDao.setUserSetting(UserInfoDao.userNameToDisplayKey, optionO);
		
		if (!StringUtil.emptyOrNull(optionI))
			UserInfoDao.setUserSetting(UserInfoDao.saveUserIdKey, optionI);
		
		if (!StringUtil.emptyOrNull(optionJ))
			UserInfoDao.setUserSetting(UserInfoDao.saveUserPwdKey, optionJ);
		
		if (!StringUtil.emptyOrNull(optionK))
			UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, optionK);
		
		if (!StringUtil.emptyOrNull(optionQ))
			UserInfoDao.setUserSetting(UserInfoDao.weiboUidKey, optionQ);
		if (!StringUtil.emptyOrNull(optionR))
			UserInfoDao.setUserSetting(UserInfoDao.weiboUsernameKey, optionR);
		if (!StringUtil.emptyOrNull(optionS))
			UserInfoDao.setUserSetting(UserInfoDao.weiboAccessTokenKey, optionS);
		if (!StringUtil.emptyOrNull(optionT))
			UserInfoDao.setUserSetting(UserInfoDao.weiboExpiresInKey, optionT);
		if (!StringUtil.emptyOrNull(optionU))
			UserInfoDao.setUserSetting(UserInfoDao.bindToWeiboKey, optionU);
		if (!StringUtil.emptyOrNull(optionG))
			UserInfoDao.setUserSetting(UserInfoDao.showOrderDynamicKey, optionG);
		if (!StringUtil.emptyOrNull(optionV))
			UserInfoDao.setUserSetting(UserInfoDao.enableSoundNotifyKey, optionV);
		if (!StringUtil.emptyOrNull(optionW))
			UserInfoDao.setUserSetting(UserInfoDao.enableVibrateNotifyKey, optionW);
		
		// 如果没有消息渠道选项，设置默认选项。
		if(! StringUtil.emptyOrNull(defaultOption)) {
			UserInfoDao.setUserSetting(UserInfoDao.msgChannelKey, defaultOption);
		}else {
			UserInfoDao.setUserSetting(UserInfoDao.msgChannelKey, AppConfig.defaultMsgChannel);
		}
		
		// The backed-up wireless version is not written back here; it was only used for the record
		// check in loadSettings.
		if((userSelectRecords != null) && (userSelectRecords.size() > 0)){
			UserSelectCache.saveRecords(userSelectRecords);
		}
		// Runs after every restore, whether or not any records were saved.
		UserSelectCache.getInstance().clearUserCache();
	}
	
	/**
	 * 从资源文件夹中复制数据库文件到指定路径
	 */
	private static void copyDatabaseFromRaw() throws IOException{
		File temp = null;
		OutputStream en = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			// The business database is written to a temporary file and only then renamed over the
			// real one. A copy that fails midway therefore throws before the existing file is
			// deleted.
			temp = new File(BusinessController.getApplication().getDatabasePath("ctrip.db.temp").getAbsolutePath());
			en = new FileOutputStream(temp);
		} else {
			temp = new File("/data/data/com.garnemex.golf/databases/ctrip.db.temp");
			en = new FileOutputStream(temp);
		}
		
		InputStream in = BusinessController.getApplication().getResources().openRawResource(ResourceIds.CacheIds.ctrip);
		byte[] buf = new byte[1024];
		int len;
        // read returns -1 at the end of the stream, and the loop also stops on a read of 0.
        while((len = in.read(buf)) > 0){
            en.write(buf, 0, len);
        }
        en.flush();
        in.close();
        en.close();
        
        File dbFile = null;
        if (DeviceUtil.getSDKVersionInt() >= 16) {
        	dbFile = new File(BusinessController.getApplication().getDatabasePath("ctrip.db").getAbsolutePath());
        } else {
        	dbFile = new File("/data/data/com.garnemex.golf/databases/ctrip.db");
        }
		// The old file is deleted before the rename, since the temporary file is moved onto this
		// path.
		if(dbFile.exists()){
			dbFile.delete();
		}
		temp.renameTo(dbFile);
		
		File userInfoDbFile = null;
		if (DeviceUtil.getSDKVersionInt() >= 16) {
			userInfoDbFile = new File(BusinessController.getApplication().getDatabasePath(ConstantValue.DB_USERINFO_FILE).getAbsolutePath());
		} else {
			userInfoDbFile =  new File(
					"/data/data/com.garnemex.golf/databases/" + ConstantValue.DB_USERINFO_FILE);
		}
		LogUtil.w("copy DB.");
	    InputStream userinfo_in = BusinessController.getApplication().getResources()
				.openRawResource(ResourceIds.CacheIds.ctrip_userinfo);
	    BufferedInputStream bufferedInputStream = new BufferedInputStream(userinfo_in);
		byte[] bte = new byte[1024];
	    // Unlike the business database, the user-info database is written straight over its target
	    // path, with no temporary file.
	    FileOutputStream userinfo_out = new FileOutputStream(userInfoDbFile);
	    // Reuses len from the first copy loop.
	    while((len = bufferedInputStream.read(bte)) > 0){
	        userinfo_out.write(bte, 0, len);
	    }
	    userinfo_out.close();
	    LogUtil.e("database copy finish");
	}
	
	/**
	 * 用户信息字符串转化为字典
	 */
	private static HashMap<String, String> parseOptionMap(String option) {
		HashMap<String, String> map = new HashMap<String, String>();
		if(StringUtil.emptyOrNull(option))return map;
		
		// Example: {"a":"1","b":"2"} loses its braces, splits on commas into "a":"1" and "b":"2",
		// then splits each piece on colons and strips quotes, giving a=1 and b=2. A value
		// containing a comma or colon is cut at that character, and pieces without a colon are
		// dropped.
		String[] temp = option.replace("{", "").replace("}", "").split("\\,");
		if(temp != null && temp.length > 0) {
			for(String str : temp) {
				String[] bingo = str.split("\\:");
				if(bingo != null && bingo.length >= 2) {
					String key = bingo[0].replace("\"", "");
					String value = bingo[1].replace("\"", "");
					map.put(key, value);
				}
			}
		}
		
		return map;
	}
	
	/**
	 * 从列表中移除与 find 相同的记录，并返回被移除的记录
	 */
	private static ArrayList<UserSelectRecord> removeMatchingRecords(
			ArrayList<UserSelectRecord> records, UserSelectRecord find) {
		// Locks the list itself, so code that also synchronizes on it can't iterate during
		// removal. Entries are removed through the iterator, which avoids
		// ConcurrentModificationException. Null entries are kept.
		synchronized (records) {
			ArrayList<UserSelectRecord> delete = new ArrayList<UserSelectRecord>();
			for (Iterator<UserSelectRecord> it = records.iterator(); it
					.hasNext();) {
				UserSelectRecord e = it.next();
				if (e != null && e.equals(find)) {
					delete.add(e);
					it.remove();
				}
			}
			return delete;
		}
	}
	
	/**
	 * 查询用户信息
	 */
	private static String getUserSetting(String option){
		String result = emptyValue;
		ArrayList queryResult = new ArrayList();
		try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("option", option);
            // The business-database default is stored in dbType and stays in force for later
            // calls.
            if (dbType == null) {
            	dbType = DBType.ctripBusiness;
            }
            queryResult = DbManage.getManager(dbType).queryBySql("getUserSetting", HashMap.class, params);
        } catch (Exception e) {
        	LogUtil.d("Exception",e);
        }
        // Only the first row's option_value is used. When the query throws, the list stays empty
        // and emptyValue is returned.
        if (queryResult != null && queryResult.size() > 0) {
        	result = (String) ((HashMap) queryResult.get(0)).get("option_value");
        }
        return result;
	}
	
	/**
	 * 查询业务库中的用户信息
	 */
	private static String getUserSettingFromBusiness(String option){
		String result = emptyValue;
		ArrayList queryResult = new ArrayList();
		try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("option", option);
            // Same query as getUserSetting, but always run against the business database and
            // without touching dbType.
            queryResult = DbManage.getManager(DBType.ctripBusiness).queryBySql("getUserSetting", HashMap.class, params);
        } catch (Exception e) {
        	LogUtil.d("Exception",e);
        }
        if (queryResult != null && queryResult.size() > 0) {
        	result = (String) ((HashMap) queryResult.get(0)).get("option_value");
        }
        return result;
	}
	
	/**
	 * 查询所有的用户数据
	 */
	private static ArrayList<UserSelectRecord> loadAllUserInfo(){
		ArrayList<UserSelectRecord> result = null;
		try {
			// Uses dbType, which prepareDatabases has set before loadSettings calls this. Returns
			// null when the query throws.
			result = DbManage.getManager(dbType).queryBySql("getAllUserInfo", UserSelectRecord.class, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
