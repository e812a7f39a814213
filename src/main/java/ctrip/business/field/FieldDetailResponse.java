/*
 * Holds one course's detail result: location, images, course facts, tee lengths, phones,
 * highlights, a message, and lists of resources and sponsorships. Every field is public and has no
 * initializer, so reference fields read as null and numbers as zero until the bean is filled.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldResourceModel;
import ctrip.business.field.model.FieldResourceSponsorshipModel;

import java.util.List;

/**
 * @功能：指定球场详细列表
 */

public class FieldDetailResponse extends FunBusinessBean {
    /**
     * 球场ID
     */
    public int courseId;
    /**
     * 球场名称
     */
    public String name;
    /**
     * 经度
     */
    public double lng;
    /**
     * 纬度
     */
    public double lat;
    /**
     * 球场图片地址
     */
    public String imagePath;
    /**
     * 球场图片地址列表
     */
    public List<String> imagePaths;
    /**
     * 地址
     */
    public String address;
    /**
     * 设计师
     */
    public String designer;
    /**
     * 创始时间
     */
    public String foundedTime;
    /**
     * 洞数
     */
    public int holeCount;

    public int area;

    public String extra;
    /**
     * 简介
     */
    public String introduce;

    //球道及各发球台长度
    public double fairwayLength;
    /**
     * Each tee length is its own double, so an unset one reads 0.0 and cannot be told apart from a
     * real zero.
     */
    public double redTeeLength;
    public double whiteTeeLength;
    public double blueTeeLength;
    public double blackTeeLength;

    /**
     * teeTimes keeps a list beside the single teeTime int; nothing here keeps the two in step.
     */
    public List<Integer> teeTimes;
    public int teeTime;
    public String fairwayGlass;
    public String greenGlass;

    //球场类型
    public String courseType;

    /**
     * The three phones and three highlights are fixed, separate fields rather than lists, so a
     * fourth value has nowhere to go without a new field.
     */
    public String phone1;
    public String phone2;
    public String phone3;
    public String highlight1;
    public String highlight2;
    public String highlight3;
    //消息类型
    public int messageType;
    //消息内容
    public String message;

    public String preferenceDesc;
    /**
     * 资源列表
     */
    public List<FieldResourceModel> resources;
    /**
     * 赞助列表
     */
    public List<FieldResourceSponsorshipModel> campaigns;

}
