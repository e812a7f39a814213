package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 * 会员卡详情返回
 * */
public class MbsCardDetailResponse extends FunBusinessBean {
	/**
	 * Fields are public and unchecked; unset numbers read 0, and unset strings and lists read
	 * null.
	 */
	public long orderId; // 订单ID
	public long orderNo; // 订单编号
    public int orderStatus;
	public int cityId; // 城市ID
	public int courseId; // 球场ID
	public String courseName; // 球场名称
	public String orderName; // 订单名称
	public double hittingPrice; // 击球价
	public double yearFee; // 年费
	public double price; // 价格
	/**
	 * This flag is set independently of viceHittingPrice, and nothing here ties the two together.
	 */
	public boolean hasViceCard; // 是否含附属卡(拥有多个击球价才算有附属卡)
	public double viceHittingPrice; // 附属卡击球价
	public List<Integer> operationMode; // 运营模式编号
	public String mbsRemarks; // 卡备注
	public String remarks; // 订单备注
	public String cardNo;
	public int courseCardTypeId; // 卡类型ID
	public String courseCardTypeName; // 卡类型名称
	public String orderDate; // 申请时间/入会时间

}
