/*
 * Shows a caller-supplied view inside a clickable FrameLayout whose own clicks go to the base
 * outsideClickListener. The view comes from the first provider found: the target fragment if it
 * implements ContentViewProvider, then the hosting activity, then a provider set through
 * setContentCallback or taken from the model. Each provider is asked with the dialog tag.
 */
package com.ctrip.fun.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;

import ctrip.business.util.LogUtil;

public class CtripCustomerDialogFragment extends CtripBaseDialogFragment {
    /**
     * Fallback provider, used only when neither the target fragment nor the activity implements
     * ContentViewProvider.
     */
    private ContentViewProvider contentCallback;
    public static CtripBaseDialogFragment newInstance(Bundle bundle){
        return newCustomerDialog(bundle);
    }
    public static CtripCustomerDialogFragment newCustomerDialog(Bundle bundle){
        CtripCustomerDialogFragment customerDialog = new CtripCustomerDialogFragment();
        customerDialog.setArguments(bundle);
        return customerDialog;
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
                // A provider set through setContentCallback before onCreate is kept; the model's
                // provider is used only when none was set.
                if(contentCallback==null){
                    contentCallback = model.getCustomerFragmentCallBack();
                }
            }
        }
    }
    public void setContentCallback(ContentViewProvider contentCallback) {
        this.contentCallback = contentCallback;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View customerView = null;
        if(getTargetFragment()!=null && getTargetFragment() instanceof ContentViewProvider){
            customerView = ((ContentViewProvider)getTargetFragment()).provideView(tag);
        }else if(getActivity()!=null && getActivity() instanceof ContentViewProvider){
            customerView = ((ContentViewProvider)getActivity()).provideView(tag);
        }else {
            if(contentCallback!=null){
                customerView = contentCallback.provideView(tag);
            }
        }
        // Wrapper frame is clickable and routed to outsideClickListener, so a click around the
        // supplied view closes the dialog when spaceable is true.
        FrameLayout container_ = new FrameLayout(getActivity());
        container_.setClickable(true);
        container_.setOnClickListener(outsideClickListener);
        // A view without layout params is not shown; a view already attached to a parent is not
        // added, since adding a child that has a parent throws IllegalStateException.
        if(customerView!=null && customerView.getLayoutParams()!=null){
            if(customerView.getParent()==null){
                LogUtil.d("custom,mCtripContentView.getParent()");
                container_.addView(customerView,customerView.getLayoutParams());
            }
            // Making the content clickable lets it consume its own clicks, so they do not fall
            // through to the frame's outside handler.
            customerView.setClickable(true);
        }
        return container_;
    }
}
