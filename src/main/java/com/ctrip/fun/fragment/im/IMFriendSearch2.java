/*
 * Searches members by keyword, lists them with the matched part of each name highlighted, and
 * opens a user profile when a row is tapped. doSearch stores the keyword and requests page 0. The
 * request callback passes the result through filterFriends, which moves followed members to the
 * end behind a header row with extId "-1", and then into showSearchResult, which fills the adapter
 * and sets the list's end state. FriendSearchAdapter draws header rows and member rows differently
 * and reads the shared keyword field for highlighting.
 */
package com.ctrip.fun.fragment.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.fragment.AbsSearchFragment;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CustomFontTextView;
import com.garnemex.golf.R;
import com.umeng.c;

import ctrip.business.cache.SessionCache;
import ctrip.business.other.IMFriendSearchResponse;
import ctrip.business.other.model.MyFollowsModel;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/** IM 搜索好友2 */
public class IMFriendSearch2 extends AbsSearchFragment {

	/**
	 * Set by createAdapter; showSearchResult clears and fills it.
	 */
	protected CompatArrayAdapter adapter;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		inputView.setHint("请输入好友关键字");
		suggestList.setDividerHeight(0);
		// Removes the suggestion list's load-more listener; this class itself requests only page
		// 0, from doSearch.
		suggestList.setOnLoadMoreListener(null);
	}
	
	@Override
	public ArrayAdapter<?> createAdapter() {
		adapter = new FriendSearchAdapter(getActivity());
		return adapter;
	}

	@Override
	public void initSearch() {
		
	}

	@Override
	protected void doSearch(EditText inputView, CommonListView suggestList, String searchKey) {
		// The keyword is stored before the request because onLoadMore sends it and
		// FriendSearchAdapter highlights it.
		this.keyword = searchKey;
		onLoadMore(0);
	}
	
	@Override
	public void onSuggestionItemClick(ListView parent, View view, int position, long id) {
		FriendSearchAdapter adapter = (FriendSearchAdapter) unwrapAdapter(parent);
		MyFollowsModel model = adapter.getItem(position); 
		// The tapped row's extId is passed as both identifiers.
		UmengUserManager.getInstance().openUserInfoWithFlag(model.extId, model.extId, 1);
		c.a(getActivity(), "IM_Friend_Search2_Item");
	}

	@Override
	protected void onLoadMore(final int page) {
		super.onLoadMore(page);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		IHttpSenderCallBack cb = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleResponse((IMFriendSearchResponse) result);
			}

			public void handleResponse(IMFriendSearchResponse response) {
				// A null response or body is ignored without updating the list.
				if (response == null || response.body == null) {
					return;
				}
				List<MyFollowsModel> items = response.body.result;
				items = filterFriends(items);
				// The filtered size, header row included, is passed as the total count, so the
				// page-0 response is treated as the whole result.
				showSearchResult(items, items.size(), page == 0);
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				// On failure the suggestion view is shown instead of results.
				showSuggestions();
			}
		};
		// Requests up to 1000 members matching keyword for the given page, using the session
		// token.
		ModuleManager.getGolfSender().sendGetAllMembers(cb, token, keyword, page, 1000);
	}
	/**
	 * Keeps the server order within each group: members with subscribe != 1 come first, then those
	 * with subscribe == 1, and one header row (extId "-1") is inserted before the first followed
	 * member. For input A(0), B(1), C(0), D(1) the result is A, C, header, B, D; with no followed
	 * members no header is added.
	 */
	private List<MyFollowsModel> filterFriends(List<MyFollowsModel> contact){
		List<MyFollowsModel> newList = new ArrayList<MyFollowsModel>();
		List<MyFollowsModel> subscribeList = new ArrayList<MyFollowsModel>();
		for (MyFollowsModel temp : contact) {
			if(1 == temp.subscribe){
				subscribeList.add(temp);
			}else{
				newList.add(temp);
			}
		}
		//已关注在最后面才添加
		newList.addAll(subscribeList);
		// size is taken before the insert and the loop breaks right after it, so exactly one
		// header is added and the shifted list is never rescanned.
		int size = newList.size();
		for (int i = 0; i < size; i++) {
			if(1 == newList.get(i).subscribe){
				MyFollowsModel subscribe = new MyFollowsModel();
				subscribe.extId = "-1";
				subscribe.name = "已关注好友";
				newList.add(i, subscribe);
				break;
			}
		}
		return newList;
	}
	
	/**
     * 展示搜索结果
     * 
     * @param resultList
     *            请求到的列表
     * @param totalCount
     *            总数
     * @param isRefresh
     *            是否是刷新
     */
    protected <T> void showSearchResult(List<T> resultList, int totalCount, boolean isRefresh) {
        if (suggestList != null) {
            // A refresh empties the adapter, resets the paging listener and reattaches the adapter
            // before new rows are added.
            if (isRefresh) {
                adapter.clear();
                loadMoreListener.reset();
                suggestList.showLoadingMore();
                suggestList.setAdapter(adapter);
            }
            showResults();
            // On page 0, an empty or null list forces the no-content branch whatever count was
            // passed.
            if (loadMoreListener.getPage() == 0) {
                if (resultList == null || resultList.size() == 0) {
                    totalCount = 0;
                }
            }

            if (totalCount == 0) {
                // The no-content view gets the default empty text, because an empty message is
                // passed to setEmptyMessage.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showNoContentView();
                View noResultView = loadingView.findViewById(R.id.no_content_view);
                View view = setEmptyMessage(noResultView, "");
                suggestList.setEmptyView(view);
            } else {
                adapter.addAll(resultList);
                // There is no further page when this batch has fewer than 20 rows or the adapter
                // already holds totalCount rows, with -1 meaning an unknown count. With the count
                // passed from handleResponse, the adapter holds at least that many rows after
                // addAll, so the list always ends in showNoMore.
                boolean hasNextPage = !(resultList.size() < 20
                        || (totalCount != -1 && adapter.getCount() >= totalCount));
                if (!hasNextPage) {
                    suggestList.showNoMore();
                } else {
                    suggestList.showLoadingMore();
                }
                suggestList.setVisibility(View.VISIBLE);
            }
        }
    }
	
	@Override
	public void onSearchClick(View view) {
		// The search button closes the whole hosting activity rather than only this fragment.
		getActivity().finish();
	}
	
	/**
	 * Returns root unchanged, or null when root is null. An empty or null message falls back to
	 * the fixed no-data text.
	 */
	public View setEmptyMessage(View root, CharSequence message) {
		View tempView = null;
		if (root != null) {
			tempView = root;
			TextView emptyMsgTV = (TextView) root.findViewById(R.id.empty_msg_tv);
			if (TextUtils.isEmpty(message)) {
				emptyMsgTV.setText("暂无数据");
			} else {
				emptyMsgTV.setText(message);
			}
		}
		return tempView;
	}

	/**
	 * Inner class so rows can read the fragment's keyword and activity; the highlight color is
	 * resolved once per adapter.
	 */
	class FriendSearchAdapter extends CompatArrayAdapter<MyFollowsModel> {
		
		private LayoutInflater inflater;
		private int highlightColor;

		public FriendSearchAdapter(Context context) {
			super(context, 0);
			inflater = LayoutInflater.from(context);
			highlightColor = context.getResources().getColor(R.color.golf_theme_color);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FriendViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.im_friend_search_info_widget, null);
				holder = new FriendViewHolder(convertView);
				
				convertView.setTag(holder);
			} else {
				holder = (FriendViewHolder) convertView.getTag();
			}
			MyFollowsModel model = getItem(position);
			// A null item leaves a recycled row showing whatever it last bound.
			if (model != null) {
				holder.bind(model);
			}
			return convertView;
		}

		class FriendViewHolder {
			
			AsyncImageView avatar;
			TextView nameText;
			ImageView sexImage;
			View divider;
			View itemView;
			
			public FriendViewHolder(View itemView) {
				nameText = (TextView)itemView.findViewById(R.id.name);
				avatar = (AsyncImageView) itemView.findViewById(R.id.img);
				divider = itemView.findViewById(R.id.line);
				sexImage = (ImageView)itemView.findViewById(R.id.sex);
				this.itemView = itemView;
			}
			
			public void bind(MyFollowsModel model) {
				nameText.setText(model.name);
				// Header rows use the small description style and the page background, and they
				// hide the divider, avatar and sex icon. Member rows set all of these back,
				// because a recycled view may last have been a header.
				if("-1".equals(model.extId)){
					nameText.setTextAppearance(itemView.getContext(), R.style.golf_small_txt_describle);
					((CustomFontTextView) nameText).setFont(getActivity());
					nameText.setText(model.name);
					divider.setVisibility(View.GONE);
					itemView.setBackgroundColor(getActivity().getResources().getColor(R.color.all_page_bg));
					avatar.setVisibility(View.GONE);
					sexImage.setVisibility(View.GONE);
				}else{
					nameText.setTextAppearance(itemView.getContext(), R.style.golf_normal_title_txt);
					((CustomFontTextView) nameText).setFont(getActivity());
					// 高亮匹配关键字
					CharSequence text = null;
					// If locating the keyword in the name or composing the styled text throws, the
					// plain name is shown; a null name or a null keyword ends up here.
					try {
						int startTextIndex = model.name.indexOf(keyword);
						LogUtil.e("startTextIndex----->"+startTextIndex+",mSearchContent:"+keyword+",model.name:"+model.name);
						text = StringUtil.composeStr(model.name, startTextIndex, keyword.length(), highlightColor);
					} catch (Exception e) {
						text = model.name;
					}
					
					nameText.setText(text);
					divider.setVisibility(View.VISIBLE);
					itemView.setBackgroundResource(R.drawable.white_full_no_rect_selector);
					avatar.setVisibility(View.VISIBLE);
					// An empty or null headImage passes null with the same placeholder resource.
					if(!TextUtils.isEmpty(model.headImage)){
						avatar.setAvatar(model.headImage, R.drawable.pic_loading_s);
					}else{
						avatar.setAvatar(null, R.drawable.pic_loading_s);
					}
					sexImage.setVisibility(View.VISIBLE);
					// Any value other than exactly "male", including null, gets the female icon.
					if("male".equals(model.sex)){
						sexImage.setImageResource(R.drawable.icon_male);
					}else{
						sexImage.setImageResource(R.drawable.icon_female);
					}
					
				}
			}
		}
	}
}
