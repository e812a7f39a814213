/*
 * A ListView whose scroll callback logs the first visible position, visible count and total item
 * count on every call. It implements OnScrollListener but does not register itself, so the logging
 * runs only if a caller passes it to setOnScrollListener. The constructors are protected, so only
 * subclasses or classes in this package can create it.
 */
package com.ixvinix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import ctrip.business.util.LogUtil;

public class LoggingListView extends ListView implements AbsListView.OnScrollListener {


    protected LoggingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected LoggingListView(Context context) {
        this(context, null, 0);
    }

    protected LoggingListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
    
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
		LogUtil.d(
				"firstVisibleItem," + firstVisibleItem + "," + visibleItemCount + ","  + totalItemCount); 
	}
}
