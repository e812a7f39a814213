/*
 * Runs the setup screen shown before match scoring starts: the user picks the first hole (and, for
 * multi-zone courses, which zone plays each nine), then adds or edits up to four players, and the
 * start button sends a permission request before opening the scoring screen. Match settings come
 * from the MatchBean argument in onCreate, and onCreateView builds either a single hole list or
 * one zone panel per nine-hole slot, all feeding the shared holeMap. Choosing a first hole reveals
 * the player section. Starting validates the input, orders the holes with sortHoles, collects the
 * player ids, saves the match, holes and players, and hands them to the next activity.
 */
package com.ctrip.fun.fragment.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScoreGradeActivity;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.util.ScoreColorStyle;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.score.ScoreChoosePlayerAddFragment;
import com.ctrip.fun.fragment.score.ScoreChoosePlayerFragment;
import com.ctrip.fun.fragment.score.ScorePlayerEditFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ScoreDao;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreZoneModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.ScoreDetailchangeResponse;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MatchPrepareFragmnet extends CtripBaseFragment implements OnClickListener,ScoreChoosePlayerFragment.FriendChosenListener,ScorePlayerEditFragment.OnFriendEditListener  {
	// 比赛的一些基本信息
	private int gameId;
	private int playerId;
	/**
	 * Source of every match setting; loadMatchArgs copies its fields and list references, so this
	 * must be set before any of them is read.
	 */
	private MatchBean match;
	/**
	 * Static, so every instance shares it; createSelfPlayer overwrites it, and validateBeforeStart
	 * compares player ids against it to spot the signed-in user.
	 */
	public static FieldFriendModel currentUser;

	/**
	 * 1 and 2 show a single first-hole list stored under holeMap key 1, and 3 asks for a zone per
	 * nine-hole slot; any other value builds no hole or zone views.
	 */
	private int holesStyle;
	/**
	 * Only read together with holesStyle 1, where a value of 1 doubles the hole list in setupHoles
	 * and selects the first branch of sortHoles.
	 */
	private int playMode;
	/**
	 * Holds the same list object as match.mHoleList, so appending copies in setupHoles also grows
	 * the match's own list.
	 */
	private ArrayList<ScoreHoleModel> holeList;
	private ArrayList<ScoreZoneModel> zoneList;
	private ArrayList<ScoreZoneModel> selectedZoneList;
	// 开始计分
	private Button startButton;

	// 选择球区布局
	private LinearLayout selectZonesLayout;
	// 第一洞布局
	private LinearLayout firstHoleLayout;
	// 第一洞选择
	private GolfSelectView firstHoleSelectView;
	// 展示球洞布局
	private LinearLayout itemsHoleLayout;
	/**
	 * Set only by a hole row click; sortHoles compares every hole's id with this one, so a first
	 * hole must be chosen before scoring starts.
	 */
	private ScoreHoleModel selectedHole;

	// 打球人布局
	private LinearLayout playersLayout;
	/**
	 * Hidden once four players are listed and shown again when a row is removed or the list drops
	 * below four.
	 */
	private RelativeLayout addPlayerView;
	// 球员颜色属性
	private ScoreColorStyle colorStyles = new ScoreColorStyle();

	/**
	 * Kept from onCreateView because addPlayerView inflates rows with it outside that call.
	 */
	private LayoutInflater inflater;
	// 用于存储每区球洞的对应关系
	private HashMap<Integer, ArrayList<ScoreHoleModel>> holeMap = new HashMap<Integer, ArrayList<ScoreHoleModel>>();
	// 用于存储按区分组的球洞
	private ArrayList<ArrayList<ScoreHoleModel>> zoneHoles = new ArrayList<ArrayList<ScoreHoleModel>>();
	// 用于存储当前的打球人信息
	private ArrayList<FieldFriendModel> players = new ArrayList<FieldFriendModel>();
	/**
	 * Players whose rows refreshPlayerViews has already drawn, so a later refresh only appends
	 * rows for new entries.
	 */
	private ArrayList<FieldFriendModel> addedPlayers = new ArrayList<FieldFriendModel>();
	/**
	 * Rows drawn by refreshPlayerViews in drawing order; onFriendEdited2 relies on entry i here
	 * matching entry i of players.
	 */
	private ArrayList<View> playerViews = new ArrayList<View>();
	// 用于存储当前的打球人ID(用于开始计分)
	private ArrayList<Integer> playerIds = new ArrayList<Integer>();
	// 最终计分的球洞
	private ArrayList<ScoreHoleModel> sortedHoles = new ArrayList<ScoreHoleModel>();
	/**
	 * Becomes true after the signed-in user's row is first drawn, so repeated first-hole picks do
	 * not add that row again.
	 */
	private boolean initialized = false;

	// 按sort asc 排序
	private Comparator<ScoreHoleModel> playSortComparator = new Comparator() {
		// Casts both raw arguments to ScoreHoleModel and delegates to compareSort.
		public int compare(Object o1, Object o2) {
			ScoreHoleModel e1 = (ScoreHoleModel) o1;
			ScoreHoleModel e2 = (ScoreHoleModel) o2;
			return compareSort(e1, e2);
		}

		// Negative when s1.sort is smaller, so Collections.sort orders holes by ascending sort
		// field.
		public int compareSort(ScoreHoleModel s1, ScoreHoleModel s2) {
			return s1.sort - s2.sort;

		}
	};
	// 按uploadSort asc 排序
	private Comparator<ScoreHoleModel> uploadSortComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			ScoreHoleModel e1 = (ScoreHoleModel) o1;
			ScoreHoleModel e2 = (ScoreHoleModel) o2;
			return compareUploadSort(e1, e2);
		}

		// Negative when s1.uploadSort is smaller, giving ascending uploadSort order.
		public int compareUploadSort(ScoreHoleModel s1, ScoreHoleModel s2) {
			return s1.uploadSort - s2.uploadSort;

		}
	};
	
	/**
	 * Reads the MatchBean from the MATCH_KEY argument and unpacks it here, because setupHoles in
	 * onCreateView reads holesStyle, playMode and the hole lists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		match = (MatchBean) getArguments().get("MATCH_KEY");
		loadMatchArgs();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with no parent, looks up every view the other methods use, adds the signed-in
		// user as the first player, then builds the hole or zone pickers and wires the clicks.
		IWanPageCode = "赛事记分设置";
		View rootView = inflater
				.inflate(R.layout.match_prepare_fragment, null);
		this.inflater = inflater;
		startButton = (Button) rootView.findViewById(R.id.start_score);

		selectZonesLayout = (LinearLayout) rootView
				.findViewById(R.id.select_zones_layout);

		firstHoleLayout = (LinearLayout) rootView
				.findViewById(R.id.first_hole_layout);
		firstHoleSelectView = (GolfSelectView) rootView
				.findViewById(R.id.first_hole_selectview);
		itemsHoleLayout = (LinearLayout) rootView
				.findViewById(R.id.items_hole_layout);
		playersLayout = (LinearLayout) rootView
				.findViewById(R.id.players_layout);
		addPlayerView = (RelativeLayout) rootView
				.findViewById(R.id.add_player);

		// 添加当前用户姓名
		FieldFriendModel self = createSelfPlayer();
		// The user becomes players index 0 now, but the row only appears after a first hole is
		// picked, through ensureSelfPlayer.
		players.add(self);
		setupHoles();
		bindClickListeners();
		return rootView;
	}

	private void bindClickListeners() {
		firstHoleSelectView.setOnClickListener(this);
		startButton.setOnClickListener(this);
		addPlayerView.setOnClickListener(this);
	}

	/**
	 * Copies the match's ids, style and mode and keeps references to its hole and zone lists
	 * rather than copying them.
	 */
	private void loadMatchArgs() {
		gameId = match.gameId;
		playerId = match.playerId;
		holesStyle = match.holesStyle;
		playMode = match.playMode;
		holeList = match.mHoleList;
		zoneList = match.cousrseZoneList;
		selectedZoneList = match.selectCousrseZoneList;
	}

	/**
	 * Chooses the picker by holesStyle; styles 1 and 2 fill holeMap key 1 right away, while style
	 * 3 leaves holeMap empty until zones are chosen in the panels.
	 */
	private void setupHoles() {
		switch (holesStyle) {
		case 1:
			firstHoleLayout.setVisibility(View.VISIBLE);
			addHoleViews();
			// playMode为1时再追加一轮球洞副本
			if (playMode == 1) {
				// Appends a copy of each hole made by ScoreHoleModel.getNewHoleModel; since
				// addHoleViews already ran, the first-hole list shows only the original holes
				// while holeMap key 1 holds both rounds, e.g. 9 rows but 18 holes.
				ArrayList<ScoreHoleModel> reverseHoleList = new ArrayList<ScoreHoleModel>();
				for (ScoreHoleModel hole : holeList) {
					reverseHoleList.add(ScoreHoleModel.getNewHoleModel(hole));
				}
				holeList.addAll(reverseHoleList);
			}
			holeMap.put(1, holeList);
			break;
		case 2:
			firstHoleLayout.setVisibility(View.VISIBLE);
			addHoleViews();
			holeMap.put(1, holeList);
			break;
		// 多区时需要逐个选择每个九洞对应的区
		case 3:
			// Grouping has to come first because addZoneViews builds each panel's options from
			// zoneHoles.
			groupHolesByZone();
			addZoneViews();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the signed-in user's entry from the session's user info, storing an empty string for
	 * a missing name and the match's playerId.
	 */
	private FieldFriendModel createSelfPlayer() {
		FieldFriendModel nf = new FieldFriendModel();
		String name = SessionCache.getInstance().getUserInfoResponse().userName;
		String phone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
		String sex = SessionCache.getInstance().getUserInfoResponse().gender;
		if (StringUtil.emptyOrNull(name)) {
			nf.friendName = "";
		} else {
			nf.friendName = name;
		}
		nf.friendPhone = phone;
		nf.playerId = playerId;
		// "F" maps to sex 0 and "M" to 1; any other value leaves the model's default, which then
		// decides the default tee colour in the player rows.
		if(sex.equals("F")){
			nf.sex = 0;
		}
		if(sex.equals("M")){
			nf.sex=1;
		}
		currentUser = nf;
		return currentUser;
	}

	/**
	 * Adds one tappable row per hole to the first-hole list; a tap records that hole as
	 * selectedHole, shows its name, closes the list and reveals the players section.
	 */
	private void addHoleViews() {
		for (int i = 0; i < holeList.size(); i++) {
			TextView textView = new TextView(getActivity());
			int hight = DeviceUtil.getPixelFromDip(40);
			LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, hight);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextColor(getActivity().getResources().getColor(
					R.color.golf_theme_color));
			Drawable background = getActivity().getResources().getDrawable(
					R.drawable.right_left_bottom_selector);
			textView.setBackgroundDrawable(background);
			textView.setTextSize(16);
			textView.setPadding(20, 0, 0, 0);
			textView.setText(holeList.get(i).holeName);
			itemsHoleLayout.addView(textView, tlp);
			// The loop index is copied into a final variable so each click handler reads the hole
			// at its own position when tapped.
			final int j = i;
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击某一洞后记录为第一洞
					selectedHole = holeList.get(j);
					firstHoleSelectView.rightText.setText(holeList.get(j).holeName);
					itemsHoleLayout.setVisibility(View.GONE);
					firstHoleSelectView.setSelected(false);
					showPlayersSection();
				}
			});
		}
	}

	/**
	 * Builds one panel per selected zone, labelled by its 1-based nine-hole slot, each listing
	 * every zone group by the name of its first hole.
	 */
	private void addZoneViews() {
		ArrayList<View> zoneViews = new ArrayList<View>();
		for (int i = 1; i <= selectedZoneList.size(); i++) {
			View zoneContent = ((LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.score_prepare_style_other, selectZonesLayout,
					false);
			LinearLayout.LayoutParams fillParentLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			fillParentLp.setMargins(0, DeviceUtil.getPixelFromDip(10), 0, 0);
			selectZonesLayout.addView(zoneContent, fillParentLp);
			zoneViews.add(zoneContent);
			// Only the first panel starts visible; each later panel is revealed when the one
			// before it gets a zone.
			if (i != 1) {
				zoneContent.setVisibility(View.GONE);
			} else {
				zoneContent.setVisibility(View.VISIBLE);
			}
			final int index = i;
			final GolfSelectView zoneSelect = (GolfSelectView) zoneContent
					.findViewById(R.id.score_select_zone_num);
			zoneSelect.rightImage.setBackgroundDrawable(getActivity()
					.getResources().getDrawable(
							R.drawable.right_down_arrow_selector));
			zoneSelect.leftText.setText("第" + index + "九洞");
			final LinearLayout zoneNumberList = (LinearLayout) zoneContent
					.findViewById(R.id.zone_number_list);
			for (int j = 0; j < zoneHoles.size(); j++) {
				TextView textView = new TextView(getActivity());
				int hight = DeviceUtil.getPixelFromDip(40);
				LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, hight);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setTextColor(getActivity().getResources().getColor(
						R.color.golf_theme_color));
				Drawable background = getActivity().getResources().getDrawable(
						R.drawable.right_left_bottom_selector);
				textView.setBackgroundDrawable(background);
				textView.setTextSize(16);
				textView.setPadding(20, 0, 0, 0);
				// A group's label comes from its first hole, so each group in zoneHoles is read as
				// having at least one hole.
				textView.setText(zoneHoles.get(j).get(0).zoneName);
				zoneNumberList.addView(textView, tlp);
				final int k = j;
				final int zoneIndex = index;
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						zoneNumberList.setVisibility(View.GONE);
						zoneSelect.setSelected(false);
						zoneSelect.rightText.setText(zoneHoles.get(k).get(0).zoneName);
						// 第一区换成了别的区时，重新生成第一洞列表
						if (zoneIndex == 1 && holeMap.get(new Integer(zoneIndex)) != null
								&& holeMap.get(new Integer(zoneIndex)).get(0).zoneId != zoneHoles.get(k).get(0).zoneId) {
							itemsHoleLayout.removeAllViews();
							holeMap.put(new Integer(zoneIndex), zoneHoles.get(k));
							refreshHoleViews();
							firstHoleSelectView.rightText.setText("请选择");
						}else{
							// Otherwise the slot's holes are stored under its 1-based key; with 2
							// zones, picking in slot 1 reveals zoneViews index 1, which is slot 2,
							// and picking in slot 2 shows the first-hole section and builds its
							// rows once.
							holeMap.put(zoneIndex, zoneHoles.get(k));
							if (zoneIndex == selectedZoneList.size()){
								if(firstHoleLayout.getVisibility()==View.GONE){
									firstHoleLayout.setVisibility(View.VISIBLE);
									refreshHoleViews();
								}
							}else{
								zoneViews.get(zoneIndex).setVisibility(View.VISIBLE);
							}
						}
					}
				});
			}
		
			// Tapping a panel header toggles its option list and the header's selected state.
			zoneSelect.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(zoneNumberList.getVisibility() == View.GONE){
						zoneNumberList.setVisibility(View.VISIBLE);
						zoneSelect.setSelected(true);
					}else{
						zoneNumberList.setVisibility(View.GONE);
						zoneSelect.setSelected(false);
					}
				}
			});
		}
	}
	
	/**
	 * Appends a row for each hole stored under holeMap key 1; it never clears itemsHoleLayout, so
	 * callers that rebuild must remove the old rows first.
	 */
	protected void refreshHoleViews() {
		final ArrayList<ScoreHoleModel> holes= holeMap.get(new Integer(1));
		LogUtil.e("mHoleHashMap.size() = " + holeMap.size());
			if (holes!= null) {
				for (int i = 0; i < holes.size(); i++) {
					TextView textView = new TextView(getActivity());
					int hight = DeviceUtil.getPixelFromDip(40);
					LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, hight);
					textView.setGravity(Gravity.CENTER_VERTICAL);
					textView.setTextColor(getActivity().getResources().getColor(
							R.color.golf_theme_color));
					Drawable background = getActivity().getResources().getDrawable(
							R.drawable.right_left_bottom_selector);
					textView.setBackgroundDrawable(background);
					textView.setTextSize(16);
					textView.setPadding(20, 0, 0, 0);
					textView.setText(holes.get(i).holeName);
					itemsHoleLayout.addView(textView, tlp);
					final int j = i;
					textView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// 点击某一洞后记录为第一洞
							selectedHole = holes.get(j);
							firstHoleSelectView.rightText.setText(holes.get(j).holeName);
							itemsHoleLayout.setVisibility(View.GONE);
							firstHoleSelectView.setSelected(false);
							showPlayersSection();
						}
					});
				}
			}
	}

	/**
	 * Shows the player list and add button and enables the start button; called after every
	 * first-hole pick.
	 */
	protected void showPlayersSection() {
		if (playersLayout.getVisibility() == View.GONE) {
			playersLayout.setVisibility(View.VISIBLE);
		}
		ensureSelfPlayer();
		addPlayerView.setVisibility(View.VISIBLE);
		startButton.setEnabled(true);
		startButton.setEnabled(true);
	}

	/**
	 * Draws players index 0, the signed-in user added in onCreateView, the first time only.
	 */
	private void ensureSelfPlayer() {
		if (initialized == false) {
			addPlayerView(players.get(0));
			initialized = true;
		}
	}

	/**
	 * Hides the add button at four players, then draws rows only for players not yet in
	 * addedPlayers, so it can be called after each addition.
	 */
	private void refreshPlayerViews() {
		if (players.size() == 4) {
			addPlayerView.setVisibility(View.GONE);
		}
		for (int i = 0; i < players.size(); i++) {
			final FieldFriendModel player = players.get(i);

			if (addedPlayers.contains(player))
				continue;
			View contentPlayer = ((LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.score_prepare_player_list_item, playersLayout,
					false);
			TextView playerName = (TextView) contentPlayer
					.findViewById(R.id.player_name);
			TextView handicapStatus = (TextView) contentPlayer
					.findViewById(R.id.show_color_status);
			TextView handicapNumber = (TextView) contentPlayer
					.findViewById(R.id.handicap_number);
			// A friendId of zero or less marks the signed-in user, shown with a fixed self label
			// instead of the name.
			if (((FieldFriendModel) player).friendId <= 0) {
				playerName.setText("(本人)");
			} else {
				playerName.setText(((FieldFriendModel) player).friendName);
			}
			// A positive tee picks that tee's colour, with grey text for white; otherwise sex 0
			// shows red and sex 1 blue, and other values leave the badge unset.
			if (((FieldFriendModel) player).tee > 0) {
				handicapStatus.setText(colorStyles.colorNames
						.get(((FieldFriendModel) player).tee));
				handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables
						.get(((FieldFriendModel) player).tee));
				if (((FieldFriendModel) player).tee == ScoreColorStyle.colorWhite)
					handicapStatus.setTextColor(getResources().getColor(
							R.color.score_gray_3));
			} else {
				if (((FieldFriendModel) player).sex == 0) {
					handicapStatus.setText(colorStyles.colorNames
							.get(ScoreColorStyle.colorRed));
					handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables
							.get(ScoreColorStyle.colorRed));
				} else if (((FieldFriendModel) player).sex == 1) {
					handicapStatus.setText(colorStyles.colorNames
							.get(ScoreColorStyle.colorBlue));
					handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables
							.get(ScoreColorStyle.colorBlue));
				}
			}
			handicapNumber.setText(((FieldFriendModel) player).handicap + "");
			playerViews.add(contentPlayer);
			playersLayout.addView(contentPlayer);

			addedPlayers.add(player);

			contentPlayer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the player edit screen in mode 2 with this fragment as both target and
					// listener, so edits come back through onFriendEdited2 and
					// onFriendEditRequested.
					ScorePlayerEditFragment playerEdit = ScorePlayerEditFragment.newInstance(player, 2);
					playerEdit.setTargetFragment(MatchPrepareFragmnet.this,getId());
					playerEdit.setListener(MatchPrepareFragmnet.this);
					if (getFragmentManager() != null) {
						FragmentHelper.replaceFragmentWithBackStack(getFragmentManager(), playerEdit, getId(), "ScorePlayerEditFragment");
					}
				}
			});
			
		}
	}

	
	// 当前play里没有包含选择的人且未满4人时添加
	@Override
	public void onFriendChosen(FieldFriendModel friend) {
		// Ignores a friend whose playerId is already listed, refuses a fifth player with a toast,
		// and otherwise appends and draws the new row.
		for (FieldFriendModel player : players) {
			if (player.playerId == friend.playerId) {
				return;
			}
		}
		if (players.size() == 4) {
			Toast.makeText(getActivity(), "对不起，最多支持4个打球人", Toast.LENGTH_SHORT)
					.show();
		} else {
			players.add(friend);
			refreshPlayerViews();
		}
	}
	
	/**
	 * Finds each listed player with the edited playerId and rewrites that row's name, handicap and
	 * tee badge from the listed entry.
	 */
	@Override
	public void onFriendEdited2(FieldFriendModel friend) {
		for (int i = 0; i < players.size(); i++) {
			final FieldFriendModel player = players.get(i);
			if (friend.playerId == player.playerId) {
				View contentPlayer = playerViews.get(i);
				TextView playerName = (TextView) contentPlayer.findViewById(R.id.player_name);
				TextView handicapNumber = (TextView) contentPlayer.findViewById(R.id.handicap_number);
				playerName.setText(player.friendName);
				handicapNumber.setText(player.handicap + "");
				TextView handicapStatus = (TextView) contentPlayer.findViewById(R.id.show_color_status);
				handicapStatus.setText(colorStyles.colorNames.get(player.tee));
				handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables.get(player.tee));
				if (player.tee == ScoreColorStyle.colorWhite)
					handicapStatus.setTextColor(getResources().getColor(R.color.score_gray_3));
			}
		}
	}

	/**
	 * An edit request from the player editor removes that player's entry and row.
	 */
	@Override
	public void onFriendEditRequested(FieldFriendModel friend) {
		deletePlayerView(friend);
	}

	/**
	 * Handles the start button, the first-hole toggle and the add-player row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_score:
			// Drops taps that UiUtil flags as too rapid so one press cannot send two start
			// requests.
			if (UiUtil.isRapidClick()) {
				return;
			}
			if (validateBeforeStart()) {
				// The id list and hole order are rebuilt on every start, so a failed attempt
				// followed by changes sends the current state.
				playerIds.removeAll(playerIds);
				sortHoles();
				for (FieldFriendModel f : players) {
					// A player whose name equals the session user name or uid is sent with this
					// match's playerId; everyone else sends their own playerId, in players order.
					if (SessionCache.getInstance().getUserInfoResponse().userName.equals(f.friendName)||
							SessionCache.getInstance().getUserInfoResponse().uid.equals(f.friendName)  ) {
						// 本人使用当前的playerId
						playerIds.add(playerId);
					} else {
						playerIds.add(f.playerId);
					}
				}
				startScoring();
			}
		break;
		// Toggles the first-hole list and the selector's selected state.
		case R.id.first_hole_selectview:
			if(itemsHoleLayout.getVisibility()==View.VISIBLE){
				itemsHoleLayout.setVisibility(View.GONE);
				firstHoleSelectView.setSelected(false);
			}else{
				itemsHoleLayout.setVisibility(View.VISIBLE);
				firstHoleSelectView.setSelected(true);
			}
			break;
		// Opens the player chooser for the match channel with current players pre-checked; its
		// results come back through fragmentListener.
		case R.id.add_player:
			ScoreChoosePlayerAddFragment dialogFragment = new ScoreChoosePlayerAddFragment();
			Bundle args = new Bundle();
			args.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL", FieldChooseFromChannel.MATCH.ordinal());
			dialogFragment.setArguments(args);
			dialogFragment.syncCheckedState(players);
			dialogFragment.setFragmentCommunicateListener(fragmentListener);
			FragmentHelper.replaceInContent(getFragmentManager(), dialogFragment, dialogFragment.getTagName());
			break;
		}
	}
	
	/**
	 * Receives results from the player chooser: an ArrayList replaces the whole player list and a
	 * single FieldFriendModel updates that player; it returns true either way.
	 */
	private FragmentCommunicateListener fragmentListener = new FragmentCommunicateListener() {
		@Override
		public boolean onCommunicate(Fragment fragment, Object msg) {
			if (fragment instanceof ScoreChoosePlayerAddFragment) {
				Class<?> msgCls = msg.getClass();
				// The check matches the exact class ArrayList, so other List types fall through to
				// the single-player test.
				if(msgCls.equals(ArrayList.class)){
					@SuppressWarnings("unchecked")
					List<FieldFriendModel> checkedFriend = (List<FieldFriendModel>) msg;
					replacePlayers(checkedFriend);
				}else if (msg instanceof FieldFriendModel) {
					FieldFriendModel player = (FieldFriendModel) msg;
					LogUtil.d("delete or edit--friendId---" + player.friendId);
					updatePlayerView(player);
				}
			}
			return true;
		}};
			

	/**
	 * Shows a loading dialog and asks the score sender for permission with the game id, session
	 * token and playerIds, so playerIds and sortedHoles must be filled first.
	 */
	private void startScoring() {

		final CtripBaseDialogFragment progressDialog = DialogManager.showLoadingDialog((CtripBaseActivity) (getActivity()));
		final String myTokenId = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfScoreMatchSender().sendGetScorePermission(new IHttpSenderCallBack<ScoreDetailchangeResponse>() {
			@Override
			public void onSuccess(ScoreDetailchangeResponse detailResponse) {
				if (progressDialog != null)
					progressDialog.dismiss();
				// Builds the saved match record from this fragment's ids and the match's pass
				// codes and name.
				MatchCreateResponse result = new MatchCreateResponse();
				result.gameId = gameId;
				result.playerId = playerId;
				result.watchPassCode = match.watchPassCode;
				result.recorderPassCode = match.recorderPassCode;
				result.gameName = match.gameName;
				String userID = (UserInfoDao.getUserSetting(UserInfoDao.userIdKey));
				// Match, ordered holes and players are stored under the stored user id before the
				// scoring screen opens.
				ScoreDao.saveMatch(result, userID);
				ScoreDao.saveHoles(sortedHoles, userID);
				ScoreDao.savePlayers(players, userID);
				String course2 = "";
				CtripPageExchangeModel model = new CtripPageExchangeModel();
				model.setViewData(new MatchResultModel(sortedHoles, players, gameId, playerId, match.recorderPassCode, match.watchPassCode, match.gameName, "",course2));
				Intent intent = new Intent(getActivity(), ScoreGradeActivity.class);
				intent.putExtra("CtripBaseExchangeModel", model);
				getActivity().startActivity(intent);
				// Finishes the hosting activity so going back from scoring does not return to this
				// setup.
				getActivity().finish();
			}

			@Override
			public void onFail(ErrorResponseModel errResponse) {
				// On failure the dialog closes and the server's error text is shown.
				progressDialog.dismiss();
				showError(ErrorMessages.getErrorMessage(errResponse));
			}
		}, gameId ,myTokenId,  playerIds);
	}

	/**
	 * Shows the message only while AliveCheck reports the activity alive.
	 */
	private void showError(String msg) {
		if (!AliveCheck.isAnyDead(getActivity())) {
			DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", msg, getActivity().getResources().getString(R.string.yes_i_konw), false, true);
		}
	}

	/**
	 * Fills sortedHoles so play begins at selectedHole, writing playSort for play order and
	 * uploadSort for the stored order.
	 */
	private void sortHoles() {
		if (sortedHoles.size() != 0) {
			sortedHoles.removeAll(sortedHoles);
		}
		// Looped mode numbers uploadSort by list position, rotates so play starts at the first
		// hole whose id matches selectedHole, numbers playSort in that order, then sorts back by
		// uploadSort.
		if (holesStyle == 1 && playMode == 1) {
			ArrayList<ScoreHoleModel> postSelectHoles = new ArrayList<ScoreHoleModel>();
			// 循环计分：先赋值uploadSort，从第一洞开始重新赋值playSort，最后按uploadSort排序
			ArrayList<ScoreHoleModel> preSelectHoles = new ArrayList<ScoreHoleModel>();
			preSelectHoles = holeMap.get(1);
			for (int j = 0; j < preSelectHoles.size(); j++) {
				preSelectHoles.get(j).uploadSort = j + 1;
			}
			boolean isPostSelectHole = true;
			for (int i = 0; i < preSelectHoles.size(); i++) {
				ScoreHoleModel hole = preSelectHoles.get(i);
				if (selectedHole.id == hole.id) {
					isPostSelectHole = false;
				}
				if (isPostSelectHole) {
					postSelectHoles.add(hole);
				} else {
					sortedHoles.add(hole);
				}
			}
			sortedHoles.addAll(postSelectHoles);
			// Example with A,B,C doubled to A,B,C,A2,B2,C2 and B chosen: play order B,C,A2,B2,C2,A
			// gives playSort 1 to 6, and sorting by uploadSort returns
			// A(6),B(1),C(2),A2(3),B2(4),C2(5).
			for (int i = 0; i < sortedHoles.size(); i++) {
				// 这里需要重新赋值，需要把sort赋值一次
				sortedHoles.get(i).playSort = i + 1;
			}
			Collections.sort(sortedHoles, uploadSortComparator);
		} else {
			// 从第一洞开始，第一区里第一洞之前的洞放到最后
			ArrayList<ScoreHoleModel> postSelectHoles = new ArrayList<ScoreHoleModel>();
			// Walks slots 1 to holeMap.size(), so keys must run from 1 without gaps; slot 1 is
			// rotated to start at the chosen hole and later slots follow whole.
			for (int i = 1; i <= holeMap.size(); i++) {
				boolean isPostSelectHole = true;
				for (int j = 0; j < holeMap.get(i).size(); j++) {
					ScoreHoleModel hole = holeMap.get(i).get(j);
					if (i == 1) {
						if (selectedHole.id == hole.id) {
							isPostSelectHole = false;
						}
						if (isPostSelectHole) {
							postSelectHoles.add(hole);
						} else {
							sortedHoles.add(hole);
						}
					} else {
						sortedHoles.add(hole);
					}
				}
			}
			// Slot 1 holes before the chosen one go last: with holes 1-9 and 10-18 and hole 4
			// chosen, the order is 4-18 then 1-3.
			sortedHoles.addAll(postSelectHoles);
			// 赋值playSort后按sort排序
			for (int i = 0; i < sortedHoles.size(); i++) {
				sortedHoles.get(i).playSort = i + 1;
			}
			// playSort keeps the rotated order, then the list is reordered by each hole's sort
			// field and uploadSort numbers the result from 1.
			Collections.sort(sortedHoles, playSortComparator);
			for (int i = 0; i < sortedHoles.size(); i++) {
				// 这里需要重新赋值，需要把sort赋值一次
				sortedHoles.get(i).uploadSort = i + 1;
			}
		}
	}

	/**
	 * Collects holes per selected zone in holeList order, so zoneHoles index i matches
	 * selectedZoneList index i; a zone with no holes gives an empty group.
	 */
	private void groupHolesByZone() {
		for (int i = 0; i < selectedZoneList.size(); i++) {
			ArrayList<ScoreHoleModel> zoneHolesTmp = new ArrayList<ScoreHoleModel>();
			for (ScoreHoleModel hole : holeList) {
				if (hole.zoneId == selectedZoneList.get(i).id) {
					zoneHolesTmp.add(hole);
				}
			}
			zoneHoles.add(zoneHolesTmp);
		}
	}

	/**
	 * Shows an alert and returns false for the first problem found: no players, no holes, a zone
	 * used in two slots, a blank name for the user, or any player without a phone.
	 */
	private boolean validateBeforeStart() {
		if (players.size() == 0) {
			AlertDialogUtil.show(getActivity(), "请选择打球人");
			return false;
		}
		if (holeList.size() == 0) {
			AlertDialogUtil.show(getActivity(), "请选择球洞信息");
			return false;
		}
		// Compares every pair of slots by their first hole's zoneId; choosing one zone for slots 1
		// and 2 stops the start.
		for (int i = 1; i <= holeMap.size(); i++) {
			for (int j = i + 1; j <= holeMap.size(); j++) {
				if (holeMap.get(i).get(0).zoneId == holeMap.get(j).get(0).zoneId) {
					AlertDialogUtil.show(getActivity(), "请不要选择重复的区");
					return false;
				}
			}
		}
		// A missing phone always blocks, but the alert only appears when the name is not null.
		for (FieldFriendModel friend : players) {
			if (StringUtil.emptyOrNull(friend.friendName)&&friend.playerId==currentUser.playerId) {
				AlertDialogUtil.show(getActivity(), "当前用户的用户名为空，请点击前往编辑");
				return false;
			}
			if (StringUtil.emptyOrNull(friend.friendPhone)) {
				if (friend.friendName != null) {
					AlertDialogUtil.show(getActivity(), friend.friendName + "的手机号码为空，请点击前往编辑");
				}
				return false;
			}
		}
		return true;
	}

	// 判断当前play里是否已包含该玩家
	private boolean containsPlayer(FieldFriendModel player) {
		// True on the first listed player whose friendId equals the given one.
		boolean isExit = false;
		for (FieldFriendModel friendChkInPlay : players) {
			if (friendChkInPlay.friendId == player.friendId) {
				isExit = true;
				break;
			}
		}
		return isExit;
	}

	/**
	 * Replaces players with the chooser's selection in place, so the shared list object stays the
	 * same, then redraws every row from scratch.
	 */
	private void replacePlayers(List<FieldFriendModel> pender_players) {
		List<FieldFriendModel> checkedPlayers = players;
		int oldCount = checkedPlayers.size();

		// Clearing before adding keeps the new selection's order and drops players left unchecked.
		checkedPlayers.clear();
		checkedPlayers.addAll(pender_players);
		playersLayout.removeAllViews();
		for (FieldFriendModel friend : pender_players) {
			addPlayerView(friend);
		}
		// At exactly four players the add button hides; any other count shows it.
		if (checkedPlayers.size() == 4) {
			addPlayerView.setVisibility(View.GONE);
		} else {
			addPlayerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates a row with the handicap widget shown and the rod-let widget hidden, and tags it
	 * with its player so updatePlayerView and deletePlayerView can find it by friendId.
	 */
	private void addPlayerView(final FieldFriendModel player) {

		View contentPlayer = this.inflater.inflate(R.layout.score_prepare_player_list_item, playersLayout, false);
		TextView playerName = (TextView) contentPlayer.findViewById(R.id.player_name);
		TextView handicapStatus = (TextView) contentPlayer.findViewById(R.id.show_color_status);
		contentPlayer.findViewById(R.id.handicap_widget).setVisibility(View.VISIBLE);
		contentPlayer.findViewById(R.id.rod_let_widget).setVisibility(View.GONE);

		TextView handicapNumber = (TextView) contentPlayer.findViewById(R.id.handicap_number);
		if (player.friendId <= 0) {
			playerName.setText("(本人)");
			// The user's entry gets this match's playerId here, changing the model itself, not
			// only the row.
			player.playerId = playerId;
		} else {
			playerName.setText(player.friendName);
		}
		if (player.tee > 0) {
			handicapStatus.setText(colorStyles.colorNames.get(player.tee));
			handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables.get(player.tee));
			if (player.tee == ScoreColorStyle.colorWhite)
				handicapStatus.setTextColor(getResources().getColor(R.color.score_gray_3));
		} else {
			if (player.sex == 0) {
				handicapStatus.setText(colorStyles.colorNames.get(ScoreColorStyle.colorRed));
				handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables.get(ScoreColorStyle.colorRed));
			} else if (player.sex == 1) {
				handicapStatus.setText(colorStyles.colorNames.get(ScoreColorStyle.colorBlue));
				handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables.get(ScoreColorStyle.colorBlue));
			}
		}
		handicapNumber.setText(player.handicap + "");
		// Tapping a row reopens the player chooser, not a per-player editor, with the current
		// players checked.
		contentPlayer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreChoosePlayerAddFragment dialogFragment = new ScoreChoosePlayerAddFragment();
				Bundle args = new Bundle();
				args.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL", FieldChooseFromChannel.MATCH.ordinal());
				dialogFragment.setArguments(args);
				dialogFragment.syncCheckedState(players);
				dialogFragment.setFragmentCommunicateListener(fragmentListener);
				FragmentHelper.replaceInContent(getFragmentManager(), dialogFragment, dialogFragment.getTagName());
			}
		});
		contentPlayer.setTag(player);
		playersLayout.addView(contentPlayer);

	}
	
	/**
	 * Swaps in the edited player at the same position, matched by friendId; a player not in the
	 * list is not added.
	 */
	private void updatePlayerView(final FieldFriendModel player) {
		int position = -1;
		for (int i = 0, len = players.size(); i < len; i++) {
			FieldFriendModel item = players.get(i);
			if (item.friendId == player.friendId) {
				players.remove(i);
				position = i;
				break;
			}
		}
		if (position != -1) {
			players.add(position, player);
		}
		LinearLayout parent = playersLayout;
		// Updates every row whose tagged friendId matches, setting the badge from the tee alone,
		// without the sex-based fallback.
		for (int i = 0, len = parent.getChildCount(); i < len; i++) {
			View contentPlayer = parent.getChildAt(i);
			FieldFriendModel item = (FieldFriendModel) contentPlayer.getTag();
			if (item.friendId == player.friendId) {
				TextView playerName = (TextView) contentPlayer.findViewById(R.id.player_name);
				playerName.setText(player.friendName);
				
				TextView handicapNumber = (TextView) contentPlayer.findViewById(R.id.handicap_number);
				handicapNumber.setText(player.handicap + "");
				TextView handicapStatus = (TextView) contentPlayer.findViewById(R.id.show_color_status);
				handicapStatus.setText(colorStyles.colorNames.get(player.tee));
				handicapStatus.setBackgroundDrawable(colorStyles.cornerDrawables.get(player.tee));
				if (player.tee == ScoreColorStyle.colorWhite) {
					handicapStatus.setTextColor(getResources().getColor(R.color.score_gray_3));
				}
			}
		}
	}
	

	/**
	 * Removes the first player and the first row whose friendId matches, then shows the add button
	 * again once fewer than four rows remain.
	 */
	private void deletePlayerView(FieldFriendModel player) {
		LinearLayout parent = playersLayout;
		LogUtil.d("deleteFieldFriendWidget--" + player.playerId + "," + player.friendId + "," + player.friendName);
		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).friendId == player.friendId) {
				players.remove(i);
				break;
			}
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			FieldFriendModel item = (FieldFriendModel) child.getTag();
			if (item.friendId == player.friendId) {
				parent.removeView(child);
				break;
			}
		}
		if (this.addPlayerView.getVisibility() == View.GONE && parent.getChildCount() < 4) {
			this.addPlayerView.setVisibility(View.VISIBLE);
		}
	}

}
