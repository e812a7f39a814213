// Stand-in for the Umeng community UI SDK (not served by any registry): a pull-to-refresh layout around a list. It finds its list by id, lets
// the pull start only when the list is at its top, and reports the scroll direction (1: on down the list,
// 0: back up).
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.umeng.comm.core.listeners.Listeners;

public class d<T extends AbsListView> extends SwipeRefreshLayout {
	/** The list. */
	protected T e;
	/** The list's footer. */
	protected View i;
	private Listeners.OnResultListener scrollDirectionListener;

	public d(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
			@Override
			public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
				return e != null && e.canScrollVertically(-1);
			}
		});
	}

	public T findListView(int id) {
		e = (T) findViewById(id);
		e.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int lastFirst;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (scrollDirectionListener != null && firstVisibleItem != lastFirst) {
					scrollDirectionListener.onResult(firstVisibleItem > lastFirst ? 1 : 0);
				}
				lastFirst = firstVisibleItem;
			}
		});
		return e;
	}

	public void setOnScrollDirectionListener(Listeners.OnResultListener listener) {
		scrollDirectionListener = listener;
	}
}
