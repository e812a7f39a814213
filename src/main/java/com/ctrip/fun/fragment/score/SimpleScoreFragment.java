/*
 * Shows a golf scorecard on which the recorder sets each player's swing and putt strokes per hole
 * on two wheels. Each score is stored through ScoreDao and uploaded through ModuleManager's score
 * sender. onCreateView copies holes and players from the passed MatchResultModel, picks the
 * starting hole and player, and starts a loader that reads this game's stored details off the main
 * thread. onLoadFinished then builds the tabs, hole grid, popup, wheels and listeners. The shared
 * state is the pair currentHole and currentFriend: every tab tap, grid pick or swipe calls
 * saveCurrentScore for the pair being left, changes the pair, then calls loadSavedScore to refill
 * the wheels.
 */
package com.ctrip.fun.fragment.score;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.adapter.common.HoleGridAdapter;
import com.ctrip.fun.adapter.common.OnWheelScrollListener;
import com.ctrip.fun.adapter.common.RangeWheelAdapter;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.match.MatchMyLiveFragment;
import com.ctrip.fun.fragment.personal.GameLogListFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.task.BackgroundTask;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.ScoreTaskRunner;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.WheelView;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreTotalpenaltyScore;
import ctrip.business.score.response.ScoreDetailchangeResponse;
import ctrip.business.score.response.ScoreEndResponse;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for the single background load and as the click handler for the
 * title-bar, hole-name, score-table, guide and back views.
 */
public class SimpleScoreFragment extends CtripBaseFragment implements
		LoaderManager.LoaderCallbacks<Object>, OnClickListener {
	private int gameId;
	/**
	 * Replaced wholesale by setViewData; list position and play order differ, since play order
	 * comes from each hole's playSort, counted from 1.
	 */
	private List<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();
	private List<FieldFriendModel> friends = new ArrayList<FieldFriendModel>();
	private WheelView swingWheel, puttWheel;
	private TextView selectedTab, resultText;
	private MatchResultModel viewData;
	private LinearLayout infoLayout, tabLayout;
	private ImageView animationImg;
	private ImageView moreImg, tableImg, knowButton, backImg;
	private RelativeLayout titleLayout, guideLayout;
	private PopupWindow morePopup;
	private TextView holeIndexText, holeLengthText, standardText,
			holeLevelText, playerNameText, swingScoreText, puttScoreText,
			totalText, penaltyText;
	/**
	 * lastTouchX is recorded on ACTION_DOWN, and swipeDistance is the horizontal travel measured
	 * when ACTION_UP arrives.
	 */
	private float lastTouchX, swipeDistance;
	private Animation nextAnimation, prevAnimation;
	/**
	 * Built in the same order as friends, so a tab's index here is also its player's index in
	 * friends.
	 */
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * swipeEnabled is false while a slide animation runs and is reset by animationListener, so a
	 * second swipe cannot start mid-animation.
	 */
	private boolean morePopupShowing = false, swipeEnabled = true;
	private ScoreHoleModel currentHole = new ScoreHoleModel();
	private FieldFriendModel currentFriend;
	/**
	 * Reloaded by updateTotals for the current player; saveCurrentScore copies its chagan into
	 * each detail it builds, so updateTotals must have run first.
	 */
	private ScoreTotalpenaltyScore totalPenalty;
	/**
	 * lastSwingScore and lastPuttScore hold the values last loaded from storage, letting
	 * saveCurrentScore skip unchanged scores; uploadStatus is the loaded row's hasUpload, or 0
	 * when no row exists.
	 */
	private int lastSwingScore, lastPuttScore, uploadStatus;
	private String token, gameName;
	private String userId = UserInfoDao.getUserSetting(UserInfoDao.userIdKey);
	private LinearLayout selectHoleLayout;
	private GridView holesGridView;
	private HoleGridAdapter holeAdapter;
	private int courseId;

	/**
	 * True when loadSavedScore found a stored row for the current hole and player;
	 * saveCurrentScore uses it to choose between updating and inserting.
	 */
	boolean scoreSaved;

	/**
	 * Assigned on the loader's worker thread and read afterwards by initHoleGrid on the main
	 * thread.
	 */
	private ArrayList<ScoreDetailModel> scoreDetails;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		this.IWanPageCode = "记分";
		
		// Must run before initDefaults, because it replaces the holes and friends lists that
		// initDefaults reads.
		setViewData((MatchResultModel) mViewData);
		View view = inflater.inflate(com.garnemex.golf.R.layout.score_simple_card,
				null);
		swingWheel = (WheelView) view
				.findViewById(com.garnemex.golf.R.id.back_swing_perch_wheel);
		puttWheel = (WheelView) view
				.findViewById(com.garnemex.golf.R.id.push_perch_wheel);
		resultText = (TextView) view.findViewById(com.garnemex.golf.R.id.result_perch);
		tabLayout = (LinearLayout) view.findViewById(com.garnemex.golf.R.id.simple_score_tab);
		infoLayout = (LinearLayout) view.findViewById(com.garnemex.golf.R.id.simple_score_info);
		animationImg = (ImageView) view.findViewById(com.garnemex.golf.R.id.ainimation_img);
		titleLayout = (RelativeLayout) view.findViewById(com.garnemex.golf.R.id.simple_score_title);
		moreImg = (ImageView) view.findViewById(com.garnemex.golf.R.id.more_img);
		holeIndexText = (TextView) view.findViewById(com.garnemex.golf.R.id.hole_index);
		holeLengthText = (TextView) view.findViewById(com.garnemex.golf.R.id.hole_length);
		holeLevelText = (TextView) view.findViewById(com.garnemex.golf.R.id.hole_level);
		playerNameText = (TextView) view.findViewById(com.garnemex.golf.R.id.score_palyer_name);
		swingScoreText = (TextView) view.findViewById(com.garnemex.golf.R.id.shanggan_socre);
		puttScoreText = (TextView) view.findViewById(com.garnemex.golf.R.id.socre_push_perch);
		totalText = (TextView) view.findViewById(com.garnemex.golf.R.id.total_perch);
		penaltyText = (TextView) view.findViewById(com.garnemex.golf.R.id.penalty_score);
		standardText = (TextView) view.findViewById(com.garnemex.golf.R.id.standard_bar);
		holesGridView = (GridView) view.findViewById(com.garnemex.golf.R.id.holes_gridview);
		selectHoleLayout = (LinearLayout) view.findViewById(com.garnemex.golf.R.id.select_hole_layout);
		tableImg = (ImageView) view.findViewById(com.garnemex.golf.R.id.large_score_table_img);
		guideLayout = (RelativeLayout) view.findViewById(com.garnemex.golf.R.id.guide_layout);
		knowButton = (ImageView) view.findViewById(com.garnemex.golf.R.id.know_btn);
		backImg = (ImageView) view.findViewById(com.garnemex.golf.R.id.back_img);
		View wheelSelectLayout = view.findViewById(com.garnemex.golf.R.id.wheel_select_layout);
		// View.setAlpha exists only from API 11, so older devices hide this layout instead of
		// fading it.
		if (Build.VERSION.SDK_INT >= 11)
			wheelSelectLayout.setAlpha(0.1f);
		else
			wheelSelectLayout.setVisibility(View.GONE);

		nextAnimation = AnimationUtils.loadAnimation(getActivity(),
				com.garnemex.golf.R.anim.score_next);
		prevAnimation = AnimationUtils.loadAnimation(getActivity(),
				com.garnemex.golf.R.anim.score_last);
		initDefaults();
		// This session token is passed with every score, change and end request sent below.
		token = SessionCache.getInstance().getUserInfoResponse().token;
		if (getActivity() != null) {
			// forceLoad starts the read at once; nothing but view lookup happens before
			// onLoadFinished builds the rest of the screen.
			getActivity().getSupportLoaderManager().initLoader(1001, null, this)
					.forceLoad();
		}
		return view;
	}

	/**
	 * If no hole has playSort 1, currentHole stays the blank model from its field, which is not in
	 * holes, so getHoleIndex then returns -1. friends must hold at least one player, or get(0)
	 * throws IndexOutOfBoundsException.
	 */
	private void initDefaults() {
		int size = holes.size();
		for (int i = 0; i < size; i++) {
			if (holes.get(i).playSort == 1) {
				currentHole = holes.get(i);
				break;
			}
		}
		currentFriend = friends.get(0);
	}

	/**
	 * Copies the list references themselves, so holes and friends are the model's own lists.
	 */
	public void setViewData(MatchResultModel data) {
		this.viewData = data;
		this.gameId = data.gameId;
		this.courseId = data.courseId;
		this.holes = data.holes;
		this.friends = data.friends;
		this.gameName = data.gameName;//赛事名称
	}

	/**
	 * A length, par or level of zero or less hides its view; for example, a hole with par 0 shows
	 * no PAR label.
	 */
	private void updateHoleInfo() {
		this.holeIndexText.setText(currentHole.holeName);
		this.holeLengthText.setText(currentHole.length + "Y");
		this.standardText.setText(currentHole.par + "PAR");
		this.holeLevelText.setText("难度 " + currentHole.level);
		if (currentHole.length <= 0 && holeLengthText.getVisibility() == View.VISIBLE)
			holeLengthText.setVisibility(View.GONE);
		if (currentHole.par <= 0 && standardText.getVisibility() == View.VISIBLE)
			standardText.setVisibility(View.GONE);
		if (currentHole.level <= 0 && holeLevelText.getVisibility() == View.VISIBLE)
			holeLevelText.setVisibility(View.GONE);
	}

	private void updatePlayerName() {
		this.playerNameText.setText(currentFriend.friendName);
	}

	/**
	 * Finishes the host activity unless the inherited isInValid check reports true.
	 */
	public void exitIfValid() {
		if (!isInValid()) {
			this.getActivity().finish();
		}
	}

	/**
	 * Builds the overflow popup once, from onLoadFinished; the more_img case in onClick only shows
	 * or dismisses this instance. The width of 150 dp is converted to pixels for the PopupWindow
	 * size.
	 */
	private void showMoreMenu() {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = inflater.inflate(com.garnemex.golf.R.layout.score_simple_pop,
				null);
		int width = DeviceUtil.getPixelFromDip(150);
		morePopup = new PopupWindow(content, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with setOutsideTouchable so that a touch outside
		// the popup can close it.
		morePopup.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(com.garnemex.golf.R.drawable.score_more_pop_back));
		morePopup.setOutsideTouchable(true);
		RelativeLayout pauseScore = (RelativeLayout) content
				.findViewById(com.garnemex.golf.R.id.pause_score);
		RelativeLayout finishScore = (RelativeLayout) content
				.findViewById(com.garnemex.golf.R.id.finish_score);
		RelativeLayout inviteScore = (RelativeLayout) content
				.findViewById(com.garnemex.golf.R.id.invite_score);
		pauseScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 暂停按钮, 切换到打球时记分页面
				exitIfValid();
				MobclickAgent.onEvent(getActivity(), "Score_BackHome_Click");
			}
		});

		finishScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ending is irreversible for the local cache, so it goes through a confirm dialog,
				// and only the confirm button calls endGame.
				AlertDialogUtil.showConfirmDialog(getActivity(), "结束记分？",
						"确认", "取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
								endGame();
							}
						}, null);
				MobclickAgent.onEvent(getActivity(), "Score_EndScore_Click");

			}
		});
		inviteScore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				morePopup.dismiss();
				// The invite page receives the watch pass code, names, game id and prize
				// description from the model passed in at creation.
				WatcherInviteIntroducationFragment fragment = new WatcherInviteIntroducationFragment();
				Bundle b = new Bundle();
				b.putString("KEY_WATCH_CODE", viewData.watchPassCode);
				b.putString("KEY_GAME_NAME", viewData.gameName);
				b.putString("KEY_COURSE_NAME", viewData.courseName);
				b.putInt("KEY_GAME_ID", viewData.gameId);
				b.putString("KEY_PRIZE_DESCRIPTION", viewData.description);
				fragment.setArguments(b);
				FragmentHelper.addFragment(getActivity().getSupportFragmentManager(),
						fragment, fragment.getTagName());
			}
		});
	}

	private void openRankPage(final ScoreEndResponse r) {
		// The response gets this game's id before it is turned into the rank page's jump model,
		// and the activity is finished so Back does not return to the scorecard.
		r.gameId = gameId;
		H5Navigator.openGameWithoutMode(getActivity(),
				H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_score_rank_duel, r));
		getActivity().finish();
	}

	protected void openGameLog() {
		GenericFragmentActivity.start(getActivity(),
				GameLogListFragment.class, null);
		getActivity().finish();
	}

	/**
	 * Flags MatchMyLiveFragment for a refresh, shows a loading dialog, and asks the server to end
	 * the round. Success clears the local cache and opens the rank page when drawRankList has
	 * entries, otherwise the game log. Failure warns that unsent scores may be lost and, if
	 * confirmed, clears the cache and opens the game log anyway.
	 */
	protected void endGame() {
		MatchMyLiveFragment.needRefresh = true;
		final CtripBaseDialogFragment dialog = DialogManager
				.showLoadingDialog((CtripBaseActivity) getActivity());
		ModuleManager.getGolfScoreMatchSender().sendDeleteScorePermission(
				new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object result) {
						handleResponse((ScoreEndResponse) result);

					}

					public void handleResponse(ScoreEndResponse result) {
						dialog.dismiss();
						UiUtil.showToast("结束记分成功");
						// 清除数据缓存
						clearScoreCache();
						// 有名次列表时转入名次页面, 否则转入记分记录
						if (result.drawRankList != null
								&& result.drawRankList.size() > 0) {
							openRankPage(result);
						} else {
							openGameLog();
						}
					}

					@Override
					public void onFail(ErrorResponseModel error) {
						dialog.dismiss();
						LogUtil.w("数据还没有传完");
						AlertDialogUtil.showConfirmDialog(getActivity(), "还有计分数据未传送到服务器上，现在结束可能会导致数据丢失", "结束", "取消", new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								clearScoreCache();
								openGameLog();
							}
						}, null);
					}
				}, gameId, token);

	}

	/**
	 * Removes this user's cached match, players and holes along with uploaded details, so a later
	 * launch does not resume this round.
	 */
	private void clearScoreCache() {
		ScoreDao.deleteMatch(userId);
		ScoreDao.deletePlayers(userId);
		ScoreDao.deleteHoles(userId);
		ScoreDao.deleteUploadedDetails();
		
	}

	/**
	 * The holes list must be an ArrayList for this cast. A hole is marked as scored when a loaded
	 * detail's sort equals the hole's uploadSort. scoreDetails is filled by the loader before
	 * onLoadFinished calls this, and stays null if nothing was loaded.
	 */
	private void initHoleGrid() {
		// A transparent selector hides the default highlight, because the adapter marks the chosen
		// hole itself through setSelectedHole.
		holesGridView.setSelector(new ColorDrawable(0));
		holeAdapter = new HoleGridAdapter((ArrayList<ScoreHoleModel>) holes,
				getActivity());
		if (scoreDetails != null) {
			for (ScoreDetailModel d : scoreDetails) {
				for (int i = 0; i < holes.size(); i++) {
					if (d.sort == holes.get(i).uploadSort)
						holeAdapter.markScored(i);
				}
			}
		}
		holeAdapter.setSelectedHole(getHoleIndex());
		holesGridView.setAdapter(holeAdapter);
		holesGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The wheels still show the old hole's values here, so they are saved before
				// currentHole changes.
				saveCurrentScore();
				currentHole = holes.get(position);
				selectHoleLayout.setVisibility(View.GONE);
				holeAdapter.setSelectedHole(getHoleIndex());
				holeAdapter.notifyDataSetChanged();
				updateHoleInfo();
				loadSavedScore();
			}
		});
	}

	private void bindClickListeners() {
		moreImg.setOnClickListener(this);
		holeIndexText.setOnClickListener(this);
		tableImg.setOnClickListener(this);
		knowButton.setOnClickListener(this);
		backImg.setOnClickListener(this);
	}

	private void initWheels() {
		// 球洞记分滚轮范围
		swingWheel.setAdapter(new RangeWheelAdapter(0, 20));
		puttWheel.setAdapter(new RangeWheelAdapter(0, 20, null));

		swingWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollStarted(WheelView wheel) {
			}

			@Override
			public void onScrollFinished(WheelView wheel) {
				// A finished scroll only refreshes the result label and the digit text; the score
				// is stored later, when the recorder leaves this hole or player.
				updateResultText(
						swingWheel.getCurrentItem(),
						puttWheel.getCurrentItem());
				swingScoreText
						.setText(String.valueOf(swingWheel
								.getCurrentItem()));
				
			}
		});
		
		puttWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollStarted(WheelView wheel) {
			}

			@Override
			public void onScrollFinished(WheelView wheel) {
				updateResultText(swingWheel.getCurrentItem(),puttWheel.getCurrentItem());
				puttScoreText
						.setText(String.valueOf(puttWheel.getCurrentItem()));
				
			}
		});
		
	}

	/**
	 * Only the sum of the two counts matters. A sum of 0 clears the label and a sum of 1 is a hole
	 * in one; any other sum is compared with currentHole.par.
	 */
	protected void updateResultText(int swing, int push) {
		String resultTxt = "";
		int result = swing + push;
		switch (result) {
		case 0:
			break;
		case 1:
			resultTxt = "一杆进洞";
			break;
		default:
			// Example: par 4 with 3 swings and 2 putts gives 5, a diff of 1, which falls to the
			// default and shows "1柏忌"; a total of 3 gives -1, a birdie.
			int diff = result - currentHole.par;
			switch (diff) {
			case 0:
				resultTxt = "标准";
				break;
			case -1:
				resultTxt = "小鸟";
				break;
			case -2:
				resultTxt = "老鹰";
				break;
			case -3:
				resultTxt = "信天翁";
				break;
			default:
				resultTxt = diff + "柏忌";
			}
			break;
		}

		resultText.setText(resultTxt);
	}

	/**
	 * Adds one equal-width tab per player, with the first tab selected and highlighted. Tapping
	 * another tab saves the current score, switches currentFriend to the player at the same index
	 * and reloads that player's score for the same hole.
	 */
	private void buildPlayerTabs() {
		int size = friends.size();
		for (int i = 0; i < size; i++) {
			// The values -1 and -1 are MATCH_PARENT, and a weight of 1 shares the row equally
			// among the tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
					-1, 1f);
			TextView tab = new TextView(getActivity());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(18);
			tab.setSingleLine(true);
			tab.setEllipsize(TextUtils.TruncateAt.END);
			tab.setTextColor(getActivity().getResources().getColor(
					com.garnemex.golf.R.color.white));
			tab.setText(friends.get(i).friendName);
			tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the tab that is already selected does nothing, so no save or reload
					// happens.
					if (!selectedTab.equals(v)) {
						saveCurrentScore();
						selectedTab = (TextView) v;
						for (TextView tab : tabViews) {
							if (tab.equals(v)) {
								int index = tabViews.indexOf(tab);
								currentFriend = friends.get(index);
								tab.setBackgroundDrawable(getActivity()
										.getResources()
										.getDrawable(com.garnemex.golf.R.drawable.score_tab_text_selected));
								playerNameText
										.setText(currentFriend.friendName);
								loadSavedScore();
							} else {
								tab.setBackgroundColor(getActivity()
										.getResources()
										.getColor(com.garnemex.golf.R.color.golf_sort));
							}

						}
					}
				}
			});
			if (i == 0) {
				selectedTab = tab;
				tab.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(com.garnemex.golf.R.drawable.score_tab_text_selected));
			} else {
				tab.setBackgroundColor(getActivity().getResources().getColor(
						com.garnemex.golf.R.color.golf_sort));
			}
			tabViews.add(tab);
			tabLayout.addView(tab, params);
		}
	}

	private void setAnimationListeners() {
		nextAnimation.setAnimationListener(animationListener);
		prevAnimation.setAnimationListener(animationListener);
	}

	/**
	 * Only the end callback matters: it re-enables swiping after either slide animation finishes.
	 */
	private AnimationListener animationListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			swipeEnabled = true;
		}
	};

	/**
	 * Turns horizontal swipes on the info area into moves: a swipe to the right steps back one
	 * player, and a swipe to the left steps forward. Crossing from the last player to the first
	 * also changes the hole.
	 */
	private void initSwipeTouch() {
		infoLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (swipeEnabled) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Any touch first closes an open hole grid with its hide animation.
						if (selectHoleLayout.getVisibility() == View.VISIBLE) {
							selectHoleLayout.startAnimation(AnimationUtils
									.loadAnimation(getActivity(),
											com.garnemex.golf.R.anim.golf_bottom_hide));
							selectHoleLayout.setVisibility(View.GONE);
						}
						lastTouchX = event.getX();
						break;
					case MotionEvent.ACTION_UP:
						float currentX = event.getX();
						swipeDistance = currentX - lastTouchX;
						lastTouchX = currentX;
						// The threshold is 60 pixels. For example, down at x=300 and up at x=380
						// gives 80, which moves back; up at x=250 gives -50 and does nothing.
						if (swipeDistance > 60) { // 滑上一个球员或球洞
							saveCurrentScore();
							// At the very first hole and player, the score is still saved and
							// reloaded, but the position stays and a dialog offers to pause.
							if (isFirstHole()) {
								confirmBoundary(1);
								loadSavedScore();
							} else {
								swipeEnabled = false;
								switchPlayer(false);
								animateSnapshot(prevAnimation);
								loadSavedScore();
							}
						} else if (swipeDistance < -60) { // 滑下一个球员或球洞
							saveCurrentScore();
							if (isLastHole()) {
								confirmBoundary(2);
								loadSavedScore();
							} else {
								swipeEnabled = false;
								switchPlayer(true);
								animateSnapshot(nextAnimation);
								loadSavedScore();
							}
						}
						break;
					}
				}
				// Returning true for every event, even while swipes are disabled, keeps ACTION_UP
				// coming to this listener after ACTION_DOWN.
				return true;
			}
		});
	}

	/**
	 * Stores the wheel values for currentHole and currentFriend, then uploads them. The upload
	 * path follows hasUpload: 0 means never uploaded, 2 means uploaded, and 1 is what a failed
	 * change drops 2 back to.
	 */
	protected void saveCurrentScore() {
		// With both wheels at 0 the hole counts as unscored, so nothing is stored.
		if (puttWheel.getCurrentItem() == 0
				&& swingWheel.getCurrentItem() == 0)
			return; // 没滚动时默认值不保存
		// If a stored row exists and both wheels still match what was loaded, there is nothing new
		// to write.
		if (scoreSaved && swingWheel.getCurrentItem() == lastSwingScore
				&& puttWheel.getCurrentItem() == lastPuttScore)
			return; // 滚动值未改变时不保存
		// Marks the grid cell as soon as a real score exists, before the network result is known.
		holeAdapter.markScored(getHoleIndex());
		// 封装当前分数, 进行数据库操作
		ScoreDetailModel m = new ScoreDetailModel();
		m.gameId = gameId;
		m.playerId = currentFriend.playerId;
		m.holeId = currentHole.id;
		m.zoneID = currentHole.zoneId;
		m.shangGanScore = swingWheel.getCurrentItem();
		m.puttScore = puttWheel.getCurrentItem();
		m.totalScore = m.shangGanScore + m.puttScore;
		m.penaltyScore = totalPenalty.chagan;
		m.par = currentHole.par;
		m.chaDianScore = currentFriend.handicap;
		// uploadSort is the key initHoleGrid later matches against each detail's sort to mark
		// cells as scored.
		m.sort = currentHole.uploadSort;
		m.hasUpload = uploadStatus;
		// Final copies are needed for the anonymous callbacks, which update hasUpload on this same
		// object before passing it to markUploaded.
		final ScoreDetailModel mDetailModelBean = m;
		final ArrayList<ScoreDetailModel> mDetailModelBeanList = new ArrayList<ScoreDetailModel>();
		mDetailModelBeanList.add(m);

		// A row exists, so it is updated locally first; the server request then depends on whether
		// that row was ever uploaded.
		if (scoreSaved) {
			LogUtil.e("在数据库来上传");
			ScoreTaskRunner.updateScoreDetail(m);
			// Never uploaded, so the whole detail is sent as new; success sets hasUpload to 2, and
			// failure leaves the local row unchanged.
			if (m.hasUpload == 0) {
				LogUtil.d("scoreupload111111--->"+m.totalScore);
				ModuleManager.getGolfScoreMatchSender().sendScoreDetail(
						new IHttpSenderCallBack() {
							@Override
							public void onSuccess(Object result) {
								handleResponse((ScoreDetailchangeResponse) result);
							}

							public void handleResponse(ScoreDetailchangeResponse result) {
								LogUtil.e("数据库中保存的从未上传成功的，上传记分数据成功"
										+ "mDetailModelBean.sort = "
										+ mDetailModelBean.sort);
								mDetailModelBean.hasUpload = 2;
								ScoreTaskRunner
										.markUploaded(mDetailModelBean);
							}

							@Override
							public void onFail(ErrorResponseModel error) {
							}

						}, gameId, token, mDetailModelBeanList);
			} else if (m.hasUpload == 1 || m.hasUpload == 2) {
				LogUtil.e("在数据库 uploadStatus ="+m.hasUpload);
				LogUtil.d("scoreupload22222--->"+m.totalScore);
				// 数据库中已有上传记录的, 更新服务器上的记分
				ModuleManager.getGolfScoreMatchSender()
						.sendChangeScoreDetail(new IHttpSenderCallBack() {
							@Override
							public void onSuccess(Object result) {
								handleResponse((ScoreDetailchangeResponse) result);
							}

							public void handleResponse(
									ScoreDetailchangeResponse result) {
								LogUtil.e("更新上传记分数据成功");
								if(mDetailModelBean.hasUpload == 1)
								{
									mDetailModelBean.hasUpload = 2;
									ScoreTaskRunner
									.markUploaded(mDetailModelBean);
								}
							}

							@Override
							public void onFail(ErrorResponseModel error) {
								// A failed change drops an uploaded row from 2 to 1, so the next
								// save of this hole takes the change branch again and can promote
								// it back to 2.
								if(mDetailModelBean.hasUpload == 2)
								{
									mDetailModelBean.hasUpload = 1;
									ScoreTaskRunner
									.markUploaded(mDetailModelBean);
								}
							}

						}, gameId, token, m.gameId, m.playerId, m.sort,
								m.holeId, m.zoneID, m.shangGanScore,
								m.puttScore, m.totalScore, m.penaltyScore,
								m.par, m.chaDianScore);
			}
		} else {
			// First save for this hole and player: insert with the current uploadStatus, which
			// loadSavedScore set to 0 when it found no row, then upload and mark it 2 on success.
			LogUtil.e("第一次上传");
			LogUtil.d("scoreupload33333--->"+m.totalScore);
			ScoreTaskRunner.saveScoreDetail(m, userId);
			LogUtil.e("uid = " + userId + "; hasUpload = " + m.hasUpload);
			ModuleManager.getGolfScoreMatchSender().sendScoreDetail(
					new IHttpSenderCallBack() {
						@Override
						public void onSuccess(Object result) {
							handleResponse((ScoreDetailchangeResponse) result);
						}

						public void handleResponse(ScoreDetailchangeResponse result) {
							LogUtil.e("第一次上传该球洞记分成功");
							mDetailModelBean.hasUpload = 2;
							ScoreTaskRunner
									.markUploaded(mDetailModelBean);
						}

						@Override
						public void onFail(ErrorResponseModel error) {
							LogUtil.e("第一次上传该球洞记分失败");
							
						}

					}, gameId, token, mDetailModelBeanList);
		}

	}

	/**
	 * Relies on playSort numbering running from 1 to holes.size(), so the last hole in play order
	 * has playSort equal to the list size.
	 */
	protected boolean isLastHole() {
		// 判断是否为最后一洞最后一球员
		return currentHole.playSort == holes.size()
				&& friends.indexOf(currentFriend) == friends.size() - 1;
	}

	protected boolean isFirstHole() {
		// 判断是否为第一洞第一球员
		return currentHole.playSort == 1 && friends.indexOf(currentFriend) == 0;
	}

	/**
	 * num 1 is the first-hole, first-player boundary and num 2 is the last-hole, last-player one.
	 * Confirming 2 ends the round, confirming 1 opens the game log, and cancelling does nothing.
	 */
	private void confirmBoundary(final int num) {
		String text = "";
		if (num == 1) {
			text = "已是第一洞第一人，暂停记分？";
		} else if (num == 2) {
			text = "已是最后一洞最后一人，结束记分？";
		}
		AlertDialogUtil.showConfirmDialog(getActivity(), text, "确认", "取消", new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (num == 2) {
							endGame();
						} else {
							openGameLog();
						}
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
	}

	/**
	 * Draws infoLayout into a bitmap, puts it on animationImg and starts the given slide animation
	 * on that image.
	 */
	private void animateSnapshot(Animation animation) {
		Bitmap b = captureView(infoLayout);
		BitmapDrawable d = new BitmapDrawable(getResources(), b);
		animationImg.setBackgroundDrawable(d);
		animationImg.clearAnimation();
		animationImg.startAnimation(animation);
		animationImg.setVisibility(View.GONE);
	}

	/**
	 * Moves one tab along and wraps around at either end; wrapping also moves to the next or
	 * previous hole in play order. Example: three players on playSort 5 with the third selected;
	 * going forward selects player 0 on the hole with playSort 6.
	 */
	protected void switchPlayer(boolean goNext) {
		int index = tabViews.indexOf(selectedTab);
		if (goNext) {
			if (index == tabViews.size() - 1) {
				selectedTab = tabViews.get(0);
				currentFriend = friends.get(0);
				currentHole = holes.get(findIndexOfSort(currentHole.playSort));
				updateHoleInfo();
				updatePlayerName();
			} else {
				selectedTab = tabViews.get(index + 1);
				currentFriend = friends.get(index + 1);
				updatePlayerName();
			}
		} else {
			if (index == 0) {
				selectedTab = tabViews.get(tabViews.size() - 1);
				currentFriend = friends.get(tabViews.size() - 1);
				currentHole = holes.get(findIndexOfPrevSort(currentHole.playSort));
				updateHoleInfo();
				updatePlayerName();
			} else {
				selectedTab = tabViews.get(index - 1);
				currentFriend = friends.get(index - 1);
				updatePlayerName();
			}
		}
		// The old tab is reset before the new one is highlighted; with a single player both calls
		// target the same tab and the highlight wins.
		tabViews.get(index).setBackgroundColor(
				getActivity().getResources().getColor(
						com.garnemex.golf.R.color.golf_sort));
		selectedTab.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(com.garnemex.golf.R.drawable.score_tab_text_selected));
	}

	/**
	 * Looks up the stored detail by game, player, zone, hole and uploadSort. It sets scoreSaved,
	 * uploadStatus and the last* values that saveCurrentScore checks, refills or clears the
	 * wheels, and always ends by refreshing the totals.
	 */
	private void loadSavedScore() {
		ScoreDetailModel m = ScoreDao.loadOneDetail(gameId,
				currentFriend.playerId, currentHole.zoneId, currentHole.id,
				currentHole.uploadSort);
		if (m != null) {
			LogUtil.e("这个洞在数据库中存有数据");
			scoreSaved = true;
			uploadStatus = m.hasUpload;
			puttWheel.setCurrentItem(m.puttScore);
			swingWheel.setCurrentItem(m.shangGanScore);
			lastPuttScore = m.puttScore;
			lastSwingScore = m.shangGanScore;
			puttScoreText.setText(String.valueOf(m.puttScore));
			swingScoreText.setText(String.valueOf(m.shangGanScore));
			updateResultText(m.puttScore,m.shangGanScore);
		} else {
			LogUtil.e("这个洞在数据库没有数据");
			scoreSaved = false;
			uploadStatus = 0;
			lastPuttScore = 0;
			lastSwingScore = 0;
			resetScores();
		}
		updateTotals();
	}

	/**
	 * A positive penalty total gets a plus sign, so 3 shows "+3" while 0 or -1 are shown as they
	 * are.
	 */
	private void updateTotals() {
		totalPenalty = ScoreDao.loadTotalScore(gameId, currentFriend.playerId);
		if (totalPenalty.chagan > 0) {
			penaltyText.setText("+" + totalPenalty.chagan);
		} else {
			penaltyText.setText(String.valueOf(totalPenalty.chagan));
		}
		totalText.setText(String.valueOf(totalPenalty.total));

	}

	/**
	 * Zeroes both wheels and their digit text; a later saveCurrentScore with both wheels at zero
	 * stores nothing.
	 */
	protected void resetScores() {
		swingWheel.setCurrentItem(0);
		puttWheel.setCurrentItem(0);
		puttScoreText.setText("0");
		swingScoreText.setText("0");
		resultText.setText("");
	}

	/**
	 * Uses the measured size, so the view must already be laid out with a nonzero width and
	 * height, otherwise createBitmap throws. On API 11 and above the canvas is detached from the
	 * bitmap after drawing.
	 */
	public static Bitmap captureView(View view) {
		Bitmap result = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(result);
		view.draw(c);
		if (Build.VERSION.SDK_INT > 10) {
			c.setBitmap(null);
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		// UiUtil.isRapidClick filters out repeated taps, so double taps do not toggle the popup or
		// the grid twice.
		if (!UiUtil.isRapidClick()) {
			switch (v.getId()) {
			case com.garnemex.golf.R.id.more_img:
				if (morePopupShowing) {
					morePopup.dismiss();
					morePopupShowing = false;
				}else{
					// The x offset right-aligns the popup with the title bar; for example, a 1080
					// px title and a 450 px popup give an offset of 630.
					int width = morePopup.getWidth();
					morePopup.showAsDropDown(titleLayout, titleLayout.getWidth()
							- width, 0);
					morePopupShowing = true;
				}
				break;
			case com.garnemex.golf.R.id.large_score_table_img:
				// 展示征集票页面
				MobclickAgent.onEvent(getActivity(), "Score_Leaderboard_Click");
				openScoreVote();
				break;
			case com.garnemex.golf.R.id.back_img:
				// Asks before pausing; confirming only finishes the activity, so the stored round
				// stays in the cache for later.
				AlertDialogUtil.showConfirmDialog(getActivity(), "您是否要暂停记分", "确认", "取消", new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				}, null, true);
				break;
			case com.garnemex.golf.R.id.hole_index:
				if (selectHoleLayout.getVisibility() == View.GONE) {
					MobclickAgent.onEvent(getActivity(), "Score_SeleteHole_Click");
					// The selection is refreshed on each opening because currentHole may have
					// changed by swipes since the grid was built.
					holeAdapter.setSelectedHole(getHoleIndex());
					holeAdapter.notifyDataSetChanged();
					selectHoleLayout.startAnimation(AnimationUtils.loadAnimation(
									getActivity(), com.garnemex.golf.R.anim.golf_bottom_show));
					selectHoleLayout.setVisibility(View.VISIBLE);
				} else {
					selectHoleLayout.startAnimation(AnimationUtils.loadAnimation(
									getActivity(), com.garnemex.golf.R.anim.golf_bottom_hide));
					selectHoleLayout.setVisibility(View.GONE);
				}
				break;
			case com.garnemex.golf.R.id.know_btn:
				// Closes the first-run guide overlay shown by showGuideOnce.
				guideLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	}

	private void openLeaderboardSummary() {
		// Builds a leaderboard-summary jump model as a non-recorder view that cannot delete the
		// game, passing both pass codes.
		H5GameLeaderBoardJumpModel sModel = new H5GameLeaderBoardJumpModel();
		sModel.game_id = gameId;
		sModel.game_name = gameName;
		sModel.course_name = "";
		sModel.is_recorder = false;
		sModel.passcode = viewData.recorderPassCode;
		sModel.can_delete_game = false;
		sModel.watchPassCode = viewData.watchPassCode;
		sModel.recorderPassCode = viewData.recorderPassCode;
		H5Navigator.openGame(getActivity(),
				H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_leaderboard_summary, sModel));
	}
	
	//征集票页面
	private void openScoreVote() {
		// Builds the jump model for the score-vote detail page with delete rights and the session
		// token read fresh from SessionCache.
		H5GameLeaderBoardJumpModel model = new H5GameLeaderBoardJumpModel();
		model.game_id = gameId;
		model.courseId = 0;
		model.game_name = gameName;
		model.course_name = viewData.courseName;
		model.recorderPassCode = viewData.recorderPassCode;
		model.watchPassCode = viewData.watchPassCode;
		model.can_delete_game = true;
		model.role = 0;
		model.token = SessionCache.getInstance().getUserInfoResponse().token;
		model.activityId = 0;
		model.address = viewData.address;
		model.prizeDescription = viewData.description;
		H5Navigator.openScoreVoteDetail(getActivity(), H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_score_vote_detail, model));
	}

	@Override
	public Loader<Object> onCreateLoader(int arg0, Bundle arg1) {
		// The background step reads every stored detail for this game and also puts it in
		// CommonCacheBean under SCORE_DETAILS; it returns null, since the result travels through
		// the scoreDetails field.
		return new BackgroundTask<Object>(getActivity()) {

			@Override
			public Object doInBackground(int taskId) {
				scoreDetails = ScoreDao.loadDetailsByGame(gameId);
				CommonCacheBean.getInstance().putValue(
						CommonCacheBean.CommonCacheKeyEnum.SCORE_DETAILS,
						scoreDetails);
				return null;
			}

		};
	}

	@Override
	public void onLoadFinished(Loader<Object> arg0, Object arg1) {
		// Order matters: tabs come before any switchPlayer call, initHoleGrid creates the
		// holeAdapter that saveCurrentScore marks, and initWheels sets the adapters before
		// loadSavedScore positions the wheels and loads totalPenalty.
		buildPlayerTabs();
		updateHoleInfo();
		updatePlayerName();
		showMoreMenu();
		initHoleGrid();
		setAnimationListeners();
		initSwipeTouch();
		bindClickListeners();
		initWheels();
		loadSavedScore();
		showGuideOnce();
	}

	/**
	 * Shows the guide only while the "first_in_score" preference is absent or true, and writes
	 * false at once, so the guide appears on one launch only. The overlay swallows touches until
	 * the guide's button hides it.
	 */
	private void showGuideOnce() {
		SharedPreferences pref = getActivity().getSharedPreferences("score_info", Context.MODE_PRIVATE);
		boolean firstIn = pref.getBoolean("first_in_score", true);
		if (firstIn) {
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					// consume event
					return true;
				}
			});
			Editor editor = pref.edit();
			editor.putBoolean("first_in_score", false);
			editor.commit();
		}
	}

	@Override
	public void onLoaderReset(Loader<Object> arg0) {
	}
	
	/**
	 * Returns -1 when currentHole is not an element of holes.
	 */
	private int getHoleIndex(){
		return holes.indexOf(currentHole);
	}
	
	/**
	 * Finds the list index of the hole that comes after currentSort in play order; for example,
	 * currentSort 7 finds the hole with playSort 8. It falls back to index 0 when no hole matches.
	 */
	private int findIndexOfSort(int currentSort){
		for (int i = 0; i < holes.size(); i++) {
			if (holes.get(i).playSort == currentSort + 1) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Mirror of findIndexOfSort for the previous hole in play order; it also falls back to index 0
	 * when no hole matches.
	 */
	private int findIndexOfPrevSort(int currentSort){
		for (int i = 0; i < holes.size(); i++) {
			if (holes.get(i).playSort == currentSort - 1) {
				return i;
			}
		}
		return 0;
	}

}
