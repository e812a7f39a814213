/*
 * Runs a paged list. A subclass assigns the loading layout, list view, adapter and a PageLoader,
 * then calls setUpPaging, which binds listeners once and requests the first page. The loader
 * fetches data and reports back through onPageLoaded or onLoadError; these update the adapter, the
 * load-more footer and the loading layout. Scrolling to the end asks for the page number tracked
 * by the LoadMoreListener, and the layout's refresh button asks again for the first page.
 * onPageLoaded and getCurrentPage use that listener, so bindListeners must have run before them.
 */
package com.ctrip.fun.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.LoadMoreListener;
import com.garnemex.golf.R;

import ctrip.sender.ErrorResponseModel;

import java.util.List;

/**
 * 处理分页的列表的Helper。
 * 
 * @param <T>对应列表里面的类型。
 */
public class PagingCapableListFragment<T extends Object> extends CtripBaseFragment {

	public static final int FIRST_PAGE = 0;
	/**
	 * onPageLoaded treats a page shorter than this as the last one.
	 */
	public static final int PAGE_SIZE = 20;

	public interface PageLoader{
		void loadPage(int pageIndex, boolean back2Top);
	}
	
	/**
	 * Set once both listeners are attached. Until then refresh does nothing, and afterwards
	 * bindListeners returns early.
	 */
	private boolean listenersBound;
	
	protected CtripLoadingLayout loadingLayout;
	public CommonListView listView;
	protected ArrayAdapter<T> adapter;
	
	private LoadMoreListener loadMoreListener;
	private View.OnClickListener refreshClickListener;
	protected PageLoader pageLoader;
	
	private CharSequence emptyText = "没有找到符合条件的结果";

	/**
	 * 设置列表以使得它能够处理分页操作。
	 *
	 */
	protected void setUpPaging(){
		// The subclass must assign both views before paging is set up, or an IllegalAccessError is
		// thrown.
		if(loadingLayout==null){
			throw new IllegalAccessError();
		}
		if(listView==null){
			throw new IllegalAccessError();
		}
		bindListeners();
		refresh();
	}
	
	protected void bindListeners(){
		// With no loader nothing is bound yet; setPageLoader tries again once the fragment has an
		// activity.
		if(listenersBound || pageLoader==null){
			return;
		}
		listenersBound = true;
		loadMoreListener = new LoadMoreListener() {
			@Override
			protected void onLoadMore(int page) {
				// The page number comes from the LoadMoreListener's own counter.
				pageLoader.loadPage(page, true);
			}
		};
		listView.setOnLoadMoreListener(loadMoreListener);
		refreshClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingLayout.showLoading();
                pageLoader.loadPage(FIRST_PAGE, false);
			}
		};
		loadingLayout.setRefreashClickListener(refreshClickListener);
	}
	
	/**
	 * 刷新。在完成PageLoader以及设置好约束条件之后调用即可。
	 */
	public void refresh(){
		if(!listenersBound){
			return;
		}
		loadingLayout.showLoading();
		pageLoader.loadPage(FIRST_PAGE, false);
	}
	
	/**
	 * 设置由于未找到满足条件的结果而显示的提示文字。
	 */
	public void setEmptyText(CharSequence emptyText){
		this.emptyText = emptyText;
	}
	
	public View applyEmptyMessage(View view, CharSequence msg){
		TextView tv = (TextView)view.findViewById(R.id.empty_msg_tv);
		// A null or empty message falls back to the default text.
		if(TextUtils.isEmpty(msg)){
			tv.setText("暂无记录");
		}else{
			tv.setText(msg);
		}
		return view;
	}
	
	/**
	 * 当子类成功加载完新的一页数据之后调用此方法。
	 * @param planedCount 预期完成时的列表大小。如果返回-1，表示不知道将会有多少。
	 * @param reload 是否是重新清空再加。
	 */
	public void onPageLoaded(List<T> pageList, int planedCount, boolean reload){
		assert(pageList!=null);
		assert(adapter!=null);
		assert(listView!=null);
		
		loadingLayout.hideLoading();
		// A reload clears the items and the page counter, reopens the footer and reattaches the
		// adapter.
		if(reload){
			adapter.clear();
			loadMoreListener.reset();
			listView.resetLoadMore();
			listView.setAdapter(adapter);
		}
		// An empty first page forces planedCount to 0, so the empty view is shown whatever count
		// the caller expected.
		if(loadMoreListener.getCurrentPage()==0 && pageList.size()==0){
			planedCount = 0;
		}
		if(planedCount==0){
			listView.setEmptyView(applyEmptyMessage(loadingLayout.findViewById(R.id.no_content_view), emptyText));
		}else{
			// Notifications are off while adding, so the list redraws once rather than once per
			// item.
			adapter.setNotifyOnChange(false);
			for(T data:pageList){
				adapter.add(data);
			}
			adapter.setNotifyOnChange(true);
			adapter.notifyDataSetChanged();
			// For example, with planedCount 45, a 20-item page that brings the adapter to 40 meets
			// neither test, so loading stays open; a following 5-item page is short and ends it.
			// With -1, only a short page ends loading.
			boolean end = pageList.size()<PAGE_SIZE || (adapter.getCount()>=planedCount && planedCount!=-1);
			if(end){
				listView.setLoadMoreFinished();
			}else{
				listView.resetLoadMore();
			}
            listView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载错误时调用。
	 */
	public void onLoadError(ErrorResponseModel error){
		assert(listView!=null);
        listView.setVisibility(View.VISIBLE);
		listView.resetLoadMore();
		// The listener is null if listeners were never bound.
		if(loadMoreListener!=null){
			loadMoreListener.onLoadFailed();
		}
		listView.showLoadMoreError();
        loadingLayout.showError(error);
	}

	public CtripLoadingLayout getLoadingLayout() {
		return loadingLayout;
	}

	public void setPageLoader(PageLoader pageLoader) {
		this.pageLoader = pageLoader;
		// While detached, binding waits for setUpPaging.
		if(this.getActivity()!=null){
			bindListeners();
		}
	}

	public int getCurrentPage(){
		return loadMoreListener.getCurrentPage();
	}
	
	public void hidePromptIfShort(){
		if(adapter.getCount()<10){
			listView.setPromptText("");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
}
