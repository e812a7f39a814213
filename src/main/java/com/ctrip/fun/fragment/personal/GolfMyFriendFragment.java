/*
 * Shows the signed-in user's friend list, fetched over HTTP, with a footer that counts the
 * friends, and sends each tap either to a selection callback or to a detail screen. onCreateView
 * binds the views, starts the load and wires the row and title clicks. The load callback appends
 * results to the shared friends list and only then builds the footer, count text and adapter, so
 * those stay null until the first successful response. Add, edit and delete callbacks from the add
 * and detail screens change the same list in place, then refresh the adapter and count.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;

public class GolfMyFriendFragment extends CtripBaseFragment implements GolfFriendDetailFragment.FriendChangeListener,GolfMyFriendAddFragment.FriendAddListener{
	private ListView friendListView;
	private GolfTitleView titleView;
	private LayoutInflater layoutInflater;
	private TextView totalCountText;
	private GolfMyFriendAdapter friendAdapter;
	/**
	 * Backing list shared by the adapter, the footer count and the change callbacks; the adapter
	 * reads it directly, so each change needs a notifyDataSetChanged afterwards.
	 */
	private ArrayList<FieldFriendModel> friends=new ArrayList<FieldFriendModel>();
	private FriendSelectListener selectListener;
	/**
	 * When a listener is set, tapping a row closes this fragment and hands the chosen friend to it
	 * instead of opening the detail screen; it has to be set before the user taps.
	 */
	public void setSelectListener(FriendSelectListener listener){
		this.selectListener=listener;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.layoutInflater=inflater;
		View view=inflater.inflate(R.layout.golf_my_friend_layout, null);
		friendListView=(ListView)view.findViewById(R.id.friend_list);
		titleView=(GolfTitleView)view.findViewById(R.id.friends_list_title);
		// The list view must already be bound here, because the load callback attaches the footer
		// and adapter to it.
		loadFriends();
		setupItemClick();
		setupTitleClick();
		return view;
	}
	private void setupTitleClick() {
		titleView.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {
			@Override
			public void onTitleClick(View v) {

			}
			@Override
			public void onRightClick(View v) {
				if (UiUtil.isRapidClick()) {
					return;
				}
				GolfMyFriendAddFragment f=new GolfMyFriendAddFragment();
				f.setListener(GolfMyFriendFragment.this);
				FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(),
						f,"GolfMyFriendAddFragment");
			}
			@Override
			public void onLeftClick(View v) {

			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshOnResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
	}
	private void loadFriends() {
		final CtripBaseDialogFragment loadingDialog = DialogManager
				.showProcessDialog(
						(CtripBaseActivity) getActivity(),
						"",
						getResources().getString(
								R.string.commom_list_loading_text), "", true,
						false, false);
		// The session token from the cached user info is passed as the last argument of the
		// friends-list request.
		String token=SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(new IHttpSenderCallBack<ScoreFriendsListResponse>() {

			@Override
			public void onSuccess(ScoreFriendsListResponse response) {
				onFriendsLoaded(response);
			}

			@Override
			public void onFail(ErrorResponseModel errorModel) {
				if (loadingDialog != null)
					loadingDialog.dismiss();
				// A 401 while the fragment is still valid shows the token-invalid dialog; any
				// other failure shows the mapped message as a toast, and only while an activity is
				// attached.
				if (errorModel.code == 401 && isInValid() == false) {
					LoginHelper
							.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
				} else {
					if (getActivity() != null) {
						Toast.makeText(getActivity(),
								ErrorMessages.getErrorMessage(errorModel),
								Toast.LENGTH_SHORT).show();
					}
				}

			}

			public void onFriendsLoaded(ScoreFriendsListResponse response) {
				if (loadingDialog != null)
					loadingDialog.dismiss();
				// Results are appended to whatever friends already holds rather than replacing it.
				for(FieldFriendModel model:response.friendList){
					LogUtil.e("name = "+model.friendName);
					friends.add(model);
				}
				// The footer is added before setAdapter runs, which older ListView versions
				// require; with 3 friends the footer reads "共3人".
				setupFooter();
				totalCountText.setText("共"+friends.size()+"人");
			}
		}, token);
		
	}
	private void setupFooter(){
		LinearLayout footView=(LinearLayout)layoutInflater.inflate(R.layout.friend_foot_view, null);
		footView.setPadding(0, DeviceUtil.getPixelFromDip(20), 0, DeviceUtil.getPixelFromDip(10));
		totalCountText=(TextView) footView.findViewById(R.id.total_friend);
		friendListView.addFooterView(footView);
		friendAdapter=new GolfMyFriendAdapter();
		friendListView.setAdapter(friendAdapter);
	}
	private void setupItemClick(){
		friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (UiUtil.isRapidClick()) {
					return;
				}
				// The footer occupies the position just past the last friend, so with 3 friends a
				// tap at position 3 is the count row and is ignored.
				if(friends!=null&&friends.size()>=0&&position==friends.size()){//隐藏计数item
					return;
				}
				FieldFriendModel model=(FieldFriendModel) friendAdapter.getItem(position);
				if(selectListener!=null){
					// In selection mode the fragment closes itself before delivering the chosen
					// friend.
					dismissSelf();//如果是选择好友，要关闭自身
					selectListener.onFriendSelected(model);
				}else{
					GolfFriendDetailFragment	f=GolfFriendDetailFragment.newInstance(model,false);
					f.setListener(GolfMyFriendFragment.this);
					// The detail screen gets this fragment both as its change listener and as its
					// target, with this fragment's id as the request code.
					f.setTargetFragment(GolfMyFriendFragment.this, getId());
					FragmentHelper.replaceInContent(getFragmentManager(), f,"GolfFriendDetailFragment");
				}
			}
		});
	}
	public class GolfMyFriendAdapter extends BaseAdapter {
		
		/**
		 * One holder field is reused across getView calls; it only points at the holder of the row
		 * being bound.
		 */
		private FriendViewHolder holder;
		
		@Override
		public int getCount() {
			return friends.size();
		}

		@Override
		public Object getItem(int position) {
			return friends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new FriendViewHolder();
				// Only the left text of the common row is filled with the friend's name; the right
				// view is kept in the holder but not set.
				convertView = getActivity().getLayoutInflater().inflate(R.layout.common_row_layout,parent, false);
				holder.titleText = (TextView) convertView.findViewById(R.id.left_txt);
				holder.rightView = convertView.findViewById(R.id.right_txt_2);
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			FieldFriendModel model=friends.get(position);
			holder.titleText.setText(model.friendName);
			return convertView;
		}

		class FriendViewHolder {
			public TextView titleText;
			public View rightView;
		}

	}
	@Override
	public void onFriendAdded(FieldFriendModel model) {
		LogUtil.e("model.name = "+model.friendName);
		// The count text is only updated when the adapter exists, i.e. after the first load has
		// built the footer.
		friends.add(model);
		if(friendAdapter!=null){
			friendAdapter.notifyDataSetChanged();
			totalCountText.setText("共"+friends.size()+"人");
		}
	}
	@Override
	public void onFriendDeleted(int friendId) {
		// Removes the entries whose friendId matches, then redraws the list and recounts.
		for(int i=0;i<friends.size();i++){
			if(friends.get(i).friendId==friendId){
				LogUtil.e("mFriendsList.get(i).friendId == friendId");
				friends.remove(i);
			}
		}
		friendAdapter.notifyDataSetChanged();
		totalCountText.setText("共"+friends.size()+"人");
	}
	@Override
	public void onFriendEdited(FieldFriendModel model) {
		// Copies name, phone, email and sex onto the first entry with the same friendId, so the
		// adapter keeps the same object and only needs a redraw.
		for(int i=0;i<friends.size();i++){
			if(friends.get(i).friendId==model.friendId){
				friends.get(i).friendName = model.friendName;
				friends.get(i).friendPhone = model.friendPhone;
				friends.get(i).friendEmail = model.friendEmail;
				friends.get(i).sex = model.sex;
				break;
			}
		}
		friendAdapter.notifyDataSetChanged();
		totalCountText.setText("共"+friends.size()+"人");
	}
	private void refreshOnResume() {
	}
	
	public interface FriendSelectListener{
		public void onFriendSelected(FieldFriendModel model);
	}
}
