/*
 * Holds a resumed order's detail for editing: a status code and message, order identity, a
 * breakdown of amounts, contact, invoice, and the traveller and resource lists. All fields are
 * public with no initializer, so the lists and invoice read as null until filled.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldOrderContinueItemBeans;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.InvoiceDetailModel;

import java.util.List;

/**
 * @文件名称：FieldOrderContinueDetailResponse.java
 * @包   名：ctrip.business.field
 *
 */

public class FieldOrderContinueDetailResponse extends FunBusinessBean {
	
	public int code;
	public String message;
	
	/**
	 * OrderNo
	 */
	public long orderNo;
	/**
	 * 订单名称
	 */
	public String orderName;
	/**
	 * 订单类型
	 */
	public int orderCategory;
	/**
	 * 资源类型
	 */
	public int resourceType;
	/**
	 * Amounts are doubles, so a field left unset reads 0.0 and cannot be told apart from a real
	 * zero amount.
	 */
	public double amount;
	public double tmoney;
	/**
	 * 使用抵用券
	 */
	public double voucherAmount;
	
	/**
	 * 预授权金额
	 */
	public double preAuthAmount;
	
	public double discountAmount;
	public double onPayAmount;
	public double limitedEmoneyAmount;
	public double unlimitedEmoneyAmount;
	public double prePayCardAmount;
	public double adjustAmount;
	public double prePayAmount;

	public double sponsorUnitAmount;
	/**
	 * 赞助id
	 */
	public int campaignID;
	
	public String payMode;
	public String currency;
	
	public String orderDate;
	/**
	 * 联系人名称
	 */
	public String contactName;
	/**
	 * 联系人电话
	 */
	public String contactTel;
	
	/**
	 * hasInvoice at the next line is its own flag; nothing here checks it against whether invoice
	 * is null.
	 */
	public InvoiceDetailModel invoice;
	
	public boolean hasInvoice;	
	
	/**
	 * 出行人信息列表
	 */
	public List<FieldTicketCustom> customerInfoList;	

	public List<FieldOrderContinueItemBeans> resourceList;

}
