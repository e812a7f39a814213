/*
 * One tab page listing golf courses for a single sort type, set up from its arguments and tagged
 * by its host with a request id so the host can drop stale replies. Tapping a course either
 * returns it as a result for photo scoring, refuses while the user already has a match in
 * progress, or opens match creation or the course detail screen depending on the channel.
 */
package com.ctrip.fun.fragment.score;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchCreateFragment;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScoreFieldTabListFragment extends PagingCapableListFragment<FieldListModel> {
	public static final String SORT_TYPE_KEY = "KEY_SORT_TYPE";
	public static final String SHOW_DISTANCE_KEY = "KEY_SHOW_DISTANCE";
	public boolean selected;
	public GolfSortType sortType;
	public String label;
	public int currentPage;
	protected boolean showDistance;
	private UUID requestId;
	private String latitudeArg;
	private String longitudeArg;
	protected int districtId;
	protected int departDistrictId;
	protected boolean loaded;
	protected FieldChooseFromChannel fromChannel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle argument = getArguments();
		if (argument != null) {
			// Each enum arrives as an ordinal, so a missing key reads as 0 and gives the first
			// constant; the coordinates are read as strings.
			fromChannel = FieldChooseFromChannel.values()[argument.getInt("KEY_FIELD_CHOOSE_FROM_CHANNEL")];
			LogUtil.e("isFromMatch = " + fromChannel);
			showDistance = argument.getBoolean(SHOW_DISTANCE_KEY);
			sortType = GolfSortType.values()[argument.getInt(SORT_TYPE_KEY)];
			latitudeArg = argument.getString("KEY_LATITUDE");
			longitudeArg = argument.getString("KEY_LONGITUDE");
			departDistrictId = argument.getInt("KEY_DEPART_DISTRICT_ID");
			districtId = argument.getInt("KEY_DISTRICT_ID");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = createContentView(inflater);
		loadingLayout = (CtripLoadingLayout)v.findViewById(R.id.loading_view);
		adapter = createAdapter();
		listView = (CommonListView)loadingLayout.findViewById(R.id.list);
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemSelected(parent, position);
			}
		});
		listView.setAdapter(adapter);
		Resources resource = getResources();
		listView.setPromptText(resource.getString(R.string.no_more));
		listView.setLoadingText(resource.getString(R.string.commom_list_loading_text));
		// Paging starts only after the adapter, listeners and prompt texts are in place.
		loadFirstPage();
		return v;
	}

	/**
	 * Overridable layout hook; the layout must hold loading_view with a list inside it, since
	 * onCreateView looks them up there.
	 */
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.field_tab_list, null);
	}

	protected void loadFirstPage() {
		setUpPaging();
	}
	
	public void setDistrictIds(int districtId, int departDistrictId) {
		this.districtId = districtId;
		this.departDistrictId = departDistrictId;
	}

	protected FieldListAdapter createAdapter() {
		return new FieldListAdapter(getActivity(), sortType, showDistance);
	}
	
	protected void onItemSelected(AdapterView<?> parent, int position) {
		FieldListModel data = (FieldListModel)((Adapter)parent.getAdapter()).getItem(position);
		int courseId = data.courseId;
		String courseName = data.name;
		int activityId = data.activityId;
		// For photo scoring the whole item is returned under KEY_TITLE and no match check is made.
		if (fromChannel == FieldChooseFromChannel.PHOTO_SCORE) {
			Bundle b = new Bundle();
			b.putSerializable("KEY_TITLE", data);
			finishAcitivity("KEY_TITLE", b);
			return;
		}
		if (ScoreDao.loadMatchByUid(
				UserInfoDao.getUserSetting(UserInfoDao.userIdKey)) != null) {
			//已经创建过比赛，要创建比赛，必须先结束当前的比赛
			AlertDialogUtil.showAlertDialog(getActivity(),
					"\u521b\u5efa\u8bb0\u5206\u524d\u8bf7\u5148\u7ed3\u675f\u8fdb\u884c\u4e2d\u7684\u8bb0\u5206");
		} else {
			Bundle b = new Bundle();
			b.putInt("KEY_COURSE_ID", courseId);
			b.putString("KEY_COURSE_NAME", courseName);
			b.putInt("KEY_ACTIVITY_ID", activityId);
			// Runs after the three course keys and before the channel-specific keys, so those
			// later keys win over any same-named entry a subclass adds.
			onPrepareArguments(b);
			if (fromChannel == FieldChooseFromChannel.MATCH) {
				MatchCreateFragment matchCreateFragment = new MatchCreateFragment();
				// Match creation gets the course id and name a second time under field keys.
				b.putInt("KEY_FIELD_ID", courseId);
				b.putString("KEY_FIELD_NAME", courseName);
				matchCreateFragment.setArguments(b);
				FragmentHelper.replaceInContent(
						getActivity().getSupportFragmentManager(), matchCreateFragment, matchCreateFragment.getTagName());
			} else {
				ScoreFieldDetailFragment freme = new ScoreFieldDetailFragment();
				// The detail screen also gets the course address.
				b.putString("KEY_FIELD_ADDRESS", data.address);
				freme.setArguments(b);
				FragmentHelper.replaceInContent(
						getActivity().getSupportFragmentManager(), freme, freme.getTagName());
			}
		}
		
	}
	
	protected void onPrepareArguments(Bundle b) {
		
	}
	
	public GolfSortType getSortType() {
		return sortType;
	}

	/**
	 * Only valid after onCreateView has set listView.
	 */
	public int getFirstVisibleIndex() {
		return listView.getFirstVisiblePosition();
	}

	public UUID getRequestId() {
		return requestId;
	}

	/**
	 * Set by the host before each request; the host compares it by identity with the UUID it kept.
	 */
	public void setRequestId(UUID requestId) {
		this.requestId = requestId;
	}
	
	public List<FieldListModel> getLoadedFields() {
		// Copies the adapter's current items into a new list, empty when nothing is loaded;
		// changing the returned list does not change the adapter.
		List<FieldListModel> list = new ArrayList<FieldListModel>();
		for (int i = 0; i < adapter.getCount(); i++) {
			list.add(adapter.getItem(i));
		}
		return list;
	}
	
}
