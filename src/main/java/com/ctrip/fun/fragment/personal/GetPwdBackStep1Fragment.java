/*
 * Runs the first step of password reset. The user enters a mobile number, and tapping next
 * validates it and requests a reset verification code while a progress dialog is shown. When the
 * server replies with code 0, the content area is replaced with GetPwdBackStep2Fragment, which
 * receives the number under "KEY_MOBILE_PHONE". Any other reply or a request failure is shown in a
 * single-button dialog. The soft keyboard is hidden when the view is destroyed.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GetPwdBackStep1Fragment extends CtripBaseFragment
{

    /**mobileInput*/
    CtripEditableInfoBar mobileInput;

    public static CtripBaseFragment createFragment(Bundle bundle)
    {
        return newInstance(bundle);
    }

    /**
     * Only the next button uses this listener. The request is sent only after validateMobile
     * passes, so empty or malformed numbers never reach the server.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.next:
                    if (validateMobile())
                    {
                        requestVerifyCode();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public static GetPwdBackStep1Fragment newInstance(Bundle bundle)
    {
        GetPwdBackStep1Fragment f = new GetPwdBackStep1Fragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.get_password_back_layout_step_1, null);

        NavigationLayout navigation = (NavigationLayout) v.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        // The right-hand navigation button is hidden on this step.
        navigation.setRightButtonHidden(true);

        // validateMobile, requestVerifyCode, goToStep2 and onDestroyView all read this field, so
        // it must be set here before any of them can run.
        mobileInput = (CtripEditableInfoBar) v.findViewById(R.id.mobile_phone);
        v.findViewById(R.id.next).setOnClickListener(nextClickListener);

        TextView tipView = (TextView) v.findViewById(R.id.get_pwd_tip);
        // The reset_pwd_tip string is formatted with the service phone number.
        if (getResources() != null)
        {
            tipView.setText(getResources().getString(R.string.reset_pwd_tip, ServicePhone.getServicePhone()));
        }

        return v;
    }

    /**
     * Returns true only for a non-empty number that StringUtil.isMobileNumber accepts. Otherwise
     * it shows a toast and returns false. The toast text comes from the application's resources
     * rather than the fragment's.
     */
    protected boolean validateMobile() {
        String mobile = mobileInput.getEditorText();
        if (TextUtils.isEmpty(mobile)) {
            UiUtil.showToast(BaseApplication.getInstance().getResources()
                    .getString(R.string.error_no_mobile));
            return false;
        } else if (!StringUtil.isMobileNumber(mobile)) {
            UiUtil.showToast(BaseApplication.getInstance().getResources()
                    .getString(R.string.wrong_mobile_attention));
            return false;
        }
        return true;
    }

    private void requestVerifyCode() {
        final String mobile = mobileInput.getEditorText();
        // The progress dialog is shown before the request starts. Both the success path and the
        // failure path dismiss it.
        final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(),
                "", "发送中...", "", false, false, false);
        ModuleManager.getGolfSender().sendGetResetPwdVerifyCode(new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object result) {
                UserVerifyResponse response = (UserVerifyResponse) result;
                handleVerifyResponse(response);
            }

            public void handleVerifyResponse(UserVerifyResponse response)
            {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null response only dismisses the dialog; the user sees no message.
                if (response != null) {
                    // Code 0 means the code was sent. Any other code shows the server's message.
                    if (response.code == 0) {
                        // 成功，转到第2步
                        goToStep2();
                    } else {
                        showErrorDialog(response.message);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel)
            {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The raw error is mapped through ErrorMessages so that the dialog shows readable
                // text.
                showErrorDialog(ErrorMessages.getErrorMessage(errorResponseModel));
            }
        }, mobile);
    }

    /**
     * Returns early when isInValid() reports true. The number passed to step 2 is read again from
     * the input field, not taken from the value sent in the request.
     */
    private void goToStep2() {
        if (isInValid()) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("KEY_MOBILE_PHONE", mobileInput.getEditorText());
        GetPwdBackStep2Fragment fragment = GetPwdBackStep2Fragment.newInstance(b);
        // Step 2 replaces this fragment in the content area under its own tag name.
        FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), fragment,
                fragment.getTagName());
    }

    @Override
    public void onDestroyView()
    {
        // The null check covers a view that was never built. Otherwise the keyboard is hidden
        // using the input field's window token before the view goes away.
        if (mobileInput != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);
        }
        super.onDestroyView();
    }

    private void showErrorDialog(String message)
    {
        // Shows no dialog when isInValid() reports true.
        if (!isInValid()) {
            DialogManager.showSingleDialog((CtripBaseActivity) getActivity(),
                    "", 
                    "", 
                    message, 
                    getString(R.string.yes_i_konw),
                    false, true);
        }
    }

}
