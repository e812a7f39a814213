/*
 * Shows the user's score friends as tappable rows; tapping one hands it to the
 * FriendChosenListener and removes this fragment. Candidates come from three sources, all appended
 * to fetchedFriends: a friends-list request started in onCreateView, players created in
 * ScorePlayerAddFragment (onFriendAdded), and contacts returned by ScoreContactActivity
 * (onActivityResult). refreshFriendViews adds rows only for friends whose playerId has no row yet.
 * Because of that, it is rerun after each addition without duplicating rows.
 */
package com.ctrip.fun.fragment.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.score.ScoreContactActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.util.DeviceUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;

public class ScoreChoosePlayerFragment extends CtripBaseFragment implements View.OnClickListener,
        ScorePlayerAddFragment.OnFriendAddedListener {
    /**
     * Request code for ScoreContactActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CONTACT = 1;
    public static final int REQUEST_CODE_ADD = 2;
    /**
     * Assigned at the end of onCreateView, after the request is sent; refreshFriendViews builds
     * its row views with it.
     */
    private Context context;
    private TextView addContactButton;
    private GolfTitleView titleView;
    private LinearLayout friendsLayout;
    private View divider;
    private CtripLoadingLayout loadingLayout;
    private TextView emptyView;
    /**
     * Null until setSelectionListener is called; without it, tapping a row neither reports a
     * choice nor closes the fragment.
     */
    private FriendChosenListener selectionListener;
    /**
     * Friends that already have a row; refreshFriendViews compares playerIds against it to skip
     * duplicates.
     */
    private ArrayList<FieldFriendModel> addedFriends = new ArrayList<>();
    private ArrayList<FieldFriendModel> initialFriends = new ArrayList<>();
    /**
     * Every candidate in arrival order; row click handlers index into it, and entries are only
     * ever appended, so those indices stay valid.
     */
    private ArrayList<FieldFriendModel> fetchedFriends = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ScoreChoosePlayerFragment newInstance() {
        ScoreChoosePlayerFragment fragment = new ScoreChoosePlayerFragment();
        return fragment;
    }

    public void setInitialFriends(ArrayList<FieldFriendModel> friends) {
        this.initialFriends = friends;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IWanPageCode = "\u9009\u62e9\u7403\u53cb";
        View view = inflater.inflate(R.layout.score_choose_friends_fragment, null);
        this.addContactButton = (TextView) view.findViewById(R.id.to_get_in_contact);
        this.titleView = (GolfTitleView) view.findViewById(R.id.choose_friends_title);
        this.friendsLayout = (LinearLayout) view.findViewById(R.id.my_golf_friends_layout);
        this.divider = view.findViewById(R.id.my_score_firends_divider);
        this.loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.load_view);
        this.emptyView = (TextView) view.findViewById(R.id.no_score_friend);
        // Both the success and the failure callback hide this loading state.
        this.loadingLayout.showLoading();
        this.fetchFriends();
        this.bindListeners();
        this.context = this.getActivity();
        return view;
    }

    private void fetchFriends() {
        // Expects the session to hold user info; its token authorises the friends-list request.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object object) {
                ScoreFriendsListResponse relation = (ScoreFriendsListResponse) object;
                // Inside the anonymous callback, this is the callback object itself, so the call
                // goes to its own handleFriendsList.
                this.handleFriendsList(relation);
            }

            public void handleFriendsList(ScoreFriendsListResponse relation) {
                // Server results are appended to whatever was already collected, not swapped in.
                for (FieldFriendModel friend : relation.friendList) {
                    fetchedFriends.add(friend);
                }
                loadingLayout.hideLoading();
                // If the fragment has lost its activity by the time the response arrives, no rows
                // are built; the data stays in fetchedFriends.
                if (ScoreChoosePlayerFragment.this.getActivity() == null) return;
                refreshFriendViews();
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                loadingLayout.hideLoading();
                UiUtil.showToast("获取球友信息失败");
            }
        }, token);
    }

    private void refreshFriendViews() {
        // Emptiness is judged on fetchedFriends, not on rows added, so the empty view hides as
        // soon as any candidate exists.
        if (this.fetchedFriends.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        for (int i = 0; i < this.fetchedFriends.size(); i += 1) {
            // friends already shown get no second row
            boolean exists = false;
            // Example: with fetched players 1 and 2 and addedFriends holding player 1, only player
            // 2 gets a new row.
            for (int k = 0; k < this.addedFriends.size(); k += 1) {
                if (fetchedFriends.get(i).playerId == addedFriends.get(k).playerId) {
                    exists = true;
                }
            }
            if (!exists) {
                // The divider appears once, with the first row added.
                if (this.fetchedFriends.size() > 0 && this.divider.getVisibility() == View.GONE) {
                    this.divider.setVisibility(View.VISIBLE);
                }
                TextView friendView = new TextView(this.context);
                // Full-width rows 50dp tall, with 10dp of left padding set below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeviceUtil.getPixelFromDip(50.0f));
                friendView.setTextAppearance(this.getActivity(), R.style.golf_normal_title_txt);
                friendView.setBackgroundDrawable(this.getActivity().getResources().getDrawable(
                        R.drawable.right_left_bottom_selector));
                friendView.setPadding(DeviceUtil.getPixelFromDip(10.0f), 0, 0, 0);
                friendView.setGravity(16);
                friendView.setText(fetchedFriends.get(i).friendName);
                this.friendsLayout.addView(friendView, params);
                // Recording the friend here is what keeps later refreshes from adding it again.
                this.addedFriends.add(fetchedFriends.get(i));
                // Copied into a final local so the click handler keeps this row's index into
                // fetchedFriends.
                final int position = i;
                friendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ScoreChoosePlayerFragment.this.selectionListener != null) {
                            ScoreChoosePlayerFragment.this.selectionListener.onFriendChosen(fetchedFriends
                                    .get(position));
                            // The fragment removes itself only after a listener has received the
                            // choice.
                            FragmentHelper.removeFragment(ScoreChoosePlayerFragment.this.getFragmentManager(),
                                    ScoreChoosePlayerFragment.this);
                        }
                    }
                });
            }
        }

    }

    /**
     * Wires the contact button to onClick and the title's right button to open
     * ScorePlayerAddFragment.
     */
    private void bindListeners() {
        this.addContactButton.setOnClickListener(this);
        this.titleView.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                ScorePlayerAddFragment addFragment = new ScorePlayerAddFragment();
                addFragment.setTargetFragment(ScoreChoosePlayerFragment.this, ScoreChoosePlayerFragment.this.getId());
                addFragment.setListener(ScoreChoosePlayerFragment.this);
                if (ScoreChoosePlayerFragment.this.getFragmentManager() == null) return;
                // The add fragment replaces this one in this fragment's container under a
                // back-stack tag; its result returns through onFriendAdded.
                FragmentHelper.replaceFragmentWithBackStack(ScoreChoosePlayerFragment.this.getFragmentManager(),
                        addFragment, ScoreChoosePlayerFragment.this.getId(), "ScorePlayerAddFragment");
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so the contacts activity is not started twice.
        if (UiUtil.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.to_get_in_contact: {
                Intent intent = new Intent(this.getActivity(), ScoreContactActivity.class);
                // The picked contact comes back in onActivityResult under REQUEST_CODE_CONTACT.
                this.startActivityForResult(intent, REQUEST_CODE_CONTACT);
                return;
            }
        }
    }

    public void setSelectionListener(FriendChosenListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onFriendAdded(FieldFriendModel model) {
        // The new player gets a row unless a row already exists for its playerId.
        this.fetchedFriends.add(model);
        this.refreshFriendViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the contacts request is handled; a missing intent or extras leaves the list
        // unchanged.
        switch (requestCode) {
            case REQUEST_CODE_CONTACT: {
                if (intent == null || intent.getExtras() == null) {
                    break;
                }
                Bundle bundle = intent.getExtras();
                // "playermodel" is the key ScoreContactListFragment.onFriendAdded uses when it
                // sets the result.
                FieldFriendModel friendModel = (FieldFriendModel) bundle.get("playermodel");
                fetchedFriends.add(friendModel);
                refreshFriendViews();
            }
            break;
        }
    }

    /**
     * Implemented by the host to receive the friend tapped in the list.
     */
    public interface FriendChosenListener {
        void onFriendChosen(FieldFriendModel selectedFriend);
    }
}
