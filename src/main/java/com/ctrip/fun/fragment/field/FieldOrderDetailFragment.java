/*
 * Shows one golf course or event order, fetched by its order number, and lets the user cancel it,
 * unsubscribe it or continue booking it. onCreate reads the number from the fragment arguments.
 * onCreateView inflates the layout and starts loadOrderDetail, whose callback hands the response
 * to showOrderDetail to fill every label and wire the buttons. The visible button depends on the
 * order's userOperateMode and opens a confirm dialog tagged with that mode; onPositiveBtnClick
 * maps the tag to cancelOrder, unsubscribeOrder or the continue flow, and the first two reload the
 * detail when they succeed. loadContinueDetail keeps its response in continueResponse so that a
 * later confirmation can still turn it into a TicketOrderModel for the ticket order screen.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.FieldOrderContinueDetailResponse;
import ctrip.business.field.FieldOrderDetailResponse;
import ctrip.business.field.model.FieldOrderContinueItemBeans;
import ctrip.business.field.model.FieldOrderResourceModel;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.util.CtripTime;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 */
public class FieldOrderDetailFragment extends CtripBaseFragment implements ButtonClickListener {

    /**
     * Argument key under which callers put the order number as a long; onCreate reads it with
     * getLong, so a missing key leaves orderNo at 0.
     */
    public static final String ORDER_NO_KEY = "KEY_ORDER_NO";
    /** 取消订单标记 */
    private static final String CANCEL_CONFIRM_TAG = "TAG_ORDER_CANCEL_COMFIRM";
    /** 继续预订标记 */
    private static String continueTag = "TAG_ORDER_CONTINUE";
    /**
     * Order number used by the detail load, the cancel request and the unsubscribe request; the
     * continue request instead takes the number from the loaded response.
     */
    private long orderNo;
    /** 订单详情响应结果 */
    private FieldOrderDetailResponse orderDetail;
    /** 根view */
    private View rootView;
    /**
     * Progress dialog that onPositiveBtnClick opens while a cancel or unsubscribe request runs;
     * dismissLoadingDialog sets it back to null, so a second dismiss does nothing.
     */
    private CtripBaseDialogFragment loadingDialog;
    /** 按钮 */
    private Button cancelButton;
    /** 标题头颜色 */
    private int titleColor;
    /** 纯黄色色值 */
    private int yellowColor;
    /**
     * Header view kept from onCreateView; showPriceDetail anchors the price popup to it and
     * offsets the popup by the negative of its height.
     */
    private View navigationLayout;
    /** 下拉浮层 */
    private DropdownPopup popup = new DropdownPopup();
    /** 继续预订的详单数据 */
    private FieldOrderContinueDetailResponse continueResponse;

    /**
     * Reads the order number once. Without arguments, orderNo keeps its default 0, and the later
     * requests are sent with that value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderNo = bundle.getLong(ORDER_NO_KEY);
        }
    }

    /**
     * Builds the page and caches the two label colors before the first load, because
     * showOrderDetail colors every value with them through buildLabelText. It then starts the load
     * without notifying the communicate listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout params from the root element of the XML are
        // not resolved against the container.
        View view = inflater.inflate(R.layout.field_order_detail_layout, null);

        final NavigationLayout navigationLayout = (NavigationLayout) view.findViewById(R.id.navigation);
        navigationLayout.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow in the header behaves like the system back key.
                sendKeyBackEvent();
            }
        });

        this.navigationLayout = navigationLayout;
        // The colors must be resolved before loadOrderDetail is called, since the response path
        // reads titleColor and yellowColor for every label it builds.
        titleColor = getResources().getColor(R.color.golf_title_color);
        yellowColor = getResources().getColor(R.color.golf_yellow_3);
        rootView = view;
        // Passing false keeps this first load silent toward mCommunicateListener; reloads after a
        // cancel or an unsubscribe pass true.
        loadOrderDetail(false);
        return view;
    }

    /**
     * 加载订单详情
     * 
     * @param showMessageWhenEmpty 是否把结果通知给通信监听
     */
    private void loadOrderDetail(final boolean showMessageWhenEmpty) {
        // Opens a progress dialog, then requests the detail with the session token and orderNo.
        // The success path and the failure path both dismiss the dialog before anything else
        // happens.
        final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(), "", getResources().getString(
                        R.string.commom_list_loading_text), "", true, false, false);

        // Reads the token from the session cache on each call, so the request carries whichever
        // user is logged in at that moment.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfSender().sendGetOrderDetail(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object responseModel) {
                // The sender delivers the detail here; a response of any other type makes this
                // cast throw ClassCastException.
                FieldOrderDetailResponse response = (FieldOrderDetailResponse) responseModel;
                handleOrderDetail(response);
            }

            /**
             * 处理详单结果
             */
            public void handleOrderDetail(FieldOrderDetailResponse response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // showOrderDetail returns early for a null response or an invalid fragment, so
                // this call is harmless when the fragment has already gone away.
                showOrderDetail(response);
                if (mCommunicateListener != null) {
                    // The listener receives the response only when the parameter is true, which
                    // happens on reloads after a cancel or an unsubscribe; the first load from
                    // onCreateView never notifies it.
                    if (showMessageWhenEmpty) {
                        mCommunicateListener.onCommunicate(FieldOrderDetailFragment.this, response);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponseModel errResponse) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Failures go to the error dialog, which onNegtiveBtnClick2 skips when the message
                // is empty or the fragment is detached.
                onNegtiveBtnClick2(ErrorMessages.getErrorMessage(errResponse));
            }
        }, token, orderNo);
    }

    /**
     * 获得支付方式
     * 
     * @param payModel
     * @return
     */
    private String getPayModeName(String payModel) {
        // Maps the one-letter pay mode to its label. Any other code, including null, yields an
        // empty string, and the pay type line then shows only its prefix.
        String payModelName = "";
        if ("P".equals(payModel)) {
            payModelName = "在线预付";
        } else if ("O".equals(payModel)) {
            payModelName = "现场支付";
        } else if ("G".equals(payModel)) {
            payModelName = "预付卡担保";
        } else if ("M".equals(payModel)) {
            payModelName = "部分预付";
        }

        return payModelName;
    }

    /**
     * 展示订单详情
     * 
     * @param response
     */
    @SuppressWarnings("deprecation")
    private void showOrderDetail(final FieldOrderDetailResponse response) {
        // Stops before touching any view when the fragment is invalid or the response is null.
        // Otherwise the response is kept in orderDetail, which fillPriceDetail reads later, so the
        // price popup always reflects the last detail that was drawn.
        if (isInValid() || response == null) {
            return;
        }
        this.orderDetail = response;

        GolfSelectView introductView = (GolfSelectView) rootView.findViewById(R.id.introduct);

        // 订单号
        ((TextView) rootView.findViewById(R.id.order_no)).setText(buildLabelText("订单编号: ", response.orderNo + ""));
        // 状态
        ((TextView) rootView.findViewById(R.id.order_status)).setText(buildLabelText("订单状态: ", getStatusText(response.orderStatus)));
        // 支付方式
        ((TextView) rootView.findViewById(R.id.pay_type)).setText(buildLabelText("支付方式: ", getPayModeName(response.payMode)));
        // 订单总价
        ((TextView) rootView.findViewById(R.id.total_price)).setText(buildColoredLabelText("订单总价: ",
                PriceFormatter.formatPriceWithSuffix(response.totalAmount, false, false), yellowColor));
        // 可返现金
        ((TextView) rootView.findViewById(R.id.cashRebate)).setText(buildLabelText("可返余额: ",
                PriceFormatter.formatPriceWithSuffix(response.cashRebate, false, false)));
        // 查看价格
        rootView.findViewById(R.id.check_price_detail).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPriceDetail();
            }
        });

        // 预订的资源
        List<FieldOrderResourceModel> resourceModels = response.resourceList;
        // Only the first resource is shown, and later entries in resourceList are ignored. With a
        // null or empty list, the header lines above are still filled, but everything from the
        // course name down to the action buttons keeps its previous content.
        FieldOrderResourceModel fieldOrderResourceModel = null;
        if (resourceModels != null && resourceModels.size() > 0) {
            FieldOrderResourceModel resourceModel = resourceModels.get(0);
            fieldOrderResourceModel = resourceModel;
        }
        if (fieldOrderResourceModel != null) {

            // 球场名称
            TextView fieldNameView = (TextView) rootView.findViewById(R.id.field_name);
            // 球场
            String productName = fieldOrderResourceModel.courseName;
            // orderCategory 2 is treated as an event throughout this method: it shows the product
            // name as the title, reveals the event course line and switches all labels to event
            // wording. Category 1 and any other value keep the course wording.
            if (response.orderCategory == 2) {
                // 赛事
                productName = fieldOrderResourceModel.productName;
            }
            fieldNameView.setText(productName);
            // #### 打球信息 ###
            TextView playTimeView = (TextView) rootView.findViewById(R.id.play_time);
            String textLabel = "打球日期: ";
            String timeLabel = "开球时间: ";
            String playFieldTitle = "球场信息";
            if (response.orderCategory == 1) {
                textLabel = "打球日期: ";
                timeLabel = "开球时间: ";
                playFieldTitle = "球场信息";
            } else if (response.orderCategory == 2) {
                // The event course row is only made visible in this branch; for other categories
                // it keeps the visibility set in the layout.
                TextView matchCourse = (TextView) rootView.findViewById(R.id.match_course);
                matchCourse.setVisibility(View.VISIBLE);
                matchCourse.setText(buildLabelText("赛事球场: ", fieldOrderResourceModel.courseName));
                textLabel = "赛事日期: ";
                timeLabel = "赛事时间: ";
                playFieldTitle = "赛事信息";
            }
            playTimeView.setText(buildLabelText(textLabel, fieldOrderResourceModel.playDate));
            // 人数
            ((TextView) rootView.findViewById(R.id.players)).setText(buildLabelText("打球人数: ",
                    fieldOrderResourceModel.quantity + "人"));
            ((TextView) rootView.findViewById(R.id.playfield_title)).setText(playFieldTitle);
            TextView teeTimeView = (TextView) rootView.findViewById(R.id.tee_time);
            // A non-empty realPlayTime takes priority over teeTime. Otherwise teeTime is parsed
            // with Integer.valueOf: category 1 passes it to getTimeWithFormat with 30 and " - ",
            // and category 2 passes it to getTime. Other categories, or an empty teeTime, leave
            // the view unchanged.
            if (TextUtils.isEmpty(fieldOrderResourceModel.realPlayTime)) {
                if (!TextUtils.isEmpty(fieldOrderResourceModel.teeTime)) {
                    // 开球时间
                    if (response.orderCategory == 1) {
                        teeTimeView.setText(buildLabelText(timeLabel, CtripTime.getTimeWithFormat(
                                Integer.valueOf(fieldOrderResourceModel.teeTime), 30, " - ")));
                    } else if (response.orderCategory == 2) {
                        teeTimeView.setText(buildLabelText(timeLabel,
                                CtripTime.getTime(Integer.valueOf(fieldOrderResourceModel.teeTime), 0)));
                    }
                }
            } else {
                teeTimeView.setText(buildLabelText(timeLabel, fieldOrderResourceModel.realPlayTime));
            }
            // 电话
            GolfSelectView phoneView = (GolfSelectView) rootView.findViewById(R.id.field_phone);
            String telephone = "";
            String labelText = "";
            // With no course phone, the label asks the user to contact service and telephone stays
            // empty. The click handler below then dials the number from ServicePhone instead.
            if (StringUtil.emptyOrNull(fieldOrderResourceModel.courseTel)) {
                labelText = "暂无号码,联系客服";
            } else {
                telephone = fieldOrderResourceModel.courseTel;
                labelText = telephone + "(球场)";
            }
            phoneView.setLeftText(buildLabelText("电话: ", labelText));
            // Final copy so the anonymous click listener can capture the number chosen above.
            final String phoneNo = telephone;
            phoneView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhoneDialer.dial("".equals(phoneNo) ? ServicePhone.getServicePhone() : phoneNo,
                            true, (CtripBaseActivity) getActivity());
                }
            });
            // 地址
            GolfSelectView addressView = (GolfSelectView) rootView.findViewById(R.id.field_address);
            addressView.setLeftText(buildLabelText("地址: ", fieldOrderResourceModel.courseAddress));
            // Final copy of the first resource for the map listener, which builds its point from
            // this resource when it is clicked.
            final FieldOrderResourceModel capturedResourceModel = fieldOrderResourceModel;
            addressView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Builds the map point from the course id, name, latitude and longitude; the
                    // last two arguments are passed as 0.0.
                    Poi golfPoi = new Poi(capturedResourceModel.courseId, capturedResourceModel.courseName,
                            capturedResourceModel.courseLat, capturedResourceModel.courseLng, 0.0, 0.0);

                    ScenicSpotsMapActivity.startWithPoi(getActivity(), golfPoi, capturedResourceModel.courseAddress);
                }
            });

            // ### 打球人信息 ###
            // 姓名
            TextView playNameView = (TextView) rootView.findViewById(R.id.play_name);
            // Joins the names of all customers with a full-width comma and adds none after the
            // last: the names A, B and C give "A，B，C". With a null or empty list, the contact name
            // is shown instead.
            StringBuffer stringBuffer = new StringBuffer();
            List<FieldTicketCustom> customerInfoList = response.customerInfoList;
            // 客户信息
            if (customerInfoList != null && customerInfoList.size() > 0) {
                for (int i = 0; i < customerInfoList.size(); i++) {
                    FieldTicketCustom fieldTicketCustom = customerInfoList.get(i);
                    stringBuffer.append(fieldTicketCustom.cname);
                    if (i != customerInfoList.size() - 1) {
                        stringBuffer.append("，");
                    }
                }
            } else {
                stringBuffer.append(response.contactName);
            }
            playNameView.setText(buildLabelText("打球人姓名: ", stringBuffer.toString()));
            // 电话
            TextView playPhoneView = (TextView) rootView.findViewById(R.id.play_phone);
            playPhoneView.setText(buildLabelText("联系人手机: ", response.contactTel));

            // 退订规则
            TextView orderRuleView = (TextView) rootView.findViewById(R.id.order_rule);
            orderRuleView.setText(fieldOrderResourceModel.cancelTips);

            // 发票信息
            if (response.hasInvoice && response.invoice != null) {
                // Both invoice blocks appear only when hasInvoice is true and an invoice object is
                // present. Otherwise both are hidden, so a reload that returns no invoice hides
                // blocks shown earlier.
                rootView.findViewById(R.id.invoice_detail_title).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.invoice_detail_layout).setVisibility(View.VISIBLE);
                TextView invoiceTitle = (TextView) rootView.findViewById(R.id.invoice_title);
                // 发票抬头为空时置为空串
                if (response.invoice.title == null) {
                    // Writes the empty string back into the response object itself. buildLabelText
                    // returns empty text when the value is null, which would otherwise blank the
                    // whole line, prefix included.
                    response.invoice.title = "";
                }
                invoiceTitle.setText(buildLabelText("发票抬头: ", response.invoice.title));
                TextView invoiceFeeType = (TextView) rootView.findViewById(R.id.invoice_type);
                String FeeTypeText = "";
                // Only feeType 1 and 2 have labels; any other value leaves the detail line with
                // its prefix alone.
                if (response.invoice.feeType == 1) {
                    FeeTypeText = "服务费";
                } else if (response.invoice.feeType == 2) {
                    FeeTypeText = "会员费";
                }
                invoiceFeeType.setText(buildLabelText("发票明细: ", FeeTypeText));
                ((TextView) rootView.findViewById(R.id.invoice_address_info)).setText(response.invoice.contracts
                        + " " + response.invoice.mobileNo + " " + response.invoice.address);
                ((TextView) rootView.findViewById(R.id.invoice_distribute))
                        .setText(buildLabelText("配送方式: ", "快递到付"));
                ((TextView) rootView.findViewById(R.id.invoice_remark_info)).setText(response.invoice.remark);
            } else {
                // 不包含发票，隐藏发票信息
                rootView.findViewById(R.id.invoice_detail_title).setVisibility(View.GONE);
                rootView.findViewById(R.id.invoice_detail_layout).setVisibility(View.GONE);

            }

            // 操作按钮
            final Button cancelButton = (Button) rootView.findViewById(R.id.order_cancel);
            final Button continueButton = (Button) rootView.findViewById(R.id.order_continue);
            int status = response.orderStatus;
            final int userOperateMode = response.userOperateMode;
            // Both buttons are reset first, so each redraw starts with cancel visible and continue
            // hidden. The mode then decides the final state: 0 hides cancel, 1 and 3 label it as
            // cancel, 2 labels it as unsubscribe, and only 3 shows continue. Any other mode leaves
            // cancel visible with whatever text it already had.
            cancelButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            if (userOperateMode == 0) {
                // “ 0: 不能取消、退订，即啥按钮都没有 ”
                cancelButton.setVisibility(View.GONE);
            } else if (userOperateMode == 1) {
                // “ 1：可以取消 即 取消订单 ”
                cancelButton.setText("取消订单");
            } else if (userOperateMode == 2) {
                // “ 2：可以退订 即 退订订单”
                cancelButton.setText("退订订单");
            } else if (userOperateMode == 3) {
                // “ 3：可以继续预订 即 继续预订”
                continueButton.setVisibility(View.VISIBLE);
                continueButton.setText("继续预订");
                cancelButton.setText("取消订单");
            }

            cancelButton.setClickable(true);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Rapid repeated taps are dropped. The mode number becomes the dialog tag,
                    // which onPositiveBtnClick maps back to cancel for 1 and 3 or to unsubscribe
                    // for 2; any other mode opens no dialog.
                    if (!UiUtil.isRapidClick()) {
                        if (userOperateMode == 1 || userOperateMode == 3) {
                            showConfirmDialog("您确定要取消订单吗?", String.valueOf(userOperateMode));
                        } else if (userOperateMode == 2) {
                            showConfirmDialog("您确定要退订订单吗?", String.valueOf(userOperateMode));
                        }
                    }

                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Continue acts only in mode 3. It fetches the continue detail for the
                    // response's own order number rather than for the orderNo field.
                    if (userOperateMode == 3) {
                        loadContinueDetail(response.orderNo);
                    }
                }
            });

            this.cancelButton = cancelButton;
        }
    }

    /**
     * 加载继续预定的订单详情
     * 
     * @param orderNo
     */
    private void loadContinueDetail(long orderNo) {
        // Opens a progress dialog and asks for the data needed to book the order again. In this
        // request the order number comes before the token, which is the reverse of the argument
        // order in the other sender calls.
        final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(), "", "请稍候...", "", true, false, false);
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfSender().sendGetOrderContinueDetail(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object responseModel) {
                final FieldOrderContinueDetailResponse response = (FieldOrderContinueDetailResponse) responseModel;
                handleContinueDetail(response);
            }

            /**
             * 处理详单结果
             */
            public void handleContinueDetail(FieldOrderContinueDetailResponse response) {
                // Only a non-null response is stored and acted on, and the progress dialog is
                // dismissed inside this branch.
                if (response != null) {
                    // Stored so that onPositiveBtnClick can build the ticket order from it once
                    // the user accepts the continue dialog.
                    continueResponse = response;

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 返回码 code 说明
                    // 2、5 询问是否继续预订
                    // 3、4 不能继续预订，提示返回信息
                    // 其他 直接继续预订
                    if (response.code == 3 || response.code == 4) {
                        onNegtiveBtnClick2(response.message);
                    } else if (response.code == 2 || response.code == 5) {
                        // The dialog needs the activity's fragment manager, so it is skipped when
                        // the fragment is no longer valid.
                        if (!isInValid()) {
                            showContinueDialog(response.message + ",是否继续预订?", continueTag);
                        }
                    } else {
                        jumpToTicketOrder(response);
                    }

                }
            }

            @Override
            public void onFail(ErrorResponseModel errResponse) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Shows the mapped error in the same dialog that is used for a failed detail load.
                onNegtiveBtnClick2(ErrorMessages.getErrorMessage(errResponse));
            }
        }, orderNo, token);
    }

    /**
     * 创建订单model
     * 
     * @param response
     * @return
     */
    private TicketOrderModel createTicketOrderModel(FieldOrderContinueDetailResponse response) {
        // ticketOrderType 1 marks the order as a continuation of orderNo.
        TicketOrderModel model = new TicketOrderModel();
        // 继续预订的请求标记
        model.ticketOrderType = 1;
        // 产品资源类型
        model.resourceType = response.resourceType;
        // 产品大类型
        model.productType = response.orderCategory;
        // 原订单orderNo
        model.orderNo = response.orderNo;
        // 订单日期
        model.orderDate = response.orderDate;
        // 订单名称
        model.orderName = response.orderName;
        // 支付总额
        model.amount = response.amount;
        // 总价
        model.tmoney = response.tmoney;
        // 代金券
        model.voucherAmount = response.voucherAmount;
        // 在线预付
        model.prePayAmount = response.prePayAmount;
        // 现场支付
        model.onPayAmount = response.onPayAmount;
        // 预付卡预付款
        model.prePayCardAmount = response.prePayCardAmount;
        // 预付卡担保
        model.preAuthAmount = response.preAuthAmount;
        // 限量E卡
        model.limitedEmoneyAmount = response.limitedEmoneyAmount;
        // 无限量E卡
        model.unlimitedEmoneyAmount = response.unlimitedEmoneyAmount;
        // 优惠金额
        model.discountAmount = response.discountAmount;
        // 线下调整
        model.adjustAmount = response.adjustAmount;
        // 预授权金额
        model.freezeAmount = response.preAuthAmount;
        // 预付金额
        model.prepaidPrice = response.prePayAmount;
        // 币种
        model.currency = response.currency;
        // 联系人姓名
        model.contactName = response.contactName;
        // 联系人电话
        model.contactTel = response.contactTel;
        // 支付方式
        model.payType = response.payMode;
        // 提示信息
        model.message = response.message;
        // 活动
        model.campaignId = response.campaignID;
        // 赞助商
        model.sponsorUnitAmount = response.sponsorUnitAmount;

        // 处理预订的资源
        List<FieldOrderContinueItemBeans> resourceModels = response.resourceList;
        // The first resource overrides the order-level currency, prepaidPrice and freezeAmount
        // that were assigned above. When a resource is present, the item's values win; with a null
        // or empty list, the response totals remain. The first item's teeTime must parse as an
        // integer, or Integer.valueOf throws.
        if (resourceModels != null && resourceModels.size() > 0) {
            // Only the first item fills the single-resource fields; every item, this one included,
            // is also converted into ticketList below.
            FieldOrderContinueItemBeans resourceModel = resourceModels.get(0);
            // 预定日期
            model.playDate = resourceModel.playDate;
            // 资源id
            model.resourceId = resourceModel.resourceId;
            // 资源名字
            model.resourceName = resourceModel.resourceName;
            // 产品id
            model.productId = resourceModel.productId;
            // 产品名字
            model.productName = resourceModel.productName;
            // 球场名称
            model.courseName = resourceModel.courseName;
            // 币种
            model.currency = resourceModel.currency;
            // 销售价格
            model.salePrice = resourceModel.salePrice;
            // 预付金额
            model.prepaidPrice = resourceModel.prepaidPrice;
            // 冻结金额
            model.freezeAmount = resourceModel.freezeAmount;
            // 开球时间
            model.teeTime = Integer.valueOf(resourceModel.teeTime);
            // 开球时间(显示开球时间)
            model.startTime = resourceModel.startTime;
            // 费用明细
            model.feeDesc = resourceModel.feeDesc;
            // 退订规则
            model.cancelTips = resourceModel.cancelTips;
            // 提示
            model.tips = resourceModel.tips;
            // 可返现金
            model.cashRebate = resourceModel.cashRebate;
        }
        // 转化resourceModels
        model.ticketList = toTicketModels(resourceModels);

        // 客户信息
        model.customerInfoList = response.customerInfoList;

        // 是否有发票
        model.hasInvoice = response.hasInvoice;

        // 发票信息
        model.invoice = response.invoice;
        // The customer list and the invoice are the same object references held by the response,
        // because only the references are assigned.
        return model;
    }

    /**
     * 转化resourceModels
     * 
     * @param fieldOrderContinueItemBeansList
     */
    private List<FieldTicketModel> toTicketModels(List<FieldOrderContinueItemBeans> fieldOrderContinueItemBeansList) {
        // Returns a fresh list in every case, and an empty one for null input, so ticketList is
        // never null. Each item is copied field for field into a new FieldTicketModel, in the
        // order of the input list.
        List<FieldTicketModel> fieldTicketModelList = new ArrayList<FieldTicketModel>();
        if (fieldOrderContinueItemBeansList == null) {
            return fieldTicketModelList;
        }
        for (FieldOrderContinueItemBeans resourceModel : fieldOrderContinueItemBeansList) {
            FieldTicketModel fieldTicketModel = new FieldTicketModel();
            fieldTicketModel.productId = resourceModel.productId;
            fieldTicketModel.productName = resourceModel.productName;
            fieldTicketModel.resourceId = resourceModel.resourceId;
            fieldTicketModel.resourceName = resourceModel.resourceName;
            fieldTicketModel.quantity = resourceModel.quantity;
            fieldTicketModel.playDate = resourceModel.playDate;
            // teeTime is copied unchanged here, whereas createTicketOrderModel parses the first
            // item's value with Integer.valueOf.
            fieldTicketModel.teeTime = resourceModel.teeTime;
            fieldTicketModel.currency = resourceModel.currency;
            fieldTicketModel.salePrice = resourceModel.salePrice;
            fieldTicketModel.amount = resourceModel.amount;
            fieldTicketModel.cashRebate = resourceModel.cashRebate;
            fieldTicketModelList.add(fieldTicketModel);
        }

        return fieldTicketModelList;
    }

    /**
     * 跳转到填写预订单
     * 
     * @param response
     */
    private void jumpToTicketOrder(FieldOrderContinueDetailResponse response) {
        // Builds the model even when the fragment is invalid, but starts the ticket order activity
        // only while the fragment is still valid.
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        TicketOrderModel model = createTicketOrderModel(response);
        exchangeModel.setData(model);
        if (!isInValid()) {
            GolfFieldTicketOrderActivity.start(getActivity(), exchangeModel);
        }
    }

    /**
     * 继续预订的提示
     * 
     * @param message
     * @param dialogTag
     */
    private void showContinueDialog(String message, String dialogTag) {
        // Uses the EXCUTE dialog type with the given tag and passes this fragment as listener, so
        // the positive button reaches onPositiveBtnClick with continueTag.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, dialogTag);
        builder.setDialogContext(message).setBackable(true).setPostiveText("继续预订")
                .setNegativeText("否");

        CtripDialogExchangeModel model = builder.creat();
        DialogManager.showDialog(getActivity().getSupportFragmentManager(), model, this,
                (CtripBaseActivity) getActivity());
    }

    /**
     * 取消订单确认
     * 
     * @param message
     * @param dialogTag
     */
    private void showConfirmDialog(String message, String dialogTag) {
        // The tag carries the operate mode as the string "1", "2" or "3", which onPositiveBtnClick
        // switches on; this dialog differs from the continue dialog only in its message and its
        // positive text.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, dialogTag);
        builder.setDialogContext(message).setBackable(true).setPostiveText("是")
                .setNegativeText("否");

        CtripDialogExchangeModel model = builder.creat();
        DialogManager.showDialog(getActivity().getSupportFragmentManager(), model, this,
                (CtripBaseActivity) getActivity());
    }

    /**
     * Replaces any earlier progress dialog with a fresh one before dispatching on the tag. Cancel
     * and unsubscribe dismiss it in their callbacks, while the continue branch dismisses it right
     * after starting the next screen.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        // 关闭对话框
        dismissLoadingDialog();
        loadingDialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "", "请稍候...",
                "order_cancel_loading", true, false, false);
        // "1" and "3" both cancel, matching the cancel button, which carries the cancel text in
        // modes 1 and 3.
        if ("1".equals(tag) || "3".equals(tag)) {
            cancelOrder(orderNo);
        } else if ("2".equals(tag)) {
            unsubscribeOrder(orderNo);
        } else if (continueTag.equals(tag)) {
            // Uses the continueResponse saved by the latest continue-detail response.
            jumpToTicketOrder(continueResponse);
            dismissLoadingDialog();
        }
    }

    /**
     * Declining a dialog takes no action in this fragment.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {

    }

    /**
     * 关闭加载对话框
     */
    private void dismissLoadingDialog() {
        // Setting the field to null after dismissing makes repeated calls do nothing;
        // onPositiveBtnClick and both outcomes of both requests call this method.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 加载订单详情
     */
    private void reloadOrderDetail() {
        // Passing true lets the reloaded response reach mCommunicateListener once it has been
        // drawn.
        loadOrderDetail(true);
    }

    /**
     * 取消订单请求
     * 
     * @param orderNo
     */
    private void cancelOrder(long orderNo) {
        // Sends the cancel request with the current session token. The progress dialog opened by
        // onPositiveBtnClick is closed on both outcomes here.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfSender().sendGetOrderCancel(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object responseModel) {
                FieldOrderDetailResponse response = (FieldOrderDetailResponse) responseModel;
                handleCancelResult(response);
            }

            public void handleCancelResult(FieldOrderDetailResponse response) {
                // Reloading fetches the new status and operate mode, so the page and its buttons
                // are redrawn after the cancel; the reload opens its own progress dialog.
                dismissLoadingDialog();
                // 加载订单详情取最新的订单状态
                reloadOrderDetail();
                // 取消成功
                if (!TextUtils.isEmpty(String.valueOf(response.orderNo))) {
                    showCancelSuccess("取消订单成功");
                }
            }
            @Override
            public void onFail(ErrorResponseModel errResponse) {
                // 关闭对话框
                dismissLoadingDialog();
                // Server errors use the same titled error dialog as failed detail loads.
                onNegtiveBtnClick2(ErrorMessages.getErrorMessage(errResponse));
            }
        }, token, orderNo);
    }

    /**
     * 退订订单请求
     * 
     * @param orderNo
     */
    private void unsubscribeOrder(long orderNo) {
        // Follows the same steps as cancelOrder, but sends the unsubscribe request, reloads the
        // detail on success and shows the unsubscribe success text.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfSender().sendGetOrderUnsubscribe(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object responseModel) {
                FieldOrderDetailResponse response = (FieldOrderDetailResponse) responseModel;
                handleUnsubscribeResult(response);
            }

            public void handleUnsubscribeResult(FieldOrderDetailResponse response) {
                // Closing the progress dialog first keeps it from overlapping the reload dialog
                // that reloadOrderDetail opens.
                dismissLoadingDialog();
                // 加载订单详情取最新的订单状态
                reloadOrderDetail();
                // 退订成功
                if (!TextUtils.isEmpty(String.valueOf(response.orderNo))) {
                    showCancelSuccess("退订订单成功");
                }
            }
            @Override
            public void onFail(ErrorResponseModel errResponse) {
                // 关闭对话框
                dismissLoadingDialog();
                onNegtiveBtnClick2(ErrorMessages.getErrorMessage(errResponse));
            }
        }, token, orderNo);
    }

    /**
     * 获取订单状态
     * 
     * @param status 订单状态
     * @return 状态文案
     */
    private CharSequence getStatusText(int status) {
        // Maps status codes 0 through 13 to their labels. Any other value returns an empty string,
        // which leaves only the order status prefix on screen.
        String textString = "";
        switch (status) {
            case 0:
                textString = "已提交";
                break;
            case 1:
                textString = "确认中";
                break;
            case 2:
                textString = "已确认";
                break;
            case 3:
                textString = "待付款";
                break;
            case 4:
                textString = "已付款";
                break;
            case 5:
                textString = "成交(部分退订)";
                break;
            case 6:
                textString = "已退订";
                break;
            case 7:
                textString = "已成交";
                break;
            case 8:
                textString = "已取消";
                break;
            case 9:
                textString = "取消中";
                break;
            case 10:
                textString = "退订中";
                break;
            case 11:
                textString = "未支付";
                break;
            case 12:
                textString = "扣款中";
                break;
            case 13:
                textString = "扣款失败";
                break;

            default:
                break;
        }
        return textString;
    }

    /**
     * 构造 标题头 + 内容 的文本，内容部分着色
     * 
     * @param label 标题头，固定的
     * @param value 显示的内容
     * @return
     */
    private CharSequence buildLabelText(CharSequence label, CharSequence value) {
        // Delegates with titleColor; among the lines drawn here, only the total price line asks
        // for yellowColor instead.
        return buildColoredLabelText(label, value, titleColor);
    }

    /**
     * Returns an empty string when either part is null, so a null value hides the prefix as well.
     * Otherwise the color span runs from the end of the label to the end of the text: for "A: "
     * plus "12", it colors indices 3 to 5.
     */
    private CharSequence buildColoredLabelText(CharSequence label, CharSequence value, int color) {
        CharSequence result = "";
        if (label != null && value != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            result = builder;
            builder.append(label).append(value);

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the value
            // outside the color span.
            builder.setSpan(new ForegroundColorSpan(color), label.length(), builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * 显示错误信息弹框
     * 
     * @param message
     */
    private void onNegtiveBtnClick2(String message) {
        // Skips empty messages and detached fragments. It serves every request failure and
        // continue codes 3 and 4, all under the same dialog tag and title.
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "order detail fail", "获取订单失败",
                    message, getString(R.string.yes_i_konw), false, true);
        }
    }

    /**
     * 显示取消订单成功弹框
     */
    private void showCancelSuccess(String message) {
        // The dialog title is fixed; callers pass the cancel wording or the unsubscribe wording as
        // the message.
        if (getActivity() != null) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "order cancel success", "取消订单成功",
                    message, getString(R.string.yes_i_konw), false, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the price popup whenever the page pauses.
        dismissPopup();
    }

    /**
     * 显示价格详情
     */
    private void showPriceDetail() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Shows the popup under the header, shifted up by the header height. The content view is
        // created through the ViewCreator and filled from orderDetail at the moment the popup is
        // shown.
        popup.show(getActivity(), navigationLayout, 0, -navigationLayout.getHeight(), 0,
                new DropdownPopup.ViewCreator() {

                    @Override
                    public View createView() {
                        View view = inflater.inflate(R.layout.order_price_detail, null);
                        fillPriceDetail(view);
                        return view;
                    }
                });
    }

    /**
     * 关闭下拉浮层
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 填充价格明细
     * 
     * @param view
     */
    private void fillPriceDetail(View view) {
        // 总价
        ((TextView) view.findViewById(R.id.total_price)).setText(PriceFormatter.formatPrice(
                orderDetail.totalAmount, false));
        // 充值支付
        TextView priceView = (TextView) view.findViewById(R.id.recharge_price);
        // Reads orderDetail, which is set once showOrderDetail has run; the listener that leads
        // here is attached in that same method, so the popup only opens after a detail has been
        // drawn.
        CharSequence rechargeText = PriceFormatter.formatPriceWithSuffix(
                orderDetail.prePayCardAmount, false, false);
        // Prepaid card and voucher amounts are deductions, so positive values get a leading minus:
        // 50 becomes "-" followed by the formatted 50, while 0 stays unsigned.
        if (orderDetail.prePayCardAmount > 0) {
            rechargeText = "-" + rechargeText;
        }
        priceView.setText(rechargeText);
        // 预付支付
        ((TextView) view.findViewById(R.id.prepaid_price)).setText(PriceFormatter.formatPriceWithSuffix(
                orderDetail.prePayAmount, false, false));
        // 现场支付
        ((TextView) view.findViewById(R.id.site_price)).setText(PriceFormatter.formatPriceWithSuffix(
                orderDetail.onPayAmount, false, false));
        // 代金券
        TextView voucherView = (TextView) view.findViewById(R.id.voucher_price);
        CharSequence voucherText = PriceFormatter.formatPriceWithSuffix(orderDetail.voucherAmount, false,
                false);
        if (orderDetail.voucherAmount > 0) {
            voucherText = "-" + voucherText;
        }
        voucherView.setText(voucherText);
        // The gift card row is made visible whatever the amounts are.
        view.findViewById(R.id.gift_card_layout).setVisibility(View.VISIBLE);
        // 冻结金额
        double freezeAmount = orderDetail.preAuthAmount;
        // The frozen amount row and the final divider appear only for pay mode G with a positive
        // preAuthAmount; otherwise they keep the layout's visibility.
        if (freezeAmount > 0 && "G".equals(orderDetail.payMode)) {
            view.findViewById(R.id.freeze_layout).setVisibility(View.VISIBLE);
            TextView freezeAmountText = (TextView) view.findViewById(R.id.freeze_price);
            freezeAmountText.setText(PriceFormatter.formatPriceWithSuffix(freezeAmount, false, false));
            view.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
        }
    }

}
