/*
 * Shows a membership-card order fetched from the server and offers up to two action buttons based
 * on the order's operation modes. onCreate reads the order number from the arguments, and
 * onCreateView inflates the layout and starts loadOrderDetail, whose success callback passes the
 * response to showOrderDetail. showOrderDetail fills the views, stores the response and its
 * orderId for later callbacks, and wires the buttons to handleOperation. Cancel and modify first
 * open a confirm dialog, and its positive answer arrives in onPositiveBtnClick with the operation
 * code as the tag. Repay sends a request directly, call and complain show a service-phone dialog,
 * and a successful cancel or publish reloads the detail with listener notification.
 */
package com.ctrip.fun.fragment.membership;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.AbsPayFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.FieldOrderContinueDetailResponse;
import ctrip.business.field.model.FieldOrderContinueItemBeans;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.mbs.MbsOrderDetailResponse;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Each confirm dialog registers this fragment as its ButtonClickListener, so the dialog's tag
 * string decides which operation runs in onPositiveBtnClick.
 */
public class MbsOrderDetailFragment extends AbsPayFragment implements
		ButtonClickListener {
	/**
	 * Argument key under which the caller passes the order number, read as a long in onCreate.
	 */
	public static final String ORDER_NO_KEY = "KEY_ORDER_NO";
	public static final String ORDER_TYPE_KEY = "KEY_ORDER_TYPE";
	/**
	 * Request code for the publish screen; onActivityResult reloads the detail when that screen
	 * returns RESULT_OK with this code.
	 */
	public static final int REQUEST_CODE_PUBLISH = 2;

	/**
	 * Server operation-mode codes; buildOperationLabels maps the same values 1 to 5 to button
	 * labels, and handleOperation maps them to actions.
	 */
	public static final int OPERATION_CANCEL = 1;
	public static final int OPERATION_REPAY = 2;
	public static final int OPERATION_MODIFY = 3;
	public static final int OPERATION_CALL = 4;
	public static final int OPERATION_COMPLAIN = 5;

	/**
	 * Order number sent with the detail request; it stays 0 when no arguments were supplied.
	 */
	private long orderNo;
	/**
	 * Set only by showOrderDetail; onPositiveBtnClick cancels only when this is above 0, so a
	 * cancel confirmed before any detail has loaded does nothing.
	 */
	private long orderId;
	/**
	 * Colour of the value part of label spans, resolved from resources in onCreateView before the
	 * first load starts.
	 */
	private int titleColor;
	private int highlightColor;
	private View navigationLayout;
	private View rootView;
	private Button actionButton;
	/**
	 * Progress dialog of the running cancel request, kept so that both cancel callbacks can close
	 * it through dismissCancelDialog.
	 */
	private CtripBaseDialogFragment cancelDialog;
	private static final String TAG_ORDER_CANCEL_CONFIRM = "TAG_ORDER_CANCEL_COMFIRM";
	/**
	 * Latest loaded detail; openPublishOrder builds the publish data from it.
	 */
	private MbsOrderDetailResponse orderDetail;
	private static String TAG_ORDER_CONTINUE = "TAG_ORDER_CONTINUE";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		if (args != null) {
			// getLong returns 0 when the key is absent, and 0 is then sent as the order number.
			this.orderNo = args.getLong(ORDER_NO_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.mbs_order_detail_layout, null);
		NavigationLayout navigation = (NavigationLayout) layout
				.findViewById(R.id.navigation);
		navigation.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The navigation bar's left button acts like the hardware back key.
				MbsOrderDetailFragment.this.sendKeyBackEvent();
			}
		});
		this.navigationLayout = navigation;
		// Both colours must be resolved before loadOrderDetail runs, because showOrderDetail
		// passes them to the span builders.
		this.titleColor = this.getResources().getColor(
				R.color.golf_title_color);
		this.highlightColor = this.getResources().getColor(
				R.color.golf_yellow_3);
		this.rootView = layout;
		// The first load passes false, so the communicate listener is not told about the initial
		// fetch, only about reloads.
		this.loadOrderDetail(false);
		return layout;
	}

	/**
	 * Shows a progress dialog, then requests the detail with the session token and orderNo. On
	 * success it renders the response and, when needNotify is true and a listener is set, forwards
	 * the response to that listener. On failure it shows the error message in a dialog.
	 */
	private void loadOrderDetail(final boolean needNotify) {
		final CtripBaseDialogFragment loadingDialog = DialogManager.showProcessDialog(
				(CtripBaseActivity) this.getActivity(), "",
				this.getResources()
						.getString(R.string.commom_list_loading_text), "", true,
				false, false);
		// Reads the token from the cached user info at call time, so each request uses the session
		// that is current at that moment.
		final String mAuthToken = SessionCache.getInstance()
				.getUserInfoResponse().token;

		ModuleManager.getGolfSender().sendGetMbsOrderDetail(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object responseModel) {
						handleResponse((MbsOrderDetailResponse) responseModel);
					}

					void handleResponse(MbsOrderDetailResponse details) {
						// The progress dialog is closed before rendering or showing the error, in
						// both callbacks.
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						MbsOrderDetailFragment.this.showOrderDetail(details);
						if (MbsOrderDetailFragment.this.mCommunicateListener != null
								&& needNotify) {
							MbsOrderDetailFragment.this.mCommunicateListener
									.onCommunicate(MbsOrderDetailFragment.this,
											details);
						}
					}

					@Override
					public void onFail(ErrorResponseModel responseModel) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						MbsOrderDetailFragment.this
								.provideView(ErrorMessages
										.getErrorMessage(responseModel));
					}
				}, mAuthToken, this.orderNo);
	}

	/**
	 * Returns without touching the views when isInValid() is true or details is null, so the
	 * previous content stays. Otherwise it stores details, fills each text view, and sets up the
	 * two buttons.
	 */
	private void showOrderDetail(final MbsOrderDetailResponse details) {
		if (this.isInValid() || details == null) {
			return;
		}
		// Stored before any view work so that later dialog callbacks see this response even if a
		// later step in this method fails.
		this.orderDetail = details;
		this.orderId = details.orderId;
		// 编号
		TextView text_order_no = (TextView) this.rootView
				.findViewById(R.id.order_no);
		text_order_no.setText(buildLabelSpan("编号:         ",
				String.valueOf(details.orderNo)));
		// 发卡时间.
		TextView text_publish_time = (TextView) this.rootView
				.findViewById(R.id.publish_time);
		text_publish_time.setText(buildLabelSpan("时间:         ",
				details.orderDate));
		// 交易状态
		TextView text_status = (TextView) this.rootView
				.findViewById(R.id.order_status);
		text_status.setText(buildLabelSpan("交易状态: ", details.orderStatusName));
		// 交易价格
		TextView text_price = (TextView) this.rootView.findViewById(R.id.price);
		// The price is divided by 10000 and shown with the suffix 万; for example, a price of
		// 1250000 becomes 125 before formatting and then gets 万 appended.
		text_price.setText(this.buildColoredSpan(
				"交易价格: ",
				PriceFormatter.formatPriceWithSuffix(
						DoubleOperationUtil.div(details.price, 10000), false,
						false)
						+ "万", highlightColor));
		// 卡名称
		TextView text_cardName = (TextView) this.rootView
				.findViewById(R.id.card_name);
		// The card title joins the course name and the card type name with no separator.
		text_cardName.setText(details.courseName + details.courseCardTypeName);

		// 球场名
		TextView text_field_name = (TextView) this.rootView
				.findViewById(R.id.card_field_name);
		text_field_name.setText(buildLabelSpan("发卡球场: ", details.courseName));
		// 年费
		TextView text_fee = (TextView) this.rootView.findViewById(R.id.year_fee);
		TextView text_hitting_price_single = (TextView) this.rootView
				.findViewById(R.id.hitting_price);
		// Year fee and hitting prices apply only to sale-card orders; for other types both views
		// are hidden.
		if (details.orderType == OrderType.SALE_CARD.getType()) {
			CharSequence priceDiv10K = PriceFormatter.formatPriceWithSuffix(
					DoubleOperationUtil.div(details.yearFee, 10000), false,
					false);
			text_fee.setText(buildLabelSpan("年费:         ", priceDiv10K + "万"));
			TextView text_hitting_price_double = (TextView) this.rootView
					.findViewById(R.id.hitting_price_2);
			// With a vice card, the first line shows the main card's hitting price and a second
			// line shows the vice card's price; without one, the second line is hidden and the
			// first line gets the plain label.
			if (details.hasViceCard) {
				text_hitting_price_double.setVisibility(View.VISIBLE);
				text_hitting_price_single.setText(buildLabelSpan("主卡击球价:     ",
						PriceFormatter.formatPriceWithSuffix(
								details.hittingPrice, false, false)));
				text_hitting_price_double.setText(buildLabelSpan("副卡击球价:     ",
						PriceFormatter.formatPriceWithSuffix(
								details.viceHittingPrice, false, false)));
			} else {
				text_hitting_price_double.setVisibility(View.GONE);
				text_hitting_price_single.setText(buildLabelSpan("击球价:     ",
						PriceFormatter.formatPriceWithSuffix(
								details.hittingPrice, false, false)));
			}
		} else {
			text_fee.setVisibility(View.GONE);
			text_hitting_price_single.setVisibility(View.GONE);
		}
		// 卡介绍信息
		TextView text_card_detail_ifno = (TextView) this.rootView
				.findViewById(R.id.mbs_card_detail_info);
		text_card_detail_ifno.setText(details.mbsRemarks);
		// 备注
		TextView text_remarks = (TextView) this.rootView
				.findViewById(R.id.remarks);
		text_remarks.setText(details.remarks);

		// The buttons read this same list when clicked, so button position 0 or 1 indexes straight
		// into the server's operation modes.
		final List<Integer> operationModes = details.operationMode;

		Button mButton1 = (Button) this.rootView.findViewById(R.id.action_1);
		Button mButton2 = (Button) this.rootView.findViewById(R.id.action_2);

		int orderStatus = details.orderStatus;

		List<String> operationLabels = new ArrayList<String>();
		// 操作
		this.buildOperationLabels(operationModes, operationLabels);

		// Labels fill the buttons in order, and any button that has no label is hidden.
		if (operationLabels.size() == 2) {
			mButton1.setVisibility(View.VISIBLE);
			mButton2.setVisibility(View.VISIBLE);
			mButton1.setText(operationLabels.get(0));
			mButton2.setText(operationLabels.get(1));
		} else if (operationLabels.size() == 1) {
			mButton1.setVisibility(View.VISIBLE);
			mButton1.setText(operationLabels.get(0));
			mButton2.setVisibility(View.GONE);
		} else if (operationLabels.size() == 0) {
			mButton1.setVisibility(View.GONE);
			mButton2.setVisibility(View.GONE);
		}

		mButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isRapidClick filters repeated taps so a quick double tap does not start the
				// operation twice.
				if (!UiUtil.isRapidClick()) {
					handleOperation(operationModes, details.orderId,
							details.orderNo, 0);
				}
			}
		});
		mButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UiUtil.isRapidClick()) {
					handleOperation(operationModes, details.orderId,
							details.orderNo, 1);
				}
			}
		});

	}

	/**
	 * Looks up the mode at the tapped position and dispatches it. The size check means a tap on a
	 * position beyond the list does nothing. A null list also does nothing.
	 */
	private void handleOperation(List<Integer> operationModes, long orderId,
			long orderNo, int buttomPos) {
		if (operationModes == null) {
			return;
		}
		if (operationModes.size() > buttomPos) {
			Integer operationMode = operationModes.get(buttomPos);
			if (operationMode.intValue() == OPERATION_CANCEL) {
				// Only the operation code is passed as the dialog tag; the cancel reads orderId
				// from the field in onPositiveBtnClick, not from this method's argument.
				showConfirmDialog("您确定要取消交易吗?", String.valueOf(OPERATION_CANCEL));
			} else if (operationMode.intValue() == OPERATION_REPAY) {
				repayOrder(orderId, orderNo);
			} else if (operationMode.intValue() == OPERATION_MODIFY) {
				showConfirmDialog("除价格修改不需要审核外,其他内容修改需要爱玩重新进行审核,是否继续?",
						String.valueOf(OPERATION_MODIFY));
			} else if (operationMode.intValue() == OPERATION_CALL
					|| operationMode.intValue() == OPERATION_COMPLAIN) {
				// Call and complain both open the same two-button dialog, showing the call title
				// text followed by the service phone on a new line.
				DialogManager.showTwoButtonDialog((CtripBaseActivity) this.getActivity(), "",
						getResources().getString(R.string.iwan_call_title)
								+ "\n" + ServicePhone.getServicePhone(),
						"content has number", false, true, "拨打", "取消");
			}
		}
	}

	/**
	 * Appends one label per mode in list order; values outside 1 to 5 add nothing.
	 */
	private void buildOperationLabels(List<Integer> operationModes,
			List<String> operationLabels) {
		if (operationModes == null) {
			return;
		}
		for (int i = 0; i < operationModes.size(); i++) {
			Integer each = operationModes.get(i);

			if (1 == each.intValue()) {
				operationLabels.add("取消交易");
			} else if (2 == each.intValue()) {
				operationLabels.add("重新支付");
			} else if (3 == each.intValue()) {
				operationLabels.add("修改信息");
			} else if (4 == each.intValue()) {
				operationLabels.add("联系客服");
			} else if (5 == each.intValue()) {
				operationLabels.add("投诉");
			}
		}
	}

	/**
	 * Shows a progress dialog and sends the repay request; the callback from the base class
	 * createPayCallback receives the dialog and handles the response.
	 */
	private void repayOrder(long orderId, long orderNo) {
		final CtripBaseDialogFragment loadingDialog = DialogManager.showProcessDialog(
				(CtripBaseActivity) this.getActivity(), "", "请稍候...", "", true,
				false, false);
		final String mAuthToken = SessionCache.getInstance()
				.getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendMbsOrderRepay(
				createPayCallback(loadingDialog, 1), mAuthToken, orderId,
				orderNo);
	}

	/**
	 * ticketOrderType is fixed at 1 for orders continued from here.
	 */
	private TicketOrderModel convertFieldResponse(
			FieldOrderContinueDetailResponse details) {
		TicketOrderModel continueOrder = new TicketOrderModel();
		continueOrder.ticketOrderType = 1;

		continueOrder.resourceType = details.resourceType;
		continueOrder.productType = details.orderCategory;
		continueOrder.orderNo = details.orderNo;
		continueOrder.orderDate = details.orderDate;
		continueOrder.orderName = details.orderName;
		continueOrder.amount = details.amount;
		continueOrder.tmoney = details.tmoney;
		continueOrder.voucherAmount = details.voucherAmount;
		continueOrder.prePayAmount = details.prePayAmount;
		continueOrder.onPayAmount = details.onPayAmount;
		continueOrder.prePayCardAmount = details.prePayCardAmount;
		continueOrder.preAuthAmount = details.preAuthAmount;
		continueOrder.limitedEmoneyAmount = details.limitedEmoneyAmount;
		continueOrder.unlimitedEmoneyAmount = details.unlimitedEmoneyAmount;
		continueOrder.discountAmount = details.discountAmount;
		continueOrder.adjustAmount = details.adjustAmount;
		continueOrder.freezeAmount = details.preAuthAmount;
		continueOrder.prepaidPrice = details.prePayAmount;
		continueOrder.currency = details.currency;
		continueOrder.contactName = details.contactName;
		continueOrder.contactTel = details.contactTel;
		continueOrder.payType = details.payMode;
		continueOrder.message = details.message;
		continueOrder.campaignId = details.campaignID;
		continueOrder.sponsorUnitAmount = details.sponsorUnitAmount;
		List<FieldOrderContinueItemBeans> resourceList = details.resourceList;
		if (resourceList != null && resourceList.size() > 0) {
			FieldOrderContinueItemBeans resource = resourceList.get(0);

			continueOrder.playDate = resource.playDate;
			continueOrder.resourceId = resource.resourceId;
			continueOrder.resourceName = resource.resourceName;
			continueOrder.productId = resource.productId;
			continueOrder.productName = resource.productName;
			continueOrder.courseName = resource.courseName;
			continueOrder.currency = resource.currency;
			continueOrder.salePrice = resource.salePrice;
			continueOrder.prepaidPrice = resource.prepaidPrice;
			continueOrder.freezeAmount = resource.freezeAmount;
			// Integer.valueOf throws NumberFormatException if teeTime is not a decimal integer
			// string.
			continueOrder.teeTime = Integer.valueOf(resource.teeTime);
			continueOrder.startTime = resource.startTime;
			continueOrder.feeDesc = resource.feeDesc;
			continueOrder.cancelTips = resource.cancelTips;
			continueOrder.tips = resource.tips;
			continueOrder.cashRebate = resource.cashRebate;
		}
		List<FieldTicketModel> storages = convertToTicketModels(resourceList);
		continueOrder.ticketList = storages;
		continueOrder.customerInfoList = details.customerInfoList;
		continueOrder.hasInvoice = details.hasInvoice;
		continueOrder.invoice = details.invoice;
		return continueOrder;
	}

	/**
	 * Returns an empty list for null input, so the caller always gets a list; each source item
	 * becomes one FieldTicketModel in the same order.
	 */
	private List<FieldTicketModel> convertToTicketModels(
			List<FieldOrderContinueItemBeans> resourceList) {
		List<FieldTicketModel> targetList = new ArrayList<FieldTicketModel>();
		FieldTicketModel target;
		if (resourceList == null) {
			return targetList;
		}
		for (FieldOrderContinueItemBeans source : resourceList) {
			target = new FieldTicketModel();
			target.productId = source.productId;
			target.productName = source.productName;
			target.resourceId = source.resourceId;
			target.resourceName = source.resourceName;
			target.quantity = source.quantity;
			target.playDate = source.playDate;
			target.teeTime = source.teeTime;
			target.currency = source.currency;
			target.salePrice = source.salePrice;
			target.amount = source.amount;
			target.cashRebate = source.cashRebate;
			targetList.add(target);
		}
		return targetList;
	}

	private void openFieldTicketOrder(FieldOrderContinueDetailResponse details) {
		CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
		TicketOrderModel orderModel = this.convertFieldResponse(details);
		exchangeModel.setData(orderModel);
		if (!isInValid()) {
			GolfFieldTicketOrderActivity.start(this.getActivity(),
					exchangeModel);
		}
	}

	private void showRepayDialog(String dialogTitle, String target) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, target);
		CtripDialogExchangeModel exchangeModel = builder
				.setDialogContext(dialogTitle).setBackable(true)
				.setPostiveText("重新支付").setNegativeText("否").creat();
		DialogManager.showDialogFragment(this.getActivity().getSupportFragmentManager(),
				exchangeModel, this, (CtripBaseActivity) this.getActivity());
	}

	/**
	 * The target string becomes the dialog's tag and is returned unchanged to onPositiveBtnClick,
	 * which compares it against the operation codes as strings.
	 */
	private void showConfirmDialog(String dialogTitle, String target) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, target);
		CtripDialogExchangeModel exchangeModel = builder
				.setDialogContext(dialogTitle).setBackable(true)
				.setPostiveText("是").setNegativeText("否").creat();
		DialogManager.showDialogFragment(this.getActivity().getSupportFragmentManager(),
				exchangeModel, this, (CtripBaseActivity) this.getActivity());
	}

	/**
	 * Receives the tag given to showConfirmDialog: "1" starts a cancel and "3" opens the publish
	 * screen.
	 */
	@Override
	public void onPositiveBtnClick(String target) {
		if (String.valueOf(OPERATION_CANCEL).equals(target)) {
			if (orderId > 0) {
				cancelOrder(orderId);
			}
		} else if (String.valueOf(OPERATION_MODIFY).equals(target)) {
			this.openPublishOrder();
		} else if (TAG_ORDER_CONTINUE.equals(target)) {
		}

	}

	@Override
	public void onNegtiveBtnClick(String target) {
	}

	/**
	 * Setting the field to null after dismissing makes repeated calls, such as from both a cancel
	 * and its callback, harmless.
	 */
	private void dismissCancelDialog() {
		if (cancelDialog != null) {
			cancelDialog.dismiss();
			cancelDialog = null;
		}
	}

	/**
	 * Reloads with needNotify true, so the communicate listener receives the refreshed detail.
	 */
	private void reloadOrderDetail() {
		this.loadOrderDetail(true);
	}

	/**
	 * Closes any earlier cancel progress dialog, shows a new one, and sends the cancel request. On
	 * success it reloads the detail and shows a success message; on failure it shows the error
	 * message.
	 */
	private void cancelOrder(long orderId) {
		this.dismissCancelDialog();
		cancelDialog = DialogManager.showProcessDialog((CtripBaseActivity) this.getActivity(),
				"", "请稍候...", "order_cancel_loading", true, false, false);
		String mAuthToken = SessionCache.getInstance()
				.getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendMbsOrderCancel(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object responseModel) {
						handleCancelResponse((MbsOrderDetailResponse) responseModel);
					}

					void handleCancelResponse(MbsOrderDetailResponse res) {
						dismissCancelDialog();
						reloadOrderDetail();
						// String.valueOf on a long returns the digits of the number, for example 0
						// becomes "0".
						String orderNo = String.valueOf(res.orderNo);
						if (!TextUtils.isEmpty(orderNo)) {
							onNegtiveBtnClick2("取消交易成功");
						}
					}

					@Override
					public void onFail(ErrorResponseModel responseModel) {
						dismissCancelDialog();
						provideView(ErrorMessages
								.getErrorMessage(responseModel));
					}
				}, mAuthToken, orderId);
	}

	/**
	 * Sends the current detail to the publish screen as a ScoreCacheBean inside an exchange model
	 * stored under the key "CtripBaseExchangeModel". It is started for result with
	 * REQUEST_CODE_PUBLISH so that a successful edit reloads this page.
	 */
	private void openPublishOrder() {
		MbsOrderDetailResponse details = this.orderDetail;

		Bundle args = new Bundle();
		CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
		exchangeModel.setData(this.buildPublishData(details));

		args.putParcelable("CtripBaseExchangeModel",
				exchangeModel);
		GenericFragmentActivity.startForResult(this, MbsPublishOrderFragment.class,
				args, REQUEST_CODE_PUBLISH);
	}

	/**
	 * Packs the order into ScoreCacheBean fields: gameId is always 1, order type, id, city,
	 * course, card type, prices, remarks and contacts go into the bean's fields as assigned below,
	 * and the city name is looked up from the local destination store by cityId.
	 */
	private ScoreCacheBean buildPublishData(MbsOrderDetailResponse details) {
		ScoreCacheBean bean = new ScoreCacheBean();
		bean.gameId=1;
		bean.playerId=details.orderType;	
		bean.updateTime=details.orderId;
		bean.zoneId=details.cityId;
		bean.zoneName=DestinationDbUtils.getCityByDestId(details.cityId).cityName;
		bean.holeId=details.courseId;
		bean.holeName=details.courseName;
		bean.par=details.courseCardTypeId;
		bean.remark=details.courseCardTypeName;
		bean.hasUpload=details.hasViceCard;
		bean.totalScore=details.price;
		bean.label=details.cardNo;
		bean.latitude=details.yearFee;
		bean.longitude=details.hittingPrice;
		bean.altitude=details.viceHittingPrice;
		bean.nickname=details.mbsRemarks;
		bean.avatar=details.remarks;
		bean.token=details.contactsName;
		bean.passcode=details.contactsNo;
		return bean;
	}

	/**
	 * Label-and-value text in which only the value is coloured with titleColor.
	 */
	private CharSequence buildLabelSpan(CharSequence label, CharSequence value) {
		return buildColoredSpan(label, value, this.titleColor);
	}

	/**
	 * Colours only the value: with a label of length 5 and a value of "123", the span covers
	 * characters 5 to 8, and the label keeps the view's default colour.
	 */
	private CharSequence buildColoredSpan(CharSequence label,
			CharSequence value, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(label).append(value);
		builder.setSpan(new ForegroundColorSpan(color), label.length(),
				builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * Shows a server error in a single-button dialog; nothing is shown when the fragment is
	 * detached or the message is empty.
	 */
	private void provideView(String message) {
		if (getActivity() == null) {
			return;
		}
		if (TextUtils.isEmpty(message)) {
			return;
		}
		String positiveText = getString(R.string.yes_i_konw);
		DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(),
				"order detail fail", "", message, positiveText, false, true);
	}

	/**
	 * Shows the cancel-success message in a single-button dialog; nothing is shown when the
	 * fragment is detached.
	 */
	private void onNegtiveBtnClick2(String message) {
		if (getActivity() == null) {
			return;
		}

		String positiveText = getString(R.string.yes_i_konw);
		DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(),
				"order cancel success", "", message, positiveText, false, true);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();

		// Only a RESULT_OK from the publish screen triggers a reload; every other result goes to
		// the base class handler.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == REQUEST_CODE_PUBLISH) {
				this.reloadOrderDetail();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
