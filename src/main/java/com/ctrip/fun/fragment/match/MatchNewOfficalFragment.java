/*
 * Lists matches in a paged list and opens the H5 leaderboard summary for a tapped match.
 * ListPagingHelper holds the list view, adapter and loading layout, and calls back into
 * loadMatches for each page. A tap without a session token opens the leaderboard read-only.
 * Otherwise the server is asked for the user's role in that match. Only a recording role with no
 * local unfinished match goes on to fetch the course's holes and zones, cache a new MatchBean
 * under MATCH_MY_ITEM and open the leaderboard in recorder mode; every other path opens it
 * read-only.
 */
package com.ctrip.fun.fragment.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreZoneModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MatchMSGModel;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.List;

public class MatchNewOfficalFragment extends CtripBaseFragment {


    private ListPagingHelper loadController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.match_offical_list_layout, null);
        ((NavigationLayout) root.findViewById(R.id.navigation)).setLeftHidden(false);
        CtripLoadingLayout loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.loading);
        CommonListView listView = (CommonListView) root.findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive too soon after the previous one are dropped, so a double tap
                // sends at most one role request.
                if (UiUtil.isRapidClick())
                    return;
                MatchModel model = (MatchModel) parent.getAdapter().getItem(position);

                String token = SessionCache.getInstance().getUserInfoResponse().token;
                // A null or empty token means no signed-in session, so no role lookup is made.
                if (StringUtil.emptyOrNull(token)) {
                    openLeaderboard(model, false);
                } else {
                    checkRoleAndEnter(model);
                }
            }
        });

        MatchListAdapter adapter = new MatchListAdapter(getActivity());
        loadController = new ListPagingHelper();
        loadController.setLoadingLayout(loadingLayout);
        loadController.setAdapter(adapter);
        loadController.setLoadingLayout(loadingLayout);
        loadController.setListView(listView);
        loadController.setPromptText(getResources().getString(R.string.no_more));
        loadController.setPageLoader(new ListPagingHelper.PageLoader() {
            @Override
            public void loadPage(int page, boolean showLoading) {
                loadMatches(page, showLoading);
            }
        });
        // refresh() is called last, after the helper has its adapter, loading layout, list view,
        // prompt text and page loader.
        loadController.refresh();
        return root;
    }

    /**
     * Every page, whatever its number or showLoading, receives the same list from
     * buildSampleMatches. The count passed is that list's size, and the last argument is true only
     * for page 0.
     */
    private void loadMatches(int page, boolean showLoading) {

        String token = SessionCache.getInstance().getUserInfoResponse().token;

        List<MatchModel> list = buildSampleMatches();
        loadController.showPagedData(list, list.size(), page == 0);
    }

    /**
     * Builds four MatchModel entries with the same fixed name, gameStatus 1 and start time; no
     * other fields are set here.
     */
    private List<MatchModel> buildSampleMatches() {
        List<MatchModel> list = new ArrayList<MatchModel>();
        for (int i = 0; i < 4; i++) {
            MatchModel model = new MatchModel();
            model.gameName = "上海F1博尔地高尔夫";
            model.gameStatus = 1;
            model.gameStartTime = new Long("435454545");
            list.add(model);

        }
        return list;
    }

    /**
     * Fills the jump model from the match. Here passcode is always the recorder pass code,
     * whatever the role, and is_recorder comes from the caller.
     */
    private void openLeaderboard(MatchModel model, boolean is_recorder) {
        H5GameLeaderBoardJumpModel jumpModel = new H5GameLeaderBoardJumpModel();
        jumpModel.game_id = model.gameId;
        jumpModel.passcode = model.recorderPassCode;
        jumpModel.recorderPassCode = model.recorderPassCode;
        jumpModel.watchPassCode = model.watchPassCode;
        jumpModel.is_recorder = is_recorder;
        jumpModel.game_name = model.gameName;
        jumpModel.course_name = model.courseName;

        H5Navigator.openGame(
                getActivity(),
                H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_leaderboard_summary, jumpModel));
    }


    /**
     * Array adapter that renders each MatchModel into a my_score_record_widget row.
     */
    class MatchListAdapter extends CompatArrayAdapter<MatchModel> {

        private LayoutInflater inflater;

        protected MatchListAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MatchViewHolder holder = null;
            View view = convertView;
            // A row is inflated only when no recycled view is given. The holder is stored as the
            // view's tag, so recycled rows skip the findViewById lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.my_score_record_widget, parent, false);
                holder = new MatchViewHolder(view);
                view.setTag(holder);//holder与view绑定
            } else {
                holder = (MatchViewHolder) view.getTag();
            }
            MatchModel model = (MatchModel) getItem(position);
            holder.bind(model);
            return view;
        }

        class MatchViewHolder {
            private TextView gameNameView;
            private TextView gameStatusView;
            private TextView gameDateView;
            private TextView gameAddressView;

            protected MatchViewHolder(View view) {
                gameNameView = (TextView) view.findViewById(R.id.gameName);
                gameStatusView = (TextView) view.findViewById(R.id.gameStatus);
                gameDateView = (TextView) view.findViewById(R.id.gameDate);
                gameAddressView = (TextView) view.findViewById(R.id.gameAddress);
            }

            /**
             * Name and course come from the model, and the status label is fixed text. The date is
             * formatted from gameStartTime in milliseconds with a year-month-day pattern.
             */
            public void bind(MatchModel model) {
                gameNameView.setText(model.gameName);
                //TODO:define constant for game status
                gameStatusView.setText("直播中");
                //setting date
                String date = DateUtil.getDateStrWithFormatByMilliSeconds(model.gameStartTime, "yyyy年M月d日");
                gameDateView.setText(date);
                gameAddressView.setText(model.courseName);
            }
        }
    }


    /**
     * Shows a loading dialog, reads the user id and token at call time, and asks the server for
     * the user's role and record status in this match. The dialog is dismissed in both callbacks.
     */
    private void checkRoleAndEnter(final MatchModel match) {
        final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity)getActivity());
        final String cacheKey = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
        final String token = SessionCache.getInstance().getUserInfoResponse().token;

        IHttpSenderCallBack callback = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object object) {
                handleRoleResponse((MatchMSGModel) object);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                dialog.dismiss();
                UiUtil.showToast("获取赛事信息失败");
            }

            public void handleRoleResponse(MatchMSGModel response) {
                dialog.dismiss();
                int courseStyle;
                MatchCreateResponse matchCreateResponse = ScoreDao.loadMatchByUid(cacheKey);
                // Recorder entry needs role 1 or 3, recordStatus 1, and no unfinished match stored
                // for this user id. For example, role 3 with recordStatus 0 opens the leaderboard
                // read-only.
                if((response.role == 1 || response.role == 3) && response.recordStatus == 1 && matchCreateResponse == null){
                    // The hole count, zone ids and playerId come from the role response, not from
                    // the tapped list item.
                    courseStyle = response.holeCount;
                    List<Integer> playZonesList = response.playZonesList;
                    // A new bean is built for each entry that reaches this branch.
                    MatchBean matchBean = new MatchBean();
                    matchBean.gameId = match.gameId;
                    matchBean.playerId = response.playerId;
                    matchBean.playMode = match.playMode;
                    matchBean.recorderPassCode = match.recorderPassCode;
                    matchBean.watchPassCode = match.watchPassCode;
                    matchBean.gameName = match.gameName;
                    fetchHolesAndOpen(match, matchBean,courseStyle,playZonesList);
                }else{
                          openLeaderboard(match, false);
                }
            }
        };
        ModuleManager.getGolfScoreMatchSender().sendGetRoleAndMsg(callback, match.gameId, token);
    }

    /**
     * Requests the holes and zones for match.courseId. Once they classify, it completes matchBean,
     * caches it and opens the leaderboard as recorder. No loading dialog is shown during this
     * request.
     */
    private void fetchHolesAndOpen(final MatchModel match, final MatchBean matchBean, final int holeCount, final List<Integer> playZonesList) {
        IHttpSenderCallBack callback = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object object) {
                handleHolesResponse((FieldHolesMessageResponse) object);
            }

            @Override
    		public void onFail(ErrorResponseModel error) {
    			AlertDialogUtil.showMessage(getActivity(), ErrorMessages.getErrorMessage(error));
    		}

            public void handleHolesResponse(FieldHolesMessageResponse response) {
                LogUtil.e("根据球场ID查询球区球洞信息成功");
				matchBean.mHoleList = response.courseFairwayList;
				matchBean.cousrseZoneList = response.cousrseZoneList;
                // Same classification as by hole count: 9 gives holesStyle 1, with holeCount 9 or
                // 18 mapped to playMode 0 or 1; 18 gives holesStyle 2; 27, 36 and other multiples
                // of 9 from 27 up give holesStyle 3. Any other size, say 20, shows a toast and
                // returns.
                int courseType = matchBean.mHoleList.size();
                if (courseType == 9) {
                    matchBean.holesStyle = 1;
                    if (holeCount == 9) {
                        matchBean.playMode = 0;
                    } else if (holeCount == 18) {
                        matchBean.playMode = 1;
                    }
                } else if (courseType == 18) {
                    matchBean.holesStyle = 2;
                } else if (courseType >= 27 && courseType % 9 == 0) {
                    matchBean.holesStyle = 3;
                    ArrayList<ScoreZoneModel> selectCousrseZoneList = new ArrayList<ScoreZoneModel>();
                    // Zones follow playZonesList order, each id checked against every course zone;
                    // for example, ids [2, 3] over zones 1, 2, 3 select zones 2 and 3. With a null
                    // or empty list, all course zones are used.
                    if (playZonesList != null && playZonesList.size() != 0) {
                        for (Integer selectId : playZonesList) {
                            for (ScoreZoneModel zone : response.cousrseZoneList) {
                                if (selectId.intValue() == zone.id)
                                    selectCousrseZoneList.add(zone);
                            }
                        }
                    } else
                        selectCousrseZoneList = response.cousrseZoneList;
                    matchBean.selectCousrseZoneList = selectCousrseZoneList;
                } else {
                    UiUtil.showToast("球场信息异常");
                    return;
                }
                // The bean is cached under MATCH_MY_ITEM just before the leaderboard opens in
                // recorder mode. The path for an unclassifiable course returns earlier, so nothing
                // is cached or opened there.
                CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.MATCH_MY_ITEM, matchBean);
                openLeaderboard(match, true);
            }
		};

        ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(callback, match.courseId);
    }


}
