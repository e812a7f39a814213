/*
 * One course in the course list, with its location, distance, tee time, prices, promotion flags
 * and course facts. The three prices are boxed Doubles, so a missing price stays null rather than
 * 0, and callers must check for null before unboxing.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 球场列表项
 */
public class FieldListModel extends FunBusinessBean {
    public int courseId;
    public String name;
    public int cityId;
    public String cityName;
    public String address;
    public String imagePath;
    public double lat;
    public double lng;
    public int teeTime;
    //距离
    public double distance;
    //价格可为空
    public Double salePrice;
    public Double sponsorPrice;
    public Double marketPrice;
    public boolean isSponsored;
    //消息类型，1显示价格
    public int messageType;
    public String message;
    //贵就赔
    public boolean compensation;
    public String compensationDesc;
    public double cashRebate;
    //官方直签
    public boolean isDirect;
    public String highlight1;
    public String courseType;
    public int fairwayLength;
    public int holeCount;
    public int activityId;
}
