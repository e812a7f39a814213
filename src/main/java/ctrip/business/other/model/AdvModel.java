package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * Advertisement entry, with one picture URL each for Android, iPhone and web.
 */
public class AdvModel extends FunBusinessBean {
	//课程id
	public int courseId;

	//产品类型
	public int productType;
	//出发城市id
	public int departCityID;
	//售卖城市id
	public int saleCityID;
	//广告图片url
	public String androidPicUrl;
	//广告图片url
	public String iphonePicUrl;
	//广告图片url
	public String webPicUrl;
	//广告链接key
	public String linkProductNo;
}
