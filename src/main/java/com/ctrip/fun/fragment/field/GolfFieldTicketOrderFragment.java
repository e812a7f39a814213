/*
 * Runs the golf-field order form: it reads the TicketOrderModel passed in as mViewData, fills the
 * contact and player rows, computes a price breakdown and sends the order through the golf sender.
 * The chosen players live in a shared CommonCacheBean list under MY_FRIEND_LIST. fillPlayers seeds
 * that list, child fragments for players, vouchers and invoices report back through
 * FragmentCommunicateListener callbacks, and updateAllPriceInfo counts its entries to price the
 * order. updateAllPriceInfo sets the money fields that the send methods pass on unchanged, so it
 * has to run after every player, voucher or stored-value change and before submitOrder. A created
 * order continues either in an external payment activity or on an H5 payment page.
 */
package com.ctrip.fun.fragment.field;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5PayURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.FieldPaymentCacheBean;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonRowEditView;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.cache.SessionCache.SessionCacheEnum;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.business.field.model.InvoiceDetailModel;
import ctrip.business.field.model.VoucherTicketModel;
import ctrip.business.payment.OrderCreateResponse;
import ctrip.business.storage.LocalStore;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.OuterIPUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;
import ctrip.viewcache.golf.CommonCacheBean.CommonCacheKeyEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写球场订单页面
 */
public class GolfFieldTicketOrderFragment extends CtripBaseFragment implements ContentViewProvider, ButtonClickListener {

	private static final String FIELD_DETAIL_KEY = "KEY_FIELD_DETAIL_INFO";

	private static final String PLAY_DATE_KEY = "KEY_PLAY_DATE";

	private static final String TEE_TIME_KEY = "KEY_TEE_TIME";

	private static final String FIELD_NAME_KEY = "KEY_FIELD_NAME";

	/**
	 * Tag of the progress dialog that stays open while the create or continue request is in
	 * flight.
	 */
	private static final String ORDER_PROGRESS_TAG = "order_progress";

	/**
	 * Tag of the fee, cancel and tips dialog; provideView builds content only for this tag.
	 */
	private static final String INTRODUCTION_TAG = "TAG_ORDER_INSTRODUCTION";

	private static final String ORDER_DETAIL_TAG = "TAG_ORDER_DETAIL";

	/**
	 * Tag of the two-button dialog shown when order creation fails with code -100; its positive
	 * button finishes the host activity in onPositiveBtnClick.
	 */
	private static final String ORDER_LATER_TAG = "TAG_ORDER_LATER";

	/**
	 * Amount due in advance before voucher and stored-value deductions. updateAllPriceInfo sets it
	 * by payType, and it is 0 for "O" and "G".
	 */
	private double payableAmount = 0.0;// 应付金额

	/**
	 * On-site share, always ticketTotal minus payableAmount; for "G" it is the whole ticketTotal.
	 */
	private double siteAmount = 0.0;// 现付部分

	/**
	 * Stored-value card deduction: the full cached balance while the card is checked, otherwise 0.
	 * calcSurplus then trims it so it covers at most payableAmount minus the voucher.
	 */
	private double rechargeAmount = 0.0;// 预存

	/**
	 * Player count times salePrice, minus the order's cashOffPrice; recomputed on every
	 * updateAllPriceInfo call.
	 */
	private double ticketTotal = 0.0;// 票合计部分

	/**
	 * Amount shown on the bottom bar after voucher and card deductions; updateAllPriceInfo never
	 * leaves it below 0.
	 */
	private double reallyAmount = 0.0;// 真正预付

	/**
	 * Guarantee hold, non-zero only for payType "G", where it is players times
	 * orderModel.freezeAmount.
	 */
	private double freezeAmount = 0.0;

	/** 选用的代金券的id */
	private int voucherId = -1;

	/** 使用的代金券总额 */
	private double voucherAmount = 0;

	/** 选用的代金券列表 */
	private List<VoucherTicketModel> vouchers = new ArrayList<VoucherTicketModel>();

	/** 订单信息 */
	private TicketOrderModel orderModel;

	/** 球友信息列表 */
	private LinearLayout playerListLayout;
	/** 联系人姓名 */
	private CommonRowEditView contactNameRow;
	/** 联系人电话 */
	private CommonRowEditView contactPhoneRow;
	/** 订单是否尚未创建成功 */
	private boolean orderNotCreated = true;
	/** 卡余额是否变更过，（支付完成后，返回会调用订单确认页onResume，应刷新卡余额） */
	private boolean rechargeChanged;
	/** 是否使用会员储值卡 */
	private boolean rechargeChecked;
	/**
	 * Kept so that the close button built in provideView can dismiss the introduction dialog.
	 */
	private CtripBaseDialogFragment detailDialog;
	private CtripBaseDialogFragment orderDialog;
	private List<FieldFriendModel> friendList;
	/** 发票地址 */
	private InvoiceAddressModel invoiceAddress;
	/**
	 * Anchor for the price-detail popup; its height gives the popup's negative vertical offset.
	 */
	private View navigationView;

	/**
	 * Inflater saved in onCreateView and reused later by addPlayerView and the popup's view
	 * creator.
	 */
	private LayoutInflater inflater;
	/**
	 * Hint shown when the player list is empty and hidden while at least one player view exists.
	 */
	private View playerRulesView;

	/**
	 * Voucher and stored-value section; it is shown for "P" and "M" and hidden for "O" and "G".
	 */
	private View deductionLayout;
	/**
	 * Belongs to the price popup, so it stays null until showPriceDetail first builds it; it is
	 * made visible only for "G".
	 */
	private View freezeLayout;
	/** 余额 */
	private TextView rechargeCardValue;
	/** 预存抵扣 */
	private TextView rechargePriceView;
	/** 价格合计 */
	private TextView totalPriceView;
	/** 预付款 */
	private TextView prepaidPriceView;
	/** 代金券 */
	private GolfSelectView voucherSelect;
	/** 现付部分 */
	private TextView sitePriceView;
	/** 冻结金额 */
	private TextView freezePriceView;
	/** 代金券抵扣 */
	private TextView voucherPriceView;
	/** 总金额 */
	private TextView reallyPriceView;

	/**
	 * Opens FieldPlayerAddFragment; results come back through playerCallback.
	 */
	private Button playerButton;
	/**
	 * Invoice entry; it is shown and clickable only for payType "P" or "M".
	 */
	private GolfSelectView invoiceSelect;
	private TextView invoiceLabel;
	private View priceLayout;
	/** 窗口控制 */
	private DropdownPopup popupDialog = new DropdownPopup();
	/**
	 * Read in onCreateView before bindTicketInfo, because the composed date and time labels are
	 * coloured with it.
	 */
	private int titleColor;
	/**
	 * Example: 2 players with orderModel.cashRebate 30 give 60. updateAllPriceInfo recomputes it
	 * and both send methods pass it on.
	 */
	private double cashRebateTotal;//该产品可获得的现金返还总额
	/**
	 * Hidden with INVISIBLE by updateBalanceText whenever the balance is 0 or less, so the row
	 * keeps its space.
	 */
	private View rechargeCheckBox;
	/**
	 * Divider in the popup that is toggled together with freezeLayout; it is null until the popup
	 * is built.
	 */
	private View lastLine;

	public static GolfFieldTicketOrderFragment newInstance(String fieldName, String playDate, int teeTime, String fieldDetail) {
		GolfFieldTicketOrderFragment fragment = new GolfFieldTicketOrderFragment();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops any order detail cached by an earlier submission and any vouchers held in this
		// instance, so the form starts with no cached order and no voucher.
		clearOrderDetailCache();
		vouchers.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "填写球场订单";
		// With a null model nothing is bound and the bare layout is returned. Every later handler
		// reads orderModel without checking it, so they depend on this having been non-null.
		orderModel = (TicketOrderModel) mViewData;
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.golf_field_ticket_order_layout, null);
		if (orderModel != null) {
			initNavigation(rootView);
			// Must be set before bindTicketInfo, which uses it to colour the date and time labels.
			titleColor = this.getResources().getColor(R.color.golf_title_color);
			bindTicketInfo(rootView);
			initContactViews(rootView);// 联系人信息
			playerButton = (Button) rootView.findViewById(R.id.choosePlayer);
			// clickListener is a field initialised when the fragment is constructed, so it already
			// exists here and can serve every clickable row.
			playerButton.setOnClickListener(clickListener);
			voucherSelect = (GolfSelectView) rootView.findViewById(R.id.choose_vouchers);
			voucherSelect.setRightTextColor(getResources().getColor(R.color.golf_small_txt_color));
			voucherSelect.setOnClickListener(clickListener);

			invoiceSelect = (GolfSelectView) rootView.findViewById(R.id.invoice_bar);
			// Only prepaid ("P") and split ("M") orders can ask for an invoice. A continued order
			// that already has an invoice starts with it selected, converted to the address model
			// that InvoiceWriteFragment edits.
			if ("P".equals(orderModel.payType) || "M".equals(orderModel.payType)) {
				invoiceSelect.setOnClickListener(clickListener);
				invoiceSelect.setVisibility(View.VISIBLE);
				if (orderModel.hasInvoice && orderModel.invoice != null) {
					invoiceAddress = toInvoiceAddress(orderModel.invoice);
					invoiceSelect.setRightText("发票已选择");
				}
			} else {
				invoiceSelect.setVisibility(View.GONE);
			}

			// 初始化钱数
			double depositAmount = 0;
			if (orderModel.ticketOrderType == 1) {
				depositAmount = orderModel.depositAmount;
			}
			// For resourceType 5 the player section is hidden, the resource name is shown as
			// the field name, and a flash-sale notice may appear.
			if (orderModel.resourceType == 5) {
				rootView.findViewById(R.id.playerlist_layout).setVisibility(View.GONE);
			}
			// Besides binding the price views, this runs the first price pass and starts a network
			// refresh of the card balance.
			initPriceViews(rootView);

			TextView csView = (TextView) rootView.findViewById(R.id.contact_server);
			// Fills the customer-service hint with the service phone number.
			csView.setText(getResources().getString(R.string.contact_server_tip, ServicePhone.getServicePhone()));

			rootView.findViewById(R.id.price_detail).setOnClickListener(clickListener);
			priceLayout = rootView.findViewById(R.id.price_layout);//底部的价格栏目

			TextView submitBtn = (TextView) rootView.findViewById(R.id.next);
			// Button text follows payType, as getSubmitText maps it.
			submitBtn.setText(getSubmitText(orderModel.payType));
			submitBtn.setOnClickListener(clickListener);

			if (orderModel.resourceType == 5 && orderModel.flashSaleCount > 0) {
				// The flash-sale count is passed as text into the flash_sale_tips string of a
				// one-button notice.
				onNegtiveBtnClick2(orderModel.flashSaleCount + "");
			}
		}
		return rootView;
	}

	// 获取订单信息
	public TicketOrderModel getOrderModel() {
		return orderModel;
	}

	private void onNegtiveBtnClick2(String p1) {
		// The notice is shown only while the host activity is alive, since AliveCheck guards it.
		if (!AliveCheck.isAnyDead(getActivity())) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "",
					getResources().getString(R.string.flash_sale_tips, p1), getResources().getString(R.string.yes_i_konw), false, true);
		}
	}

	/**
	 * 说明：填写适合该区域的产品信息
	 *
	 */
	private void bindTicketInfo(View rootView) {
		String fieldName = orderModel.productName;
		String playDate = orderModel.playDate;
		int teeTime = orderModel.teeTime;
		// For resourceType 5 the resource name replaces the product name.
		if (5 == orderModel.resourceType) {
			fieldName = orderModel.resourceName;
		}
		TextView fieldNameView = (TextView) rootView.findViewById(R.id.field_name);
		fieldNameView.setText(fieldName);
		TextView playDateView = (TextView) rootView.findViewById(R.id.play_date);
		// productType 1 shows a play date and a tee time, and productType 2 shows an event date
		// and the event course. Any other type leaves both views as they were inflated.
		if (orderModel.productType == 1) {
			playDateView.setText(StringUtil.composeStr("打球日期: ", playDate, titleColor));
		} else if (orderModel.productType == 2) {
			playDateView.setText(StringUtil.composeStr("赛事日期: ", playDate, titleColor));
		}
		TextView teeTimeView = (TextView) rootView.findViewById(R.id.tee_time);

		if (orderModel.productType == 1) {
			teeTimeView.setText(StringUtil.composeStr("开球时间: ", CtripTime.getTimeWithFormat(teeTime, 30, " - "), titleColor));
		} else if (orderModel.productType == 2) {
			if (orderModel.matchFieldName == null) {
				// Normalises a null matchFieldName to "" on the shared model itself, so later
				// reads also see "".
				orderModel.matchFieldName = "";
			}
			teeTimeView.setText(StringUtil.composeStr("赛事球场: ", orderModel.matchFieldName, titleColor));
		}
		TextView detailInfo = (TextView) rootView.findViewById(R.id.detail_info);
		detailInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens a CUSTOMER-type dialog tagged INTRODUCTION_TAG, whose body comes from this
				// fragment's provideView. The returned dialog is saved in detailDialog so the
				// close button can dismiss it.
				CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER, INTRODUCTION_TAG);
				modelBuilder.setDialogTitle("请选择teetime");
				detailDialog = DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), modelBuilder.creat(),
						GolfFieldTicketOrderFragment.this, (CtripBaseActivity) getActivity());
			}
		});
	}

	/**
	 * 初始化联系人、预订人、客户手机信息
	 *
	 */
	private void initContactViews(View rootView) {
		String contactNameStr;
		// A continued order (ticketOrderType 1) keeps the contact stored on it; any other type
		// starts from the logged-in user's name.
		if (orderModel.ticketOrderType == 1) {
			contactNameStr = orderModel.contactName;
		} else {
			contactNameStr = SessionCache.getInstance().getUserInfoResponse().userName;
		}
		contactNameRow = (CommonRowEditView) rootView.findViewById(R.id.contact_name);
		contactNameRow.setTitle("联系人姓名:");
		contactNameRow.setTitleColor(getResources().getColor(R.color.golf_theme_color));
		contactNameRow.setHintText("请输入联系人姓名");
		contactNameRow.setEditText(contactNameStr);

		// Defaults to the session user's mobile number; a continued order replaces it with its
		// stored contact phone.
		String contactPhoneStr = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
		if (orderModel.ticketOrderType == 1) {
			contactPhoneStr = orderModel.contactTel;
		}
		contactPhoneRow = (CommonRowEditView) rootView.findViewById(R.id.contact_phone);
		contactPhoneRow.setTitle("联系人电话:");
		contactPhoneRow.setTitleColor(getResources().getColor(R.color.golf_theme_color));
		contactPhoneRow.setHintText("请输入联系人电话");
		contactPhoneRow.setEditType(InputType.TYPE_CLASS_PHONE);
		contactPhoneRow.setEditText(contactPhoneStr);

		playerListLayout = (LinearLayout) rootView.findViewById(R.id.player_list);
		playerRulesView = rootView.findViewById(R.id.choose_player_rules);

		// 填充球友
		fillPlayers(contactNameStr, contactPhoneStr);
	}

	/**
	 * 填充球友
	 *
	 * @param mContactNameStr
	 * @param mContactPhoneStr
	 */
	private void fillPlayers(String mContactNameStr, String mContactPhoneStr) {
		// getFriendList returns the shared cached list. Clearing it in place removes players left
		// from an earlier form, because price calculation and submission both read this same list.
		List<FieldFriendModel> friendModels = getFriendList();
		friendModels.clear();
		// Rebuilds the players of a continued order from its customer list. Gender "F" maps to sex
		// 0 and any other value maps to 1, the reverse of the mapping in the send methods.
		if (orderModel.ticketOrderType == 1 && orderModel.customerInfoList != null && orderModel.customerInfoList.size() > 0) {
			for (FieldTicketCustom fieldTicketCustom : orderModel.customerInfoList) {
				FieldFriendModel friendModel = new FieldFriendModel();
				friendModel.friendPhone = fieldTicketCustom.mobileNo;
				friendModel.friendName = fieldTicketCustom.cname;
				if ("F".equals(fieldTicketCustom.gender)) {
					friendModel.sex = 0;
				} else {
					friendModel.sex = 1;
				}
				friendModels.add(friendModel);
			}
			refreshPlayerList(friendModels);
		} else {
			// Otherwise the only player is the user. Example: contact name "A" gives "A(本人)", and
			// an empty name gives just "本人".
			FieldFriendModel friendModel = new FieldFriendModel();
			if (TextUtils.isEmpty(mContactNameStr)) {
				friendModel.friendName = "本人";
			} else {
				friendModel.friendName = mContactNameStr + "(本人)";
			}
			friendModel.friendPhone = mContactPhoneStr;
			friendModels.add(friendModel);
			// The player layout is still empty here, so a single add is enough and the list does
			// not need to be rebuilt.
			addPlayerView(friendModel);
		}
	}

	/**
	 * 初始化价格部分
	 *
	 */
	private void initPriceViews(View rootView) {
		deductionLayout = rootView.findViewById(R.id.deduction_layout);
		rechargeCardValue = (TextView) rootView.findViewById(R.id.recharge_card_value);
		reallyPriceView = (TextView) rootView.findViewById(R.id.really_price);

		// Both flags are reset for the new form. A continued order that already used the prepaid
		// card starts with the card checked.
		rechargeChecked = false;
		rechargeChanged = false;
		final View checkBox = rootView.findViewById(R.id.recharge_card_check);
		if (orderModel.ticketOrderType == 1 && orderModel.prePayCardAmount > 0) {
			rechargeChecked = true;
			checkBox.setSelected(true);
		}
		checkBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new state is the opposite of the view's selected flag. rechargeChecked has
				// to change before updateAllPriceInfo reads it, and the view is re-selected
				// afterwards.
				final boolean flag = !v.isSelected();
				LogUtil.d("onCheckedChanged:flag:" + flag);
				if (flag) {
					// Records an analytics event for checking or unchecking the stored-value card.
					com.umeng.analytics.b.b(getActivity(), "Course_Order_SelectPreCard");
				} else {
					com.umeng.analytics.b.b(getActivity(), "Course_Order_unSelectPreCard");
				}
				rechargeChecked = flag;
				updateAllPriceInfo();
				checkBox.setSelected(flag);
			}
		});
		rechargeCheckBox = checkBox;

		// The first pass prices with the cached balance; refreshRechargeBalance then fetches a
		// fresh balance and prices again on success.
		updateAllPriceInfo();
		refreshRechargeBalance();
	}

	private ViewGroup.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Taps that arrive too quickly are dropped for every button this listener serves.
			if (UiUtil.isRapidClick())
				return;
			switch (v.getId()) {
				case R.id.next: {
					// Hides the keyboard before any validation dialog can appear.
					InputMethodHelper.hideSoftInput(contactPhoneRow.getEdit());
					// Validation runs in order: the contact name must be non-empty, then the phone
					// must pass isMobileNumber. Either failure shows a single-button dialog and
					// stops before any request is sent.
					if (TextUtils.isEmpty(contactNameRow.getEditTxt())) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "phone_error")
								.setBackable(true).setSpaceable(true).setDialogContext("取票人名字不能为空").creat();
						DialogManager.showDialogFragment(GolfFieldTicketOrderFragment.this.getFragmentManager(), model,
								GolfFieldTicketOrderFragment.this, (CtripBaseActivity) GolfFieldTicketOrderFragment.this.getActivity());
						return;
					}
					String phone = contactPhoneRow.getEditTxt().toString();
					if (!StringUtil.isMobileNumber(phone)) {
						CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "phone_error")
								.setBackable(true).setSpaceable(true).setDialogContext("请填写正确的手机号码").creat();
						DialogManager.showDialogFragment(GolfFieldTicketOrderFragment.this.getFragmentManager(), model,
								GolfFieldTicketOrderFragment.this, (CtripBaseActivity) GolfFieldTicketOrderFragment.this.getActivity());
						return;
					}
					com.umeng.analytics.b.b(getActivity(), "Course_Order_next");
					// For new orders only, the typed name may be written to the user's profile.
					// This request is not awaited before the order is submitted.
					if (orderModel.ticketOrderType != 1) {
						syncUserName();
					}
					// A voucher worth more than the advance amount needs confirmation. The
					// dialog's positive button reaches submitOrder through onPositiveBtnClick.
					if (isVoucherExceed()) {
						showVoucherExceedDialog();
					} else {
						submitOrder();
					}
				}
				break;
				case R.id.choosePlayer: {

					InputMethodHelper.hideSoftInput(contactPhoneRow.getEdit());
					FieldPlayerAddFragment fragment = new FieldPlayerAddFragment();
					fragment.setFragmentCommunicateListener(playerCallback);

					FragmentHelper.replaceInContent(getFragmentManager(), fragment, fragment.getTagName());
				}
				break;
				case R.id.choose_vouchers: {
					// The voucher picker receives the current voucherId and the play date. It
					// answers with a Bundle holding "price" and "voucherId".
					TicketOrderVouchersFragment fragment = new TicketOrderVouchersFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("KEY_VOUCHERID", voucherId);
					bundle.putString("KEY_PLAYDATE", orderModel.playDate);
					fragment.setArguments(bundle);
					fragment.setFragmentCommunicateListener(new FragmentCommunicateListener() {
						@Override
						public boolean onCommunicate(Fragment from, Object extra) {
							double sum = 0;
							Bundle bundle = (Bundle) extra;
							boolean mSucess = false;
							// A null bundle leaves sum at 0, which applyVoucher treats as no
							// voucher and which resets voucherId to -1.
							if (bundle != null) {
								sum = bundle.getDouble("price");
								voucherId = bundle.getInt("voucherId");
							}
							// Returns false only when the voucher row has not been created;
							// otherwise it applies the sum and prices again.
							if (voucherSelect != null) {
								applyVoucher(sum);
								updateAllPriceInfo();
								mSucess = true;
							}
							return mSucess;
						}
					});
					FragmentHelper.replaceInContent(getFragmentManager(), fragment, fragment.getTagName());
				}
				break;
				case R.id.invoice_bar: {
					openInvoiceFragment();
				}
				break;
				case R.id.price_detail:
					showPriceDetail();
					break;
			}
		}
	};

	/** 是否使代金券超过总金额 */
	private final String voucherExceedTag = "TAG_VOUCHER_EXCEED";

	private void applyVoucher(double sum) {
		// Keeps at most one VoucherTicketModel. Example: a sum of 50.5 shows "已使用,50元抵用券", because
		// the label casts to int, while voucherAmount keeps 50.5 for pricing.
		vouchers.clear();
		this.voucherAmount = 0;
		if (sum == 0) {
			voucherSelect.setRightText("不使用抵用券");
			voucherSelect.setRightTextColor(this.getResources().getColor(R.color.golf_small_txt_color));
			voucherId = -1;
		} else {
			voucherSelect.setRightText("已使用," + (int) sum + "元抵用券");
			voucherSelect.setRightTextColor(this.getResources().getColor(R.color.golf_title_color));

			VoucherTicketModel voucherTicketModel = new VoucherTicketModel();
			voucherTicketModel.amount = sum;
			voucherTicketModel.id = voucherId;
			vouchers.add(voucherTicketModel);
			this.voucherAmount = sum;
		}
	}

	private void refreshRechargeBalance() {
		// Fetches user info with the session token and copies only prePayCardAmount into the
		// cached user, SessionCache and LocalStore.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetUserInfo(new IHttpSenderCallBack<UserInfoResponse>() {
			@Override
			public void onSuccess(UserInfoResponse response) {
				UserInfoResponse userInfoResponse = SessionCache.getInstance().getUserInfoResponse();
				userInfoResponse.prePayCardAmount = response.prePayCardAmount;
				SessionCache.getInstance().put(SessionCacheEnum.userInfoModel, userInfoResponse);
				LocalStore.updatePrePayCardAmount(userInfoResponse.prePayCardAmount, userInfoResponse.uid);
				// The response can arrive after the fragment is gone, so view updates are made
				// only while it is still valid.
				if (!isInValid()) {
					updateBalanceText(userInfoResponse.prePayCardAmount);
					updateAllPriceInfo();
				}
			}

			@Override
			public void onFail(ErrorResponseModel model) {
				if (!isInValid()) {
					// When the request fails, the label falls back to the cached balance, and a
					// 401 code opens the token-expired dialog.
					updateBalanceText(SessionCache.getInstance().getUserInfoResponse().prePayCardAmount);
					if (model.code == 401) {
						LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
					}
				}
			}
		}, token, "120*120");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.d("ticketorder resume mRechargeChanged:" + rechargeChanged);
		// submitOrder sets this flag once an order is created, so coming back from payment
		// refreshes the balance one time and then clears the flag.
		if (rechargeChanged) {
			rechargeChanged = false;
			refreshRechargeBalance();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the price popup so that it does not stay on screen after the fragment pauses.
		popupDialog.dismiss();
	}

	private FragmentCommunicateListener playerCallback = new FragmentCommunicateListener() {

		@Override
		public boolean onCommunicate(Fragment fromFragment, Object extra) {
			// Two result shapes are handled. An exact ArrayList replaces every player view. A
			// single FieldFriendModel is a delete when its friendId is no longer in the shared
			// list, and an edit otherwise.
			if (fromFragment instanceof FieldPlayerAddFragment) {
				if (extra.getClass().equals(ArrayList.class)) {
					@SuppressWarnings("unchecked")
					List<FieldFriendModel> friendAddModels = (List<FieldFriendModel>) extra;
					refreshPlayerList(friendAddModels);
					updateAllPriceInfo();
				} else if (extra instanceof FieldFriendModel) {
					FieldFriendModel fieldFriendModel = (FieldFriendModel) extra;
					LogUtil.d("delete or edit--friendId---" + fieldFriendModel.friendId);
					if (!containsFriend(fieldFriendModel)) {
						LogUtil.d("just-----delete-----");
						removePlayerView(fieldFriendModel);
						updateAllPriceInfo();
					} else {
						// For an edit, every view whose tagged friendId matches gets the new name;
						// the tag model itself is left unchanged.
						for (int i = 0; i < playerListLayout.getChildCount(); i++) {
							View playView = playerListLayout.getChildAt(i);
							FieldFriendModel tagModel = (FieldFriendModel) playView.getTag();
							if (tagModel.friendId == fieldFriendModel.friendId) {
								TextView playerTxt = (TextView) playView;
								playerTxt.setText(fieldFriendModel.friendName);
							}
						}
					}

				}
			}
			return true;
		}
	};

	private List<FieldFriendModel> getFriendList() {
		// The list is created on first use and stored in the cache, so every caller gets the same
		// instance and changes it in place.
		Object value = CommonCacheBean.getInstance().getValue(CommonCacheKeyEnum.MY_FRIEND_LIST);
		List<FieldFriendModel> friendModels = null;
		if (value == null) {
			friendModels = new ArrayList<FieldFriendModel>();
			CommonCacheBean.getInstance().putValue(CommonCacheKeyEnum.MY_FRIEND_LIST, friendModels);
		} else {
			friendModels = (List<FieldFriendModel>) value;
		}
		return friendModels;
	}

	private void openInvoiceFragment() {
		final InvoiceWriteFragment invoiceFragment = new InvoiceWriteFragment();
		// The callback accepts answers only from the fragment it was set on. An
		// InvoiceAddressModel selects that invoice, null clears it and shows "不需要", and any other
		// object is ignored.
		invoiceFragment.setFragmentCommunicateListener(new FragmentCommunicateListener() {
			@Override
			public boolean onCommunicate(Fragment from, Object extra) {
				if (invoiceFragment == from) {
					if (extra != null) {
						if (extra instanceof InvoiceAddressModel) {
							invoiceAddress = (InvoiceAddressModel) extra;
							invoiceSelect.setRightText("发票已选择");
						}
					} else {
						invoiceAddress = null;
						invoiceSelect.setRightText("不需要");
					}
				}
				return true;
			}
		});
		Bundle arguments = new Bundle();
		// Passes the current invoice, possibly null, so the invoice form can open prefilled.
		arguments.putSerializable("KEY_INVOICE_ADDRESS_MODEL", invoiceAddress);
		invoiceFragment.setArguments(arguments);
		FragmentHelper.replaceInContent(getFragmentManager(), invoiceFragment, invoiceFragment.getTagName());
	}

	private void showVoucherExceedDialog() {
		// EXCUTE-type dialog tagged voucherExceedTag. Continue submits the order through
		// onPositiveBtnClick; cancel does nothing because onNegtiveBtnClick is empty.
		CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, voucherExceedTag);
		modelBuilder.setBackable(true).setSpaceable(true)
				.setPostiveText(this.getResources().getString(R.string.continue_order))
				.setNegativeText(this.getResources().getString(R.string.cancel))
				.setDialogTitle(this.getResources().getString(R.string.title_alert))
				.setDialogContext(this.getResources().getString(R.string.voucher_exceed_tips));
		DialogManager.showDialogFragment(getFragmentManager(), modelBuilder.creat(), GolfFieldTicketOrderFragment.this,
				(CtripBaseActivity) getActivity());
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Routes positive clicks by dialog tag. The voucher warning goes on to submit, the -100
		// failure dialog finishes the activity, and all other tags are ignored.
		if (!StringUtil.emptyOrNull(tag)) {
			if (voucherExceedTag.equals(tag)) {
				submitOrder();
			} else if (ORDER_LATER_TAG.equals(tag)) {
				getActivity().finish();
			}
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {

	}

	private void syncUserName() {
		// Runs only when the session has no user name. It resends the cached profile fields with
		// the typed contact name and stores that name in the session once the server answers.
		if (TextUtils.isEmpty(SessionCache.getInstance().getUserInfoResponse().userName)) {
			final String userName = contactNameRow.getEditTxt().toString();
			String token = SessionCache.getInstance().getUserInfoResponse().token;
			String email = SessionCache.getInstance().getUserInfoResponse().email;
			String gender = SessionCache.getInstance().getUserInfoResponse().gender;
			String mobilePhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
			String birth = SessionCache.getInstance().getUserInfoResponse().birth;
			String umNickName = SessionCache.getInstance().getUserInfoResponse().umNickName;
			IHttpSenderCallBack callBack = new IHttpSenderCallBack<UserVerifyResponse>() {
				@Override
				public void onSuccess(UserVerifyResponse response) {
					if (response != null) {
						UserInfoResponse userInfoResponse = SessionCache.getInstance().getUserInfoResponse();
						userInfoResponse.userName = userName;
						SessionCache.getInstance().put(SessionCacheEnum.userInfoModel, userInfoResponse);
					}
				}

				@Override
				public void onFail(ErrorResponseModel model) {
					// A 401 shows the token-expired dialog while the fragment is valid; other
					// failures are silent.
					if (model.code == 401) {
						if (!isInValid()) {
							LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
						}
					}
				}
			};
			ModuleManager.getGolfSender().sendGetChangeUserInfo(callBack, token, "", birth, email, gender, mobilePhone, userName,
					umNickName, "");
		}
	}

	private void showPriceDetail() {
		// The popup opens under navigationView, offset up by its height. Each createView rebinds
		// the popup's text fields and calls updateAllPriceInfo to fill them, which is why that
		// method null-checks those fields.
		popupDialog.show(this.getActivity(), navigationView, 0, -navigationView.getHeight(), 0, new DropdownPopup.ViewCreator() {
			@Override
			public View createView() {
				View view = inflater.inflate(R.layout.order_price_detail, null);

				totalPriceView = (TextView) view.findViewById(R.id.total_price);
				rechargePriceView = (TextView) view.findViewById(R.id.recharge_price);
				prepaidPriceView = (TextView) view.findViewById(R.id.prepaid_price);
				sitePriceView = (TextView) view.findViewById(R.id.site_price);
				voucherPriceView = (TextView) view.findViewById(R.id.voucher_price);
				freezePriceView = (TextView) view.findViewById(R.id.freeze_price);
				freezeLayout = view.findViewById(R.id.freeze_layout);
				lastLine = view.findViewById(R.id.last_line);
				updateAllPriceInfo();
				return view;
			}
		});
	}

	public void dismissPopup() {
		if (popupDialog != null) {
			popupDialog.dismiss();
		}
	}

	private boolean isLateForBooking() {
		return false;
	}

	/**
	 * Stores orderModel under FIELD_ORDER_DETAIL just before a create or continue request;
	 * onCreate of the next form removes it.
	 */
	private void cacheOrderDetail() {
		// 将订单实体保存至缓存
		CommonCacheBean.getInstance().putValue(CommonCacheKeyEnum.FIELD_ORDER_DETAIL, orderModel);
	}

	private void clearOrderDetailCache() {
		if (CommonCacheBean.getInstance().getValue(CommonCacheKeyEnum.FIELD_ORDER_DETAIL) != null) {
			CommonCacheBean.getInstance().remove(CommonCacheKeyEnum.FIELD_ORDER_DETAIL);
		}
	}

	private void submitOrder() {
		if (isLateForBooking() && orderModel.productType == 1 && orderModel.resourceType != 5) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "您现在预订的时间太晚，请在详情日历中选择明天天以后的日期！",
					"知道了", false, true);
		} else {
			// Cleared here and set again only after a successful create, so a failed attempt
			// triggers no balance refresh on resume.
			rechargeChanged = false;
			final List<FieldFriendModel> friendModels = (List<FieldFriendModel>) CommonCacheBean.getInstance().getValue(
					CommonCacheKeyEnum.MY_FRIEND_LIST);
			// With no players in the shared list, the form asks for a player and sends nothing.
			if (friendModels != null && friendModels.size() > 0) {
				final CtripBaseDialogFragment progressDialog = DialogManager.showProgressDialog((CtripBaseActivity) getActivity(), "",
						"正在创建订单...", ORDER_PROGRESS_TAG, true, false, false);
				cacheOrderDetail();
				Date createDate = new Date(System.currentTimeMillis());
				// Creation time is the device's local time in "yyyy-MM-dd HH:mm:ss" form.
				SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				final String createTime = fmt.format(createDate);
				IHttpSenderCallBack callBack = new IHttpSenderCallBack<OrderCreateResponse>() {
					@Override
					public void onSuccess(final OrderCreateResponse response) {
						// The progress dialog is closed first on both paths; a null response does
						// nothing else.
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (response != null) {
							// After success the order counts as created, and the next onResume
							// refreshes the card balance.
							orderNotCreated = false;
							rechargeChanged = true;
							// needCtripPay chooses the external payment activity; otherwise the H5
							// payment page is opened with the returned orderNo.
							if (response.needCtripPay) {
								// 调用支付网关支付
								handleOrderCreated(true, response);
							} else {
								// 跳转H5支付页
								handleOrderCreated(false, response);
							}
						}
					}

					@Override
					public void onFail(final ErrorResponseModel error) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						// 提交订单失败
						if (error.code == 401 && !isInValid()) {
							LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
						} else if (-100 == error.code) {
							showOrderLaterDialog(ErrorMessages.getErrorMessage(error));
						} else {
							showOrderFailDialog(ErrorMessages.getErrorMessage(error));
						}
					}
				};
				String outIp = OuterIPUtil.outIpAndOperate;
				// When OuterIPUtil has no outer address, the fixed literal below is sent in its
				// place.
				if (TextUtils.isEmpty(outIp)) {
					outIp = "192.168.0.1";
				}
				String token = SessionCache.getInstance().getUserInfoResponse().token;
				// ticketOrderType 1 continues an existing order using orderModel.orderNo; anything
				// else creates a new order.
				if (orderModel.ticketOrderType == 1) {
					sendContinueOrder(callBack, friendModels, createTime, token, outIp);
				} else {
					sendFieldOrderH5(callBack, friendModels, createTime, token, outIp);
				}
			} else {
				CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "friendlist_error")
						.setBackable(true).setSpaceable(true).setDialogContext("请添加打球人").creat();
				DialogManager.showDialogFragment(GolfFieldTicketOrderFragment.this.getFragmentManager(), model,
						GolfFieldTicketOrderFragment.this, (CtripBaseActivity) GolfFieldTicketOrderFragment.this.getActivity());
			}
		}
	}

	private void sendContinueOrder(IHttpSenderCallBack callBack, List<FieldFriendModel> friendModels, String createTime, String token,
								   String outIp) {
		// Turns each player into a FieldTicketCustom with ID type 99 and empty ID and English
		// name. sex 0 becomes "F" and anything else "M", and an empty phone falls back to the
		// contact phone.
		List<FieldTicketCustom> fieldTicketCustoms = new ArrayList<FieldTicketCustom>();
		for (int i = 0; i < friendModels.size(); i++) {
			FieldTicketCustom fieldTicketCustom = new FieldTicketCustom();
			fieldTicketCustom.cname = friendModels.get(i).friendName;
			fieldTicketCustom.ename = "";
			fieldTicketCustom.idcardType = 99;
			fieldTicketCustom.idcardNo = "";
			fieldTicketCustom.birthDate = friendModels.get(i).birthday;
			fieldTicketCustom.nationality = 0;
			fieldTicketCustom.contactInfo = "";
			if (friendModels.get(i).sex == 0) {
				fieldTicketCustom.gender = "F";
			} else {
				fieldTicketCustom.gender = "M";
			}
			fieldTicketCustom.mobileNo = friendModels.get(i).friendPhone;
			if (TextUtils.isEmpty(fieldTicketCustom.mobileNo)) {
				fieldTicketCustom.mobileNo = contactPhoneRow.getEditTxt().toString();
			}
			fieldTicketCustoms.add(fieldTicketCustom);
		}
		// Changes the order's own ticket lines in place. Example: 3 players at salePrice 400 give
		// quantity 3 and amount 1200, and cashRebate becomes 3 times orderModel.cashRebate.
		for (FieldTicketModel fieldTicketModel : orderModel.ticketList) {
			fieldTicketModel.quantity = friendModels.size();
			fieldTicketModel.amount = fieldTicketModel.quantity * fieldTicketModel.salePrice;
			fieldTicketModel.cashRebate = fieldTicketModel.quantity * orderModel.cashRebate;
		}
		InvoiceDetailModel detailModel = toInvoiceDetail(invoiceAddress);
		// Sends the continue request for orderModel.orderNo with the continue amounts stored on
		// the model and the amounts computed by updateAllPriceInfo. The invoice flag is true
		// exactly when an invoice detail exists.
		ModuleManager.getGolfSender().sendOrderContinueCreate(callBack, true, orderModel.orderNo, orderModel.productType, createTime,
				orderModel.orderName, ticketTotal, orderModel.continueAmount, orderModel.continueDiscount,
				orderModel.continueDeduction, orderModel.continueCharge, orderModel.continueAdjustment, payableAmount,
				siteAmount, rechargeAmount, freezeAmount, orderModel.currency, contactNameRow.getEditTxt().toString(),
				contactPhoneRow.getEditTxt().toString(), orderModel.payType, token, outIp, 1, "Android", voucherAmount, cashRebateTotal,
				orderModel.cashOffFlag, orderModel.cashOffPrice, detailModel != null, detailModel, orderModel.ticketList, vouchers,
				fieldTicketCustoms);
	}

	private void sendFieldOrderH5(IHttpSenderCallBack callBack, List<FieldFriendModel> friendModels, String createTime, String token,
								  String outIp) {
		// The order name joins product and resource with "_", for example "P_R".
		String productName = orderModel.productName + "_" + orderModel.resourceName;
		List<FieldTicketModel> fieldTicketModels = new ArrayList<FieldTicketModel>();
		// Builds a single ticket line whose quantity is the player count and whose amount and cash
		// rebate are per-player values times that count.
		for (int i = 0; i < 1; i++) {
			FieldTicketModel fieldTicketModel = new FieldTicketModel();
			fieldTicketModel.productId = orderModel.productId;
			fieldTicketModel.productName = orderModel.productName;
			fieldTicketModel.resourceId = orderModel.resourceId;
			fieldTicketModel.resourceName = orderModel.resourceName;
			fieldTicketModel.quantity = friendModels.size();
			fieldTicketModel.playDate = orderModel.playDate;
			// A negative tee time is clamped to 0 on orderModel itself before it is sent as text.
			// Example: -1 becomes "0".
			orderModel.teeTime = orderModel.teeTime > 0 ? orderModel.teeTime : 0;
			fieldTicketModel.teeTime = String.valueOf(orderModel.teeTime);
			fieldTicketModel.currency = orderModel.currency;
			fieldTicketModel.salePrice = orderModel.salePrice;
			fieldTicketModel.amount = fieldTicketModel.salePrice * fieldTicketModel.quantity;
			fieldTicketModel.cashRebate = orderModel.cashRebate * fieldTicketModel.quantity;
			fieldTicketModels.add(fieldTicketModel);
		}

		List<FieldTicketCustom> fieldTicketCustoms = new ArrayList<FieldTicketCustom>();
		for (int i = 0; i < friendModels.size(); i++) {
			FieldTicketCustom fieldTicketCustom = new FieldTicketCustom();
			fieldTicketCustom.cname = friendModels.get(i).friendName;
			fieldTicketCustom.ename = "";
			fieldTicketCustom.idcardType = 99;
			fieldTicketCustom.idcardNo = "";
			fieldTicketCustom.birthDate = friendModels.get(i).birthday;
			fieldTicketCustom.nationality = 0;
			fieldTicketCustom.contactInfo = "";
			if (friendModels.get(i).sex == 0) {
				fieldTicketCustom.gender = "F";
			} else {
				fieldTicketCustom.gender = "M";
			}
			fieldTicketCustom.mobileNo = friendModels.get(i).friendPhone;
			// As in sendContinueOrder, a player without a phone gets the contact phone.
			if (TextUtils.isEmpty(fieldTicketCustom.mobileNo)) {
				fieldTicketCustom.mobileNo = contactPhoneRow.getEditTxt().toString();
			}
			fieldTicketCustoms.add(fieldTicketCustom);
		}
		InvoiceDetailModel detailModel = toInvoiceDetail(invoiceAddress);
		// New orders send 0 for the five adjustment amounts that continued orders take from the
		// model, and they mark the channel as "H5".
		ModuleManager.getGolfSender().sendGetFieldOrderCreate(callBack, orderModel.productType, createTime, productName, ticketTotal, 0D,
				0D, 0D, 0D, 0D, payableAmount, siteAmount, rechargeAmount, freezeAmount, orderModel.currency,
				contactNameRow.getEditTxt().toString(), contactPhoneRow.getEditTxt().toString(), orderModel.payType, token, outIp, 1, "H5",
				voucherAmount, cashRebateTotal, orderModel.cashOffFlag, orderModel.cashOffPrice, detailModel != null, detailModel,
				"http://m.golf-app.example/webapp/golf/sback", "http://m.golf-app.example/webapp/golf/sback", fieldTicketModels,
				vouchers, fieldTicketCustoms);
	}

	private InvoiceDetailModel toInvoiceDetail(InvoiceAddressModel invoiceAddress) {
		InvoiceDetailModel detailModel = null;
		// A null address gives null; the send methods use that null as "no invoice".
		if (invoiceAddress != null) {
			detailModel = new InvoiceDetailModel();
			detailModel.title = invoiceAddress.title;
			detailModel.feeType = invoiceAddress.feeType;
			detailModel.contracts = invoiceAddress.contracts;
			detailModel.mobileNo = invoiceAddress.mobileNo;
			detailModel.address = invoiceAddress.address;
			detailModel.postCode = invoiceAddress.postCode;
			detailModel.remark = invoiceAddress.remark;
		}
		return detailModel;
	}

	/**
	 * Expects a non-null detail; it is only called after orderModel.invoice has been
	 * null-checked.
	 */
	private InvoiceAddressModel toInvoiceAddress(InvoiceDetailModel detailModel) {
		InvoiceAddressModel addressModel = new InvoiceAddressModel();
		addressModel.title = detailModel.title;
		addressModel.feeType = detailModel.feeType;
		addressModel.contracts = detailModel.contracts;
		addressModel.mobileNo = detailModel.mobileNo;
		addressModel.address = detailModel.address;
		addressModel.postCode = detailModel.postCode;
		addressModel.remark = detailModel.remark;
		return addressModel;
	}

	private void showOrderLaterDialog(String message) {
		// Skipped once the fragment is no longer valid. The tag routes the positive button to
		// finishing the activity.
		if (!isInValid()) {
			DialogManager.showTwoButtonDialog((CtripBaseActivity) getActivity(), "", message, ORDER_LATER_TAG, false, true, "确定", "取消");
		}
	}

	private void showOrderFailDialog(String error) {
		// Uses a null button listener, so dismissing this dialog calls back into nothing here.
		if (getActivity() != null) {
			CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "order_fail");
			modelBuilder.setBackable(true).setDialogContext(error);
			DialogManager.showDialogFragment(getFragmentManager(), modelBuilder.creat(), null, (CtripBaseActivity) getActivity());
		}
	}

	private void handleOrderCreated(boolean canPayOnline, OrderCreateResponse response) {
		if (canPayOnline) {
			Intent intent = new Intent();
			// Launches the payment activity by its explicit component name. payParameter is
			// attached as "pay_str" only when it parses as JSON; otherwise the activity starts
			// without that extra.
			intent.setClassName("com.ctrip.ctrip_pay", "com.ctrip.ctrip_pay.MainActivity");
			try {
				JSONObject ob = new JSONObject(response.payParameter);
				intent.putExtra("pay_str", response.payParameter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getActivity().startActivity(intent);
		} else {
			goToPayH5(response.orderNo);
		}
	}

	private void goToPayH5(long orderNo) {
		FieldPaymentCacheBean bean = new FieldPaymentCacheBean();
		FieldPaymentCacheBean.Token token = new FieldPaymentCacheBean.Token();
		// The H5 payment page is keyed by carrying orderNo in the token's timestamp field, with
		// orderType 0.
		token.timestamp = orderNo;
		bean.token = token;
		bean.orderType = 0;
		H5JumpModel jumpModel = H5PayURL.buildJumpModel(H5PayURL.eH5PayURLType.H5PayURLType_pay_sback, bean);
		H5Navigator.openTravelOrPay(this.getActivity(), jumpModel);
	}

	private boolean containsFriend(FieldFriendModel model) {
		List<FieldFriendModel> friendModels = getFriendList();
		for (FieldFriendModel fieldFriendModel : friendModels) {
			// Players are matched by friendId only, so two entries with the same id count as the
			// same player.
			if (fieldFriendModel.friendId == model.friendId) {
				return true;
			}
		}
		return false;
	}

	private void setPlayerListVisible(boolean visible) {
		// Passing true hides the rules hint and false shows it; the player list itself is never
		// hidden.
		playerRulesView.setVisibility(visible ? View.GONE : View.VISIBLE);

	}

	private void addPlayerView(FieldFriendModel friendModel) {
		setPlayerListVisible(true);
		// Each player is one inflated TextView tagged with its FieldFriendModel. removePlayerView
		// and playerCallback find views again through that tag's friendId.
		TextView playerTxt = (TextView) inflater.inflate(R.layout.golf_player_selected_item_1, null);
		playerTxt.setText(friendModel.friendName);
		playerTxt.setTag(friendModel);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(
				R.dimen.com_single_line_rect_height));
		playerListLayout.addView(playerTxt, params);
	}

	private void refreshPlayerList(List<FieldFriendModel> models) {
		if (playerListLayout != null) {
			playerListLayout.removeAllViews();
		}
		// An empty list leaves the layout empty and brings the rules hint back.
		if (models.size() <= 0) {
			setPlayerListVisible(false);
		} else {
			for (FieldFriendModel friendModel : models) {
				addPlayerView(friendModel);
			}
		}
	}

	private void removePlayerView(FieldFriendModel model) {
		// 删除对应球友的View
		for (int i = 0; i < playerListLayout.getChildCount(); i++) {
			View playView = playerListLayout.getChildAt(i);
			FieldFriendModel tagModel = (FieldFriendModel) playView.getTag();
			// Removes only the first view with a matching friendId, then shows the hint if no
			// player view is left.
			if (tagModel.friendId == model.friendId) {
				playerListLayout.removeView(playView);
				break;
			}
		}
		if (playerListLayout.getChildCount() <= 0) {
			setPlayerListVisible(false);
		}
	}

	private void initNavigation(View rootView) {
		navigationView = rootView.findViewById(R.id.navigation);
		rootView.findViewById(R.id.left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The navigation back button behaves like the system back key.
				sendKeyBackEvent();
			}
		});

		((TextView) rootView.findViewById(R.id.name)).setText("填写订单");
		((ImageView) rootView.findViewById(R.id.right)).setVisibility(View.GONE);
	}

	private void updateBalanceText(double balance) {
		// A negative balance is shown as 0, and the card checkbox is hidden whenever there is no
		// positive balance.
		if (balance <= 0) {
			balance = 0;
			if (rechargeCheckBox.getVisibility() == View.VISIBLE) {
				rechargeCheckBox.setVisibility(View.INVISIBLE);
			}
		} else {
			if (rechargeCheckBox.getVisibility() != View.VISIBLE) {
				rechargeCheckBox.setVisibility(View.VISIBLE);
			}
		}
		CharSequence value = PriceFormatter.formatPriceWithSuffix(balance, false, false);
		StringBuilder balanceText = new StringBuilder();
		balanceText.append("余额:").append(value);
		rechargeCardValue.setText(balanceText.toString());
	}

	private boolean isVoucherExceed() {
		// Strictly greater, so a voucher equal to the advance amount submits without the warning.
		return (voucherAmount > payableAmount);
	}

	/** 计算剩余金额 */
	private void calcSurplus() {
		double coupon = voucherAmount;
		// When the voucher covers the whole advance, no card is used. Example: payable 300 and
		// voucher 500 give -200, which is floored to 0.
		if (coupon >= payableAmount) {
			// 代金券超出总额
			reallyAmount = DoubleOperationUtil.sub(payableAmount, coupon);
			rechargeAmount = 0;
			if (reallyAmount <= 0) {
				reallyAmount = 0;
			}
		} else {
			// Otherwise voucher and card are taken together. Example: payable 550, voucher 100 and
			// card 300 leave 150. With a card of 600 the result is -150, so the card use is cut to
			// 450 and 0 is left to pay.
			double coupondeductible = DoubleOperationUtil.add(coupon, rechargeAmount);
			reallyAmount = DoubleOperationUtil.sub(payableAmount, coupondeductible);
			if (reallyAmount <= 0) {
				// 充值卡抵用超出剩余部分
				rechargeAmount = DoubleOperationUtil.sub(payableAmount, coupon);
				reallyAmount = 0;
			}
		}
	}

	/**
	 * 隐藏/显示 抵扣部分
	 *
	 * @param visible
	 */
	private void setDeductionVisible(boolean visible) {
		if (visible) {
			if (deductionLayout != null && deductionLayout.getVisibility() != View.VISIBLE) {
				deductionLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (deductionLayout != null && deductionLayout.getVisibility() == View.VISIBLE) {
				deductionLayout.setVisibility(View.GONE);
			}
		}
	}

	private void updateAllPriceInfo() {
		if (rechargeChecked) {
			// The full balance is taken first; calcSurplus trims it later if it is more than the
			// remaining amount.
			rechargeAmount = SessionCache.getInstance().getUserInfoResponse().prePayCardAmount;
		} else {
			rechargeAmount = 0;
		}

		double cashOffPrice = orderModel.cashOffPrice;// 现金抵用券价值

		int playerCount = 0;
		// 内存中存储的选择球友信息
		List<FieldFriendModel> deleteFriendMdoels = (List<FieldFriendModel>) CommonCacheBean.getInstance().getValue(
				CommonCacheKeyEnum.MY_FRIEND_LIST);
		if (deleteFriendMdoels != null) {
			// The price follows the shared player list, not the views in the layout.
			playerCount = deleteFriendMdoels.size();
			LogUtil.d("updateAllPriceInfo,delete:" + playerCount);
		}

		if (freezeLayout != null) {
			// The freeze rows are hidden on every pass, and only the "G" branch shows them again.
			freezeLayout.setVisibility(View.GONE);
			lastLine.setVisibility(View.GONE);
		}
		// 计算价格
		ticketTotal = DoubleOperationUtil.sub(playerCount * orderModel.salePrice, cashOffPrice);
		cashRebateTotal = playerCount * orderModel.cashRebate;

		freezeAmount = 0;
		if ("P".equals(orderModel.payType)) {//全额预付
			// Full prepay: everything is due in advance, so siteAmount is 0.
			payableAmount = ticketTotal;
			reallyAmount = DoubleOperationUtil.sub(payableAmount, rechargeAmount);
			siteAmount = DoubleOperationUtil.sub(ticketTotal, payableAmount);
			setDeductionVisible(true);
		} else if ("O".equals(orderModel.payType)) {//全现付
			// Pay on site: nothing is due in advance, the whole total is shown as the amount to
			// pay, and voucherAmount is set to 0.
			payableAmount = 0;
			siteAmount = DoubleOperationUtil.sub(ticketTotal, payableAmount);
			reallyAmount = siteAmount;
			voucherAmount = 0;
			setDeductionVisible(false);
		} else if ("G".equals(orderModel.payType)) {// 担保
			payableAmount = 0;
			// Example: 3 players with freezeAmount 100 freeze 300, while the whole ticketTotal
			// stays payable on site.
			freezeAmount = playerCount * orderModel.freezeAmount;
			reallyAmount = freezeAmount;
			siteAmount = ticketTotal;
			voucherAmount = 0;
			setDeductionVisible(false);
			if (freezeLayout != null) {
				freezeLayout.setVisibility(View.VISIBLE);
				lastLine.setVisibility(View.VISIBLE);
			}
		} else if ("M".equals(orderModel.payType)) {//拆付
			// Only the prepay share is paid in advance. Example: 3 players at prepaidPrice 200 with
			// cashOffPrice 50 give payableAmount 550; with ticketTotal 1450 the on-site part is
			// 900.
			payableAmount = DoubleOperationUtil.sub(playerCount * orderModel.prepaidPrice, cashOffPrice);
			reallyAmount = DoubleOperationUtil.sub(payableAmount, rechargeAmount);
			siteAmount = DoubleOperationUtil.sub(ticketTotal, payableAmount);
			setDeductionVisible(true);
		}
		// 有应付金额时计算代金券与储值卡抵扣
		if (payableAmount > 0) {
			calcSurplus();
		}
		if (reallyAmount <= 0) {
			reallyAmount = 0;
		}

		if (totalPriceView != null) {
			// A total of 0 or less is shown as "实时计价" instead of a price.
			if (ticketTotal <= 0) {
				totalPriceView.setText("实时计价");
			} else {
				totalPriceView.setText(PriceFormatter.formatPrice(ticketTotal, false));
			}
		}
		if (rechargePriceView != null) {
			CharSequence rechargePrice = PriceFormatter.formatPriceWithSuffix(rechargeAmount, false, false);
			// A minus sign is added only for a positive deduction; 0 is shown plainly.
			CharSequence result = rechargeAmount > 0 ? "-" + rechargePrice : rechargePrice;
			rechargePriceView.setText(result);
		}
		if (sitePriceView != null) {
			sitePriceView.setText(PriceFormatter.formatPriceWithSuffix(siteAmount, false, false));
		}
		if (prepaidPriceView != null) {
			// Pay-on-site orders always show 0 as the prepaid part.
			CharSequence priceString = PriceFormatter.formatPriceWithSuffix(orderModel.payType.equals("O") ? 0 : reallyAmount, false,
					false);
			prepaidPriceView.setText(priceString);
		}
		// freezeLayout is created in the popup together with freezePriceView, so it is non-null
		// whenever this view exists.
		if (freezePriceView != null && freezeLayout.getVisibility() == View.VISIBLE) {
			CharSequence freezePrice = PriceFormatter.formatPriceWithSuffix(freezeAmount, false, false);
			freezePriceView.setText(freezePrice);
		}
		if (voucherPriceView != null) {
			CharSequence voucherPrice = PriceFormatter.formatPriceWithSuffix(voucherAmount, false, false);
			CharSequence result = voucherAmount > 0 ? "-" + voucherPrice : voucherPrice;
			voucherPriceView.setText(result);
		}
		CharSequence reallyPrice = PriceFormatter.formatPrice(reallyAmount, false);
		String payFlag = getPayLabel(orderModel.payType);
		// The bottom bar reads label, colon, amount, for example "预付:" followed by the formatted
		// amount; this view is bound in initPriceViews, so it is always present here.
		reallyPriceView.setText(payFlag + ":" + reallyPrice);
	}

	private String getPayLabel(String p) {
		// "P" and "M" share the prepaid label; an unknown payType gives an empty label.
		String payFlag = "";
		if ("P".equals(p) || "M".equals(p)) {
			payFlag = "预付";
		} else if ("O".equals(p)) {
			payFlag = "现付";
		} else if ("G".equals(p)) {
			payFlag = "担保";
		}
		return payFlag;
	}

	private String getSubmitText(String p) {
		// Button text for each payType; an unknown payType leaves the button text empty.
		String payFlag = "";
		if ("P".equals(p) || "M".equals(p)) {
			payFlag = "去支付";
		} else if ("O".equals(p)) {
			payFlag = "提交订单";
		} else if ("G".equals(p)) {
			payFlag = "担保";
		}
		return payFlag;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.d("onHiddenChanged---hidden:" + hidden);
	}

	@Override
	public View provideView(String tag) {
		View contentView = null;
		// Only the introduction dialog gets content here; every other tag returns null.
		if (INTRODUCTION_TAG.equals(tag)) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			contentView = inflater.inflate(R.layout.field_order_detail_introducation, null);
			contentView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (detailDialog != null) {
						detailDialog.dismiss();
					}
				}
			});
			// 设置费用说明
			TextView feeDes = (TextView) contentView.findViewById(R.id.feeDes);
			// Fills fee, cancellation and notice texts from the order, and the content is centred
			// in its dialog frame.
			feeDes.setText(orderModel.feeDesc);
			// 设置取消说明
			TextView cancelTips = (TextView) contentView.findViewById(R.id.cancelTips);
			cancelTips.setText(orderModel.cancelTips);
			// 设置须知信息
			TextView tips = (TextView) contentView.findViewById(R.id.tips);
			tips.setText(orderModel.tips);
			FrameLayout.LayoutParams parmars = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			parmars.gravity = Gravity.CENTER;
			contentView.setLayoutParams(parmars);
		}
		return contentView;
	}
}
