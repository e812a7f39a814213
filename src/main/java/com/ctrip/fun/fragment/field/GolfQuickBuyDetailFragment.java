/*
 * Shows the detail screen for one flash-sale resource, passed in through the fragment arguments,
 * and lets the user pick a tee time and start a quick purchase. On view creation it starts a
 * countdown to the sale start and fires two independent requests. The flash-sale detail fills the
 * tee-time list, the preview image and the inventory. The field detail is only stored, for the
 * detail and map buttons. A purchase goes through startQuickBuy's check request. Depending on the
 * returned status, it opens the ticket order page with a model built from the resource, or fetches
 * an existing order, which may end in an error alert, a confirm dialog answered in
 * onPositiveBtnClick, or the order page. flashSaleResource, selectedTeeTime and teeTimeList are
 * shared between callbacks. onCreate must run before onCreateView, because initViews needs the
 * resource and the executor that runs the timer.
 */
package com.ctrip.fun.fragment.field;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.FieldDetailInfoModel;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.CountdownTimer;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.field.FieldDetailResponse;
import ctrip.business.field.FieldOrderContinueDetailResponse;
import ctrip.business.field.model.FieldOrderContinueItemBeans;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.other.FlashSaleCheckResponse;
import ctrip.business.other.FlashSaleDetailResponse;
import ctrip.business.other.FlashSalePicListResponse;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as ContentViewProvider so the tee-time dialog asks this fragment for its content by tag.
 * Acts as ButtonClickListener so the continue dialog reports its buttons back here. Both dialogs
 * are shown with this as the listener.
 */
public class GolfQuickBuyDetailFragment extends CtripBaseFragment
		implements ContentViewProvider, ButtonClickListener {
	private View rootView;
	private CtripLoadingLayout buyLoadingLayout;
	private TextView resourceNameText;
	private TextView currentPriceText;
	private TextView originPriceText;
	private TextView playTimeText;
	private TextView remainTimeText;
	private LinearLayout remainCountLayout;
	private TextView remainCountText;
	private Button quickBuyButton;
	private CtripLoadingLayout detailLoadingLayout;
	private FieldDetailResponse fieldDetailResponse;
	private ImageView fieldDetailButton;
	private ImageView fieldNavigationButton;
	/**
	 * Read once from the arguments in onCreate. Every request uses its ids, and its inventorySize
	 * is overwritten by the flash-sale detail response.
	 */
	private FlashSaleResourceModel flashSaleResource;

	/**
	 * Created once in initViews and run on the executor. onResume and onStop change its end time,
	 * and onDestroy stops its loop.
	 */
	private CountdownTimer countdownTimer;
	private TextView saleTipsText;
	/**
	 * The same tag is used to create the picker dialog and, in provideView, to decide which
	 * content view to build.
	 */
	private static final String teeTimeChooseDialogTag = "TAG_TEETIME_CHOOSE_DIALOG";
	

	private TextView teeTimeText;
	/**
	 * Stays null until the flash-sale detail succeeds. The picker click handler treats null (still
	 * loading) differently from an empty list (no tee times).
	 */
	private List<Integer> teeTimeList;
	private CtripBaseDialogFragment teeTimeDialog;
	/**
	 * Kept as a field so the order-continue callbacks can dismiss the progress dialog that
	 * startQuickBuy opened and left showing for status 7.
	 */
	private CtripBaseDialogFragment progressDialog;
	private ExecutorService executor;
	private static String orderContinueTag = "TAG_ORDER_CONTINUE";
	/**
	 * Starts at -1 and is replaced in initViews by the resource's own tee time. Both order
	 * builders copy it into the order.
	 */
	private int selectedTeeTime = -1;
	/**
	 * Saved before the continue dialog is shown, so the positive button can open the order page
	 * with this same response.
	 */
	private FieldOrderContinueDetailResponse orderContinueResponse;

	/**
	 * Stores the resource under "BUYDETAIL", the key onCreate reads back. The fragment expects to
	 * be created through this method so that getArguments() holds the resource.
	 */
	public static GolfQuickBuyDetailFragment newInstance(
			FlashSaleResourceModel resource) {
		GolfQuickBuyDetailFragment fragment = new GolfQuickBuyDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("BUYDETAIL", resource);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flashSaleResource = (FlashSaleResourceModel) getArguments()
				.getSerializable("BUYDETAIL");
		// The pool hosts the countdown runnable started in initViews. onDestroy shuts it down.
		executor = Executors.newFixedThreadPool(100);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent. initViews then looks up every child from rootView, so it must
		// run before the two loads, whose callbacks touch those views.
		rootView = inflater.inflate(R.layout.golf_quick_buy_detail_layout, null);
		initViews();
		// The two requests are independent and may finish in any order. Until the field detail
		// arrives, the detail and map buttons ignore clicks.
		loadFlashSaleDetail();
		loadFieldDetail();
		return rootView;
	}

	private void initViews() {
		buyLoadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.buy_loading);
		buyLoadingLayout.hideLoading();
		NavigationLayout navLayout = (NavigationLayout) rootView
				.findViewById(R.id.navigation);
		navLayout.setTitleTxt("抢购详情");
		navLayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		navLayout.setRightButtonHidden(false);

		/** 分享 **/
		navLayout.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share text is built from the formatted sale price and the course name. The
				// link is the H5 domain, chosen by NetworkConfig.testEnv between test and product,
				// with the resourceId appended as a query parameter.
				ShareDialogHelper.ShareExchangeModel model = new ShareDialogHelper.ShareExchangeModel();
				model.title = "爱玩高尔夫天天疯抢";
				model.content = PriceFormatter
						.formatNumber(
								flashSaleResource.salePrice)
						+ "元抢打"
						+ flashSaleResource.courseName
						+ "，心动不如行动，赶快来抢吧。";
				if (NetworkConfig.testEnv) {
					model.shareUrl = IpConstant.H5_DOMAIN_TEST
							+ "/webapp/golf/golfweixinshare?resourceId="
							+ (flashSaleResource.resourceId);
				} else {
					model.shareUrl = IpConstant.H5_DOMAIN_PRODUCT
							+ "/webapp/golf/golfweixinshare?resourceId="
							+ (flashSaleResource.resourceId);
				}
				model.imgResId = R.drawable.icon_flash_sale_share;
				ShareDialogHelper.show((CtripBaseActivity) getActivity(),
						getActivity().getSupportFragmentManager(), model);
			}
		});
		detailLoadingLayout = (CtripLoadingLayout) rootView
				.findViewById(R.id.buy_loading);
		detailLoadingLayout.hideLoading();
		teeTimeText = (TextView) rootView.findViewById(R.id.teeTimeStr);
		// The selection defaults to the resource's tee time, so an order built without ever
		// opening the picker still carries a tee time.
		selectedTeeTime = flashSaleResource.teeTime;
		teeTimeText.setText(CtripTime.getTime(flashSaleResource.teeTime, 0));
		rootView.findViewById(R.id.teetime_choose_layout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// There are three cases. A null list means the detail has not arrived (or
						// failed) and shows a wait toast. An empty list shows a no-tee-time toast.
						// Otherwise a custom dialog opens whose content comes from provideView via
						// teeTimeChooseDialogTag.
						if (teeTimeList == null) {
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.loading_wait),
									Toast.LENGTH_SHORT).show();
						} else if (teeTimeList != null
								&& teeTimeList.size() <= 0) {
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.no_teetime),
									Toast.LENGTH_SHORT).show();
						} else {
							CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
									CtripDialogType.CUSTOMER,
									teeTimeChooseDialogTag);
							builder.setDialogTitle("请选择teetime");
							teeTimeDialog = DialogManager.showCustomDialog(
									getActivity().getSupportFragmentManager(),
									builder.creat(),
									GolfQuickBuyDetailFragment.this,
									(CtripBaseActivity) getActivity());
						}
					}
				});

		fieldDetailButton = (ImageView) rootView.findViewById(R.id.field_detail);
		fieldDetailButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing until loadFieldDetail has stored a response, or on a rapid repeat
				// click. Otherwise the response is converted to a FieldDetailInfoModel and the
				// info fragment replaces the content.
				if (fieldDetailResponse == null || UiUtil.isRapidClick()) {
					return;
				}
				GolfFieldDetailInfoFragment infoFragment = new GolfFieldDetailInfoFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("KEY_FIELD_DETAIL_MODE",
						buildFieldDetailInfo(fieldDetailResponse));
				infoFragment.setArguments(bundle);
				FragmentHelper.replaceInContent(getFragmentManager(),
						infoFragment, infoFragment.getTagName());
			}
		});
		fieldNavigationButton = (ImageView) rootView
				.findViewById(R.id.field_navigation);
		fieldNavigationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same guard as the detail button. The Poi takes lat and lng as strings
				// converted from the response, plus two zero doubles, and the address is passed
				// separately.
				if (UiUtil.isRapidClick() || fieldDetailResponse == null) {
					return;
				}
				MobclickAgent.b(getActivity(),
						"Course_Description_Map");
				ScenicSpotsMapActivity.startWithPoi(getActivity(), new Poi(
						fieldDetailResponse.courseId, fieldDetailResponse.name,
						String.valueOf(fieldDetailResponse.lat), String
								.valueOf(fieldDetailResponse.lng), 0d, 0d),
						fieldDetailResponse.address);

			}
		});

		resourceNameText = (TextView) rootView.findViewById(R.id.res_name);
		currentPriceText = (TextView) rootView
				.findViewById(R.id.res_current_price);
		originPriceText = (TextView) rootView.findViewById(R.id.res_origin_price);
		playTimeText = (TextView) rootView.findViewById(R.id.res_play_time);
		remainTimeText = (TextView) rootView.findViewById(R.id.res_remain_time);
		remainCountLayout = (LinearLayout) rootView
				.findViewById(R.id.remain_count_layout);

		remainCountText = (TextView) rootView.findViewById(R.id.res_remain_count);
		quickBuyButton = (Button) rootView.findViewById(R.id.res_quick_buy);
		quickBuyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isClickable is false while counting down or sold out, because updateCountdown
				// and updateInventoryState both toggle it. So taps in those states never start a
				// purchase.
				if (flashSaleResource != null && v.isClickable()) {
					startQuickBuy();
				}
			}
		});

		if (flashSaleResource != null) {
			resourceNameText.setText(flashSaleResource.name);
			currentPriceText.setText(PriceFormatter.formatPrice(
					flashSaleResource.salePrice, false));
			originPriceText.setText(PriceFormatter
					.formatOriginalPrice(flashSaleResource.marketPrice));
			// Dashes are removed from priceDate before it is passed to DateUtil, so a
			// dash-separated date reaches it as digits only.
			String timeStr = DateUtil
					.getSimpleDateStrFromDateString(flashSaleResource.priceDate
							.replaceAll("-", ""));
			playTimeText.setText("日期: " + timeStr);
			// Built only once per fragment instance. If the view is recreated, the running timer
			// is reused and only its listener below is replaced, so ticks update the current
			// views.
			if (countdownTimer == null) {
				countdownTimer = new CountdownTimer(flashSaleResource.diffTime);
				countdownTimer.setEndTime(flashSaleResource.flashSaleStartTime);
				executor.execute(countdownTimer);
			}
			countdownTimer.setListener(new CountdownTimer.TickListener() {

				@Override
				public void onTick(long l) {
					LogUtil.d("itemData,time---------->" + l);
					updateCountdown(l);
				}
			});
			// Renders the state immediately from the remaining seconds instead of waiting for the
			// first tick.
			long l = countdownTimer.remainingSeconds(flashSaleResource.flashSaleStartTime);
			updateCountdown(l);
		}

		saleTipsText = (TextView) rootView.findViewById(R.id.sale_tips);
		saleTipsText.setText(flashSaleResource.flashSaleTips + "");
	}

	/**
	 * 更新倒计时
	 * 
	 * @param countDownTime
	 */
	private void updateCountdown(long countDownTime) {
		// Zero or negative means the sale has started, and the inventory decides the button state.
		// A positive value keeps the button disabled and shows the countdown. Longer than a day it
		// is left aligned, formatted with flag false; otherwise it is centered, with flag true.
		if (countDownTime <= 0) {
			/** 倒计时结束更新额度 */
			updateInventoryState();
		} else {
			remainCountLayout.setVisibility(View.GONE);
			remainTimeText.setVisibility(View.VISIBLE);
			quickBuyButton.setText("敬请期待");
			quickBuyButton.setBackgroundResource(R.drawable.background_clickable_selecter);
			quickBuyButton.setEnabled(false);
			quickBuyButton.setTextColor(Color.parseColor("#8b8d96"));
			quickBuyButton.setClickable(false);
			if (CountdownTimer.isOverOneDay(countDownTime)) {
				setRemainTimeGravity(0);
				remainTimeText.setText(CountdownTimer.formatCountdown(
						countDownTime, flashSaleResource.flashSaleStartTime,
						false));
			} else {
				setRemainTimeGravity(1);
				remainTimeText.setText(CountdownTimer.formatCountdown(
						countDownTime, flashSaleResource.flashSaleStartTime,
						true));
			}

		}
	}

	/**
	 * @param gravityMode 0: left aligned, 1: horizontally centered
	 */
	private void setRemainTimeGravity(int gravityMode) {
		// Mode 0 sets left gravity and mode 1 centers horizontally. Any other value leaves the
		// gravity unchanged but still reapplies the params.
		if (remainTimeText != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remainTimeText
					.getLayoutParams();
			if (gravityMode == 0) {
				params.gravity = Gravity.LEFT;
			} else if (1 == gravityMode) {
				params.gravity = Gravity.CENTER_HORIZONTAL;
			}
			remainTimeText.setLayoutParams(params);
		}
	}

	/**
	 * Reached from updateCountdown once the countdown is at or below zero. The detail callback
	 * overwrites inventorySize and then calls updateCountdown, so a fresh count shows here. For
	 * example, an inventorySize of 3 shows a count of 3 and enables the buy button, while 0 or
	 * less switches to the sold-out state.
	 */
	public void updateInventoryState() {
		if (flashSaleResource.inventorySize <= 0) {
			remainCountLayout.setVisibility(View.GONE);
			remainTimeText.setVisibility(View.VISIBLE);
			setRemainTimeGravity(0);
			remainTimeText.setText("来晚了都卖光了");
			quickBuyButton.setText("已售罄");
			quickBuyButton
					.setBackgroundResource(R.drawable.background_clickable_selecter);
			quickBuyButton.setEnabled(false);
			quickBuyButton.setTextColor(Color.parseColor("#8b8d96"));
			quickBuyButton.setClickable(false);
		} else {
			remainCountLayout.setVisibility(View.VISIBLE);
			int num = flashSaleResource.inventorySize;
			if (num < 0)
				num = 0;
			remainCountText.setText("仅剩" + num + "份");
			remainTimeText.setVisibility(View.GONE);
			quickBuyButton.setText("立即抢购");
			quickBuyButton
					.setBackgroundResource(R.drawable.yellow_click_selector3);
			quickBuyButton.setTextColor(Color.parseColor("#996309"));
			quickBuyButton.setEnabled(true);
			quickBuyButton.setClickable(true);
		}
	}

	/**
	 * Fetches an existing order by orderNo with the session token. Both callbacks dismiss the
	 * progress dialog that startQuickBuy left open for status 7.
	 */
	private void requestOrderContinue(long orderNo) {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetOrderContinueDetail(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object obj) {
						handleOrderContinueResponse((FieldOrderContinueDetailResponse) obj);
					}

					public void handleOrderContinueResponse(
							FieldOrderContinueDetailResponse response) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (response != null) {
							orderContinueResponse = response;
							// Codes 3 and 4 only show the message. Codes 2 and 5 ask, through the
							// continue dialog, whether to go on. Every other code opens the order
							// page at once. A null response only dismisses the progress dialog.
							if (response.code == 3 || response.code == 4) {
								showErrorMessage(response.message);
							} else if (response.code == 2 || response.code == 5) {
								if (!isInValid()) {
									showContinueDialog(response.message
											+ ",是否继续抢购?", orderContinueTag);
								}
							} else {
								goToTicketOrder(response);
							}
						}

					}

					@Override
					public void onFail(ErrorResponseModel error) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						showErrorMessage(ErrorMessages.getErrorMessage(error));
					}
				}, orderNo, token);
	}

	/**
	 * The page model is always built, but the order activity starts only when isInValid returns
	 * false.
	 */
	private void goToTicketOrder(FieldOrderContinueDetailResponse response) {
		CtripPageExchangeModel pageTransModel = new CtripPageExchangeModel();
		TicketOrderModel orderInfo = buildOrderInfo(response);
		pageTransModel.setData(orderInfo);
		if (!isInValid()) {
			GolfFieldTicketOrderActivity.start(getActivity(),pageTransModel);
		}
	}

	/**
	 * Marks the model with ticketOrderType 1 and copies the order-level fields first. Some of them
	 * (freezeAmount, prepaidPrice, currency) are then overwritten by the first resource item when
	 * the list is non-empty.
	 */
	private TicketOrderModel buildOrderInfo(
			FieldOrderContinueDetailResponse response) {
		TicketOrderModel orderInfo = new TicketOrderModel();
		orderInfo.ticketOrderType = 1;
		orderInfo.resourceType = response.resourceType;
		orderInfo.productType = response.orderCategory;
		orderInfo.orderNo = response.orderNo;
		orderInfo.orderDate = response.orderDate;
		orderInfo.orderName = response.orderName;
		orderInfo.amount = response.amount;
		orderInfo.tmoney = response.tmoney;
		orderInfo.voucherAmount = response.voucherAmount;
		orderInfo.prePayAmount = response.prePayAmount;
		orderInfo.onPayAmount = response.onPayAmount;
		orderInfo.prePayCardAmount = response.prePayCardAmount;
		orderInfo.preAuthAmount = response.preAuthAmount;
		orderInfo.limitedEmoneyAmount = response.limitedEmoneyAmount;
		orderInfo.unlimitedEmoneyAmount = response.unlimitedEmoneyAmount;
		orderInfo.discountAmount = response.discountAmount;
		orderInfo.adjustAmount = response.adjustAmount;
		// freezeAmount and prepaidPrice fall back to the order's preAuthAmount and prePayAmount.
		// They are replaced just below when resourceList has an item.
		orderInfo.freezeAmount = response.preAuthAmount;
		orderInfo.prepaidPrice = response.prePayAmount;
		orderInfo.currency = response.currency;
		orderInfo.contactName = response.contactName;
		orderInfo.contactTel = response.contactTel;
		orderInfo.payType = response.payMode;
		orderInfo.message = response.message;
		List<FieldOrderContinueItemBeans> resourceList = response.resourceList;
		// Only the first item supplies the single-resource fields. All items still become tickets
		// through buildTicketModels.
		if (resourceList != null && resourceList.size() > 0) {
			FieldOrderContinueItemBeans resource = resourceList.get(0);
			orderInfo.playDate = resource.playDate;
			orderInfo.resourceId = resource.resourceId;
			orderInfo.resourceName = resource.resourceName;
			orderInfo.productId = resource.productId;
			orderInfo.productName = resource.productName;
			orderInfo.courseName = resource.courseName;
			orderInfo.currency = resource.currency;
			orderInfo.salePrice = resource.salePrice;
			orderInfo.prepaidPrice = resource.prepaidPrice;
			orderInfo.freezeAmount = resource.freezeAmount;
			orderInfo.cashRebate = resource.cashRebate;
			orderInfo.startTime = resource.startTime;
			orderInfo.feeDesc = resource.feeDesc;
			orderInfo.cancelTips = resource.cancelTips;
			orderInfo.tips = resource.tips;
		}
		// The tee time comes from this screen's selection, not from the response.
		orderInfo.teeTime = selectedTeeTime;
		orderInfo.ticketList = buildTicketModels(resourceList);
		orderInfo.customerInfoList = response.customerInfoList;
		orderInfo.hasInvoice = response.hasInvoice;
		orderInfo.invoice = response.invoice;
		return orderInfo;
	}

	/**
	 * A null list gives an empty list. Otherwise it makes one FieldTicketModel per item, in the
	 * same order.
	 */
	private List<FieldTicketModel> buildTicketModels(
			List<FieldOrderContinueItemBeans> itemBeans) {
		List<FieldTicketModel> result = new ArrayList<FieldTicketModel>();
		if (itemBeans == null) {
			return result;
		}
		for (FieldOrderContinueItemBeans item : itemBeans) {
			FieldTicketModel model = new FieldTicketModel();
			model.productId = item.productId;
			model.productName = item.productName;
			model.resourceId = item.resourceId;
			model.resourceName = item.resourceName;
			model.quantity = item.quantity;
			model.playDate = item.playDate;
			model.teeTime = item.teeTime;
			model.currency = item.currency;
			model.salePrice = item.salePrice;
			model.amount = item.amount;
			model.cashRebate = item.cashRebate;
			result.add(model);
		}
		return result;
	}

	/**
	 * The dialog is backable with two buttons. Their clicks come back through onPositiveBtnClick
	 * and onNegtiveBtnClick carrying the given tag.
	 */
	private void showContinueDialog(String message, String tag) {
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, tag);
		builder.setDialogContext(message).setBackable(true)
				.setPostiveText("继续抢购").setNegativeText("否");
		CtripDialogExchangeModel model = builder.creat();
		DialogManager.showCustomDialog(
				getActivity().getSupportFragmentManager(), model, this,
				(CtripBaseActivity) getActivity());
	}

	/**
	 * Declining needs no action here, so the purchase simply stops.
	 */
	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Only the order-continue dialog is handled. orderContinueResponse was set before that
		// dialog was shown.
		if (orderContinueTag.equals(tag)) {
			goToTicketOrder(orderContinueResponse);
		}
	}

	public void startQuickBuy() {
		// Copied into a final local so the callback below builds the order from the same resource.
		final FlashSaleResourceModel sale = flashSaleResource;
		if (sale == null) {
			return;
		}
		// A user who is not logged in as a member is sent to login. The purchase is not resumed
		// here, so the button must be pressed again afterwards.
		if (SessionCache.getInstance().get(
				SessionCache.SessionCacheEnum.loginStatusEnum) != SessionCache.LoginStatusEnum.MemberLogin) {
			CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(
					1).creat();
			LoginHelper.startLogin(loginModel, getActivity());
		} else {
			LogUtil.d("goTicketOrder--resourceId:" + sale.resourceId);
			// Held both locally and in progressDialog. The local copy is dismissed by this
			// callback, and the field copy by requestOrderContinue's callback.
			final CtripBaseDialogFragment dialog = progressDialog = DialogManager
					.showProgressDialog(((CtripBaseActivity) getActivity()), "",
							"抢购中...", "", true, false, false);
			String token = SessionCache.getInstance().getUserInfoResponse().token;
			String date = sale.priceDate;
			ModuleManager.getGolfSender().sendCheckFlashSale(
					new IHttpSenderCallBack() {

						@Override
						public void onSuccess(Object obj) {
							handleCheckResponse((FlashSaleCheckResponse) obj);
						}

						public void handleCheckResponse(FlashSaleCheckResponse response) {
							// Statuses 4 and 6 open the order page from the resource: 4 passes the
							// body's overTimeMin (0 if there is no body), and 6 always passes 0.
							// Status 7 keeps the dialog open and looks up the order in the body.
							// Any other status shows the server message.
							if ((response.status == 4)) {
								if (dialog != null) {
									dialog.dismiss();
								}
								int overTimeMin = 0;
								if (response.body != null) {
									overTimeMin = response.body.overTimeMin;
								}
								CtripPageExchangeModel pageTransModel = new CtripPageExchangeModel();
								pageTransModel
										.setData(buildQuickBuyOrderInfo(
												sale, overTimeMin));
								GolfFieldTicketOrderActivity.start(getActivity(),pageTransModel);
							} else if(6 == response.status) {
								if (dialog != null) {
									dialog.dismiss();
								}
								CtripPageExchangeModel pageTransModel = new CtripPageExchangeModel();
								pageTransModel
										.setData(buildQuickBuyOrderInfo(sale, 0));
								GolfFieldTicketOrderActivity.start(getActivity(),pageTransModel);
							} else if (7 == response.status) {
								if (response.body != null) {
									requestOrderContinue(response.body.orderNo);
								}
							} else {
								if (dialog != null) {
									dialog.dismiss();
								}
								showErrorMessage(response.message);
							}
						}

						@Override
						public void onFail(ErrorResponseModel error) {
							if (dialog != null) {
								dialog.dismiss();
							}
							showErrorMessage(ErrorMessages
									.getErrorMessage(error));
						}
					}, token, sale.resourceId, date);
		}
	}

	private void showErrorMessage(String message) {
		// Shows the alert only while the activity is alive according to AliveCheck, so late
		// callbacks do not touch a dead activity.
		if (!AliveCheck.isAnyDead(getActivity())) {
			DialogManager.showAlertDialog((CtripBaseActivity) getActivity(), "",
					"",
					message,
					getActivity().getResources().getString(R.string.yes_i_konw),
					false, true);
		}
	}

	/**
	 * productType 1 and resourceType 5 are fixed. Both courseName and resourceName take the
	 * resource name. overTimeMin comes from the check response.
	 */
	private TicketOrderModel buildQuickBuyOrderInfo(FlashSaleResourceModel sale, int overTimeMin) {
		TicketOrderModel orderInfo = new TicketOrderModel();
		orderInfo.productType = 1;
		orderInfo.resourceType = 5;
		orderInfo.courseName = sale.name;
		orderInfo.playDate = sale.priceDate;
		orderInfo.teeTime = selectedTeeTime;
		orderInfo.startTime = sale.startTime;
		orderInfo.resourceId = sale.resourceId;
		orderInfo.resourceName = sale.name;
		orderInfo.productId = sale.productId;
		orderInfo.productName = sale.productName;
		orderInfo.salePrice = sale.salePrice;
		orderInfo.prepaidPrice = sale.prepaidPrice;
		orderInfo.payType = sale.paymentType;
		// TextUtils.isEmpty is true for both null and "", so either case gets "CNY".
		if (TextUtils.isEmpty(sale.currency)) {
			orderInfo.currency = "CNY";
		} else {
			orderInfo.currency = sale.currency;
		}
		orderInfo.tips = sale.tips;
		orderInfo.cancelTips = sale.cancelTips;
		orderInfo.feeDesc = sale.feeDesc;
		orderInfo.overTimeMin = overTimeMin;
		orderInfo.cashRebate = sale.cashRebate;
		return orderInfo;
	}

	/**
	 * Sends the course id, price date, a size string, the resource's tee time and two fixed ints.
	 * Success only stores the response, which enables the detail and map buttons. Failure leaves
	 * it null, so both buttons stay inert.
	 */
	private void loadFieldDetail() {
		ModuleManager.getGolfSender().sendGetFieldDetail(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object obj) {
						storeFieldDetail((FieldDetailResponse) obj);
					}

					public void storeFieldDetail(FieldDetailResponse response) {
						fieldDetailResponse = response;

					}

					@Override
					public void onFail(ErrorResponseModel error) {

					}
				}, this.flashSaleResource.courseId,
				this.flashSaleResource.priceDate, "640*350",
				this.flashSaleResource.teeTime, 0, 1);
	}

	/**
	 * Course facts come from the field response, but the two prices come from the flash-sale
	 * resource.
	 */
	private FieldDetailInfoModel buildFieldDetailInfo(
			FieldDetailResponse response) {
		FieldDetailInfoModel infoModel = new FieldDetailInfoModel();
		infoModel.courseId = response.courseId;
		infoModel.name = response.name;
		infoModel.courseType = response.courseType;
		infoModel.holeCount = response.holeCount;
		infoModel.fairwayLength = response.fairwayLength;
		infoModel.extra = response.extra;
		infoModel.highlight1 = response.highlight1;
		infoModel.highlight2 = response.highlight2;
		infoModel.highlight3 = response.highlight3;
		infoModel.introduce = response.introduce;
		infoModel.area = response.area;
		infoModel.foundedTime = response.foundedTime;
		infoModel.designer = response.designer;
		infoModel.greenGlass = response.greenGlass;
		infoModel.fairwayGlass = response.fairwayGlass;
		infoModel.blackTeeLength = response.blackTeeLength;
		infoModel.blueTeeLength = response.blueTeeLength;
		infoModel.whiteTeeLength = response.whiteTeeLength;
		infoModel.redTeeLength = response.redTeeLength;
		infoModel.address = response.address;
		infoModel.phone1 = response.phone1;
		infoModel.phone2 = response.phone2;
		infoModel.phone3 = response.phone3;
		infoModel.lat = response.lat;
		infoModel.lng = response.lng;
		infoModel.salePrice = flashSaleResource.salePrice;
		infoModel.marketPrice = flashSaleResource.marketPrice;
		return infoModel;
	}

	/**
	 * Shows the first image in the list. An empty list or a failure shows the fallback image, and
	 * a null response changes nothing.
	 */
	private void loadFlashSalePics() {
		ModuleManager.getGolfSender().sendGetFlashSalePicList(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object obj) {
						handlePicListResponse((FlashSalePicListResponse) obj);
					}

					public void handlePicListResponse(
							FlashSalePicListResponse response) {
						if (response != null) {
							if (response.imagePath != null
									&& response.imagePath.size() > 0) {
								showPreviewImage(response.imagePath.get(0));
							} else {
								showPreviewImage(null);
							}
						}
					}

					@Override
					public void onFail(ErrorResponseModel error) {
						showPreviewImage(null);
					}
				}, this.flashSaleResource.resourceId, "640*350");
	}

	private void loadFlashSaleDetail() {
		ModuleManager.getGolfSender().sendGetFlashSaleDetail(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object obj) {
						handleFlashSaleDetail((FlashSaleDetailResponse) obj);
					}

					// A null response or body changes nothing. Otherwise teeTimeList is replaced,
					// possibly with null, the first image is shown, and inventorySize is
					// overwritten. The countdown is then recomputed so an already-started sale
					// reflects the new stock.
					public void handleFlashSaleDetail(FlashSaleDetailResponse response) {
						if (response != null && response.body != null) {
							teeTimeList = response.body.teeTimeList;
							if (response.body.imagePathList != null
									&& response.body.imagePathList.size() > 0) {
								showPreviewImage(response.body.imagePathList
										.get(0));
							} else {
								showPreviewImage(null);
							}
							flashSaleResource.inventorySize = response.body.inventoryNum;
							if (countdownTimer != null) {
								long l = countdownTimer
										.remainingSeconds(flashSaleResource.flashSaleStartTime);
								updateCountdown(l);
							}
						}
					}

					@Override
					public void onFail(ErrorResponseModel error) {
						showPreviewImage(null);
					}
				}, this.flashSaleResource.resourceId, "640*350");
	}

	/**
	 * Always hides the progress indicator. A null url shows the failure drawable with FIT_XY
	 * scaling instead of loading anything.
	 */
	private void showPreviewImage(String url) {
		ImageView imageView = (ImageView) rootView
				.findViewById(R.id.field_preview_img);
		rootView.findViewById(R.id.field_preview_img_progress).setVisibility(
				View.GONE);

		if (url != null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					ImageLoaderUtil.createDefaultOptions(),
					ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
		} else {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(R.drawable.pic_load_fail_s);
		}
	}

	/**
	 * Sets the timer's end time to zero while the screen is stopped. onResume restores the real
	 * start time.
	 */
	@Override
	public void onStop() {
		super.onStop();
		countdownTimer.setEndTime(0L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the countdown loop; shutdownNow's interrupt wakes it from sleep or wait.
		if (countdownTimer != null) {
			countdownTimer.setContinue(false);
		}
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	/**
	 * Resumes the timer and sets the end time back to flashSaleStartTime, undoing onStop.
	 */
	@Override
	public void onResume() {
		super.onResume();
		countdownTimer.pauseOrResume(true);
		countdownTimer.setEndTime(flashSaleResource.flashSaleStartTime);
		LogUtil.d("aaaaaaaaaaaaonResume---------->"
				+ flashSaleResource.flashSaleStartTime);
	}

	@Override
	public View provideView(String tag) {
		View contentView = null;
		if (teeTimeChooseDialogTag.equals(tag)) {
			if(teeTimeList == null) {
				return contentView;
			}
			List<String> times = new ArrayList<String>(teeTimeList.size());
			for (int teetime : teeTimeList) {
				times.add(CtripTime.getTime(teetime, 0));
			}
			contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.field_teetime_selected_layout, null);
			contentView.findViewById(R.id.close).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (teeTimeDialog != null) {
								teeTimeDialog.dismiss();
							}
						}
					});
			ListView listView = (ListView) contentView.findViewById(R.id.list);
			listView.setAdapter(new ArrayAdapter<String>(getActivity(),
					R.layout.field_teetime_item, times));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The position maps directly into teeTimeList because the labels were built in
					// the same order. The new value feeds both order builders.
					selectedTeeTime = teeTimeList.get(position);
					teeTimeDialog.dismiss();
					teeTimeText.setText(CtripTime.getTime(selectedTeeTime, 0));
				}
			});

			// Full width, wrapped height, centered inside the dialog's frame.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			contentView.setLayoutParams(params);
		}
		return contentView;
	}
}
