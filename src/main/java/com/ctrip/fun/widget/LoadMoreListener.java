/*
 * Counts pages for CommonListView. Each loadNextPage call increments the counter before calling
 * onLoadMore, so the first request asks for page 1. markLoadFailed steps back one page so a retry
 * repeats it.
 */
package com.ctrip.fun.widget;

/**
 * 列表加载更多的监听。页码从0开始，0为首页；CommonListView滚到底部时请求下一页。
 */
public abstract class LoadMoreListener {

	private int currentPage = 0;

	/**
	 * 加载下一页
	 * 
	 * @param nextPage 要加载的页码
	 */
	protected abstract void onLoadMore(int nextPage);

	void loadNextPage() {
		currentPage++;
		onLoadMore(currentPage);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPage() {
		return currentPage;
	}

	/** 回到首页 */
	public void reset() {
		currentPage = 0;
	}

	/** 本页加载失败，页码退回，重试时再次请求同一页 */
	public void markLoadFailed() {
		// Never goes below 0, so extra failure calls cannot make the page negative.
		if (currentPage > 0) {
			currentPage--;
		}
	}

	public void onLoadFailed() {
		markLoadFailed();
	}
}
