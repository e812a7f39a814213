/*
 * Runs the app's startup network requests and keeps their results in local storage and in-memory
 * caches. Each send method passes an anonymous IHttpSenderCallBack to the sender returned by
 * ModuleManager.getGolfSender(). onSuccess casts the result to the expected response type, and a
 * helper stores it, with some saves moved to a new thread. When a Handler is given, it gets an
 * empty message so the caller can react. The class is a lazily created singleton that also holds a
 * shared Typeface.
 */
package ctrip.sender.system;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import ctrip.business.controller.AppConstants;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.field.FieldCityResponse;
import ctrip.business.field.PackCityResponse;
import ctrip.business.other.AdvResponse;
import ctrip.business.other.AppConfigResponse;
import ctrip.business.other.RongYunTokenResponse;
import ctrip.business.other.VersionUpdateResponse;
import ctrip.business.other.model.AppUpdateModel;
import ctrip.business.storage.H5UpdateDao;
import ctrip.business.storage.LocalStore;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.EncryptUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.HttpClientManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>类描述: 启动服务</p>
 */
public class LoadSender {

	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private LoadSender() { }

	private static LoadSender instance;
	
	/**
	 * 运用单例模式创建LoadSender
	 * @return LoadSender
	 */
	public static LoadSender getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (instance == null) {
			instance = new LoadSender();
		}
		return instance;
	}

	/**
	 * 参数未使用，返回单例
	 * @return LoadSender
	 */
	public static LoadSender getInstance(boolean isRelease) {
		return getInstance();
	}
	
	/**
	 * 启动service
	 * @param handler 主线程的handler
	 * @param code 未使用
	 * @param startId 未使用
	 */
	public void startGolfBootupService(Handler handler, int code, int startId) {

		// Only the version check receives the handler; the other startup requests report to no
		// handler.
		sendUpdateVersion(handler);
		// City types 1 and 0 are requested separately, so each list is saved under its own
		// cityType.
		sendGetFieldCityList(null, 1);
		sendGetFieldCityList(null, 0);
		updateIpBackup();
		getAppConfig();
	}

	/**
	 * Maps the screen densityDpi into buckets at the 160, 240, 320 and 480 boundaries. For example
	 * 200 gives 2, 320 gives 4, any value of 480 or more gives 5, and a density of 0 or below
	 * leaves 0.
	 */
	private int getDisplayMetricRela() {
		int relat = 0;
		DisplayMetrics metric = BusinessController.getApplication().getResources().getDisplayMetrics();
		int density = metric.densityDpi;

		if (density > 0 && density < 160) {
			relat = 1;
		} else if (density >= 160 && density < 240) {
			relat = 2;
		} else if (density >= 240 && density < 320) {
			relat = 3;
		} else if (density >= 320 && density < 480) {
			relat = 4;
		} else if (density >= 480) {
			relat = 5;
		}
		
		return relat;
	}

	/**
	 * 把配置的字符串转换为map
	 * @param str
	 * @return JSONObject
	 */
	JSONObject getMapFromJsonStr(String str) {
		// Returns null instead of throwing when parsing fails for any reason, so callers must
		// check the result.
		JSONObject jsonObject = null;
		try {
		    jsonObject = new JSONObject(str);
		} catch(Exception e) {
		}
		return jsonObject;
	}

	
	/**
	 * <p>函数描述:版本升级 </p>
	 *
	 * @param handler
	 */
	public void sendUpdateVersion(final Handler handler) {
		// The stored user version is read once and used both as a request argument and as the
		// length for trimming the returned version.
		final String userVersion =  BusinessController.getAttribute(CacheKeyEnum.user_version);
		ModuleManager.getGolfSender().sendVersionUpdate(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object object) {
				VersionUpdateResponse response = (VersionUpdateResponse) object;

				handleVersionUpdate(response);
			}

			public void handleVersionUpdate(VersionUpdateResponse response) {
				if (response != null) {
					AppUpdateModel appVersion = response.appVersion;
					
					// A non-null h5VersionList is stored before the H5 package updater is started.
					if (response.h5VersionList != null) {
						H5UpdateDao.updateH5IncreaseData((ArrayList) response.h5VersionList);
						com.ctrip.fun.h5.activity.H5PackageUpdater.getInstance().startUpdate();
					}
					
					if (appVersion != null) {
						if (appVersion.fullVersion != null && appVersion.fullVersion.length() >= userVersion.length()) {
							appVersion.fullVersion = appVersion.fullVersion.substring(0, userVersion.length());
						}
						// The model is cached only when appVersion is present, and message 29 is
						// sent only when there is also a handler. A response with only H5 data
						// sends nothing.
						ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.bootserviceInfoModel, appVersion);
						if (handler!=null) {
							handler.sendEmptyMessage(29);
						}
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				// Failures are only logged, and the handler gets no message.
				LogUtil.d("version update fail:" + errorResponseModel.code);
			}
		}, 1, StringUtil.getOsVersion(), userVersion);
	}

	/**
	 * <p>函数描述: 获取球场列表信息</p>
	 */
	public void sendGetFieldCityList(final Runnable callback, final int cityType) {
		ModuleManager.getGolfSender().sendGetFieldCityList(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				FieldCityResponse response = (FieldCityResponse) object;
				handleFieldCities(response);
			}
			
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				// On failure the callback still runs, so a caller waiting on it is released even
				// without new data.
				if (callback != null) {
					callback.run();
				}
			}
			
			public void handleFieldCities(FieldCityResponse response) {
				final List cities = response.cities;
				// On a success with a missing or empty list, nothing is saved and the callback is
				// not run.
				if(cities == null || cities.size() <= 0)return;
				// The save runs on a new thread, and the callback runs on that same thread after
				// the save, not on the caller's thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						LocalStore.saveFieldCities(cities, cityType);
						if (callback != null) {
							callback.run();
						}
					}
				}).start();
				
			}
		}, "", cityType, 0, 10000, "pinyin", "ASC");
	}
	
	/**
	 * 获取套餐列表信息
	 * @param callback
	 * @return void
	 */
	public void sendGetPackCityList(final Runnable callback) {
		// Same flow as the field-city request: a non-empty list is saved with savePackCities on a
		// new thread before the callback, and the callback also runs on failure.
		ModuleManager.getGolfSender().sendGetPackCityList(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				PackCityResponse response = (PackCityResponse) object;
				handlePackCities(response);
			}
			
			public void handlePackCities(PackCityResponse response) {
				final List cities = response.cities;
				if(cities == null || cities.size() <= 0)return;
				new Thread(new Runnable() {
					@Override
					public void run() {
						LocalStore.savePackCities((List) cities);
						if (callback != null) {
							callback.run();
						}
					}
				}).start();
				
			}
				
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				if (callback != null) {
					callback.run();
				}
			}
		}, 1);
	}
	/**
	 * 设置用户信息到Cache中
	 * */
	public void setUserInfoToCache(UserInfoResponse userInfoResponse) {
		// The whole session cache is cleared first, so entries from a previous user are dropped
		// before the new user info, the member-login status and the user id and name are set.
		SessionCache.getInstance().clear();
		SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, userInfoResponse);
		SessionCache.getInstance().put(SessionCache.SessionCacheEnum.loginStatusEnum, SessionCache.LoginStatusEnum.MemberLogin);
		BusinessController.setAttribute(CacheKeyEnum.user_id, userInfoResponse.uid);
		BusinessController.setAttribute(CacheKeyEnum.user_name, userInfoResponse.userName);
	}
	/**
   	 * <p>函数描述: 后台自动登录</p>
   	 *
   	 * @param handler
   	 */
	public void sendGetLogin(final Handler handler) {
		// Locally saved user info is put into the session first, so the session shows a logged-in
		// member before any login reply.
		UserInfoResponse userInfoResponse = LocalStore.loadNewUserInfo();
		if (userInfoResponse!=null) {
			setUserInfoToCache(userInfoResponse);
			LogUtil.d("login-->"+userInfoResponse.vipGradeImgUrl+",userName:"+userInfoResponse.userName+",prepayAmount:"+userInfoResponse.prePayCardAmount);
		}
	    String isAutoLogin = UserInfoDao.getUserSetting(UserInfoDao.autoLoginKey);
	    String userId = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
	    String saveUserPwd = UserInfoDao.getUserSetting(UserInfoDao.saveUserPwdKey);
	    String userPwd = "";
	    // If decryption throws, userPwd stays empty and the auto-login request below is skipped.
	    try {
	    	userPwd = EncryptUtil.decrypt(UserInfoDao.getUserSetting(UserInfoDao.userPwdKey));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	    IHttpSenderCallBack baseHttpSenderCallBack = new IHttpSenderCallBack() {
	      @Override
	      public void onSuccess(Object object) {
	    	UserInfoResponse response = (UserInfoResponse) object;
	    	handleLoginSuccess(response);
	      }
	      
	      public void handleLoginSuccess(UserInfoResponse response) {
	    	  LogUtil.d("auto login success!!!!");
	    	  if (response!=null) {
	    		  setUserInfoToCache(response);
	    		  SessionCache.getInstance().updateUserInfoInDb(response);
	    	  }
	    	  if(handler != null) {
	    		  handler.sendEmptyMessage(4);// 消息传送到自动登录
	    	  }
	      }

	      @Override
	      public void onFail(ErrorResponseModel errorResponseModel) {
	    	  if (handler!=null) {
	    		  handler.sendEmptyMessage(4100);
	    	  }
	      }
	    };

	    // Auto login needs both stored flags equal to "T" plus a non-empty user id and password.
	    // Otherwise no login request is sent and this callback is never invoked, so the handler
	    // gets neither message 4 nor 4100.
	    if ("T".equals(isAutoLogin) && "T".equals(saveUserPwd) && !TextUtils.isEmpty(userId)
	    		&& !TextUtils.isEmpty(userPwd)) {
	    	String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
	    	String uuid = BusinessController.getAttribute(CacheKeyEnum.uuid);
	    	String osVersion = StringUtil.getOsVersion();
	    	String appid = AppConstants.appId;
	    	String deviceToken = BusinessController.getAttribute(CacheKeyEnum.umDeviceToken);
	    	// A missing device token is sent as an empty string.
	    	if (deviceToken==null) {
				deviceToken = "";
			}
	    	ModuleManager.getGolfSender().sendGetLogin(baseHttpSenderCallBack, userId, userPwd, userVersion,
	    			1, uuid, osVersion, appid, "120*120", deviceToken);
	    }
	    String rongYunToken = BusinessController.getAttribute(CacheKeyEnum.rongYunToken);
        // The token is taken from whatever user info the session cache holds when this line runs,
        // such as the locally loaded record set above.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // The token request is sent only when no rongYunToken attribute is stored yet and a user
        // token exists; on success its body is stored under that attribute.
        if (TextUtils.isEmpty(rongYunToken)&&!TextUtils.isEmpty(token)) {
            ModuleManager.getGolfSender().sendGetRongYunToken(new IHttpSenderCallBack() {

                @Override
                public void onSuccess(Object object) {
                    RongYunTokenResponse response=(RongYunTokenResponse) object;
                    handleRongYunToken(response);
                    
                }
                public void handleRongYunToken(RongYunTokenResponse response) {
                    if (response!=null) {
                        BusinessController.setAttribute(CacheKeyEnum.rongYunToken, response.body);
                    }
                }

                @Override
                public void onFail(ErrorResponseModel errorResponseModel) {
                    LogUtil.e("rongyun,"+errorResponseModel.message);
                }
                
                },token,false);
        }
	}
	/**
	 * 获取高尔夫广告栏数据
	 */
	public void sendGetAdv(final Handler handler) {
		ModuleManager.getGolfSender().sendGetAdv(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				AdvResponse response = (AdvResponse) object;
				handleAdv(response);
			}
			
			public void handleAdv(AdvResponse response) {
				if (response!=null) {
				    LogUtil.d("loadSender------sendGetAdv");
					// Ad pictures go to local storage and the whole response goes to the common
					// cache before message 23 is sent.
					LocalStore.saveAdPics((ArrayList) response.adverts);
					CommonCacheBean.getInstance().putValue(
							CommonCacheBean.CommonCacheKeyEnum.ADV_LIST, response);
					if (handler!=null) {
						handler.sendEmptyMessage(23);
					}
				}
			}
			
			// Failure is ignored, and nothing stored is changed.
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
		
			}
		}, 1, 5);
	}

	/**
	 * 获取ip备份
	 */
	private void updateIpBackup() {
		// NetworkConfig.testEnv picks the test or the production DNS name, and the resolved IPs
		// are saved only when the lookup returns at least one.
		String dns = NetworkConfig.testEnv ? IpConstant.SERVER_TEST_IP_DNS : IpConstant.SERVER_IP_DNS;
		ArrayList<String> ips = HttpClientManager.checkIp(dns);
		if (ips!=null&&ips.size()>0) {
		    LocalStore.saveBackupIps(ips);
		}
	}
	
	/**
	 * 获取系统配置
	 */
	private void getAppConfig() {
		String userVersion =  BusinessController.getAttribute(CacheKeyEnum.user_version);
		// The config saved earlier is placed in the session before the request, so readers have a
		// value until the new one arrives.
		SessionCache.getInstance().setAppConfig(LocalStore.loadAppConfig());
		ModuleManager.getGolfSender().sendGetAppConfig(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object object) {
				AppConfigResponse response = (AppConfigResponse) object;
				handleAppConfig(response);
			}
			
			public void handleAppConfig(final AppConfigResponse appConfig) {
				if (appConfig != null) {
					// On a new thread the config is saved locally and then set in the session;
					// homeConfig is saved separately only when present.
					new Thread(new Runnable() {
						@Override
						public void run() {
							LocalStore.saveAppConfig(appConfig);
							SessionCache.getInstance().setAppConfig(appConfig);
							if (appConfig.homeConfig != null) {
								LocalStore.saveHomeConfig(appConfig.homeConfig);
							}
							LogUtil.d("appconfig---loadSender-----------"+SessionCache.getInstance().getAppConfig().callWorkTime);
						}
						
					}).start();
				}
			}
			
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
			
			}
		}, "homeConfig", userVersion);
	}

	/**
	 * Holds a Typeface for reuse; it stays null until setFontTypeface is called.
	 */
	public void setFontTypeface(Typeface tf) {
		this.typeface = tf;
	}
	
	public Typeface getFontTypeface() {
		return this.typeface;
	}
	
	private Typeface typeface;
}
