/*
 * Shows one prize-course activity. onCreate reads the course and activity from the fragment
 * arguments. onCreateView fills the title and address, then starts loadDetail, whose successful
 * answer is kept in detail and drawn by showDetail. The start button appears only for a positive
 * course id; it passes the same arguments plus the activity dates to ScorePrepareActivity and
 * closes this screen. detail stays null until the request succeeds, so startPrepare can run before
 * the dates are known.
 */
package com.ctrip.fun.fragment.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScorePrepareActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.score.model.ScoreRewardModel;
import ctrip.business.score.response.ScoreFieldDetailResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

/**
 * 有奖球场的活动详情: 活动时间、说明、奖品; 有球场时可开始记分
 */
public class ScoreFieldDetailFragment extends CtripBaseFragment {

	/**
	 * Taken from the arguments; a courseId of 0 or less marks an entry without a course and keeps
	 * the start button hidden.
	 */
	private int courseId, activityId;
	private String courseName, address;
	/**
	 * Null until onSuccess stores the response; read by both showDetail and startPrepare.
	 */
	private ScoreFieldDetailResponse detail;
	private TextView dateText, descriptionText;
	private LinearLayout prizeList;
	private View prizeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWanPageCode = "有奖球场详情";
		Bundle bundle = getArguments();
		// Bundle.getInt gives 0 for a missing key and getString gives null, so an entry without
		// KEY_COURSE_ID ends up with courseId 0 and no start button.
		courseId = bundle.getInt("KEY_COURSE_ID");
		courseName = bundle.getString("KEY_COURSE_NAME");
		activityId = bundle.getInt("KEY_ACTIVITY_ID");
		address = bundle.getString("KEY_FIELD_ADDRESS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_field_detail_layout, null);
		((GolfTitleView) view.findViewById(R.id.score_field_detail_title)).setTitleText(courseName);
		((TextView) view.findViewById(R.id.field_address)).setText(address);
		dateText = (TextView) view.findViewById(R.id.activity_date);
		descriptionText = (TextView) view.findViewById(R.id.description);
		prizeLayout = view.findViewById(R.id.prize_layout);
		prizeList = (LinearLayout) view.findViewById(R.id.prize_list);
		View startButton = view.findViewById(R.id.score_start);
		// 没有球场id(从奖品、H5进入)时只看详情
		startButton.setVisibility(courseId > 0 ? View.VISIBLE : View.GONE);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When isRapidClick reports true the tap is ignored, so only the taps it lets
				// through reach startPrepare.
				if (!UiUtil.isRapidClick()) {
					startPrepare();
				}
			}
		});
		// The request is sent each time the view is created, so a recreated view fetches the
		// detail again.
		loadDetail();
		return view;
	}

	private void loadDetail() {
		final CtripBaseDialogFragment loadingDialog = DialogManager.showLoadingDialog((CtripBaseActivity) getActivity());
		ModuleManager.getGolfScoreMatchSender().sendGetScoreFieldDetail(new IHttpSenderCallBack<ScoreFieldDetailResponse>() {
			@Override
			public void onSuccess(ScoreFieldDetailResponse response) {
				// The dialog is closed before the validity check so it goes away on every answer,
				// even when the page is gone; showLoadingDialog can return null, hence the check.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// Past this point fields and views are touched only while the page passes
				// isInValid.
				if (isInValid()) {
					return;
				}
				detail = response;
				showDetail();
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (isInValid()) {
					return;
				}
				// A failure only shows a toast; detail keeps its old value and the date,
				// description and prize views keep what they held.
				UiUtil.showToast(ErrorMessages.getErrorMessage(error));
			}
		}, activityId);
	}

	private void showDetail() {
		// With startDate A and endDate B the line reads "活动时间: A 至 B".
		dateText.setText("活动时间: " + detail.startDate + " 至 " + detail.endDate);
		descriptionText.setText(detail.description);
		// Old rows are removed first so a second call does not double the list; a null or empty
		// reward list then hides the whole prize block.
		prizeList.removeAllViews();
		if (detail.rewardList == null || detail.rewardList.isEmpty()) {
			prizeLayout.setVisibility(View.GONE);
			return;
		}
		prizeLayout.setVisibility(View.VISIBLE);
		for (ScoreRewardModel reward : detail.rewardList) {
			TextView row = new TextView(getActivity());
			// setPadding takes pixels, so the 8 is not scaled by screen density.
			row.setPadding(0, 8, 0, 8);
			// A non-empty prizeName is shown as it is; otherwise, for example, rank 1, rewardName
			// X and num 2 give "第1名 X 2份".
			row.setText(!TextUtils.isEmpty(reward.prizeName) ? reward.prizeName
					: "第" + reward.rank + "名 " + reward.rewardName + " " + reward.num + "份");
			prizeList.addView(row);
		}
	}

	private void startPrepare() {
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_COURSE_ID", courseId);
		bundle.putString("KEY_COURSE_NAME", courseName);
		bundle.putInt("KEY_ACTIVITY_ID", activityId);
		bundle.putString(ScorePrepareFragment.ADDRESS_KEY, address);
		// The dates go along only when the detail has arrived; otherwise the prepare screen gets
		// no date keys.
		if (detail != null) {
			bundle.putString(ScorePrepareFragment.START_DATE_KEY, detail.startDate);
			bundle.putString(ScorePrepareFragment.END_DATE_KEY, detail.endDate);
		}
		Intent intent = new Intent(getActivity(), ScorePrepareActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// This screen is finished so going back from the prepare screen does not return here.
		getActivity().finish();
	}
}
