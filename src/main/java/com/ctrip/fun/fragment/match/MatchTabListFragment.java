/*
 * Shows a paged list of matches. onCreate reads the display options from the fragment arguments,
 * and onCreateView inflates the layout, builds the adapter from those options and sends each row
 * click to onListItemSelected. That method does nothing here, so subclasses override it to react
 * to taps. The remaining methods expose the adapter's items, the first visible row and a
 * caller-set UUID, and clear the list.
 */
package com.ctrip.fun.fragment.match;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ctrip.fun.adapter.common.MatchAdapter;
import com.ctrip.fun.enumclass.GolfSortType;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.score.model.MatchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MatchTabListFragment extends PagingCapableListFragment<MatchModel> {

    /**
     * Argument keys read in onCreate; the two district ids are read under literal keys instead.
     */
    public static final String KEY_SORT_TYPE = "KEY_SORT_TYPE";
    public static final String KEY_SHOW_DISTANCE = "KEY_SHOW_DISTANCE";
    public static final String GAME_ID_KEY = "GAME_ID";

    protected boolean showDistance;
    protected ImageView emptyIcon;
    private UUID uuid;
    public GolfSortType sortType;
    protected int districtId;
    protected int departDistrictId;
    protected View aboveLine;
    public int pendingPosition;
    public boolean enabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, sortType stays null and is passed as null to the MatchAdapter.
        if (bundle != null) {
            showDistance = bundle.getBoolean(KEY_SHOW_DISTANCE);
            // The stored int is an index into GolfSortType.values(). A missing key gives 0, the
            // first constant, and an index out of range throws ArrayIndexOutOfBoundsException.
            sortType = GolfSortType.values()[bundle.getInt(KEY_SORT_TYPE)];
            departDistrictId = bundle.getInt("KEY_DEPART_DISTRICT_ID");
            districtId = bundle.getInt("KEY_DISTRICT_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.match_list_fragment,
                container, false);
        loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.loading_view);
        emptyIcon=(ImageView)loadingLayout.findViewById(R.id.empty_icon_iv);
        aboveLine=loadingLayout.findViewById(R.id.list_above_line);
        // The adapter is built here, after onCreate has read sortType, so the adapter gets the
        // sort type from the arguments.
        adapter = createAdapter();
        listView = (CommonListView) loadingLayout.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i,
                    final long l) {
                // Only the row position is passed on; the subclass reads the model from the
                // adapter.
                onListItemSelected(adapterView, i);
            }
        });
        listView.setAdapter(adapter);
        Resources res = getResources();
        listView.setPromptText(res.getString(R.string.no_more));
        listView.setLoadingText(res.getString(R.string.commom_list_loading_text));
        // Paging is set up only after the adapter and the list view are assigned.
        setUpPaging();
        return root;
    }

    public void setDistrictIds(final int districtId, final int departDistrictId) {
        this.districtId = districtId;
        this.departDistrictId = departDistrictId;
    }

    protected MatchAdapter createAdapter() {
        return new MatchAdapter(getActivity(), sortType);
    }

    public MatchAdapter getAdapter() {
        // Returns null when the adapter is not a MatchAdapter.
        return adapter instanceof MatchAdapter ? (MatchAdapter) adapter : null;
    }

    protected void onListItemSelected(final AdapterView<?> parent, final int position) {
    }

    /**
     * get golf sort type
     */
    public GolfSortType getSortType() {
        return this.sortType;
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Copies the current adapter rows into a new list, so changing the result does not change the
     * adapter.
     */
    public List<MatchModel> getItems() {
        List<MatchModel> all = new ArrayList<MatchModel>();
        for (int i = 0; i < adapter.getCount(); i++) {
            all.add(adapter.getItem(i));
        }
        return all;
    }

    /**
     * The adapter is emptied and notified first, then the list view itself is reset.
     */
    public void clearList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        listView.reset();
    }

    @Override
    public CtripLoadingLayout getLoadingLayout() {
        return loadingLayout;
    }
}
