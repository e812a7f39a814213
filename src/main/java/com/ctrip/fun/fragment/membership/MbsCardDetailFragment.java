/*
 * Shows the details of one membership-card listing and lets the user place a buy or sell order on
 * it, paying an earnest amount. onCreate takes the card model from the fragment arguments.
 * onCreateView builds the views and then sends two requests: a config request that supplies the
 * earnest amount and the trade rule, and a card-detail request keyed by the card's orderId. The
 * submit button stays disabled until the config returns a positive earnest amount. A tap on it
 * checks the contact fields and shows a warning; confirming runs onWarningConfirmed, which calls
 * createOrder using the stored detail response.
 */
package com.ctrip.fun.fragment.membership;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.AbsPayFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.mbs.MbsCardDetailResponse;
import ctrip.business.mbs.MbsConfigResponse;
import ctrip.business.mbs.model.MbsCardModel;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.business.util.OuterIPUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

public class MbsCardDetailFragment extends AbsPayFragment {

  private CtripEditableInfoBar contactPhoneBar;
  private CtripEditableInfoBar contactNameBar;
  /**
   * Read from the arguments; its buyType picks the button title, the price label and which fee
   * rows show. It is null when no arguments were passed.
   */
  private MbsCardModel cardModel;
  /**
   * Null until the detail request succeeds. createOrder reads it without a check, so
   * validateContactInfo must reject a null value before the order warning can appear.
   */
  private MbsCardDetailResponse cardDetail;
  private TextView priceView;
  /**
   * Stays 0 until the config response arrives. Both the button enabling and the click handler
   * require it to be above 0.
   */
  private double earnestMoney;
  private View rootView;
  private int titleColor;
  private View submitButton;
  private int highlightColor;
  /**
   * Null until the config arrives; the trade-info click does nothing while it is empty.
   */
  private String tradeRule;

  /**
   * With no arguments cardModel stays null, so the button title is never set and no detail request
   * is sent.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle data = getArguments();
    if (data != null) {
      cardModel = (MbsCardModel) data.getSerializable("KEY_MBS_CARD_MODEL");
    }
    titleColor = getResources().getColor(R.color.golf_title_color);
    highlightColor = getResources().getColor(R.color.golf_yellow_3);
  }

  /**
   * The order of steps matters: initPriceLayout sets priceView and submitButton, which
   * showEarnestMoney uses. rootView is also assigned before loadCardDetail, because showCardDetail
   * reads this.rootView.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Drops any order-detail entry left in the shared cache by an earlier screen.
    clearOrderDetailCache();
    rootView = inflater.inflate(R.layout.mbs_card_detail_layout, null);
    setupNavigation(rootView);
    initPriceLayout(rootView);
    initContactInfo(rootView);
    rootView.findViewById(R.id.trande_info).setOnClickListener(clickListener);
    requestMbsConfig();
    loadCardDetail();
    return rootView;
  }

  private void setupNavigation(View rootView) {
    NavigationLayout navigationView = (NavigationLayout) rootView.findViewById(R.id.navigation);
    navigationView.setLeftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendKeyBackEvent();
      }
    });
  }

  /**
   * Prefills name and phone from the session's user info. An empty value leaves that field as the
   * layout has it.
   */
  private void initContactInfo(View rootView) {
    contactNameBar = (CtripEditableInfoBar) rootView.findViewById(R.id.contact_name);
    contactPhoneBar = (CtripEditableInfoBar) rootView.findViewById(R.id.contact_phone);
    String userName = SessionCache.getInstance().getUserInfoResponse().userName;
    if (!TextUtils.isEmpty(userName)) {
      contactNameBar.setEditorText(userName);
    }
    String phone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
    if (!TextUtils.isEmpty(phone)) {
      contactPhoneBar.setEditorText(phone);
    }
  }

  /**
   * Any buyType other than TO_BUY or TO_SALE gives the button an empty title. The button starts
   * unclickable and grey, and only showEarnestMoney enables it.
   */
  private void initPriceLayout(View rootView) {
    View bottomLayout = rootView.findViewById(R.id.price_layout);
    priceView = (TextView) bottomLayout.findViewById(R.id.price);
    TextView buyBtn = (TextView) bottomLayout.findViewById(R.id.publish_btn);
    if (cardModel != null) {
      String title = "";
      if (cardModel.buyType == OrderType.TO_BUY.getType()) {// 买卡
        title = "我要买";
      } else if (cardModel.buyType == OrderType.TO_SALE.getType()) {// 卖卡
        title = "我要卖";
      }
      buyBtn.setText(title);
    }
    buyBtn.setOnClickListener(clickListener);
    buyBtn.setClickable(false);
    buyBtn.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.golf_gray_9));
    submitButton = buyBtn;
  }

  /**
   * A failed request is ignored, so the price stays unset and the button stays disabled.
   */
  private void requestMbsConfig() {
    ModuleManager.getGolfSender().sendGetMbsConfig(new IHttpSenderCallBack() {
      @Override
      public void onSuccess(Object response) {
        handleConfigResponse((MbsConfigResponse) response);
      }

      @Override
      public void onFail(ErrorResponseModel model) {}

      public void handleConfigResponse(MbsConfigResponse response) {
        if (response != null) {
          earnestMoney = response.earnestMoney;
          showEarnestMoney(earnestMoney);
          tradeRule = response.tradeRule;
        }
      }
    });
  }

  /**
   * Called by the base class once the user confirms the warning that the submit click shows.
   */
  @Override
  protected void onWarningConfirmed() {
    createOrder();
  }

  /**
   * The price is always displayed, but only a positive amount makes the button clickable and turns
   * it yellow. For example, 500 enables it, while 0 shows the price and leaves the button
   * disabled.
   */
  private void showEarnestMoney(double earnestMoney) {
    priceView.setText(PriceFormatter.formatPrice(earnestMoney, false));
    if (earnestMoney > 0) {
      submitButton.setClickable(true);
      submitButton.setBackgroundColor(getResources().getColor(R.color.golf_yellow_2));
    }
  }

  /**
   * Needs cardDetail and cardModel to be non-null. The click path makes sure of this through
   * validateContactInfo before the warning appears.
   */
  private void createOrder() {
    // 清除上次的订单缓存
    cacheEmptyOrderDetail();
    // The callback from createPayCallback receives this dialog along with the send.
    final CtripBaseDialogFragment dialog =
        DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "正在创建订单...", "", true, false, false);
    String token = SessionCache.getInstance().getUserInfoResponse().token;
    double price = cardDetail.price;
    double yearFee = cardDetail.yearFee;
    double hittingPrice = cardDetail.hittingPrice;
    double viceHittingPrice = cardDetail.viceHittingPrice;
    String contactName = contactNameBar.getEditorText();
    String contactPhone = contactPhoneBar.getEditorText();
    String remarks = cardDetail.remarks;
    String clientIp;
    // Uses the outer IP when it is known and otherwise falls back to a fixed address.
    if (!TextUtils.isEmpty(OuterIPUtil.outIpAndOperate)) {
      clientIp = OuterIPUtil.outIpAndOperate;
    } else {
      clientIp = "192.168.0.1";
    }
    String buyOrderNo = cardDetail.cardNo;
    int type = cardModel.buyType;
    // Most order fields come from the detail response. The earnest amount comes from the config
    // response, and the contact values come from the two edit bars.
    ModuleManager.getGolfSender().sendMbsCreateOrder(createPayCallback(dialog, 1),
        token, cardDetail.cityId, cardDetail.courseId, type, cardDetail.courseCardTypeId, price,
        contactName, contactPhone, remarks, cardDetail.orderId, earnestMoney, 1,
        clientIp, yearFee, hittingPrice, viceHittingPrice, buyOrderNo);
  }

  private void setupEmptyView(View rootView) {}

  /**
   * The loading dialog opens before the cardModel check. Success and failure both dismiss it. A
   * failure shows the error text through provideView.
   */
  private void loadCardDetail() {
    final CtripBaseDialogFragment dialog =
        DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", getResources().getString(R.string.commom_list_loading_text), "", true, false, false);
    if (cardModel != null) {
      ModuleManager.getGolfSender().sendGetMbsCardDetail(new IHttpSenderCallBack() {
        @Override
        public void onSuccess(Object response) {
          handleCardDetailResponse((MbsCardDetailResponse) response);
        }

        @Override
        public void onFail(ErrorResponseModel model) {
          if (dialog != null) {
            dialog.dismiss();
          }
          String message = ErrorMessages.getErrorMessage(model);
          provideView(message);
        }

        public void handleCardDetailResponse(MbsCardDetailResponse response) {
          if (dialog != null) {
            dialog.dismiss();
          }
          // Stored before rendering, because createOrder and validateContactInfo read this field
          // later.
          cardDetail = response;
          showCardDetail(response);
        }
      }, cardModel.orderId);
    }
  }

  /**
   * Returns without changing any view if either the response or the card model is missing.
   */
  private void showCardDetail(MbsCardDetailResponse response) {
    if (response == null || cardModel == null) {
      return;
    }
    View rootView = this.rootView;
    ((TextView) rootView.findViewById(R.id.card_name))
        .setText(response.courseName + response.courseCardTypeName);
    TextView cardPriceView = ((TextView) rootView.findViewById(R.id.card_price));
    String title = "";
    if (cardModel.buyType == OrderType.TO_BUY.getType()) {// 买卡
      title = "出售价格: ";
    } else if (cardModel.buyType == OrderType.TO_SALE.getType()) {// 卖卡
      title = "求购价格: ";
    }
    // Converts the price into units of ten thousand before formatting. For example, 350000 becomes
    // 35.0, which is then formatted and suffixed with 万. The yearly fee below is converted the
    // same way.
    String price =
        PriceFormatter.formatPrice((DoubleOperationUtil.div(response.price, 10000.0)), false)
            + "万";
    // Only the price part is tinted with the highlight color; the label keeps the default color.
    cardPriceView.setText(buildColoredLabel(title, price, highlightColor));

    ((TextView) rootView.findViewById(R.id.publish_date)).setText(buildLabeledText("发卡时间: ", response.orderDate));
    ((TextView) rootView.findViewById(R.id.course_name)).setText(buildLabeledText("发卡球场: ", response.courseName));

    // 年费，主卡击球价，副卡击球价
    TextView yearFeeView = (TextView) rootView.findViewById(R.id.year_fee);
    TextView hittingPriceView = (TextView) rootView.findViewById(R.id.hitting_price);
    TextView hittingPriceView_2 = (TextView) rootView.findViewById(R.id.hitting_price_2);
    // TO_BUY shows the yearly fee and the hitting prices, with a second vice-card row only when
    // hasViceCard is true. TO_SALE hides all three rows.
    if (cardModel.buyType == OrderType.TO_BUY.getType()) {// 买卡
      yearFeeView.setVisibility(View.VISIBLE);
      yearFeeView.setText(buildLabeledText("年费:         ",
          (PriceFormatter.formatPrice(DoubleOperationUtil.div(response.yearFee, 10000.0), false))
              + "万"));
      if (response.hasViceCard) {
        hittingPriceView.setText(buildLabeledText("主卡击球价: ",
            PriceFormatter.formatPriceWithSuffix(response.hittingPrice, false, false)));
        hittingPriceView_2.setVisibility(View.VISIBLE);
        hittingPriceView_2.setText(buildLabeledText("副卡击球价: ",
            PriceFormatter.formatPriceWithSuffix(response.viceHittingPrice, false, false)));
      } else {
        hittingPriceView.setText(buildLabeledText("击球价:     ",
            PriceFormatter.formatPriceWithSuffix(response.hittingPrice, false, false)));
      }
    } else if (cardModel.buyType == OrderType.TO_SALE.getType()) {// 卖卡
      yearFeeView.setVisibility(View.GONE);
      hittingPriceView.setVisibility(View.GONE);
      hittingPriceView_2.setVisibility(View.GONE);
    }

    // 会员卡信息
    ((TextView) rootView.findViewById(R.id.mbs_card_detail_info)).setText(response.mbsRemarks);

    ((TextView) rootView.findViewById(R.id.remarks)).setText(response.remarks);
  }

  /**
   * Handles two targets. The publish button returns silently when there is no earnest amount or
   * the validation fails; otherwise it shows the warning that leads to onWarningConfirmed. The
   * trade-info row shows the config's trade rule only when that rule is non-empty.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.publish_btn:
          if (earnestMoney <= 0 || !validateContactInfo()) {
            return;
          }
          // Fills the service phone number into the warning text resource.
          String msg = getResources().getString(R.string.mbs_order_warning, ServicePhone.getServicePhoneFormattedAlt());
          showWarningDialog(msg, "\u786e\u8ba4\u4ea4\u6613", "\u8fd4\u56de\u4fee\u6539");
          break;
        case R.id.trande_info:
          // 交易说明
          if (!TextUtils.isEmpty(tradeRule)) {
            DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", tradeRule, getResources()
                .getString(R.string.yes_i_konw), false, true);
          }
          break;
      }
    }
  };

  /**
   * Shows the message dialog only while isInValid() returns false.
   */
  private void provideView(String s) {
    if (!isInValid()) {
      DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", s, getString(R.string.yes_i_konw),
          false, true);
    }
  }

  /**
   * Hides the keyboard and then checks three things in order: the detail is loaded, the name is
   * non-empty, and the phone is a valid mobile number. Only the first failure is shown as a
   * dialog, and the method returns false for it. It returns true only when all three pass.
   */
  private boolean validateContactInfo() {
    InputMethodHelper.hideSoftInput(contactNameBar.getmEditText());
    boolean isOk = false;
    String contactName = contactNameBar.getEditorText();
    String contactPhone = contactPhoneBar.getEditorText();
    if (cardDetail == null || cardModel == null) {
      DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", "获取卡详情失败,请稍后再试!", getString(R.string.yes_i_konw),
          false, true);
    } else if (TextUtils.isEmpty(contactName)) {
      CtripDialogExchangeModel exchangeModel =
          new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
              .setBackable(true).setSpaceable(true).setDialogContext("联系人名字不能为空").creat();
      DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, MbsCardDetailFragment.this,
          (CtripBaseActivity) getActivity());
    } else if (!StringUtil.isMobileNumber(contactPhone)) {
      CtripDialogExchangeModel exchangeModel =
          new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
              .setBackable(true).setSpaceable(true).setDialogContext("请填写正确的手机号码").creat();
      DialogManager.showDialogFragment(getFragmentManager(), exchangeModel, MbsCardDetailFragment.this,
          (CtripBaseActivity) getActivity());
    } else {
      isOk = true;
    }
    return isOk;
  }

  private CharSequence buildLabeledText(CharSequence label, CharSequence text) {
    return buildColoredLabel(label, text, titleColor);
  }

  /**
   * Appends the text after the label and colors the range from the label's end to the buffer's
   * end. For example, with a 6-character label such as "发卡时间: ", characters from index 6 onward
   * take the color.
   */
  private CharSequence buildColoredLabel(CharSequence label, CharSequence text, int color) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(label).append(text);
    ssb.setSpan(new ForegroundColorSpan(color), label.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ssb;
  }

  /**
   * Replaces the order-detail cache entry with a fresh bean whose gameId is 0 before a new order
   * is created.
   */
  private void cacheEmptyOrderDetail() {
    ScoreCacheBean scoreCacheBean = new ScoreCacheBean();
    scoreCacheBean.gameId = 0;
    CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL, scoreCacheBean);
  }

  /**
   * Removes the order-detail entry only if one is present.
   */
  private void clearOrderDetailCache() {
    if (CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL) != null) {
      CommonCacheBean.getInstance().remove(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL);
    }
  }

}
