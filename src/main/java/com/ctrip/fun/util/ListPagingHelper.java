/*
 * Coordinates paged loading for a CommonListView backed by a CompatArrayAdapter and a
 * CtripLoadingLayout. refresh binds a load-more listener and a retry click handler, once, and both
 * call PageLoader.loadPage; it then shows the loading state and requests page 0. Results are
 * reported through showPagedData, showData or showError, which hide or switch the loading layout,
 * fill the adapter and set the list footer state. The list view, loading layout and page loader
 * must be set before refresh, and the adapter before any result arrives.
 */
package com.ctrip.fun.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.LoadMoreListener;
import com.garnemex.golf.R;

import ctrip.sender.ErrorResponseModel;

import java.util.List;

/**
 *
 * 列表分页ViewModel
 *
 * 负责协同列表分页的逻辑
 * 在设置完LoadLayout 和 CommonListView以及PageLoader之后 调用refresh即可完成列表加载
 */
public class ListPagingHelper {


    public static interface PageLoader {
        /**
         * 加载页
         *
         * @param pageIndex 页码 从0开始
         * @param load_more 是否加载更多
         */
        void loadPage(int pageIndex, boolean load_more);
    }


    public static final int FIRST_PAGE = 0;
    protected CtripLoadingLayout loadingLayout;
    public CommonListView listView;
    protected CompatArrayAdapter adapter;
    protected PageLoader pageLoader;
    private LoadMoreListener loadMoreListener;
    private View.OnClickListener refreshClickListener;
    /**
     * Items in a full page; showPagedData treats a shorter page as the last one.
     */
    public int pageSize = 20;
    private CharSequence emptyText = "没有任何数据";
    private int pageStatus = FIRST_PAGE;
    private boolean listenersBound;

    public void setLoadingLayout(CtripLoadingLayout layout) {
        this.loadingLayout = layout;
    }

    public void setListView(CommonListView cl) {
        this.listView = cl;
    }
    private String promptText;
    /**
     * Call only after setListView, because the text is passed straight to the list view.
     */
    public void setPromptText(String text){
        promptText=text;
        listView.setPromptText(promptText);
    }
    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public void setAdapter(CompatArrayAdapter adapter) {
        this.adapter = adapter;
    }

    public CompatArrayAdapter getAdapter(){
       return  adapter;
    }
    public void setPageSize(int pageSize){
        this.pageSize=pageSize;
    }

    /**
     * Throws IllegalAccessError when no list view is set; with no PageLoader yet, binding is
     * skipped and nothing loads, so a later refresh can try again.
     */
    public void refresh() {
        if (listView == null) {
            throw new IllegalAccessError();
        }
        bindListeners();
        reloadFirstPage();
    }

    /**
     * Needs loadingLayout set, since the retry listener is installed on it; the early return on a
     * null pageLoader leaves listenersBound false.
     */
    private void bindListeners() {
        if (listenersBound ) {
            return;
        }
        if(pageLoader==null){
            return;
        }
        listenersBound = true;

        loadMoreListener = new LoadMoreListener() {
            @Override
            protected void onLoadMore(int page) {
                pageLoader.loadPage(page, true);
            }
        };

        listView.setOnLoadMoreListener(loadMoreListener);
        refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state again and reloads page 0 with load_more false.
                loadingLayout.showLoading();
                pageLoader.loadPage(FIRST_PAGE, false);
            }
        };

        loadingLayout.setRefreashClickListener(refreshClickListener);

    }


    public void reloadFirstPage() {
        if (listenersBound){
            loadingLayout.showLoading();
            pageLoader.loadPage(FIRST_PAGE, false);
        }
    }

    /**
     * clearExisting empties the adapter, resets the load-more page counter and reattaches the
     * adapter; otherwise items are appended after the existing ones. total is the overall item
     * count, with -1 meaning no limit.
     */
    public <T> void showPagedData(List<T> data, int total, boolean clearExisting) {

        assert data != null;
        assert adapter != null;
        assert listView != null;

        loadingLayout.hideLoading();
        if (clearExisting) {
            adapter.clear();
            loadMoreListener.reset();
            listView.finishLoading();
            listView.setAdapter(adapter);
        }

        //首页且无数据时按空列表处理
        boolean hasDate = loadMoreListener.getCurrentPage() != 0 || data.size() != 0;
        if (!hasDate) {
            total = 0;  //数据减少到0 将total变为0
        }

        if (total != 0) {   //返回服务不为空
            // Notification is paused during the loop so the list refreshes once rather than once
            // per item.
            adapter.setNotifyOnChange(false);
            for (T e : data) {
                adapter.add(e);
            }
            adapter.setNotifyOnChange(true);
            adapter.notifyDataSetChanged();

            //本页不足一页，或已加载的数量达到总量(total为-1表示不限)时，视为最后一页
            boolean pageEnd = data.size() < pageSize
                    || (adapter.getCount() >= total && total != -1); //列表总数量大于服务总量 (即已加载完全部数据)
            // With pageSize 20 and total 45, two full pages leave 40 loaded and paging continues;
            // a third page of 5 items is short, so the footer shows no more data.
            if (pageEnd) {
                listView.showNoMoreData();
            } else {
                //设置加载默认
                listView.finishLoading();
            }
            listView.setVisibility(View.VISIBLE);
        } else {
            // A zero total, from the server or forced above, installs no_content_view from the
            // loading layout as the list's empty view, labelled with emptyText.
            listView.setEmptyView(bindEmptyView(loadingLayout.findViewById(R.id.no_content_view), emptyText));
        }


    }

    /**
     * For unpaged lists: total is just data.size(), read before the asserts so data must not be
     * null; the load-more counter is not reset and the footer is hidden.
     */
    public <T> void showData(List<T> data, boolean clearExisting) {

        int total = data.size();

        assert data != null;
        assert adapter != null;
        assert listView != null;


        loadingLayout.hideLoading();

        if (clearExisting) {
            adapter.clear();
            listView.finishLoading();
            listView.setAdapter(adapter);
        }
        if (total != 0) {   //返回服务不为空
            adapter.setNotifyOnChange(false);
            for (T e : data) {
                adapter.add(e);
            }
            adapter.setNotifyOnChange(true);
            adapter.notifyDataSetChanged();

            //设置加载默认
            listView.finishLoading();
            listView.setDefFooterViewVisible(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setEmptyView(bindEmptyView(loadingLayout.findViewById(R.id.no_content_view), emptyText));
        }

    }

    /**
     * Keeps the list visible, flags the load-more attempt as failed when listeners were bound, and
     * shows both the list's load-error footer and the layout's error view.
     */
    public void showError(ErrorResponseModel error) {
        assert listView != null;

        listView.setVisibility(View.VISIBLE);
        listView.finishLoading();  //加载完毕

        if (loadMoreListener != null) {
            loadMoreListener.markLoadFailed();//load end 标记
        }
        listView.showLoadError();

        loadingLayout.showError(error);
    }

    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }




    /**
     * Returns null when the layout has no empty view; otherwise fills empty_msg_tv with emptyTxt,
     * or a default message when it is null or empty.
     */
    public View bindEmptyView(View view, CharSequence emptyTxt) {
        if (null == view) {
            return null;
        }

        TextView noTV = (TextView) view.findViewById(R.id.empty_msg_tv);
        if (!TextUtils.isEmpty(emptyTxt)) {

            noTV.setText(emptyTxt);
        } else {
            noTV.setText("暂无记录");
        }

        return view;
    }
}
