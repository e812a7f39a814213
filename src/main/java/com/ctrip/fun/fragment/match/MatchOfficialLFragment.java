/*
 * Handles taps on match rows by opening a browser-based leaderboard, either for watching or for
 * recording scores. A user with no session token goes straight to the watch view. Otherwise the
 * server is asked for the user's role and recording status. Only when the status is 1, the role is
 * 1 or 3, and no locally stored scoring match exists for the saved user id does the code fetch the
 * course's holes and zones, fill matchBean, cache it and open the leaderboard as recorder.
 * selectedMatch is set on the tap and read by both network callbacks, so it must not change before
 * they run.
 */
package com.ctrip.fun.fragment.match;

import android.os.Bundle;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreZoneModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MatchMSGModel;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.List;

public class MatchOfficialLFragment extends MatchTabListFragment {

    /**
     * Set on every tap that passes the rapid-click guard; openLeaderboard and both request
     * callbacks read it.
     */
    public MatchModel selectedMatch;
    /**
     * One instance is kept for the fragment's lifetime, so a field that a branch of handleHoles
     * does not assign keeps the value from an earlier match.
     */
    public MatchBean matchBean = new MatchBean();//把比赛信息封装成一个对象
    /**
     * Copied from the role response; handleHoles reads it only when the course has exactly 9
     * holes.
     */
    private int holeCount;//球洞数量
    /**
     * Zone ids from the role response; handleHoles keeps every course zone when this is null or
     * empty.
     */
    private List<Integer> playZones = new ArrayList<Integer>();//球区

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyText("暂无直播赛事");
    }

    @Override
    protected void onListItemSelected(final AdapterView<?> parent, final int position) {
        // Taps that come too quickly after the previous one are dropped, so no duplicate requests
        // or navigations start.
        if (!UiUtil.isRapidClick()) {
            selectedMatch = (MatchModel) ((Adapter) parent.getAdapter()).getItem(position);
            // A null or empty token means no logged-in session, so the watch view opens without
            // any network call.
            if (StringUtil.emptyOrNull(SessionCache.getInstance().getUserInfoResponse().token)) {
                openLeaderboard(false);
            } else {
                checkRoleAndMsg(selectedMatch.gameId);
            }

        }
    }

    private void checkRoleAndMsg(int gameId) {
        // The loading dialog stays up until one of the role callbacks dismisses it.
        final CtripBaseDialogFragment dialog = DialogManager.createLoadingDialog((CtripBaseActivity) getActivity());
        // The user id is read before the request so the success callback can look up this user's
        // locally stored scoring match.
        final String userIdKey = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
        final String token = SessionCache.getInstance().getUserInfoResponse().token;
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                MatchMSGModel matchMSGModel = (MatchMSGModel) response;
                handleRoleMsg(matchMSGModel);
            }

            private void handleRoleMsg(MatchMSGModel matchMSGModel) {
                dialog.dismiss();
                // A non-null result means this user already has a scoring match stored on the
                // device, which sends them to the watch view.
                MatchCreateResponse m = ScoreDao.loadMatchByUid(userIdKey);//获取本地创建记分的比赛
                // Recorder path only: status 1, no local match, and role 1 or 3. For example, role
                // 2, or status 1 with a stored local match, opens the watch view instead.
                if (!(matchMSGModel.recordStatus == 1 && m == null && (matchMSGModel.role == 1 || matchMSGModel.role == 3))) {
                    openLeaderboard(false);
                } else {
                    holeCount = matchMSGModel.holeCount;
                    playZones = matchMSGModel.playZonesList;
                    // The match identity is copied into matchBean before loadHoles, whose success
                    // callback caches this bean.
                    matchBean.gameId = selectedMatch.gameId;
                    matchBean.playerId = matchMSGModel.playerId;
                    matchBean.playMode = selectedMatch.playMode;
                    matchBean.recorderPassCode = selectedMatch.recorderPassCode;
                    matchBean.watchPassCode = selectedMatch.watchPassCode;
                    matchBean.gameName = selectedMatch.gameName;
                    loadHoles();
                }

            }

            @Override
            public void onFail(ErrorResponseModel errorResponse) {
                // On failure no leaderboard is opened; the user only sees a toast.
                dialog.dismiss();
                UiUtil.showToast("获取赛事信息失败");
            }

        };
        // The request sends selectedMatch's game id with the session token, and the reply arrives
        // in callBack.
        ModuleManager.getGolfScoreMatchSender().sendGetRoleAndMsg(callBack, selectedMatch.gameId, token);

    }

    private void openLeaderboard(boolean isRecorder) {
        // passcode is always the recorder pass code; only is_recorder separates the recorder view
        // from the watch view.
        H5GameLeaderBoardJumpModel model = new H5GameLeaderBoardJumpModel();
        model.game_id = selectedMatch.gameId ;
        model.passcode = selectedMatch.recorderPassCode;
        model.recorderPassCode=selectedMatch.recorderPassCode;
        model.watchPassCode=selectedMatch.watchPassCode;
        model.is_recorder = isRecorder;
        model.game_name = selectedMatch.gameName;
        model.course_name = selectedMatch.courseName;
        H5Navigator.openGame(getActivity(),
                H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_leaderboard_summary, model));
    }

    private void loadHoles() {
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                FieldHolesMessageResponse fieldHolesMessageResponse = (FieldHolesMessageResponse) response;
                handleHoles(fieldHolesMessageResponse);
            }

            private void handleHoles(FieldHolesMessageResponse fieldHolesMessageResponse) {
                LogUtil.e("根据球场ID查询球区球洞信息成功");
                matchBean.mHoleList = fieldHolesMessageResponse.courseFairwayList;//保存球道和球洞集合
                matchBean.cousrseZoneList = fieldHolesMessageResponse.cousrseZoneList;//保存所有球区
                // The course's hole count picks holesStyle: 9 gives 1, 18 gives 2, and 27, 36 and
                // so on give 3. Any other count, such as 0 or 20, shows a toast and returns
                // without caching or navigating.
                int holeNum = matchBean.mHoleList.size();
                if (holeNum == 9) {
                    matchBean.holesStyle = 1;//设置9洞
                    // On a 9-hole course the match's hole count sets playMode: 9 gives 0 and 18
                    // gives 1. Any other value keeps the playMode copied from selectedMatch.
                    if (holeCount == 9) {
                        matchBean.playMode = 0;//赛程改为9洞
                    } else if (holeCount == 18) {
                        matchBean.playMode = 1;//赛程改为18洞
                    }
                } else if (holeNum == 18) {
                    matchBean.holesStyle = 2;//设置18洞
                } else if (holeNum >= 27 && holeNum % 9 == 0) {//不少于27洞且为9的倍数
                    matchBean.holesStyle = 3;//设置27洞
                    //过滤球区数据
                    ArrayList<ScoreZoneModel> selectCousrseZoneList = new ArrayList<ScoreZoneModel>();
                    // A course zone is kept when its id appears in playZones, in playZones order.
                    // Ids with no matching zone are skipped, and an id listed twice adds its zone
                    // twice.
                    if (playZones == null || playZones.size() == 0) {
                        selectCousrseZoneList = fieldHolesMessageResponse.cousrseZoneList;
                    } else {
                        for (int zones : playZones) {
                            for (ScoreZoneModel scoreZoneModel : fieldHolesMessageResponse.cousrseZoneList) {
                                if (zones == scoreZoneModel.id) {
                                    selectCousrseZoneList.add(scoreZoneModel);
                                }
                            }
                        }
                    }
                    matchBean.selectCousrseZoneList = selectCousrseZoneList;//保存选中的球区
                } else {
                    UiUtil.showToast("球场信息异常");
                    return;
                }

                // The bean is cached under MATCH_MY_ITEM before the recorder view opens, so the
                // cached bean already holds this match's data.
                CommonCacheBean.getInstance().putValue(
                        CommonCacheBean.CommonCacheKeyEnum.MATCH_MY_ITEM, matchBean);//进入比分版块保存信息
                openLeaderboard(true);
            }

            @Override
            public void onFail(ErrorResponseModel errorResponse) {
                // The loading dialog was already dismissed in the role callback, so a failure here
                // only shows the error alert.
                AlertDialogUtil.showAlertDialog(getActivity(),
                        ErrorMessages.getErrorMessage(errorResponse));
            }

        };
        // Holes and zones are requested by the selected match's course id.
        ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(callBack,
                selectedMatch.courseId);
    }

}
