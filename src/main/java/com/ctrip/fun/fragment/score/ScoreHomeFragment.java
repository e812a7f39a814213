/*
 * Runs the scoring home screen. A shared click listener drives the entry buttons: each one opens a
 * scoring page when the session is logged in, or starts login with its own request code, which
 * onActivityResult maps back to the same action. loadProfile fetches the player's totals and an
 * unread flag for the history entry. loadHangList fetches a list of ScoreHangModel games, and
 * showHangList renders them by rebinding, appending or trimming rows in a LinearLayout. Each row
 * has a popup that deletes its game and reloads the list; onResume, updateData and refresh trigger
 * the reloads.
 */
package com.ctrip.fun.fragment.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.personal.GameLogListFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.BaseBusinessBean;
import ctrip.business.BaseResponse;
import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.score.model.ScoreHangModel;
import ctrip.business.score.response.GameProfileResponse;
import ctrip.business.score.response.ScoreHangResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreHomeFragment extends CtripBaseFragment implements
		ButtonClickListener {

	/**
	 * Request codes passed to goLogin. After a successful login, onActivityResult matches each
	 * code to the action the user tapped before being sent to log in.
	 */
	public static final int REQUEST_PHOTO = 1;
	public static final int REQUEST_STATISTICS = 2;
	public static final int REQUEST_HISTORY = 3;
	public static final int REQUEST_START = 4;
	public static final int REQUEST_OTHER = 5;
	public static final int REQUEST_RANK = 6;
	public static final int REQUEST_MATCH = 7;
	private ImageView startScoreButton;
	private View scoreUnreadView;
	private View rootView;
	// 不登录提示的tag
	private static final String NOT_LOGIN_TAG = "TAG_NOT_LOGIN_TIPS";
	/**
	 * Set only by showLoginTips, and removed from the dialog manager in onPositiveBtnClick before
	 * login starts.
	 */
	private CtripBaseDialogFragment loginDialog;
	/**
	 * Stays 0.0 until setCityLocation assigns it. It is appended as lat/lng to every scoring H5
	 * URL built here.
	 */
	private double latitude;
	private double longitude;
	private LinearLayout listLayout;
	private CtripLoadingLayout loadingLayout;
	private View noContentView;
	private ListPagingHelper pagingHelper;
	/**
	 * Assigned only by setupNavigation.
	 */
	private View navigation;
	/**
	 * Anchor view for the delete popup in showDeleteChooser.
	 */
	private View hideView;
	private MatchResultModel matchResult;
	private boolean loaded;

	public ScoreHomeFragment() {
	}

	/**
	 * Shared by the entry views registered in onCreateView. In every case the login check comes
	 * first, and each case passes its own request code so the same action can resume after login.
	 */
	private View.OnClickListener homeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Drops taps that come too quickly after the previous one, so a double tap cannot open
			// two pages or two login screens.
			if (UiUtil.isRapidClick()) {
				return;
			}
			switch (v.getId()) {
			case R.id.start_score:// 开始记分
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_START);
				} else {
					startScoring();
				}
				break;
			case R.id.score_match:// 记分赛事
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_MATCH);
				} else {
					openScoreMatch();
				}
				break;
			case R.id.score_photo:// 照片上传
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_PHOTO);
				} else {
					GenericFragmentActivity.start(getActivity(),
							ScorePhotoUploadFragment.class, null);
					com.umeng.analytics.b.b(getActivity(),
							"Score_Home_photograph"); // 拍照上传
				}
				break;
			case R.id.statistics_data:// 分析统计
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_STATISTICS);
				} else {
					openStatistics();
					com.umeng.analytics.b.b(getActivity(),
							"Score_Home_statistical");// 分析统计
				}
				break;
			case R.id.history_record_cards:// 历史记录

				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_HISTORY);
				} else {
					H5Navigator.openH5PageWithFrom(getActivity(), "scoringhistory", "",
							"scoring");
					com.umeng.analytics.b.b(getActivity(),
							"Score_Home_card");

				}
				break;
			case R.id.score_rank:// 积分排行
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_RANK);
				} else {
					openScoreRank();
				}
				break;
			case R.id.watch_quiz:// 观赛答题
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_OTHER);
				} else {
					GenericFragmentActivity.start(getActivity(), ScoreWatchQuizFragment.class, null);
				}
				break;
			}
		}
	};

	/**
	 * Stores the inflater in a field because addHangItem and the delete popup inflate views later.
	 * Only the profile is loaded here; the game list is first requested through onResume calling
	 * updateData.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.d("scorehome--->onCreateView");
		IWanPageCode = "记分首页";
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.score_home_layout, null);
		hideView = view.findViewById(R.id.hide_view);
		rootView = view;
		view.findViewById(R.id.score_photo).setOnClickListener(homeClickListener);
		startScoreButton = (ImageView) view.findViewById(R.id.start_score);
		startScoreButton.setOnClickListener(homeClickListener);
		view.findViewById(R.id.score_match).setOnClickListener(
				homeClickListener);
		view.findViewById(R.id.statistics_data).setOnClickListener(
				homeClickListener);
		View historyView = view.findViewById(R.id.history_record_cards);
		view.findViewById(R.id.score_rank).setOnClickListener(
				homeClickListener);
		view.findViewById(R.id.watch_quiz).setOnClickListener(homeClickListener);
		// The unread marker lives inside the history entry. Its visibility is toggled by the
		// unread-status callback in loadProfile.
		scoreUnreadView = historyView.findViewById(R.id.score_unread);
		historyView.setOnClickListener(homeClickListener);
		loadProfile();
		setupLoadingLayout(view);
		return view;
	}

	/**
	 * Repeats the photo-upload action on the navigation bar's right-hand text, with the same login
	 * check and request code.
	 */
	private void setupNavigation(View view) {
		NavigationLayout navigationLayout = (NavigationLayout) view
				.findViewById(R.id.navigation);
		navigationLayout.setLeftHidden(true);
		navigationLayout.setRightTextVisible(true);
		navigationLayout.setRightTextDrawable(R.drawable.icon_camera, 0, 4);
		navigationLayout.setRightClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (SessionCache.getInstance().isNotLogin()) {
					goLogin(REQUEST_PHOTO);
				} else {
					GenericFragmentActivity.start(getActivity(),
							ScorePhotoUploadFragment.class, null);
					com.umeng.analytics.b.b(getActivity(),
							"Score_Home_photograph"); // 拍照上传
				}
			}
		});
		navigation = navigationLayout;
	}

	/**
	 * The intent must carry the "KEY_CITY_MODE" bundle; without it getSerializable is called on
	 * null and throws. A FieldCityModel sets the coordinates only when the type is 30, so any
	 * other type keeps the previous values. Without a model the plain latitude and longitude
	 * extras are used, and each reads 0.0 if absent.
	 */
	public void setCityLocation(Intent intent) {
		Bundle bundle = intent.getBundleExtra("KEY_CITY_MODE");
		Serializable serializable = bundle.getSerializable("KEY_CITY_MODE");
		int type = bundle.getInt("KEY_CITY_TYPE");
		if (serializable != null) {
			FieldCityModel cityModel = (FieldCityModel) serializable;
			if (type == 30) {
				latitude = cityModel.lat;
				longitude = cityModel.lng;
			}
		} else {
			latitude = bundle.getDouble("KEY_LATITUDE");
			longitude = bundle.getDouble("KEY_LONGITUDE");
		}
	}

	@Override
	public void onResume() {
		LogUtil.d("scorehome--->resume");
		super.onResume();
		// A hidden fragment skips the network reload, so only the visible one refreshes.
		if (!isHidden()) {
			LogUtil.d("scorehome, resume--not-hidden");
			updateData();
		}
	}

	/**
	 * Sends two independent requests with the same session token, so their results can arrive in
	 * either order. The first fills the profile numbers and the second toggles the unread marker.
	 */
	public void loadProfile() {

		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object business) {
				handleResult((GameProfileResponse) business);
			}

			public void handleResult(GameProfileResponse business) {
				showProfile(business);
			}

			@Override
			public void onFail(ErrorResponseModel errorInfo) {
				int code = errorInfo.code;
				// Only a 401 is handled, with the token-invalid dialog and only while isInValid()
				// is false. Other failures leave the numbers that were last shown.
				if (code == 401) {
					if (!isInValid()) {
						LoginHelper
								.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
					}
				}
			}
		};
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetGameProfile(callBack,
				token);
		ModuleManager.getGolfSender().sendGetUnReadScoreStatus(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object business) {
						handleResult((BaseResponse) business);
					}

					public void handleResult(BaseResponse business) {
						// Guards the case where loadProfile is called before onCreateView has
						// assigned the marker view.
						if (scoreUnreadView != null) {
							if (business.result) {
								scoreUnreadView.setVisibility(View.VISIBLE);
							} else {
								scoreUnreadView.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onFail(ErrorResponseModel errorInfo) {
					}
				}, token);
	}

	/**
	 * Written by a row's arrow click and read by deleteClickListener, so it always holds the last
	 * row whose arrow was tapped.
	 */
	private ScoreHangModel selectedModel;

	/**
	 * Closes the chooser first, then shows a progress dialog and sends a one-element id list. On
	 * status 0 the list reloads without the spinner; any other status shows the server message. A
	 * 401 with a valid fragment shows the token dialog, and every other failure shows a mapped
	 * error message.
	 */
	private void deleteGame(final int gameId) {
		dismissDeleteChooser();// 关闭选择删除
		final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog(
				(CtripBaseActivity) getActivity(), "", "正在删除...", "", true, false,
				false);
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		List<Integer> list = new ArrayList<Integer>(1);
		list.add(gameId);
		ModuleManager.getGolfSender().sendDeleteGames(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object business) {
						handleResult((BaseBusinessBean) business);
					}

					public void handleResult(BaseBusinessBean business) {
						if (dialog != null) {
							dialog.dismiss();
						}
						if(business!=null){
							if(business.status==0){
								loadHangList(false);
							}else{
								showMessage(business.message);
							}
						}
					}

					@Override
					public void onFail(ErrorResponseModel errorInfo) {
						if (dialog != null) {
							dialog.dismiss();
						}
						int code = errorInfo.code;
						if (code == 401 && !isInValid()) {
							LoginHelper
									.buildTokenInvalidDialog((CtripBaseActivity) getActivity());
						} else {
							showMessage(ErrorMessages.getErrorMessage(errorInfo));
						}

					}
				}, token, list);
	}
	/**
	 * Skipped when AliveCheck reports the activity dead, so no dialog is attached to a finished
	 * activity.
	 */
	private void showMessage(String msg){
		if (!AliveCheck.isAnyDead(getActivity())) {
			 DialogManager.showSingleButtonDialog(
					(CtripBaseActivity) getActivity(), "", "", msg,  getActivity().getResources().getString(
							R.string.yes_i_konw), false,
					true);
						}
	}

	/**
	 * Does nothing if the root view does not exist yet or the response has no body.
	 */
	private void showProfile(GameProfileResponse business) {
		if (rootView != null) {
			if (business.body != null) {
				TextView count = (TextView) rootView
						.findViewById(R.id.count_value);
				TextView score = (TextView) rootView
						.findViewById(R.id.score_value);
				TextView bestScore = (TextView) rootView
						.findViewById(R.id.best_score_value);
				count.setText(business.body.totalGameCount + "");
				// Rounds half up by adding 0.5 and truncating: 72.5 becomes 73.0, shown as 73,
				// while 72.4 becomes 72.9, shown as 72.
				score.setText(((int) (business.body.averageScore + 0.5)) + "");
				bestScore.setText(business.body.bestScore + "");
			}
		}
	}

	// 跳转到h5记分开始页面
	private void startScoring() {
		// Example: with no city set, the URL ends "index.html#index?lat=0.0&lng=0.0".
		String url = WebAppPaths.getModulePath("scoring");
		url += "index.html#index?lat=" + latitude + "&lng=" + longitude;
		H5Navigator.openH5Container(getActivity(), url, "", "scoringIndex");
		com.umeng.analytics.b.b(getActivity(), "Score_Home_Sence"); // 记分首页-开始记分
	}

	private void openScoreRank() {
		String url = WebAppPaths.getModulePath("scoring");
		url += "index.html#scoringrank";
		H5Navigator.openH5Container(getActivity(), url, "", "scoringrank");
		com.umeng.analytics.b.b(getActivity(), "Score_Home_Score_Rank"); // 记分首页-积分排行
	}

	private void openScoreMatch() {
		String url = WebAppPaths.getModulePath("scoring");
		url += "index.html#scorecompetition";
		System.out.println(url);
		H5Navigator.openH5Container(getActivity(), url, "", "scorecompetition");
		com.umeng.analytics.b.b(getActivity(),
				"Score_Home_Score_Match"); // 记分首页-记分赛事
	}

	private void openStatistics() {
		String url = WebAppPaths.getModulePath("golf");
		url += "index.html#scorechart";
		H5Navigator.openH5Container(getActivity(), url, "", "scorechart");
	}

	/**
	 * Passes this fragment as the button listener with NOT_LOGIN_TAG, so the "go to login" button
	 * arrives in onPositiveBtnClick.
	 */
	private void showLoginTips() {
		if (SessionCache.getInstance().isNotLogin()) {
			loginDialog = DialogManager
					.showTwoButtonDialog((CtripBaseActivity) getActivity(), this, "",
							"您还没登录，记分成绩将无法查看。", NOT_LOGIN_TAG, false, true,
							"去登录", "返回");
		}
	}

	/**
	 * 跳转到登录界面
	 */
	private void goLogin(int request) {
		// Starts login for a result on this fragment, so the outcome returns to onActivityResult
		// carrying the given request code.
		LoginHelper.startLoginForResult(new CtripLoginModel.LoginModelBuilder(
				1).creat(), this, request);
	}

	@Override
	public void onPositiveBtnClick(String btnTag) {
		// The tag check ignores buttons from any other dialog that uses this fragment as its
		// listener. Request 16385 makes onActivityResult reload both profile and list.
		if (NOT_LOGIN_TAG.equals(btnTag)) {
			if (loginDialog != null) {
				loginDialog.removeFromManager();
			}
			goLogin(16385);
		}
	}

	@Override
	public void onNegtiveBtnClick(String btnTag) {

	}

	/**
	 * Only RESULT_OK resumes an action. Cancelled logins and unknown request codes fall through to
	 * the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 16385) {
				updateData();
			} else if (requestCode == REQUEST_PHOTO) {
				GenericFragmentActivity.start(getActivity(),
						ScorePhotoUploadFragment.class, null);
			} else if (requestCode == REQUEST_STATISTICS) {
				openStatistics();
			} else if (requestCode == REQUEST_HISTORY) {
				GenericFragmentActivity.start(getActivity(), GameLogListFragment.class,
						null);
			} else if (requestCode == REQUEST_START) {
				startScoring();
			} else if (requestCode == REQUEST_RANK) {
				openScoreRank();
			} else if (requestCode == REQUEST_OTHER) {
				GenericFragmentActivity.start(getActivity(), ScoreWatchQuizFragment.class, null);
			} else if (requestCode == REQUEST_MATCH) {
				openScoreMatch();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Keeps the loading layout, its no-content view and the list container in fields for
	 * showHangList and loadHangList.
	 */
	private void setupLoadingLayout(View contentView) {

		CtripLoadingLayout loading = (CtripLoadingLayout) contentView
				.findViewById(R.id.loading);
		loading.setLoadingLayoutBackground(getResources().getColor(
				R.color.all_page_bg));

		loadingLayout = loading;
		noContentView = loading.findViewById(R.id.no_content_view);

		LinearLayout listView = (LinearLayout) contentView
				.findViewById(R.id.list);
		// Retrying from the error view reloads the list with the spinner shown.
		loading.setRefreashClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadHangList(true);
			}
		});
		loading.setLoginListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts a plain login, not one for a result, and only when the status is not
				// MemberLogin. The list is then reloaded by onResume when the screen returns.
				if (SessionCache.getInstance().getLoginStatus() != SessionCache.LoginStatusEnum.MemberLogin) {
					LoginHelper.startLogin(
							new CtripLoginModel.LoginModelBuilder(
									1).creat(),
							getActivity());
				}
			}
		});
		listLayout = listView;
	}

	private LayoutInflater inflater;

	/**
	 * Reconciles existing rows with the new results instead of rebuilding them. Example: 3 rows
	 * and 5 results rebinds rows 0–2 and appends rows 3 and 4, whose animations start after 1500
	 * and 2000 ms. With 5 rows and 2 results, the first 2 are rebound and the last 3 removed. A
	 * null result list counts as empty.
	 */
	private void showHangList(List<ScoreHangModel> results) {

		loadingLayout.hideErrorView();
		loadingLayout.hideProcess();
		listLayout.setVisibility(View.VISIBLE);
		if (listLayout != null) {
			int nextSize = results != null ? results.size() : 0;
			int maxCount = listLayout != null ? listLayout.getChildCount() : 0;
			if (maxCount > 0) {
				if (nextSize == maxCount) {
					updateHangItems(results, listLayout, maxCount);
				} else if (nextSize > maxCount) {
					updateHangItems(results, listLayout, maxCount);
					for (int i = 0, length = nextSize - maxCount; i < length; i++) {
						addHangItem(results.get(i + maxCount), listLayout,
								i + maxCount);
					}
				} else if (nextSize < maxCount) {
					updateHangItems(results, listLayout, nextSize);
					while (listLayout.getChildCount() > nextSize) {
						listLayout.removeViewAt(listLayout.getChildCount() - 1);
					}
					// Trimming down to zero rows swaps the list for the no-content view.
					if (listLayout.getChildCount() == 0) {
						noContentView.setVisibility(View.VISIBLE);
						listLayout.setVisibility(View.GONE);
					}
				}
			} else {
				if (nextSize != 0) {
					noContentView.setVisibility(View.GONE);
					for (int i = 0; i < nextSize; i++) {
						addHangItem(results.get(i), listLayout, i);
					}
					listLayout.setVisibility(View.VISIBLE);
				} else {
					noContentView.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Rebinds the first count children in place without animation. count must not exceed the
	 * result size or the child count.
	 */
	private void updateHangItems(List<ScoreHangModel> results,
			LinearLayout listLayout2, int count) {
		for (int i = 0; i < count; i++) {
			View view = listLayout2.getChildAt(i);
			bindHangItem(results.get(i), view, false, i);
		}
	}

	/**
	 * Posts the staggered animation starts on the looper of the thread that constructs the
	 * fragment.
	 */
	private Handler handler = new Handler();

	/**
	 * Inflates with the parent so the row gets its layout params, and adds it separately. count is
	 * the row's position, used for its animation delay.
	 */
	private void addHangItem(ScoreHangModel result,
			LinearLayout listLayout2, int count) {
		View view = inflater.inflate(R.layout.score_hang_widget,
				listLayout2, false);
		bindHangItem(result, view, true, count);
		listLayout2.addView(view);
	}

	/**
	 * Fills one row's texts and status and attaches the arrow and row click handlers. Newly added
	 * rows also get a delayed rotation animation.
	 */
	private void bindHangItem(final ScoreHangModel result,
			View view, boolean withAnimation, final int count) {
		final ImageView circle1 = (ImageView) view
				.findViewById(R.id.status_img);
		TextView name = ((TextView) view.findViewById(R.id.course_name));
		TextView status = ((TextView) view.findViewById(R.id.status));
		TextView detailInfo = ((TextView) view.findViewById(R.id.detail_info));
		name.setText(result.name);
		String startTime = DateUtil.getDateStrWithFormatByMilliSeconds(
				result.gameStartTime, 
				"M月d日");
		detailInfo.setText(startTime + "  " + "完成"
				+ result.completeHoles + "/" + result.totalHoles
				+ "洞");

		final View button = view.findViewById(R.id.score_not_start);
		final View arrowView = view.findViewById(R.id.arrow);
		// Converts the start time to a "yyyyMMddHHmmss" string, then to a Calendar, and compares
		// it with DateUtil.getNextDate(). A result of 0 or more gives the red pending state with
		// the not-started button visible; otherwise the row shows the in-progress state in the
		// theme colour.
		if (DateUtil.compareCalendarByLevel(
				DateUtil.getCalendarByDateStr(DateUtil
						.getDateStrWithFormatByMilliSeconds(
								result.gameStartTime,
								"yyyyMMddHHmmss")),
				DateUtil.getCalendarByDateStr(DateUtil.getNextDate()),
				2, 14) >= 0) {
			circle1.setImageResource(R.drawable.circle_img_red);
			status.setText("待进行");
			status.setTextColor(0xffff0000);
			button.setVisibility(View.VISIBLE);
		} else {
			circle1.setImageResource(R.drawable.circle_img);
			status.setText("进行中");
			status.setTextColor(getResources()
					.getColor(R.color.golf_theme_color));
			button.setVisibility(View.GONE);
		}
		// Records this row's model before opening the popup, so the delete action targets this
		// game.
		arrowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedModel = result;
				showDeleteChooser();
			}
		});

		// Tag and click listener are both replaced on each rebind, so a reused row opens the game
		// it currently shows.
		view.setTag(result);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScoreHangModel model = (ScoreHangModel) v.getTag();
				String webRootPath = WebAppPaths
						.getModulePath("scoring");
				// When builder is true the row opens the scoringstart page; otherwise it opens
				// scoringachieve with continue=1. A scoreMatchId above 0 adds scorematchid.
				// Example: gameId 12, scoreMatchId 0, no city gives
				// "index.html#scoringstart?gameId=12&lat=0.0&lng=0.0".
				if (model.builder) {
					String url;
					if(model.scoreMatchId>0){
						url= webRootPath
								+ "index.html#scoringstart?gameId="
								+ model.gameId +"&scorematchid="+ model.scoreMatchId+ "&lat="
								+  latitude
								+ "&lng="
								+  longitude;
					}else{
						url= webRootPath
								+ "index.html#scoringstart?gameId="
								+ model.gameId + "&lat="
								+  latitude
								+ "&lng="
								+  longitude;	
					}

					H5Navigator.openH5Container(getActivity(), url, "",
							"scoringstart");
				} else {
					String url;
					if(model.scoreMatchId>0){
						url = webRootPath
								+ "index.html#scoringachieve?gameId="
								+ model.gameId + "&scorematchid="+ model.scoreMatchId+"&lat="
								+  latitude + "&lng="
								+  longitude+"&continue=1";	
						
					}else{
						url = webRootPath
								+ "index.html#scoringachieve?gameId="
								+ model.gameId + "&lat="
								+  latitude + "&lng="
								+  longitude+"&continue=1";	
					}

					H5Navigator.openH5Container(getActivity(), url, "",
							"scoringachieve");
				}
			

			}
		});

		// The Animation is cached in the status image's tag, so each view loads it only once.
		if (withAnimation) {
			if (circle1.getTag() == null) {
				Animation operatingAnim = AnimationUtils.loadAnimation(
						getActivity(), R.anim.circle);
				LinearInterpolator lin = new LinearInterpolator();
				operatingAnim.setInterpolator(lin);
				circle1.setTag(operatingAnim);
			}

			// 按位置错开启动每一项的旋转动画
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Object tag = circle1.getTag();
					if (tag != null && tag instanceof Animation) {
						Animation  animation= (Animation) tag;

						circle1.startAnimation(animation );
						
					}
				}
			}, count * 500);
		}
	}

	/**
	 * With showProcess, the list and no-content view are hidden behind a spinner 60 dp high.
	 * Without it, the current rows stay until the response replaces them.
	 */
	private void loadHangList(boolean showProcess) {
		if (showProcess) {
			noContentView.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			loadingLayout.showProcess();
			loadingLayout.setProcessHeight(DeviceUtil.getPixelFromDip(60.0F));

		}
		final String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetHangScoreList(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object business) {
						handleResult((ScoreHangResponse) business);
					}

					public void handleResult(ScoreHangResponse business) {
						if (business != null && business.body != null) {
							showHangList(business.body.result);
						}
					}

					@Override
					public void onFail(ErrorResponseModel errorInfo) {
						// Skipped once the fragment is invalid, so views are not touched after it
						// is gone.
						if (!isInValid()) {
							loadingLayout.hideProcess();
							boolean isNotLogin = false;
							if (SessionCache.getInstance()
									.getLoginStatus() != SessionCache.LoginStatusEnum.MemberLogin) {
								isNotLogin = true;
							}
							if (errorInfo.code == 401) {
								isNotLogin = true;
							}
							// The message is first mapped from the error. When the user is not a
							// member login or the server returned 401, the code is rewritten to 23
							// with a login prompt before the error view shows it.
							errorInfo.message = ErrorMessages
									.getErrorMessage(errorInfo);
							if (isNotLogin) {
								errorInfo.code = 23;
								errorInfo.message = "您还未登录,请先登录。";
							}
							loadingLayout.showErrorInfo(errorInfo);
							loadingLayout.setErrorInfoheight(DeviceUtil
									.getPixelFromDip(150.0F));
						}
					}
				}, token, 1000, 0, 2);
	}

	/**
	 * Reloads both profile and list without the spinner. It is called from onResume and after the
	 * not-logged-in dialog's login succeeds.
	 */
	@Override
	public void updateData() {
		super.updateData();
		loadProfile();
		loadHangList(false);
	}

	/**
	 * Same reload as updateData, but the caller chooses whether the list spinner appears.
	 */
	public void refresh(boolean showProcess) {
		loadProfile();
		loadHangList(showProcess);
	}

	/**
	 * A single popup instance reused for every row; its content is rebuilt through the ViewCreator
	 * on each show.
	 */
	private DropdownPopup deletePopup = new DropdownPopup();

	private void showDeleteChooser() {
		deletePopup.setAnimations(R.anim.golf_bottom_show, R.anim.golf_bottom_hide);
		deletePopup.setBackground(getResources().getDrawable(
				R.drawable.half_dark_bg_drawable));
		// Anchored to hideView with a vertical offset equal to minus its height.
		deletePopup.show(getActivity(), hideView, 0, -hideView.getHeight(), 0,
				new DropdownPopup.ViewCreator() {

					@Override
					public View createView() {
						View view = inflater.inflate(
								R.layout.score_delete_choose_layout, null);
						setupDeleteChooser(view);
						return view;
					}
				}, true);

	}

	/**
	 * Delete reads selectedModel, so it relies on a row's arrow click having set it first.
	 */
	private View.OnClickListener deleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.delete:// 删除
				deleteGame(selectedModel.gameId);
				break;
			case R.id.cancel:// 取消
				dismissDeleteChooser();
				break;
			}
		}
	};

	private void setupDeleteChooser(View rootView) {

		rootView.findViewById(R.id.delete).setOnClickListener(
				deleteClickListener);
		rootView.findViewById(R.id.cancel).setOnClickListener(
				deleteClickListener);
	}

	/**
	 * Also called by deleteGame before the delete request, so the chooser closes before the
	 * progress dialog appears.
	 */
	public void dismissDeleteChooser() {
		if (deletePopup != null) {
			deletePopup.dismiss();
		}
	}

}
