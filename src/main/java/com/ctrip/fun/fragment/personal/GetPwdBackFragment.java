/*
 * Sets up a password-recovery help screen whose tip text includes the service phone number.
 * onCreate restores a per-day check counter from stored user settings, kept as "date,count", and
 * reads an optional username argument. checkMobileInput validates a number taken from mobileInput.
 * It shows a single-button error dialog for empty or invalid input. For numbers that do not start
 * with "1" it shows a continue/cancel dialog. Dialog results come back through onSingleBtnClick
 * and onPositiveBtnClick, which branch on the tag string the dialog was created with.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.SingleButtonListener;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DateUtil;
import ctrip.business.util.StringUtil;

public class GetPwdBackFragment extends CtripBaseFragment implements ButtonClickListener,
        SingleButtonListener
{

    /**mobileInput*/
    CtripEditableInfoBar mobileInput;

    /**
     * These tags are given to dialogs as event keys. The click callbacks compare nextEvent against
     * them to decide what to do.
     */
    public static final String TAG_CHECK_VALUE_ERROR = "get password check value error";

    public static final String TAG_OUTLAND_PHONE = "get password check outland phone";

    public static final String TAG_GET_BACK_FAIL = "get back fail error";

    public static final String TAG_GET_BACK_SUCCESS = "get back success";

    /**
     * Both fields are filled in onCreate from the stored "date,count" setting, or reset to the
     * current time and "0".
     */
    String lastCheckDate = "";

    String checkCount = "";

    private String username;

    /**
     * Delegates to newInstance, so both factory methods produce the same fragment with the bundle
     * as arguments.
     */
    public static CtripBaseFragment createFragment(Bundle bundle)
    {
        return newInstance(bundle);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The stored setting is split on a comma. With at least two parts, the count is kept only
        // if dateStringEqulsToday accepts the stored date. For example, a stored "<today>,3" gives
        // checkCount "3", while an older date resets the count to "0" and the date to now.
        String lastCount = UserInfoDao.getUserSetting(UserInfoDao.getPwdCountKey);
        String[] countInfo = lastCount.split(",");
        if (countInfo != null && countInfo.length >= 2)
        {
            lastCheckDate = countInfo[0];

            if (DateUtil.dateStringEqulsToday(lastCheckDate, 2))
            {
                checkCount = countInfo[1];
            }
            else
            {
                lastCheckDate = DateUtil.getCurrentTime();
                checkCount = "0";
            }
        }
        else
        {
            lastCheckDate = DateUtil.getCurrentTime();
            checkCount = "0";
        }

        // Arguments are optional. Without them, username stays null.
        if (getArguments() != null)
        {
            username = getArguments().getString("username ");
        }
    }

    public static GetPwdBackFragment newInstance(Bundle bundle)
    {
        GetPwdBackFragment f = new GetPwdBackFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.get_password_back_layout, null);
        NavigationLayout navigation = (NavigationLayout) v.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        TextView tips = (TextView) v.findViewById(R.id.tips);
        // The get_psd_error string is formatted with the service phone number, so the tip always
        // shows the current hotline.
        tips.setText(getResources().getString(R.string.get_psd_error, ServicePhone.getServicePhone()));
        return v;
    }

    /**
     * 校验输入的手机号
     */
    protected boolean checkMobileInput()
    {
        boolean isCheckMobileInputPass = true;

        String mobile = mobileInput.getEditorText();
        if (StringUtil.emptyOrNull(mobile))
        {
            isCheckMobileInputPass = false;

            if (getResources() != null)
            {
                CtripDialogExchangeModel iwanSingleButtonExchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, TAG_CHECK_VALUE_ERROR).setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext(getResources().getString(R.string.error_no_mobile))
                        .creat();
                DialogManager.showDialog(getFragmentManager(),
                        iwanSingleButtonExchangeModel, this, (CtripBaseActivity) getActivity());
            }
        }
        else if (!StringUtil.isMobileNumber(mobile))
        {
            isCheckMobileInputPass = false;

            if (getResources() != null)
            {
                CtripDialogExchangeModel iwanSingleButtonExchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                        CtripDialogType.SINGLE, TAG_CHECK_VALUE_ERROR).setBackable(true)
                        .setSpaceable(true)
                        .setDialogContext(getResources().getString(R.string.wrong_mobile_attention))
                        .creat();
                DialogManager.showDialog(getFragmentManager(),
                        iwanSingleButtonExchangeModel, this, (CtripBaseActivity) getActivity());
            }
        }
        else if (!mobile.startsWith("1"))
        {
            isCheckMobileInputPass = false;
            CtripDialogExchangeModel iwanSingleButtonExchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, TAG_OUTLAND_PHONE).setBackable(true).setSpaceable(true)
                    .setPostiveText("继续")
                    .setNegativeText("取消")
                    .setDialogContext("该手机号码不是大陆手机，请确认你输入的手机号码正确")
                    .creat();
            DialogManager.showDialog(getFragmentManager(),
                    iwanSingleButtonExchangeModel, this, (CtripBaseActivity) getActivity());
        }

        return isCheckMobileInputPass;
    }

    private void proceedOutlandPhone()
    {
    }

    @Override
    public void onDestroyView()
    {

        super.onDestroyView();
    }

    /**
     * Branches on the dialog tag. The success tag closes this fragment, and the value-error tag
     * only closes the dialog. nextEvent must be non-null because equals is called on it.
     */
    @Override
    public void onSingleBtnClick(String nextEvent)
    {
        if (nextEvent.equals(TAG_CHECK_VALUE_ERROR))
        {

        }
        else if (nextEvent.equals(TAG_GET_BACK_SUCCESS))
        {
            dismissSelf();
        }
    }

    @Override
    public void onPositiveBtnClick(String nextEvent)
    {
        // Only the continue/cancel dialog from checkMobileInput uses this tag, so confirming there
        // leads to proceedOutlandPhone.
        if (nextEvent.equals(TAG_OUTLAND_PHONE))
        {
            proceedOutlandPhone();
        }
    }

    @Override
    public void onNegtiveBtnClick(String nextEvent)
    {

    }

}
