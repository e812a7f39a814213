/*
 * Plain data for one booking screen, stored as a CacheBean: product and order flags, the tee-time
 * slot, product and price data, the amount breakdown, the continue amounts, contacts, tickets and
 * invoice. Nothing here computes or checks a value; each field means what the code that fills it
 * writes. Numeric fields start at 0 and references at null until set.
 */
package com.ctrip.fun.model;

import ctrip.business.cache.CacheBean;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.field.model.InvoiceDetailModel;

import java.util.List;

/**
 * 球场预订页的数据：新订单来自球场详情、抢购、赛事；续订来自已有订单。
 */
public class TicketOrderModel extends CacheBean {
	public int productType;//1球场 2赛事
	public int ticketOrderType;//1继续预订
	public int resourceType;//5抢购
	public int orderStatus;

	public long orderNo;//继续预订的原订单号
	public String orderDate;
	public String orderName;
	public String courseName;
	public String matchFieldName;//赛事球场
	public String imageUrl;

	public String playDate;
	public int teeTime;
	public String startTime;
	public int overTimeMin;
	public int flashSaleCount;

	public int resourceId;
	public String resourceName;
	public int productId;
	public String productName;
	public String service;
	public String serviceDesc;

	public String payType;//P预付 O现付 G担保 M拆付
	public String currency;
	public double salePrice;
	public double prepaidPrice;//拆付时每人预付
	public double freezeAmount;//担保时每人冻结
	public double cashRebate;
	public int cashOffFlag;
	public double cashOffPrice;//现金抵用券价值
	public int campaignId;
	public double campaignUnit;
	public double sponsorUnitAmount;

	public double amount;
	public double tmoney;
	public double voucherAmount;
	public double prePayAmount;
	public double onPayAmount;
	public double prePayCardAmount;
	public double preAuthAmount;
	public double limitedEmoneyAmount;
	public double unlimitedEmoneyAmount;
	public double discountAmount;
	public double adjustAmount;
	public double depositAmount;

	/**
	 * The continue* amounts sit beside ticketOrderType and orderNo, which mark a continued
	 * booking; nothing here ties them together.
	 */
	public double continueAmount;
	public double continueDiscount;
	public double continueDeduction;
	public double continueCharge;
	public double continueAdjustment;

	public String contactName;
	public String contactTel;
	public String message;
	public String feeDesc;
	public String tips;
	public String cancelTips;

	public List<FieldTicketModel> ticketList;
	public List<FieldTicketCustom> customerInfoList;
	/**
	 * hasInvoice and invoice are set separately, and nothing here keeps them in step.
	 */
	public boolean hasInvoice;
	public InvoiceDetailModel invoice;
}
