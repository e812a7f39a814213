/*
 * Shows game and leaderboard web pages with a top-right menu. initViews first loads the
 * leaderboard model from the Intent, then sets up the right buttons and builds the popup, whose
 * items read that model when clicked. The second right button toggles the popup. The first right
 * button and the text button send strTxtBtnCmd back to the page through callBackToH5. The menu
 * item "invite" opens MatchInviteActivity, and "share" opens a share dialog. Subclasses change the
 * buttons, menu height and menu view by overriding the three protected hooks called from
 * initViews.
 */
package com.ctrip.fun.h5.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ctrip.fun.activity.score.MatchInviteActivity;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.share.ShareDialogHelper;
import com.garnemex.golf.R;
import com.umeng.analytics.MobclickAgent;

import ctrip.business.controller.NetworkConfig;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.IpConstant;

/** 
* @描述: 跟球结果的H5，右上角带有更多菜单
 *  
 */
public class H5GameContainer extends H5Container {
	

	/**
	 * The same key is used by H5Navigator.openGame to put the model into the Intent.
	 */
	public static final String EXTRA_GAME_MODE ="KEY_GAME_MODE";
	protected PopupWindow topMenuPopup;
	protected H5GameLeaderBoardJumpModel leaderBoardModel;
	/**
	 * Changed only by navigationAction. Dismissals from a menu item or an outside tap leave it
	 * unchanged.
	 */
	protected boolean isMenuShowing;
	
	@Override
	protected void initViews() {
		super.initViews();
		// This must run before initPopupWindow, because the menu click handlers read
		// leaderBoardModel.
		leaderBoardModel = (H5GameLeaderBoardJumpModel) getIntent().getSerializableExtra(EXTRA_GAME_MODE);
		setupRightButtons();
		initPopupWindow();
	}
	
	//设置右上角的按钮样式
	protected void setupRightButtons(){
		mRightButton1.setImageResource(R.drawable.score_detail_selector);
		mRightButton2.setImageResource(R.drawable.score_more_selector);
	}
	
	@Override
	public void navigationAction(View view) {
        if (view == mRightButton2) { 
        	//显示更多按钮，弹出对话框
            if(isMenuShowing){
            	// The x offset is the title width minus the popup width, which lines up the
            	// popup's right edge with the title bar's right edge. For example, a 1080 px title
            	// and a 450 px popup give an offset of 630.
            	topMenuPopup.dismiss();
            	isMenuShowing = false;
            } else {
            	int xOff = topMenuPopup.getWidth();
            	topMenuPopup.showAsDropDown(mTitleView, mTitleView.getWidth() - xOff, 0);
            	isMenuShowing = true; 
            }
        } 
		else if (view == mRightButton1) {
			callBackToH5(strTxtBtnCmd, null);
		}
        else if(view == mRightTxtBtn){
        	LogUtil.d("strTxtBtnCmd---->"+strTxtBtnCmd);
			callBackToH5(strTxtBtnCmd, null);
        }
	}
	

	
	private void initPopupWindow(){
		// The width is fixed at 150 dp converted to pixels, while the height comes from
		// getMenuHeight so subclasses can set it.
		int popupLength = DeviceUtil.getPixelFromDip(150);
		int popupheight = DeviceUtil.getPixelFromDip(130);
		topMenuPopup = new PopupWindow(createTopMenuView(), popupLength, getMenuHeight());
		topMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.score_more_pop_back));
		// With a background drawable set, outside taps dismiss the popup.
		topMenuPopup.setOutsideTouchable(true);
		topMenuPopup.setTouchable(true);		
	}

	
	protected int getMenuHeight(){
		return RelativeLayout.LayoutParams.WRAP_CONTENT;
	}
	
	/**
	 * The popup is dismissed before either action runs. The share link points to the test or
	 * production web domain according to NetworkConfig.testEnv, and it carries the game id and
	 * passcode.
	 */
	protected View createTopMenuView(){
		View popupView = ((LayoutInflater) 
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.leader_board_top_menu, null);
		RelativeLayout inviteLayout = (RelativeLayout)popupView.findViewById(R.id.invite_score);
		RelativeLayout shareLayout = (RelativeLayout)popupView.findViewById(R.id.share);
		inviteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topMenuPopup.dismiss();
				openInviteCode();
			}
		});
		shareLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				//更多分享
				topMenuPopup.dismiss();
				ShareDialogHelper.ShareExchangeModel model = new ShareDialogHelper.ShareExchangeModel();
				model.title = leaderBoardModel.game_name;
				model.content = "我在"+leaderBoardModel.game_name+"正在进行的比赛，快来看看吧。";
				if (NetworkConfig.testEnv) {					
					model.shareUrl = IpConstant.H5_DOMAIN_TEST + "/webapp/golf/leaderboardsummary?game_id=" + leaderBoardModel.game_id +
				 			"&passcode=" + leaderBoardModel.passcode;
				}else {
				    model.shareUrl = IpConstant.H5_DOMAIN_PRODUCT + "/webapp/golf/leaderboardsummary?game_id=" + leaderBoardModel.game_id +
							"&passcode=" + leaderBoardModel.passcode;					
				}

				ShareDialogHelper.show(H5GameContainer.this,getSupportFragmentManager(), model);
			
			}
		});
		return popupView;
	} 

	/**
	 * Copies the game id, name and both passcodes into a MatchBean under "MATCH_KEY". It then
	 * records the "Score_InviteCode_Click" analytics event after starting the invite screen.
	 */
	protected void openInviteCode(){
		Bundle bundle = new Bundle();
		MatchBean matchBean = new MatchBean();
		matchBean.gameId = leaderBoardModel.game_id;
		matchBean.gameName = leaderBoardModel.game_name;
		matchBean.watchPassCode = leaderBoardModel.watchPassCode;
		matchBean.recorderPassCode = leaderBoardModel.recorderPassCode;
		bundle.putSerializable("MATCH_KEY", matchBean);
		Intent intent = new Intent(this,MatchInviteActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		
		MobclickAgent.onEvent(this, "Score_InviteCode_Click");
	}

	
	
}
