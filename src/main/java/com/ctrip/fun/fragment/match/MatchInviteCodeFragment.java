/*
 * Shows the watch code and join code of a match passed in the arguments under MATCH_KEY, and lets
 * the user share either one through the share dialog. The codes, game id and name are copied from
 * the MatchBean when the view is built, and later read by the click listener and shareCode. When
 * the bean's showScoreBtn flag is set, two extra buttons appear. One finishes the host activity
 * with RESULT_OK; the other opens MatchPrepareActivity with the same bean and then finishes.
 */
package com.ctrip.fun.fragment.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.MatchPrepareActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

public class MatchInviteCodeFragment extends CtripBaseFragment {
    private String watchCode;
    private String joinCode;

	private TextView watchCodeView, joinCodeView;
	private ImageView shareWatchCodeButton, shareJoinCodeButton;
	private Button scoreLaterButton, scoreNowButton;
	private MatchBean matchBean;
    private int gameId;
    private String gameName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IWanPageCode = "赛事邀请码页";
        View view = inflater.inflate(R.layout.match_invite_code_fragment, null);
        scoreLaterButton = (Button) view.findViewById(R.id.score_later);
        scoreNowButton = (Button) view.findViewById(R.id.score_now);
        watchCodeView = (TextView) view.findViewById(R.id.watch_code);
        joinCodeView = (TextView) view.findViewById(R.id.join_code);
        shareWatchCodeButton = (ImageView) view.findViewById(R.id.share_watch_code);
        shareJoinCodeButton = (ImageView) view.findViewById(R.id.share_join_code);

        // When arguments are present they must carry a MatchBean under MATCH_KEY, because its
        // fields are read right away.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            matchBean = (MatchBean) bundle.getSerializable("MATCH_KEY");

            watchCode = matchBean.watchPassCode;
            joinCode = matchBean.recorderPassCode;
            gameId = matchBean.gameId;
            gameName = matchBean.gameName;

            watchCodeView.setText(watchCode);
            joinCodeView.setText(joinCode);
        }

        // The score buttons are only ever made visible here; otherwise they keep the visibility
        // set in the layout.
        if (matchBean.showScoreBtn) {
            scoreLaterButton.setVisibility(View.VISIBLE);
            scoreNowButton.setVisibility(View.VISIBLE);
        }

        // All four controls share one listener that branches on the view id.
        scoreLaterButton.setOnClickListener(clickListener);
        scoreNowButton.setOnClickListener(clickListener);
        shareWatchCodeButton.setOnClickListener(clickListener);
        shareJoinCodeButton.setOnClickListener(clickListener);
        return view;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped, so a share dialog or activity is not opened twice.
            if (!UiUtil.isRapidClick()) {
                switch (v.getId()) {
                    case R.id.share_watch_code:
                        MobclickAgent.onEvent(getActivity(), "Code_ShareCode_Click");
                        // The boolean selects the watch wording in shareCode; false selects the
                        // join wording.
                        shareCode(watchCode, true);
                        break;
                    case R.id.share_join_code:
                        MobclickAgent.onEvent(getActivity(), "Code_ShareCode_Click");
                        shareCode(joinCode, false);
                        break;
                    case R.id.score_later:
                        // Reports success to the calling activity before closing.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        MobclickAgent.onEvent(getActivity(), "Code_WaitScore_Click");
                        break;
                    case R.id.score_now:
                        MobclickAgent.onEvent(getActivity(), "Code_StartScore_Click");
                        Bundle bundle = new Bundle();
                        // The same bean is passed on under the same key, so the next screen reads
                        // the match the same way this one did.
                        bundle.putSerializable("MATCH_KEY", matchBean);

                        Intent intent = new Intent(getActivity(), MatchPrepareActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the prepare screen
                        // skips it.
                        getActivity().finish();
                        break;
                }
            }
        }
    };

    /**
     * 分享比赛邀请码
     */
    protected void shareCode(String code, boolean watch) {
        // The title is always the game name. Only the message text depends on watch, and it
        // contains both the code and the game name.
        ShareDialogHelper.ShareExchangeModel shareModel = new ShareDialogHelper.ShareExchangeModel();
        shareModel.shareUrl = "http://pages.example/golf/download/index.html";
        shareModel.title = gameName;
        if (watch) {
            shareModel.content = "请下载爱玩高尔夫，输入观赛码：" + code + "，观看赛事" + gameName;
        } else {
            shareModel.content = "请下载爱玩高尔夫，输入参赛码：" + code + "，加入赛事" + gameName;
        }
        ShareDialogHelper.show((CtripBaseActivity) getActivity(), getFragmentManager(), shareModel);
    }
}
