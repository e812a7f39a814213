/*
 * Shows the signed-in user's scored matches as a list that loads 20 rows per page, newest start
 * date first. onCreateView builds the adapter and list, then installs a PageLoader whose loadPage
 * calls loadMyScores. Each successful page goes to onPageLoaded. A successful first page also
 * tells the server the scores have been read. A 401 error opens the token-invalid dialog, and
 * other errors go to onLoadError. Tapping a row opens the H5 score/vote detail page for that game.
 * A broadcast receiver, registered while the view exists, removes a deleted game from the list.
 * Each onResume after the first one following view creation calls refresh().
 */
package com.ctrip.fun.fragment.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.PagingCapableListFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.BaseResponse;
import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.response.MyScoreListResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

public class GameLogListFragment extends PagingCapableListFragment<MatchModel> {

    /**
     * Set in onCreateView so the first onResume after the view is built does not call refresh().
     * onResume clears it, so every later resume reloads the list.
     */
    private boolean skipNextResume;
    /**
     * Broadcast action and extra key for game deletion. The extra must be the game id as a decimal
     * string, because the receiver converts it with Integer.valueOf.
     */
    public static final String ACTION_DELETE_GAME = "ACTION_DELETE_GAME";
    public static final String KEY_DELETE_GAME_ID = "KEY_DELETE_GAME_ID";

    /**
     * Removes the first adapter item whose gameId matches the broadcast id. For example, a
     * broadcast with "42" removes the row for game 42 and then stops looking.
     */
    private BroadcastReceiver deleteGameReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d("myReceiver----action:" + action);
            if (ACTION_DELETE_GAME.equals(action)) {
                String gameId = intent.getStringExtra(KEY_DELETE_GAME_ID);
                LogUtil.d("myReceiver----gameId:" + gameId);
                // A missing or empty id is ignored.
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    MatchModel model = adapter.getItem(i);
                    LogUtil.d("myReceiver----gameId111:" + model.gameId);
                    if (model.gameId == Integer.valueOf(gameId)) {
                        // Automatic notification is turned off so remove() does not notify by
                        // itself. It is then turned back on for later changes, and one explicit
                        // notifyDataSetChanged redraws the list.
                        adapter.setNotifyOnChange(false);
                        adapter.remove(model);
                        adapter.setNotifyOnChange(true);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the first onResume; see that field.
        skipNextResume = true;
        final View v = inflater.inflate(R.layout.golf_journal_list_layout, null);
        setupHeader(v);
        this.loadingLayout = (CtripLoadingLayout) v.findViewById(R.id.loading);
        // The loading layout stays visible until the paging base class reports a loaded page or an
        // error.
        loadingLayout.showLoading();

        // The adapter starts empty and only fills through onPageLoaded calls made from
        // loadMyScores.
        adapter = new MyScoreAdapter(getActivity());
        listView = (CommonListView) v.findViewById(R.id.list);
        listView.setAdapter(this.adapter);
        listView.setPromptText(getResources().getString(R.string.no_more));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MatchModel model = adapter.getItem(position);
                // Copies the row's game, course, pass codes, role, activity, address and prize
                // description into the jump model. It also adds the session token, because the H5
                // page needs all of these to open the detail view.
                H5GameLeaderBoardJumpModel jumpModel = new H5GameLeaderBoardJumpModel();
                jumpModel.game_id = model.gameId;
                jumpModel.courseId = model.courseId;
                jumpModel.passcode = "";
                jumpModel.game_name = model.gameName;
                jumpModel.course_name = model.courseName;
                jumpModel.recorderPassCode = model.recorderPassCode;
                jumpModel.watchPassCode = model.watchPassCode;
                jumpModel.can_delete_game = true;// 我的记分里都可以进来删除比赛
                jumpModel.role = model.role;
                jumpModel.token = SessionCache.getInstance().getUserInfoResponse().token;
                jumpModel.activityId = model.activityId;
                jumpModel.address = model.address;
                jumpModel.prizeDescription = model.description;

                // H5GameURL turns the model into a jump model for the score_vote_detail page type,
                // and H5Navigator opens it.
                com.ctrip.fun.model.exchange.H5JumpModel url = H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_score_vote_detail, jumpModel);
                H5Navigator.openScoreVoteDetail(getActivity(), url);
            }
        });
        // The isFromPullDownRefresh flag is ignored, so a pull-down refresh and a page-end load
        // both simply request currentPage.
        setPageLoader(new com.ctrip.fun.fragment.PagingCapableListFragment.PageLoader() {

            @Override
            public void loadPage(int currentPage, boolean isFromPullDownRefresh) {
                loadMyScores(currentPage);
            }
        });
        // Called after the adapter, list view and page loader are all set, since paging relies on
        // them.
        setUpPaging();
        // Paired with the unregister call in onDestroyView, so each created view registers the
        // receiver exactly once.
        registerDeleteReceiver();
        return v;
    }

    private void setupHeader(View v) {

        v.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        ((TextView) v.findViewById(R.id.name)).setText("我的记分");
        v.findViewById(R.id.right).setVisibility(View.GONE);
    }

    /**
     * Passing resource 0 to ArrayAdapter works because getView is overridden and never uses the
     * default layout. Rows reuse a ScoreRecordHolder stored in the view tag.
     */
    class MyScoreAdapter extends ArrayAdapter<MatchModel> {

        private LayoutInflater inflater;

        public MyScoreAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ScoreRecordHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.my_score_record_widget, null);
                holder = new ScoreRecordHolder(view);
                view.setTag(holder);
            } else {
                holder = (ScoreRecordHolder) view.getTag();
            }

            holder.bind(getItem(position));

            return view;
        }

        class ScoreRecordHolder {

            private TextView nameView;
            private TextView statusView;
            private TextView dateView;
            private TextView addressView;

            protected ScoreRecordHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.gameName);
                statusView = (TextView) view.findViewById(R.id.gameStatus);
                dateView = (TextView) view.findViewById(R.id.gameDate);
                addressView = (TextView) view.findViewById(R.id.gameAddress);
                // The icon area and right widget of the shared row layout are hidden for every row
                // in this list.
                view.findViewById(R.id.gameIconLayout).setVisibility(View.GONE);
                view.findViewById(R.id.rightWidget).setVisibility(View.GONE);
            }

            /**
             * Maps gameStatus to a label and background: 1 gets the green style, 2 the live label
             * on yellow, and 3 gray. Any other value keeps the default text and gray background.
             * For example, status 2 shows the live label on the yellow corner drawable.
             */
            public void bind(MatchModel model) {
                nameView.setText(model.gameName);
                String status = "已经结束";
                int drawable = R.drawable.gray_full_corner;
                if (1 == model.gameStatus) {
                    status = "未开始";
                    drawable = R.drawable.green_bg_btn_normal;
                } else if (2 == model.gameStatus) {
                    status = "直播中";
                    drawable = R.drawable.yellow1_full_corner;
                } else if (3 == model.gameStatus) {
                    status = "已结束";
                    drawable = R.drawable.gray_full_corner;
                }
                statusView.setText(status);
                statusView.setBackgroundResource(drawable);
                // gameStartTime is treated as milliseconds and shown as year, month and day with
                // no time of day.
                String date = DateUtil.getDateStrWithFormatByMilliSeconds(model.gameStartTime, "yyyy年M月d日");
                dateView.setText(date);
                addressView.setText(model.courseName);
                // The icon is cleared in the else branch because rows are recycled, and a reused
                // view could still carry the previous game's prize icon.
                if (1 == model.isReward) {
                    int prizeDrawableRsourceId = R.drawable.icon_prize_sign_1;
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, prizeDrawableRsourceId, 0);
                } else {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    private void registerDeleteReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ACTION_DELETE_GAME);
        // Registered on the activity rather than the fragment, so the unregister call must also go
        // through getActivity().
        getActivity().registerReceiver(deleteGameReceiver, mFilter);
    }

    private void unregisterDeleteReceiver() {
        getActivity().unregisterReceiver(deleteGameReceiver);
    }

    @Override
    public void onDestroyView() {
        unregisterDeleteReceiver();
        super.onDestroyView();
    }

    /**
     * Pages are zero-based, and each requests 20 rows starting at offset page * 20, sorted by
     * startDate descending. For example, page 2 asks for rows 40 to 59.
     */
    private void loadMyScores(final int page) {
        final String token = SessionCache.getInstance().getUserInfoResponse().token;
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object result) {
                MyScoreListResponse response = (MyScoreListResponse) result;
                handleScoreList(response);
            }

            public void handleScoreList(MyScoreListResponse response) {
                if (response != null) {
                    List<MatchModel> results = response.list;
                    // The third argument is true only for page 0. It is passed straight to
                    // onPageLoaded.
                    onPageLoaded(results, -1, page == 0);
                    // Only the first page triggers the read-status call. Its result and any
                    // failure are not acted on.
                    if (page == 0) {// 第一页，表示已读了我的记分
                        ModuleManager.getGolfSender().sendSetReadScoreStatus(new IHttpSenderCallBack() {

                            @Override
                            public void onSuccess(Object result) {
                                BaseResponse response = (BaseResponse) result;
                                handleReadStatus(response);
                            }

                            public void handleReadStatus(BaseResponse response) {
                                boolean res = response.result;
                            }

                            @Override
                            public void onFail(ErrorResponseModel errorResponseModel) {
                                // no need to handle
                            }
                        }, token);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                // A 401 status opens the token-invalid dialog, but only while the fragment is
                // valid. Otherwise, including a 401 after the fragment is invalid, the message is
                // mapped through ErrorMessages and reported via showError.
                if (errorResponseModel.code == 401 && !isInValid()) {
                    LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
                } else {
                    errorResponseModel.message = ErrorMessages.getErrorMessage(errorResponseModel);
                    showError(errorResponseModel);
                }
            }
        };

        ModuleManager.getGolfScoreMatchSender().sendGetMyScore(callBack, token, page * 20, 20, "startDate",
                "DESC", 1);

    }

    /**
     * Skips the error report when the fragment is no longer attached to an activity.
     */
    private void showError(ErrorResponseModel errorResponseModel) {
        if (getActivity() != null) {
            onLoadError(errorResponseModel);
        }
    }

    /**
     * The first resume after view creation clears the flag without refreshing. Every later resume
     * calls refresh().
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!skipNextResume) {
            refresh();
        }
        skipNextResume = false;
    }
}
