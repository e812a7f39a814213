/*
 * Tab and sort entries for several list screens, each carrying a display title, up to two drawable
 * ids and a tracer code. Consumers read these through the getters; the constants are grouped by
 * screen: course sorting, score-course tabs, match tabs, voucher tabs and chat tabs.
 */
package com.ctrip.fun.enumclass;

import com.garnemex.golf.R;

public enum GolfSortType {

	/**
	 * Only GOLF_PRICE supplies a second, descending icon; every other entry passes 0 there, and
	 * GOLF_SPECIAL_TIME and GOLF_USUAL_ORDER carry empty tracer codes.
	 */
	GOLF_DEFAULT("热门排序", R.drawable.icon_asc, 0,"Course_List_Recommend"), GOLF_PRICE("价格最低", R.drawable.icon_asc_2,
			R.drawable.icon_desc_2,"Course_List_Price"), GOLF_DISTANCE("距离最近", R.drawable.icon_asc, 0,"Course_List_Distance"), GOLF_RECOMMEND(
			"综合", R.drawable.icon_asc, 0,"c_default"), GOLF_PLAYDAYS("游玩天数", R.drawable.icon_asc, 0,"c_days"), GOLF_SPECIAL_TIME(
			"特价时段", R.drawable.icon_asc, 0,""), GOLF_USUAL_ORDER("常订球场", R.drawable.icon_asc, 0,""),
	/**
	 * 后包球场列表tab分类
	 */
	SCORE_PRIZE_FIELD("有奖球场", 0, 0,"Score_PrizeCourseList_Click"), SCORE_NEARBY_FIELD("附近球场", 0, 0,"Score_NearCourseList_Click"), SCORE_OFTEN_FIELD("常打球场", 0, 0,"Score_OftenCourseList_Click"),
	/**
	 * 赛事标签页
	 */
	MATCH_MY_LIVE("我的赛事", 0, 0,"Game_MyGame_Click"), MATCH_OFFICIAL_LIVE("官方直播赛事", 0, 0,"Game_OfficialLiveGame_Click"), 
	MATCH_NEW("官方新赛事", 0, 0,"Game_OfficialNewGame_Click"), 
	/**
	 * 个人中心-我的优惠券
	 */
	PERSON_USE_VOUCHERS("已使用", 0, 0,"Person_Use_Vouchers"), 
	PERSON_NOUSE_VOUCHERS("未使用", 0, 0,"Person_NoUse_Vouchers"), 
	
	/**
	 * 聊天标签页
	 */
	
	IM_HOME_TAB_1("聊天", 0, 0,"IM_HOME_TAB_1"), 
	IM_HOME_TAB_2("好友", 0, 0,"IM_HOME_TAB_2"), 
	;

	private String name;

	private int imgId;

	/**
	 * Second icon id, 0 where the entry gives none.
	 */
	private int imgId2;
	
	/**
	 * Code string attached to the entry, such as "Course_List_Price".
	 */
	private String tracerCode;

	private GolfSortType(String name, int imgId, int imgId2,String tracerCode) {
		this.name = name;
		this.imgId = imgId;
		this.imgId2 = imgId2;
		this.tracerCode = tracerCode;
	}

	public String getName() {
		return this.name;
	}

	public int getImgId() {
		return imgId;
	}

	public int getImgId2() {
		return imgId2;
	}
	public String getTracerCode() {
		return this.tracerCode;
	}
}
