/*
 * Plain data holder for one followed person. beSubscribed and subscribe each use 0 for not
 * following, 1 for following and 2 for mutual.
 */
package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * 我关注的人
 *
 */
public class MyFollowsModel extends FunBusinessBean
{
	public String uid;
	//姓名
	public String name;
	public String extId;
	//头像
	public String headImage;
	//性别
	public String sex;
	//是否被订阅0表示未关注，1表示已关注,2表示互为关注
	public int beSubscribed;
	//是否订阅0表示未关注，1表示已关注,2表示互为关注
	public int subscribe;
	//常规值
	public String letter;
}
