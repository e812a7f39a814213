/*
 * Lists recent matches through MatchTabListFragment and opens the detail screen for a tapped one.
 * A tap is ignored when it comes too quickly, and a non-member is sent to login with request code
 * 16388. Otherwise the tap either opens the details directly or, for gameType 3, first asks the
 * server for the user's role. The tapped match is kept in selectedMatch so openMatchDetail can
 * read it after the asynchronous role check. The detail screen receives the game id and the start
 * time formatted as a date.
 */
package com.ctrip.fun.fragment.match;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.MatchDetailsActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.UiUtil;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.response.MatchMSGModel;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MatchLatelyFragment extends MatchTabListFragment {

    /**
     * Key under which the formatted play date is passed; MatchDetailsFragmentNew reads it back
     * with the same constant.
     */
    public static final String PLAY_DATE_KEY = "PLAY_DATE";
    /**
     * Set on every accepted tap and read later by openMatchDetail, including from the role-check
     * callback.
     */
    private MatchModel selectedMatch;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyText("暂无最新赛事");
    }



    @Override
    protected void onListItemSelected(AdapterView<?> parent, int position) {
        
            if (!UiUtil.isRapidClick()) {
                selectedMatch = (MatchModel) parent.getAdapter().getItem(position);

                int selectedGameId = selectedMatch.gameId;
                if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum)
                        != SessionCache.LoginStatusEnum.MemberLogin) {
                    // Only login is started here; this method does not open the match after login.
                    LoginHelper.startLoginForResult(new CtripLoginModel.LoginModelBuilder(1).creat(),
                            getActivity(), 16388);
                } else {
                    if (selectedMatch.gameType == 3) {
                        checkRoleAndOpen(selectedGameId);
                    } else {
                        openMatchDetail();
                    }
                }
            }
        
    }

    private void checkRoleAndOpen(int gameId) {
        final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        // only role 5 may open this match
        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object resultModel) {

                handleRole((MatchMSGModel) resultModel);
            }

            public void handleRole(MatchMSGModel result) {
                // The dialog is closed before branching, so neither outcome leaves a spinner on
                // screen.
                dialog.dismiss();

                if (result.role == 5) {
                    openMatchDetail();
                } else {
                    UiUtil.showToast("对不起，你没有参赛资格");

                }
            }

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                dialog.dismiss();
                UiUtil.showToast("获取赛事信息失败");

            }

        };

        // Sends the game id with the cached login token. In handleRole, the role in the reply
        // decides whether the detail screen opens.
        ModuleManager.getGolfScoreMatchSender().sendGetRoleAndMsg(callBack, gameId, token);

    }
    
    private void openMatchDetail(){
        Bundle bundle = new Bundle();
        bundle.putInt("GAME_ID", selectedMatch.gameId);
        // gameStartTime is passed to Date as milliseconds since the epoch and formatted in the
        // device's default time zone. A value of 0 shows 1970-01-01 where that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        bundle.putString(PLAY_DATE_KEY, sdf.format(new Date(
                        selectedMatch.gameStartTime)));
        Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }



}
