/*
 * Loads one match's details from the server, using the game id from the arguments. It then fills
 * the name, date, course and description views and builds one ticket row per priced product. The
 * loading callback stores the result in matchModel before calling showMatch, and every later step
 * reads that shared field: ticket rows, description folding, the map tap and order building.
 * Tapping a ticket's order area remembers it in selectedProduct and then either asks for login or
 * opens the order screen with a TicketOrderModel copied from the product. Long descriptions are
 * cut to about two lines, followed by a tappable expand label that swaps in the full text.
 */
package com.ctrip.fun.fragment.match;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.MatchProductModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

public class MatchDetailsFragmentNew extends CtripBaseFragment implements View.OnClickListener {
    /**
     * Fixed productType written into every order model built here.
     */
    private static final int DEFAULT_BUSINESS_TYPE = 2;
    private int gameId;
    private String playDate;
    private TextView matchInfo, moreMatchInfo, matchName, matchDate;
    private GolfSelectView matchLocation;
    private LinearLayout ticketLayout;
    private LayoutInflater layoutInflater;
    private MatchProductModel selectedProduct;
    private MatchModel matchModel;
    /**
     * Pixel width the folded description may use, recomputed on each updateGameInfoText call.
     */
    private int textWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set by the caller, since both values come from it. The play
        // date is stored under the key shared with MatchLatelyFragment.
        Bundle args = getArguments();
        gameId = args.getInt("GAME_ID");
        playDate = args.getString(MatchLatelyFragment.PLAY_DATE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IWanPageCode = "赛事详情";
        this.layoutInflater = inflater;
        View view = inflater.inflate(R.layout.match_detail_layout, null);
        matchName = (TextView) view.findViewById(R.id.match_name);
        matchDate = (TextView) view.findViewById(R.id.match_date);
        matchLocation = (GolfSelectView) view.findViewById(R.id.match_location);
        matchInfo = (TextView) view.findViewById(R.id.match_info);
        moreMatchInfo = (TextView) view.findViewById(R.id.more_match_info);
        ticketLayout = (LinearLayout) view.findViewById(R.id.ticket_layout);
        // The request starts before the click listener is attached, but matchModel stays null
        // until the reply arrives, so an early tap on the location does nothing.
        loadMatchDetail(gameId);
        matchLocation.setOnClickListener(this);
        return view;
    }

    private void updateGameInfoText() {
        TextPaint textP = matchInfo.getPaint();
        int padingL = matchInfo.getPaddingLeft();
        int paddingR = matchInfo.getPaddingRight();
        // The cast applies to the text size before the multiplication, reserving room for about
        // three characters for the expand label.
        int expandTxtWidth = (int) textP.getTextSize() * 3;
        // Two lines of inner width minus the label room. For example, a 600 px view with 20 px
        // padding on each side and a 30 px text size gives (600 - 40) * 2 - 90 = 1030 px.
        textWidth = (matchInfo.getWidth() - padingL - paddingR) * 2 - expandTxtWidth;// 假定展开更多只占一行
        String expand = "更多";
        // An empty or null description skips folding, leaving the text that showMatch already set.
        if (!TextUtils.isEmpty(matchModel.gameInfo)) {

            // Cuts the description to fit textWidth, ending it in an ellipsis when it is too long.
            String simpleText = (String) TextUtils.ellipsize(matchModel.gameInfo, textP, textWidth,
                            TextUtils.TruncateAt.END);
            LogUtil.d("width=____" + matchInfo.getWidth());
            LogUtil.d("matchModel.gameInfo=____" + matchInfo.getWidth());
            int simpleTxtCount = simpleText.length();
            int expandStartPos = simpleTxtCount;
            int partialTxtCount = simpleTxtCount + expand.length();
            int allTxtCount = matchModel.gameInfo.length();
            int textSize = (int) textP.getTextSize();
            // Rough fit test that treats every character as textSize wide and uses the full
            // description length. With 30 px text and a textWidth of 1030, a 30-character
            // description (900 px) is shown as is, without an expand label.
            if (textSize * allTxtCount <= textWidth) {
                matchInfo.setText(simpleText);
                return;
            }
            // The expand label is appended after the cut text, so it always occupies the last two
            // characters.
            String partialText = simpleText + expand;
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(partialText);
            spBuilder.setSpan(expand, expandStartPos, partialTxtCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            matchInfo.setText(spBuilder);
            String txtPartial = matchInfo.getText().toString();
            SpannableString spPartText = new SpannableString(txtPartial);
            // The clickable span covers exactly the last two characters, which matches the length
            // of the appended label.
            spPartText.setSpan(new GameInfoExpandSpan(txtPartial), txtPartial.length() - 2, txtPartial.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            matchInfo.setText(spPartText);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            matchInfo.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }



    /**
     * Draws the expand label in the theme color with no underline. When tapped, it replaces the
     * folded view with the second view, which holds the full description.
     */
    private class GameInfoExpandSpan extends ClickableSpan {



        public GameInfoExpandSpan(String txtPartial) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.golf_theme_color));
            ds.setUnderlineText(false); /* remove the underline */
        }

        @Override
        public void onClick(View widget) {
            // Hiding the folded view and showing the separate full-text view is one-way; nothing
            // here folds it back.
            matchInfo.setVisibility(View.GONE);
            moreMatchInfo.setVisibility(View.VISIBLE);
            moreMatchInfo.setText(matchModel.gameInfo);
        }

    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after a previous one are ignored.
        if (!UiUtil.isRapidClick())
            switch (v.getId()) {
                case R.id.match_location:
                    // matchModel is null until the detail request succeeds, so the map only opens
                    // after loading.
                    if (matchModel != null) {
                        MobclickAgent.onEvent(getActivity(), "Course_Description_Map");
                        // Latitude and longitude are turned into strings by concatenating them
                        // with an empty string.
                        ScenicSpotsMapActivity.startWithPoi(getActivity(), new Poi(matchModel.courseId,
                                        matchModel.courseName, matchModel.lat + "", matchModel.lng + "", 0, 0), "");

                    }
                    break;

                default:
                    break;
            }
    }

    /**
     * matchModel must already hold this same match, because refreshTickets and updateGameInfoText
     * read the field rather than the parameter.
     */
    protected void showMatch(MatchModel match) {
        // Sets the full description first; updateGameInfoText then replaces it with the folded
        // version when the text is long.
        matchInfo.setText(match.gameInfo);
        matchName.setText(match.gameName);
        matchLocation.leftText.setText(match.courseName);
        matchDate.setText(playDate);
        refreshTickets();
        updateGameInfoText();
    }

    private void refreshTickets() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        ticketLayout.removeAllViews();
        List<MatchProductModel> data = matchModel.gamePriceList;
        // A null price list leaves the ticket area empty.
        if (data != null) {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                MatchProductModel tempData = data.get(i);

                View view = layoutInflater.inflate(R.layout.golf_field_ticket_widget, null);

                fillTicketView(tempData, matchModel, view);
                ticketLayout.addView(view);
            }

        }
    }

    /**
     * Fills one inflated ticket row from a product and wires up its order area.
     */
    private void fillTicketView(final MatchProductModel data, MatchModel fieldInfo, final View convertView) {
        TextView nameText = ((TextView) convertView.findViewById(R.id.name));
        nameText.setText(data.resourceName);
        TextView serviceTxt = (TextView) convertView.findViewById(R.id.service);
        serviceTxt.setText(data.feeDesc);
        TextView orderTypeText = (TextView) convertView.findViewById(R.id.order_type);
        String orderType = "";
        // Maps the one-letter payment code to a label; any other code, or null, leaves the label
        // empty.
        if ("P".equals(data.paymentType)) {
            orderType = "预付";
        } else if ("O".equals(data.paymentType)) {
            orderType = "现付";
        }

        else if ("G".equals(data.paymentType)) {
            orderType = "担保";
        }

        else if ("M".equals(data.paymentType)) {
            orderType = "半预付";
        }
        orderTypeText.setText(orderType);
        ((TextView) convertView.findViewById(R.id.old_price)).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.price)).setText(data.price <= 0 ? "实时计价" : PriceFormatter
                        .formatPrice(data.price, false));
        convertView.findViewById(R.id.order_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View hostView) {
                // Stored before the login check so the product is known when the order is built
                // later.
                selectedProduct = data;

                if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum)
                        != SessionCache.LoginStatusEnum.MemberLogin) {
                    // A user without member login is sent to log in instead of ordering;
                    // startOrder is not called on this path.
                    LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1).creat(),
                                    getActivity());
                } else {
                    startOrder();
                }
            }
        });
    }

    /**
     * Requires matchModel and selectedProduct to be set, since buildOrderModel reads both.
     */
    public void startOrder() {
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setData(buildOrderModel());
        GolfFieldTicketOrderActivity.start(getActivity(), exchangeModel);
    }

    /**
     * Copies the selected product's price, schedule, payment and tip fields into a new order
     * model. The course name comes from the match, and the currency is fixed to CNY.
     */
    private TicketOrderModel buildOrderModel() {
        TicketOrderModel mTicketOrderModel = new TicketOrderModel();
        mTicketOrderModel.productType = DEFAULT_BUSINESS_TYPE;

        mTicketOrderModel.matchFieldName = matchModel.courseName;
        mTicketOrderModel.playDate = selectedProduct.playDate;
        mTicketOrderModel.teeTime = selectedProduct.teeTime;
        mTicketOrderModel.resourceId = selectedProduct.resourceId;
        mTicketOrderModel.resourceName = selectedProduct.resourceName;
        mTicketOrderModel.productId = selectedProduct.productId;
        mTicketOrderModel.productName = selectedProduct.productName;
        mTicketOrderModel.salePrice = selectedProduct.price;
        mTicketOrderModel.prepaidPrice = selectedProduct.prePayAmount;
        mTicketOrderModel.payType = selectedProduct.paymentType;
        mTicketOrderModel.freezeAmount = selectedProduct.freezeAmount;
        mTicketOrderModel.currency = "CNY";
        mTicketOrderModel.tips = selectedProduct.tips;
        mTicketOrderModel.cancelTips = selectedProduct.cancelTips;
        mTicketOrderModel.feeDesc = selectedProduct.feeDesc;
        return mTicketOrderModel;
    }

    private void loadMatchDetail(final int gameId) {
        // The loading dialog is dismissed in both the success and the failure callback.
        final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
        IHttpSenderCallBack callback = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object resultModel) {
                showDetail((MatchModel) resultModel);
            }

            public void showDetail(MatchModel result) {
                LogUtil.e("查询赛事详情成功");
                dialog.dismiss();
                // Assigned before showMatch because the rendering helpers read this field.
                matchModel = result;
                showMatch(result);
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                // On failure matchModel stays null, so no tickets appear and the map tap does
                // nothing.
                UiUtil.showToast("查询赛事详情失败");
                dialog.dismiss();
            }
        };

        ModuleManager.getGolfScoreMatchSender().sendGetGameDetail(callback, gameId);
    }



}
