/*
 * Shows one course's membership-card listings as two swipeable pages, sale first and purchase
 * second, with a publish button and a card-type filter popup. onCreateView builds the navigation
 * bar and the pager, then fetches the course's card types in the background. Each page's adapter
 * callback runs loadCards, which tags every request with a fresh UUID, drops replies that are out
 * of date, and adds group headers before handing the rows to the page. The selected card type is
 * shared state: it starts as the all-cards entry with id 0, filters every list request, is changed
 * from the popup, and is passed on when a publish order opens.
 */
package com.ctrip.fun.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.adapter.field.MbsAreaPagerAdapter;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.enumclass.MbsCardType;
import com.ctrip.fun.enumclass.OrderType;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.model.ScoreCacheBean;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.TabIndicatorAnimationLayout;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.mbs.MbsCardListResponse;
import ctrip.business.mbs.MbsCardTypesResponse;
import ctrip.business.mbs.model.MbsCardModel;
import ctrip.business.mbs.model.MbsCardTypeModel;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MbsAreaTabFragment extends CtripBaseFragment {
    public MbsAreaTabFragment() {
    }

    /**
     * A single popup instance is reused for every show and dismiss, so dismissCardTypePopup can
     * close whatever is open.
     */
    private DropdownPopup popupDialog = new DropdownPopup();


    private ViewPager viewPager;
    private TabIndicatorAnimationLayout tabIndicator;
    private TextView publishButton;
    private View navigationView;
    private MbsCardType currentTabType;
    /**
     * cards, cardCount and currentTabType are set only when a reply arrives for the page that is
     * visible at that moment. refreshCurrentList replays them without a new request.
     */
    private List<MbsCardModel> cards;
    private int cardCount;
    private int initialCount = 0;
    private int initialIndex = 0;
    private int courseId;
    private String courseName;
    private int cityId;
    private String cityName;
    /**
     * Starts as the id-0 all-cards model built in onCreate. It is replaced only through
     * setSelectedCardType from the popup, and it is never null.
     */
    private MbsCardTypeModel selectedCardType;
    /**
     * Stays null until the card-type request succeeds with a non-null response. showCardTypePopup
     * treats null as still loading.
     */
    private List<MbsCardTypeModel> cardTypes;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("KEY_COURSE_ID");
            courseName = bundle.getString("KEY_COURSE_NAME");
            cityId = bundle.getInt("KEY_CITY_ID");
            cityName = bundle.getString("KEY_CITY_NAME");
        }

        //default all cards
        MbsCardTypeModel model = new MbsCardTypeModel();
        model.courseCardTypeId = 0;
        model.name = "全部会籍";
        selectedCardType = model;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mbs_area_tab_layout, null);
        setupNavigation(view);
        tabIndicator = (TabIndicatorAnimationLayout) view.findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // setupTabs needs tabIndicator and viewPager already found, because it attaches listeners
        // and the adapter to them.
        setupTabs();
        publishButton = (TextView) view.findViewById(R.id.sale_purchase_btn);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored. A user who is not logged in as a member is sent
                // to login first, and onActivityResult reruns publishCard when that result comes
                // back OK.
                if (!UiUtil.isRapidClick()) {
                    if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum)
                            != SessionCache.LoginStatusEnum.MemberLogin) {
                        CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(1).creat();
                        LoginHelper.startLogin(loginModel, MbsAreaTabFragment.this);
                    } else {
                        publishCard();
                    }
                }
            }

        });
        //get card types
        loadCardTypes();

        return view;
    }

    /**
     * Chooses the publish order type from the tab that is showing. Nothing happens when no page
     * exists yet or the page has another card type.
     */
    private void publishCard() {
        MbsAreaListFragment fragment = currentListFragment();
        if (fragment != null) {
            MbsCardType cardType = fragment.getCardType();
            if (cardType == MbsCardType.SALE_TYPE) {
                openPublishOrder(OrderType.SALE_CARD.getType());
            } else if (cardType == MbsCardType.PURCHASE_TYPE) {
                openPublishOrder(OrderType.PURCHASE_CARD.getType());
            }
        }
    }

    private void openPublishOrder(int orderType) {
        Bundle bundle = new Bundle();
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setData(buildExchangeModel(orderType));
        bundle.putParcelable("CtripBaseExchangeModel", exchangeModel);
        GenericFragmentActivity.startFragment(getActivity(), MbsPublishOrderFragment.class, bundle);
    }


    /**
     * Packs the publish context into ScoreCacheBean fields. City goes into zone, order type into
     * playerId, course into hole, and the selected card type's id, name, remarks and hasViceCard
     * into par, remark, nickname and hasUpload. The receiving fragment must read the same fields.
     */
    private ScoreCacheBean buildExchangeModel(int orderType) {
        MbsCardTypeModel cardType = selectedCardType;
        ScoreCacheBean scoreCacheBean = new ScoreCacheBean();
        scoreCacheBean.gameId = 0;
        scoreCacheBean.zoneId = cityId;
        scoreCacheBean.zoneName = cityName;
        scoreCacheBean.playerId = orderType;
        scoreCacheBean.holeId = courseId;
        scoreCacheBean.holeName = courseName;
        scoreCacheBean.par = cardType.courseCardTypeId;
        scoreCacheBean.remark = cardType.name;
        scoreCacheBean.nickname = cardType.remarks;
        scoreCacheBean.hasUpload = cardType.hasViceCard;
        return scoreCacheBean;
    }

    public void reload() {
    }

    private void setupNavigation(View view) {
        NavigationLayout navigation = (NavigationLayout) view.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        // The title is courseName from the arguments, so onCreate must run first. Without
        // arguments it is null.
        navigation.setTitleTxt(courseName);
        navigation.setRightTextVisible(true);
        navigation.setRightTextDrawable(R.drawable.icon_filter, 0, 5);
        navigation.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTypePopup();
            }
        });
        this.navigationView = navigation;
    }


    /**
     * Pages follow list order, sale at index 0 and purchase at index 1, which also sets the tab
     * order.
     */
    private void setupTabs() {
        List<MbsCardType> cardTypes = new ArrayList<MbsCardType>();
        cardTypes.add(MbsCardType.SALE_TYPE);
        cardTypes.add(MbsCardType.PURCHASE_TYPE);

        tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MbsAreaListFragment fragment = currentListFragment();
                if (fragment != null) {
                    MbsCardType cardType = fragment.getCardType();
                    updatePublishButton(cardType);

                    // needsRefresh is set by handleLoadError when an error reply hit a page that
                    // was not showing. The page is refreshed from the cache once it is swiped to.
                    if (fragment != null && fragment.needsRefresh) {
                        refreshCurrentList(fragment, false);
                    }
                }
            }
        });

        // The pager adapter calls this whenever a page wants data, so every list request goes
        // through loadCards.
        MbsAreaPagerAdapter.OnAreaChangedListener listener = new MbsAreaPagerAdapter.OnAreaChangedListener() {
            @Override
            public void onAreaChanged(MbsAreaListFragment fragment, int requestType, boolean showLoading) {
                loadCards(fragment, requestType, showLoading);
            }
        };
        final MbsAreaPagerAdapter adapter = new MbsAreaPagerAdapter(getChildFragmentManager(),
                cardTypes, listener);


        viewPager.setAdapter(adapter);
        tabIndicator.setOnTabItemChangeListener(new TabIndicatorAnimationLayout.TabItemChangeListener() {
            @Override
            public void onTabItemSelected(boolean isFollowScroller, View navigationItem) {

            }

            @Override
            public void onTabCountChanged(int tabCount) {
                // One styled TextView tab is built per page, using the adapter's page title as its
                // text.
                for (int i = 0; i < tabCount; i++) {
                    CharSequence tabTitle = adapter.getPageTitle(i);
                    TextView tabTv = new TextView(getActivity());
                    tabTv.setTextAppearance(getActivity(), R.style.golfFieldListTabIndicatorItemStyle);
                    tabTv.setGravity(Gravity.CENTER);
                    tabTv.setText(tabTitle);
                    tabIndicator.addTab(tabTv, i);

                }
            }
        });
        // Attached after both listeners are set, so the indicator already has them when it binds
        // to the pager.
        tabIndicator.setViewPager(viewPager);

    }

    /**
     * A new UUID is stored on the page before sending. A later call for the same page replaces it,
     * and isCurrentRequest then rejects the earlier reply.
     */
    private void loadCards(final MbsAreaListFragment fragment, final int requestType,
                           final boolean showLoading) {
        final MbsCardType cardType = fragment.getCardType();
        final UUID requestId = UUID.randomUUID();
        fragment.setUuid(requestId);

        IHttpSenderCallBack callback = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                handleResponse((MbsCardListResponse) response);
            }


            public void handleResponse(MbsCardListResponse response) {
                if (isCurrentRequest()) {
                    // requestType 0 is handled as a fresh load: the page's running type id goes
                    // back to 0 so the first row gets a header, and onPageLoaded is told to
                    // replace the rows.
                    if (requestType == 0) fragment.setCurrentCardTypeId(0);
                    List<MbsCardModel> data = insertTypeHeaders(response.orders, fragment);
                    fragment.onPageLoaded(data, -1, requestType == 0);
                    // The fragment cache is refreshed only when this page is the visible one at
                    // the moment the reply arrives.
                    if (fragment == currentListFragment()) {
                        currentTabType = fragment.getCardType();
                        cardCount = data.size();
                        cards = fragment.getItems();
                    }


                }
            }

            @Override
            public void onFail(ErrorResponseModel errorResponse) {
                if (isCurrentRequest()) {
                    handleLoadError(errorResponse, fragment, showLoading);
                }
            }

            // A reply counts only if a page is visible, the page's card type is unchanged, and its
            // stored UUID is the same object created for this call.
            private boolean isCurrentRequest() {
                return currentListFragment() != null
                        && cardType == fragment.getCardType()
                        && fragment.getUuid() == requestId;
            }


        };


        // Requests 20 rows per call, sorted ascending by courseCardTypeId. insertTypeHeaders
        // depends on that order to put cards of one type together under a single header.
        ModuleManager.getGolfSender().sendGetMbsCardList(callback, courseId, cardType.getOrderType(),
                selectedCardType.courseCardTypeId, requestType, 20, "courseCardTypeId", "ASC");

    }

    /**
     * The page always gets the error first. Only codes 16 and 17 then restore cached rows, at once
     * for the visible page or on its next selection otherwise.
     */
    private void handleLoadError(ErrorResponseModel errorResponse, MbsAreaListFragment fragment,
                                 boolean showLoading) {
        fragment.onLoadError(errorResponse);
        if (errorResponse.getCode() == 16 || errorResponse.getCode() == 17) {
            if (fragment == currentListFragment()) {
                refreshCurrentList(fragment, showLoading);
            } else {
                fragment.needsRefresh = true;
            }
        }
    }

    /**
     * Adds a header row, with courseCardTypeId -1 and the card's type name, whenever the type id
     * changes. Each card is also stamped with this course and city. Example: with a running id of
     * 0 and cards of types 3, 3, 5, the output is header 3, card, card, header 5, card. The
     * running id is saved on the page, so a later page that starts with type 5 adds no second
     * header.
     */
    private List<MbsCardModel> insertTypeHeaders(List<MbsCardModel> cards, MbsAreaListFragment fragment) {
        int cardSize = cards.size();
        List<MbsCardModel> data = new ArrayList<MbsCardModel>();
        int currentCardTypeId = fragment.getCurrentCardTypeId();
        for (int i = 0; i < cardSize; i++) {
            MbsCardModel model = cards.get(i);
            model.courseName = courseName;
            model.courseId = courseId;
            model.cityId = cityId;
            int cardTypeId = model.courseCardTypeId;
            if (cardTypeId != currentCardTypeId) {
                fragment.setCurrentCardTypeId(cardTypeId);
                currentCardTypeId = cardTypeId;
                MbsCardModel newModel = new MbsCardModel();
                newModel.cardTypeName = model.cardTypeName;
                newModel.courseCardTypeId = -1;
                data.add(newModel);
            }
            data.add(model);
        }

        return data;
    }

    /**
     * Returns whatever the adapter holds for the current position. This can be null when there is
     * no adapter or it has nothing there.
     */
    private MbsAreaListFragment currentListFragment() {
        int currentItem = viewPager.getCurrentItem();
        MbsAreaPagerAdapter adapter = (MbsAreaPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            return adapter.getExistingFragment(currentItem);
        }
        return null;
    }

    /**
     * Cached rows go back into the page only when they belong to its card type and forceClear is
     * false. The loading layout is hidden in every case.
     */
    private void refreshCurrentList(final MbsAreaListFragment fragment, boolean forceClear) {
        if (fragment.getCardType() == currentTabType
                && !forceClear && cards != null) {

            fragment.onPageLoaded(cards, cardCount, true);
        }
        fragment.getLoadingLayout().hide();
    }

    private void updatePublishButton(MbsCardType cardType) {
        if (cardType == MbsCardType.SALE_TYPE) {
            publishButton.setText("发布出售");
        } else if (cardType == MbsCardType.PURCHASE_TYPE) {
            publishButton.setText("发布求购");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for this request code reruns publishCard. Every other code or result goes
        // to the base class.
        if (requestCode == 16385) {
            if (resultCode == getActivity().RESULT_OK) {
                publishCard();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void loadCardTypes() {
        // Without a positive courseId nothing is requested, so cardTypes stays null and the filter
        // keeps showing the loading toast.
        if (courseId > 0) {
            IHttpSenderCallBack callback = new IHttpSenderCallBack() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((MbsCardTypesResponse) response);
                }


                public void handleResponse(MbsCardTypesResponse response) {
                    if (response != null) {
                        MbsAreaTabFragment.this.cardTypes = response.result;
                    }
                }

                // If this request fails, cardTypes keeps its old value, usually null, and there is
                // no retry.
                @Override
                public void onFail(ErrorResponseModel errorResponse) {
                    // ignored
                }

            };

            ModuleManager.getGolfSender().sendGetMbsCardTyes(callback, courseId);
        }
    }

    private void showCardTypePopup() {

        // The list is captured once, so the popup shows the types that were loaded when it was
        // opened.
        final List<MbsCardTypeModel> cardTypeList = cardTypes;
        if (cardTypeList == null) {
            Toast.makeText(getActivity(), "正在加载,请稍等...", Toast.LENGTH_SHORT).show();
        } else if (cardTypeList.size() <= 0) {
            Toast.makeText(getActivity(), "暂无可选的会籍卡", Toast.LENGTH_SHORT).show();
        } else {

            popupDialog.show(getActivity(), navigationView, 0, 0, 0, new DropdownPopup.ViewCreator() {
                @Override
                public View createView() {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View popupHolder = inflater.inflate(R.layout.mbs_card_list_pop, null);
                    ListView listView = (ListView) popupHolder.findViewById(R.id.list);
                    bindPopupList(listView, cardTypeList);
                    return popupHolder;
                }
            });
        }

    }

    public void dismissCardTypePopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    private void bindPopupList(ListView listView, List<MbsCardTypeModel> cardTypeList) {

        CardTypeAdapter adapter = new CardTypeAdapter(getActivity());
        MbsCardTypeModel model = new MbsCardTypeModel();
        model.courseCardTypeId = 0;
        //default all cards
        model.name = "全部会籍";
        // copy so the cached list does not gain another "all" entry on every popup
        List<MbsCardTypeModel> items = new ArrayList<MbsCardTypeModel>(cardTypeList);
        // The all entry goes at index 0, ahead of the server's types, and has the same id 0 as the
        // default selection.
        items.add(0, model);
        adapter.addAll(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, so position 0 is the "all" entry added in
                // bindPopupList. Every page that already exists is asked to refresh after the
                // selection changes.
                MbsCardTypeModel cardType = (MbsCardTypeModel) ((Adapter) parent.getAdapter()).getItem(position);
                // The selection is stored before the pages refresh, so any load started after that
                // sends the new type id.
                setSelectedCardType(cardType);
                MbsAreaPagerAdapter pagerAdapter = (MbsAreaPagerAdapter) viewPager.getAdapter();
                if (pagerAdapter != null) {
                    for (int i = 0; i < pagerAdapter.getCount(); i++) {
                        MbsAreaListFragment fragment = pagerAdapter.getExistingFragment(i);
                        if (fragment != null) {
                            fragment.refresh();
                        }
                    }
                }
                dismissCardTypePopup();
            }
        });
    }


    private void showAlert(String message) {
        if (!AliveCheck.isAnyDead(getActivity())) {
            CtripBaseActivity activity = (CtripBaseActivity) getActivity();
            DialogManager.showDialog(activity, "", "",
                    message, getActivity().getResources().getString(R.string.yes_i_konw), false, true);
        }

    }

    private void setSelectedCardType(MbsCardTypeModel cardType) {
        selectedCardType = cardType;
    }

    /**
     * Inner class, so bind reads the outer selectedCardType each time a row is drawn. Both colours
     * are resolved once when the adapter is created.
     */
    class CardTypeAdapter extends CompatArrayAdapter<MbsCardTypeModel> {
        private LayoutInflater inflater;
        private int selectedColor;
        private int titleColor;

        public CardTypeAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
            titleColor = MbsAreaTabFragment.this.getResources().getColor(R.color.golf_title_color);
            selectedColor = MbsAreaTabFragment.this.getResources().getColor(R.color.golf_theme_color);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardTypeViewHolder holder;
            // Rows are reused through the view tag, so every bind must set both the text colour
            // and the check mark's visibility.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mbs_card_type_widget, parent, false);
                holder = new CardTypeViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CardTypeViewHolder) convertView.getTag();
            }
            holder.bind((MbsCardTypeModel) getItem(position), position);

            return convertView;
        }


        class CardTypeViewHolder {
            private TextView titleView;
            private View selectedView;

            protected CardTypeViewHolder(View view) {
                titleView = (TextView) view.findViewById(R.id.title);
                selectedView = view.findViewById(R.id.selected_img);
            }


            public void bind(MbsCardTypeModel cardType, int position) {
                titleView.setText(cardType.name);
                // Compares by id rather than by object, so the freshly built all entry (id 0)
                // still matches the default selection from onCreate.
                if (cardType.courseCardTypeId == selectedCardType.courseCardTypeId) {
                    selectedView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(selectedColor);

                } else {
                    titleView.setTextColor(titleColor);
                    selectedView.setVisibility(View.GONE);
                }
            }
        }
    }

}
