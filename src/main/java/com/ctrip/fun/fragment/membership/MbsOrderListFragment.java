/*
 * Shows a paged list of the signed-in user's membership-card orders and lets each row act on its
 * order. Pages come from the golf sender with the session token, 20 per page, newest order date
 * first, and are handed to the inherited list controller. Row buttons route through handleAction:
 * cancel and modify first open a yes/no dialog whose tag comes back in onPositiveBtnClick, so the
 * order id or detail they need is parked in fields before the dialog opens. Successful cancels and
 * publish-page results reload page 0, and a detail page can push status changes back into the
 * matching row.
 */
package com.ctrip.fun.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.AbsOrderListFragment;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.mbs.MbsOrderDetailResponse;
import ctrip.business.mbs.MbsOrderListResponse;
import ctrip.business.mbs.model.MbsOrderListModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

public class MbsOrderListFragment extends AbsOrderListFragment{
	/**
	 * Operation codes as they arrive in a row's operationMode list; collectActionLabels maps the
	 * same values 1 to 5 to button labels, and their string forms are the dialog tags read in
	 * onPositiveBtnClick.
	 */
	public static final int OP_CANCEL = 1;
	public static final int OP_REPAY = 2;
	public static final int OP_MODIFY = 3;
	public static final int OP_CONTACT = 4;
	public static final int OP_COMPLAINT = 5;
	
	/**
	 * Request code for the publish page; onActivityResult reloads the list only for this code
	 * together with RESULT_OK.
	 */
	public static final int REQUEST_PUBLISH = 1;
	
	@Override
	protected CompatArrayAdapter<?> createAdapter() {
		return new OrderListAdapter(getActivity());
	}
	
	/**
	 * Set by fetchOrderDetail before the modify confirmation opens, then read by gotoPublishOrder
	 * once it is accepted; it stays null until a modify detail has loaded.
	 */
	private MbsOrderDetailResponse detailResponse;
	/**
	 * Order id of the row whose cancel was last requested; handleAction writes it before the
	 * confirm dialog so the accepted dialog knows which order to cancel, and a later cancel
	 * request overwrites it.
	 */
	private long cancelOrderId;
	@Override
	protected void onPageLoaded(final int page, final boolean showLoadingDialog) {
		// The token is read once per page request, so the session must already hold a user info
		// response.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetMbsOrderList(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object responseObject) {
				onSuccessA((MbsOrderListResponse) responseObject);
			}

			public void onSuccessA(MbsOrderListResponse mbsOrderListResponse){
				List<MbsOrderListModel> models = mbsOrderListResponse.orders;
				// page == 0 tells the controller to replace the list instead of appending, so page
				// 0 starts fresh while page 2 adds to the rows already shown.
				listController.showPagedData(models,  mbsOrderListResponse.count, page == 0);
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				// A 401 code marks an expired token: while the fragment is still usable the user
				// gets the token-invalid login dialog, otherwise it falls back to the generic
				// error path like any other code.
				if(errorResponseModel.code!=401){
					onError(errorResponseModel);
                }else{
                    if (!isInValid()) {
                    	LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
					}else{
						onError(errorResponseModel);
					}
				}
			}
		}, token, 
		orderType.getType(),
		page,
		20,
		"orderDate",
		"DESC");
	}
	
	@Override
	protected void onItemClicked(AdapterView<?> parent, int position) {
		// The item comes from the view's own adapter at the clicked position; a null entry is
		// ignored.
		MbsOrderListModel model = (MbsOrderListModel) ((Adapter)parent.getAdapter()).getItem(position);
		if (null == model) {
			return ;
		}
		
		// to order detail page
		openOrderDetail(model);
	}
	
	private void openOrderDetail(MbsOrderListModel model){
		MbsOrderDetailFragment fargment = new MbsOrderDetailFragment();
		Bundle args = new Bundle();
		args.putLong("KEY_ORDER_NO", model.orderNo);
		fargment.setArguments(args);
		// The detail page reports back with its MbsOrderDetailResponse; the row with the same
		// orderNo takes the new status and operations and the list redraws once. Returns true only
		// when such a row was found.
		fargment.setFragmentCommunicateListener(new CtripBaseFragment.FragmentCommunicateListener() {
			@Override
			public boolean onCommunicate(Fragment fragment, Object data) {
				boolean done = false;
				MbsOrderDetailResponse response = (MbsOrderDetailResponse) data;
				adapter.setNotifyOnChange(false);
				for (int i = 0; i < adapter.getCount(); i++) {
					MbsOrderListModel mbsOrderListModel = (MbsOrderListModel) adapter.getItem(i);
					if (mbsOrderListModel.orderNo == response.orderNo) {
						mbsOrderListModel.orderStatus = response.orderStatus;
						mbsOrderListModel.operationMode = response.operationMode;
						adapter.setNotifyOnChange(true);
						adapter.notifyDataSetChanged();
						done = true;
						break;
					}
				}
				return done;
			}
		});
		FragmentHelper.replaceInContent(getFragmentManager(), fargment,fargment.getTagName());
	}
	
	private void loadMockOrders(int page){
		List<MbsOrderListModel> models = new ArrayList<MbsOrderListModel>();
		// Fills a page with 20 identical sample orders and reports 20 as the total, using the same
		// page == 0 replace rule as a real load.
		for (int i = 0; i < 20; i++) {
			MbsOrderListModel model= new MbsOrderListModel();
			model.orderId = 1111;
			model.orderName = "汤臣高尔夫家庭卡";
			model.orderNo = 11111;
			model.orderStatus = 1;
			model.price = 230;
			models.add(model);
		}
		
		listController.showPagedData(models, models.size(), page == 0);
	}
	
	@Override
	public void onPositiveBtnClick(String tag) {
		// Tags are the string forms of the OP_ codes given to showConfirmDialog, so a cancel
		// confirmation arrives as "1" and a modify confirmation as "3".
		if (String.valueOf(OP_MODIFY).equals(tag)) {
			gotoPublishOrder();
		}else if(String.valueOf(OP_REPAY).equals(tag)){
			
		}else if(String.valueOf(OP_CANCEL).equals(tag)){
			// Cancels the order saved in cancelOrderId; on success the list reloads from page 0 so
			// the row shows its new state, and on failure the error text appears in a dialog.
			ModuleManager.getGolfSender().sendMbsOrderCancel(new IHttpSenderCallBack() {
				@Override
				public void onSuccess(Object responseObject) {
					listController.reloadFirstPage();
				}

				@Override
				public void onFail(ErrorResponseModel errorResponseModel) {
					provideView(ErrorMessages.getErrorMessage(errorResponseModel));
				}
			}, SessionCache.getInstance().getUserInfoResponse().token, cancelOrderId);
		}
	}
	
	/**
	 * 打开发布页修改订单信息
	 */
	private void gotoPublishOrder() {
		// Relies on detailResponse having been loaded by fetchOrderDetail first. The detail is
		// reshaped into a ScoreCacheBean, wrapped in a page exchange model as a parcelable
		// argument, and the outcome returns to onActivityResult as REQUEST_PUBLISH.
		Bundle args = new Bundle();
		CtripPageExchangeModel pageExchangeModel = new CtripPageExchangeModel();
		pageExchangeModel.setData(buildExchangeModel(detailResponse));
		args.putParcelable("CtripBaseExchangeModel", pageExchangeModel);
		GenericFragmentActivity.startForResult(MbsOrderListFragment.this, MbsPublishOrderFragment.class, args, REQUEST_PUBLISH);
	}
	
	private void fetchOrderDetail(long orderNo){
		// A process dialog shows while the detail loads; both callbacks dismiss it before doing
		// anything else.
		final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", getResources().getString(R.string.commom_list_loading_text), "",
				true, false, false);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetMbsOrderDetail(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object responseObject) {
				mbsOrderDetailResponse((MbsOrderDetailResponse) responseObject);
			}
			public void mbsOrderDetailResponse(MbsOrderDetailResponse response){
				if (dialog != null) {
					dialog.dismiss();
				}
				if (null != response) {
					// The detail is stored before the confirmation opens, so accepting it (tag
					// OP_MODIFY) in onPositiveBtnClick finds the data gotoPublishOrder needs.
					detailResponse = response;
					 showConfirmDialog("除价格修改不需要审核外,其他内容修改需要爱玩重新进行审核,是否继续?",String.valueOf(OP_MODIFY));
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				if (dialog != null) {
					dialog.dismiss();
				}
				provideView(ErrorMessages.getErrorMessage(errorResponseModel));
			}
		}, token, orderNo);
	}
	
	private void requestRepay(long orderId, long orderNo){
		CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "请稍候...", "", true, false, false);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		// Repay has no confirm step: the progress dialog and the code 1 are handed to the
		// inherited createPayCallback, which receives the response.
		ModuleManager.getGolfSender().sendMbsOrderRepay(
				createPayCallback(dialog, 1), 
				token, 
				orderId, 
				orderNo);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK publish result reloads page 0, and only if the list controller exists;
		// every other result, including a cancelled publish, goes to the base class.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_PUBLISH:
				if (listController != null) {
					listController.reloadFirstPage();
				}
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	private void provideView(String message) {
		// Error dialogs are skipped once the fragment is no longer usable, since showing them
		// needs its activity.
		if (!isInValid()) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", message, getString(R.string.yes_i_konw), false, true);
		}
	}
	
	private ScoreCacheBean buildExchangeModel(MbsOrderDetailResponse response) {
		ScoreCacheBean model = new ScoreCacheBean();
		// Detail fields are placed in ScoreCacheBean fields by position, not by meaning: gameId is
		// fixed at 1, playerId holds the order type, updateTime the order id, zoneId and zoneName
		// the city, holeId and holeName the course, and totalScore the price. Changing a pairing
		// here changes what the publish page finds in that field.
		model.gameId = 1;
		model.playerId = orderType.getType();
		model.updateTime = response.orderId;

		model.zoneId = response.cityId;
		// The city name is looked up from the local destination table by cityId rather than taken
		// from the response.
		model.zoneName = DestinationDbUtils.getCityByDestId(response.cityId).cityName;
		model.holeId = response.courseId;
		model.holeName = response.courseName;
		model.par = response.courseCardTypeId;
		model.remark = response.courseCardTypeName;
		model.hasUpload = response.hasViceCard;
		model.totalScore = response.price;
		
		model.label = response.cardNo;
		model.latitude = response.yearFee;
		model.longitude = response.hittingPrice;
		model.altitude = response.viceHittingPrice;
		model.nickname = response.mbsRemarks;
		
		model.avatar = response.remarks;
		
		model.token = response.contactsName;
		model.passcode = response.contactsNo;
		return model;
	}
	
	class OrderListAdapter extends OrderAdapter<MbsOrderListModel>{

		public OrderListAdapter(Context context) {
			super(context);
		}

		@Override
		protected OrderAdapter<MbsOrderListModel>.OrderViewHolder createViewHolder(
				View view) {
			return new OrderViewHolder(view);
		}
		
		class OrderViewHolder extends OrderAdapter<MbsOrderListModel>.OrderViewHolder{

			protected OrderViewHolder(View itemView) {
				super(itemView);
			}

			@Override
			public void bind(final MbsOrderListModel model) {
				nameView.setText(model.title);
				fieldView.setText("发卡球场: "+model.courseName);
				playTimeView.setText(model.orderDate);
				stateView.setText(model.orderStatusName);
				
				// 价格以万为单位显示
				double value = DoubleOperationUtil.div(model.price, 10000.0);
				// Example: a price of 2300000 divided by 10000 gives 230.0, which is formatted and
				// then suffixed with 万.
				priceView.setText(PriceFormatter.formatPrice(Double.valueOf(value), false)+"万");
				
				// The row's operationMode list decides which action buttons appear.
				bindButtons(model,actionLayout, action1Button, action2Button, model.operationMode);
			}
			/**
			 * 绑定操作按钮
			 * @param actionLayout
			 * @param action1Button 左按钮
			 * @param action2Button 右按钮
			 * @param operations
			 */
			private void bindButtons(final MbsOrderListModel model, View actionLayout, Button action1Button, Button action2Button, final List<Integer> operations){
				// A null list hides the whole action bar. Otherwise the button count follows the
				// number of recognised codes: two or more shows both buttons with the first two
				// labels, one shows only the left button, and none hides the bar.
				if (null != operations) {
					final List<String> labels = new ArrayList<String>();
					collectActionLabels(operations, labels);
					if (labels.size() >= 2) {
						actionLayout.setVisibility(View.VISIBLE);
						action1Button.setVisibility(View.VISIBLE);
						action2Button.setVisibility(View.VISIBLE);
						action1Button.setText(labels.get(0));
						action2Button.setText(labels.get(1));
					}else if (labels.size() == 1) {
						actionLayout.setVisibility(View.VISIBLE);
						action1Button.setVisibility(View.VISIBLE);
						action1Button.setText(labels.get(0));
						action2Button.setVisibility(View.GONE);
					}else if(labels.size() == 0){
						actionLayout.setVisibility(View.GONE);
					}
					
					// The left button opens the order detail page whatever its label says; the
					// rapid-click check drops repeated taps.
					if (action1Button.getVisibility() ==  View.VISIBLE) {
						action1Button.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (!UiUtil.isRapidClick()) {
									openOrderDetail(model);
								}
							}
						});
					}
					
					// The right button acts on the operation at index 1 of operations; for
					// example, [1, 3] makes it fetch the detail for a modify.
					if (action2Button.getVisibility() == View.VISIBLE) {
						action2Button.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (!UiUtil.isRapidClick()) {
									handleAction(operations,model.orderId, model.orderNo, 1);
								}
							}
						});
					}
				} else {
					actionLayout.setVisibility(View.GONE);
				}
			}
			private void handleAction(List<Integer> operations, final long orderId, final long orderNo, int operationIndex){
				// The size check keeps the index in range, so a list with fewer than
				// operationIndex + 1 entries does nothing.
				if (null != operations && operations.size() > operationIndex) {
					 final Integer operation = operations.get(operationIndex);
					 if (OP_CANCEL == operation.intValue()) {
						 // The id must be stored before the dialog opens, because the positive
						 // click carries only the tag.
						 cancelOrderId = orderId;
						 showConfirmDialog("您确定要取消交易吗?",String.valueOf(OP_CANCEL));
					}else if(OP_REPAY == operation.intValue()){
						// Repay runs at once without a confirm dialog. Cancel is sent once its
						// confirmation, tagged OP_CANCEL, is accepted.
						requestRepay(orderId, orderNo);
					}else if(OP_MODIFY == operation.intValue()){
						// Modify first loads the full detail, which then opens its own
						// confirmation.
						fetchOrderDetail(orderNo);
					}else if(OP_CONTACT  == operation.intValue() || OP_COMPLAINT == operation.intValue()){
						// call to service
						String phone = ServicePhone.getServicePhone();
						String msg = getResources().getString(R.string.iwan_call_title) + "\n" + phone;
						DialogManager.showTwoButtonDialog((CtripBaseActivity) getActivity(),  "", msg,
								"content has number", false, true, "拨打", "取消");
					}
				}
			}
			private void collectActionLabels(List<Integer> operations,  List<String> labels){
				// Codes outside 1 to 5 add no label, so labels can be shorter than operations.
				for (int i = 0; i < operations.size(); i++) {
					Integer operation = operations.get(i);
					if(1 == operation.intValue()){
						labels.add("取消交易");
					}else if (2 == operation.intValue()) {
						labels.add("重新支付");
					}else if (3 == operation.intValue()) {
						labels.add("修改信息");
					}else if (4 == operation.intValue()) {
						labels.add("联系客服");
					}else if (5 == operation.intValue()) {
						labels.add("投诉");
					}
				}
			}
		}
	}//end class OrderListAdapter
	private void showConfirmDialog(String context, String tag) {
        // The dialog carries the tag and names this fragment as its handler, so a yes click comes
        // back through onPositiveBtnClick with the same tag.
        final CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        builder.setDialogContext(context).setBackable(true).setPostiveText("是").setNegativeText("否");
        CtripDialogExchangeModel model = builder.creat();
        DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), model, this, (CtripBaseActivity)getActivity());
    }
}
