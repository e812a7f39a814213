/*
 * Saves a client id in two places: it is stored through UserInfoDao under its client-id key, then
 * placed in BusinessController's attributes for the running session.
 */
package ctrip.business.util;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.storage.UserInfoDao;

public class VersionControlUtil {
	/**
	 * Keeps the client id in the user-info database and in the running session.
	 */
	public static void writeClientID(String clientId) {
		UserInfoDao.setUserSetting(UserInfoDao.clientIdKey, clientId);
		BusinessController.setAttribute(CacheKeyEnum.client_id, clientId);
	}
}
