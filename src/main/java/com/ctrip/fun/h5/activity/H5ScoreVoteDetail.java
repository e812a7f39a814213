/*
 * Shows a variant of the game screen that uses text labels in place of the two image buttons. The
 * parent views of those labels receive clicks, and navigationAction matches on those parents. The
 * first label sends strTxtBtnCmd to the page, and the second toggles the inherited popup. Here the
 * popup offers a watcher invite screen and a rankings page, and it hides the edit entry.
 */
package com.ctrip.fun.h5.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.score.WatcherInviteIntroducationFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.model.H5GameLeaderBoardJumpModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.garnemex.golf.R;

public class H5ScoreVoteDetail extends H5GameContainer {
	
	
	@Override
	protected void setupRightButtons() {
		mRightButton1.setVisibility(View.GONE);
		mRightButton2.setVisibility(View.GONE);
		
		// The listener is set on the label's parent so the whole container can be tapped.
		// navigationAction therefore receives the parent view and compares against it.
		mRightText1.setText("记分卡");
		((View)(mRightText1.getParent())).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigationAction(v);
			}
		});
		
		mRightText2.setText("更多");
		((View)(mRightText2.getParent())).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigationAction(v);
			}
		});
	}
	
	

	
	/**
	 * Returns the model the parent read in initViews. It is null before that runs or when the
	 * Intent lacks the extra.
	 */
	public H5GameLeaderBoardJumpModel getLeaderBoardModel(){
		return leaderBoardModel;
	}
	
	@Override
	public void navigationAction(View view) {
		// Does not call super, so the inherited image and text buttons have no action on this
		// screen.
		if (view == (View)(mRightText1.getParent())) { // 记分卡
			callBackToH5(strTxtBtnCmd, null);
		}
        else if (view == (View)(mRightText2.getParent())) { // 更多
            if(isMenuShowing){
            	topMenuPopup.dismiss();
            	isMenuShowing = false;
            } else {
            	int xOff = topMenuPopup.getWidth();
            	topMenuPopup.showAsDropDown(mTitleView, mTitleView.getWidth() - xOff, 0);
            	isMenuShowing = true; 
            }
        } 
	}
	
	@Override
	protected int getMenuHeight() {
		int height = getResources().getDimensionPixelSize(R.dimen.com_menu_height);
		// Two menu rows, because only the share_code and rankings entries stay visible. For
		// example, a 48 px row height gives 96 px.
		return height * 2;
	}
	
	
    @Override
    protected View createTopMenuView() {
    	View popupView = ((LayoutInflater) 
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.score_vote_detail_top_menu, null);
    	//添加事件
    	popupView.findViewById(R.id.share_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				
				topMenuPopup.dismiss();
				
				// The watch code, names, game id and prize text from the leaderboard model are
				// passed as arguments to WatcherInviteIntroducationFragment inside
				// GenericFragmentActivity.
				Bundle bundle = new Bundle();
				bundle.putString("KEY_WATCH_CODE", leaderBoardModel.watchPassCode);
				bundle.putString("KEY_GAME_NAME", leaderBoardModel.game_name);
				bundle.putString("KEY_COURSE_NAME", leaderBoardModel.course_name);
				bundle.putInt("KEY_GAME_ID", leaderBoardModel.game_id);
				bundle.putString("KEY_PRIZE_DESCRIPTION", leaderBoardModel.prizeDescription);
				
				GenericFragmentActivity.start(H5ScoreVoteDetail.this, WatcherInviteIntroducationFragment.class, bundle);
			
			}
    	});
    	popupView.findViewById(R.id.rankings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
					topMenuPopup.dismiss();
					
		            //排行榜
		            H5GameLeaderBoardJumpModel leaderBoardModel = new H5GameLeaderBoardJumpModel();
		            // A local variable with the same name hides the field, so the field is read
		            // through H5ScoreVoteDetail.this. Only the game id and name are copied into
		            // the ranking request.
		            leaderBoardModel.game_id = H5ScoreVoteDetail.this.leaderBoardModel.game_id;
		            leaderBoardModel.game_name = H5ScoreVoteDetail.this.leaderBoardModel.game_name;
		            H5JumpModel jumpModel = H5GameURL.buildJumpModel(H5GameURL.eH5GameURLType.H5Game_score_ranklist,leaderBoardModel);
		            H5Navigator.openGameWithoutMode(H5ScoreVoteDetail.this, jumpModel);
			}
    	});
    	// The shared layout contains an edit entry, which this screen hides.
    	popupView.findViewById(R.id.edit_score).setVisibility(View.GONE);
		return popupView;
    }

    
    
	
	
	
}
