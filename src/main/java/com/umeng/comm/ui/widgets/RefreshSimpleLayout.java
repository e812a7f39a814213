/*
 * Specialises d for a ListView and passes a footer view and a BaseAdapter on to the inherited e
 * whenever e is non-null, keeping the footer in the inherited i for getFooterView.
 */
package com.umeng.comm.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 一个简单的列表布局,可自定制Footer和Adapter
 * 
 */
public class RefreshSimpleLayout extends d<ListView> {

	BaseAdapter j;

	public RefreshSimpleLayout(Context context) {
		this(context, null);
	}

	public RefreshSimpleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFooterView(int resId) {

		// Each call replaces i and, when e is non-null, adds one more footer to it.
		i = LayoutInflater.from(getContext()).inflate(resId, null, false);
		if(e != null){
			e.addFooterView(i);
		}
	}

	/**
	 * @param adapter
	 *            the adapter to set
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.j = adapter;
		// A null adapter or a null e leaves only the field set; nothing in this class hands j to e
		// later.
		if(this.j != null && e != null){
			e.setAdapter(adapter);
		}
	}

	/**
	 * @return the footer view
	 */
	public View getFooterView() {
		return i;
	}

}
