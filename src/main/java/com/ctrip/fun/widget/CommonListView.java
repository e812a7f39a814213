/*
 * Adds a load-more footer to a ListView and drives paging through five states: MORE, LOADING,
 * NO_MORE, ERROR and HIDDEN. The list keeps its own scroll listener and forwards every event to
 * the one given to setOnScrollListener. When the last row comes into view in MORE, it switches to
 * LOADING and asks LoadMoreListener for the next page. The caller must then call finishLoading,
 * showNoMoreData or showLoadError, because nothing more is requested while LOADING. Most public
 * methods are aliases for these.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnemex.golf.R;

/**
 * 带"加载更多"页脚的ListView。滚到最后一项时通过LoadMoreListener请求下一页，
 * 页脚显示加载中、没有更多或加载失败(点击重试)。
 */
public class CommonListView extends ListView {

	private static final int STATE_MORE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_NO_MORE = 2;
	private static final int STATE_ERROR = 3;
	private static final int STATE_HIDDEN = 4;

	private View footerView;
	private View progressBar;
	private TextView footerText;
	private String loadingText = "正在加载...";
	private String promptText = "没有更多了";
	private String errorText = "加载失败，点击重试";
	/**
	 * Only MORE allows a new request; every other state blocks loadMoreIfNeeded until a caller
	 * sets MORE again.
	 */
	private int state = STATE_MORE;
	private LoadMoreListener loadMoreListener;
	private OnScrollListener outerScrollListener;

	public CommonListView(Context context) {
		super(context);
		init(context);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflated with the list as parent but not attached, so the footer gets list layout params
		// before addFooterView.
		footerView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
		progressBar = footerView.findViewById(R.id.load_more_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.load_more_text);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks act only in ERROR: the state returns to MORE and the next page is
				// requested. The same page is requested again only if the listener stepped back
				// through markLoadFailed.
				if (state == STATE_ERROR) {
					setState(STATE_MORE);
					loadMoreIfNeeded();
				}
			}
		});
		// Not selectable, so tapping the footer does not fire the list's item click listener.
		addFooterView(footerView, null, false);
		// super is needed because this class's own setOnScrollListener only stores the outer
		// listener.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (outerScrollListener != null) {
					outerScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (outerScrollListener != null) {
					outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// 页脚出现在可见范围内即加载下一页
				if (totalItemCount > getFooterViewsCount() + getHeaderViewsCount()
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					// The count check ignores a list that holds only headers and footers, so an
					// empty adapter never starts paging. For example, with one footer and 20 rows
					// the total is 21, and loading starts once first plus visible reaches 21.
					loadMoreIfNeeded();
				}
			}
		});
		setState(STATE_MORE);
	}

	private void loadMoreIfNeeded() {
		// onScroll keeps firing while the footer is visible. The first call switches to LOADING,
		// and later calls fall through.
		if (state == STATE_MORE && loadMoreListener != null) {
			// The state changes before the callback, so a listener that answers at once with
			// finishLoading or showNoMoreData is not overwritten.
			setState(STATE_LOADING);
			loadMoreListener.loadNextPage();
		}
	}

	private void setState(int newState) {
		state = newState;
		// 没有监听时不分页，页脚只在"没有更多"时显示
		boolean visible = newState == STATE_NO_MORE || newState == STATE_ERROR
				|| (newState != STATE_HIDDEN && loadMoreListener != null);
		// With no listener, MORE and LOADING hide the footer. NO_MORE and ERROR always show it,
		// and HIDDEN always hides it.
		footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(newState == STATE_MORE || newState == STATE_LOADING ? View.VISIBLE : View.GONE);
		// MORE shows the spinner and the loading text, so the footer looks the same before and
		// during a request.
		footerText.setText(newState == STATE_NO_MORE ? promptText : newState == STATE_ERROR ? errorText : loadingText);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		outerScrollListener = l;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
		// Re-applies the current state so footer visibility follows the new listener at once.
		setState(state);
	}

	public void setPromptText(String text) {
		promptText = text;
		// Re-applying the state refreshes the footer text if it is already showing.
		setState(state);
	}

	public void setLoadingText(String text) {
		loadingText = text;
		setState(state);
	}

	/** 本页加载完毕，可继续加载下一页 */
	public void finishLoading() {
		setState(STATE_MORE);
	}

	public void resetLoadMore() {
		finishLoading();
	}

	public void resetLoadMoreState() {
		finishLoading();
	}

	public void reset() {
		finishLoading();
	}

	public void showLoadMore() {
		finishLoading();
	}

	public void showLoadingMore() {
		finishLoading();
	}

	/** 已是最后一页 */
	public void showNoMoreData() {
		setState(STATE_NO_MORE);
	}

	public void showNoMore() {
		showNoMoreData();
	}

	public void setLoadMoreFinished() {
		showNoMoreData();
	}

	/** 加载失败，点击页脚重试 */
	public void showLoadError() {
		setState(STATE_ERROR);
	}

	public void showLoadMoreError() {
		showLoadError();
	}

	/** 隐藏页脚，不再加载 */
	public void hideLoadMore() {
		setState(STATE_HIDDEN);
	}

	public void clearFooter() {
		hideLoadMore();
	}

	public void setDefFooterViewVisible(int visibility) {
		// Sets visibility directly without changing state, so the next setState call overrides it.
		footerView.setVisibility(visibility);
	}
}
