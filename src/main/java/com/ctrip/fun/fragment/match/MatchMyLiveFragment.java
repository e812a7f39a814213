/*
 * Shows the signed-in user's own matches and lets them create a match or join one by invitation
 * code. It builds on the list, paging and refresh behaviour inherited from MatchTabListFragment.
 * onResume records the login state in isLoggedIn, which the create and enter buttons check before
 * acting; when signed out, they offer a login screen instead. Tapping a listed match fills the
 * shared matchBean, fetches the course's holes and zones, stores the bean in CommonCacheBean under
 * MATCH_MY_ITEM and opens the H5 leaderboard. Joining sends the typed code to the server and
 * refreshes the list once the server accepts.
 */
package com.ctrip.fun.fragment.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScoreFieldListActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreZoneModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MatchJionWatchResponse;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;

public class MatchMyLiveFragment extends MatchTabListFragment {
	public final static String FROM_MATCH = "FROM_MATCH";
	/**
	 * Static flag, so setting it reaches whichever instance resumes next; that onResume refreshes
	 * the list once and clears it.
	 */
	public static boolean needRefresh = false;
	private LinearLayout matchCreateEnterLayout;
	private GolfSelectView createMatchView;
	private EditText matchCodeEditText;
	private Button enterMatchButton, goToHistoryButton;
	private String matchCode;
	/**
	 * Recomputed on every resume from the session's login status; the create and enter buttons
	 * branch on it.
	 */
	private boolean isLoggedIn;
	private String cacheKey;
	/**
	 * One bean reused for every list tap: each tap overwrites its fields before it is cached
	 * again.
	 */
	public MatchBean matchBean = new MatchBean();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		matchCreateEnterLayout = (LinearLayout) root.findViewById(R.id.match_create_enter_layout);
		createMatchView = (GolfSelectView) root.findViewById(R.id.create_match);
		enterMatchButton = (Button) root.findViewById(R.id.enter_match);
		goToHistoryButton = (Button) root.findViewById(R.id.goto_my_history);
		matchCodeEditText = (EditText) root.findViewById(R.id.match_code_et);
		matchCreateEnterLayout.setVisibility(View.VISIBLE);
		createMatchView.requestFocus();
		createMatchView.setOnClickListener(clickListener);
		enterMatchButton.setOnClickListener(clickListener);
		matchCodeEditText.setOnClickListener(clickListener);
		setEmptyText("暂无赛事");
		aboveLine.setVisibility(View.GONE);
		listView.setDefFooterViewVisible(View.GONE);
		// User id read when the view is created and again on every resume. It keys the lookup of
		// this user's locally stored unfinished match.
		cacheKey = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		cacheKey = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
		// The flag is cleared right after refresh() is called, so one setting triggers one reload.
		if (needRefresh) {
			refresh();
			needRefresh = false;
		}
		// Any status other than MemberLogin counts as signed out, and the list view is reset.
		if (SessionCache.getInstance().get(SessionCache.SessionCacheEnum.loginStatusEnum)
				!= SessionCache.LoginStatusEnum.MemberLogin) {
			isLoggedIn = false;
			listView.reset();
		} else
			isLoggedIn = true;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle bundle = null;
			Intent intent = null;
			// Taps that arrive too soon after the previous one are dropped, so a double tap starts
			// only one activity or request.
			if (UiUtil.isRapidClick())
				return;
			switch (v.getId()) {
			case R.id.create_match:
				if (isLoggedIn) {
					// Creation is blocked while a locally stored match exists for this user id and
					// the session holds a non-empty token; otherwise the course list opens, given
					// the MATCH channel ordinal as its entry channel.
					if (ScoreDao.loadMatchByUid(cacheKey) != null
							&& !StringUtil.emptyOrNull(SessionCache.getInstance().getUserInfoResponse().token)) {
						// 有未结束的记分，提示先结束
						AlertDialogUtil.showMessage(getActivity(), "请先结束正在进行的记分");
					} else {
						bundle = new Bundle();
						bundle.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL",
								FieldChooseFromChannel.MATCH.ordinal());
						intent = new Intent(getActivity(), ScoreFieldListActivity.class);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}
				} else
					AlertDialogUtil.showConfirmDialog(getActivity(), "您还没有登录,\n立即登录享受更多精彩", "马上登录", "暂不登录", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The create and enter buttons pass distinct request codes to the
							// login screen: 16389 here and 16387 for entering a match.
							launchLogin(16389);
						}
					}, null);
				break;
			case R.id.enter_match:
				// The code is read at tap time into the matchCode field, which joinMatch sends; an
				// empty field only shows a toast.
				matchCode = matchCodeEditText.getText().toString();
				if (isLoggedIn) {
					if (!StringUtil.emptyOrNull(matchCode))
						joinMatch();
					else
						UiUtil.showToast("请输入邀请码");
				} else
					AlertDialogUtil.showConfirmDialog(getActivity(), "您还没有登录,\n立即登录享受更多精彩", "马上登录", "暂不登录", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							launchLogin(16387);
						}
					}, null);
				break;
			default:
				break;

			}
		}
	};

	private void launchLogin(int requestCode) {
		CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(1)
				.creat();
		LoginHelper.startLoginForResult(loginModel, getActivity(), requestCode);
	}

	/**
	 * Copies the tapped match's ids, pass codes, name and play mode into matchBean and builds the
	 * leaderboard jump model. It then asks the server for the course's holes and zones by
	 * courseId; the leaderboard opens only from the success callback, after the bean is cached.
	 */
	@Override
	protected void onListItemSelected(AdapterView<?> parent, int position) {
		if (UiUtil.isRapidClick())
			return;
		final MatchModel model = (MatchModel) parent.getAdapter().getItem(position);
		matchBean.gameId = model.gameId;
		// The player id comes from AllMatchFragment's static field, not from the tapped model.
		matchBean.playerId = AllMatchFragment.myPlayerId;
		matchBean.playMode = model.playMode;
		matchBean.recorderPassCode = model.recorderPassCode;
		matchBean.watchPassCode = model.watchPassCode;
		matchBean.gameName = model.gameName;
		final H5GameLeaderBoardJumpModel jumpModel = new H5GameLeaderBoardJumpModel();
		jumpModel.game_id = model.gameId;
		// Role 2 opens the leaderboard with the watch pass code; any other role uses the recorder
		// pass code.
		if (model.role == 2)
			jumpModel.passcode = model.watchPassCode;
		else
			jumpModel.passcode = model.recorderPassCode;
		jumpModel.recorderPassCode = model.recorderPassCode;
		jumpModel.watchPassCode = model.watchPassCode;
		LogUtil.e("model.gameName = " + model.gameName + "; model.recordStatus = " + model.recordStatus
				+ "; model.role = " + model.role);
		MatchCreateResponse matchCreateResponse = ScoreDao.loadMatchByUid(cacheKey);
		// Recorder mode needs all four conditions: role 1, recordStatus 1, gameStatus 2, and no
		// unfinished match stored for this user. For example, role 1 with a stored match still
		// opens the leaderboard read-only.
		if (model.role == 1 && model.recordStatus == 1 && model.gameStatus == 2 && matchCreateResponse == null)
			jumpModel.is_recorder = true;
		else
			jumpModel.is_recorder = false;
		jumpModel.game_name = model.gameName;
		jumpModel.course_name = model.courseName;
		// The loading dialog is dismissed first in both callbacks, before any message or
		// navigation.
		final CtripBaseDialogFragment dialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object object) {
				handleHolesResponse((FieldHolesMessageResponse) object);
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				dialog.dismiss();
				AlertDialogUtil.showMessage(getActivity(), ErrorMessages.getErrorMessage(error));
			}

			public void handleHolesResponse(FieldHolesMessageResponse response) {
				dialog.dismiss();
				LogUtil.e("根据球场ID查询球区球洞信息成功");
				matchBean.mHoleList = response.courseFairwayList;
				matchBean.cousrseZoneList = response.cousrseZoneList;
				// The hole count classifies the course. 9 gives holesStyle 1 and maps the match's
				// holeCount 9 or 18 to playMode 0 or 1; any other count keeps the copied playMode.
				// 18 gives holesStyle 2. A multiple of 9 from 27 up gives holesStyle 3. Anything
				// else, say 20, shows a toast and returns without caching or opening.
				int courseType = matchBean.mHoleList.size();
				if (courseType == 9) {
					matchBean.holesStyle = 1;
					if (model.holeCount == 9) {
						matchBean.playMode = 0;
					} else if (model.holeCount == 18) {
						matchBean.playMode = 1;
					}
				} else if (courseType == 18) {
					matchBean.holesStyle = 2;
				} else if (courseType >= 27 && courseType % 9 == 0) {
					matchBean.holesStyle = 3;
					ArrayList<ScoreZoneModel> selectCousrseZoneList = new ArrayList<ScoreZoneModel>();
					// Zones follow playZonesList order, each id checked against every course zone;
					// for example, ids [3, 1] over zones 1, 2, 3 select zone 3, then zone 1. With
					// no ids listed, all course zones are used.
					if (model.playZonesList != null && model.playZonesList.size() != 0) {
						for (Integer selectId : model.playZonesList) {
							for (ScoreZoneModel zone : response.cousrseZoneList) {
								if (selectId.intValue() == zone.id)
									selectCousrseZoneList.add(zone);
							}
						}
					} else
						selectCousrseZoneList = response.cousrseZoneList;
					matchBean.selectCousrseZoneList = selectCousrseZoneList;
				} else {
					UiUtil.showToast("球场数据异常");
					return;
				}
				CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.MATCH_MY_ITEM, matchBean);
				H5Navigator.openGame(
						getActivity(),
						H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_leaderboard_summary,
								jumpModel));
			}
		};

		ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(callback, model.courseId);
	}

	protected void joinMatch() {
		// Token and phone come from the current session response; matchCode must already have been
		// set by the enter button.
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		String userPhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
		ModuleManager.getGolfScoreMatchSender().sendJionOrWatchMatch(callBack, token, matchCode, userPhone);
	}

	IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

		@Override
		public void onSuccess(Object object) {
			MatchJionWatchResponse response = (MatchJionWatchResponse) object;
			handleJoinResponse(response);
		}

		@Override
		public void onFail(ErrorResponseModel error) {
			String errorMsg = null;
			// Codes 1001 and 1002 get their own messages; any other code gets a generic
			// join-failure message.
			switch (error.code) {
			case 1001:
				errorMsg = "没有找到赛事";
				break;
			case 1002:
				errorMsg = "重复加入赛事";
				break;
			default:
				errorMsg = "加入赛事失败";
				break;
			}
			com.umeng.analytics.b.b(getActivity(), "Game_AddGame_Failure");
			AlertDialogUtil.showMessage(getActivity(), errorMsg);
		}

		public void handleJoinResponse(MatchJionWatchResponse response) {
			// Role 1 and role 2 show different success messages; any other role shows none, but
			// the list is still refreshed.
			if (response.role == 1) {
				LogUtil.e("参加赛事成功");
				AlertDialogUtil.showMessage(getActivity(), "恭喜，参加赛事成功");
			} else if (response.role == 2) {
				LogUtil.e("获得赛事观赛权限");
				AlertDialogUtil.showMessage(getActivity(), "恭喜，你已经获得该赛事观赛资格");
			}
			com.umeng.analytics.b.b(getActivity(), "Game_AddGame_Success");
			refresh();
		}
	};
}
