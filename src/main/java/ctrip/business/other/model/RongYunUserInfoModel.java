package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * 融云用户信息
 *
 */
public class RongYunUserInfoModel extends FunBusinessBean
{
	public String uid;
	/**
	 * extId is an int here but a String in MyFollowsModel, so convert when copying between them.
	 */
	public int extId;
	//姓名
	public String name;
	//头像
	public String headImgUrl;
	//性别
	public String sex;
	
	public int completeGames;//完成比赛数
	public int bestScore;//最好抛杆
	public int bestToPar;//最好相对杆
	public int completeHoles;
	public double averageScore;//平均杆
}
