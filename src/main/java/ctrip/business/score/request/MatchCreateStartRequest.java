package ctrip.business.score.request;

import ctrip.business.FunBusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Like MatchCreateRequest but without player models, hole list or rangGan values. creatorPlay uses
 * 0 for yes, so its int default of 0 means the creator plays.
 */
public class MatchCreateStartRequest extends FunBusinessBean {
	/**
	 * 球场ID
	 */
	public int courseId;
	/**
	 * 开球时间，带日期的
	 */
	public String startDate;
	
	/**
	 * 赛事名称，即用户自定义的赛制名
	 */
	public String gameName;
	
	
	/**
	 * 球道范围列表。此属性为空时代表从第一个球道打起，为1，2，3时代表前9洞
	 */
	public List<Integer> playZonesList = new ArrayList<Integer>();
	
	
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
	 * 此赛事的终端ID，"ios" "wp" "android"
	 */
	public String phone;
	
	public int holeCount;
	
	/**
	 * 计分模式：
	 1.- Stroke Play
	 2.- Match Play
	 */
	public int playMode;
	/**
	 * 创建者是否参赛0：是 1：否
	 */
	public int creatorPlay;
	
	public String token;
}
