/*
 * Gathers everything needed to create a scored match: the course, tee-off time, custom name,
 * zones, players with their stroke allowances, holes, scoring mode and ids. It has no logic of its
 * own, so callers set the public fields directly.
 */
package ctrip.business.score.request;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;

import java.util.ArrayList;
import java.util.List;

public class MatchCreateRequest extends FunBusinessBean {
	/**
	 * 球场ID
	 */
	public int  courseId;
	/**
	 * 开球时间，带日期的
	 */
	public String  startDate;
	
	/**
	 * 赛事名称，即用户自定义的赛制名
	 */
	public String gameName;
	
	
	/**
	 * 球道范围列表。此属性为空时代表从第一个球道打起，为1，2，3时代表前9洞
	 */
	public List<Integer> playZonesList = new ArrayList<Integer>();
	
	
	/**
	 * Starts null, unlike playZonesList and playerIdList, so check it before iterating.
	 */
	public List<FieldFriendModel> playerList;
	
	/**
	 * 创建者的让杆数
	 */
	public int creatorRangGan;
	
	/**
	 * 参赛者ID列表，不包含创建者：
	 数组
	 例如：
	 {
	 	"playerIdList"：[1,2,3，5]
	 }
	 */
	public List<Integer> playerIdList = new ArrayList<Integer>();
	/**
	 * rangGan列表，与playerIdList对应
	 */
	public List<Integer> rangGanList;
	
	/**
	 * Also null until assigned.
	 */
	public List<ScoreHoleModel> holeList;
	
	
	/**
	 * 此赛事的终端ID，"ios" "wp" "android"
	 */
	public String phone;
	
	/**
	 * Reads 0 when unset.
	 */
	public int holeCount;
	
	/**
	 * 计分模式：
	 1.- Stroke Play
	 2.- Match Play
	 */
	public int playMode;
	/**
	 * 游戏ID
	 */
	public int gameId;
	
	public String token;

	public int activityId;
}
