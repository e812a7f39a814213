package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;

/**
 * relatedOrderId stays 0 and every string stays null unless the caller sets it.
 */
public class MbsOrderCreateRequest extends FunBusinessBean {
	public int courseCardTypeId; // 卡类型ID
	public int cityId; // 城市ID
	public int orderSource; // 订单来源
	public int courseId; // 球场ID
	public long relatedOrderId; // 关联订单ID
	public double price; // 价格
	public double yearFee; // 年费
	public double hittingPrice; // 击球价
	public double viceHittingPrice; // 附属卡击球价
	public double earnestMoney; // 定金	
	public String contactsNo;	// 手机号
	public String contactsName; // 联系人名字
	public String userIp; // 用户IP
	public int orderType; // 订单类型
	public String cardNo; // 卡号
	public String remarks; // 订单备注

}
