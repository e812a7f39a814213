package com.ctrip.fun.model;

import ctrip.business.cache.CacheBean;

/**
 * Plain cache fields; the ids and coordinates read 0 until assigned, and hasUpload reads false.
 */
public class ScoreCacheBean extends CacheBean {
	public String passcode;//权限码
	public String token; // token

	public int gameId;//比赛id
	public String label;//赛事标签
	public String remark;//备注
	public long updateTime;//更新时间
	public String nickname;//昵称
	public String avatar;//头像
	
	public int playerId;//参赛球员id
	
	public int zoneId;//分区id
	public String zoneName;//分区名称
	public int holeId;//洞id
	public String holeName;//洞名称
	public int par;
	public double totalScore;//总杆数
	public double longitude;//经度
	public double latitude;//纬度
	public double altitude;//海拔
	
	public boolean hasUpload;//是否已上传
}
