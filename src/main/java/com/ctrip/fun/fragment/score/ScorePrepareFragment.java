/*
 * Drives the screen that sets up a scored golf match on one course, reading course and activity
 * arguments and fetching the course's holes. The user then picks a layout (one nine, 18 holes, or
 * several nines chosen zone by zone), a starting hole, a play date, players and handicap strokes,
 * and the match is submitted before the success screen opens. Fetched holes go into `holes` and
 * from there into `holesByIndex`, which maps each nine's position to its hole list. That map feeds
 * both the starting-hole list and `buildPlayOrder`, which writes `playSort`/`uploadSort` into
 * `sortedHoles` before `submitMatch` sends it. Players are kept in `players` and shown as rows in
 * `playerListLayout`, each row tagged with its model and holding a stroke counter whose Integer
 * tag `collectPlayers` reads at submit time.
 */
package com.ctrip.fun.fragment.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.score.ScoreCreateSuccessActivity;
import com.ctrip.fun.component.calendar.CalendarExchangeModel;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.adapter.MatchResultModel;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.util.ScoreColorStyle;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.GolfTitleView;
import com.ctrip.fun.widget.dialog.AlertDialogUtil;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 创建比赛
 */
public class ScorePrepareFragment extends CtripBaseFragment implements View.OnClickListener,
        ButtonClickListener {

    /**
     * Play-style codes chosen by checkPlayStyle from the fetched hole count: exactly 9 gives NINE,
     * exactly 18 gives EIGHTEEN, and 27 or more that divides by 9 gives OTHER; any other count
     * leaves playStyle at its default 0, which matches none of them.
     */
    private static final int PLAY_STYLE_NINE = 1;

    private static final int PLAY_STYLE_EIGHTEEN = 2;

    private static final int PLAY_STYLE_OTHER = 3;

    private int playStyle;// 18洞打法，9洞打法，其他

    /**
     * 0 means the nine is played once and 1 means it is played twice; the value is sent in the
     * create request and, together with PLAY_STYLE_NINE, selects the replay branch of
     * buildPlayOrder.
     */
    private int playMode;// 仅打9洞，回打9洞

    /**
     * In OTHER style, the number of nines the user picked (1 means 9 holes, 2 means 18 and so on);
     * rebuildZoneSelectors builds this many zone selectors.
     */
    private int selectedZoneCount;// 选择的是几个区

    /**
     * Request code passed to startActivityForResult in gotoCalendar and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CALENDAR = 6;// 选择时间

    private LayoutInflater layoutInflater;

    private GolfSelectView dateSelect, firstHoleSelect;

    private LinearLayout holeListLayout;

    private LinearLayout holeSetLayout;// add Hole list

    private LinearLayout firstHoleLayout,otherSelectZoneLayout;

    private RelativeLayout addPlayerLayout;

    private LinearLayout playerListLayout;// add player list

    private CtripEditableInfoBar nameInfoBar;

    /**
     * Right-hand image of the handicap-stroke switch row; its selected state decides whether each
     * player's stroke counter can be raised, and setupRodLet reads it when a row is built, so it
     * has to be assigned before any player row exists.
     */
    private View rangAnSwitch;

    /**
     * Keys under which the creating screen passes the game id, the activity's start and end dates
     * and the address in the fragment arguments.
     */
    public static final String GAME_ID_KEY = "KEY_GAME_ID";

    public static final String START_DATE_KEY = "KEY_START_DATE";

    public static final String END_DATE_KEY = "KEY_END_DATE";

    public static final String ADDRESS_KEY = "KEY_ADDRESS";

    /**
     * Tags given to the confirm dialogs and compared in onPositiveBtnClick to tell the
     * photo-upload prompt from the retry-without-activity prompt.
     */
    public static final String PHOTO_TAG = "TAG_SCORE_PHOTO";

    public static final String PRIZE_TAG = "TAG_PRIZE_SCORE";

    /**
     * playDate is kept as yyyy-MM-dd, starts as today in initDate and changes only when
     * onActivityResult accepts a calendar pick.
     */
    private String playDate, courseName;

    private String startDate, endDate, address;

    private String photoDate;// 选了今天以前的日期时, 带给拍照上传

    /**
     * Set by collectPlayers when it meets the row whose friendId is zero or less; selfRodLet is
     * the only one of the two sent in the create request, and updateRodLetState also forces it to
     * 0 when the switch is off.
     */
    private int hasSelf, selfRodLet;// 包括本人

    /**
     * Hole the round starts on, set when a row of the first-hole list is tapped and cleared when
     * the first nine's zone changes; buildPlayOrder reads firstHole.id, so a start hole must have
     * been chosen before submitting.
     */
    private ScoreHoleModel firstHole;

    private GolfTitleView titleView;

    private Button startButton;

    private int gameId;

    private int courseId;

    private int activityId;

    /**
     * Static model of the signed-in user built by buildSelfPlayer; validateInput and addPlayerRow
     * compare playerId against it to recognise the user's own row.
     */
    public static FieldFriendModel selfModel;

    private FieldChooseFromChannel channel;

    /**
     * Key 1 holds the first nine (or every hole in NINE and EIGHTEEN styles) and keys 2 and up
     * hold later nines in OTHER style; validateInput and buildPlayOrder walk keys 1 to size(),
     * which relies on the keys running contiguously from 1.
     */
    private HashMap<Integer, ArrayList<ScoreHoleModel>> holesByIndex =
            new HashMap<Integer, ArrayList<ScoreHoleModel>>();

    /**
     * One list per distinct zoneId, in the order zones first appear among holes sorted by sort;
     * filled by groupHolesByZone and used as the choices of every zone selector.
     */
    private ArrayList<ArrayList<ScoreHoleModel>> zoneGroups =
            new ArrayList<ArrayList<ScoreHoleModel>>();

    private ScoreColorStyle colorStyle = new ScoreColorStyle();

    /**
     * Keeps ensureSelfAdded from adding the user's row again, because showPlayerSection runs on
     * every first-hole pick.
     */
    private boolean selfAdded = false;

    /**
     * Starts with the signed-in user only and is replaced wholesale by setPlayers when the player
     * picker returns a list.
     */
    private ArrayList<FieldFriendModel> players = new ArrayList<FieldFriendModel>();

    private ArrayList<View> otherHoleViews = new ArrayList<View>();

    /**
     * Sorted by sort after the fetch; in replay mode it holds the nine holes followed by one copy
     * of each, 18 entries in all.
     */
    private ArrayList<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();

    /**
     * Result of buildPlayOrder: the holes to play with playSort and uploadSort filled in, sent
     * with the create request and handed to the success screen.
     */
    private ArrayList<ScoreHoleModel> sortedHoles = new ArrayList<ScoreHoleModel>();

    /**
     * Orders holes ascending by their sort field, using subtraction on the two ints.
     */
    private Comparator<ScoreHoleModel> playSortComparator =
            new Comparator<ScoreHoleModel>() {

                @Override
                public int compare(ScoreHoleModel arg0, ScoreHoleModel arg1) {
                    // 按照球洞顺序排序
                    return arg0.sort - arg1.sort;
                }
            };

    /**
     * Orders holes ascending by uploadSort, which buildPlayOrder has assigned just before this
     * comparator is used.
     */
    private Comparator<ScoreHoleModel> uploadSortComparator =
            new Comparator<ScoreHoleModel>() {

                @Override
                public int compare(ScoreHoleModel arg0, ScoreHoleModel arg1) {
                    // 按照上传顺序排序
                    return arg0.uploadSort - arg1.uploadSort;
                }
            };

    public static ScorePrepareFragment newInstance() {
        return new ScorePrepareFragment();
    }

    /**
     * Reads the course, activity and game ids and the activity's date range and address; with no
     * arguments the ids stay 0 and the strings null, which later turns off the activity date
     * checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWanPageCode = "记分设置";
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("KEY_COURSE_ID");
            courseName = bundle.getString("KEY_COURSE_NAME");
            activityId = bundle.getInt("KEY_ACTIVITY_ID");
            gameId = bundle.getInt(GAME_ID_KEY);
            startDate = bundle.getString(START_DATE_KEY);
            endDate = bundle.getString(END_DATE_KEY);
            address = bundle.getString(ADDRESS_KEY);
        }
    }

    private View rootView;

    /**
     * Inflates the form, wires its views and adds the signed-in user as the first player before
     * the hole fetch starts; the layout for holes and players is finished later, inside the fetch
     * callback.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.score_choose_conditions_fragment, null);
        titleView = (GolfTitleView) rootView.findViewById(R.id.score_choose_condition_title);
        dateSelect = (GolfSelectView) rootView.findViewById(R.id.score_select_date);
        firstHoleSelect = (GolfSelectView) rootView.findViewById(R.id.score_first_hole);
        holeListLayout = (LinearLayout) rootView.findViewById(R.id.score_select_hole_layout);
        addPlayerLayout = (RelativeLayout) rootView.findViewById(R.id.add_score_player);
        startButton = (Button) rootView.findViewById(R.id.score_choose_condition_start);
        playerListLayout = (LinearLayout) rootView.findViewById(R.id.score_prepare_player_layout);
        holeSetLayout = (LinearLayout) rootView.findViewById(R.id.score_hole_setlayout);
        firstHoleLayout = (LinearLayout) rootView.findViewById(R.id.select_first_hole);
        otherSelectZoneLayout = (LinearLayout) rootView.findViewById(R.id.style_other_select_zone_layout);

        nameInfoBar = (CtripEditableInfoBar) rootView.findViewById(R.id.name_infobar);

        GolfSelectView rangAnField = (GolfSelectView) rootView.findViewById(R.id.switch_rangan_btn);
        View switchBtn = rangAnField.getRightImgeView();
        // Toggling the switch flips its selected state and pushes the new state to every visible
        // player row; switching it off resets each counter to 0.
        switchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean isSelected = view.isSelected();
                view.setSelected(!isSelected);
                updateAllRodLets(view.isSelected());
            }
        });
        rangAnSwitch = switchBtn;

        titleView.setTitleText(courseName);
        nameInfoBar.getmEditText().setText(courseName);
        // The user's model is built from the session before any row exists, so players.get(0) is
        // the user when ensureSelfAdded runs later.
        FieldFriendModel self = buildSelfPlayer();
        players.add(self);
        bindClicks();
        initDate();
        loadHolesAndZones();
        return rootView;
    }

    // 加载球洞和球区信息
    private void loadHolesAndZones() {
        final CtripBaseDialogFragment loadingDialog =
                DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
        ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object arg0) {
                FieldHolesMessageResponse response = (FieldHolesMessageResponse) arg0;
                // The dialog is dismissed before the validity check so it is closed even when the
                // fragment is no longer usable.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Stops here when isInValid() reports the fragment unusable, so no views are
                // touched after that point.
                if (isInValid()) {
                    return;
                }
                LogUtil.e("根据球场ID查询球洞球区信息成功！");
                for ( ScoreHoleModel model : response.courseFairwayList) {
                    LogUtil.e("model.id = " + model.id +"; model.sort" + model.sort);
                }
                // 判断是9洞还是18洞，然后设置布局
                holes = response.courseFairwayList;
                // Holes are put in course order first, because both the zone grouping and the
                // first-hole list keep the order of this list.
                Collections.sort(holes, playSortComparator);
                checkPlayStyle();
                setupPlayStyleViews();
                // OTHER style (and an unrecognised hole count, which leaves playStyle at 0) stops
                // here; OTHER fills holesByIndex later through the zone selectors.
                if (playStyle != PLAY_STYLE_NINE && playStyle != PLAY_STYLE_EIGHTEEN) {
                    return;
                }

                // This stores the same list object as holes, so the replay and nine-only buttons
                // that change holes also change the first nine seen by buildPlayOrder.
                holesByIndex.put(1, holes);
                buildFirstHoleList();
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isInValid()) {
                    return;
                }
                UiUtil.showToast("获取球场信息失败");
            }
        }, courseId);
    }

    /**
     * Copies the session user's name and phone into a new friend model; a name rejected by
     * StringUtil.emptyOrNull is stored as an empty string, gender "F" becomes sex 0 and "M"
     * becomes 1, and any other value leaves sex as the model left it. friendId is not set here;
     * collectPlayers and onMatchCreated treat a row with friendId zero or less as the user.
     */
    private FieldFriendModel buildSelfPlayer() {
        FieldFriendModel fieldFriendModel = new FieldFriendModel();
        UserInfoResponse userInfoModel = SessionCache.getInstance().getUserInfoResponse();
        String userName = userInfoModel.userName;
        String mobile = userInfoModel.mobilePhone;
        String sex = userInfoModel.gender;
        if (StringUtil.emptyOrNull(userName)) {
            fieldFriendModel.friendName = "";
        } else {
            fieldFriendModel.friendName = userName;
        }
        fieldFriendModel.friendPhone = mobile;
        if (sex.equals("F")) {
            fieldFriendModel.sex = 0;
        } else if (sex.equals("M")) {
            fieldFriendModel.sex = 1;
        }
        selfModel = fieldFriendModel;
        return selfModel;
    }

    /**
     * Examples: 9 holes give NINE, 18 give EIGHTEEN, 27 or 36 give OTHER, while 20 (not a multiple
     * of 9) or 45 minus 9 equals 36... rather, any count like 20 that is not 9, 18 or a multiple
     * of 9 from 27 up shows a data-error toast and leaves playStyle unchanged.
     */
    private void checkPlayStyle() {
        if (holes.size() == 9) {
            playStyle = PLAY_STYLE_NINE;
        } else if (holes.size() == 18) {
            playStyle = PLAY_STYLE_EIGHTEEN;
        } else if (holes.size() >= 27 && holes.size() % 9 == 0) {
            // 大于等于27洞，并且是9洞的倍数
            LogUtil.e("mPlayStyle = PLAY_STYLE_OTHER");
            playStyle = PLAY_STYLE_OTHER;
        } else {
            UiUtil.showToast("球场数据异常");
        }
    }

    // 根据打法设置布局
    private void setupPlayStyleViews() {
        if (playStyle == PLAY_STYLE_NINE) {
            holeSetLayout.setVisibility(View.VISIBLE);
            View holePlayStyleNine =
                    layoutInflater.inflate(R.layout.score_prepare_style_9, holeSetLayout, false);
            holeSetLayout.addView(holePlayStyleNine);
            final GolfSelectView stylePlaySelect =
                    (GolfSelectView) holePlayStyleNine.findViewById(R.id.score_select_play_style);
            final LinearLayout selectPlayStyleView =
                    (LinearLayout) holePlayStyleNine.findViewById(R.id.select_play_style);
            TextView onlyNinePlayStyle =
                    (TextView) holePlayStyleNine.findViewById(R.id.only_nine);
            TextView circuitNinePlayStyle =
                    (TextView) holePlayStyleNine.findViewById(R.id.circle_nine);

            stylePlaySelect.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the style row opens or closes the list of the two options.
                    if (selectPlayStyleView.getVisibility() == View.GONE) {
                        selectPlayStyleView.setVisibility(View.VISIBLE);
                    } else {
                        selectPlayStyleView.setVisibility(View.GONE);
                    }
                }
            });
            onlyNinePlayStyle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nine-only mode trims holes back to its first nine entries, which removes any
                    // copies added by an earlier replay choice, so switching modes back and forth
                    // stays consistent.
                    playMode = 0;
                    while (holes.size() > 9) holes.remove(holes.size() - 1);// 去掉回打的拷贝
                    stylePlaySelect.rightText.setText("仅打9洞");
                    selectPlayStyleView.setVisibility(View.GONE);
                    if (firstHoleLayout.getVisibility() == View.GONE) {
                        firstHoleLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            circuitNinePlayStyle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The list is trimmed before appending, so tapping replay twice still yields
                    // 18 entries rather than 27.
                    playMode = 1;//回打9洞时在原有球洞后追加一份拷贝
                    while (holes.size() > 9) holes.remove(holes.size() - 1);// 再次点击不重复追加
                    ArrayList<ScoreHoleModel> listTemp = new ArrayList<ScoreHoleModel>();
                    for (ScoreHoleModel holeModel : holes) {
                        ScoreHoleModel lastModel = ScoreHoleModel.getNewHoleModel(holeModel);
                        listTemp.add(lastModel);
                    }
                    // Appends one getNewHoleModel result per original hole, for example 9 holes
                    // become 18 entries whose second half follows the first.
                    holes.addAll(listTemp);

                    stylePlaySelect.rightText.setText("回打9洞");
                    selectPlayStyleView.setVisibility(View.GONE);
                    if (firstHoleLayout.getVisibility() == View.GONE) {
                        firstHoleLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (playStyle == PLAY_STYLE_EIGHTEEN) {
            if (firstHoleLayout.getVisibility() == View.GONE) {
                firstHoleLayout.setVisibility(View.VISIBLE);
            }
        } else if (playStyle == PLAY_STYLE_OTHER) {
            // Called once per fetch; groupHolesByZone appends to zoneGroups, so each call adds one
            // list per zone.
            groupHolesByZone();
            holeSetLayout.setVisibility(View.VISIBLE);
            View holePlayStyleOther =
                    layoutInflater.inflate(R.layout.score_prepare_style_other, holeSetLayout, false);
            holeSetLayout.addView(holePlayStyleOther);
            final GolfSelectView selectZoneNumSelect =
                    (GolfSelectView) holePlayStyleOther.findViewById(R.id.score_select_zone_num);
            final LinearLayout zoneNumBerList =
                    (LinearLayout) holePlayStyleOther.findViewById(R.id.zone_number_list);
            // One option per zone, labelled with its hole count; with 3 zones the options read 9,
            // 18 and 27.
            int nineSize = zoneGroups.size();
            for (int i = 1; i <= nineSize; i++) {
                final int finalIndex = i;
                TextView numberTextView = new TextView(getActivity());
                int height = DeviceUtil.getPixelFromDip(40);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                numberTextView.setGravity(Gravity.CENTER_VERTICAL);
                numberTextView.setTextColor(getActivity().getResources().getColor(
                        R.color.golf_theme_color));
                numberTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.right_left_bottom_selector));
                numberTextView.setTextSize(16);
                numberTextView.setPadding(20, 0, 0, 0);
                numberTextView.setText(i * 9 + "");
                zoneNumBerList.addView(numberTextView, layoutParams);
                numberTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectZoneNumSelect.setSelected(false);
                        zoneNumBerList.setVisibility(View.GONE);
                        zoneNumBerList.setSelected(false);
                        // Choosing a different count resets everything built on the old one: the
                        // start button, every chosen nine, the first-hole list and its label;
                        // choosing the same count again changes nothing.
                        if (selectedZoneCount != finalIndex) {
                            startButton.setEnabled(false);
                            holesByIndex.clear();
                            holeListLayout.removeAllViews();
                            firstHoleLayout.setVisibility(View.GONE);
                            firstHoleSelect.rightText.setText("请选择");
                            selectedZoneCount = finalIndex;
                            selectZoneNumSelect.rightText.setText(finalIndex * 9 + "");
                            // Builds one zone selector per chosen nine for the new count.
                            rebuildZoneSelectors();
                        }
                    }
                });
                // Tapping the count row opens or closes the list of counts and marks the row
                // selected while the list is open.
                selectZoneNumSelect.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (zoneNumBerList.getVisibility() == View.GONE) {
                            selectZoneNumSelect.setSelected(true);
                            zoneNumBerList.setVisibility(View.VISIBLE);
                        } else {
                            selectZoneNumSelect.setSelected(false);
                            zoneNumBerList.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }

    // 按球区将球洞分组
    private void groupHolesByZone() {
        ArrayList<Integer> idList = new ArrayList<Integer>();
        for (ScoreHoleModel model : holes) {
            boolean has = false;
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i).intValue() == model.zoneId) {
                    has = true;
                }
            }
            if (!has) {
                idList.add(new Integer(model.zoneId));
            }
        }

        for (int i = 0; i < idList.size(); i++) {
            ArrayList<ScoreHoleModel> list = new ArrayList<ScoreHoleModel>();
            for (ScoreHoleModel model : holes) {
                if (model.zoneId == idList.get(i)) {
                    list.add(model);
                }
            }
            zoneGroups.add(list);
        }
    }

    // 选择区号后重新生成选择视图
    protected void rebuildZoneSelectors() {
        otherSelectZoneLayout.removeAllViews();
        final ArrayList<View> otherViews = new ArrayList<View>();
        if (playStyle == PLAY_STYLE_OTHER) {
            LogUtil.e("mPlayStyle == PLAY_STYLE_OTHER");
            for (int i = 1; i <= selectedZoneCount; i++) {
                final int finalIndex = i;
                LogUtil.e("setStyleOtherHoleView  index = " + i);
                View holePlayStyleOther =
                        layoutInflater.inflate(R.layout.score_prepare_style_other, holeSetLayout,
                                false);
                LinearLayout.LayoutParams params =
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DeviceUtil.getPixelFromDip(10), 0, 0);
                otherSelectZoneLayout.addView(holePlayStyleOther, params);
                otherViews.add(holePlayStyleOther);
                if (i == 1) {
                    holePlayStyleOther.setVisibility(View.VISIBLE);
                } else {
                    holePlayStyleOther.setVisibility(View.GONE);
                }
                final GolfSelectView selectZoneNumSelect =
                        (GolfSelectView) holePlayStyleOther
                                .findViewById(R.id.score_select_zone_num);
                selectZoneNumSelect.leftText.setText("第" + i + "九洞");
                final LinearLayout zoneNumBerList =
                        (LinearLayout) holePlayStyleOther.findViewById(R.id.zone_number_list);
                for (int j = 0; j < zoneGroups.size(); j++) {
                    final int finalIndex2 = j;
                    TextView numberTextView = new TextView(getActivity());
                    int height = DeviceUtil.getPixelFromDip(40);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                    numberTextView.setGravity(Gravity.CENTER_VERTICAL);
                    numberTextView.setTextColor(getActivity().getResources().getColor(
                            R.color.golf_theme_color));
                    numberTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(
                            R.drawable.right_left_bottom_selector));
                    numberTextView.setTextSize(16);
                    numberTextView.setPadding(20, 0, 0, 0);
                    numberTextView.setText(zoneGroups.get(j).get(0).zoneName);
                    zoneNumBerList.addView(numberTextView, layoutParams);
                    numberTextView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectZoneNumSelect.setSelected(false);
                            zoneNumBerList.setVisibility(View.GONE);
                            selectZoneNumSelect.rightText.setText(
                                    zoneGroups.get(finalIndex2).get(0).zoneName);
                            // Changing the zone of the first nine after it was set replaces that
                            // nine, rebuilds the start-hole list from the new zone and clears the
                            // chosen start hole, so the user must pick a start hole again before
                            // submitting.
                            if (finalIndex == 1
                                    && holesByIndex.get(new Integer(finalIndex)) != null
                                    && holesByIndex.get(new Integer(finalIndex)).get(0).zoneId != zoneGroups
                                            .get(finalIndex2).get(0).zoneId) {
                                // 如果区改变，要重新设置第一个球洞
                                holesByIndex.put(new Integer(finalIndex),
                                        zoneGroups.get(finalIndex2));
                                buildFirstHoleList();
                                firstHoleSelect.rightText.setText("请选择");
                                firstHole = null;
                                startButton.setEnabled(false);

                            } else {
                                // Covers the first pick for the first nine, any pick for later
                                // nines and re-picking the same zone for the first nine.
                                holesByIndex.put(finalIndex, zoneGroups.get(finalIndex2));

                                if (finalIndex == selectedZoneCount) {
                                    // The first-hole section is shown and filled only the first
                                    // time the last nine is chosen; later changes to the first
                                    // nine reach buildFirstHoleList through the branch above.
                                    if (firstHoleLayout.getVisibility() == View.GONE) {
                                        firstHoleLayout.setVisibility(View.VISIBLE);

                                        buildFirstHoleList();
                                    }

                                } else {
                                    // finalIndex counts from 1 while otherViews is indexed from 0,
                                    // so this reveals the selector of the following nine.
                                    otherViews.get(finalIndex).setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    });
                }
                selectZoneNumSelect.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (zoneNumBerList.getVisibility() == View.GONE) {
                            selectZoneNumSelect.setSelected(true);
                            zoneNumBerList.setVisibility(View.VISIBLE);
                        } else {
                            selectZoneNumSelect.setSelected(false);
                            zoneNumBerList.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Lists every hole of nine 1 as zone name plus hole name; with no nine 1 the list is left
     * empty. In replay mode the list was built before the mode choice and so shows the nine
     * original holes, while holesByIndex later holds 18 entries.
     */
    protected void buildFirstHoleList() {
        holeListLayout.removeAllViews();
        final ArrayList<ScoreHoleModel> firstHoles = holesByIndex.get(new Integer(1));
        if (firstHoles != null) {
            for (int i = 0; i < firstHoles.size(); i++) {
                final int index = i;
                TextView numberTextView = new TextView(getActivity());
                int height = DeviceUtil.getPixelFromDip(40);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
                numberTextView.setGravity(Gravity.CENTER_VERTICAL);
                numberTextView.setTextColor(getActivity().getResources().getColor(
                        R.color.golf_theme_color));
                numberTextView.setBackgroundDrawable(getActivity().getResources().getDrawable(
                        R.drawable.right_left_bottom_selector));
                numberTextView.setTextSize(16);
                numberTextView.setPadding(20, 0, 0, 0);
                numberTextView.setText(firstHoles.get(i).zoneName + firstHoles.get(i).holeName);
                holeListLayout.addView(numberTextView, layoutParams);
                numberTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Picking a start hole records it, collapses the list and calls
                        // showPlayerSection, which is where the start button gets enabled.
                        firstHole = firstHoles.get(index);
                        firstHoleSelect.rightText.setText(
                                firstHoles.get(index).zoneName + firstHoles.get(index).holeName);
                        holeListLayout.setVisibility(View.GONE);
                        firstHoleSelect.setSelected(false);
                        showPlayerSection();
                    }
                });
            }
        }
    }

    /**
     * Sends taps on the date row, first-hole row, add-player row and start button to onClick.
     */
    private void bindClicks() {
        dateSelect.setOnClickListener(this);
        firstHoleSelect.setOnClickListener(this);
        addPlayerLayout.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that UiUtil.isRapidClick reports as too close together are ignored, so a double tap
        // on start does not submit twice.
        if (UiUtil.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.score_select_date:
                // The keyboard for the match-name field is hidden before the calendar opens.
                InputMethodHelper.hideSoftInput(nameInfoBar.getmEditText());
                gotoCalendar();
                break;
            case R.id.score_first_hole:
                if (holeListLayout.getVisibility() == View.GONE) {
                    firstHoleSelect.setSelected(true);
                    holeListLayout.setVisibility(View.VISIBLE);
                } else {
                    firstHoleSelect.setSelected(false);
                    holeListLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.add_score_player:
                // The picker receives the current players so it can show them as checked, and
                // sends its result back through communicateListener.
                ScoreChoosePlayerAddFragment fragment = new ScoreChoosePlayerAddFragment();
                fragment.syncCheckedState(players);
                Bundle args = new Bundle();
                args.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL",
                        FieldChooseFromChannel.LIVE_SCORE.ordinal());
                fragment.setArguments(args);
                fragment.setFragmentCommunicateListener(communicateListener);
                FragmentHelper.replaceInContent(getFragmentManager(), fragment,
                        fragment.getTagName());
                break;
            case R.id.score_choose_condition_start:
                // Nothing is sent unless every check passes; the play order has to be built before
                // submitMatch, which sends sortedHoles.
                if (validateInput()) {
                    buildPlayOrder();
                    submitMatch(activityId);
                }
                com.umeng.analytics.b.b(getActivity(), "Score_Home_Sence_start");
                break;
            default:
                break;
        }
    }

    // 根据先打洞重新排列, 并且设置playSort 和 uploadSort
    private void buildPlayOrder() {
        sortedHoles.clear();
        // Replay branch. Example: the start hole is the 4th of the nine, so holes 1 to 3 go to the
        // end and play runs 4 to 9, the nine copies, then 1 to 3; hole 4 gets playSort 1, hole 1
        // gets 16 and hole 3 gets 18.
        if (playStyle == PLAY_STYLE_NINE && playMode == 1) {//9洞球场，回打9洞
            boolean before = true;
            ArrayList<ScoreHoleModel> holeBefore =new ArrayList<ScoreHoleModel>();
            ArrayList<ScoreHoleModel> holePlay = holesByIndex.get(1);

            // uploadSort is written from list position first, giving the course order 1 to 18
            // before the rotation.
            for (int j = 0; j < holePlay.size(); j++) {
                holePlay.get(j).uploadSort = j + 1;
            }
            for (int j = 0; j < holePlay.size(); j++) {
                ScoreHoleModel model = holePlay.get(j);
                // The split happens at the first entry whose id equals the start hole's id,
                // scanning from the front, so the matching original hole is found before any copy.
                if (firstHole.id == model.id) {
                    before = false;
                }
                if (before) {
                    holeBefore.add(model);
                } else {
                    sortedHoles.add(model);
                }
            }
            sortedHoles.addAll(holeBefore);

            for (int j = 0; j < sortedHoles.size(); j++) {
                sortedHoles.get(j).playSort = j + 1;
            }

            // The list goes back to course order; only playSort carries the rotation.
            Collections.sort(sortedHoles, uploadSortComparator);

        } else {//其他打法
            // Other styles: nine 1 is split at the start hole, later nines follow whole in the
            // order chosen, and nine 1's holes before the start hole go last. Example with 18
            // holes starting at hole 10: play order 10 to 18 then 1 to 9, so hole 10 gets playSort
            // 1 and hole 9 gets 18.
            boolean before = true;
            ArrayList<ScoreHoleModel> holeBefore =new ArrayList<ScoreHoleModel>();
            for (int i = 1; i <= holesByIndex.size(); i++) {
                before = true;
                for (int j = 0; j < holesByIndex.get(i).size(); j++) {
                    ScoreHoleModel model = holesByIndex.get(i).get(j);
                    if (i == 1) {
                        if (firstHole.id == model.id) {
                            before = false;
                        }
                        if (before) {
                            holeBefore.add(model);
                        } else {
                            sortedHoles.add(model);
                        }
                    } else {
                        sortedHoles.add(model);
                    }
                }
            }
            sortedHoles.addAll(holeBefore);
            for (int i = 0; i < sortedHoles.size(); i++) {
                sortedHoles.get(i).playSort = i + 1;
            }
            // After playSort is set the list is re-sorted by the course sort field and uploadSort
            // is numbered from that order, so uploadSort follows the course while playSort follows
            // play.
            Collections.sort(sortedHoles, playSortComparator);
            for (int i = 0; i < sortedHoles.size(); i++) {
                sortedHoles.get(i).uploadSort = i + 1;
            }
        }
    }

    /**
     * Scans players linearly and reports whether one shares the given friendId.
     */
    private boolean isAlreadyPlayer(FieldFriendModel friend) {
        boolean ret = false;
        for (FieldFriendModel model : players) {
            if (model.friendId == friend.friendId) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Reads the rows on screen rather than players, so the order of ids follows the row order.
     * Rows with friendId above zero add their playerId and stroke count to the two lists at the
     * same index; the user's row goes into hasSelf and selfRodLet instead.
     */
    private void collectPlayers(List<Integer> playerIds, List<Integer> rodLets) {
        playerIds.clear();
        rodLets.clear();
        LinearLayout playerList = playerListLayout;
        for (int i = 0; i < playerList.getChildCount(); i++) {
            View container = playerList.getChildAt(i);
            FieldFriendModel friendModel = (FieldFriendModel) container.getTag();

            View rodLetView = container.findViewById(R.id.rod_let_widget);
            Integer rodLet = (Integer) rodLetView.getTag();
            if (friendModel.friendId > 0) {
                playerIds.add(friendModel.playerId);
                rodLets.add(rodLet);
            } else {
                hasSelf = 1;
                selfRodLet = rodLet;
            }
        }
    }

    /**
     * Sends the create request built from the session token and phone, the match name, the play
     * mode, the ordered holes and the players' strokes. On success it opens the success screen and
     * finishes the host activity; on failure it shows the error, or asks whether to retry without
     * the activity.
     */
    private void submitMatch(int activityId) {
        final CtripBaseDialogFragment loadingDialog =
                DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        String mobilePhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
        ArrayList<Integer> playerIds = new ArrayList<Integer>();
        ArrayList<Integer> rodLets = new ArrayList<Integer>();
        collectPlayers(playerIds, rodLets);
        ArrayList<Integer> loseRecord = new ArrayList<Integer>();
        // The success callback works on this snapshot of the players, so later edits to players do
        // not change what the success screen receives.
        final ArrayList<FieldFriendModel> playersCopy = new ArrayList<FieldFriendModel>();
        playersCopy.addAll(players);

        IHttpSenderCallBack callBack = new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object arg0) {
                MatchCreateResponse mcr = (MatchCreateResponse) arg0;
                onMatchCreated(mcr);

            }

            public void onMatchCreated(MatchCreateResponse response) {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isInValid()) {
                    return;
                }

                com.umeng.analytics.b.b(getActivity(), "Score_CreateScore_Success");
                // The first entry with friendId zero or less, which is the user, receives the
                // playerId returned by the server.
                for (FieldFriendModel fieldFriendModel : playersCopy) {
                    if (fieldFriendModel.friendId <= 0) {
                        fieldFriendModel.playerId = response.playerId;
                        break;
                    }
                }

                CtripPageExchangeModel exchageModel = new CtripPageExchangeModel();
                MatchResultModel resultModel =
                        new MatchResultModel(response, sortedHoles, playersCopy, response.gameId,
                                response.playerId, response.recorderPassCode,
                                response.watchPassCode, nameInfoBar.getEditorText(), courseName);
                resultModel.description = response.description;
                resultModel.address = address;
                exchageModel.setData(resultModel);

                Intent intent =
                        new Intent(getActivity(),
                                ScoreCreateSuccessActivity.class);
                intent.putExtra("CtripBaseExchangeModel", exchageModel);
                getActivity().startActivity(intent);
                // The host activity is finished so going back does not return to this form.
                getActivity().finish();
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (isInValid()) {
                    return;
                }
                // Error -1015 with a nonzero activity id in the field asks whether to create the
                // match without the activity; the field, not the parameter, is checked, so a retry
                // made with 0 still takes this branch. Confirming the dialog calls submitMatch(0).
                if (error.code == -1015 && ScorePrepareFragment.this.activityId > 0) {
                    DialogManager.showConfirmDialog((CtripBaseActivity) getActivity(),
                            ScorePrepareFragment.this, "", ErrorMessages.getErrorMessage(error),
                            PRIZE_TAG, false, true, "是", "否");

                } else {
                    showErrorMessage(ErrorMessages.getErrorMessage(error));
                }

                com.umeng.analytics.b.b(getActivity(), "Score_CreateScore_Failure");
            }

        };
        // Read after collectPlayers has run above, so it holds the stroke count from the user's
        // row.
        int recordb = selfRodLet;
        ModuleManager.getGolfScoreMatchSender().sendCreateMatch(callBack, token, courseId, // 球场id
                mobilePhone, // 手机号
                gameId,
                nameInfoBar.getEditorText(), // 赛事名称
                playMode, // 仅打9洞或回打9洞
                sortedHoles.size(), // 球洞数
                playDate, // 打球日期
                loseRecord,
                playerIds, // 其他参赛选手的playerId
                recordb, // 本人的让杆
                rodLets, // 其他人的让杆
                activityId, sortedHoles, playersCopy);
    }

    /**
     * The alert is shown only when AliveCheck reports the activity alive.
     */
    private void showErrorMessage(String msg) {
        if (!AliveCheck.isAnyDead(getActivity())) {
            DialogManager.showAlertDialog(
                    (CtripBaseActivity) getActivity(),
                    "",
                    "",
                    msg,
                    getActivity().getResources().getString(R.string.yes_i_konw),
                    false, true);
        }
    }

    /**
     * Checks run in order and the first failure shows its message and returns false: an empty
     * match name, no players, no holes, two nines from the same zone, the user's empty name, then
     * any player's empty phone. Example: nine 1 and nine 2 both from zone A are rejected before
     * any player is checked.
     */
    private boolean validateInput() {
        boolean ret = true;
        if (StringUtil.emptyOrNull(nameInfoBar.getEditorText())) {
            UiUtil.showToast("请输入记分赛事名称");
            ret = false;
        } else if (players.size() == 0) {
            AlertDialogUtil.showAlert(getActivity(), "请选择打球人");
            ret = false;
        } else if (holes.size() == 0) {
            AlertDialogUtil.showAlert(getActivity(), "请选择球洞信息");
            ret = false;
        } else {
            for (int i = 1; i <= holesByIndex.size(); i++) {
                // Pairwise check of keys i and j on the zoneId of each nine's first hole.
                for (int j = i + 1; j <= holesByIndex.size(); j++) {
                    if (holesByIndex.get(i).get(0).zoneId == holesByIndex.get(j).get(0).zoneId) {
                        AlertDialogUtil.showAlert(getActivity(), "请不要选择重复的区");
                        return false;
                    }
                }
            }
            for (FieldFriendModel friend : players) {
                if (StringUtil.emptyOrNull(friend.friendName)) {
                    if (friend.playerId == selfModel.playerId) {//本人
                        AlertDialogUtil.showAlert(getActivity(), "当前用户的用户名为空，请点击前往编辑");
                        ret = false;
                        return ret;
                    }
                }
                if (StringUtil.emptyOrNull(friend.friendPhone)) {
                    // A player with an empty phone always fails, but the message naming them is
                    // shown only when friendName is not null.
                    if (friend.friendName != null) {
                        AlertDialogUtil.showAlert(getActivity(), friend.friendName + "的手机号码为空，请点击前往编辑");
                    }
                    ret = false;
                    return ret;
                }
            }
        }
        return ret;
    }

    /**
     * Adds the row for players.get(0), which onCreateView set to the user, the first time only.
     */
    private void ensureSelfAdded() {
        if (!selfAdded) {
            FieldFriendModel player = players.get(0);
            addPlayerRow(player);
            selfAdded = true;
        }
    }

    /**
     * Runs after every first-hole pick: shows the player list with the user's row and the add row,
     * and enables the start button.
     */
    public void showPlayerSection() {
        if (playerListLayout.getVisibility() == View.GONE) {
            playerListLayout.setVisibility(View.VISIBLE);
        }

        ensureSelfAdded();

        addPlayerLayout.setVisibility(View.VISIBLE);
        startButton.setEnabled(true);

    }

    /**
     * Replaces the player with the same playerId at its old index, so row order and list order
     * stay aligned; a player not in the list is not added. The matching row then shows the new
     * name and tee colour.
     */
    private void updatePlayer(FieldFriendModel player) {

        int targetIndex = -1;
        List<FieldFriendModel> friendModelList = players;
        for (int i = 0; i < friendModelList.size(); i++) {
            FieldFriendModel fieldFriendModel = friendModelList.get(i);
            if (fieldFriendModel.playerId == player.playerId) {
                friendModelList.remove(i);
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            friendModelList.add(targetIndex, player);
        }

        LinearLayout playerList = playerListLayout;
        for (int i = 0; i < playerList.getChildCount(); i++) {
            View container = playerList.getChildAt(i);
            FieldFriendModel friendModel = (FieldFriendModel) container.getTag();
            if (friendModel.playerId == player.playerId) {

                TextView playerNameTextView = (TextView) container
                        .findViewById(R.id.player_name);
                playerNameTextView.setText(player.friendName);
                TextView showColor = (TextView) container.findViewById(R.id.show_color_status);
                showColor.setText(colorStyle.colorNames.get(player.tee));
                showColor.setBackgroundDrawable(colorStyle.cornerDrawables.get(player.tee));
                if (player.tee == ScoreColorStyle.colorWhite) {
                    // 选择的是白色,字体颜色改为灰色
                    showColor.setTextColor(getResources().getColor(R.color.score_gray_3));
                }
            }
        }
    }

    /**
     * Replaces the list with the picker's result and rebuilds every row, which resets every stroke
     * counter to 0; the add row is hidden once there are 4 players.
     */
    private void setPlayers(List<FieldFriendModel> models) {
        List<FieldFriendModel> targetPlayers = players;
        targetPlayers.size();
        targetPlayers.clear();
        targetPlayers.addAll(models);

        playerListLayout.removeAllViews();

        for (FieldFriendModel player : targetPlayers) {
            addPlayerRow(player);
        }

        if (targetPlayers.size() == 4) {
            addPlayerLayout.setVisibility(View.GONE);
        } else {
            addPlayerLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one player row and appends it to the list. The row is tagged with its model, which
     * collectPlayers, updatePlayer, removePlayer and updateAllRodLets read back.
     */
    private void addPlayerRow(FieldFriendModel model) {
        View container =
                layoutInflater.inflate(R.layout.score_prepare_player_list_item,
                        playerListLayout, false);
        container.findViewById(R.id.tee_layout);
        View rightContainer = container.findViewById(R.id.right_info);
        TextView playerNameTextView = (TextView) container.findViewById(R.id.player_name);
        TextView playColorView = (TextView)container.findViewById(R.id.show_color_status);

        View rodconr = container.findViewById(R.id.rod_let_widget);
        setupRodLet(rodconr);

        // The user's row with an empty name shows a self label instead of a blank.
        if (model.playerId == selfModel.playerId && StringUtil.emptyOrNull(model.friendName)) {
            // 当前用户的名字为空时显示(本人)
            playerNameTextView.setText("(本人)");

        } else {

            playerNameTextView.setText(model.friendName);

        }
        // An explicit tee above 0 is shown as chosen; otherwise sex 0 defaults to red and sex 1 to
        // blue, and any other sex leaves the label as the layout made it.
        if (model.tee > 0) {
            playColorView.setText(colorStyle.colorNames.get(model.tee));
            playColorView.setBackgroundDrawable(colorStyle.cornerDrawables.get(model.tee));
            if (model.tee == ScoreColorStyle.colorWhite) {
                // 选择的是白色,字体颜色改为灰色
                playColorView.setTextColor(getResources().getColor(R.color.score_gray_3));
            }
        } else {
            if (model.sex == 0) {
                // 默认为女士red
                playColorView.setText(colorStyle.colorNames.get(ScoreColorStyle.colorRed));
                playColorView.setBackgroundDrawable(colorStyle.cornerDrawables
                        .get(ScoreColorStyle.colorRed));
            } else if (model.sex == 1) {
                // 默认为男士blue
                playColorView.setText(colorStyle.colorNames.get(ScoreColorStyle.colorBlue));
                playColorView.setBackgroundDrawable(colorStyle.cornerDrawables
                        .get(ScoreColorStyle.colorBlue));
            }
        }

        // Tapping a row's right side reopens the player picker with the current players checked.
        rightContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ScoreChoosePlayerAddFragment fragment = new ScoreChoosePlayerAddFragment();
                Bundle args = new Bundle();
                args.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL",
                        FieldChooseFromChannel.LIVE_SCORE.ordinal());
                fragment.setArguments(args);
                fragment.syncCheckedState(players);
                fragment.setFragmentCommunicateListener(communicateListener);
                FragmentHelper.replaceInContent(getFragmentManager(), fragment,
                        fragment.getTagName());
            }
        });
        container.setTag(model);
        playerListLayout.addView(container);
    }

    /**
     * The stroke count lives as an Integer tag on the widget and starts at 0. Decrease stops at 0
     * and then disables itself, and increase has no upper bound; for example 2 goes to 1, then to
     * 0, where decrease turns off. The switch state is applied last.
     */
    private void setupRodLet(final View rodView) {
        rodView.setTag(0);
        final TextView rodTxt = (TextView) rodView.findViewById(R.id.rod_txt);
        final ImageView rodDecrease = (ImageView) rodView.findViewById(R.id.rod_decrease);
        rodDecrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Integer currentRodLet = (Integer) rodView.getTag();
                if (currentRodLet > 0) {
                    currentRodLet = currentRodLet - 1;
                    rodView.setTag(currentRodLet);
                    rodTxt.setText("让杆" + currentRodLet);
                }
                if (currentRodLet <= 0) {
                    rodDecrease.setImageResource(R.drawable.icon_click_decrease_off);
                    rodDecrease.setClickable(false);
                }
            }
        });

        final ImageView rodIncrease = (ImageView) rodView.findViewById(R.id.rod_increase);
        rodIncrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Integer currentRodLet = (Integer) rodView.getTag() + 1;
                rodView.setTag(currentRodLet);
                rodTxt.setText("让杆" + currentRodLet);
                if (currentRodLet > 0) {
                    rodDecrease.setImageResource(R.drawable.icon_click_decrease_on);
                    rodDecrease.setClickable(true);
                }
            }
        });

        // The count was just set to 0, so decrease always starts disabled.
        Integer currentRodLet = (Integer) rodView.getTag();
        if (currentRodLet <= 0) {
            rodDecrease.setImageResource(R.drawable.icon_click_decrease_off);
            rodDecrease.setClickable(false);
        }

        boolean isRangAn = rangAnSwitch.isSelected();
        updateRodLetState(rodView, rodIncrease, rodDecrease, rodTxt, isRangAn);
    }

    /**
     * When the switch is on, only increase is enabled and the count is kept; when it is off, the
     * count is forced to 0, selfRodLet is cleared and both buttons are disabled.
     */
    private void updateRodLetState(View rodView, ImageView rodIncrease, ImageView rodDecrease,
            TextView rodTxt, boolean isRangAn) {
        if (isRangAn) {
            rodIncrease.setImageResource(R.drawable.icon_click_increase_on);
            rodIncrease.setClickable(true);
        } else {
            Integer currentRodLet = 0;
            rodView.setTag(currentRodLet);
            rodTxt.setText("让杆" + currentRodLet);

            selfRodLet = currentRodLet;

            rodDecrease.setImageResource(R.drawable.icon_click_decrease_off);
            rodDecrease.setClickable(false);
            rodIncrease.setImageResource(R.drawable.icon_click_increase_off);
            rodIncrease.setClickable(false);
        }
    }

    /**
     * Applies the switch state to every row while the list is visible; rows built later pick up
     * the state in setupRodLet.
     */
    private void updateAllRodLets(boolean isRangAn) {
        LinearLayout playerList = playerListLayout;
        if (playerList != null && playerList.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < playerList.getChildCount(); i++) {
                View container = playerList.getChildAt(i);
                FieldFriendModel friendModel = (FieldFriendModel) container.getTag();
                View rodView = container.findViewById(R.id.rod_let_widget);
                TextView rodTxt = (TextView) rodView.findViewById(R.id.rod_txt);
                ImageView rodDecrease = (ImageView) rodView.findViewById(R.id.rod_decrease);
                ImageView rodIncrease = (ImageView) rodView.findViewById(R.id.rod_increase);
                updateRodLetState(rodView, rodIncrease, rodDecrease, rodTxt, isRangAn);
            }
        }
    }

    /**
     * The picker sends either a whole list, whose class must be exactly ArrayList, which replaces
     * the players, or a single model, which updates that player in place; every message reports as
     * handled.
     */
    private CtripBaseFragment.FragmentCommunicateListener communicateListener =
            new CtripBaseFragment.FragmentCommunicateListener() {

                @Override
                public boolean onCommunicate(Fragment arg0, Object arg1) {
                    if (arg0 instanceof ScoreChoosePlayerAddFragment) {
                        if (arg1.getClass().equals(ArrayList.class)) {
                            ArrayList<FieldFriendModel> selected =
                                    (ArrayList<FieldFriendModel>) arg1;
                            setPlayers(selected);
                        } else if (arg1 instanceof FieldFriendModel) {
                            FieldFriendModel selected = (FieldFriendModel) arg1;
                            LogUtil.d("delete or edit--friendId---" + selected.friendId);
                            updatePlayer(selected);
                        }
                    }
                    return true;
                }
            };

    /**
     * Removes the first player and the first row with the given playerId, then shows the add row
     * again when fewer than 4 rows remain.
     */
    private void removePlayer(FieldFriendModel player) {
        LogUtil.d("deleteFieldFriendWidget--" + player.playerId + ","
                + player.friendId + "," + player.friendName);
        List<FieldFriendModel> playerList = players;
        for (int i = 0; i < playerList.size(); i++) {
            FieldFriendModel fieldFriendModel = playerList.get(i);
            if (fieldFriendModel.playerId == player.playerId) {
                playerList.remove(i);
                break;
            }
        }

        LinearLayout playerListView = playerListLayout;
        for (int i = 0; i < playerListView.getChildCount(); i++) {
            View container = playerListView.getChildAt(i);
            FieldFriendModel friendModel = (FieldFriendModel) container.getTag();
            if (friendModel.playerId == player.playerId) {
                playerListView.removeView(container);
                break;
            }
        }

        if (addPlayerLayout.getVisibility() == View.GONE && playerListView.getChildCount() < 4) {
            addPlayerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets playDate to the current day from CtripTime, formatted as yyyy-MM-dd, and shows it.
     */
    private void initDate() {

        Calendar time = CtripTime.getCurrentCalendar();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        playDate = format.format(time.getTime());

        dateSelect.rightText.setText(playDate);
    }

    // 打开日历选择打球日期，结果在onActivityResult中处理
    private void gotoCalendar() {
        Intent intentSelectCalendar = new Intent();
        CalendarExchangeModel.CalendarSelectExchangeModelBuilder model =
                new CalendarExchangeModel.CalendarSelectExchangeModelBuilder();

        Calendar startDate = CtripTime.getCurrentCalendar();
        int count = 4;

        Calendar preDate = DateUtil.getCalendarByDateStr(playDate.replaceAll("-", ""));

        startDate.add(Calendar.MONTH, -2);

        LogUtil.d("gotoCalendarView:" + startDate.get(Calendar.MONTH) + ",day:"
                + startDate.get(Calendar.DAY_OF_MONTH));

        Calendar endCalendar = DateUtil.getMonthEndCalendar(startDate, count);

        intentSelectCalendar.putExtra("key_CtripCalendarModel",
                model.setCalendarType(1)
                        .setmMinDate(startDate)
                        .setnTotalMonth(count).setmMaxDate(endCalendar).setmSelectedDate(preDate)
                        .creat());
        intentSelectCalendar.setClass(getActivity(), CalendarSelectActivity.class);
        startActivityForResult(intentSelectCalendar, REQUEST_CALENDAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e("ScorePrepareFragment onActivityResult");
        getActivity();
        // A cancelled or failed result leaves the date unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CALENDAR: {
                Bundle bundle = data.getBundleExtra("KEY_CALENDAR_SINGLE_DATE");
                Calendar calendar =
                        (Calendar) bundle.getSerializable("KEY_CALENDAR_SINGLE_DATE");
                String temp =
                        DateUtil.getCalendarStrBySimpleDateFormat(calendar, 7);
                Calendar time = DateUtil.getCalendarByDateStr(temp.replaceAll("-", ""));
                // The code treats a negative comparison against today as a date before today.
                long deveWithTime = DateUtil.compareCalendarByLevel(time, DateUtil.getCalendarByDateStr(DateUtil.getCurrentDate()),
                        Calendar.MONTH, Calendar.MILLISECOND);
                // 有奖活动：日期必须在活动有效期内
                if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) ){
                	Calendar activityStartTime = DateUtil.getCalendarByDateStr(startDate.replaceAll("-", ""));
                	Calendar activityEndTime = DateUtil.getCalendarByDateStr(endDate.replaceAll("-", ""));
                	long devetwoWithTime = DateUtil.compareCalendarByLevel(time, activityStartTime, Calendar.MONTH, Calendar.MILLISECOND);
                	long deveThreeWithTime = DateUtil.compareCalendarByLevel(time, activityEndTime, Calendar.MONTH, Calendar.MILLISECOND);
                	if(devetwoWithTime >=0 && deveThreeWithTime <= 0){
                		if(deveWithTime >= 0){//合法
                            playDate = temp;
                            dateSelect.rightText.setText(playDate);
                		}else{
                			showErrorMessage("有奖活动只支持今天以后的日期。请再次选择。");
                		}
                	}else{
                		showErrorMessage("您选择的日期不在活动有效期内，请再次选择。");
                	}
                }else{// 无活动记分
                	// For a date before today, photo upload is offered instead, with the chosen
                	// date.
                	if (deveWithTime < 0) {//昨天或者之前，不给创建
                       photoDate = temp;
                       DialogManager.showConfirmDialog((CtripBaseActivity) getActivity(),ScorePrepareFragment.this, "",
                               "今天以前的记分请用拍照上传功能，去拍照？",
                               PHOTO_TAG, false, true, "确认", "取消");
                    }else{//合法
                        playDate = temp;
                        dateSelect.rightText.setText(playDate);
                	}
                }
                break;
            }
        }
    }

    // DialogFragment 的按键操作
    @Override
    public void onPositiveBtnClick(String param) {
        if (PHOTO_TAG.equals(param)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_COURSE_ID", courseId);
            bundle.putString("KEY_COURSE_NAME", courseName);
            bundle.putString("KEY_PLAYDATE", photoDate);
            GenericFragmentActivity.startFragment(getActivity(), ScorePhotoUploadFragment.class, bundle);
        }else if(PRIZE_TAG.equals(param)){

            submitMatch(0);
        }
    }

    /**
     * Declining either dialog leaves the form as it is.
     */
    @Override
    public void onNegtiveBtnClick(String param) {

    }

}
