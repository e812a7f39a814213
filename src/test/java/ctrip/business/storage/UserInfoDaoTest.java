package ctrip.business.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.manager.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

import ctrip.business.orm.DbManage;
import ctrip.business.util.EncryptUtil;
import ctrip.viewcache.city.DbInitializer;

/** User settings in the user database: stored, read back, kept over a restart; the saved login's password encrypted. */
@RunWith(GolfTestRunner.class)
public class UserInfoDaoTest {

	@Test
	public void settingsAreStoredAndReadBackAfterARestart() throws Exception {
		assertEquals("", UserInfoDao.getUserSetting(UserInfoDao.userIdKey));
		UserInfoDao.setUserSetting(UserInfoDao.userIdKey, "o'neil");
		UserInfoDao.setUserSetting(UserInfoDao.userIdKey, "o'brien");
		UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "T");
		DbManage.closeAll();
		assertTrue(DbInitializer.initDb());
		assertEquals("o'brien", UserInfoDao.getUserSetting(UserInfoDao.userIdKey));
		assertEquals("T", UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey));
	}

	@Test
	public void savedLoginKeepsThePasswordEncryptedAndReadsItBack() throws Exception {
		LoginHelper.saveMemberInfo("13800000000", "golf123");
		String stored = UserInfoDao.getUserSetting(UserInfoDao.userPwdKey);
		assertFalse(stored.contains("golf123"));
		assertEquals("golf123", EncryptUtil.decrypt(stored));
		assertEquals("13800000000", UserInfoDao.getUserSetting(UserInfoDao.userIdKey));
		assertEquals("T", UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey));
		assertEquals("T", UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey));

		// a login by SMS code keeps no password
		LoginHelper.saveNumberInfo("13900000009");
		assertEquals("F", UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey));
		assertEquals("13900000009", UserInfoDao.getUserSetting(UserInfoDao.userIdKey));
	}
}
