/*
 * Searches golf courses by keyword on the server, 20 per page, and shows recent picks when the
 * input is empty. doSearch stores the keyword and requests page 0. onLoadMore sends each page
 * request and hands the response to onSearchResult, which resets the list on the first page,
 * appends rows and decides whether more pages remain. Picking a course saves it to the local
 * search history under type 32 and closes the screen with the course as the result.
 * adjustProgressMargin turns that history back into list rows for the empty-input view.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.adapter.FieldListAdapter;
import com.ctrip.fun.fragment.AbsSearchFragment;
import com.ctrip.fun.widget.CommonListView;

import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.other.model.AutoCompleteKeywordModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

public class FieldNameSearchFragment extends AbsSearchFragment {

    /**
     * Adapter created in createAdapter; onSearchResult fills it and attaches it again on each
     * first page.
     */
    protected CompatArrayAdapter courseAdapter;

    @Override
    public void initSearch() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputView.setHint("输入球场关键字");
    }

    @Override
    public ArrayAdapter<?> createAdapter() {
        courseAdapter = new FieldListAdapter(getActivity());
        return courseAdapter;
    }

    @Override
    protected void onLoadMore(final int page) {
        // The offset is page * 20 with a page size of 20, sorted by pinyin ascending, so page 2
        // asks for rows 40 to 59. A failed request falls back to the suggestion view.
        ModuleManager.getGolfSender().sendGetCompareFieldList(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object result) {
                handleResponse((FieldSearchListResponse) result);
            }

            public void handleResponse(FieldSearchListResponse response) {
                // page == 0 marks the first page, so the results of an earlier search are
                // discarded.
                onSearchResult(response.courses, response.count, page == 0);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                showSuggestions();
            }
        }, keyword, page * 20, 20, "pinyin", "ASC");

    }

    protected <T> void onSearchResult(final List<T> results, final int totalCount, boolean isFirstPage) {
        if (suggestList != null) {
            // A new search clears old rows and restarts the load-more listener's paging before
            // anything is appended.
            if (isFirstPage) {
                courseAdapter.clear();
                loadMoreListener.reset();
                suggestList.showLoadMore();
                suggestList.setAdapter(courseAdapter);
            }
            int totalCount2total = totalCount;
            // An empty first page, or a reported total of zero, goes to the no-more-data state
            // instead of adding rows.
            if (loadMoreListener.getPage() == 0 && (results == null || results.size() == 0)) {
                totalCount2total = 0;
            }
            if (totalCount2total != 0) {
                courseAdapter.addAll(results);

                // Paging ends when a page comes back short or the rows held reach the total; a
                // total of -1 skips the total check. With a total of 45, pages of 20, 20 and 5
                // stop at the third, because 5 < 20.
                boolean end = results.size() < 20
                        || (totalCount2total != -1 && courseAdapter.getCount() >= totalCount2total);

                if (end) {
                    suggestList.hideLoadMore();
                } else {
                    suggestList.showLoadMore();
                }
                suggestList.setVisibility(View.VISIBLE);
            } else {
                suggestList.showNoMoreData();
            }
            showResults();
        }
    }

    @Override
    protected void doSearch(EditText input, CommonListView list, String keyword) {
        // The field is set first because onLoadMore reads it for this page and every later one.
        this.keyword = keyword;
        onLoadMore(0);
    }

    @Override
    protected void onEmptyInput(ListView list) {
        FieldListAdapter adapter = (FieldListAdapter) unwrapAdapter(list);
        if (adapter != null) {
            adapter.clear();
            // With no keyword, the list shows past picks read from history instead of server
            // results.
            adapter.addAll(adjustProgressMargin());
            list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuggestionItemClick(ListView list, View view, int position, long id) {
        FieldListAdapter arrayAdapter = (FieldListAdapter) unwrapAdapter(list);
        FieldListModel course = arrayAdapter.getItem(position);
        // The pick is saved to history before closing, so it appears the next time the input is
        // empty.
        addToHistory(course);

        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_TITLE", course);
        finishAcitivity("KEY_TITLE", bundle);
    }

    @Override
    public void onSearchClick(View view) {
        // An empty keyword closes with a null KEY_TITLE result; a non-empty keyword closes without
        // setting a result.
        if (TextUtils.isEmpty(keyword)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_TITLE", null);
            finishAcitivity("KEY_TITLE", bundle);
        } else {
            getActivity().finish();
        }
    }

    private void addToHistory(FieldListModel model) {
        LogUtil.d("addToHistory------");
        AutoCompleteKeywordModel course = new AutoCompleteKeywordModel();
        course.dataId = model.courseId;
        course.dataName = model.name;
        course.dataExtendId = model.cityId;
        course.dataExtendName = model.cityName;
        // Course id and name go into the record's data fields, and city id and name into its
        // extended fields. adjustProgressMargin reads them back in the same layout.
        DestinationDbUtils.saveSearchHistory(32, course);
    }

    private List<FieldListModel> adjustProgressMargin() {
        List<FieldListModel> adjustedProgress = new ArrayList<FieldListModel>();

        // Each stored history record becomes a course row with only id, name and city filled, in
        // the order the database helper returns them.
        List<AutoCompleteKeywordModel> historys = DestinationDbUtils.getSearchHistory(32);
        for (AutoCompleteKeywordModel history : historys) {
            FieldListModel adjust = new FieldListModel();
            adjust.courseId = history.dataId;
            adjust.name = history.dataName;
            adjust.cityId = history.dataExtendId;
            adjust.cityName = history.dataExtendName;
            LogUtil.d("getHistorys------" + adjust.courseId);
            adjustedProgress.add(adjust);
        }

        return adjustedProgress;
    }
}
