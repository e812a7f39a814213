/*
 * Process-wide singleton store for application-level values, built on the synchronized map in
 * BasicRepertoryCache. The constructor seeds sourceType with 0 and openId with an empty string.
 * getAppUpdateModel lazily creates an AppUpdateModel under bootserviceInfoModel and returns the
 * stored object itself, so changes callers make to it persist.
 */
package ctrip.business.cache;

import ctrip.business.other.model.AppUpdateModel;

public class ApplicationCache extends BasicRepertoryCache<ApplicationCache.ApplicationCacheEnum> {

    private static ApplicationCache instance = new ApplicationCache();

    private ApplicationCache() {
        put(ApplicationCacheEnum.sourceType, 0);
        put(ApplicationCacheEnum.openId, "");
    }

    public static ApplicationCache getInstance() {
        return instance;
    }

    public AppUpdateModel getAppUpdateModel() {
        if (!instance.contains(ApplicationCacheEnum.bootserviceInfoModel)) {
            instance.put(ApplicationCacheEnum.bootserviceInfoModel, new AppUpdateModel());
        }
        AppUpdateModel appUpdateModel;
        // If the entry holds null or some other type, the fresh model replaces it, so every later
        // call returns that same instance.
        Object obj = instance.get(ApplicationCacheEnum.bootserviceInfoModel);
        appUpdateModel = new AppUpdateModel();
        if (obj != null && obj instanceof AppUpdateModel) {
            appUpdateModel = (AppUpdateModel) obj;
        } else {
            instance.put(ApplicationCacheEnum.bootserviceInfoModel, appUpdateModel);
        }
        return appUpdateModel;
    }

    public enum ApplicationCacheEnum {
        loginStatusEnum,bootserviceInfoModel,voipInfoModel,sourceType,openId
    }
}
