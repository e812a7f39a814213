/*
 * Base screen for a search box over a suggestion list. Each text edit goes through the
 * TextWatcher, which toggles the clear button and, when the text differs from lastText, runs
 * performSearch. Empty text shows the list and calls onEmptyInput; other text shows the progress
 * view and calls the subclass's doSearch. Scrolling the list, tapping a suggestion or pressing the
 * search button hides the keyboard, and the list's load-more requests are forwarded to onLoadMore.
 * initSearch runs in onCreate, before any view exists, while all view wiring happens in
 * onViewCreated.
 */
package com.ctrip.fun.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.LoadMoreListener;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsSearchFragment extends CtripBaseFragment {
	protected final int pageSize = 20;
	protected List<String> resultList = new ArrayList<String>();
	protected static final String[] CITY_NAMES = new String[] { "上海", "北京", "广州", "深圳", "湖南" };

	protected Map<String, Object> params = new HashMap<String, Object>();
	protected String keyword;
	protected EditText inputView;
	TextView searchButton;
	View clearButton;
	protected CommonListView suggestList;
	String lastText;
	protected LoadMoreListener loadMoreListener;
	protected CtripLoadingLayout loadingView;
	View progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSearch();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.com_search_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		loadingView = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		progressView = view.findViewById(R.id.progress);
		adjustProgressMargin();
		searchButton = (TextView) view.findViewById(R.id.search_btn);
		searchButton.setOnClickListener(searchClickListener);
		clearButton = view.findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(clearClickListener);
		inputView = (EditText) view.findViewById(R.id.input);
		inputView.addTextChangedListener(textWatcher);
		InputMethodHelper.showSoftInput(inputView);
		suggestList = (CommonListView) view.findViewById(R.id.suggest_list);
		suggestList.setOnItemClickListener(itemClickListener);
		suggestList.setOnScrollListener(scrollListener);
		// createAdapter returns null here, so subclasses override it to give the list its adapter.
		suggestList.setAdapter(createAdapter());
		loadMoreListener = new LoadMoreListener() {

			@Override
			protected void onLoadMore(int nextPage) {
				AbsSearchFragment.this.onLoadMore(nextPage);
			}
		};
		suggestList.setOnLoadMoreListener(loadMoreListener);

		// show default content
		CharSequence emptyKeyword = getInput().getEditableText().toString().trim();
		if("".equals(emptyKeyword)){
			onEmptyInput(suggestList);
		}
	}

	/**
	 * Called by the list's load-more listener.
	 */
	protected void onLoadMore(int nextPage) {
	}

	private void adjustProgressMargin() {
		// The top margin is half of the first value from getScreenSize, minus 32dp in pixels. For
		// example, with 1920 and a density of 3 that is 960 - 96 = 864.
		int screenHeight = DeviceUtil.getScreenSize(BaseApplication.getInstance().getResources().getDisplayMetrics())[0] / 2;
		int progressHeight = DeviceUtil.getPixelFromDip(32.0F);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressView.getLayoutParams();
		params.setMargins(0, screenHeight - progressHeight, 0, 0);
		progressView.setLayoutParams(params);
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden while inputView is still set. lastText is cleared so that a
		// recreated view searches on its first edit.
		InputMethodHelper.hideSoftInput(inputView);
		inputView = null;
		clearButton = null;
		searchButton = null;
		lastText = null;
		super.onDestroyView();
	}

	public void showLoading() {
		// Shows the progress view and hides the loading layout and list; the null checks make this
		// do nothing before onViewCreated has found these views.
		if (progressView != null && suggestList != null && loadingView != null) {
			progressView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			suggestList.setVisibility(View.GONE);
		}
	}

	public void showResults() {
		if (progressView != null && loadingView != null && suggestList != null) {
			progressView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			suggestList.setVisibility(View.VISIBLE);
		}
	}

	public void showClearButton() {
		if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	public void hideClearButton() {
		if (clearButton != null && clearButton.getVisibility() != View.GONE) {
			clearButton.setVisibility(View.GONE);
		}
	}

	public EditText getInput() {
		return inputView;
	}

	public ArrayAdapter<?> createAdapter() {
		return null;
	}

	/**
	 * A list with header or footer views wraps its adapter, so this returns the inner adapter and
	 * callers see only the data items.
	 */
	public static final ListAdapter unwrapAdapter(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof WrapperListAdapter) {
			return ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	/**
	 * Counts data items only, through unwrapAdapter; it throws NullPointerException if the list
	 * has no adapter.
	 */
	public static final int countItems(ListView listView) {
		ListAdapter adapter = unwrapAdapter(listView);
		return adapter.getCount();
	}

	public abstract void initSearch();

	public abstract void onSuggestionItemClick(ListView listView, View itemView, int position, long id);

	/**
	 * The default search action only removes this fragment; subclasses override it to run a real
	 * search.
	 */
	public void onSearchClick(View view) {
		FragmentHelper.removeFragment(getFragmentManager(), this);
	}

	private void performSearch(EditText input, CommonListView suggestList) {
		// Returns without touching the views when AliveCheck reports the activity, input or list
		// as dead.
		if (AliveCheck.isAnyDead(this.getActivity(), input, suggestList)) {
			return;
		}
		String keyword = input.getEditableText().toString();
		// Unlike the check in onViewCreated, this one is not trimmed, so input made only of spaces
		// goes to doSearch.
		if (TextUtils.isEmpty(keyword)) {
			showResults();
			onEmptyInput(suggestList);
		} else {
			showLoading();
			doSearch(input, suggestList, keyword);
		}
	}

	protected void onEmptyInput(ListView suggestList) {
	}

	protected abstract void doSearch(EditText input, CommonListView suggestList, String keyword);

	private void onKeywordChanged(String keyword) {
	}

	protected void showSuggestions() {
		if (suggestList != null) {
			suggestList.setVisibility(View.VISIBLE);
			// Clears the list's load-more state and footer as it shows the list, ready for a new
			// result set.
			suggestList.resetLoadMoreState();
			suggestList.clearFooter();
		}
	}

	protected void onSuggestionsHidden() {
	}

	public CommonListView getSuggestList() {
		return suggestList;
	}

	private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only fling and touch scrolling hide the keyboard; returning to idle does not.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				InputMethodHelper.hideSoftInput(inputView);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onSuggestionItemClick((ListView) parent, view, position, id);
			hideKeyboard();
		}
	};

	private final View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			hideKeyboard();
			onSearchClick(v);
		}
	};
	private final View.OnClickListener clearClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// setText fires afterTextChanged at once while lastText still holds the old text. The
			// watcher then hides the clear button, shows the list and runs performSearch, which
			// takes the empty-input path to onEmptyInput.
			inputView.setText("");
			lastText = "";
			hideClearButton();
		}
	};

	public void hideKeyboard() {
		InputMethodHelper.hideSoftInput(getInput());
	}

	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s.toString())) {
				hideClearButton();
				showResults();
			} else {
				showClearButton();
			}

			// Skips the search when the text is unchanged; for example, if lastText is "golf" and
			// an edit still leaves "golf", doSearch is not called again. A null lastText always
			// lets the search run.
			if (lastText == null || !lastText.equals(s.toString())) {
				lastText = s.toString();
				performSearch(inputView, suggestList);
			}
		}
	};
}
