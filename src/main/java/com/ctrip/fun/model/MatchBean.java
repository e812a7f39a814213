/*
 * Serializable match state: game and player ids, pass codes, scoring mode, zone type, a flag for
 * showing the score button, and the hole, zone and selected zone lists.
 */
package com.ctrip.fun.model;

import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreZoneModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchBean implements Serializable{

	public int gameId;
	public int playerId;
	public String gameName;
	public String recorderPassCode;
	public String watchPassCode;
	public int playMode;  //记分方式
	public int holesStyle;  //分区类型
	public boolean showScoreBtn = false; //是否展示记分按钮
	/**
	 * Java serialization of this bean also serializes these lists, so their element models must be
	 * serializable too.
	 */
	public ArrayList<ScoreHoleModel> mHoleList; //洞列表
	public ArrayList<ScoreZoneModel> cousrseZoneList; //分区列表
	public ArrayList<ScoreZoneModel> selectCousrseZoneList; //选中的分区列表
	
	
	
	
}
