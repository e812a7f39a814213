/*
 * Shows the watch code and the prize description for a game after the invitation to watch has been
 * created, and lets the user share an invitation link. onCreate reads the watch code, game name,
 * course name, game id and prize description from the fragment arguments under the public key
 * constants. Without arguments the strings stay null and the id stays 0. shareInvite builds a link
 * to the golfscoreinweixin H5 page with the game id, the watch code and role 2, picks the test or
 * production H5 domain from NetworkConfig.testEnv, and passes the title, text and link to
 * ShareDialogHelper.
 */
package com.ctrip.fun.fragment.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.controller.NetworkConfig;
import ctrip.sender.IpConstant;

/**
 * 邀请观赛成功 之后 的 邀请页面
 * 
 */
public class WatcherInviteIntroducationFragment extends CtripBaseFragment {

	/**
	 * Callers put these keys in the arguments Bundle. GAME_ID_KEY holds an int and the other keys
	 * hold strings.
	 */
	public static final String WATCH_CODE_KEY = "KEY_WATCH_CODE";
	public static final String GAME_NAME_KEY = "KEY_GAME_NAME";
	public static final String COURSE_NAME_KEY = "KEY_COURSE_NAME";
	public static final String GAME_ID_KEY = "KEY_GAME_ID";
	public static final String PRIZE_DESCRIPTION_KEY = "KEY_PRIZE_DESCRIPTION";
	private String watchCode;
	private String gameName;
	private int gameId;
	private String courseName;
	private String prizeDescription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if (null != arg) {
			watchCode = arg.getString(WATCH_CODE_KEY);
			gameName = arg.getString(GAME_NAME_KEY);
			courseName = arg.getString(COURSE_NAME_KEY);
			// getInt gives 0 when the key is absent.
			gameId = arg.getInt(GAME_ID_KEY);
			prizeDescription = arg.getString(PRIZE_DESCRIPTION_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.watcher_invite_introduction, null);
		NavigationLayout navLayout = (NavigationLayout) content.findViewById(R.id.navigation);
		navLayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back arrow sends a back event instead of closing the fragment directly.
				sendKeyBackEvent();
			}
		});

		((TextView) content.findViewById(R.id.watchPassword_txt)).setText("观赛码:" + watchCode);

		content.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UiUtil.isRapidClick()) {
					return;
				}
				shareInvite();

			}
		});

		((TextView) content.findViewById(R.id.prize_description)).setText(prizeDescription);
		return content;
	}

	/**
	 * 分享 邀请
	 */
	private void shareInvite() {
		ShareDialogHelper.ShareExchangeModel shareModel = new ShareDialogHelper.ShareExchangeModel();
		// Only test links carry an extra domain parameter taken from IpConstant.COM_URL.
		if (NetworkConfig.testEnv){
			String domain = "";
			if(!IpConstant.COM_URL.contains(":8443")){
				String host = IpConstant.COM_URL.substring(IpConstant.COM_URL.indexOf("://") + 3);
				domain = host.substring(0, host.indexOf("/"));
			}
			shareModel.shareUrl = IpConstant.H5_DOMAIN_TEST
					+ "/webapp/golf/golfscoreinweixin?" + "gameId=" + gameId
					+ "&watchPassCode=" + watchCode + "&role=" + 2
					+ "&domain=" + domain;
		}else{
			// Production links omit the domain parameter and otherwise match the test link's path
			// and query.
			shareModel.shareUrl = IpConstant.H5_DOMAIN_PRODUCT
					+ "/webapp/golf/golfscoreinweixin?" + "gameId=" + gameId
					+ "&watchPassCode=" + watchCode + "&role=" + 2;
		}
		
		shareModel.title = "观赛竞猜赢好礼";
		// The share text includes the watch code and the course name. A missing argument appears
		// as the text "null" through string concatenation.
		shareModel.content = "快来竞猜!登录爱玩,输入观赛码:" + watchCode + ",或直接戳这里!!!我在" + courseName + "!";
		ShareDialogHelper.show((CtripBaseActivity) getActivity(), getFragmentManager(), shareModel);
	}

}
