/*
 * Edits the signed-in user's profile fields (name, community nickname, mobile, email, gender,
 * birthday) and saves them to the server and the local session. onCreate reads the arguments.
 * onCreateView fills the form and turns the stored birthday into the year/month/day fields, which
 * the date picker and refreshBirthdayView share. A save click validates the input, checks a
 * changed nickname with the community helper, then sends the change request. On success the
 * callback writes the sent values into the session cache and database, notifies any listener,
 * syncs the community user and closes. The umengLogin flag switches feedback between toasts or
 * plain alerts and app dialogs.
 */
package com.ctrip.fun.fragment.personal;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.presenter2.al;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as ContentViewProvider so the dialog manager can ask it for the gender picker's content by
 * tag; provideView relies on the inflater saved in onCreateView.
 */
public class UserInfoEditFragment extends CtripBaseFragment implements ContentViewProvider {

    /**
     * Argument key for the serialized UserInfoResponse whose values prefill the form.
     */
    public static final String USER_INFO_KEY = "KEY_USERINFO";
    /**
     * Argument key for the flag that turns on toast/alert feedback, dismissSelf on back, and
     * dialogs shown without an activity.
     */
    public static final String UMENG_LOGIN_KEY = "KEY_UMENG_LOGIN";
    private static final String EDIT_CHECK_TAG = "EDIT_USER_CHECK";

    /**
     * Used as is only when no arguments bundle exists; otherwise onCreate replaces it with the
     * passed value.
     */
    private UserInfoResponse userInfo = new UserInfoResponse();

    private CtripEditableInfoBar nicknameBar;
    private CtripEditableInfoBar userNameBar;
    private CtripEditableInfoBar mobileBar;
    private CtripEditableInfoBar emailBar;
    private GolfSelectView genderView;
    private GolfSelectView birthdayView;

    /**
     * The chosen birthday is held as separate parts; month is zero-based as in Calendar, and the
     * date picker opens on these values.
     */
    private int year;
    private int month;
    private int day;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that UiUtil.isRapidClick flags is dropped, so a quick double tap cannot send
            // two saves or open two dialogs.
            if (!UiUtil.isRapidClick()) {
                switch (v.getId()) {
                    case R.id.save:
                        saveUserInfo();
                        break;
                    case R.id.user_birthday:
                        showBirthdayDialog();
                        break;
                    case R.id.user_gender:
                        showGenderDialog();
                        break;
                }
            }
        }
    };

    private static final String GENDER_DIALOG_TAG = "TAG_GENDER_CHOOSE_DIALOG";
    private CtripBaseDialogFragment genderDialog;
    private LayoutInflater inflater;
    /**
     * The nickname as first loaded into the form; the sync callback compares the saved nickname
     * with it before showing a failure message.
     */
    private String originalNickname;
    private boolean umengLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            userInfo = (UserInfoResponse) data.getSerializable(USER_INFO_KEY);
            // Missing flag means false, so the fragment uses the app-dialog behaviour.
            umengLogin = data.getBoolean(UMENG_LOGIN_KEY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because provideView inflates the gender list later, outside this call.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.userinfo_edit_layout, null);
        final NavigationLayout navigation = (NavigationLayout) view.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                InputMethodHelper.hideSoftInput(userNameBar.getmEditText());
                if (umengLogin) {
                    dismissSelf();
                } else {
                    sendKeyBackEvent();
                }
            }
        });
        userNameBar = (CtripEditableInfoBar) view.findViewById(R.id.user_name);
        userNameBar.setEditorText(userInfo.userName);
        mobileBar = (CtripEditableInfoBar) view.findViewById(R.id.user_mobile);
        mobileBar.setEditorText(userInfo.mobilePhone);
        nicknameBar = (CtripEditableInfoBar) view.findViewById(R.id.umeng_nickname);
        nicknameBar.setEditorText(userInfo.umNickName);
        originalNickname = userInfo.umNickName;
        emailBar = (CtripEditableInfoBar) view.findViewById(R.id.user_email);
        emailBar.setEditorText(userInfo.email);
        genderView = (GolfSelectView) view.findViewById(R.id.user_gender);
        genderView.setOnClickListener(clickListener);
        // Any gender value other than "M", null included, shows the female label.
        if ("M".equals(userInfo.gender)) {
            setGender("男");
        } else {
            setGender("女");
        }
        birthdayView = (GolfSelectView) view.findViewById(R.id.user_birthday);
        birthdayView.setOnClickListener(clickListener);
        View saveBtn = view.findViewById(R.id.save);
        saveBtn.setOnClickListener(clickListener);
        Calendar cal = null;
        // Falls back to today when the birthday is empty, is not all digits once dashes are
        // removed, or yields no calendar. Example: "1990-03-05" becomes "19900305", passes the
        // digit check, and gives year 1990, month 2, day 5.
        if (TextUtils.isEmpty(userInfo.birth)) {
            cal = DateUtil.getLocalCalendar();
        } else {
            if (StringUtil.isNumString(userInfo.birth.replaceAll("-", "")) == 1) {
                cal = DateUtil.getCalendarByDateStr(userInfo.birth.replaceAll("-", ""));
            } else {
                cal = DateUtil.getLocalCalendar();
            }
        }
        if (cal == null) {
            cal = DateUtil.getLocalCalendar();
        }
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        refreshBirthdayView();
        return view;
    }

    private void showGenderDialog() {
        // The dialog gets its body from provideView with this fragment as provider; the returned
        // fragment is kept so the list and close handlers can dismiss it.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, GENDER_DIALOG_TAG);
        builder.setDialogTitle("请选择性别");
        if (umengLogin) {
            genderDialog = DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this, null);
        } else {
            genderDialog = DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(), this,
                    (CtripBaseActivity) getActivity());
        }
    }

    private void showBirthdayDialog() {
        // Opens on the current year/month/day fields; the picked date comes back through
        // dateSetListener.
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year, month, day);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    /** 刷新生日显示 */
    private void refreshBirthdayView() {
        // Month is zero-based, so 1990, 2, 5 prints as "1990-03-05", the exact text saveUserInfo
        // later reads back and sends as birth.
        StringBuilder mBuilder =
                new StringBuilder().append(year).append("-").append(padTwoDigits(month + 1)).append("-").append(padTwoDigits(day));
        birthdayView.setRightText(mBuilder.toString());
    }

    /**
     * Pads values below 10 with one zero: 3 gives "03", 12 stays "12"; used for both month and
     * day.
     */
    private static String padTwoDigits(int month){
        return (month >= 10 ? String.valueOf(month) : "0" + String.valueOf(month));

}
    /** 日历事件 */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker dp, int sYear, int sMonth, int sDay) {
            // Overwrites the shared fields so the next picker opens on this date and the label
            // shows it at once.
            year = sYear;
            month = sMonth;
            day = sDay;
            refreshBirthdayView();
        }
    };

    private void setGender(String gender) {
        genderView.setRightText(gender);
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Nothing is sent unless validateInput passes; that method shows its own error.
        if (validateInput()) {

            // 用户昵称
            final String nickname = nicknameBar.getEditorText();

            //用户名称
            final String name = userNameBar.getEditorText();
            // Values are captured as finals before any network work, so the success callback
            // stores exactly what was sent even if the form changes meanwhile.
            final String birth = birthdayView.getRightTextValue().toString();
            final String mobile = mobileBar.getEditorText();
            final String email = emailBar.getEditorText();
            // Maps the displayed label back to a code: the male label gives "M", anything else
            // "F".
            final String gender = ("男".equals(genderView.getRightTextValue().toString())) ? "M" : "F";

            final CtripBaseDialogFragment dialog;
            // In umeng mode no progress dialog exists and dialog stays null, so each dismiss below
            // checks for null.
            if (umengLogin) {
                dialog = null;
                showMessage("请稍等...");
            } else {
                dialog =
                        DialogManager.showProgressDialog((CtripBaseActivity) getActivity(), "", getResources().getString(R.string.hold_on), "", true,
                                false, false);

            }
            final IHttpSenderCallBack callback = new IHttpSenderCallBack() {

                @Override
                public void onSuccess(Object response) {
                    handleVerifyResponse((UserVerifyResponse) response);
                }

                public void handleVerifyResponse(UserVerifyResponse data) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // On a non-null response the session's cached user model is changed in place
                    // with the sent values, written back to the cache and database, passed to any
                    // listener, and then the community user is synced before the fragment closes.
                    if (null != data) {
                        UserInfoResponse model = SessionCache.getInstance().getUserInfoResponse();
                        model.userName = name;
                        model.gender = gender;
                        model.birth = birth;
                        model.mobilePhone = mobile;
                        model.email = email;
                        model.umNickName = nickname;

                        SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, model);
                        SessionCache.getInstance().updateUserInfoInDb(model);
                        if (mCommunicateListener != null) {
                            mCommunicateListener.onCommunicate(UserInfoEditFragment.this, model);
                        }
                        showSaveSuccess();
                        InputMethodHelper.hideSoftInput(emailBar.getmEditText());
                        syncUmengNickname(model);
                        dismissSelf();
                    }
                }

                @Override
                public void onFail(ErrorResponseModel errorResponseModel) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // A 401 while the fragment is still valid opens the token-invalid dialog
                    // outside umeng mode and shows nothing in umeng mode; any other code, or a 401
                    // once the fragment is invalid, shows the mapped error text.
                    if (errorResponseModel.code == 401 && !isInValid()) {
                        if (!umengLogin) {
                            LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
                        }
                    } else {
                        showMessage(ErrorMessages.getErrorMessage(errorResponseModel));
                    }
                }
            };
            // The token comes from the session cache at save time, not from the passed-in
            // userInfo.
            final String token = SessionCache.getInstance().getUserInfoResponse().token;
            // The change request runs only after the nickname check lets it through; the dialog is
            // passed so a rejection can close the progress dialog.
            verifyUmengNickname(nickname, new Runnable() {

                @Override
                public void run() {
                    ModuleManager.getGolfSender().sendGetChangeUserInfo(callback, token, "", birth, email, gender, mobile, name,
                            nickname, "");
                }
            }, dialog);
        }

    }

    private void showMessage(String msg) {
        // Skipped once detached, since both the toast and the dialog need the activity; outside
        // umeng mode the text appears in a single-button dialog titled as a save failure.
        if (getActivity() != null) {
            if (umengLogin) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            } else {
                DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "save_fail", "个人资料保存失败", msg, getString(R.string.yes_i_konw),
                        false, true);
            }
        }

    }

    /**
     * Success is always a short toast, in either mode.
     */
    private void showSaveSuccess() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "个人资料修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 验证基本信息 是否填写有效
     */
    private boolean validateInput() {
        // Checks stop at the first failure so only one error appears: name and nickname must be
        // non-empty, mobile must pass isMobileNumber, and email may be empty but otherwise must
        // pass isValidEMail.
        boolean isValid = false;
        //姓名
        String userName = userNameBar.getEditorText();
        //社区昵称
        String umNikeName = nicknameBar.getEditorText();
        //手机号
        String mobile = mobileBar.getEditorText();
        //邮箱地址
        String email = emailBar.getEditorText();

        if (TextUtils.isEmpty(userName)) {
            showCheckError("请填写姓名", EDIT_CHECK_TAG);
        } else if (TextUtils.isEmpty(umNikeName)) {
            showCheckError("请填写社区昵称", EDIT_CHECK_TAG);
        } else if (!StringUtil.isMobileNumber(mobile)) {
            showCheckError("请填写正确的手机号码", EDIT_CHECK_TAG);
        } else if (!TextUtils.isEmpty(email) && !StringUtil.isValidEMail(email)) {
            showCheckError("请填写正确的邮箱", EDIT_CHECK_TAG);
        } else {
            isValid = true;
        }

        return isValid;
    }

    private void showCheckError(String msg, String tag) {
        // Umeng mode uses a plain alert; otherwise a backable single-button dialog tagged with the
        // given tag goes through the fragment manager.
        if (umengLogin) {
            AlertDialogUtil.showAlert(getActivity(), msg);
        } else {
            CtripDialogExchangeModel cdialog =
                    (new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag)).setBackable(true).setSpaceable(true)
                            .setDialogContext(msg).creat();
            DialogManager.showDialogFragment(getFragmentManager(), cdialog, null, (CtripBaseActivity) getActivity());
        }
    }

    @Override
    public View provideView(String tag) {
        View view = null;
        // Only the gender tag yields a view; any other tag returns null.
        if (tag.equals(GENDER_DIALOG_TAG)) {
            // The labels here must match the ones onCreateView sets and saveUserInfo maps, since
            // the tapped text is written straight back to genderView.
            List<String> list = new ArrayList<String>(2);
            list.add("男");
            list.add("女");

            view = inflater.inflate(R.layout.field_teetime_selected_layout, null);
            ((TextView) view.findViewById(R.id.title)).setText("选择性别");
            ListView listView = (ListView) view.findViewById(R.id.list);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.field_teetime_item, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                    // genderDialog is set by showGenderDialog before this list can be shown, so it
                    // is dismissed before the choice is applied.
                    genderDialog.dismiss();
                    String data = (String) ((Adapter) l.getAdapter()).getItem(position);
                    setGender(data);
                }
            });
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (genderDialog != null) {
                        genderDialog.dismiss();
                    }
                }
            });
            // The list fills the dialog's width, wraps its height and is centred.
            FrameLayout.LayoutParams mlayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mlayoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(mlayoutParams);
        }
        return view;
    }

    /*
     * 同步用户社区昵称
     */
    private void syncUmengNickname(final UserInfoResponse userInfo) {
        // The whole sync runs in a catch, so a failure here is logged through the analytics call
        // after the profile has already been saved and does not crash.
        String umengId = null;
        try {
            final al communityHelper = BaseApplication.getInstance().getCommunityHelper();
            // In umeng mode the saved model is used to log in to the community again; otherwise
            // the current community id is read only for logging, and a user built from the model
            // goes to the community helper with a callback.
            if (umengLogin) {
                UmengUserManager.loginUmengUser(userInfo, getActivity(), null);
            } else {
                if (CommConfig.getConfig() != null && CommConfig.getConfig().loginedUser != null) {
                    umengId = CommConfig.getConfig().loginedUser.id;
                }
                LogUtil.d("umeng---umengId-->" + umengId);
                communityHelper.a(UmengUserManager.buildCommUser(userInfo, false), new al.a() {
                    @Override
                    public void a(int errCode, String errMsg, CommUser user) {
                        LogUtil.d("umeng--->nicksetting--->" + errCode + "," + errMsg);
                        // For error code 10013, a message appears only when no starting nickname
                        // was loaded or the saved nickname differs from it.
                        if (10013 == errCode) {
                            if (originalNickname == null || !userInfo.umNickName.equals(originalNickname)) {
                                // 社区昵称已经存在
                                showMessage("社区昵称已经存在，请重新设置，");
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            com.umeng.analytics.b.b(BusinessController.getApplication(), "Umeng_Error", e.getMessage());
        }
    }

    // 验证社区昵称是否可以用
    private void verifyUmengNickname(String nickName, final Runnable onVerify, final CtripBaseDialogFragment dialog) {
        //首先判断当前的昵称与原昵称是否相同，相同就跳过验证
        if (nickName.equals(SessionCache.getInstance().getUserInfoResponse().umNickName)) {
            onVerify.run();
        } else {
            // A changed nickname goes to the community helper first. Code 0 lets the send run. Any
            // other code closes the progress dialog and shows the mapped message, and the profile
            // is not sent.
            al communityHelper = BaseApplication.getInstance().getCommunityHelper();
            communityHelper.a(nickName, new al.a() {

                @Override
                public void a(int errCode, String errMsg, CommUser user) {
                    if (errCode == 0) {
                        onVerify.run();
                    } else {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        LogUtil.d("umeng----->verifyUmengName--code:" + errCode + "," + errMsg);
                        showMessage(UmengUserManager.getUmengErrorMessage(errCode, errMsg, getActivity()));
                    }
                }
            });
        }
    }
}
