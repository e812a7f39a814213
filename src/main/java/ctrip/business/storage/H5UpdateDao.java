/*
 * Keeps a local table of H5 package records (path, version, download URL, hash, and need and force
 * update flags) in the ctripBusiness database. updateH5IncreaseData replaces each incoming
 * record's row inside one transaction. Before replacing a row it reads the stored one through
 * getH5IncreaseDataByPath, so the old version and force flag can decide the new flags.
 * getH5IncreaseDataList and getH5IncreaseDataByPath turn query rows back into H5UpdateModel
 * objects, and clearH5IncreaseForceUpdate resets the force flag for one path. The logout marker at
 * the end is kept through UserInfoDao's settings.
 */
package ctrip.business.storage;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbSession;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.H5UpdateModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* H5增量更新数据库操作
*/
public class H5UpdateDao {

	/**
	 * 保存H5增量更新数据库
	 * @param models
	 */
	public static void updateH5IncreaseData(final ArrayList<H5UpdateModel> models){
        // The callback receives the transaction's database handle. The delete and insert below
        // pass it to execSql, so both run inside the transaction that runInTransaction opens at
        // the end of the method.
        DbSession.TransactionCallback cb = new DbSession.TransactionCallback() {
			
			@Override
			public void execute(SQLiteDatabase db) throws SqliteException{
				int count = models.size();
				for (int i = 0; i < count; i++) {
					H5UpdateModel model = models.get(i);
					LogUtil.d("updateH5IncreaseData-model:"+model.h5AppName);
					
					Map<String, Object> paramMap = new HashMap<String, Object>();
					// The lookup must run before the delete below, otherwise the stored version
					// and force flag would already be gone. A null result means the path has no
					// row yet.
					H5UpdateModel tmpModel = getH5IncreaseDataByPath(model.h5AppName);
					paramMap.put("path", model.h5AppName);
					String curVersion = "", toVersion = "";
					if(tmpModel!=null){
						LogUtil.d("updateH5IncreaseData-model is exits!");
						//记录新旧版本号，用于比较大小
						curVersion = model.fullVersion;
						// curVersion holds the incoming version and toVersion the stored one, so a
						// positive compareVersion result means the server sent something newer.
						toVersion = tmpModel.fullVersion;
						//删除已存在h5path的本地记录
                        DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
                        // At this point paramMap holds only path, so the delete is keyed by path
                        // alone. The remaining fields are added after it, and the same map then
                        // feeds the insert.
                        manager.execSql(db, "deleteH5IncreaseData", paramMap);
					}

					paramMap.put("dataVersion", model.fullVersion);
					paramMap.put("url", model.downloadURL);
					// dataPrior is always written as 0 by this method, whatever the incoming model
					// holds.
					paramMap.put("dataPrior", 0);
					paramMap.put("dataHashCode", model.hashCode);

					// A new path always gets both flags set to 1. A known path gets them only if
					// the incoming version is higher, or if the stored row was already
					// force-updating, so a pending force update carries over. The versions are
					// compared part by part as numbers, so "1.10.0" > "1.9.0". An
					// empty incoming version never counts as newer.
					if(tmpModel==null){
						//数据库中找不到path对应的数据 
						//把isNeedUpdate isForceUpdate都设为1
						paramMap.put("isNeedUpdate", 1);
						paramMap.put("isForceUpdate", 1);
					}else{
						//找到path相应的数据 新版本号更高或需强制更新时都设为1
						//否则都设为0
						if((!StringUtil.emptyOrNull(curVersion)
								&& StringUtil.compareVersion(curVersion, toVersion) > 0 ) || tmpModel.isForceUpdate){
							// Example: stored 1.9.0 and incoming 1.10.0 take this branch. Stored
							// and incoming both 2.0, with the stored force flag false, fall to the
							// else branch and insert 0 and 0.
							LogUtil.d("h5model-"+tmpModel.h5AppName+"->need to update!");
							paramMap.put("isNeedUpdate", 1);
							paramMap.put("isForceUpdate", 1);
						}else{
							// An equal or older version clears both flags, so a later read reports
							// the path as up to date.
							paramMap.put("isNeedUpdate", 0);
							paramMap.put("isForceUpdate", 0);
						}
					}
					DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
                    // The insert runs for every model, whether or not a row existed before, so
                    // each model in the list produces one insert.
                    manager.execSql(db, "insertH5IncreaseData", paramMap);
				}
			}
		};

		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            // Any exception from the transaction is printed and swallowed, so callers get no
            // signal that the save failed.
            manager.runInTransaction(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * 获取本地H5增量更新数据
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<H5UpdateModel> getH5IncreaseDataList(){
		// Stays null when the query returns no rows or throws, so callers must handle null rather
		// than an empty list.
		ArrayList<H5UpdateModel> sList = null;
		try {
			ArrayList<HashMap<String, String>> list = null;
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            list = (ArrayList<HashMap<String, String>>)manager.queryBySql("getH5IncreaseDataList", HashMap.class, null);
			if (list != null && list.size() > 0) {
				sList = new ArrayList<H5UpdateModel>();
				for(int i=0;i<list.size();i++){
					HashMap<String, String> result = list.get(i);
					H5UpdateModel model = new H5UpdateModel();
					model.h5AppName = result.get("path");
					model.downloadURL = result.get("url");
					model.hashCode = result.get("dataHashCode");
					// A flag is true only when the stored value converts to 1. Any other value
					// reads as false.
					model.isNeedUpdate = StringUtil.toInt(result.get("isNeedUpdate")) == 1?true:false;
					model.isForceUpdate = StringUtil.toInt(result.get("isForceUpdate")) == 1?true:false;
					model.fullVersion = result.get("dataVersion");
					sList.add(model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sList;
	}
	
	/**
	 * 获取本地对应的H5增量更新数据
	 * @param h5AppName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static H5UpdateModel getH5IncreaseDataByPath(String h5AppName){
		// Only the first returned row is used. null is returned when no row matches or the query
		// fails.
		H5UpdateModel model = null;
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("path", h5AppName);
		try {
			ArrayList<HashMap<String, String>> list = null;
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            list = (ArrayList<HashMap<String, String>>) manager.queryBySql("getH5IncreaseDataModelByPath", HashMap.class, paramMap);
			if (list != null && list.size() > 0) {
				HashMap<String, String> result = list.get(0);
				model = new H5UpdateModel();
				model.h5AppName = result.get("path");
				model.downloadURL = result.get("url");
				model.hashCode = result.get("dataHashCode");
				model.isNeedUpdate = StringUtil.toInt(result.get("isNeedUpdate")) == 1?true:false;
				model.isForceUpdate = StringUtil.toInt(result.get("isForceUpdate")) == 1?true:false;
				model.fullVersion = result.get("dataVersion");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 解除对应程序强制更新设定
	 * @param h5AppName
	 */
	public static void clearH5IncreaseForceUpdate(String h5AppName){
		// The map carries only the path and isForceUpdate set to 0. The statement runs on its own,
		// outside any transaction.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("path", h5AppName);
		paramMap.put("isForceUpdate", 0);
		try {
            DbSession manager = DbManage.getManager(DbManage.DBType.ctripBusiness);
            manager.execSql("updateH5IncreasePath", paramMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否曾退出登录
	 */
	public static boolean isUsedToLogout(){
		// A missing setting comes back from getUserSetting as an empty string, which matches
		// neither branch, so the default false is returned. Only a stored "1" yields true.
		boolean usedToLogout = false;
		String v = UserInfoDao.getUserSetting(UserInfoDao.usedToLogoutKey);
		if("1".equals(v)){
			usedToLogout = true;
		}else if("0".equals(v)){
			usedToLogout = false;
		}
		return usedToLogout;
	}
	public static void setUsedToLogout(boolean b){
		// Stores the flag as "1" or "0", the two values that isUsedToLogout recognises.
		UserInfoDao.setUserSetting(UserInfoDao.usedToLogoutKey, b?"1":"0");
	}
	
}
