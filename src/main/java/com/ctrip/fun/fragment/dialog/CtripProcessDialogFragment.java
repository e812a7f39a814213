/*
 * Loading dialog that shows a tip text and a cancel button, visible only when the model marks the
 * dialog cancelable. onCreate reads the tag, content and cancel flag after the base reads shared
 * fields. The cancel button closes the dialog and reports the tag to a SingleButtonListener,
 * target fragment first, then activity. Root-view clicks go to the base outside handler.
 */
package com.ctrip.fun.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.garnemex.golf.R;

import ctrip.business.util.StringUtil;

/**
 * Process load dialog with an optional cancel button.
 */
public class CtripProcessDialogFragment extends CtripBaseDialogFragment {
    private TextView tipText;
    private View cancelButton;
    /**
     * Controls only the cancel button's visibility; the back key is governed separately by the
     * base backable flag.
     */
    private boolean cancelable;
    /**
     * Public copy of the model tag, readable from outside the fragment.
     */
    public String dialogTag;

    public static CtripBaseDialogFragment newInstance(Bundle bundle){
        return newProcessDialog(bundle);
    }


    public static CtripProcessDialogFragment newProcessDialog(Bundle bundle){
        CtripProcessDialogFragment ctripDialog = new CtripProcessDialogFragment();
        ctripDialog.setArguments(bundle);
        return ctripDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mutable = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)getArguments().
                    getSerializable(DIALOG_MODEL_KEY);
            CtripDialogExchangeModel model = mutable.creat();
            if(model!=null){
                tag = model.getTag();
                dialogTag = model.getTag();
                content = model.getDialogContext();
                // Read from the model's business-cancelable flag, not from isBackable.
                cancelable = model.isBussinessCancleable();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View processDialogView = inflater.inflate(R.layout.process_load_data_layout, container, false);
        // Clicks outside the content go to the base handler, which acts only when spaceable is
        // true.
        processDialogView.setOnClickListener(outsideClickListener);
        tipText = (TextView)processDialogView.findViewById(R.id.tip);
        // When content is empty, the tip keeps whatever text the layout defines.
        if(!StringUtil.emptyOrNull(content)){
            tipText.setText(content);
        }
        cancelButton = processDialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts are read before removal so the callback reaches the ones the dialog had
                // while attached.
                Fragment target = getTargetFragment();
                FragmentActivity activity = getActivity();
                removeFromManager();
                if(target!=null && target instanceof SingleButtonListener){
                    ((SingleButtonListener)target).onSingleBtnClick(tag);
                }else if(activity!=null && activity instanceof SingleButtonListener){
                    ((SingleButtonListener)activity).onSingleBtnClick(tag);
                }
            }
        });

        // GONE also removes the button from the layout, not just from view.
        if(!cancelable)
            cancelButton.setVisibility(View.GONE);
        else cancelButton.setVisibility(View.VISIBLE);

        return processDialogView;
    }


    @Override
    public void dismiss() {
        if(StringUtil.emptyOrNull(dialogTag));
        // Delegates to the base dismiss, which drops the fragment tag from a CtripBaseActivity's
        // list and dismisses allowing state loss.
        super.dismiss();
    }

    @Override
    public void removeFromManager() {
        if(StringUtil.emptyOrNull(dialogTag));
        // Delegates to the base removal through FragmentHelper.
        super.removeFromManager();
    }
}
