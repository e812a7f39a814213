/*
 * Collects the string keys used to put values into Intent extras or Bundles and read them back
 * between screens. Sender and receiver must use the same constant, since a Bundle matches keys by
 * exact string, and putting a second value under one key replaces the first.
 */
package com.ctrip.fun.constant;

public class IntentKeys {
	/* 一键建赛完成 */
	public static final String CRATE_MATCH_FINISH_KEY = "KEY_CRATE_MATCH_FINISH";

	/**
	 * Its value lacks the KEY_ prefix most keys here carry, so a lookup must go through this
	 * constant rather than an assumed prefixed string.
	 */
	public static final String EDIT_FROM_CENTER_KEY = "EDIT_FROM_CENTER";

	/* 会员卡片数据模型 */
	public static final String MBS_CARD_MODEL_KEY = "KEY_MBS_CARD_MODEL";
	
	public static final String CITY_MODE_KEY = "KEY_CITY_MODE";

	/* 城市列表的城市id */
	public static final String CITY_ID_KEY = "KEY_CITY_ID";
	/* 城市名 */
	public static final String CITY_NAME_KEY = "KEY_CITY_NAME";
	/* 城市列表的标记位：热门城市/国内城市/境外城市 */
	public static final String CITY_TYPE_KEY = "KEY_CITY_TYPE";
	/* 出行日期 */
	public static final String PLAYDATE_KEY = "KEY_PLAYDATE";
	/* 搜索标题 */
	public static final String TITLE_KEY = "KEY_TITLE";
	/* 是否附近 */
	public static final String IS_AROUND_KEY = "KEY_ISAROUND";
	/* 经度 */
	public static final String LONGITUDE_KEY = "KEY_LONGITUDE";
	/* 纬度 */
	public static final String LATITUDE_KEY = "KEY_LATITUDE";
	/* 查询区域 */
	public static final String LATITUDE_LONGITUDE_KEY = "KEY_LATITUDE_LONGITUDE";
	/* 区域id */
	public static final String DISTRICT_ID_KEY = "KEY_DISTRICT_ID";
	/* 行政区域id */
	public static final String DEPART_DISTRICT_ID_KEY = "KEY_DEPART_DISTRICT_ID";
	/* 销售分区ID */
	public static final String SALE_DISTRICT_ID_KEY = "KEY_SALE_DISTRICT_ID";
	/* 搜索关键字 */
	public static final String KEYWORD_KEY = "KEY_KEYWORD";
	/* 语音识别文本 */
	public static final String VOICE_TEXT_KEY = "KEY_VOICE_TEXT";
	
	//是否海外城市
	public static final String IS_OVERSEA_KEY = "KEY_IS_OVERSEA";
	//当前页面对应的channel
	public static final String FROM_CHANNEL_KEY = "KEY_FROM_CHANNEL";
	//当前页面对应的入口参数
	public static final String FROM_ENTRANCE_KEY = "KEY_FROM_ENTRANCE";
	//从哪个聚合页来的获取
	public static final String FIELD_CHOOSE_FROM_CHANNEL_KEY = "KEY_FIELD_CHOOSE_FROM_CHANNEL";
	//线路的分类
	public static final String PROJECT_TYPE_KEY = "KEY_PROJECT_TYPE";
	//selectedCourseId
	public static final String COURSE_ID_KEY = "KEY_COURSE_ID";
	//selectedTitle
	public static final String COURSE_NAME_KEY = "KEY_COURSE_NAME";
	//省内
	public static final String IS_PROVINCE_KEY = "KEY_IS_PROVINCE";
	
 	//活动ID
	public static final String ACTIVITY_ID_KEY = "KEY_ACTIVITY_ID";
	//活动优惠代码
	public static final String TEST_CODE_KEY = "KEY_TEST_CODE";
	
	/**
	 * Like every other key here its value is unique within the class, so values stored under
	 * different constants in one Bundle never overwrite each other.
	 */
	public static final String GAME_ID_KEY = "KEY_GAME_ID";
}
