/*
 * Carries a newly created match to the scoring screens as a CacheBean. Each constructor fills the
 * fields from a fixed parameter order, and the one taking a MatchCreateResponse delegates to the
 * other with a null description.
 */
package com.ctrip.fun.adapter;

import ctrip.business.cache.CacheBean;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.response.MatchCreateResponse;

import java.util.ArrayList;

/**
 * 创建/开始记分后带给记分页的数据: 球洞(按打球顺序编号)、球员、比赛及两个权限码
 */
public class MatchResultModel extends CacheBean {
	public MatchCreateResponse matchCreateResponse;// 新建自由记分时服务器的返回
	public int gameId;
	public int courseId;
	public int playerId;
	/**
	 * Start as empty lists, so the no-argument constructor gives non-null collections; the other
	 * constructors keep whatever lists are passed, null included.
	 */
	public ArrayList<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();
	public ArrayList<FieldFriendModel> friends = new ArrayList<FieldFriendModel>();
	public String gameName;
	public String courseName;
	public String recorderPassCode;// 记分码
	public String watchPassCode;// 观赛码
	public String description;// 赛事/奖品说明
	public String address;

	public MatchResultModel() {
	}

	/**
	 * Parameter order differs from field order, and courseId and address are not set here, so they
	 * keep 0 and null.
	 */
	public MatchResultModel(ArrayList<ScoreHoleModel> holes, ArrayList<FieldFriendModel> friends, int gameId,
			int playerId, String recorderPassCode, String watchPassCode, String gameName, String description,
			String courseName) {
		this.holes = holes;
		this.friends = friends;
		this.gameId = gameId;
		this.playerId = playerId;
		this.recorderPassCode = recorderPassCode;
		this.watchPassCode = watchPassCode;
		this.gameName = gameName;
		this.description = description;
		this.courseName = courseName;
	}

	public MatchResultModel(MatchCreateResponse response, ArrayList<ScoreHoleModel> holes,
			ArrayList<FieldFriendModel> friends, int gameId, int playerId, String recorderPassCode,
			String watchPassCode, String gameName, String courseName) {
		// description is null on this path, so the create-success page leaves its prize tips
		// hidden.
		this(holes, friends, gameId, playerId, recorderPassCode, watchPassCode, gameName, null, courseName);
		this.matchCreateResponse = response;
	}
}
