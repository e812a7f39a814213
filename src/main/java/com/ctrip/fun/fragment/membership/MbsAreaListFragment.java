/*
 * Shows a paged list of membership cards. The card type, sale or purchase, comes from the fragment
 * arguments. Each row shows either a group header or a card with its price in units of 万, and the
 * action label depends on the card type. Tapping the action sets the card's buyType from the card
 * type and swaps in a detail fragment that receives the card model. The area id, current card type
 * id and UUID are only stored for callers.
 */
package com.ctrip.fun.fragment.membership;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.enumclass.MbsCardType;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.mbs.model.MbsCardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MbsAreaListFragment extends PagingCapableListFragment<MbsCardModel> {

    public static final String CARD_TYPE_KEY = "KEY_CARD_TYPE";
    protected MbsCardType cardType;
    public boolean selectable;
    public boolean needsRefresh;
    private UUID uuid;
    private int areaId;
    private int currentCardTypeId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The stored int is an index into MbsCardType.values(). A missing key gives the first
            // constant, and without arguments cardType stays null, so rows get no action label.
            cardType = MbsCardType.values()[bundle.getInt(CARD_TYPE_KEY)];
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.mbs_area_list, container, false);
        loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.loading_view);
        adapter = createAdapter();
        listView = (CommonListView) loadingLayout.findViewById(R.id.list);
        listView.setAdapter(adapter);
        Resources res = getResources();
        listView.setPromptText(res.getString(R.string.no_more));
        listView.setLoadingText(res.getString(R.string.commom_list_loading_text));
        setUpPaging();
        return root;
    }

    protected CardAdapter createAdapter() {
        return new CardAdapter(getActivity());
    }

    public CardAdapter getAdapter() {
        return adapter instanceof CardAdapter ? (CardAdapter) adapter : null;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public MbsCardType getCardType() {
        return cardType;
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public int getCurrentCardTypeId() {
        return currentCardTypeId;
    }

    public void setCurrentCardTypeId(int currentCardTypeId) {
        this.currentCardTypeId = currentCardTypeId;
    }

    public List<MbsCardModel> getItems() {
        List<MbsCardModel> all = new ArrayList<MbsCardModel>();
        for (int i = 0; i < adapter.getCount(); i++) {
            all.add(adapter.getItem(i));
        }
        return all;
    }

    public class CardAdapter extends CompatArrayAdapter<MbsCardModel> {

        private LayoutInflater inflater;

        public CardAdapter(Context context) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardViewHolder holder;
            // Each newly inflated row gets one holder, stored in its tag. A recycled row reuses
            // that holder, and bind replaces its cardModel, so the click listener always acts on
            // the row's current card.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mbs_card_item, parent, false);
                holder = new CardViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
            return convertView;
        }

        class CardViewHolder {

            public TextView groupName;
            public TextView priceView;
            public View cardInfo;
            public MbsCardModel cardModel;
            public TextView dateView;
            public TextView actionButton;

            protected CardViewHolder(View view) {
                priceView = (TextView) view.findViewById(R.id.price);
                actionButton = (TextView) view.findViewById(R.id.action);
                groupName = (TextView) view.findViewById(R.id.group_name);
                cardInfo = view.findViewById(R.id.card_info);
                dateView = (TextView) view.findViewById(R.id.date);
                // The listener is attached once per holder and reads cardModel only when clicked.
                actionButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (UiUtil.isRapidClick()) {
                            return;
                        }
                        if (cardModel != null) {
                            // This copies only the reference, so buyType is set on the adapter's
                            // own item.
                            MbsCardModel cardModelTemp = cardModel;
                            // In a sale list the item becomes a buy order, and in a purchase list
                            // a sell order. Any other card type leaves buyType unchanged.
                            if (cardType == MbsCardType.SALE_TYPE) {
                                // 会籍卡出售
                                cardModelTemp.buyType = OrderType.TO_BUY.getType();
                            } else if (cardType == MbsCardType.PURCHASE_TYPE) {
                                // 会籍卡求购
                                cardModelTemp.buyType = OrderType.TO_SALE.getType();
                            }
                            MbsCardDetailFragment mbsCardDetailFragment = new MbsCardDetailFragment();
                            Bundle bundle = new Bundle();
                            // The card goes to the detail fragment as a Serializable under
                            // KEY_MBS_CARD_MODEL.
                            bundle.putSerializable("KEY_MBS_CARD_MODEL", cardModelTemp);
                            mbsCardDetailFragment.setArguments(bundle);
                            FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(),
                                    mbsCardDetailFragment, mbsCardDetailFragment.getTagName());
                        }

                    }
                });
            }

            public void bind(MbsCardModel cardModel) {
                this.cardModel = cardModel;
                // A courseCardTypeId of -1 marks a group header, which shows only the type name
                // and hides the price and action.
                if (cardModel.courseCardTypeId == -1) {
                    cardInfo.setVisibility(View.GONE);
                    groupName.setVisibility(View.VISIBLE);
                    groupName.setText(cardModel.cardTypeName);
                } else {
                    groupName.setVisibility(View.GONE);
                    cardInfo.setVisibility(View.VISIBLE);
                    // The formatted price gets 万 appended.
                    priceView.setText(PriceFormatter.formatPriceWithSuffix(cardModel.price, false, false) + "万");
                    // Only sale and purchase types set the label, so for any other type a recycled
                    // row keeps its previous text.
                    if (cardType == MbsCardType.SALE_TYPE) {
                        actionButton.setText("我要买");
                    } else if (cardType == MbsCardType.PURCHASE_TYPE) {
                        actionButton.setText("我要卖");
                    }
                }
                // The publish date is shown on both header and card rows.
                dateView.setText("发布时间:" + cardModel.orderDate);
            }
        }
    }
}
