// Stand-in for the Umeng community UI SDK (not served by any registry): a list adapter whose rows are made and bound through view holders.
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter extends BaseAdapter {
	protected Context context;
	protected List<Object> dataSource = new ArrayList<Object>();

	public ListBaseAdapter(Context context) {
		this.context = context;
		ResFinder.initContext(context);
	}

	public List<Object> getDataSource() {
		return dataSource;
	}

	@Override
	public int getCount() {
		return dataSource.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = newHolder();
			convertView = holder.create(context);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(position, holder, convertView);
		return convertView;
	}

	protected abstract ViewHolder newHolder();

	protected abstract void bindView(int position, ViewHolder holder, View convertView);
}
