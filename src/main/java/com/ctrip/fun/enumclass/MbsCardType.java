/*
 * Two membership-card listing areas, each with a title, an orderType matching OrderType's type
 * numbers (SALE_TYPE 2 as SALE_CARD, PURCHASE_TYPE 1 as PURCHASE_CARD) and an empty tracer code.
 */
package com.ctrip.fun.enumclass;

/**
 * 会籍卡 出售专区和求购专区
 * 
 * 对应 @see OrderType
 *
 */
public enum MbsCardType {

	/**
	 * 出售专区	
	 */
	SALE_TYPE("出售专区", 2,"") ,

	/**
	 * 求购专区
	 */
	PURCHASE_TYPE("求购专区", 1,""),
	;

	/**
	 * 名称
	 */
	private String name ;
	/**
	 * 类型，对应	@see OrderType
	 */
	private int orderType ;
	/**
	 * 标识码
	 */
	private String tracerCode;
	
	private MbsCardType(String name,int orderType,String tracerCode) {
		this.name = name  ;
		this.orderType = orderType ;
		this.tracerCode = tracerCode ;
	}
	
	public String getName() {
		return this.name ;
	}
	
	public int getOrderType() {
		return this.orderType ;
	}
	
	public String getTracerCode() {
		return tracerCode;
	}
}
