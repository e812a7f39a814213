/*
 * Connects the app's user data to the Umeng community SDK. Login and registration build a CommUser
 * from a UserInfoResponse and pass it with a callback to the community helper; on errCode 0 they
 * notify optional callbacks. On failure they map numeric codes to string resources and may offer a
 * dialog that leads to the personal info screen. The user-info paths fetch a profile by id with
 * the session token, dismiss a loading dialog, then either start UserInfoActivity or show an
 * alert. A lazily created singleton holds the isSelfView and isSelfRequest flags those callbacks
 * read, and the icon upload result is kept in default SharedPreferences.
 */
package com.ctrip.fun.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GolfHomeActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;
import com.umeng.a_2;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.ui.activities.TopicDetailActivity;
import com.umeng.comm.ui.activities.UserInfoActivity;
import com.umeng.comm.ui.presenter2.al;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.user.UMUserInfoResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.model.UMUserInfoModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UmengUserManager {

    /**
     * Created on the first getInstance call and then reused, so the isSelfView and isSelfRequest
     * fields below are shared by every caller that goes through getInstance.
     */
    private static UmengUserManager sInstance;
    private static final String UMENG_ICON_SUCCESS_KEY = "KEY_UMENG_ICON_SUCCESS";

    /**
     * Public so callers can set it before openUserInfo; that method reads it only when the
     * response arrives, so the value at that moment decides the isSelf extra.
     */
    public int isSelfView = 0; // 0：自己      1:他人
    /**
     * Written by openUserInfoWithFlag before each request and read back in its response callback;
     * if a second call starts before the first response arrives, both responses use the second
     * call's value.
     */
    private int isSelfRequest = 0; // 0：自己      1:他人

    public static UmengUserManager getInstance() {
        if (sInstance == null) {
            sInstance = new UmengUserManager();
        }
        return sInstance;
    }

    /**
     * 登录用户信息不完整
     */
    public static boolean isLoginUserIncomplete() {
        // Starts false, so any exception thrown while reading the config also reports the user as
        // complete; only a null user, or an empty id or name, makes it true.
        boolean dataError = false;

        try {
            CommUser user = CommConfig.getConfig().loginedUser;
            if (user == null || TextUtils.isEmpty(user.id) || TextUtils.isEmpty(user.name)) {
                dataError = true;
            }
        } catch (Exception e) {

        }

        return dataError;
    }

    /**
     * Shorthand that marks the source as SELF_ACCOUNT by passing isOther false.
     */
    public static CommUser buildCommUser(UserInfoResponse userInfoResponse, boolean isCreate) {
        return buildCommUser(userInfoResponse, isCreate, false);
    }

    /**
     * With isCreate true a new CommUser is filled. With false, the logged-in user object from
     * CommConfig is changed in place and returned, so the edits are visible through loginedUser at
     * once. Icon, name, source and gender are overwritten in both cases, while id, level and score
     * are set only on creation.
     */
    public static CommUser buildCommUser(UserInfoResponse userInfoResponse, boolean isCreate, boolean isOther) {
        CommUser commUser = null;
        if (isCreate) {
            commUser = new CommUser();
        } else {
            commUser = CommConfig.getConfig().loginedUser;
        }

        LogUtil.d("getUmentCommUser--->" + commUser.id + ",name--->" + commUser.name + ",create-->" + isCreate);

        if (isCreate) {
            // 创建时才需要设置
            commUser.id = String.valueOf(userInfoResponse.extId);
            commUser.level = userInfoResponse.userGrade;
            commUser.score = (int) userInfoResponse.integral;
        } else {
            // 更新时候，ID 为当前登录的umeng用户ID
            commUser.id = commUser.id;
        }

        commUser.iconUrl = userInfoResponse.imagePath;
        commUser.name = userInfoResponse.umNickName;
        // Every call in this file passes isOther false, so each of them gets SELF_ACCOUNT.
        commUser.source = isOther ? Source.OTHER : Source.SELF_ACCOUNT;
        // Only the exact string "F" gives FEMALE; null, lowercase "f" or any other value gives
        // MALE.
        if ("F".equals(userInfoResponse.gender)) {
            commUser.gender = CommUser.Gender.FEMALE;
        } else {
            commUser.gender = CommUser.Gender.MALE;
        }

        return commUser;
    }

    /**
     * 获取友盟社区提示消息
     */
    public static String getUmengErrorMessage(int errorcode, String errMessage, Context context) {
        // Codes 10002 to 10020 each read a fixed string resource from context and ignore
        // errMessage, so context must be non-null for them. Any other code returns errMessage, or
        // a fixed invalid-nickname text when errMessage is null or empty; context is not used on
        // that path. Example: code 10010 returns umeng_username_exceed, code 500 with errMessage
        // "x" returns "x", and code 500 with "" returns the fallback text.
        String message = "";
        switch (errorcode) {
            case 10002:
                // 用户不存在
                message = context.getString(R.string.umeng_user_not_exist);
                break;
            case 10003:
                // 用户未登录
                message = context.getString(R.string.umeng_user_not_login);
                break;
            case 10004:
                // 缺少权限
                message = context.getString(R.string.umeng_user_not_permission);
                break;
            case 10005:
                // 用户id非法
                message = context.getString(R.string.umeng_user_invalid_id);
                break;

            case 10006:
                // 用户已经存在
                message = context.getString(R.string.umeng_user_created);
                break;

            case 10007:
                message = context.getString(R.string.umeng_followed_this_user);
                break;
            case 10008:
                message = context.getString(R.string.umeng_imperfect_userinfo);
                break;
            case 10009:
                message = context.getString(R.string.umeng_unable_follow_self);
                break;
            case 10010:
                message = context.getString(R.string.umeng_username_exceed);
                break;
            case 10011:
                message = context.getString(R.string.umeng_not_available_user);
                break;
            case 10012:
                message = context.getString(R.string.umeng_user_sensitive_word);
                break;
            case 10013:
                // 用户命名冲突
                message = context.getString(R.string.umeng_user_existed);
                break;
            case 10014:
                message = context.getString(R.string.umeng_user_define_exceed);
                break;
            case 10015:
                message = context.getString(R.string.umeng_only_one_user_operate);
                break;

            case 10016:
                // 用户名中包含非法字符
                message = context.getString(R.string.umeng_invalid_username);
                break;
            case 10017:
                // 该设备不允许再登陆
                message = context.getString(R.string.umeng_user_device_blacklist);
                break;
            case 10018:
                // 用户收藏的feed数已达上限
                message = context.getString(R.string.umeng_user_favorite_feed_num_limited);
                break;
            case 10019:
                // 用户已经收藏了该feed
                message = context.getString(R.string.umeng_feed_favorited);
                break;

            case 10020:
                // 用户未收藏该id的feed
                message = context.getString(R.string.umeng_feed_not_favorited);
                break;
            default:
                if (TextUtils.isEmpty(errMessage)) {
                    errMessage = "社区昵称不合法或者为空。";
                }

                message = errMessage;
                break;
        }
        return message;
    }

    /**
     * 友盟帐号登陆和更新
     */
    public static void loginUmengUser(UserInfoResponse userInfoResponse, FragmentActivity context, Runnable onDone) {
        // Uses the application-wide community helper and no user callback.
        loginUmengUser(userInfoResponse, BaseApplication.getInstance().getCommunityHelper(), context, onDone, null);

    }

    /**
     * 友盟帐号登陆和更新
     */
    public static void loginUmengUser(UserInfoResponse userInfoResponse, al communityHelper, final FragmentActivity context, Runnable onDone, final UmengUserManager.UserCallback userCallback) {
        // The value of shareListener.a() decides how onDone runs. When it is 1, onDone waits for
        // finishRunnable, which is called after a successful response or after an unexpected
        // exception, and onDone is skipped when an error dialog is shown. When the listener is
        // null or a() returns anything else, onDone runs once at the end of this method, before
        // any response arrives.
        final a_2 shareListener = BaseApplication.getInstance().getShareListener();
        final Runnable finishRunnable = new Runnable() {

            @Override
            public void run() {
                // Re-reads a() each time it runs, so the check reflects the listener's state when
                // the response comes back, not when the login started.
                if (shareListener != null && shareListener.a() == 1) {
                    if (onDone != null) {
                        onDone.run();
                    }
                }
            }
        };
        try {

            final UserInfoResponse finalUserInfo = userInfoResponse;

            // A fresh CommUser, so the logged-in user object is left untouched here. Any
            // IllegalArgumentException raised inside this try, whether by building the user or by
            // the helper call, goes to the nickname dialog branch below.
            CommUser user = buildCommUser(userInfoResponse, true);

            // Returning here also skips the final onDone step after the try, so with a null helper
            // onDone is not run at all.
            if (communityHelper == null) {
                return;
            }

            LogUtil.d("umeng--------updateUmengLoginUser--->" + ",user-->" + user.name + ",uid--->" + user.id);
            // The callback's user parameter shadows the local user built above; the log and
            // userCallback inside use the object handed back to the callback.
            communityHelper.a(new al.a() {

                @Override
                public void a(int errCode, String errMsg, CommUser user) {
                    LogUtil.d("umeng--------login--->" + errCode + ",user-->" + user.name + ",uid--->" + user.id);
                    // 登录状态码，0表示登录成功，其它表示失败
                    if (0 == errCode) {
                        // Order on success: finishRunnable runs first (possibly running onDone),
                        // then the user callback, then syncUmengUser with the original response
                        // and false.
                        finishRunnable.run();
                        if (userCallback != null) {
                            userCallback.onUser(user);
                        }

                        BaseApplication.getInstance().syncUmengUser(finalUserInfo, false);

                    } else {
                        // On a non-zero code with a() equal to 1, the mapped message is shown only
                        // if the application's current FragmentActivity exists and is not
                        // finishing. Its confirm button opens the personal info screen, and onDone
                        // is not run on this path.
                        if (shareListener.a() == 1) {

                            final FragmentActivity currentActivity = BaseApplication.getInstance().getFragmentActivity();
                            if (currentActivity != null && !currentActivity.isFinishing()) {
                                AlertDialogUtil.showDialog(currentActivity,
                                        getUmengErrorMessage(errCode, errMsg, currentActivity), "去修改", "取消", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                GolfHomeActivity.openPersonalInfo(currentActivity, true);
                                            }

                                        }, null, true);
                            }

                        } else {
                            finishRunnable.run();
                        }
                    }

                }

            }, user);
        } catch (IllegalArgumentException e) {
            // Same dialog as the error-code branch, but with a fixed invalid-nickname text, since
            // the exception carries no code to map.
            if (shareListener.a() == 1) {
                final FragmentActivity currentActivity = BaseApplication.getInstance().getFragmentActivity();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    AlertDialogUtil.showDialog(currentActivity,
                            "社区昵称不合法或者为空，请重新设置。", "去修改", "取消", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    GolfHomeActivity.openPersonalInfo(currentActivity, true);
                                }

                            }, null, true);
                }
            } else {
                finishRunnable.run();
            }
        } catch (Exception e) {
            // For any other exception finishRunnable runs first, then the message is passed with
            // the "Umeng_Error" tag to com.umeng.analytics.b.b; anything that call throws is
            // swallowed, so it cannot escape this method.
            finishRunnable.run();

            try {
                com.umeng.analytics.b.b(BusinessController.getApplication(), "Umeng_Error",
                        e.getMessage());
            } catch (Exception ex) {

            }

        }

        // Reached after every branch of the try except the null-helper return; runs onDone
        // synchronously whenever the listener is null or a() is not 1.
        if (onDone != null && (shareListener == null || shareListener.a() != 1)) {
            onDone.run();
        }
    }

    /**
     * commit() writes synchronously, so the flag is stored before this returns; isIconSuccess
     * reads the same key.
     */
    private void saveIconSuccess(boolean isSuccess) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(UMENG_ICON_SUCCESS_KEY, isSuccess);
        editor.commit();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    private boolean isIconSuccess() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        return pref.getBoolean(UMENG_ICON_SUCCESS_KEY, false);
    }

    /**
     * Looks the bitmap up in the image loader's memory cache by imgUrl only; nothing is fetched
     * from disk or network here. If the cache gives null for that key, updateUmengUserIcon's try
     * catches the resulting exception and reports it instead of uploading.
     */
    public void updateUmengIconFromCache(String imgUrl, Activity activity) {

        if (ImageLoader.getInstance().getMemoryCache() != null) {
            Bitmap bitmap = (Bitmap) ImageLoader.getInstance().getMemoryCache().get(imgUrl);
            updateUmengUserIcon(bitmap, activity);
        }
    }

    /**
     * The flag is reset to false before the upload starts, so a failure or an exception leaves it
     * false; only errCode 0 in the callback sets it true.
     */
    public void updateUmengUserIcon(Bitmap bitmapSource, Activity activity) {
        try {

            LogUtil.d("umeng----updateUmengUserIcon--->" +
                    bitmapSource.getHeight() /3 + "," + bitmapSource.getWidth() /3);

            saveIconSuccess(false);
            // Passes half the source height and width to cropCenter, so an image 800 high and 600
            // wide gives 400 and 300.
            Bitmap bitmap = BitmapUtils.cropCenter(bitmapSource, bitmapSource.getHeight() /2
                    ,bitmapSource.getWidth() /2);
            // A new instance bound to this activity is created for each upload instead of using
            // the application-wide helper.
            al communitySDK = new al(activity, null);
            communitySDK.a(bitmap, new al.a() {

                @Override
                public void a(int errCode, String errMsg, CommUser user) {
                    if (errCode != 0) {
                        saveIconSuccess(false);
                    } else {
                        saveIconSuccess(true);
                    }
                }
            });

        } catch (Exception e) {
            // Logged, then passed with the "Umeng_Error" tag to com.umeng.analytics.b.b.
            LogUtil.d("umeng---updateUmengUserIcon--error-->" + e.getMessage());

            com.umeng.analytics.b.b(BusinessController.getApplication(), "Umeng_Error",
                    e.getMessage());

        }
    }

    /**
     * 为其他用户注册社区用户信息
     */
    public static void registerUmUserForOther(UserInfoResponse userInfoResponse, final UserCallback userCallback) {

        // Uses the application-wide helper; if it is null, the call inside the try throws and is
        // swallowed like every other exception.
        al communityHelper = BaseApplication.getInstance().getCommunityHelper();
        try {

            // isOther is false, so this user also carries Source.SELF_ACCOUNT.
            CommUser user = buildCommUser(userInfoResponse, true, false);

            LogUtil.d("umeng--------registUmUserForOther--->" + ",user-->" + user.name + ",uid--->" + user.id);

            communityHelper.a(new al.a() {

                @Override
                public void a(int errCode, String errMsg, CommUser user) {
                    LogUtil.d("umeng-----registUmUserForOther---login--->" + errCode + ",user-->" + user.name + ",uid--->" + user.id);
                    // 登录状态码，0表示登录成功，其它表示失败
                    if (0 == errCode && userCallback != null) {
                        // userCallback hears only about errCode 0; failures and exceptions end
                        // with no callback at all.
                        userCallback.onUser(user);
                    }
                }
            }, user);
        } catch (IllegalArgumentException e) {

        } catch (Exception e) {

        }
    }

    public int getUnreadMessageCount() {
        int unreadCount = 0;

        try {
            // Any exception while reading, such as a null mMessageCount, leaves the count at 0.
            unreadCount = CommConfig.getConfig().mMessageCount.unReadTotal;
        } catch (Exception e) {

        }
        return unreadCount;
    }

    public static interface CodeCallback {
        public void onCode(int errorCode);
    }

    public static interface MessageCallback {
        public void onMessage(String message);
    }

    /**
     * Receives the CommUser handed back on errCode 0 by the login and registration paths.
     */
    public static interface UserCallback {
        public void onUser(CommUser user);
    }

    public void onCountChanged(int totalCount, final CodeCallback codeCallback) {
    }

    public static void runSilently(final Runnable runnable) {
    }

    public void loadLocalFeeds(final CodeCallback codeCallback) {
        // Feeds arrive asynchronously in onComplete, where entries with status 2 or more are
        // removed in place from the delivered list.
        DatabaseAPI.getInstance().getFeedDBAPI().loadFeedsFromDB(new Listeners.SimpleFetchListener<List<FeedItem>>() {
            @Override
            public void onComplete(List<FeedItem> list) {
                removeInvalidFeeds(list);
            }

            // 移除状态值不小于2的feed
            private void removeInvalidFeeds(List<FeedItem> list) {
                if (list != null) {
                    Iterator<FeedItem> iterator = list.iterator();
                    // Removal goes through the iterator, which avoids the
                    // ConcurrentModificationException that removing from the list inside a
                    // for-each loop would throw.
                    while (iterator.hasNext()) {
                        if (iterator.next().status >= 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }


    public static void handleUserError(final String error, final MessageCallback messageCallback) {
    }

    private Activity getCurrentActivity() {

        // Looked up on each call, so repeated calls can return different activities if the
        // foreground changes.
        return BaseApplication.getInstance().getCurrentActivity();

    }

    public void fetchUmengUserInfo(String umengUserID, final boolean isLoginUser) {
        // Requires the session cache to hold a user info response, since its token is read before
        // the request is sent.
        String token = SessionCache.getInstance().getUserInfoResponse().token;

        ModuleManager.getGolfSender().sendGetUMUserInfo(new IHttpSenderCallBack<UMUserInfoResponse>() {

            @Override
            public void onSuccess(UMUserInfoResponse responseModel) {
                handleResponse(responseModel);
            }

            private void handleResponse(UMUserInfoResponse responseModel) {

                // A missing response or body shows a fixed network failure message and stops.
                if (responseModel == null || responseModel.body == null) {
                    showMessageDialog("网络链接失败，请重试！");
                    return;
                }

                UMUserInfoModel userInfoModel = responseModel.body;

                if (userInfoModel.err_code == 0) {
                    CommUser user = new CommUser();
                    user.id = userInfoModel.id;

                    // A null age becomes 0; gender becomes FEMALE only for a non-null value of 0,
                    // and MALE otherwise, including null.
                    user.age = userInfoModel.age == null ? 0 : userInfoModel.age.intValue();
                    user.gender = CommUser.Gender.MALE;
                    if (userInfoModel.gender != null && userInfoModel.gender.intValue() == 0) {
                        user.gender = CommUser.Gender.FEMALE;
                    }

                    user.iconUrl = userInfoModel.headImage;
                    user.name = userInfoModel.name;
                    user.source = Source.SELF_ACCOUNT;


                    // isLoginUser true passes the user to onUserLoaded and false passes it to
                    // onOtherUserLoaded; both report any non-zero result through followListener.
                    if (isLoginUser) {
                        onUserLoaded(user);
                    } else {
                        onOtherUserLoaded(user);
                    }

                } else if (userInfoModel.err_code == 10016) {
                    // 10016 gets a fixed invalid-nickname message; every other non-zero code shows
                    // the server's err_msg as is.
                    showMessageDialog("该用户社区昵称不合法，可直接联系对方修改！");
                } else {
                    showMessageDialog(userInfoModel.err_msg);
                }

            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                // Shows whatever message the failure model carries.
                showMessageDialog(errorResponseModel.message);
            }

        }, token, umengUserID);
    }

    private void onUserLoaded(CommUser user) {
        // Calls followUser on the community SDK for the loaded user.
        CommunityFactory.getCommSDK(BaseApplication.getInstance()).followUser(user, followListener);
    }

    private void onOtherUserLoaded(CommUser user) {
        // Calls cancelFollowUser on the community SDK for the loaded user.
        CommunityFactory.getCommSDK(BaseApplication.getInstance()).cancelFollowUser(user, followListener);
    }

    /**
     * Shared by both follow calls. It stays silent on errCode 0; otherwise it maps the code with
     * an empty errMessage, so a code outside 10002 to 10020 shows the fixed invalid-nickname
     * fallback text.
     */
    private final Listeners.SimpleFetchListener<Response> followListener = new Listeners.SimpleFetchListener<Response>() {
        @Override
        public void onComplete(Response response) {
            if (response.errCode != 0) {
                showMessageDialog(getUmengErrorMessage(response.errCode, "", getCurrentActivity()));
            }
        }
    };

    private void showMessageDialog(String message) {

        // Shows nothing unless AliveCheck.isAnyDead returns false for the current activity. The
        // activity is cast to the app's base activity type, so the foreground activity must be
        // one.
        if (AliveCheck.isAnyDead(getCurrentActivity()) == false) {
            DialogManager.showDialog((CtripBaseActivity) getCurrentActivity(), "", "", message,
                    getCurrentActivity().getResources().getString(R.string.yes_i_konw),false,true);
        }

    }


    public void openUserInfoWithFlag(final String umengUserID, final String imUserTag, final int isSelfRequest) {

        // Reads the session token first, so a session user info response must exist.
        String token = SessionCache.getInstance().getUserInfoResponse().token;

        // The loading dialog is shown on the current activity, which must be of the app's base
        // activity type for the cast; every response branch dismisses it before doing anything
        // else.
        final CtripBaseDialogFragment loadingDialog = DialogManager.showDialog((CtripBaseActivity) BaseApplication.getInstance().getCurrentActivity(), "", "请稍候...", "", true, false, false);
        // The parameter is copied into the field, and the callback reads the field, not the
        // parameter, when deciding isSelf.
        this.isSelfRequest = isSelfRequest;
        ModuleManager.getGolfSender().sendGetUMUserInfo(new IHttpSenderCallBack<UMUserInfoResponse>() {

            @Override
            public void onSuccess(UMUserInfoResponse responseModel) {
                handleResponse(responseModel);
            }

            private void handleResponse(UMUserInfoResponse responseModel) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (responseModel == null || responseModel.body == null) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "网络链接失败，请重试！");
                    return;
                }

                UMUserInfoModel userInfoModel = responseModel.body;

                // Codes 10016 and 10010 show the invalid-nickname text, 10013 shows the
                // naming-conflict text, and any other non-zero code shows the network failure
                // text; the server's err_msg is not shown.
                if (userInfoModel.err_code == 0) {
                    // Id, icon, age, gender, name and source are copied.
                    CommUser user = new CommUser();
                    user.id = userInfoModel.id;
                    user.iconUrl = userInfoModel.headImage;

                    // A null age becomes 0; only a non-null gender of 0 gives FEMALE.
                    user.age = userInfoModel.age == null ? 0 : userInfoModel.age.intValue();
                    user.gender = CommUser.Gender.MALE;
                    if (userInfoModel.gender != null && userInfoModel.gender.intValue() == 0) {
                        user.gender = CommUser.Gender.FEMALE;
                    }

                    user.name = userInfoModel.name;
                    user.source = Source.SELF_ACCOUNT;

                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(BaseApplication.getInstance(), UserInfoActivity.class));
                    intent.putExtra("user", user);
                    intent.putExtra("TAG_IM_USER", imUserTag);

                    // isSelf is true only for 0; 1 or any other value gives false.
                    if (UmengUserManager.this.isSelfRequest == 0) {
                        intent.putExtra("isSelf", true);
                    } else {
                        intent.putExtra("isSelf", false);
                    }
                    // Started from the current activity at response time, which may differ from
                    // the one that showed the loading dialog.
                    BaseApplication.getInstance().getCurrentActivity().startActivity(intent);

                } else if (userInfoModel.err_code == 10016 || userInfoModel.err_code == 10010) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "该用户社区昵称不合法，可直接联系对方修改！");
                } else if (userInfoModel.err_code == 10013) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "该用户社区昵称和别人的冲突，可联系对方修改！");
                } else {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "网络链接失败，请重试！");
                }

            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The sender's failure text is replaced with a fixed message, so the actual cause
                // is never shown.
                errorResponseModel.message = "网络加载失败，请重试！";

                UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), errorResponseModel.message);
            }

        }, token, umengUserID);


    }

    /**
     * 打开用户信息页面
     */
    public void openUserInfo(final String umengUserID, final String imUserTag) {
        // Same request and response handling as openUserInfoWithFlag, except that isSelf comes
        // from the public isSelfView field instead of a parameter.
        String token = SessionCache.getInstance().getUserInfoResponse().token;

        final CtripBaseDialogFragment loadingDialog = DialogManager.showDialog((CtripBaseActivity) BaseApplication.getInstance().getCurrentActivity(), "", "请稍候...", "", true, false, false);

        ModuleManager.getGolfSender().sendGetUMUserInfo(new IHttpSenderCallBack<UMUserInfoResponse>() {

            @Override
            public void onSuccess(UMUserInfoResponse responseModel) {
                handleResponse(responseModel);
            }

            private void handleResponse(UMUserInfoResponse responseModel) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (responseModel == null || responseModel.body == null) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "网络链接失败，请重试！");
                    return;
                }

                UMUserInfoModel userInfoModel = responseModel.body;

                if (userInfoModel.err_code == 0) {
                    CommUser user = new CommUser();
                    user.id = userInfoModel.id;
                    user.iconUrl = userInfoModel.headImage;

                    user.age = userInfoModel.age == null ? 0 : userInfoModel.age.intValue();
                    user.gender = CommUser.Gender.MALE;
                    if (userInfoModel.gender != null && userInfoModel.gender.intValue() == 0) {
                        user.gender = CommUser.Gender.FEMALE;
                    }

                    user.name = userInfoModel.name;
                    user.source = Source.SELF_ACCOUNT;

                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(BaseApplication.getInstance(), UserInfoActivity.class));
                    intent.putExtra("user", user);
                    intent.putExtra("TAG_IM_USER", imUserTag);

                    // Read when the response arrives, so a change to isSelfView after the call but
                    // before the response affects this page.
                    if (isSelfView == 0) {
                        intent.putExtra("isSelf", true);
                    } else {
                        intent.putExtra("isSelf", false);
                    }
                    BaseApplication.getInstance().getCurrentActivity().startActivity(intent);

                } else if (userInfoModel.err_code == 10016 || userInfoModel.err_code == 10010) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "该用户社区昵称不合法，可直接联系对方修改！");
                } else if (userInfoModel.err_code == 10013) {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "该用户社区昵称和别人的冲突，可联系对方修改！");
                } else {
                    UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), "网络链接失败，请重试！");
                }

            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Replaces the sender's failure text with a fixed message, so the alert text is
                // always the same here.
                errorResponseModel.message = "网络加载失败，请重试！";

                UiUtil.showAlertDialog(BaseApplication.getInstance().getCurrentActivity(), errorResponseModel.message);
            }

        }, token, umengUserID);
    }


    /**
     * 打开话题页面
     */
    public void openTopicDetail(Context context, String topicId, String name, String desc) {
        // notifyMessageCount(1) runs before the page is built and started. The topic gets an empty
        // image list rather than null, and the intent asks for the follow button to be hidden.
        // context must be an Activity, because it is cast for startActivity.
        notifyMessageCount(1);
        Topic topic = new Topic();
        topic.id = topicId;
        topic.name = name;
        topic.desc = desc;
        topic.imageItems = new ArrayList<>();

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, TopicDetailActivity.class));
        intent.putExtra("topic", topic);
        intent.putExtra("KEY_FOLLOWBTN_SHOW", false);
        ((Activity) context).startActivity(intent);
    }

    /*
    提示用户有最新的消息

     */
    public void notifyMessageCount(int flag) {

        // Forwards flag unchanged to each listener the application holds; the two checks are
        // independent, so a null listener is skipped without blocking the other.
        a_2 shareListener = BaseApplication.getInstance().getShareListener();
        if (shareListener != null) {
            shareListener.a(flag);
        }

        com.umeng.b umengListener = BaseApplication.getInstance().getUmengListener();
        if (umengListener != null) {

            umengListener.a(flag);
        }

    }

}
