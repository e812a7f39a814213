package com.ctrip.fun.enumclass;

/**
 * 球场列表-选择球场-跳转来源
 */

public enum FieldChooseFromChannel {

	/*后包云排名榜*/
	LIVE_SCORE,
	/*后包赛事管理*/
	MATCH,
	/*拍照下后包管理*/
	PHOTO_SCORE,
	/*奖项设置*/
	PRIZE_SCORE;
}
