/*
 * Shows the result of creating a free-scoring match, taken from mViewData, and lets the user share
 * either code or leave. The share buttons build a text with the chosen code and open
 * ShareDialogHelper, and score later just closes the host activity. Score now writes the match,
 * holes and players through ScoreDao under the stored user id, then replaces this screen with
 * ScoreGradeActivity and passes the same exchange model on.
 */
package com.ctrip.fun.fragment.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.garnemex.golf.R;

import ctrip.business.storage.UserInfoDao;

/**
 * 自由记分创建成功: 显示观赛码和记分码(可分享), 选择马上记分或稍后记分
 */
public class ScoreCreateSuccessFragment extends CtripBaseFragment implements View.OnClickListener {

	/**
	 * Set from mViewData in onCreateView; onClick relies on it having been set there first.
	 */
	private MatchResultModel result;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "记分创建成功";
		View view = inflater.inflate(R.layout.score_create_success, null);
		// mViewData must hold a MatchResultModel, or this cast fails.
		result = (MatchResultModel) mViewData;
		((TextView) view.findViewById(R.id.game_name)).setText(result.gameName);
		((TextView) view.findViewById(R.id.course_name)).setText(result.courseName);
		((TextView) view.findViewById(R.id.watch_code)).setText(result.watchPassCode);
		((TextView) view.findViewById(R.id.join_code)).setText(result.recorderPassCode);
		// The prize block is made visible only when a description exists; matches built through
		// the response constructor have none.
		if (!TextUtils.isEmpty(result.description)) {
			view.findViewById(R.id.prize_tips_layout).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.prize_description)).setText(result.description);
		}
		view.findViewById(R.id.share_watch_code).setOnClickListener(this);
		view.findViewById(R.id.share_join_code).setOnClickListener(this);
		view.findViewById(R.id.score_later).setOnClickListener(this);
		view.findViewById(R.id.score_now).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Ignores a tap that follows too quickly, so, for example, score now cannot save and open
		// the grade page twice.
		if (UiUtil.isRapidClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.share_watch_code:
			shareCode("请下载爱玩高尔夫，输入观赛码：" + result.watchPassCode + "，观看比赛" + result.gameName);
			break;
		case R.id.share_join_code:
			shareCode("请下载爱玩高尔夫，输入记分码：" + result.recorderPassCode + "，一起记分" + result.gameName);
			break;
		case R.id.score_later:
			getActivity().finish();
			break;
		case R.id.score_now:
			// 先存到本地, 记分页和后台补传都从本地读
			String uid = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
			// All three saves use the same stored user id, so the match, holes and players are
			// filed together under the signed-in user.
			ScoreDao.saveMatch(result.matchCreateResponse, uid);
			ScoreDao.saveHoles(result.holes, uid);
			ScoreDao.savePlayers(result.friends, uid);
			Intent intent = new Intent(getActivity(), ScoreGradeActivity.class);
			// The exchange model is handed on under the key that CtripBaseActivity reads in
			// onCreate.
			intent.putExtra("CtripBaseExchangeModel", mBaseExchangeModel);
			startActivity(intent);
			// Finishing after startActivity leaves the grade screen in place of this page, so back
			// does not return here.
			getActivity().finish();
			break;
		}
	}

	private void shareCode(String content) {
		ShareDialogHelper.ShareExchangeModel shareModel = new ShareDialogHelper.ShareExchangeModel();
		shareModel.shareUrl = "http://pages.example/golf/download/index.html";
		// The game name becomes the share title, and the content is the code text built in
		// onClick.
		shareModel.title = result.gameName;
		shareModel.content = content;
		ShareDialogHelper.show((CtripBaseActivity) getActivity(), getFragmentManager(), shareModel);
	}
}
