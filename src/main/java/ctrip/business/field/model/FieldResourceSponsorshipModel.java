/*
 * A sponsor campaign attached to a resource: the discount amount, the logo, and an advert whose
 * kind contentType selects and whose countdown displayTime gives.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 赞助活动
 */
public class FieldResourceSponsorshipModel extends FunBusinessBean {
    public int id;
    public String campaignName;
    public String advertiserLogo;
    //优惠金额
    public double unit;
    public String preferenceDesc;
    //1图片 2网页 3视频
    public int contentType;
    public String advertUrl;
    //倒计时秒数
    public int displayTime;
}
