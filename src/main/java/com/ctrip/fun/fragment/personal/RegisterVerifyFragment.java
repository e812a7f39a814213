/*
 * Runs a two-step phone check, used both for sign-up and for linking a Weixin account to a phone.
 * The user first requests an SMS code, then sends the phone and code to the server for validation.
 * The launch arguments set the mode once in onCreate; the from field then picks the title text,
 * the verification type sent with both requests (4 or 1) and what follows a successful validation.
 * Requesting a code disables its button until a background countdown, relayed through
 * countdownHandler, re-enables it, and an SMS watcher can fill in the code and submit it. After
 * validation, register mode opens RegisterFragment2, while bind mode sends the stored Weixin
 * profile and, on reply code 3, broadcasts the user info and finishes the activity.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.SmsCodeWatcher;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditText;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.controller.BusinessConfig;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.other.WeixinUserInfoResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

public class RegisterVerifyFragment extends CtripBaseFragment implements OnClickListener {
    /**
     * Tag shared by every input-format error dialog raised from checkPhoneNumber and
     * checkPhoneAndCode; those dialogs pass this fragment to DialogManager along with it.
     */
    public static final String ERROR_DIALOG_TAG = "regist check value error";
    //通用参数
    public static final String KEY_FROM = "KEY_FROM";
    /**
     * Holds the serializable Weixin user info read in onCreate; only bindWeChatUser uses it.
     */
    public static final String KEY_DATA = "KEY_DATA";
    /**
     * Mode values for KEY_FROM; register is 0, so it is also what Bundle.getInt returns when the
     * key is absent.
     */
    public static final int FROM_REGISTER = 0;
    public static final int FROM_BIND_PHONE = 1;
    //参数
    public static final String KEY_REGISTER_PHONE = "REGISTER_PHONE";
    public static final String KEY_REGISTER_PWD = "REGISTER_PWD";
    /**
     * Start value of the countdown: CountdownRunnable reports 60, 59, … 0, one value per second,
     * so the code button stays disabled for about 61 seconds.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    private CtripEditText phoneEdit;
    private CtripEditText verifyCodeEdit;
    private Button       verifyCodeButton;
    private Button       nextButton;

    private GolfTitleView   titleBar;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so its lifetime is tied to the
     * fragment's view.
     */
    private SmsCodeWatcher  smsCodeReader;

	/**
	 * 微信信息
	 */
	private WeixinUserInfoResponse weixinUserInfo;


    /**
     * Read once in onCreate and never changed afterwards, so every request and branch in this
     * fragment sees the same mode.
     */
    private int             from  = FROM_REGISTER;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing KEY_FROM yields 0, which leaves the fragment in register mode.
            from = arguments.getInt(KEY_FROM);
            weixinUserInfo = (WeixinUserInfoResponse) arguments.getSerializable(KEY_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.register_first_fragment, null);
        phoneEdit = (CtripEditText) inflate.findViewById(R.id.phone_edit);
        verifyCodeEdit = (CtripEditText) inflate.findViewById(R.id.verify_code_edit);
        verifyCodeButton = (Button) inflate.findViewById(R.id.get_verify_code_btn);
        nextButton = (Button) inflate.findViewById(R.id.next);
        titleBar = (GolfTitleView) inflate.findViewById(R.id.title_bar);
        // Bind mode only relabels the title and the next button; the layout and fields are the
        // same as in register mode.
        if (from == FROM_BIND_PHONE) {
            titleBar.setTitleText("绑定手机");
            nextButton.setText("登录");
        }
        setListeners();
        // A new watcher is built for each view; its listener can fire whenever an SMS code arrives
        // while the view exists.
        smsCodeReader = new SmsCodeWatcher(getActivity());
        smsCodeReader.registerObserver();
        smsCodeReader.setListener(new SmsCodeWatcher.CodeListener() {
            @Override
            public void onCodeReceived(String code) {
                // Guards against a callback arriving after the field reference is gone.
                if (verifyCodeEdit != null) {
                    verifyCodeEdit.setEditorText(code);
                    if (!TextUtils.isEmpty(code)) {
                        // Waits 150 ms after filling the code, then submits. Unlike the next
                        // button, this path calls validatePhoneAndGoNext directly, without running
                        // checkPhoneAndCode first.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                validatePhoneAndGoNext();
                            }
                        }, 150);

                    }
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        if (smsCodeReader != null) {
            smsCodeReader.unregisterObserver();
        }
        super.onDestroyView();
    }

    private void setListeners() {
        verifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        titleBar.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // The back/left title action here only hides the keyboard; it does nothing else.
                InputMethodHelper.hideSoftInput(phoneEdit.getmEditText());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that UiUtil counts as rapid repeats are dropped entirely, so a double tap sends at
        // most one request.
        if (!UiUtil.isRapidClick()) {
            switch (v.getId()) {
            case R.id.next:
                InputMethodHelper.hideSoftInput(phoneEdit.getmEditText());
                if (checkPhoneAndCode()) {
                    validatePhoneAndGoNext();
                }
                break;
            case R.id.get_verify_code_btn:
                InputMethodHelper.hideSoftInput(phoneEdit.getmEditText());
                if (checkPhoneNumber()) {
                    // The button is disabled before the request goes out so another tap cannot
                    // send a second one. It is re-enabled by a failure reply or when the countdown
                    // reaches 0.
                    verifyCodeButton.setClickable(false);
                    verifyCodeButton.setEnabled(false);
                    verifyCodeButton.setText("请稍后...");
                    sendVerifyCode();
                }
            }
        }
    }

    /**
     * 发送验证码请求
     */
    private void sendVerifyCode() {
        // Records an analytics event for each code request before the network call is made.
        com.umeng.analytics.b.b(getActivity(), "UserCenter_GetCode_Click");
        IHttpSenderCallBack<UserVerifyResponse> callback = new IHttpSenderCallBack<UserVerifyResponse>() {
            @Override
            public void onSuccess(UserVerifyResponse response) {
                // Reply code 0 means the server accepted the request; any other code shows the
                // server message and restores the button.
                if (response.code == 0) {
                    // When no sends are left, the button keeps its disabled state with a new label
                    // and no countdown starts, so it stays off for the rest of this view.
                    if (response.leftSendTimes <= 0) {
                        verifyCodeButton.setText("获取次数过多");
                        if (getActivity() != null) {
                            DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "verifycode_fail", "获取验证码失败", "获取验证码次数过多", getString(R.string.yes_i_konw), false,
                                    true);
                        }
                    } else {
                        UiUtil.showToast("验证码已发送，请注意查收");
                        // The countdown runs on its own thread, and that thread posts each tick to
                        // countdownHandler.
                        new Thread(new CountdownRunnable()).start();
                    }
                } else {
                    showVerifyCodeError(response.message);
                    verifyCodeButton.setText("获取验证码");
                    verifyCodeButton.setClickable(true);
                    verifyCodeButton.setEnabled(true);
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorModel) {
                showVerifyCodeError(ErrorMessages.getErrorMessage(errorModel));
                verifyCodeButton.setText("获取验证码");
                verifyCodeButton.setClickable(true);
                verifyCodeButton.setEnabled(true);
            }
        };
        // 验证类型：绑定手机为 4，注册为 1
        int type = from == FROM_BIND_PHONE ? 4 : 1;
        ModuleManager.getGolfSender().sendGetVerifyCode(callback, phoneEdit.getEditorText(), type);
    }

    /**
     * Runs off the UI thread, so it never touches views itself; each second it posts the remaining
     * count as message what=1 under the key "verify_code".
     */
    class CountdownRunnable implements Runnable {
        private int secondsLeft = COUNTDOWN_SECONDS;

        @Override
        public void run() {
            // Trace: the first pass sleeps 1 s and sends 60; the sixty-first pass sends 0 and
            // leaves secondsLeft at -1, which ends the loop.
            while (secondsLeft >= 0) {
                try {
                    Thread.sleep(1000);
                    Message msg = countdownHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    // The post-decrement sends the current value and then lowers it.
                    bundle.putInt("verify_code", secondsLeft--);
                    msg.setData(bundle);
                    msg.what = 1;
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /* 自定义handler */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // Shows values like "42秒". At 0 the label is replaced at once by the retry text
                // and the button is re-enabled.
                int verifyCode = msg.getData().getInt("verify_code");
                verifyCodeButton.setText(new StringBuilder().append(verifyCode).append("秒").toString());
                if (verifyCode <= 0) {
                    verifyCodeButton.setClickable(true);
                    verifyCodeButton.setEnabled(true);
                    verifyCodeButton.setText("重新获取验证码");
                }
            }
        }
    };

    /**
     * 发送手机号码和验证码校验请求。如果返回成功就进入下一页。
     */
    private void validatePhoneAndGoNext() {
        // The progress dialog opens before the request. Every reply branch dismisses it here,
        // except the bind path, which passes it on so it stays up during the second request.
        final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog((CtripBaseActivity) getActivity());
        IHttpSenderCallBack<UserVerifyResponse> callback = new IHttpSenderCallBack<UserVerifyResponse>() {
            @Override
            public void onSuccess(UserVerifyResponse response) {
                if (response.code == 0) {
                    // Bind mode chains a second request instead of navigating.
                    if (from == FROM_BIND_PHONE) {
                        bindWeChatUser(dialog);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Only the phone number is passed on to the next page.
                        RegisterFragment2 registerFragment2 = new RegisterFragment2();
                        Bundle arg = new Bundle();
                        arg.putString(KEY_REGISTER_PHONE, phoneEdit.getEditorText());
                        registerFragment2.setArguments(arg);
                        // If the fragment has been detached, navigation is skipped.
                        if (getActivity() != null) {
                            FragmentHelper.replaceInContent(getFragmentManager(), registerFragment2, registerFragment2.getTagName());
                        }
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showVerifyError(response.message);
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorModel) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showVerifyError(ErrorMessages.getErrorMessage(errorModel));
            }
        };
        // 验证类型：绑定手机为 4，注册为 1
        int type = from == FROM_BIND_PHONE ? 4 : 1;
        // Sends the phone and the typed code, with the same type value used when the code was
        // requested.
        ModuleManager.getGolfSender().sendGetValidatePhone(callback, phoneEdit.getEditorText(), verifyCodeEdit.getEditorText(), type);
    }

    /**
     * 绑定微信用户
     * @param dialog 请求完成后关闭的进度框
     */
    private void bindWeChatUser(final CtripBaseDialogFragment dialog) {
        IHttpSenderCallBack<UserInfoResponse> callback = new IHttpSenderCallBack<UserInfoResponse>() {

            @Override
            public void onSuccess(UserInfoResponse response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (response != null) {
                    // Only reply code 3 counts as a successful bind here; other codes show the
                    // server message. A null response only closes the dialog.
                    if (3 == response.code) {
                        onBindWeChatSuccess(response);
                    } else {
                        showVerifyError(response.message);
                    }
                }

            }

            @Override
            public void onFail(ErrorResponseModel errorModel) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showVerifyError(ErrorMessages.getErrorMessage(errorModel));
            }
        };
        if (weixinUserInfo != null) {
            WeixinUserInfoResponse data = weixinUserInfo;
            List<String> privilege = data.privilege;
            // Joins the privilege list with commas; for example ["a","b","c"] becomes "a,b,c". A
            // null or empty list gives an empty string.
            StringBuffer pr = new StringBuffer();
            if (privilege != null) {
                for (int i = 0; i < privilege.size(); i++) {
                    pr.append(privilege.get(i));
                    if (i != (privilege.size() - 1)) {
                        pr.append(",");
                    }
                }
            }
            // Device and client values are read from the BusinessController cache at send time;
            // some of them may be null.
            String devid = BusinessController.getAttribute(CacheKeyEnum.user_version);
            String dpi = BusinessController.getAttribute(CacheKeyEnum.uuid);
            String os = StringUtil.getOsVersion();
            String plat = BusinessConfig.PLATFORM;
            String umToken = BusinessController.getAttribute(CacheKeyEnum.umDeviceToken);
            // A missing push token is sent as an empty string rather than null.
            if (umToken == null ) {
                umToken = "";
            }
            // Sends the Weixin profile fields, the cached device values and the phone now shown in
            // the field.
            ModuleManager.getGolfSender().sendBindWeChatUser(callback, data.openid, data.nickname, data.sex, data.province, data.city, data.country,
                    data.headimgurl, pr.toString(), data.unionid, devid, 1, dpi, os, plat, phoneEdit.getEditorText(), umToken);
        }

    }

    /**
     * 绑定微信返回绑定成功
     * @param response 登录用户信息
     */
    private void onBindWeChatSuccess(UserInfoResponse response) {
        // If the fragment is detached, nothing is broadcast and no activity is finished.
        if (getActivity() == null) {
            return;
        }
        // setPackage limits delivery to receivers in this app. The activity finishes right after
        // sending, so the receiver handles the login elsewhere.
        Intent intent = new Intent("ACTION_WEIXIN_LOGIN");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("KEY_USER_INFO", response);
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }

    /**
     * 校验用户输入手机号，判断是否符合格式，并显示错误提示。
     * @return 手机号码格式是否合法
     */
    private boolean checkPhoneNumber() {
        // Checks emptiness first, then format, and shows only the first failing message.
        String editorText = phoneEdit.getEditorText();
        boolean result = true;
        if (TextUtils.isEmpty(editorText)) {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, ERROR_DIALOG_TAG).setBackable(true)
                    .setSpaceable(true).setDialogContext("请填写手机号码").creat();
            DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
            result = false;
        } else if (!StringUtil.isMobileNumber(editorText)) {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, ERROR_DIALOG_TAG).setBackable(true)
                    .setSpaceable(true).setDialogContext("请填写正确的手机号码").creat();
            DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
            result = false;
        }
        return result;
    }

    /**
     * 校验用户输入手机号和验证码，判断是否符合格式，并显示错误提示。
     * @return 所有输入内容格式是否合法
     */
    private boolean checkPhoneAndCode() {
        // Repeats the phone checks from checkPhoneNumber, then requires a non-empty code. The
        // code-missing dialog appears only while attached, but the method returns false either
        // way.
        String editorText = phoneEdit.getEditorText();
        boolean result = true;
        if (TextUtils.isEmpty(editorText)) {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, ERROR_DIALOG_TAG).setBackable(true)
                    .setSpaceable(true).setDialogContext("请填写手机号码").creat();
            DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
            result = false;
        } else if (!StringUtil.isMobileNumber(editorText)) {
            CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, ERROR_DIALOG_TAG).setBackable(true)
                    .setSpaceable(true).setDialogContext("请填写正确的手机号码").creat();
            DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
            result = false;
        } else if (TextUtils.isEmpty(verifyCodeEdit.getEditorText())) {
            // getResources needs an attached activity, so the dialog is skipped when detached.
            if (getActivity() != null && getResources() != null) {
                CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, ERROR_DIALOG_TAG).setBackable(true)
                        .setSpaceable(true).setDialogContext(getResources().getString(R.string.error_verify_code)).creat();
                DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, this, (CtripBaseActivity) getActivity());
            }
            result = false;
        }
        return result;
    }

    /**
     * 显示获取验证码错误
     * @param errorMsg 错误详情
     */
    private void showVerifyCodeError(String errorMsg) {
        // Used for failures of the code request itself. It shares the dialog tag "verifycode_fail"
        // with showVerifyError, and both do nothing when the fragment is detached.
        if (getActivity() != null) {
            DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "verifycode_fail", "获取验证码错误", errorMsg, getString(R.string.yes_i_konw), false, true);
        }
    }

    /**
     * 显示验证错误
     * @param errorMsg 错误详情
     */
    private void showVerifyError(String errorMsg) {
        // Used for validation and bind failures, with a different title from code-request errors.
        if (getActivity() != null) {
            DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "verifycode_fail", "验证错误", errorMsg, getString(R.string.yes_i_konw), false, true);
        }
    }
}
