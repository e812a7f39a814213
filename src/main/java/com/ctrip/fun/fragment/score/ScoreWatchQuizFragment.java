/*
 * Lists the user's quiz-watching games in pages and lets the user join another game by its watch
 * code. onCreateView connects a ListPagingHelper to a MatchAdapter and to loadScores, which
 * fetches 20 games per page sorted by start date descending, and starts the first load. Tapping a
 * row opens the vote detail H5 page for that game. The OK button passes the typed code to
 * joinGame, which needs a bound phone number and, on success, opens the same H5 page type from the
 * server's game details. skipNextResume is set in onCreateView so the first onResume does nothing,
 * while every later resume clears the code box and reloads page one.
 */
package com.ctrip.fun.fragment.score;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripEditText;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.response.MyScoreListResponse;
import ctrip.business.score.response.ScoreDetailResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 观赛答题 的页面
 * 
 */
public class ScoreWatchQuizFragment extends CtripBaseFragment {

	/**
	 * Created in onCreateView. The loadScores callbacks and onResume both use it, so they assume
	 * the view already exists.
	 */
	private ListPagingHelper pagingHelper;
	/**
	 * Set to true in onCreateView and consumed by the next onResume.
	 */
	private boolean skipNextResume;
	private CtripEditText passwordInput;

	private int themeColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeColor = getResources().getColor(R.color.golf_theme_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before the refresh below, so the onResume that follows view creation does not load
		// page 0 a second time.
		skipNextResume = true;
		View content = inflater.inflate(R.layout.score_watch_quiz_layout, null);
		final CtripEditText editText = (CtripEditText) content.findViewById(R.id.watch_psw_input);
		passwordInput = editText;

		NavigationLayout navLayout = (NavigationLayout) content.findViewById(R.id.navigation);

		navLayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the back event is sent, while the edit view is
				// still attached.
				InputMethodHelper.hideSoftInput(editText.getmEditText());
				sendKeyBackEvent();
			}
		});

		CtripLoadingLayout loading = (CtripLoadingLayout) content.findViewById(R.id.loading);
		CommonListView list = (CommonListView) content.findViewById(R.id.list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MatchModel matchModel = (MatchModel) ((Adapter) parent.getAdapter()).getItem(position);
				openVoteDetail(matchModel);
			}

		});

		final MatchAdapter adapter = new MatchAdapter(getActivity());
		pagingHelper = new ListPagingHelper();
		pagingHelper.setLoadingLayout(loading);
		pagingHelper.setAdapter(adapter);
		pagingHelper.setLoadingLayout(loading);
		pagingHelper.setListView(list);
		pagingHelper.setPromptText(getResources().getString(R.string.no_more));
		// The helper calls loadScores with the page index and a refresh flag. loadScores derives
		// the offset from the page, and the flag is not used there.
		pagingHelper.setPageLoader(new ListPagingHelper.PageLoader() {

			@Override
			public void loadPage(final int page, boolean isRefresh) {
				loadScores(page, isRefresh);
			}

		});
		// Starts the load of page 0 as soon as the view is built.
		pagingHelper.refresh();
		content.findViewById(R.id.watch_psw_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UiUtil.isRapidClick()) {
					return;
				}
				// The code is sent as typed. An empty code still goes to joinGame and on to the
				// server.
				String watchCode = editText.getEditorText();
				joinGame(watchCode);

			}

		});
		return content;
	}

	/**
	 * 通过观赛码加入观赛
	 * 
	 * @param watchCode 观赛码
	 */
	private void joinGame(final String watchCode) {
		// The progress dialog is shown before the phone check. The missing-phone branch and the
		// request callbacks below dismiss it.
		final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity) getActivity(), "",
				"正在加入...", "", true, false, false);
		// The bound mobile phone from SessionCache is required. A null or empty number ends here
		// with a prompt to set one in the personal center, and no request is sent.
		String phone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
		if (TextUtils.isEmpty(phone)) {
			if (null != dialog) {
				dialog.dismiss();
			}
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "",
					"您的手机号为空，请去个人中心设置绑定手机号！", getActivity().getResources().getString(R.string.yes_i_konw), false,
					true);
		} else {
			final String phoneNo = phone;
			final String ckName = SessionCache.getInstance().getUserInfoResponse().userName;
			// Phone, user name and token are read once here and captured as finals for the request
			// and its callback.
			final String token = SessionCache.getInstance().getUserInfoResponse().token;
			// The values after the callback are the token, the watch code, the phone, the user
			// name, the value 2 and the platform string "android".
			ModuleManager.getGolfScoreMatchSender().sendGetScoreDetail(new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object responseObject) {
					handleScoreDetail((ScoreDetailResponse) responseObject);

				}

				public void handleScoreDetail(ScoreDetailResponse responseObject) {
					if (null != dialog) {
						dialog.dismiss();
					}
					// A null response only dismisses the dialog, and no page is opened.
					if (null != responseObject) {
						H5GameLeaderBoardJumpModel jumpModel = new H5GameLeaderBoardJumpModel();
						jumpModel.game_id = responseObject.gameId;
						jumpModel.activityId = responseObject.activityId;
						jumpModel.course_name = responseObject.courseName;

						// The code the user typed goes into the model, not a code from the
						// response, together with role 2, the same role loadScores and
						// openVoteDetail use.
						jumpModel.watchPassCode = watchCode;
						jumpModel.role = 2;
						jumpModel.token = token;

						jumpModel.address = responseObject.address;
						jumpModel.prizeDescription = responseObject.description;
						openH5Page(jumpModel);

					}

				}

				@Override
				public void onFail(ErrorResponseModel errorResponse) {
					if (null != dialog) {
						dialog.dismiss();
					}
					// The error text comes from ErrorMessages, and showErrorDialog displays it
					// only while the activity is alive.
					String message = ErrorMessages.getErrorMessage(errorResponse);
					showErrorDialog(message);

				}
			}, token, watchCode, phoneNo, ckName, 2,
					"android");

		}
	}

	/**
	 * 显示错误弹框
	 * @param message 错误消息
	 */
	private void showErrorDialog(String message) {
		// A callback can arrive after the activity has gone, and in that case no dialog is shown.
		if (!AliveCheck.isAnyDead(getActivity())) {
			DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "",
					message, getActivity().getResources().getString(R.string.yes_i_konw),
					false, true);
		}
	}

	/**
	 * Requests one page of the user's games: offset page * 20, 20 rows, ordered by startDate
	 * descending, with type value 2. For example, page 2 asks for rows 40 to 59.
	 */
	private void loadScores(final int page, boolean isRefresh) {
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object myScoreListResponse) {
				handleMyScoreList((MyScoreListResponse) myScoreListResponse);
			}

			public void handleMyScoreList(MyScoreListResponse myScoreListResponse) {
				if (null != myScoreListResponse) {
					List<MatchModel> result = myScoreListResponse.list;

					// The third argument is true only for page 0 and marks the first page. The
					// count passed is the size of this page alone.
					pagingHelper.showPagedData(result, result.size(), page == 0);
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				// Returns as soon as isInValid reports the fragment unusable, so neither dialogs
				// nor the list are touched afterwards.
				if (isInValid()) {
					return;
				}
				// HTTP 401 means the token was rejected. The login helper's dialog is shown
				// instead of an error inside the list.
				if (errorResponse.code == 401) {
					// token invalid
					LoginHelper.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
				} else {
					// The raw message is replaced with display text before the helper shows the
					// error.
					errorResponse.message = ErrorMessages.getErrorMessage(errorResponse);
					pagingHelper.showError(errorResponse);
				}

			}
		};
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetMyScore(
				callback, // 回调
				token, // token
				page * 20,// 开始记录条数
				20,// 每页记录数
				"startDate",// 排序字段
				"DESC", // 降序
				2);
	}

	/**
	 * 进入投票详情
	 */
	private void openVoteDetail(MatchModel matchModel) {

		// Copies the row's game, course and both pass codes into the model. It sets an empty
		// passcode, allows deletion, uses role 2 and reads the token fresh from SessionCache.
		H5GameLeaderBoardJumpModel jumpModel = new H5GameLeaderBoardJumpModel();
		jumpModel.game_id = matchModel.gameId;
		jumpModel.courseId = matchModel.courseId;
		jumpModel.passcode = "";
		jumpModel.game_name = matchModel.gameName;
		jumpModel.course_name = matchModel.courseName;
		jumpModel.recorderPassCode = matchModel.recorderPassCode;
		jumpModel.watchPassCode = matchModel.watchPassCode;
		jumpModel.can_delete_game = true;
		jumpModel.role = 2;
		jumpModel.token = SessionCache.getInstance().getUserInfoResponse().token;
		jumpModel.activityId = matchModel.activityId;
		jumpModel.address = matchModel.address;
		jumpModel.prizeDescription = matchModel.description;

		H5Navigator.openScoreVoteDetail(getActivity(),
				H5GameURL.buildJumpModel(
						H5GameURL.eH5GameURLType.H5Game_score_vote_detail, jumpModel));

	}

	/**
	 * 打开答题
	 * 
	 * @param jumpModel
	 */
	private void openH5Page(H5GameLeaderBoardJumpModel jumpModel) {
		// Opens the same H5 vote detail URL type as openVoteDetail, using the model joinGame built
		// from the server response.
		H5Navigator.openScoreVoteDetail(getActivity(),
				H5GameURL.buildJumpModel(
						H5GameURL.eH5GameURLType.H5Game_score_vote_detail, jumpModel));
	}

	/**
	 * An inner class so the holder can use getContext for the button style. Rows use
	 * my_score_record_widget with the icon layout and the second widget hidden.
	 */
	class MatchAdapter extends CompatArrayAdapter<MatchModel> {

		private LayoutInflater inflater;

		protected MatchAdapter(Context context) {
			super(context, 0);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MatchViewHolder holder = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.my_score_record_widget, parent, false);
				holder = new MatchViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MatchViewHolder) convertView.getTag();
			}

			holder.bind(getItem(position));
			return convertView;
		}

		class MatchViewHolder {

			private TextView nameView;

			private TextView statusView;

			private TextView dateView;

			private TextView addressView;

			private MatchModel match;

			private TextView voteButton;

			private TextView extraView;

			protected MatchViewHolder(View itemView) {
				nameView = (TextView) itemView.findViewById(R.id.gameName);
				statusView = (TextView) itemView.findViewById(R.id.gameStatus);
				dateView = (TextView) itemView.findViewById(R.id.gameDate);
				addressView = (TextView) itemView.findViewById(R.id.gameAddress);
				// The first widget is restyled as a blue rounded "投票" (vote) button with 12dp
				// horizontal and 2dp vertical padding.
				voteButton = (TextView) itemView.findViewById(R.id.widget1);
				voteButton.setPadding(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(2),
						DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(2));
				voteButton.setBackgroundResource(R.drawable.blue_large_corner_btn_bg_selector);
				voteButton.setTextAppearance(getContext(), R.style.golf_normal_title_txt_blue);
				voteButton.setText("投票");
				voteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

				extraView = (TextView) itemView.findViewById(R.id.widget2);
				extraView.setVisibility(View.GONE);
				itemView.findViewById(R.id.gameIconLayout).setVisibility(View.GONE);
			}

			public void bind(MatchModel model) {
				this.match = model;
				nameView.setText(model.gameName);

				// The defaults apply to any status other than 1, 2 or 3: a gray background and
				// "已经结束". Status 3 keeps the gray background with "已结束" (ended), status 1 is green
				// "未开始" (not started), and status 2 is yellow "直播中" (live).
				String statusText = "已经结束";
				int bgId = R.drawable.gray_full_corner;

				if (1 == model.gameStatus) {
					statusText = "未开始";
					bgId = R.drawable.green_bg_btn_normal;
				} else if (2 == model.gameStatus) {
					statusText = "直播中";
					bgId = R.drawable.yellow1_full_corner;
				} else if (3 == model.gameStatus) {
					statusText = "已结束";
				}

				statusView.setText(statusText);
				statusView.setBackgroundResource(bgId);

				// gameStartTime is read as milliseconds and shown as year, month and day without
				// leading zeros.
				String date = DateUtil.getDateStrWithFormatByMilliSeconds(model.gameStartTime,
						"yyyy年M月d日");
				dateView.setText(date);

				// The address line shows the course name, not the match address.
				addressView.setText(model.courseName);

				// The button is set in both branches, so a recycled row that binds an ended game
				// hides a button left visible by an earlier game.
				if (model.gameStatus == 1
						|| model.gameStatus == 2) {
					voteButton.setVisibility(View.VISIBLE);
				} else {
					voteButton.setVisibility(View.GONE);
				}

			}
		}
	}

	private List<MatchModel> createFakeMatches() {
		List<MatchModel> randomData = new ArrayList<MatchModel>();
		for (int i = 0; i < 4; i++) {
			MatchModel matchModel = new MatchModel();
			matchModel.gameName = "上海F1博尔地高尔夫";
			matchModel.gameStatus = 1;
			matchModel.gameStartTime = new Long("435454545");
			randomData.add(matchModel);

		}

		return randomData;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume after the first. It clears the typed code and reloads page one, so
		// the list matches the server's current data.
		if (!skipNextResume) {
			passwordInput.setEditorText("");
			pagingHelper.reloadFirstPage();
		} else {
			// first resume after the view was created: no reload
			skipNextResume = false;
		}
	}

}
