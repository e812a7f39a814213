/*
 * Membership-card order categories, each holding a title and a type from 1 to 4; types 1 and 2
 * share numbers with MbsCardType's orderType values.
 */
package com.ctrip.fun.enumclass;

/**
 * 会籍卡订单类型，不同于 @see MbsCardType
 */
public enum OrderType {

	/**
	 * 我求购的会籍卡
	 */
	PURCHASE_CARD("我求购的会籍卡", 1),

	/**
	 * 我出售的会籍卡
	 */
	SALE_CARD("我出售的会籍卡", 2),

	/**
	 * 我要卖
	 */
	TO_SALE("我要卖", 3),

	/**
	 * 我要买
	 */
	TO_BUY("我要买", 4),
	;

	/**
	 * 名称
	 */
	private String title;
	/**
	 * 类型
	 */
	private int type;

	private OrderType(String title, int type) {
		this.title = title;
		this.type = type;
	}

	public String getTitle() {
		return this.title;
	}

	public int getType() {
		return this.type;
	}
}
