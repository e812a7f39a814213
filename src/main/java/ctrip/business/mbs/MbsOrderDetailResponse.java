package ctrip.business.mbs;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 * This carries orderType, orderStatusName and the contact fields in addition to the card fields in
 * MbsCardDetailResponse.
 */
public class MbsOrderDetailResponse extends FunBusinessBean {

	public long orderId; // 订单ID
	public long orderNo; // 订单编号
	public int orderType;// 订单类型
	public int orderStatus; // 状态id
	public String orderStatusName; // 状态
	public int cityId; // 城市ID
	public int courseId; // 球场ID
	public String courseName; // 球场名称
	public String orderName; // 订单名称
	public String orderDate; // 订单日期
	public double hittingPrice; // 击球价
	public double yearFee; // 年费
	public double price; // 价格
	/**
	 * This flag is set independently of viceHittingPrice; nothing here keeps them consistent.
	 */
	public boolean hasViceCard; // 是否有副卡(拥有多个击球价才算有副卡)
	public double viceHittingPrice; // 附属卡击球价
	public List<Integer> operationMode; // 运营模式编号
	public String mbsRemarks; // 卡备注
	public String remarks; // 订单备注
	public String cardNo; // 卡号
	public String contactsName; // 联系人名字
	public String contactsNo; // 联系人电话
	public int courseCardTypeId; // 卡类型ID
	public String courseCardTypeName; // 卡类型名称
}
