/*
 * Lets the user enter or edit an invoice delivery address (contact, mobile number, post code,
 * address) and saves it to the server. onCreate reads an optional InvoiceAddressModel from the
 * arguments, and onCreateView uses it to prefill the four input bars and pick the edit title. The
 * right navigation button runs validateInput and then submitAddress. submitAddress sends an add or
 * update request. On success it hands the saved model to mCommunicateListener and closes the
 * fragment; on failure it shows a dialog with the error text.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 发票收货地址添加或编辑
 */
public class InvoiceAddressAddEditFragment extends CtripBaseFragment {

    /**
     * Argument key for the address to edit; when the argument holds a model, the screen runs in
     * edit mode instead of add mode.
     */
    public static final String INVOICE_DETAIL_MODEL_KEY = "KEY_INVOICE_DETAIL_MODEL";
    
    /**
     * Address being edited, or null when adding; it is read from the arguments in onCreate and
     * later overwritten by submitAddress.
     */
    private InvoiceAddressModel invoiceModel;
    private CtripEditableInfoBar contactNameBar;
    private CtripEditableInfoBar phoneBar;
    private CtripEditableInfoBar postCodeBar;
    private CtripEditableInfoBar addressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Reading the arguments here, before onCreateView, matters because both the prefill and
        // setupNavigation's title choice depend on invoiceModel.
        Bundle data = getArguments();
        if (data != null) {
            invoiceModel = (InvoiceAddressModel) data.getSerializable(INVOICE_DETAIL_MODEL_KEY);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_address_add, null);
        
        // Called before the bars are looked up, but it only reads invoiceModel, so the order
        // against the prefill below does not matter.
        setupNavigation(view);
        
        contactNameBar = (CtripEditableInfoBar) view.findViewById(R.id.contactName);
        phoneBar = (CtripEditableInfoBar) view.findViewById(R.id.phone);
        postCodeBar = (CtripEditableInfoBar) view.findViewById(R.id.postCode);
        addressBar = (CtripEditableInfoBar) view.findViewById(R.id.address);
        
        // Prefill happens only in edit mode; in add mode the bars keep whatever the layout gives
        // them.
        if (invoiceModel != null) {
            contactNameBar.setEditorText(invoiceModel.contracts);
            phoneBar.setEditorText(invoiceModel.mobileNo);
            postCodeBar.setEditorText(invoiceModel.postCode);
            addressBar.setEditorText(invoiceModel.address);
        }
        return view;
    }    
    
    private void setupNavigation(View view) {
        NavigationLayout nav = (NavigationLayout) view.findViewById(R.id.navigation);
        nav.setLeftClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        
        // Only edit mode overrides the title; add mode keeps the title defined by the layout.
        if (invoiceModel != null) {
            nav.setTitleTxt("编辑收货地址");
        }
        
        nav.setRightTextVisible(true);
        nav.setRightClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Ignores taps that UiUtil.isRapidClick reports as too quick, so repeated taps do
                // not send duplicate save requests.
                if ( UiUtil.isRapidClick()) {
                    return;
                }
                if ( validateInput() ) {
                    submitAddress();
                }
            }
        });
    }
    
    /**
     * Checks the fields in a fixed order (name, phone, post code, address) and stops at the first
     * failure, so the user sees only one dialog per tap; returns true only when all four checks
     * pass.
     */
    private boolean validateInput() {
        boolean pass = true;
        
        if (TextUtils.isEmpty(contactNameBar.getEditorText())) {
            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
                    .setBackable(true).setSpaceable(true)
                    .setDialogContext(
                            "姓名不能为空")
                    .creat();
            DialogManager.showDialogFragment(getFragmentManager(), dialogModel, this,
                    (CtripBaseActivity) getActivity());
            pass = false;
        } else if (!StringUtil.isMobileNumber(phoneBar.getEditorText())) {
            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
                    .setBackable(true).setSpaceable(true)
                    .setDialogContext(
                            "请填写正确的手机号码")
                    .creat();
            DialogManager.showDialogFragment(getFragmentManager(), dialogModel, this,
                    (CtripBaseActivity) getActivity());
            pass = false;
        } else if (TextUtils.isEmpty(postCodeBar.getEditorText())) {
            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
                    .setBackable(true).setSpaceable(true)
                    .setDialogContext(
                            "邮编不能为空")
                    .creat();
            DialogManager.showDialogFragment(getFragmentManager(), dialogModel, this,
                    (CtripBaseActivity) getActivity());
            pass = false;
        } else if (TextUtils.isEmpty(addressBar.getEditorText())) {
            CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
            .setBackable(true).setSpaceable(true)
            .setDialogContext(
                    "地址不能为空")
            .creat();
            DialogManager.showDialogFragment(getFragmentManager(), dialogModel, this,
                    (CtripBaseActivity) getActivity());
            pass = false;
        }
        
        return pass;
    }
    
    private void submitAddress() {
        // Hides the soft keyboard through the name bar's editor before the progress dialog covers
        // the form.
        InputMethodHelper.hideSoftInput(contactNameBar.getmEditText());
        
        final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(), "", "请稍候...", "",
                true, false, false);
        // Requires SessionCache to hold a user info response, because its token is read directly
        // with no null check.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        
        String name = contactNameBar.getEditorText();
        String phone = phoneBar.getEditorText();
        String postCode = postCodeBar.getEditorText();
        String address = addressBar.getEditorText();
        
        // In edit mode this is the same object that came in through the arguments, so its fields
        // take the new values before the request is sent, whether or not it succeeds.
        final InvoiceAddressModel model = invoiceModel == null ? new InvoiceAddressModel() : invoiceModel;
        model.contracts = name;
        model.mobileNo = phone;
        model.postCode = postCode;
        model.address = address;
        
        IHttpSenderCallBack cb = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The fragment closes only when the response is non-null and a listener is set;
                // otherwise it stays open after the dialog is dismissed.
                if (response != null && mCommunicateListener != null) {
                    mCommunicateListener.onCommunicate(InvoiceAddressAddEditFragment.this, model);
                    dismissSelf();
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //弹出错误提示
                String errorMessage = ErrorMessages.getErrorMessage(errorCode);
                showErrorDialog(errorMessage);
            }
        };
        
        // A model whose id is 0 or less is treated as not yet stored and sent as an add. For
        // example, an id of 12 sends an update for address 12 with the four new field values.
        if (model == null || model.id <= 0) {
            ModuleManager.getGolfSender().sendInvoiceAddressAdd(cb, token, name, phone, address, postCode);
        } else {
            ModuleManager.getGolfSender().sendInvoiceAddressUpdate(cb, token, model.id, name, phone, address, postCode);
        }
    }
    
    /**
     * Does nothing when isInValid() is true, so a failure that arrives after the fragment is no
     * longer usable shows no dialog.
     */
    private void showErrorDialog(String errormessage) {
        if (!isInValid()) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "",
                    errormessage, getResources().getString(
                            R.string.yes_i_konw), false, true);
        }
    }    
    
}
