/*
 * Shared payment steps for fragments. createPayCallback builds an HTTP callback for order creation
 * that dismisses the given dialog and then either opens the H5 pay page built from the response or
 * shows the mapped error in a one-button dialog. showWarningDialog shows a confirm dialog that the
 * back key cannot dismiss, tagged WARNING_TAG. This fragment is that dialog's listener, and it
 * routes the positive click to onWarningConfirmed, which subclasses override.
 */
package com.ctrip.fun.fragment;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5PayURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.ErrorMessages;
import com.garnemex.golf.R;

import ctrip.business.payment.OrderCreateResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.http.IHttpSenderCallBack;

public abstract class AbsPayFragment extends CtripBaseFragment implements ButtonClickListener {
	private static final String WARNING_TAG = "TAG_WARNING";

	private void navigateToPay(boolean success, OrderCreateResponse response, int requstCode) {
		if (success) {
			H5JumpModel model = H5PayURL.buildJumpModel(H5PayURL.eH5PayURLType.H5PayURLType_pay, response);
			H5Navigator.openTravelOrPay(getActivity(), model);
		}
	}

	/**
	 * The dialog may be null. It is dismissed on both success and failure before anything else
	 * runs. A successful but null response only dismisses the dialog.
	 */
	protected IHttpSenderCallBack<OrderCreateResponse> createPayCallback(final CtripBaseDialogFragment dialog, final int reqCode) {
		return new IHttpSenderCallBack<OrderCreateResponse>() {
			@Override
			public void onSuccess(final OrderCreateResponse response) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (response != null) {
					navigateToPay(true, response, reqCode);
				}
			}

			@Override
			public void onFail(final ErrorResponseModel error) {
				if (dialog != null) {
					dialog.dismiss();
				}
				provideView(ErrorMessages.getErrorMessage(error));
			}
		};
	}

	/**
	 * Skipped when isInValid reports true, since getActivity supplies both the dialog host and its
	 * button text.
	 */
	private void provideView(String error) {
		if (!isInValid()) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", error, getActivity().getResources().getString(R.string.yes_i_konw), false, true);
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		if (WARNING_TAG.equals(tag)) {
			onWarningConfirmed();
		}
	}

	protected void onWarningConfirmed() {
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	protected void showWarningDialog(String warningMessage, String postiveText, String negativeText) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogTag = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, WARNING_TAG);
		dialogTag.setDialogContext(warningMessage).setBackable(false).setPostiveText(postiveText).setNegativeText(negativeText);
		// Passing this as the listener is what lets onPositiveBtnClick receive WARNING_TAG and
		// call onWarningConfirmed.
		DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), dialogTag.creat(), this, (CtripBaseActivity) getActivity());
	}
}
