package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 * 比赛
 *
 */
public class MatchModel extends FunBusinessBean
{
	public int gameId;//probe赛事ID
	public int gameType;//钻石赛事1，常规赛事0
	public int activityId;//0表示非活动类赛事，其他表示活动id
	public String gameName;//赛事名称，由“球场ID_yyyyMMddHHmm（下场时间）”组成
	public int courseId;//	球场ID
	public String courseName;//球场名称
	public long gameStartTime;//下场时间
	public long gameEndTime;//收杆时间
	public String address;//地址
	public double lat;	//lat
	public double lng;//lng
	/**
	 * Zone ids held as a List of Integer. It is not initialised here, so it is null until set.
	 */
	public List<Integer> playZonesList;//球道Id, 以,分隔
	public int playMode;//游戏模式1	foursome, 2	matchplay,3play10, 4singleplay
	public int recordStatus;	//成绩录入	0 未录入  1  家庭杆2 个人杆3 互相监督
	public int gameStatus	;//0,1免费的场要预定，0，2免费不要预定，默认1，现在字段改掉库默认多少，传就多少。赛事状态0	未开始 1	已开场（组队中） 2	已收杆 3封杆
	public int isReward	;//默认0 ，大于0为买过 流程goby主办模式的门票的。
	public String gameInfo	; //详情
	public int playerId;	//赛事玩家ID
	public String uid;//uid谁建uid为谁
	public int role	;//0	创建者 1	受邀者
	public String recorderPassCode;//先录入暗号，蓝鲸txt	
	public String watchPassCode	;
	public int currentGameVersion;
	public String puttRatio;	
	public int holeCount;//完成洞数
	public int myTotalScore;//我的总杆数
	public int invitee;//邀请进场人数
	public String description;//赛事描述，如果没有邀请一起玩，赛事描述默认值为“一起玩”	
	/**
	 * Price options; null until set, so check before iterating.
	 */
	public List<MatchProductModel> gamePriceList;

	public MatchModel() {
	}
}
