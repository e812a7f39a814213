/*
 * Runs a password login screen. It checks that the two input bars are not empty, shows a progress
 * dialog, and sends the credentials with device and version values through the golf sender. The
 * callback dismisses that dialog and then either finishes the login or picks a dialog based on the
 * error code. A WeChat login arrives as a broadcast carrying a UserInfoResponse and joins the same
 * path in handleLoginResult, which stores the session and credentials, logs into the Umeng user
 * layer, and only then returns RESULT_OK to the host activity. Dialog buttons come back through
 * ButtonClickListener, matched by tag, and open registration or password recovery from the parent
 * fragment.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.base.GetPwdBackActivity;
import com.ctrip.fun.activity.base.RegisterActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.util.WeixinShareManager;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.garnemex.golf.R;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.presenter2.al;

import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessConfig;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 密码登录页面
 */
public class NormalLoginFragment extends CtripBaseFragment implements ButtonClickListener {

    private CtripEditableInfoBar userNameBar;
    private CtripEditableInfoBar passwordBar;

    /**
     * Read from the "KEY_IS_GO_HOME" argument in onCreate and stays false when there are no
     * arguments. When true, the success runnable calls goHome(0) right after finishing the
     * activity.
     */
    private boolean isGoHome;
    /**
     * Tag of the two empty-input dialogs in checkInput. Neither button callback matches it, so
     * those dialogs only close.
     */
    public static final String NAME_PWD_ERROR_TAG = "name or password error";
    /**
     * Action matched by weixinLoginReceiver. The sender must put a serializable UserInfoResponse
     * under USER_INFO_KEY.
     */
    public static final String WEIXIN_LOGIN_ACTION = "ACTION_WEIXIN_LOGIN";
    public static final String USER_INFO_KEY = "KEY_USER_INFO";
    /** Held only by apps signed as this one, so no other app's broadcast reaches the login receiver. */
    public static final String LOGIN_PERMISSION = "com.garnemex.golf.permission.LOGIN";

    /**
     * The bundle may carry the boolean "KEY_IS_GO_HOME" read in onCreate.
     */
    public static NormalLoginFragment newInstance(Bundle b) {
        NormalLoginFragment fragment = new NormalLoginFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle argument = getArguments();
        if (argument != null) {
            this.isGoHome = argument.getBoolean("KEY_IS_GO_HOME");
        }

        // The receiver is registered with LOGIN_PERMISSION as broadcastPermission, so Android
        // delivers only broadcasts from senders that hold it. Registration happens in onCreate,
        // before the view exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WEIXIN_LOGIN_ACTION);
        getActivity().registerReceiver(weixinLoginReceiver, filter, LOGIN_PERMISSION, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.normal_login_layout, null);

        View loginButton = root.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(clickListener);

        userNameBar = (CtripEditableInfoBar) root.findViewById(R.id.user_name);
        passwordBar = (CtripEditableInfoBar) root.findViewById(R.id.user_pwd);

        View forgetPsw = root.findViewById(R.id.forget_psw);
        forgetPsw.setOnClickListener(clickListener);

        View weixinLoginButton = root.findViewById(R.id.weixin_login);

        weixinLoginButton.setOnClickListener(clickListener);

        // Prefills the stored user id and clears the password. This must run after both bars are
        // found, because fillInputs skips any bar that is still null.
        String userName = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);

        fillInputs(userName, "");

        return root;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so these two calls must stay in matching
        // lifecycle methods.
        getActivity().unregisterReceiver(weixinLoginReceiver);
        super.onDestroy();
    }

    // 是否弹对话框
    private boolean checkInput() {
        // The login name is checked first, so if both fields are empty only the login-name dialog
        // appears. TextUtils.isEmpty tests only null or zero length, so text made of spaces
        // passes.
        String username = userNameBar.getEditorText();
        if (TextUtils.isEmpty(username)) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                    new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, NAME_PWD_ERROR_TAG);
            builder.setBackable(false).setSpaceable(false)
                    .setDialogContext("请输入登录名");
            DialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
            return false;
        }

        String password = passwordBar.getEditorText();
        if (TextUtils.isEmpty(password)) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                    new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, NAME_PWD_ERROR_TAG);
            builder.setBackable(false).setSpaceable(false)
                    .setDialogContext("请输入密码");
            DialogManager.showDialogFragment(getFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
            return false;
        }
        return true;
    }

    /**
     * Both texts are read when this runs, which in autoLogin is after the delay. The dialog may be
     * null; when it is not, both callback paths dismiss it before doing anything else.
     */
    private void doLogin(final CtripBaseDialogFragment dialog) {
        final String userName = userNameBar.getEditorText();
        final String password = passwordBar.getEditorText();

        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object model) {
                handleSuccess((UserInfoResponse) model);
            }

            protected void handleSuccess(UserInfoResponse model) {
                // Dismissing first keeps the progress dialog from staying over the screen once the
                // activity finishes. A null model gets no feedback beyond the dismissal.
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (null != model) {
                    handleLoginResult(userName, password, model);
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // Code -1 opens a yes/no prompt tagged REGISTER_TAG whose positive button opens
                // registration. Code -2 shows the server message as it is. Every other code is
                // turned into text by ErrorMessages.
                if (errorResponseModel.getCode() == -1) {
                    onNegtiveBtnClick2(errorResponseModel.getMessage());
                } else if (errorResponseModel.getCode() == -2) {
                    showLoginFailDialog(errorResponseModel.getMessage());
                } else {
                    // Code 10000 shows a dialog with "去注册" under USER_NOT_EXIST_TAG, whose
                    // positive button starts RegisterActivity with request 1. Code 10002 uses
                    // PSW_FORGET_TAG and starts GetPwdBackActivity with request 2.
                    if (10000 == errorResponseModel.getCode()) {
                        // 用户不存在的回调
                        DialogManager.showExcuteDialog((CtripBaseActivity) getActivity(), NormalLoginFragment.this, "",
                                ErrorMessages.getErrorMessage(errorResponseModel), USER_NOT_EXIST_TAG, false, true, "去注册", "取消");
                    } else if (10002 == errorResponseModel.getCode()) {
                        // 弹出忘记密码弹窗
                        DialogManager.showExcuteDialog((CtripBaseActivity) getActivity(), NormalLoginFragment.this, "",
                                ErrorMessages.getErrorMessage(errorResponseModel), PSW_FORGET_TAG, false, true, "好的", "取消");
                    } else {
                        LogUtil.d("login----errorCode---->" + errorResponseModel.getCode());
                        showLoginFailDialog(ErrorMessages.getErrorMessage(errorResponseModel));
                    }
                }
            }
        };

        String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
        String uuid = BusinessController.getAttribute(CacheKeyEnum.uuid);
        String version = StringUtil.getOsVersion();
        String platForm = BusinessConfig.PLATFORM;
        String umDeviceToken = BusinessController.getAttribute(CacheKeyEnum.umDeviceToken);
        // A missing device token becomes an empty string, so the sender never receives null for
        // it.
        if(umDeviceToken == null) umDeviceToken = "";
        ModuleManager.getGolfSender().sendGetLogin(callBack, userName, password, userVersion, 1, uuid, version, platForm, "120*120", umDeviceToken);
    }

    /**
     * Storage comes first: the session, the auto-login flag "T", the credentials and the database
     * copy of the user. The Umeng login is started last and runs the runnable that closes the
     * screen. The RongYun token request does not wait for it. On the WeChat path the username is
     * the uid and the password is empty.
     */
    private void handleLoginResult(final String username, final String password, final UserInfoResponse userInfo) {
        // 保存用户信息
        UiUtil.saveUserSession(userInfo);
        UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "T");
        LoginHelper.saveMemberInfo(username, password);

        SessionCache.getInstance().updateUserInfoInDb(userInfo);

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                InputMethodHelper.hideSoftInput(userNameBar.getmEditText());

                // The check skips the result when the fragment is no longer valid by the time
                // Umeng calls back. The host reads the user from the extra keyed "login callback
                // tag".
                if (!isInValid()) {
                    Intent data = new Intent();
                    String cb = "login callback tag";
                    data.putExtra(cb, userInfo);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                    if (isGoHome) {
                        goHome(0);
                    }
                }
            }
        };

        // A static flag, so MatchMyLiveFragment reloads the next time it checks it.
        MatchMyLiveFragment.needRefresh = true;

        BaseApplication.getInstance().uploadPendingScores();

        UmengUserManager.loginUmengUser(userInfo, (CtripBaseActivity) getActivity(), runnable);
        BaseApplication.getInstance().requestRongYunToken(userInfo.token, false);
    }

    // 发送IM刷新好友的广播
    private void sendImFriendChangeBroadcast() {
        Intent imIntent = new Intent();
        imIntent.setAction("ACTION_IM_FRIEND_CHANGE");
        getActivity().sendBroadcast(imIntent);
    }

    // 给友盟回调登录
    private void reportUmengLogin(final UserInfoResponse userInfo) {
        CommUser commonUser = UmengUserManager.buildCommUser(userInfo, true);

        com.umeng.b umengListener = BaseApplication.getInstance().getUmengListener();

        umengListener.a(commonUser);

        if (umengListener.b() != null) {
            LogUtil.d("umeng--------loginSuccess-->"+userInfo.userName);
            umengListener.b().onComplete(200, commonUser);
        } else {
            BaseApplication.getInstance().getCommunityHelper().a(new al.a() {
                @Override
                public void a(int status, String msg, CommUser info) {
                }
            });
        }
    }

    /**
     * Reuses handleLoginResult with the uid as the username and an empty password, so the saved
     * member info holds the uid, not a typed name.
     */
    private BroadcastReceiver weixinLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("ACTION_WEIXIN_LOGIN--receiver!!!");
            if (WEIXIN_LOGIN_ACTION.equals(intent.getAction())) {
                UserInfoResponse userInfoResponse = (UserInfoResponse) intent.getSerializableExtra(USER_INFO_KEY);
                handleLoginResult(userInfoResponse.uid, "", userInfoResponse);
            }
        }
    };

    /**
     * Skipped when the fragment is detached, since a network reply can arrive after the screen is
     * gone.
     */
    private void showLoginFailDialog(String msg) {
        if (getActivity() != null) {
            DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "login_fail", "登录失败", msg,
                    getString(R.string.yes_i_konw), false,  true);
        }
    }

    /**
     * Builds the register prompt for code -1. Unlike checkInput, it shows the dialog through the
     * activity's support fragment manager rather than getFragmentManager.
     */
    private void onNegtiveBtnClick2(String str) {
        if (getActivity() == null) {
            return;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, REGISTER_TAG);
        builder.setDialogContext(str).setBackable(false)
                .setPostiveText("是").setNegativeText("否");
        DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, (CtripBaseActivity) getActivity());
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dropping rapid clicks before the switch keeps a double tap from sending two login
            // requests or opening two screens.
            if (UiUtil.isRapidClick()) {
                return;
            }

            switch (v.getId()) {
                case R.id.login_btn:
                    boolean success = checkInput();
                    if (success) {
                        // The "login_loading" progress dialog is created here and handed to
                        // doLogin, so the network callback can dismiss it.
                        CtripBaseDialogFragment fragment =
                                DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "登录中...", "login_loading", true, false, false);
                        doLogin(fragment);
                    }
                    break;
                case R.id.forget_psw:
                    goToForgetPassword();
                    break;
                case R.id.weixin_login:
                    WeixinShareManager.getInstance(getActivity()).loginWeixin();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by the prompt built in onNegtiveBtnClick2 and both button callbacks, which compare
     * against it.
     */
    private static final String REGISTER_TAG = "REGISTER_BY5210";
    public static final String USER_NOT_EXIST_TAG = "TAG_USER_NOT_EXIST";

    /**
     * 忘记密码
     */
    private void goToForgetPassword() {
        // Hides the keyboard before leaving. The activity starts through the parent fragment with
        // request code 2, the same code as the PSW_FORGET_TAG path, so the parent's
        // onActivityResult handles both the same way.
        InputMethodHelper.hideSoftInput(userNameBar.getmEditText());
        if (getActivity() != null) {

            Intent forgetPsw = new Intent(this.getActivity(), GetPwdBackActivity.class);
            getParentFragment().startActivityForResult(forgetPsw, 2);
        }
    }

    /**
     * 填充用户名和密码输入框
     *
     * @param username
     * @param password
     */
    private void fillInputs(String username, String password) {
        // The null checks let this be called before onCreateView, when it then changes nothing.
        if (userNameBar != null) {
            userNameBar.setEditorText(username);
        }

        if (passwordBar != null) {
            passwordBar.setEditorText(password);
        }
    }

    /**
     * Fills both bars and shows the progress dialog at once, then posts doLogin 2000 ms later. The
     * new Handler binds to the calling thread's Looper, so this must be called from a thread that
     * has one, such as the main thread.
     */
    public void autoLogin(String username, String password) {
        fillInputs(username, password);

        final CtripBaseDialogFragment dialog =
                DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "登录中...", "login_loading", true, false, false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doLogin(dialog);
            }
        }, 2000);
    }

    /**
     * No action is taken for any tag. The dialog just closes.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (REGISTER_TAG.equals(tag)) {
            // 取消的回调
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Request code 1 means registration and 2 means password recovery. Both start through the
        // parent fragment, so the results reach the parent rather than this fragment.
        if (REGISTER_TAG.equals(tag)) {
            // 确定的回调
            getParentFragment().startActivityForResult(new Intent(getActivity(), RegisterActivity.class), 1);
        } else if (USER_NOT_EXIST_TAG.equals(tag)) {
            getParentFragment().startActivityForResult(new Intent(getActivity(), RegisterActivity.class), 1);
        } else if (PSW_FORGET_TAG.equals(tag)) {
            getParentFragment().startActivityForResult(new Intent(getActivity(), GetPwdBackActivity.class), 2);
        }
    }

    /**
     * Tag of the dialog shown for error code 10002. Its positive button opens GetPwdBackActivity.
     */
    public static final String PSW_FORGET_TAG = "TAG_PSW_FORGET";
}
