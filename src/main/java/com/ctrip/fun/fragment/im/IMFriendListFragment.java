/*
 * Shows a list of MyFollowsModel entries and opens a RongIM private chat when one is tapped. It
 * reuses the paging list base class for the loading layout and the list, but removes the list's
 * load-more listener after setUpPaging.
 */
package com.ctrip.fun.fragment.im;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;
import com.umeng.c;

import ctrip.business.other.model.MyFollowsModel;
import ctrip.business.util.LogUtil;

import io.rong.imkit.RongIM;

public class IMFriendListFragment extends PagingCapableListFragment<MyFollowsModel> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.field_tab_list, container, false);
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		adapter = new FollowListAdapter(getActivity());
		listView = (CommonListView) loadingLayout.findViewById(R.id.list);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		final Resources rs = getResources();
		listView.setPromptText(rs.getString(R.string.no_more_friend));
		listView.setLoadingText(rs.getString(R.string.commom_list_loading_text));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyFollowsModel model = (MyFollowsModel) ((Adapter) parent.getAdapter()).getItem(position);
				String sourceId = model.extId;
				LogUtil.d("rongyun-----sourceId--->"+sourceId);
				// Rows with extId "-1" are ignored entirely, including the c.a call below. A null
				// extId shows a connection-failure toast instead of opening a chat.
				if("-1".equals(sourceId)){
					return;
				}
				if(sourceId != null){
					// The chat opens only when RongIM.getInstance() is non-null, using extId as
					// the target id and the row name as the title.
					if(RongIM.getInstance() != null)
						RongIM.getInstance().startPrivateChat(getActivity(), sourceId, model.name);
				}else{
					Toast.makeText(getActivity(), "网络连接失败，请退出重试！", 1000).show();
				}
				c.a(getActivity(), "IM_Chat_Private");
			}
		});
		setUpPaging();
		// Placed after setUpPaging so that any load-more listener set during paging setup is
		// replaced with null.
		listView.setOnLoadMoreListener(null);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
