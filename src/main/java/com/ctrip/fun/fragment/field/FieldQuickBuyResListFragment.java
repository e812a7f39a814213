/*
 * Lists the flash-sale resources of one course, loaded once when the view is built, and opens a
 * web detail page for a tapped row. The course id comes from the arguments in onCreate, and
 * initViews then wires the adapter, the list view and the loading layout into ListPagingHelper
 * before it calls loadData. On success, a missing result becomes an empty list, each item is
 * stamped with the local-to-server clock offset, and the presenter shows the items. On failure, a
 * 401 starts login and any other error goes to the presenter. The lifecycle callbacks turn the
 * adapter's clock on only while the fragment is resumed and not hidden, and release the adapter on
 * destroy.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.adapter.ResourceQuickBuyAdapter;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.other.FlashSaleListResponse;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

public class FieldQuickBuyResListFragment extends CtripBaseFragment {

    /**
     * Stays 0 when the fragment has no arguments; it is passed as the only parameter of the
     * flash-sale request.
     */
    private int courseId;

    private CtripLoadingLayout loadingLayout;
    private ResourceQuickBuyAdapter adapter;
    /**
     * Owns the loading, data, empty and error display of the list; loadData and its callback use
     * it.
     */
    private ListPagingHelper listPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt("KEY_COURSE_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used for layout parameters here.
        View infalte = inflater.inflate(R.layout.field_quick_buy_res_list, null);

        NavigationLayout nav = (NavigationLayout) infalte.findViewById(R.id.navigation);
        nav.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        initViews(infalte);
        return infalte;
    }

    private void initViews(View view) {
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading);

        CommonListView listView = (CommonListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);

        adapter = new ResourceQuickBuyAdapter(getActivity());

        // Rows are shown without the adapter's header.
        adapter.setHeaderEnabled(false);

        listPresenter = new ListPagingHelper();
        listPresenter.setLoadingLayout(loadingLayout);
        listPresenter.setAdapter(adapter);
        listPresenter.setLoadingLayout(loadingLayout);
        listPresenter.setListView(listView);
        listPresenter.setPromptText(getResources().getString(R.string.no_more));

        // Must run last: loadData calls loadingLayout.showLoading() and its callback uses
        // listPresenter, so both are assigned above first.
        loadData();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position goes straight to adapter.getItem, and the cast expects the
            // adapter to hold FlashSaleResourceModel items.
            FlashSaleResourceModel fi = (FlashSaleResourceModel) adapter.getItem(position);
            openDetail(fi);
        }
    };

    private void loadData() {
        loadingLayout.showLoading();
        ModuleManager.getGolfSender().sendGetFlashSaleListByCourse(new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((FlashSaleListResponse) o);
            }

            public void handleResponse(final FlashSaleListResponse response) {
                // A null response returns without calling the presenter. A missing result is an
                // empty list, and an empty list shows the empty view.
                if (response == null) {
                    return;
                }
                if (response.result == null) {
                    response.result = new ArrayList<FlashSaleResourceModel>();
                }
                List<FlashSaleResourceModel> flasheSaleList = response.result;
                // Runs before showData so every row already carries its offset when it is first
                // drawn.
                updateTimeDiff(flasheSaleList);
                listPresenter.showData(flasheSaleList, true);
            }

            @Override
            public void onFail(ErrorResponseModel model) {
                // Returns early when isInValid() reports true, before getActivity() or the
                // presenter are used.
                if (isInValid()) {
                    return;
                }
                if (model.code == 401) {
                    // A 401 opens the login screen instead of showing an error in the list.
                    LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), getActivity());
                } else {
                    // Replaces the raw message with the text from ErrorMessages before it is
                    // displayed.
                    model.message = ErrorMessages.getErrorMessage(model);
                    listPresenter.showError(model);
                }

            }

        }, courseId);
    }

    // Stores the offset between the local clock and the server time on every item
    private long updateTimeDiff(List<FlashSaleResourceModel> list) {
        // A null or empty list returns 0 and changes nothing.
        if (list == null || list.size() == 0) {
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        // The first item's currentTime is the server time for the whole list; with a local clock
        // of 1,000,500 ms and a server time of 1,000,000 ms, every item gets diffTime 500.
        long svrTime = list.get(0).currentTime;
        long diffTime = currentTime - svrTime;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).diffTime = diffTime;
        }
        return diffTime;
    }

    private void openDetail(FlashSaleResourceModel cacheBean) {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 6;
        builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_FlashSale_Detail;
        builder.cacheBean = cacheBean;
        // The tapped item goes along as cacheBean, while modelType and the flash-sale detail
        // action type pick the page that opens.
        H5Navigator.openTravelOrPay(getActivity(), builder.creator());
    }

    /**
     * Passing true turns the adapter clock off and calls refresh(true), and passing false turns it
     * back on. The adapter is assigned only in initViews, so the null check covers callbacks that
     * arrive before the view is built.
     */
    private void setLoadingState(boolean loading) {
        if (adapter != null) {
            adapter.setClockEnabled(!loading);
            adapter.refresh(loading);
        }
    }

    @Override
    public void onResume() {
        LogUtil.d("FieldQuickBuyResListFragment, resume");
        super.onResume();
        // A hidden fragment keeps its clock off on resume until onHiddenChanged(false) turns it
        // on.
        if (!isHidden()) {
            LogUtil.d("FieldQuickBuyResListFragment, resume---unhidden");
            setLoadingState(false);
        }
    }

    @Override
    public void onStop() {
        LogUtil.d("FieldQuickBuyResListFragment, stop");
        super.onStop();
        // Stopping always turns the clock off, whether or not the fragment was hidden.
        setLoadingState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter is released only on destroy, not on stop.
            adapter.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("FieldQuickBuyResListFragment,onHiddenChanged:" + hidden);
        if (hidden) {
            setLoadingState(true);
        } else if (isResumed()) {
            setLoadingState(false);
        }
    }

}
