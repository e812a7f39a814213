/*
 * Drives a form for publishing or editing a membership card order, built from the ScoreCacheBean
 * passed in as mViewData, whose gameId picks the mode and whose playerId picks sale or purchase.
 * onCreateView fills the form from that bean, then loadConfig fetches the earnest money, which
 * unlocks the publish button. City and course are picked in child fragments and come back through
 * onActivityResult. Card types are fetched for the chosen course and shown in a dialog whose
 * content comes from provideView. Publishing runs validateInput and a warning dialog, then
 * onWarningConfirmed creates the order (gameId 0) or updates it (gameId 1).
 */
package com.ctrip.fun.fragment.membership;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.AbsPayFragment;
import com.ctrip.fun.fragment.ComCityTabFragment;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.dialog.SingleButtonListener;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.FunBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.mbs.MbsCardTypesResponse;
import ctrip.business.mbs.MbsConfigResponse;
import ctrip.business.mbs.model.MbsCardTypeModel;
import ctrip.business.mbs.model.MbsFieldModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.business.util.OuterIPUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the content provider for the card type dialog and as the single-button listener for its
 * own message dialogs, so the tags below decide which dialog a callback belongs to.
 */
public class MbsPublishOrderFragment extends AbsPayFragment implements ContentViewProvider, SingleButtonListener {
    /**
     * Request codes passed to startFragmentForResult and matched again in onActivityResult to tell
     * the city result from the course result.
     */
    public static final int         REQUEST_CITY         = 4099;
    public static final int         REQUEST_COURSE       = 4100;

    public static final String      PUBLISH_TYPE_KEY     = "KEY_PUBLISH_TYPE";
    public static final String      ORDER_OPERATION_KEY  = "KEY_ORDER_OPERATION";

    /**
     * provideView builds a view only for CARD_TYPE_DIALOG_TAG, and onSingleBtnClick reacts only to
     * MODIFY_MESSAGE_DIALOG_TAG; other dialogs here use other tags and get neither.
     */
    private static final String CARD_TYPE_DIALOG_TAG         = "TAG_CARDTYPE_CHOOSE_DIALOG";
    private static final String MODIFY_MESSAGE_DIALOG_TAG    = "TAG_MODIFY_MESSAGE_DIALOG";

    private View                    publishButton;
    private TextView                priceText;
    private int                     titleColor, smallTextColor;
    private GolfSelectView          cardTypeView, courseView, cityView;

    private CtripBaseDialogFragment cardTypeDialog;
    /**
     * Last card type list loaded for the chosen course; provideView turns it into dialog rows, and
     * a row's position is used as an index back into this list.
     */
    private List<MbsCardTypeModel>  cardTypes;
    private TextView                cardDetailText;
    private CtripEditableInfoBar    salePriceBar, cardNumBar, annualFeeBar, hittingPriceBar, hittingPrice2Bar,
            contactNameBar, contactPhoneBar, remarksBar;
    private ScoreCacheBean          orderData;

    /**
     * Zero or negative means no card type is chosen; validateInput blocks publishing in that
     * state, and setCardTypeInfo and the dialog row click set it.
     */
    private int                     cardTypeId;
    /**
     * Set only by loadConfig's success callback; createOrder returns without doing anything while
     * it is still zero or negative.
     */
    private double                  earnestMoney;
    private View                    hittingPrice2Line;

    /**
     * One listener serves the card type, course, city and publish views and tells them apart by
     * view id.
     */
    private OnClickListener         clickListener        = new OnClickListener() {

                                                             @Override
                                                             public void onClick(View v) {
                                                                 switch (v.getId()) {
                                                                     case R.id.card_type:
                                                                         // Card types can only be listed for a chosen course,
                                                                         // so this path first checks orderData.holeId.
                                                                         checkCourseSelected();
                                                                         break;
                                                                     case R.id.course:
                                                                         Bundle courseBundle = new Bundle();
                                                                         // The current zoneId is handed to the course search;
                                                                         // the chosen course returns under REQUEST_COURSE.
                                                                         courseBundle.putInt("KEY_CITY_ID", orderData.zoneId);
                                                                         courseBundle.putBoolean("KEY_CHOOSE_CALLBACK", true);
                                                                         GenericFragmentActivity.startFragmentForResult(MbsPublishOrderFragment.this, MbsFieldNameSearchFragment.class, courseBundle, REQUEST_COURSE);
                                                                         break;
                                                                     case R.id.city:
                                                                         Bundle bundle = new Bundle();
                                                                         // City type 30 is sent here and checked again in
                                                                         // onActivityResult, which ignores results of any
                                                                         // other type.
                                                                         bundle.putInt("KEY_CITY_TYPE", 30);
                                                                         bundle.putInt("KEY_CITY_ID", orderData.zoneId);
                                                                         GenericFragmentActivity.startFragmentForResult(MbsPublishOrderFragment.this, ComCityTabFragment.class, bundle, REQUEST_CITY);
                                                                         break;
                                                                     case R.id.publish_btn:
                                                                         // validateInput shows its own dialog on the first
                                                                         // bad field and returns false, so the warning only
                                                                         // appears for a complete form; the choice made in it
                                                                         // is handled in onWarningConfirmed.
                                                                         if (validateInput()) {
                                                                             String tip = getResources()
                                                                                     .getString(R.string.mbs_order_warning,
                                                                                             ServicePhone.getServicePhoneFormattedAlt());
                                                                             showWarningDialog(tip, "\u786e\u8ba4\u53d1\u5e03", "\u8fd4\u56de\u4fee\u6539");
                                                                         }
                                                                         break;
                                                                     default:
                                                                         break;
                                                                 }
                                                             }
                                                         };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        // Cached so that StringUtil.composeStr can draw placeholder text in smallTextColor and
        // filled values in titleColor.
        titleColor = res.getColor(R.color.golf_title_color);
        smallTextColor = res.getColor(R.color.golf_small_txt_color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any order cached by an earlier createOrder is removed before this screen reads its data.
        clearCachedOrder();
        // When there is no bean, none of the init steps run, and the inflated layout is returned
        // unwired with no listeners.
        orderData = (ScoreCacheBean) mViewData;

        View container_View = inflater.inflate(R.layout.mbs_publish_order_layout, null);
        if (orderData != null) {
            initNavigation(container_View);
            initViews(container_View);
            initPublishButton(container_View);
            // Runs after initPublishButton because its callback writes to priceText and
            // publishButton.
            loadConfig();
        }
        return container_View;
    }

    private void initNavigation(View container) {
        NavigationLayout nav = (NavigationLayout) container.findViewById(R.id.navigation);
        nav.setLeftClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        if (orderData.gameId == 0) { // 0: publish ; 1: update; 2: payment
            int playerId = orderData.playerId;
            String title = "";
            // In publish mode the title depends on whether playerId matches the sale or the
            // purchase order type; any other playerId leaves an empty title.
            if (playerId == OrderType.SALE_CARD.getType()) {
                title = "\u53d1\u5e03\u51fa\u552e";
            } else if (playerId == OrderType.PURCHASE_CARD.getType()) {
                title = "\u53d1\u5e03\u6c42\u8d2d";
            }
            nav.setTitleTxt(title);
        } else if (orderData.gameId == 1) {
            nav.setTitleTxt("\u4fee\u6539\u4fe1\u606f");
        } else if (orderData.gameId == 2) {
            nav.setTitleTxt("\u7ee7\u7eed\u652f\u4ed8");
        } else {
            // gameId values other than 0, 1 and 2 get an empty title.
            nav.setTitleTxt("");
        }
    }

    private void initViews(View container) {
        ScoreCacheBean temp = orderData;

        cardDetailText = (TextView) container.findViewById(R.id.card_detail_info);
        cityView = (GolfSelectView) container.findViewById(R.id.city);
        cityView.setOnClickListener(clickListener);
        // The setters write their arguments back into orderData, so these calls also normalise the
        // bean's stored name and id.
        setCityInfo(temp.zoneName, temp.zoneId);
        courseView = (GolfSelectView) container.findViewById(R.id.course);
        courseView.setOnClickListener(clickListener);
        setCourseInfo(temp.holeName, temp.holeId);
        cardTypeView = (GolfSelectView) container.findViewById(R.id.card_type);
        cardTypeView.setOnClickListener(clickListener);
        // The bean's remark, par and nickname are passed as the type name, type id and detail
        // text; a par of zero or less shows placeholders.
        setCardTypeInfo(temp.remark, temp.par, temp.nickname);
        salePriceBar = (CtripEditableInfoBar) container.findViewById(R.id.sale_price);
        cardNumBar = (CtripEditableInfoBar) container.findViewById(R.id.card_num);
        if (!TextUtils.isEmpty(temp.label)) {
            cardNumBar.setEditorText(temp.label);
        }
        annualFeeBar = (CtripEditableInfoBar) container.findViewById(R.id.annual_fee);
        // The bean holds this value times 10000, so it is divided back for display, e.g. 25000
        // becomes 2.5; createOrder and updateOrder multiply by 10000 again.
        if (temp.latitude > 0) {
            // change scale
            double s = DoubleOperationUtil.div(temp.latitude, 10000.0);
            annualFeeBar.setEditorText(String.valueOf(s));
        }
        hittingPriceBar = (CtripEditableInfoBar) container.findViewById(R.id.hitting_price);
        // Unlike latitude and totalScore, longitude and altitude are stored without scaling and
        // are shown as they are.
        if (temp.longitude > 0) {
            hittingPriceBar.setEditorText(String.valueOf(temp.longitude));
        }
        hittingPrice2Bar = (CtripEditableInfoBar) container.findViewById(R.id.hitting_price_2);
        if (temp.altitude > 0) {
            hittingPrice2Bar.setEditorText(String.valueOf(temp.altitude));
        }

        // A saved contact name wins; otherwise the session user's name is used, and the bar stays
        // empty if both are empty.
        String contactName = temp.token;
        contactNameBar = (CtripEditableInfoBar) container.findViewById(R.id.contact_name);
        if (TextUtils.isEmpty(contactName)) {
            contactName = SessionCache.getInstance().getUserInfoResponse().userName;
        }
        if (!TextUtils.isEmpty(contactName)) {
            contactNameBar.setEditorText(contactName);
        }

        // Same fallback as the name: saved passcode first, then the session user's mobile phone.
        String contactPhone = temp.passcode;
        contactPhoneBar = (CtripEditableInfoBar) container.findViewById(R.id.contact_phone);
        if (TextUtils.isEmpty(contactPhone)) {
            contactPhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
        }
        if (!TextUtils.isEmpty(contactPhone)) {
            contactPhoneBar.setEditorText(contactPhone);
        }

        remarksBar = (CtripEditableInfoBar) container.findViewById(R.id.remarks);
        if (!TextUtils.isEmpty(temp.avatar)) {
            remarksBar.setEditorText(temp.avatar);
        }

        hittingPrice2Line = container.findViewById(R.id.belong_hitting_2_line);

        int playerId = orderData.playerId;
        // A purchase hides the card number, annual fee and hitting price rows with their
        // separators; hittingPrice2Bar is not hidden here and still follows
        // updateHittingPriceFields.
        if (playerId == OrderType.PURCHASE_CARD.getType()) {
            salePriceBar.setTitleText("\u6c42\u8d2d\u4ef7\u683c:");
            salePriceBar.setEditorHint("\u8bf7\u8f93\u5165\u6c42\u8d2d\u4ef7\u683c");
            cardNumBar.setVisibility(View.GONE);
            View cardNumBarLine = container.findViewById(R.id.belong_card_num_line);
            cardNumBarLine.setVisibility(View.GONE);

            View annualFeeLayout = container.findViewById(R.id.annualfee_layout);
            annualFeeLayout.setVisibility(View.GONE);
            View annualFeeBarLine = container.findViewById(R.id.belong_annualfee_line);
            annualFeeBarLine.setVisibility(View.GONE);

            hittingPriceBar.setVisibility(View.GONE);
            View hittingPriceLine = container.findViewById(R.id.belong_hitting_price_line);
            hittingPriceLine.setVisibility(View.GONE);
        } else if (playerId == OrderType.SALE_CARD.getType()) {
            salePriceBar.setTitleText("\u51fa\u552e\u4ef7\u683c:");
            salePriceBar.setEditorHint("\u8bf7\u8f93\u5165\u51fa\u552e\u4ef7\u683c");
        }
        // totalScore uses the same ×10000 scaling as latitude, e.g. 1200000 shows as 120.0.
        if (temp.totalScore > 0) {
            double s = DoubleOperationUtil.div(temp.totalScore, 10000.0);
            salePriceBar.setEditorText(String.valueOf(s));
        }

        // hasUpload decides whether the second hitting price row is shown before any card type is
        // picked; choosing a card type later replaces it with that type's hasViceCard.
        updateHittingPriceFields(temp.hasUpload);
    }

    private void initPublishButton(View container) {
        priceText = (TextView) container.findViewById(R.id.price);
        View publishView = container.findViewById(R.id.publish_btn);
        publishView.setOnClickListener(clickListener);
        // Update mode hides the price info and leaves the button clickable; the other modes start
        // with a gray, unclickable button until showEarnestMoney receives a positive amount.
        if (orderData.gameId == 1) {
            View priceInfo = container.findViewById(R.id.price_info);
            priceInfo.setVisibility(View.GONE);
        } else {
            publishView.setClickable(false);
            publishView.setBackgroundColor(getResources().getColor(R.color.golf_gray_9));
        }
        publishButton = publishView;
    }

    /**
     * createOrder and updateOrder read hittingPrice2Bar only while it is visible, so hiding it
     * here also drops its value from the request.
     */
    private void updateHittingPriceFields(boolean hasHitPrice2) {
        if (hasHitPrice2) {
            hittingPriceBar.setTitleText("\u4e3b\u5361\u51fb\u7403\u4ef7:");
            hittingPriceBar.setEditorHint("\u8bf7\u8f93\u5165\u4e3b\u5361\u51fb\u7403\u4ef7");
            hittingPrice2Bar.setTitleText("\u526f\u5361\u51fb\u7403\u4ef7:");
            hittingPrice2Bar.setEditorHint("\u8bf7\u8f93\u5165\u526f\u5361\u51fb\u7403\u4ef7");
            hittingPrice2Bar.setVisibility(View.VISIBLE);
            hittingPrice2Line.setVisibility(View.VISIBLE);
        } else {
            hittingPriceBar.setTitleText("\u51fb\u7403\u4ef7:");
            hittingPriceBar.setEditorHint("\u8bf7\u8f93\u5165\u51fb\u7403\u4ef7");
            hittingPrice2Bar.setVisibility(View.GONE);
            hittingPrice2Line.setVisibility(View.GONE);
        }
    }

    /**
     * A zero or negative amount is still displayed but leaves the button disabled; this method
     * enables the button and has no path that disables it.
     */
    private void showEarnestMoney(double money) {
        priceText.setText(PriceFormatter.formatPrice(money, false));
        if (money > 0) {
            publishButton.setClickable(true);
            publishButton.setBackgroundColor(getResources().getColor(R.color.golf_yellow_2));
        }
    }

    private void loadCardTypes(int courseId) {
        // A course id of zero or less does nothing at all; checkCourseSelected shows the prompt
        // for that case before getting here.
        if (courseId > 0) {
            final CtripBaseDialogFragment loadingDialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "",
                    "\u8bf7\u7a0d\u5019...", "", true, false, false);

            ModuleManager.getGolfSender().sendGetMbsCardTyes(new IHttpSenderCallBack() {

                // On failure the loading dialog is closed and the error text is shown in a
                // single-button dialog.
                @Override
                public void onFail(ErrorResponseModel error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    onNegtiveBtnClick2(ErrorMessages.getErrorMessage(error));
                }

                @Override
                public void onSuccess(Object obj) {
                    onCardTypesLoaded((MbsCardTypesResponse) obj);
                }

                // cardTypes is assigned before the dialog is shown because provideView reads it to
                // build the rows; an empty list shows a toast, and a null response only closes the
                // loading dialog.
                public void onCardTypesLoaded(MbsCardTypesResponse response) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (response != null) {
                        List<MbsCardTypeModel> list = response.result;
                        if (list != null && list.size() > 0) {
                            cardTypes = list;
                            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                                    CtripDialogType.CUSTOMER, CARD_TYPE_DIALOG_TAG);
                            builder.setDialogTitle("\u8bf7\u9009\u62e9\u4f1a\u7c4d\u5361");
                            cardTypeDialog = DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(),
                                    MbsPublishOrderFragment.this, (CtripBaseActivity) getActivity());
                        } else {
                            Toast.makeText(getActivity(), "\u6682\u65e0\u53ef\u9009\u7684\u4f1a\u7c4d\u5361", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }, courseId);
        }
    }

    /**
     * Failures are ignored, so the earnest money stays zero, and outside update mode the publish
     * button stays disabled.
     */
    private void loadConfig() {
        ModuleManager.getGolfSender().sendGetMbsConfig(new IHttpSenderCallBack() {
            @Override
            public void onFail(ErrorResponseModel error) {
            }

            @Override
            public void onSuccess(Object obj) {
                onConfigLoaded((MbsConfigResponse) obj);
            }

            public void onConfigLoaded(MbsConfigResponse response) {
                if (response != null) {
                    earnestMoney = response.earnestMoney;
                    showEarnestMoney(earnestMoney);
                    // The publish rule text from the config is shown right away as a one-button
                    // notice.
                    showNotice(response.publishRule);
                }
            }

        });
    }

    /**
     * The callback may arrive after the activity is gone, so the dialog is shown only while
     * AliveCheck finds it alive.
     */
    private void onNegtiveBtnClick2(String msg) {
        if (!AliveCheck.isAnyDead(getActivity())) {
            String OKStr = getActivity().getResources().getString(R.string.yes_i_konw);
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", msg, OKStr, false, true);
        }
    }

    /**
     * Besides the label, this stores the name and id in orderData, where checkCourseSelected and
     * both order requests read holeId.
     */
    private void setCourseInfo(String courseName, int courseId) {
        CharSequence ss;
        if (TextUtils.isEmpty(courseName)) {
            ss = StringUtil.composeStr("\u7403\u573a: ", "\u8bf7\u8f93\u5165\u7403\u573a\u540d\u79f0", smallTextColor);
        } else {
            ss = StringUtil.composeStr("\u7403\u573a: ", courseName, titleColor);
        }
        courseView.setLeftText(ss);
        orderData.holeName = courseName;
        orderData.holeId = courseId;
    }

    /**
     * Stores zoneName and zoneId in orderData; zoneId is passed to both pickers and sent with both
     * order requests.
     */
    private void setCityInfo(String cityName, int cityId) {
        CharSequence ss;
        if (TextUtils.isEmpty(cityName)) {
            ss = StringUtil.composeStr("\u57ce\u5e02: ", "\u8bf7\u8f93\u5165\u57ce\u5e02", smallTextColor);
        } else {
            ss = StringUtil.composeStr("\u57ce\u5e02: ", cityName, titleColor);
        }
        cityView.setLeftText(ss);
        orderData.zoneName = cityName;
        orderData.zoneId = cityId;
    }

    /**
     * A card type id of zero or less shows both placeholders even when a name or detail is given,
     * and that id is still stored in cardTypeId, so validation fails.
     */
    private void setCardTypeInfo(String typeName, int cardTypeId, String detail) {
        CharSequence ss;
        CharSequence dd;
        if (TextUtils.isEmpty(typeName) || cardTypeId <= 0) {
            ss = StringUtil.composeStr("\u4f1a\u7c4d\u7c7b\u578b: ", "\u8bf7\u9009\u62e9\u4f1a\u7c4d\u7c7b\u578b", smallTextColor);
        } else {
            ss = StringUtil.composeStr("\u4f1a\u7c4d\u7c7b\u578b: ", typeName, titleColor);
        }
        if (TextUtils.isEmpty(detail) || cardTypeId <= 0) {
            dd = StringUtil.composeStr("\u4f1a\u7c4d\u8be6\u60c5:         ",
                    "\u9009\u62e9\u4f1a\u7c4d\u7c7b\u578b\u540e\u81ea\u52a8\u586b\u5165", smallTextColor);
        } else {
            dd = StringUtil.composeStr("\u4f1a\u7c4d\u8be6\u60c5:         ", detail, titleColor);
        }

        cardTypeView.setLeftText(ss);
        cardDetailText.setText(dd);
        this.cardTypeId = cardTypeId;
    }

    /**
     * Only gameId 0 and 1 act on confirmation; in payment mode (2) or any other value, confirming
     * does nothing here.
     */
    @Override
    protected void onWarningConfirmed() {
        if (orderData.gameId == 0) {
            createOrder();
        } else if (orderData.gameId == 1) {
            updateOrder();
        }
    }

    /**
     * Checks run in order and stop at the first failure: card type, then sale price greater than
     * zero, then a non-empty contact name, then a mobile number. For example, a price of "0" shows
     * the price dialog and returns false without checking the contact fields.
     */
    private boolean validateInput() {
        boolean validate = false;
        if (cardTypeId <= 0) {

            String OKStr = getString(R.string.yes_i_konw);
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "\u8bf7\u9009\u62e9\u4f1a\u7c4d\u7c7b\u578b", OKStr, false, true);
        } else if (StringUtil.toDouble(salePriceBar.getEditorText()) <= 0) {
            String OKStr = getString(R.string.yes_i_konw);
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "\u8bf7\u8f93\u5165\u5361\u7684\u6b63\u786e\u4ef7\u683c", OKStr, false, true);
        } else {
            // The soft keyboard is hidden before a contact error dialog can be shown over the
            // form.
            InputMethodHelper.hideSoftInput(contactNameBar.getmEditText());
            String contactName = contactNameBar.getEditorText();
            String contactPhone = contactPhoneBar.getEditorText();
            if (TextUtils.isEmpty(contactName)) {
                // These dialogs use an empty tag, so onSingleBtnClick ignores their button and the
                // form stays open for correction.
                CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
                        .setBackable(true).setSpaceable(true).setDialogContext("\u8054\u7cfb\u4eba\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a").creat();
                DialogManager.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivity) getActivity());
            } else if (!StringUtil.isMobileNumber(contactPhone)) {
                CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "")
                        .setBackable(true).setSpaceable(true).setDialogContext("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801").creat();
                DialogManager.showDialogFragment(getFragmentManager(), model, this, (CtripBaseActivity) getActivity());
            } else {
                validate = true;
            }
        }
        return validate;
    }

    private void createOrder() {
        // Without a positive earnest money from loadConfig, no order is created and no message is
        // shown.
        if (earnestMoney <= 0) {
            return;
        }
        // The bean is cached under FIELD_ORDER_DETAIL before the request starts; clearCachedOrder
        // removes that entry the next time this screen builds its view.
        cacheOrderData();

        final CtripBaseDialogFragment loadingDialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "",
                "\u6b63\u5728\u521b\u5efa\u8ba2\u5355...", "", true, false, false);

        String token = SessionCache.getInstance().getUserInfoResponse().token;
        String salePriceStr = salePriceBar.getEditorText().trim();
        double totalScore = 0;
        if (!TextUtils.isEmpty(salePriceStr)) {
            // Prices are sent times 10000, e.g. "12.5" becomes 125000.0; empty text stays 0.
            totalScore = StringUtil.toDouble(salePriceStr) * 10000.0;
        }
        double latitude = 0;
        String annualFeeStr = annualFeeBar.getEditorText().trim();
        if (!TextUtils.isEmpty(annualFeeStr)) {
            latitude = StringUtil.toDouble(annualFeeStr) * 10000.0;
        }

        double longitude = 0;
        String hittingPriceStr = hittingPriceBar.getEditorText().trim();
        if (!TextUtils.isEmpty(hittingPriceStr)) {
            // Hitting prices are sent unscaled, matching how initViews shows longitude and
            // altitude.
            longitude = StringUtil.toDouble(hittingPriceStr);
        }
        double altitude = 0;
        if (hittingPrice2Bar.getVisibility() == View.VISIBLE) {
            String hittingPrice2Str = hittingPrice2Bar.getEditorText().trim();
            if (!TextUtils.isEmpty(hittingPrice2Str)) {
                altitude = StringUtil.toDouble(hittingPrice2Str);
            }
        }
        String contactName = contactNameBar.getEditorText();
        String contactPhoneNum = contactPhoneBar.getEditorText();
        String remarks = remarksBar.getEditorText();
        // Uses the outer IP from OuterIPUtil when it is known, otherwise a fixed default value.
        String ip = TextUtils.isEmpty(OuterIPUtil.outIpAndOperate) ? "192.168.0.1" : OuterIPUtil.outIpAndOperate;
        String cardNum = cardNumBar.getEditorText();

        int playerId = orderData.playerId;

        // The response is handled by createPayCallback from AbsPayFragment, which receives the
        // loading dialog to close.
        ModuleManager.getGolfSender().sendMbsCreateOrder(
                createPayCallback(loadingDialog, 1), token, orderData.zoneId,
                orderData.holeId, playerId, cardTypeId, totalScore, contactName, contactPhoneNum, remarks,
                orderData.updateTime, earnestMoney, 1, ip, latitude, longitude, altitude, cardNum);
    }

    /**
     * Sends the same fields as createOrder with the same ×10000 scaling, but skips the earnest
     * money check and the empty-text checks.
     */
    private void updateOrder() {
        final CtripBaseDialogFragment loadingDialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "",
                "\u6b63\u5728\u4fee\u6539\u4fe1\u606f...", "", true, false, false);

        String token = SessionCache.getInstance().getUserInfoResponse().token;
        double totalScore = StringUtil.toDouble(salePriceBar.getEditorText()) * 10000.0;
        double latitude = StringUtil.toDouble(annualFeeBar.getEditorText()) * 10000.0;
        double longitude = StringUtil.toDouble(hittingPriceBar.getEditorText());
        double altitude = 0;
        if (hittingPrice2Bar.getVisibility() == View.VISIBLE) {
            altitude = StringUtil.toDouble(hittingPrice2Bar.getEditorText());
        }
        String contactName = contactNameBar.getEditorText();
        String contactPhoneNum = contactPhoneBar.getEditorText();
        String remarks = remarksBar.getEditorText();
        String cardNum = cardNumBar.getEditorText();
        int playerId = orderData.playerId;

        ModuleManager.getGolfSender().sendMbsOrderUpdate(new IHttpSenderCallBack() {
            @Override
            public void onFail(ErrorResponseModel error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                onNegtiveBtnClick2(ErrorMessages.getErrorMessage(error));
            }

            @Override
            public void onSuccess(Object obj) {
                onOrderUpdated((FunBusinessBean) obj);
            }

            public void onOrderUpdated(FunBusinessBean responsedata) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // isInValid guards against showing the dialog once the fragment is no longer
                // usable; a null response only closes the loading dialog.
                if (responsedata != null && !isInValid()) {

                    String OKStr = getActivity().getResources().getString(R.string.yes_i_konw);
                    // This dialog's tag and listener send its button press to onSingleBtnClick,
                    // which closes the screen.
                    DialogManager.showSingleButtonDialogWithCallback((CtripBaseActivity) getActivity(), MODIFY_MESSAGE_DIALOG_TAG, "",
                            "\u4fe1\u606f\u4fee\u6539\u6210\u529f\uff01\u8bf7\u7b49\u5f85\u793a\u4f8b\u5e73\u53f0\u91cd\u65b0\u5ba1\u6838\u3002",
                            OKStr, false, true, MbsPublishOrderFragment.this);

                }
            }
        }, token, orderData.updateTime, orderData.zoneId, orderData.holeId, playerId, cardTypeId, totalScore,
                contactName, contactPhoneNum, remarks, latitude, longitude, altitude, cardNum);
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // Only the update-success dialog ends the screen, returning RESULT_OK to the caller;
        // single-button dialogs with other tags leave it open.
        if (MODIFY_MESSAGE_DIALOG_TAG.equals(tag)) {
            Intent intentback = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intentback);
            getActivity().finish();
        }
    }

    private void checkCourseSelected() {
        // A holeId of zero or less means no course is chosen yet, so the card type list cannot be
        // requested.
        if (orderData.holeId <= 0) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "\u8bf7\u5148\u9009\u62e9\u7403\u573a", getString(R.string.yes_i_konw), false, true);
        } else {
            loadCardTypes(orderData.holeId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity = getActivity();
        // Cancelled or failed picks are ignored, so the previous city or course stays in place.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CITY:
                    Bundle resultbundle = intent.getBundleExtra("KEY_CITY_MODE");
                    Serializable resultseria = resultbundle.getSerializable("KEY_CITY_MODE");
                    int cityType = resultbundle.getInt("KEY_CITY_TYPE");
                    if (resultseria != null) {
                        FieldCityModel cityModel = (FieldCityModel) resultseria;
                        // Only type 30 is applied, matching the type put into the request bundle.
                        if (cityType == 30) {
                            setCityInfo(cityModel.cityName, cityModel.cityId);
                            reportCitySelected(cityModel);
                        }
                    }
                    break;
                case REQUEST_COURSE:
                    Bundle titlebundle = intent.getBundleExtra("KEY_TITLE");
                    MbsFieldModel fieldName = (MbsFieldModel) titlebundle.getSerializable("KEY_TITLE");
                    if (fieldName != null) {
                        setCourseInfo(fieldName.courseName, fieldName.courseId);
                    }
                    break;
            }
        }
    }

    private void reportCitySelected(FieldCityModel model) {
        // -360 marks a city without coordinates
        if (model.lat != -360 && model.lng != -360) {
            DestinationDbUtils.saveCitySearchHistory(model, 30);
        }
    }

    // =========================ContentViewProvider

    @Override
    public View provideView(String tag) {
        // Returns null for any other tag, or when cardTypes has not been loaded.
        View provideView = null;
        if (CARD_TYPE_DIALOG_TAG.equals(tag)) {
            if (cardTypes != null) {
                // The rows are built in list order, so a row's position in onItemClick is also its
                // index in cardTypes.
                List<String> item = new ArrayList<String>(cardTypes.size());
                for (MbsCardTypeModel model : cardTypes) {
                    item.add(model.name);
                }

                provideView = LayoutInflater.from(getActivity()).inflate(R.layout.field_teetime_selected_layout, null);
                provideView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardTypeDialog != null) {
                            cardTypeDialog.dismiss();
                        }
                    }
                });

                ListView listView = (ListView) provideView.findViewById(R.id.list);
                ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.field_teetime_item, item);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MbsCardTypeModel cardModel = cardTypes.get(position);
                        cardTypeId = cardModel.courseCardTypeId;
                        setCardTypeInfo(cardModel.name, cardModel.courseCardTypeId, cardModel.remarks);
                        // The chosen type's hasViceCard decides whether the second hitting price
                        // row is shown and sent.
                        updateHittingPriceFields(cardModel.hasViceCard);
                        cardTypeDialog.dismiss();
                    }
                });

                FrameLayout.LayoutParams fLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fills the width, wraps the height and is centred inside the dialog's frame.
                fLp.gravity = Gravity.CENTER;
                provideView.setLayoutParams(fLp);
            }
        }
        return provideView;
    }

    /**
     * Caches the order data before the order is created.
     */
    private void cacheOrderData() {
        ScoreCacheBean scoreCache = orderData;
        // Stores orderData under FIELD_ORDER_DETAIL in the shared CommonCacheBean before
        // createOrder sends its request.
        CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL, scoreCache);
    }

    /**
     * Clears the cached order data.
     */
    private void clearCachedOrder() {
        // Removes the entry only when one is present, so calling this with an empty cache changes
        // nothing.
        if (CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL) != null) {
            CommonCacheBean.getInstance().remove(CommonCacheBean.CommonCacheKeyEnum.FIELD_ORDER_DETAIL);
        }
    }

    private void showNotice(String txt) {
        // The config callback can come back late, so the notice is shown only while isInValid
        // reports the fragment is still usable.
        if (!isInValid()) {
            String OKStr = getResources().getString(R.string.yes_i_konw);
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", txt, OKStr, false, true);
        }
    }

}
