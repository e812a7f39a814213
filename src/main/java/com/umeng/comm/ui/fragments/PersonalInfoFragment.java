/*
 * Shows a user's profile as a pull-to-refresh list of title/value rows, fetched by external uid
 * through the golf sender with the session token. Each fetch, whether started by the view being
 * created, a pull, setUser or the update broadcast, goes through loadUserInfo, whose callback
 * turns the response into rows with buildInfoItems and hands them to showItems. buildInfoItems
 * also recounts missingCount, which the footer turns into a percentage in the owner's own view.
 * The receiver is registered in onCreateView and removed in onDestroyView, so fetches started by
 * the broadcast only run while a view exists.
 */
package com.umeng.comm.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinix.CustomFontTextView;
import com.ixvinix.MyScrollView;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.ResourceIds;
import com.umeng.comm.ui.presenter.user.UserInfoUpdater;
import com.umeng.comm.ui.widgets.RefreshSimpleLayout;

import ctrip.business.cache.SessionCache;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserInfoResponse1;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.city.ListenerHub;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends Fragment {
	private final static int VISIBLE_ITEM_COUNT = 7;
	public static final String EXTRA_UID = "KEY_EXT_UID";
	private String extUid;
	private ListView listView;
	/**
	 * Latch for setupScrollListener so each crossing of the 20-pixel mark notifies scrollListener
	 * once, not on every scroll event.
	 */
	private boolean isScrolled;
	private Listeners.OnResultListener scrollListener = null;
	private List<InfoItem> items;
	private InfoAdapter adapter;
	/**
	 * Becomes true after the first response with a body and stays true; it keeps onFail from
	 * overwriting loaded rows and gates the info callback.
	 */
	private boolean hasLoaded;
	/**
	 * When true, name and phone rows are prepended, the first two rows show tips and the footer is
	 * managed.
	 */
	private boolean isSelfView;
	private int textColor;
	private int hintTextColor;
	/**
	 * Rebuilt from zero on each buildInfoItems call; counts empty fields, including the nickname,
	 * which has no row of its own.
	 */
	private int missingCount;
	/**
	 * Divisor for the footer percentage.
	 */
	private static final int TOTAL_FIELDS = 16;
	private RefreshSimpleLayout refreshLayout;
	private LayoutInflater inflater;
	private UserInfoUpdater userInfoUpdater;
	/**
	 * On the update broadcast, asks the updater to refresh first, then reloads this fragment's
	 * rows.
	 */
	private BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			if ("GOLF_ACTION_UPDATE_USERINFO".equals(intent.getAction())) {
				LogUtil.d("----ACTION_UMENG_USERINFO_NOTICE--------");
				if (userInfoUpdater != null) {
					userInfoUpdater.refreshUserInfo();
				}
				loadUserInfo();
			}
		}
	};
	/**
	 * Ensures infoCallback fires at most once for the fragment's lifetime, even across refreshes.
	 */
	private boolean callbackSent;
	private UserInfoCallback infoCallback;

	public interface UserInfoCallback {
		public void onInfoLoaded(UserInfoResponse userInfo);
	}

	/**
	 * The uid travels in the arguments bundle, so it is restored in onCreate when the system
	 * recreates the fragment.
	 */
	public static PersonalInfoFragment newInstance(String uid) {
		PersonalInfoFragment profileDetailFragment = new PersonalInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_UID, uid);
		profileDetailFragment.setArguments(bundle);
		return profileDetailFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key yields an empty uid, which makes loadUserInfo do nothing until setUser
			// supplies one.
			extUid = bundle.getString(EXTRA_UID, "");
		}
		textColor = 0xff000000;
		hintTextColor = getResources().getColor(
				ResourceIds.ColorIds.golf_small_txt_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for InfoAdapter.getView, which inflates rows with it.
		this.inflater = inflater;
		View contentView = inflater.inflate(
				ResourceIds.Layout.personal_info_layout, null);
		initViews(contentView);

		registerUserInfoReceiver();
		return contentView;
	}

	/**
	 * Reloads immediately; loadUserInfo uses refreshLayout, so with a non-empty uid this must come
	 * after onCreateView.
	 */
	public void setUser(String extUid, boolean isSelfView) {
		this.extUid = extUid;
		this.isSelfView = isSelfView;
		loadUserInfo();
	}

	public void setUserInfoUpdater(UserInfoUpdater userInfoUpdater) {
		this.userInfoUpdater = userInfoUpdater;
	}

	private void registerUserInfoReceiver() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("GOLF_ACTION_UPDATE_USERINFO");
		getActivity().registerReceiver(userInfoReceiver, intentFilter);
	}

	private void unregisterUserInfoReceiver() {
		getActivity().unregisterReceiver(userInfoReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterUserInfoReceiver();
	}

	/**
	 * 初始化View
	 * 
	 * @param convertView
	 */
	private void initViews(View convertView) {
		// The inflated layout's root must itself be a RefreshSimpleLayout or this cast throws.
		refreshLayout = (RefreshSimpleLayout) convertView;
		refreshLayout.setRefreshing(true);
		listView = refreshLayout
				.findListView(ResourceIds.IdResources.personal_info_listview);
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						LogUtil.d("onRefresh!!!!!!!!!!!!");
						loadUserInfo();
					}
				});

		// The scroll-direction hook is only installed if setScrollListener ran before the view was
		// created.
		if (scrollListener != null) {
			refreshLayout.setOnScrollDirectionListener(new Listeners.OnResultListener() {

				@Override
				public void onResult(int result) {
					int firstVisibleItem = listView.getFirstVisiblePosition();
					int headerCount = listView.getHeaderViewsCount();
					LogUtil.d("scroll,result---------->" + result);
					// Direction 1 is forwarded once the first visible row is at or past the
					// headers; direction 0 only when it is exactly the first non-header row.
					if ((result == 1 && firstVisibleItem >= headerCount)
							|| (result == 0 && firstVisibleItem == headerCount)) {
						scrollListener.onResult(result);
					}
				}
			});
		}
		listView.setAnimationCacheEnabled(false);
		listView.setSmoothScrollbarEnabled(true);
		adapter = new InfoAdapter(getActivity());
		refreshLayout.setAdapter(adapter);
		// Starts the first fetch as soon as the views exist, with the spinner already showing.
		loadUserInfo();
	}

	private void showItems(List<InfoItem> items) {
		if (adapter != null && items != null) {
			adapter.clear();
			// buildInfoItems always returns at least twelve rows, so index 0 exists here.
			LogUtil.d("updateData-------" + items.get(0).value);
			adapter.addAll(items);
			adapter.setNotifyOnChange(true);
			adapter.notifyDataSetChanged();
		}
		// Runs even when nothing was shown, using whatever missingCount the last build left.
		updateFooter();
	}

	private void loadUserInfo() {
		// An empty uid skips the request entirely, leaving the refresh spinner in whatever state
		// it was.
		if (!TextUtils.isEmpty(extUid)) {
			refreshLayout.setRefreshing(true);
			// Assumes the session cache already holds a user info response.
			final String token = SessionCache.getInstance().getUserInfoResponse().token;
			ModuleManager.getGolfSender().sendGetUserInfoByExtId(
					new IHttpSenderCallBack() {
						@Override
						public void onSuccess(Object obj) {
							handleUserInfo((UserInfoResponse1) obj);
						}

						public void handleUserInfo(UserInfoResponse1 result) {
							if (result != null && result.body != null) {
								hasLoaded = true;
								showItems(buildInfoItems(result.body));
							}

							// Stops the spinner whether or not the response carried a body.
							refreshLayout.setRefreshing(false);
						}

						@Override
						public void onFail(ErrorResponseModel errorMsg) {
							refreshLayout.setRefreshing(false);
							// On failure before any profile has loaded, an empty response is shown,
							// so every text row shows the "未填写" placeholder and the completion
							// count is rebuilt from it. Rows already loaded are kept.
							if (!hasLoaded) {
								showItems(buildInfoItems(new UserInfoResponse()));
							}
						}
					}, token, extUid);
		}
	}

	private void showToast(String error) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Builds rows in a fixed order and counts empty fields as it goes. With isSelfView false there
	 * are twelve rows and at most thirteen misses, nickname included; with it true, fourteen rows
	 * and at most fifteen.
	 */
	private List<InfoItem> buildInfoItems(UserInfoResponse userInfo) {
		List<InfoItem> items = new ArrayList<InfoItem>();
		missingCount = 0;
		if (TextUtils.isEmpty(userInfo.umNickName)) {
			missingCount++;
		}
		// Name and phone take positions 0 and 1, which ViewHolder.bind relies on to show the tips.
		if (isSelfView) {
			// 显示姓名
			InfoItem item1 = new InfoItem();
			item1.title = "姓名";
			item1.value = userInfo.userName;
			if (TextUtils.isEmpty(userInfo.userName)) {
				missingCount++;
			}
			items.add(item1);

			// 显示绑定手机
			item1 = new InfoItem();
			item1.title = "电话";
			item1.value = userInfo.bindedMobilePhone;
			if (TextUtils.isEmpty(userInfo.bindedMobilePhone)) {
				missingCount++;
			}
			items.add(item1);

		}

		// 姓氏
		InfoItem item = new InfoItem();
		item.title = "姓氏";
		item.value = userInfo.familyName;
		if (TextUtils.isEmpty(userInfo.familyName)) {
			missingCount++;
		}
		items.add(item);

		item = new InfoItem();
		item.title = "性别";
		// Any gender other than "F", even an empty one, displays as 男, so this row never shows the
		// placeholder although empty still counts as missing.
		item.value = "F".equals(userInfo.gender) ? "女" : "男";
		if (TextUtils.isEmpty(userInfo.gender)) {
			missingCount++;
		}
		items.add(item);

		item = new InfoItem();
		item.title = "籍贯";
		item.value = userInfo.nativePlace;
		if (TextUtils.isEmpty(userInfo.nativePlace)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "学校";
		item.value = userInfo.school;

		if (TextUtils.isEmpty(userInfo.school)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "行业";
		item.value = userInfo.industry;

		if (TextUtils.isEmpty(userInfo.industry)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "杆数";
		// Levels of zero or below count as missing; a level above 8 is not counted but maps to ""
		// and so displays as unfilled.
		if (userInfo.golfLevel <= 0) {
			missingCount++;
		}
		item.value = getGolfLevelText(userInfo.golfLevel);

		items.add(item);

		item = new InfoItem();
		item.title = "所在地";
		item.value = userInfo.address;
		if (TextUtils.isEmpty(userInfo.address)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "生日";
		item.value = userInfo.birth;

		if (TextUtils.isEmpty(userInfo.birth)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "属相";
		item.value = getZodiacText(userInfo.zodiac);

		if (userInfo.zodiac <= 0) {
			missingCount++;
		}

		items.add(item);

		item = new InfoItem();
		item.title = "星座";
		item.value = getConstellationText(userInfo.constellation);

		if (userInfo.constellation <= 0) {
			missingCount++;
		}

		items.add(item);

		item = new InfoItem();
		item.title = "职位";
		item.value = userInfo.occupation;

		if (TextUtils.isEmpty(userInfo.occupation)) {
			missingCount++;
		}
		items.add(item);
		item = new InfoItem();
		item.title = "爱好";
		item.value = userInfo.hobby;
		if (TextUtils.isEmpty(userInfo.hobby)) {
			missingCount++;
		}
		items.add(item);
		// Fires with the first loaded response, never the empty one from onFail.
		if (!callbackSent && hasLoaded && infoCallback != null) {
			infoCallback.onInfoLoaded(userInfo);
			callbackSent = true;
		}
		return items;
	}

	/**
	 * Codes 1 to 8 map to stroke ranges; any other value returns "", which the row shows as 未填写.
	 */
	private String getGolfLevelText(int golfLevel) {
		String value = "";
		switch (golfLevel) {
		case 1:
			value = "60杆以内";
			break;
		case 2:
			value = "60~69杆";
			break;
		case 3:
			value = "70~79杆";
			break;
		case 4:
			value = "80~89杆";
			break;
		case 5:
			value = "90~99杆";
			break;
		case 6:
			value = "100~109杆";
			break;
		case 7:
			value = "110~119杆";
			break;
		case 8:
			value = "120杆以上";
			break;
		}
		return value;
	}

	/**
	 * Codes 1 to 12 map to the zodiac animals; other values return "" and render as unfilled.
	 */
	private String getZodiacText(int zodiac) {
		String value = "";
		switch (zodiac) {
		case 1:
			value = "鼠";
			break;
		case 2:
			value = "牛";
			break;
		case 3:
			value = "虎";
			break;
		case 4:
			value = "兔";
			break;
		case 5:
			value = "龙";
			break;
		case 6:
			value = "蛇";
			break;
		case 7:
			value = "马";
			break;
		case 8:
			value = "羊";
			break;
		case 9:
			value = "猴";
			break;
		case 10:
			value = "鸡";
			break;
		case 11:
			value = "狗";
			break;
		case 12:
			value = "猪";
			break;

		}
		return value;
	}

	/* constellation 星座 */
	private String getConstellationText(int constellation) {
		// Same scheme as the zodiac: 1 to 12, otherwise "".
		String value = "";

		switch (constellation) {
		case 1:
			value = "白羊座";
			break;
		case 2:
			value = "金牛座";
			break;
		case 3:
			value = "双子座";
			break;
		case 4:
			value = "巨蟹座";
			break;
		case 5:
			value = "狮子座";
			break;
		case 6:
			value = "处女座";
			break;
		case 7:
			value = "天秤座";
			break;
		case 8:
			value = "天蝎座";
			break;
		case 9:
			value = "射手座";
			break;
		case 10:
			value = "魔羯座";
			break;
		case 11:
			value = "水瓶座";
			break;
		case 12:
			value = "双鱼座";
			break;
		}
		return value;
	}

	/**
	 * Rows are inflated with the fragment's saved inflater, so getView needs onCreateView to have
	 * run.
	 */
	class InfoAdapter extends ArrayAdapter<InfoItem> {

		public InfoAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder stored in the tag instead of repeating
			// findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(
						ResourceIds.Layout.personal_info_widget, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InfoItem item = getItem(position);
			if (item != null) {
				holder.bind(item, position);
			}
			return convertView;
		}

		class ViewHolder {
			private TextView titleView, contentView, tipsView;

			protected ViewHolder(View convertView) {
				titleView = (TextView) convertView
						.findViewById(ResourceIds.IdResources.title);
				contentView = (TextView) convertView
						.findViewById(ResourceIds.IdResources.content);
				tipsView = (TextView) convertView
						.findViewById(ResourceIds.IdResources.tips);
			}

			public void bind(InfoItem item, int position) {
				// Tips visibility is only set in self view; in other views the layout's own
				// default applies.
				if (isSelfView) {
					if (position == 0 || position == 1) {
						tipsView.setVisibility(View.VISIBLE);

					} else {
						tipsView.setVisibility(View.GONE);
					}

				}

				titleView.setText(item.title);
				// Empty values get the hint colour and the 未填写 placeholder; filled values use
				// opaque black from onCreate.
				if (TextUtils.isEmpty(item.value)) {
					contentView.setTextColor(hintTextColor);
				} else {
					contentView.setTextColor(textColor);
				}
				contentView.setText(TextUtils.isEmpty(item.value) ? "未填写"
						: item.value);
			}
		}
	}

	/**
	 * 更新底部，提示还有多少资料差
	 */
	private void updateFooter() {

		// Only the owner's view gets the footer, created once and then reused across refreshes.
		if (isSelfView) {
			View footerView = refreshLayout.getFooterView();
			if (footerView == null) {
				refreshLayout
						.setFooterView(ResourceIds.Layout.personal_info_more_btn);
				footerView = refreshLayout.getFooterView();

			}

			// For example, 3 missing fields give 3*100/16 = 18 (integer division), so the footer
			// hides; 4 give 400/16 = 25 and it shows "资料还差25%".
			if (getCompletionPercent() <= 20) {
				footerView.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.VISIBLE);
				TextView tx = (TextView) footerView
						.findViewById(ResourceIds.IdResources.info);
				tx.setText("资料还差" + getCompletionPercent() + "%,完善即可获得惊喜");
				View v_edit = footerView
						.findViewById(ResourceIds.IdResources.edit);
				if (v_edit != null) {
					v_edit.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Tapping edit notifies listeners registered under
							// "personal"/"personalinfo" with the activity.
							ListenerHub.getInstance().notifyListener(
									getActivity(), "personal", "personalinfo");

						}
					});
				}
			}

		}
	}

	private int getCompletionPercent() {
		// Integer division truncates; with fifteen fields countable the result tops out at 1500/16
		// = 93.
		return missingCount * 100 / TOTAL_FIELDS;
	}

	/**
	 * Needs a footer already set, and a view with that id in it, or it throws.
	 */
	private void setMoreInfoButtonText(String text) {
		TextView moreInfoBtn = (TextView) refreshLayout.getFooterView()
				.findViewById(ResourceIds.IdResources.moreInfoBtn);
		moreInfoBtn.setText(text);
	}

	/**
	 * Toggles the extra-info block and swaps the button label between 收起资料 and 更多资料 on each tap.
	 */
	private void setupMoreInfoToggle(View convertView) {
		final View moreInfoLayout = convertView
				.findViewById(ResourceIds.IdResources.more_info_layout);
		final CustomFontTextView moreInfoButton = (CustomFontTextView) convertView
				.findViewById(ResourceIds.IdResources.moreInfoBtn);
		moreInfoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (moreInfoLayout.getVisibility() != View.VISIBLE) {
					moreInfoLayout.setVisibility(View.VISIBLE);
					moreInfoButton.setText("收起资料");
				} else {
					moreInfoLayout.setVisibility(View.GONE);
					moreInfoButton.setText("更多资料");
				}
			}
		});
	}

	private void setupScrollListener(View convertView) {

		// The given view must be a MyScrollView, or the cast throws.
		final MyScrollView scrollView = (MyScrollView) convertView;
		scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
			@Override
			public void onScrolled(int scrollY, int result) {
				LogUtil.d("PersonalInfoFragment,scrollY---->" + scrollY);
				LogUtil.d("PersonalInfoFragment,getHeight()---->"
						+ scrollView.getHeight() + ",getPaddingTop-->"
						+ scrollView.getPaddingTop() + ","
						+ scrollView.getPaddingBottom() + ",childHeight-->"
						+ scrollView.getChildAt(0).getHeight());
				if (scrollListener != null) {
					// Direction 1 is sent once scrolling past 20 pixels; direction 0 only after
					// returning to 20 or less, so repeated events in one direction are ignored.
					if ((scrollY > 20) && !isScrolled
							&& result == 1) {
						scrollListener.onResult(1);
						isScrolled = true;
					} else if ((scrollY <= 20) && isScrolled
							&& result == 0) {
						scrollListener.onResult(0);
						isScrolled = false;
					}

				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Must be set before onCreateView for the list's direction hook to be installed.
	 */
	public void setScrollListener(Listeners.OnResultListener listener) {
		this.scrollListener = listener;

	}

	class InfoItem {
		String title;
		String value;
	}

	/**
	 * Receives the first successfully loaded response once; later refreshes do not call it again.
	 */
	public void setInfoCallback(UserInfoCallback callback) {
		infoCallback = callback;
	}

}
