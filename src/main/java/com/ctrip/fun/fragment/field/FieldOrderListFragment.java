/*
 * Shows the signed-in user's field orders as a paged list, 20 per request, newest order date
 * first; orderType from the arguments chooses which orders are fetched. Tapping a row, or its
 * cancel action, opens FieldOrderDetailFragment, which reports the updated order back so the
 * matching row's status and operate mode are patched in place. Rows whose userOperateMode is 3
 * offer continue booking. loadContinueDetail fetches that order and stores it in continueDetail,
 * then either shows a message, asks for confirmation through the dialog button callbacks, or opens
 * the ticket order screen with a TicketOrderModel built from the response.
 */
package com.ctrip.fun.fragment.field;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.FieldOrderContinueDetailResponse;
import ctrip.business.field.FieldOrderDetailResponse;
import ctrip.business.field.FieldOrderListResponse;
import ctrip.business.field.model.FieldOrderContinueItemBeans;
import ctrip.business.field.model.FieldOrderListModel;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class FieldOrderListFragment extends PagingCapableListFragment<FieldOrderListModel> implements
        ButtonClickListener {

    /**
     * 订单类型
     */
    public static final String orderTypeKey = "KEY_ORDER_TYPE";

    /**
     * Order kind read from the orderTypeKey argument and sent with every list request; a value of
     * 2 also switches the title to the event-orders label.
     */
    private int orderType;

    /**
     * Tag given to the continue-booking confirmation dialog, so the button callbacks can tell its
     * clicks apart.
     */
    private static String continueOrderTag = "TAG_ORDER_CONTINUE";

    /**
     * Latest continue-booking detail, saved before the confirmation dialog opens so
     * onPositiveBtnClick can start booking with it. Each new fetch replaces it.
     */
    private FieldOrderContinueDetailResponse continueDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, orderType stays 0.
        if (args != null) {
            orderType = args.getInt(orderTypeKey);
        }
    }

    // Create UI.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.field_order_list_layout, null);
        NavigationLayout navigation = (NavigationLayout) root.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendKeyBackEvent();
            }
        });
        if (orderType == 2) {
            navigation.setTitleTxt("赛事订单");
        }

        loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.loading);
        // The loading state is shown right away, before any order request is sent.
        loadingLayout.showLoading();

        adapter = new OrderListAdapter(getActivity());
        listView = (CommonListView) root.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row model is looked up by position in the adapter, which holds the loaded
                // orders in list order.
                FieldOrderListModel model = adapter.getItem(position);
                showOrderDetail(model);
            }
        });

        listView.setAdapter(adapter);

        // Every page request from the paging base goes to loadOrders. isFirstPage is not used,
        // because loadOrders treats page 0 as the first page.
        setPageLoader(new PageLoader() {

            @Override
            public void loadPage(int page, boolean isFirstPage) {
                loadOrders(page);
            }
        });
        super.setUpPaging();

        return root;
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetail(FieldOrderListModel model) {
        FieldOrderDetailFragment orderDetail = new FieldOrderDetailFragment();
        Bundle args = new Bundle();
        // Only the order number is passed to the detail fragment.
        args.putLong("KEY_ORDER_NO", model.orderNo);
        orderDetail.setArguments(args);
        orderDetail.setFragmentCommunicateListener(new CtripBaseFragment.FragmentCommunicateListener() {

            @Override
            public boolean onCommunicate(Fragment fragment, Object object) {
                boolean result = false;
                // The detail screen sends back a FieldOrderDetailResponse, and the row with the
                // same orderNo takes its orderStatus and userOperateMode. The result is true only
                // when such a row was found.
                FieldOrderDetailResponse response = (FieldOrderDetailResponse) object;
                // Change notification is off during the scan and is turned back on, with a single
                // notifyDataSetChanged, when a row is updated.
                adapter.setNotifyOnChange(false);
                for (int i = 0; i < adapter.getCount(); i++) {
                    FieldOrderListModel mode = adapter.getItem(i);
                    if (mode.orderNo == response.orderNo) {
                        // 根据详情返回的数据更新列表
                        mode.orderStatus = response.orderStatus;
                        mode.userOperateMode = response.userOperateMode;
                        result = true;
                        adapter.setNotifyOnChange(true);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                return result;
            }
        });
        // The detail fragment replaces the content area and is registered under its own tag name.
        FragmentHelper.replaceInContent(getFragmentManager(), orderDetail, orderDetail.getTagName());
    }

    private void loadOrders(final int page) {
        IHttpSenderCallBack callback = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((FieldOrderListResponse) result);
            }

            public void handleResponse(FieldOrderListResponse response) {
                List<FieldOrderListModel> orders = response.orders;
                // The page goes to the paging base with -1 as the total count; page 0 marks the
                // first page.
                onPageLoaded(orders, -1, page == 0);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                // A 401 error shows the token-invalid login dialog instead of a load error, but
                // only while isInValid() is false. Any other error gets a user-facing message from
                // ErrorMessages before it is reported.
                if (error.code == 401
                        && !isInValid()) {
                    LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
                } else {
                    error.message = ErrorMessages.getErrorMessage(error);
                    showLoadError(error);
                }
            }
        };
        // The token comes from the cached user info and is sent with every list request.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // The offset is page * 20 with 20 rows per request, sorted by orderDate descending, so
        // page 1 asks for rows 20 to 39.
        ModuleManager.getGolfSender().sendGetOrderList(callback, token, orderType, 0, page * 20, 20, "orderDate",
                "DESC");

    }

    /**
     * 加载继续预订单详情,点击继续预订按钮时调用
     */
    private void loadContinueDetail(long orderNo) {
        String content = "请稍候...";
        // The progress dialog stays up until the callback dismisses it.
        CtripBaseDialogFragment dialog = DialogManager.showProgressDialog((CtripBaseActivity) getActivity(), "",
                content, "", true, false, false);
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object result) {
                FieldOrderContinueDetailResponse response = (FieldOrderContinueDetailResponse) result;
                handleResponse(response);
            }

            public void handleResponse(FieldOrderContinueDetailResponse response) {
                if (response != null) {
                    // Stored before branching, so a later tap on the confirm button reuses this
                    // response.
                    continueDetail = response;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Codes 3 and 4 show the server message in a dialog. Codes 2 and 5 ask for
                    // confirmation, with the message followed by a prompt. Any other code opens
                    // the booking screen directly.
                    if (response.code == 3 || response.code == 4) {
                        showMessage(response.message);
                    } else if (response.code == 2 || response.code == 5) {
                        // 显示继续预订的确认框
                        String message = response.message;
                        if (!isInValid()) {
                            showContinueDialog(message + ",是否继续预订?", continueOrderTag);
                        }
                    } else {
                        // 跳转至预订界面
                        startContinueOrder(response);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Failures show the mapped error text in the same dialog used for codes 3 and 4.
                showMessage(ErrorMessages.getErrorMessage(error));
            }
        };
        ModuleManager.getGolfSender().sendGetOrderContinueDetail(callBack, orderNo, token);
    }

    private void resetState() {

    }

    /**
     * 开始继续预订
     */
    private void startContinueOrder(FieldOrderContinueDetailResponse response) {
        CtripPageExchangeModel page = new CtripPageExchangeModel();
        TicketOrderModel orderModel = buildPageModel(response);
        page.setData(orderModel);
        // The booking activity is started only while isInValid() is false, though the model is
        // built either way.
        if (!isInValid()) {
            GolfFieldTicketOrderActivity.start(getActivity(), page);
        }
    }

    // 显示继续预订确认框
    private void showContinueDialog(String message, String tag) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        // This fragment is passed as the listener, so the two buttons call onPositiveBtnClick and
        // onNegtiveBtnClick with the given tag.
        builder.setDialogContext(message).setBackable(true).setPostiveText("继续预订").setNegativeText("否");
        final CtripDialogExchangeModel dialogModel = builder.creat();
        DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), dialogModel,
                this, (CtripBaseActivity) getActivity());
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // Only the continue-booking dialog is handled, and it books with the detail saved by the
        // last fetch.
        if (continueOrderTag.equals(tag)) {
            startContinueOrder(continueDetail);
        }
    }

    /**
     * Declining the continue-booking prompt takes no further action.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {

    }

    private void showLoadError(ErrorResponseModel error) {
        // Errors reach the paging base only while isInValid() is false.
        if (!isInValid()) {
            onLoadError(error);
        }
    }

    private void showMessage(String message) {
        if (!isInValid()) {
            String content = message;
            // Every message shown here, including server messages for codes 3 and 4, uses this
            // same failure title.
            String title = "获取继续预订订单失败";
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", title, content,
                    getString(R.string.yes_i_konw), false, true);
        }
    }

    /**
     * 拼装预订界面需要的数据
     */
    private TicketOrderModel buildPageModel(FieldOrderContinueDetailResponse response) {
        TicketOrderModel page = new TicketOrderModel();
        // ticketOrderType is always 1 for models built here. Order-level amounts, contact, payment
        // and invoice data come straight from the response.
        page.ticketOrderType = 1;
        page.resourceType = response.resourceType;
        page.productType = response.orderCategory;
        page.orderNo = response.orderNo;
        page.orderDate = response.orderDate;
        page.orderName = response.orderName;
        page.amount = response.amount;
        page.tmoney = response.tmoney;
        page.voucherAmount = response.voucherAmount;
        page.prePayAmount = response.prePayAmount;
        page.onPayAmount = response.onPayAmount;
        page.prePayCardAmount = response.prePayCardAmount;
        page.preAuthAmount = response.preAuthAmount;
        page.limitedEmoneyAmount = response.limitedEmoneyAmount;
        page.unlimitedEmoneyAmount = response.unlimitedEmoneyAmount;
        page.discountAmount = response.discountAmount;
        page.adjustAmount = response.adjustAmount;
        // freezeAmount, prepaidPrice and currency start from order-level values, and the first
        // resource item overwrites them when the resource list is non-empty.
        page.freezeAmount = response.preAuthAmount;
        page.prepaidPrice = response.prePayAmount;
        page.currency = response.currency;
        page.contactName = response.contactName;
        page.contactTel = response.contactTel;
        page.payType = response.payMode;
        page.message = response.message;
        page.campaignId = response.campaignID;
        page.sponsorUnitAmount = response.sponsorUnitAmount;
        List<FieldOrderContinueItemBeans> resourceList = response.resourceList;
        // Only the first resource item supplies the single-item fields, while every item goes into
        // ticketList. With a null or empty list these fields keep their defaults and ticketList is
        // empty.
        if (resourceList != null && resourceList.size() > 0) {
            FieldOrderContinueItemBeans beans = resourceList.get(0);
            page.playDate = beans.playDate;
            page.resourceId = beans.resourceId;
            page.resourceName = beans.resourceName;
            page.productId = beans.productId;
            page.productName = beans.productName;
            page.courseName = beans.courseName;
            page.currency = beans.currency;
            page.salePrice = beans.salePrice;
            page.prepaidPrice = beans.prepaidPrice;
            page.freezeAmount = beans.freezeAmount;
            // teeTime is converted with Integer.valueOf here but copied unchanged into each
            // ticket.
            page.teeTime = Integer.valueOf(beans.teeTime);
            page.startTime = beans.startTime;
            page.feeDesc = beans.feeDesc;
            page.cancelTips = beans.cancelTips;
            page.tips = beans.tips;
            page.cashRebate = beans.cashRebate;
        }
        page.ticketList = buildTicketList(resourceList);
        page.customerInfoList = response.customerInfoList;
        page.hasInvoice = response.hasInvoice;
        page.invoice = response.invoice;
        return page;
    }

    /**
     * 将继续预订的资源列表转成ticketList
     */
    private List<FieldTicketModel> buildTicketList(List<FieldOrderContinueItemBeans> list) {
        List<FieldTicketModel> tickets = new ArrayList<FieldTicketModel>();
        // A null list yields an empty list rather than null. There is one ticket per item, in the
        // same order.
        if (list != null) {
            for (FieldOrderContinueItemBeans beans : list) {
                FieldTicketModel ticket = new FieldTicketModel();
                ticket.productId = beans.productId;
                ticket.productName = beans.productName;
                ticket.resourceId = beans.resourceId;
                ticket.resourceName = beans.resourceName;
                ticket.quantity = beans.quantity;
                ticket.playDate = beans.playDate;
                ticket.teeTime = beans.teeTime;
                ticket.currency = beans.currency;
                ticket.salePrice = beans.salePrice;
                ticket.amount = beans.amount;
                ticket.cashRebate = beans.cashRebate;
                tickets.add(ticket);
            }
        }
        return tickets;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("fieldOrderList---onresume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    class OrderListAdapter extends ArrayAdapter<FieldOrderListModel> {

        private LayoutInflater inflater;

        public OrderListAdapter(Context context) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            OrderViewHolder holder;
            // A fresh row is inflated with a new holder stored in its tag, and a recycled row
            // reuses the holder from its tag. Because rows are recycled, bind must reset
            // everything that differs between orders.
            if (convertView == null) {
                view = inflater.inflate(R.layout.field_order_widget, parent, false);
                holder = new OrderViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (OrderViewHolder) view.getTag();
            }
            holder.bind(getItem(position));

            return view;
        }

        class OrderViewHolder {

            private TextView nameView;
            private TextView playTimeView;

            private TextView stateView;
            private TextView priceView;

            private View continueLayout;
            private View cancelButton;
            private Button continueButton;

            /**
             * Colors are resolved once per holder, which means once per inflated row.
             */
            private int titleColor = getResources().getColor(R.color.golf_title_color);
            private int themeColor = getResources().getColor(R.color.golf_theme_color);

            public OrderViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.field_name);
                playTimeView = (TextView) view.findViewById(R.id.play_time);

                stateView = (TextView) view.findViewById(R.id.order_state);
                priceView = (TextView) view.findViewById(R.id.price);

                continueLayout = view.findViewById(R.id.order_continue_layout);
                cancelButton = view.findViewById(R.id.cancel);
                continueButton = (Button) view.findViewById(R.id.order_continue);

            }

            public void bind(final FieldOrderListModel model) {
                nameView.setText(model.orderName);
                playTimeView.setText(StringUtil.composeStr("打球日期:", model.playDate, titleColor));
                stateView.setText(getStatusText(model.orderStatus));
                stateView.setBackgroundColor(getStatusColor(model.orderStatus));
                // amount is parsed with Double.valueOf before formatting.
                priceView.setText(PriceFormatter.formatPrice(Double.valueOf(model.amount), false));

                // Only operate modes 1 and 3 show the action area. Mode 1 gets a cancel-styled
                // main button and mode 3 a continue-booking button; any other mode hides the whole
                // area.
                if (model.userOperateMode == 3 || model.userOperateMode == 1) {
                    continueLayout.setVisibility(View.VISIBLE);
                    // The cancel button is made visible first because a recycled row may have
                    // hidden it in the mode 1 branch. In mode 3 it stays visible and opens the
                    // order detail.
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showOrderDetail(model);
                        }
                    });

                    // Mode 1 hides the separate cancel button and turns the main button into a 取消
                    // button that opens the order detail.
                    if (model.userOperateMode == 1) {// 可以取消
                        cancelButton.setVisibility(View.GONE);
                        continueButton.setText("取消");
                        continueButton.setTextColor(themeColor);
                        continueButton.setBackgroundResource(R.drawable.white_full_rect_corner_selector);
                        continueButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showOrderDetail(model);
                            }
                        });

                    } else {// 继续预订
                        continueButton.setText("继续预订");
                        continueButton.setTextColor(Color.WHITE);
                        continueButton.setBackgroundResource(R.drawable.yellow_click_selector);
                        continueButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Continue booking starts with a server fetch of this order's
                                // continue detail.
                                loadContinueDetail(model.orderNo);
                            }
                        });
                    }
                } else {
                    continueLayout.setVisibility(View.GONE);
                }
            }

            private CharSequence getStatusText(int status) {
                String text = "";
                // Statuses 0 to 13 map to labels; any other value gives an empty text.
                switch (status) {
                    case 0:
                        text = "已提交";
                        break;
                    case 1:
                        text = "确认中";
                        break;
                    case 2:
                        text = "已确认";
                        break;
                    case 3:
                        text = "待付款";
                        break;
                    case 4:
                        text = "已付款";
                        break;
                    case 5:
                        text = "成交(部分退订)";
                        break;
                    case 6:
                        text = "已退订";
                        break;
                    case 7:
                        text = "已成交";
                        break;
                    case 8:
                        text = "已取消";
                        break;
                    case 9:
                        text = "取消中";
                        break;
                    case 10:
                        text = "退订中";
                        break;
                    case 11:
                        text = "未支付";
                        break;
                    case 12:
                        text = "扣款中";
                        break;
                    case 13:
                        text = "扣款失败";
                        break;
                    default:
                        break;
                }
                return text;
            }

            private int getStatusColor(int status) {
                // The switch has only a default branch, so every status gets this same background
                // color.
                int result = 0xffe4e4e4;
                switch (status) {
                    default:
                        break;
                }
                return result;
            }
        }
    }
}
