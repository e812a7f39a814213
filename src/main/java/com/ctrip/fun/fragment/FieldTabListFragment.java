/*
 * One tab of a golf course list. It reads the sort type, distance flag, coordinates, district ids
 * and play date from its arguments. onCreateView builds a FieldListAdapter from those values and
 * calls setUpPaging from the PagingCapableListFragment base. Tapping a row opens
 * GolfFieldDetailActivity for that course with the current play date and district id. Callers can
 * change the play date and districts through setters, store a request UUID here, and copy out the
 * loaded rows.
 */
package com.ctrip.fun.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ctrip.fun.adapter.FieldListAdapter;
import com.ctrip.fun.activity.field.GolfFieldDetailActivity;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.field.model.FieldListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * 球场列表Tab列表基类.
 */
public class FieldTabListFragment extends PagingCapableListFragment<FieldListModel> {
	/**
	 * Argument keys; the sort type is stored as a GolfSortType ordinal.
	 */
	public static final String KEY_SORT_TYPE_NAME = "KEY_SORT_TYPE";
	public static final String KEY_SHOW_DISTANCE_NAME = "KEY_SHOW_DISTANCE";
	public boolean hasMore;
	protected boolean showDistance;
	protected GolfSortType sortType;
	private String latitude;
	private String longitude;
	protected int departDistrictId;
	protected String playDate;
	protected int districtId;
	private UUID requestUuid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle !=null){
			showDistance = bundle.getBoolean(KEY_SHOW_DISTANCE_NAME);
			// The int indexes GolfSortType.values(). A missing key gives 0, the first constant,
			// and an out-of-range value throws. With no arguments at all, sortType stays null.
			sortType = GolfSortType.values()[bundle.getInt(KEY_SORT_TYPE_NAME)];
			latitude = bundle.getString("KEY_LATITUDE");
			longitude =  bundle.getString("KEY_LONGITUDE");
			departDistrictId = bundle.getInt("KEY_DEPART_DISTRICT_ID");
			districtId =  bundle.getInt("KEY_DISTRICT_ID");
			playDate = bundle.getString("KEY_PLAYDATE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// loadingLayout, listView and adapter are inherited fields. The adapter is created before
		// setAdapter and setUpPaging use it.
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.field_tab_list, container, false);
		loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
		adapter = this.createAdapter();
		// The list is found inside the loading layout, not directly in the root view.
		listView = (CommonListView) loadingLayout.findViewById(R.id.list);
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onFieldItemClick(parent, position);
			}
		};
		listView.setOnItemClickListener(listener );
		listView.setAdapter(adapter);
		Resources res = getResources();
		String endRemind = res.getString(R.string.no_more);
		String loadingRemind = res.getString(R.string.commom_list_loading_text);
		// Texts shown when no more rows remain and while a page is loading.
		listView.setPromptText(endRemind);
		listView.setLoadingText(loadingRemind);
		setUpPaging();
		return view;
	}
	
	public void setPlayDate(String playDate){
		this.playDate = playDate;
	}

	public void setDistrictIds(int districtId,int departDistrictId){
		this.districtId = districtId;
		this.departDistrictId = departDistrictId;
	}


	protected FieldListAdapter createAdapter() {
		// Uses sortType and showDistance, which onCreate has already read from the arguments by
		// the time the view is created.
		return new FieldListAdapter(getActivity(),sortType,showDistance);
	}
	
	public FieldListAdapter getAdapter(){
		// Returns null when a subclass's createAdapter returns some other adapter type.
		return adapter instanceof FieldListAdapter ? (FieldListAdapter)adapter : null;
	}

	protected void onFieldItemClick(AdapterView<?> parent, int position) {
		// The row is taken from the clicked view's own adapter at the clicked position.
		Adapter adapter = parent.getAdapter();
		FieldListModel model = (FieldListModel) adapter.getItem(position);
		GolfFieldDetailActivity.start(getActivity(), model.courseId, model.name, model.teeTime, playDate, model.lat, model.lng,districtId);
	}


	public GolfSortType getSortType() {
		return sortType;
	}

	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	public UUID getRequestUuid() {
		return requestUuid;
	}

	public void setRequestUuid(UUID requestUuid) {
		this.requestUuid = requestUuid;
	}
	
	public List<FieldListModel> getItems() {
		// Copies the adapter's current rows into a new list, so changing the result leaves the
		// adapter unchanged; an empty adapter gives an empty list.
		List<FieldListModel> items = new ArrayList<FieldListModel>();
		int amount = adapter.getCount();
		for (int i = 0; i < amount; i++) {
			items.add(adapter.getItem(i));
		}
		return items;
	}

}
