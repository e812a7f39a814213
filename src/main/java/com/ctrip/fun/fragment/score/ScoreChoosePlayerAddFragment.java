/*
 * Lets the user pick the players for a round from a friend list, with an optional row for the
 * signed-in user, and hands off to add and edit fragments and to a contacts activity. The channel
 * read from the arguments decides three things: whether the self row appears (it is hidden for
 * PHOTO_SCORE), whether it may be toggled (not for LIVE_SCORE), and the player cap (3 for
 * PHOTO_SCORE). Players chosen earlier are passed in through syncCheckedState and returned as the
 * cached list. They are also used to copy handicap and tee onto freshly loaded friends. The add
 * and edit fragments report back through the two listener interfaces this class implements, and
 * the finish button blocks confirmation while any selected friend lacks a phone number.
 */
package com.ctrip.fun.fragment.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.score.ScoreContactActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.field.FieldPlayerAddFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.user.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class ScoreChoosePlayerAddFragment extends FieldPlayerAddFragment implements
        ScorePlayerAddFragment.OnFriendAddedListener,
        ScorePlayerEditFragment.OnFriendEditListener {

    /**
     * Set in onCreateView, even when the self row is hidden; notifyFriendUpdated finds the self
     * row's name label through it, so it must be assigned before an edit callback arrives.
     */
    private View mySelfLayout;
    /**
     * Used when the fragment has no arguments.
     */
    private FieldChooseFromChannel channel = FieldChooseFromChannel.LIVE_SCORE;
    /**
     * Filled only by syncCheckedState and handed out by getCachedFriends; onFriendsLoaded reads it
     * to carry handicap and tee over by friendId.
     */
    private List<FieldFriendModel> selectedFriends = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The channel travels as an enum ordinal, so reordering FieldChooseFromChannel changes
            // meaning; a bundle without the key yields 0, the first constant.
            channel = FieldChooseFromChannel.values()[bundle.getInt("KEY_FIELD_CHOOSE_FROM_CHANNEL")];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.score_photo_player_add_layout, null);
        this.initTitleBar(view);
        view.findViewById(R.id.contact_add).setOnClickListener(this.clickListener2);
        view.findViewById(R.id.finish).setOnClickListener(this.clickListener2);

        View myselfLayout = view.findViewById(R.id.myself_layout);
        playerList = (ListView) view.findViewById(R.id.player_list);
        friendAdapter = new FriendListAdapter(this.getActivity());
        playerList.setAdapter(friendAdapter);
        // For every channel except PHOTO_SCORE the self row is built, which also assigns
        // selfModel; for PHOTO_SCORE the row is hidden and selfModel is left untouched here.
        if (channel != FieldChooseFromChannel.PHOTO_SCORE) {
            this.setupSelfRow(view);
        } else {
            myselfLayout.setVisibility(View.GONE);
        }
        this.mySelfLayout = myselfLayout;
        // The adapter is already attached to the list before loading starts.
        this.loadFriendList();

        return view;
    }

    @Override
    protected void initTitleBar(View view) {
        NavigationLayout navigationLayout = (NavigationLayout) view.findViewById(R.id.navigation);
        navigationLayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        navigationLayout.setRightTextVisible(true);
        // The right title button opens ScorePlayerAddFragment with the same channel ordinal and
        // this fragment as listener, so the new player arrives in onFriendAdded.
        navigationLayout.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScorePlayerAddFragment fragment = new ScorePlayerAddFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL", channel.ordinal());
                fragment.setArguments(bundle);
                fragment.setListener(ScoreChoosePlayerAddFragment.this);
                // A detached fragment has no manager, so the click is ignored.
                if (ScoreChoosePlayerAddFragment.this.getFragmentManager() == null) {
                    return;
                }
                FragmentHelper.replaceInContent(ScoreChoosePlayerAddFragment.this.getFragmentManager(), fragment, fragment.getTagName());
            }
        });
    }

    @Override
    protected void setupSelfRow(View mySelf) {
        View selfView = mySelf.findViewById(R.id.mySelf);
        TextView nameTv = (TextView) selfView.findViewById(R.id.left_txt);
        ImageView checkIv = (ImageView) selfView.findViewById(R.id.click);
        View checkLayoutView = selfView.findViewById(R.id.check_layout);
        View rightArrowIv = selfView.findViewById(R.id.right_arrow);

        // Expects the session to already hold user info; its name and contact details seed the
        // self row and the fallback self model.
        UserInfoResponse info = SessionCache.getInstance().getUserInfoResponse();
        String userName = info.userName;
        // A user named Tom is shown as "Tom(本人)"; an empty or null name shows the tag alone.
        String selfTag = "本人";
        if (TextUtils.isEmpty(userName)) {
            userName = selfTag;
        } else {
            userName = userName + "(" + selfTag + ")";
        }
        nameTv.setText(userName);

        checkIv.setImageDrawable(this.getResources().getDrawable(R.drawable.com_checkbox_selector));
        checkLayoutView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In LIVE_SCORE the self row cannot be toggled at all, and a toast explains why;
                // every other channel flips the row's selected state.
                if (channel != FieldChooseFromChannel.LIVE_SCORE) {
                    ScoreChoosePlayerAddFragment.this.setRowSelected(v, !v.isSelected());
                } else {
                    Toast.makeText(ScoreChoosePlayerAddFragment.this.getActivity(), "本人必须为打球人！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // If the user is already among the local friends, that model is reused and the row starts
        // checked; otherwise the row starts unchecked and a model is built from session data.
        FieldFriendModel localFriend = this.findLocalFriend();
        this.setRowSelected(checkLayoutView, localFriend != null);
        if (localFriend == null) {
            UserInfoResponse userInfoResponse = SessionCache.getInstance().getUserInfoResponse();
            // Gender "M" maps to 1, and any other value, null included, maps to 0; the name is the
            // raw userName without the tag.
            localFriend = new FieldFriendModel(
                    0,
                    0,
                    info.userName,
                    userInfoResponse.mobilePhone,
                    userInfoResponse.email,
                    userInfoResponse.birth,
                    "M".equals(userInfoResponse.gender) ? 1 : 0,
                    0,
                    0
            );
        }
        // selfModel is shared by the detail arrow below and by notifyFriendUpdated, which replaces
        // it after an edit.
        this.selfModel = localFriend;
        rightArrowIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ScoreChoosePlayerAddFragment.this.showFriendDetail(ScoreChoosePlayerAddFragment.this.selfModel);
            }
        });
    }

    /**
     * Handles edits to the self entry. It relabels the row as the edited name plus the tag (with
     * no empty-name fallback, unlike setupSelfRow), swaps selfModel, and forwards the model to
     * mCommunicateListener when one is set.
     */
    private void notifyFriendUpdated(FieldFriendModel model) {
        TextView nameTv = (TextView) mySelfLayout.findViewById(R.id.mySelf).findViewById(R.id.left_txt);
        nameTv.setText(model.friendName + "(本人)");
        this.selfModel = model;
        if (mCommunicateListener != null) {
            this.mCommunicateListener.onCommunicate(this, model);
        }
    }

    /**
     * Updates the row's selected flag, text colour and check icon. It then reports the row's state
     * to the adapter under position -1.
     */
    @Override
    protected void setRowSelected(View view, boolean checked) {
        TextView tv = (TextView) view.findViewById(R.id.left_txt);
        ImageView iv = (ImageView) view.findViewById(R.id.click);
        view.setSelected(checked);
        tv.setTextColor(checked ? themeColor : titleColor);
        iv.setSelected(checked);
        this.friendAdapter.setChecked(-1, view.isSelected());
    }

    @Override
    protected int getMaxPlayers() {
        // PHOTO_SCORE caps selection at three, matching getMaxPlayerTip; other channels keep the
        // inherited cap.
        return (this.channel == FieldChooseFromChannel.PHOTO_SCORE) ? 3 : super.getMaxPlayers();
    }

    @Override
    protected void onFriendsLoaded(List<FieldFriendModel> friends) {
        // carry handicap and tee over from the previously selected friends
        for (FieldFriendModel model : friends) {
            // Friends are matched by friendId and the first saved match wins; friends without a
            // match, or an empty selectedFriends, keep their loaded values.
            for (FieldFriendModel savedModel : selectedFriends) {
                if (savedModel.friendId == model.friendId) {
                    model.handicap = savedModel.handicap;
                    model.tee = savedModel.tee;
                    break;
                }
            }
        }
    }

    @Override
    protected void showFriendDetail(FieldFriendModel model) {
        // The edit screen receives this channel and reports back through onFriendEdited2 and
        // onFriendEditRequested.
        ScorePlayerEditFragment editFriendFragment = ScorePlayerEditFragment.newInstance(model, 1);
        Bundle extra = new Bundle();
        extra.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL", channel.ordinal());
        editFriendFragment.setArguments(extra);
        editFriendFragment.setListener(this);
        if (this.getFragmentManager() == null) return;
        FragmentHelper.replaceInContent(this.getFragmentManager(), editFriendFragment, editFriendFragment.getTagName());
    }

    @Override
    public void onFriendEdited2(FieldFriendModel model) {
        // A friendId of zero or below is treated as the self entry and only updates the self row;
        // positive ids go to the inherited friend-edit handling.
        if (model.friendId <= 0) {
            this.notifyFriendUpdated(model);
        } else {
            onFriendEdited(model);
        }
    }

    @Override
    public void onFriendEditRequested(FieldFriendModel model) {
        // An edit request for a friend is handled by removing that friend by friendId.
        onFriendDeleted(model.friendId);
    }

    @Override
    public void onFriendAdded(FieldFriendModel model) {
        // A player created in ScorePlayerAddFragment is appended to the displayed list.
        addFriendToList(model);
    }

    @Override
    protected String getMaxPlayerTip() {
        return "最多只能添加三位球友";
    }

    /**
     * Checks the selected friends in order and stops at the first whose phone is null or empty.
     * For example, a missing phone on the third friend reports position 3, because the index is
     * shown 1-based. Only when every phone is present does the inherited confirmation run.
     */
    @Override
    protected void confirmSelection() {
        List friends = this.getSelectedFriends();
        for (int i = 0; i < friends.size(); i++) {
            FieldFriendModel f = (FieldFriendModel) friends.get(i);
            if (TextUtils.isEmpty(f.friendPhone)) {
                StringBuilder errorInfo = new StringBuilder();
                errorInfo.append("您选择的第");
                errorInfo.append(i + 1);
                errorInfo.append("个球友电话号码为空，请补全。");
                this.showLoadError(errorInfo.toString());
                return;
            }
        }
        super.confirmSelection();
    }

    /**
     * Clears the list first so repeated calls do not duplicate entries; the same model objects are
     * kept, so later handicap and tee copies read their current values.
     */
    public void syncCheckedState(List<FieldFriendModel> cachedFriends) {
        this.selectedFriends.clear();
        for (FieldFriendModel f : cachedFriends) {
            this.selectedFriends.add(f);
        }
    }

    @Override
    protected List<FieldFriendModel> getCachedFriends() {
        return this.selectedFriends;
    }

    /**
     * Handles the contact-add and finish buttons; contact-add opens ScoreContactActivity in
     * pick-only mode (KEY_NOT_EDIT true) with request code 1.
     */
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped, so one tap cannot launch two activities or confirm
            // twice.
            if (UiUtil.isRapidClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.contact_add: {
                    Intent intent = new Intent();
                    intent.setClass(ScoreChoosePlayerAddFragment.this.getActivity(), ScoreContactActivity.class);
                    intent.putExtra("KEY_NOT_EDIT", true);
                    ScoreChoosePlayerAddFragment.this.startActivityForResult(intent, 1);
                }
                break;
                case R.id.finish: {
                    ScoreChoosePlayerAddFragment.this.confirmSelection();
                }
                break;
            }
        }
    };
}
