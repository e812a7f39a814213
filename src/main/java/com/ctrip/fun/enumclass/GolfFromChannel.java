package com.ctrip.fun.enumclass;

// 首页和搜索页的球场列表区分
public enum GolfFromChannel {
	// 球场列表
	GOLF_FIELD,
	// 套餐
	GOLF_PACKAGE,
	// 旅行
	GOLF_TRAVEL,
	// 热门推荐
	GOLF_FIELD_COMMEND,
	// 后包选择球场页
	SCORE_FIELD,
	// 赛事创建选择
	MATCH_FILED
}
