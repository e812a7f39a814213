/*
 * Shows one game's prize and lets the user claim it. onCreate reads the game id, game name and the
 * rank-detail flag from the arguments. onCreateView inflates the layout and requests the prize
 * detail behind a progress dialog. On success showPrizeDetail fills the header and adds one row
 * per reward; while the prize is pending it also shows a claim button that opens a confirm dialog
 * with this fragment as listener. Confirming goes through onPositiveBtnClick to claimPrize, which
 * on success or on error code -400 hides the button and notifies mCommunicateListener.
 */
package com.ctrip.fun.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.score.ScoreFieldDetailFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.ScoreRewardModel;
import ctrip.business.user.MyPrizeListResponse;
import ctrip.business.user.model.PrizeModel;
import ctrip.business.util.DateUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

/**
 * 奖品明细
 */
public class MyPrizeDetailFragment extends CtripBaseFragment implements
	ButtonClickListener {

    public static final String PRIZE_MODEL_KEY = "KEY_PRIZE_MODEL";
    public static final String GAME_ID_KEY = "KEY_GAME_ID";
    public static final String GAME_NAME_KEY = "KEY_GAME_NAME";
    public static final String UNENABLE_RANK_DETAIL_KEY = "KEY_UNENABLE_RANK_DETAIL";

    /**
     * One options object is built per fragment and reused for every reward icon.
     */
    private DisplayImageOptions imageOptions = ImageLoaderUtil
	    .createDefaultOptions();
    /**
     * Marks the claim confirm dialog so that onPositiveBtnClick acts only on that dialog's button.
     */
    private final String receiverTag = "TAG_PRIZE_RECEIVER";
    private int gameId;
    private String gameName;
    /**
     * Kept from onCreateView because addRewardViews inflates rows later, when the network reply
     * arrives.
     */
    private LayoutInflater inflater;
    private View rootView;
    private boolean rankDetailDisabled;// 不可查看排行榜明细
    private View receiveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Bundle bundle = this.getArguments();
	// With no arguments, gameId stays 0, gameName stays null and rank detail stays enabled, and
	// these values are still used for the requests and the H5 jump.
	if (bundle != null) {
	    gameId = bundle.getInt(GAME_ID_KEY);
	    gameName = bundle.getString(GAME_NAME_KEY);
	    rankDetailDisabled = bundle.getBoolean(UNENABLE_RANK_DETAIL_KEY);
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	this.inflater = inflater;
	View v = inflater.inflate(R.layout.my_prize_detail_layout, null);
	// Kept because showPrizeDetail runs later from the network callback and looks up all its views
	// from this root.
	rootView = v;
	NavigationLayout navigation = (NavigationLayout) v
		.findViewById(R.id.navigation);
	navigation.setLeftClick(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		sendKeyBackEvent();
	    }
	});
	loadPrizeDetail();
	return v;
    }

    /**
     * 加载奖品详情
     */
    private void loadPrizeDetail() {
	// Shown before the request; both callbacks dismiss it first, so it closes on success and on
	// failure alike.
	final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog(
		(CtripBaseActivity) getActivity(),
		"",
		getResources().getString(R.string.commom_list_loading_text),
		"",
		true,
		false,
		false);

	String token = SessionCache.getInstance().getUserInfoResponse().token;
	ModuleManager.getGolfSender().sendGetMyPrizeDetail(
		new IHttpSenderCallBack<PrizeModel>() {

		    @Override
		    public void onSuccess(final PrizeModel prizeModel) {
			if (dialog != null) {
			    dialog.dismiss();
			}
			showPrizeDetail(prizeModel);
		    }

		    @Override
		    public void onFail(ErrorResponseModel error) {
			if (dialog != null) {
			    dialog.dismiss();
			}
			showErrorDialog(ErrorMessages.getErrorMessage(error));
		    }
		}, token, gameId);
    }

    /**
     * 显示奖品详情
     */
    private void showPrizeDetail(final PrizeModel model) {
	// The reply can arrive after the fragment is no longer valid; in that case nothing is drawn
	// and the claim button is never wired.
	if (!isInValid()) {
	    View v = rootView;
	    TextView gameNameView = (TextView) v.findViewById(R.id.gameName);
	    TextView gameStatusView = (TextView) v.findViewById(R.id.gameStatus);
	    TextView gameDateView = (TextView) v.findViewById(R.id.gameDate);
	    TextView courseNameView = (TextView) v.findViewById(R.id.courseName);
	    TextView prizeOverDateView = (TextView) v
		    .findViewById(R.id.prizeOverDate);

	    gameNameView.setText(model.gameName);

	    // 比赛状态
	    String gameStrStatus = "";
	    int status = 0;
	    // Status 1 is not started (green), 2 is live (yellow) and 3 is finished (gray); any other
	    // value shows empty text on the gray background.
	    if (1 == model.gameStatus) {
		gameStrStatus = "未开始";
		status = R.drawable.green_bg_btn_normal;
	    } else if (2 == model.gameStatus) {
		gameStrStatus = "直播中";
		status = R.drawable.yellow1_full_corner;
	    } else if (3 == model.gameStatus) {
		gameStrStatus = "已结束";
		status = R.drawable.gray_full_corner;
	    } else {
		gameStrStatus = "";
		status = R.drawable.gray_full_corner;
	    }
	    gameStatusView.setText(gameStrStatus);
	    gameStatusView.setBackgroundResource(status);
	    // gameStartDate is in milliseconds and is shown as a year, month and day date.
	    gameDateView.setText(DateUtil.getDateStrWithFormatByMilliSeconds(
		    model.gameStartDate,
		    "yyyy年M月d日"));
	    courseNameView.setText(model.courseName);
	    prizeOverDateView.setText("过期时间: " + model.overDate);

	    // 点击进入球场成绩明细
	    View scoreDetailInfoView = v.findViewById(R.id.score_detail_info);
	    // The block is made visible only once data has arrived; a tap opens
	    // ScoreFieldDetailFragment with this prize's course name, activity id and address.
	    scoreDetailInfoView.setVisibility(View.VISIBLE);
	    scoreDetailInfoView.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    ScoreFieldDetailFragment fragment = new ScoreFieldDetailFragment();
		    Bundle bundle = new Bundle();
		    bundle.putString("KEY_COURSE_NAME",
			    model.courseName);
		    bundle.putInt("KEY_ACTIVITY_ID",
			    model.activityId);
		    bundle.putString("KEY_FIELD_ADDRESS",
			    model.address);
		    fragment.setArguments(bundle);
		    FragmentHelper.replaceInContent(getActivity()
			    .getSupportFragmentManager(),
			    fragment,
			    fragment.getTagName());
		}
	    });

	    // 添加奖励，每个奖励有专门布局
	    LinearLayout prizeDetailLayout = (LinearLayout) v
		    .findViewById(R.id.prizeDetailLayout);
	    addRewardViews(prizeDetailLayout, model.rewardList);

	    // 1=待领取
	    receiveButton = v.findViewById(R.id.receiveBtn);
	    // Only status 1 shows and wires the button; for any other status it keeps its visibility
	    // from the layout.
	    if (1 == model.rewardStatus) {
		receiveButton.setVisibility(View.VISIBLE);// 若状态待领取，显示领取按钮
		receiveButton.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			String unStartTips = getResources().getString(
				R.string.prize_receiver_tips);
			// An activityId of zero or less only swaps the tip text; confirming either variant
			// leads to the same claim.
			if (model.activityId <= 0) {
			    unStartTips = getResources().getString(
				    R.string.no_prize_receiver_tips);
			}
			// 弹出领取对框
			DialogManager.showConfirmDialog(
				(CtripBaseActivity) getActivity(),
				MyPrizeDetailFragment.this,
				"",
				unStartTips,
				receiverTag,
				false,
				true,
				"领取",
				"取消");
		    }
		});
	    }
	}
    }

    /**
     * 展示错误信息
     */
    private void showErrorDialog(String errorMsg) {
	if (!isInValid()) {
	    DialogManager.showMessageDialog(
		    (CtripBaseActivity) getActivity(),
		    "",
		    "",
		    errorMsg,
		    getString(R.string.yes_i_konw),
		    false,
		    true);
	}
    }

    /**
     * 添加奖励，每个奖励占用一个布局
     */
    private void addRewardViews(ViewGroup rewardLayout,
	    List<ScoreRewardModel> rewardList) {
	// Rows are appended in list order, one per reward; rewardList must not be null because size()
	// is called on it directly.
	for (int i = 0; i < rewardList.size(); i++) {
	    final ScoreRewardModel reward = rewardList.get(i);
	    View rewardView = inflater.inflate(R.layout.prize_detail_info_widget_1, null);
	    ImageView rewardIcon = (ImageView) rewardView
		    .findViewById(R.id.rewardIcon);
	    ImageLoader.getInstance().displayImage(
		    reward.imageUrl,
		    rewardIcon,
		    imageOptions,
		    ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));

	    TextView prizeNameView = (TextView) rewardView
		    .findViewById(R.id.prizeName);
	    // The app name goes on its own line above the prize name.
	    prizeNameView.setText(getResources().getString(R.string.app_name)
		    + "\n" + reward.prizeName);
	    // The count is set only when num is positive, so a count of 0 leaves the layout's default
	    // text.
	    if (reward.num > 0) {
		((TextView) rewardView.findViewById(R.id.rewardNum)).setText("x"
			+ reward.num);
	    }
	    TextView rewardName = (TextView) rewardView
		    .findViewById(R.id.rewardName);
	    rewardName.setText(reward.rewardName);
	    // With rank detail disabled, the name loses its compound drawables and the row gets no
	    // click listener, so it cannot be tapped.
	    if (rankDetailDisabled) {
		rewardName.setCompoundDrawablesWithIntrinsicBounds(null,
			null,
			null,
			null);
	    }
	    ((TextView) rewardView.findViewById(R.id.rewardRank)).setText(""
		    + reward.rank);
	    if (!rankDetailDisabled) {
		rewardView.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
			// Opens the H5 rank detail page for this game, using the reward's rank type and name
			// together with gameId and gameName from the arguments.
			H5GameLeaderBoardJumpModel h5JumpModel = new H5GameLeaderBoardJumpModel();
			h5JumpModel.game_id = gameId;
			h5JumpModel.rankType = reward.rankType;
			h5JumpModel.rankName = reward.rewardName;
			h5JumpModel.game_name = gameName;
			H5Navigator.openGameWithoutMode(
				getActivity(),
				H5GameURL
					.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_score_rank_detail,
						h5JumpModel));
		    }
		});
	    }
	    rewardLayout.addView(rewardView);
	}
    }

    @Override
    public void onPositiveBtnClick(String tag) {
	// 领取奖品
	if (receiverTag.equals(tag)) {
	    // Other dialog tags are ignored, so only the claim confirm dialog starts a claim.
	    claimPrize();
	}
    }

    /**
     * 领取奖品
     */
    private void claimPrize() {
	final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog(
		(CtripBaseActivity) getActivity(),
		"",
		"请稍候...",
		"",
		true,
		false,
		false);
	// 获取本地用户信息
	String token = SessionCache.getInstance().getUserInfoResponse().token;
	// Sends the same session token and gameId as the detail request.
	ModuleManager.getGolfSender().sendClaimPrize(
		new IHttpSenderCallBack<MyPrizeListResponse>() {

		    @Override
		    public void onSuccess(final MyPrizeListResponse response) {
			if (dialog != null) {
			    dialog.dismiss();
			}
			// On success the button is hidden so the prize cannot be claimed again from this
			// screen, and the host listener is signalled with null data.
			if (response != null) {
			    showResultDialog("奖品领取成功！");
			    receiveButton.setVisibility(View.GONE);
			    if (mCommunicateListener != null) {
				mCommunicateListener.onCommunicate(
					MyPrizeDetailFragment.this,
					null);
			    }
			}
		    }

		    @Override
		    public void onFail(ErrorResponseModel error) {
			if (dialog != null) {
			    dialog.dismiss();
			}
			if (!isInValid()) {
			    // Error code -400 changes the UI the same way as a success: the button is hidden
			    // and the listener is notified. The error text is still shown afterwards.
			    if (error.code == -400) {
				receiveButton.setVisibility(View.GONE);
				if (mCommunicateListener != null) {
				    mCommunicateListener.onCommunicate(
					    MyPrizeDetailFragment.this,
					    null);
				}
			    }
			    showResultDialog(ErrorMessages
				    .getErrorMessage(error));
			}
		    }
		}, token, gameId);
    }

    /**
     * Cancelling the claim confirm dialog does nothing.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * Shows the claim outcome with a single acknowledge button, and only while the fragment is
     * still valid.
     */
    private void showResultDialog(String msg) {
	if (!isInValid()) {
	    DialogManager.showMessageDialog(
		    (CtripBaseActivity) getActivity(),
		    "",
		    "",
		    msg,
		    getActivity().getResources()
			    .getString(R.string.yes_i_konw),
		    false,
		    true);
	}
    }
}
