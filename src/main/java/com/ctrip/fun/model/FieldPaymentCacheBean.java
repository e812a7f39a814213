/*
 * Has the token and extend structure of FieldPaymentBeforeCacheBean, plus orderType. The nested
 * classes are distinct types, so an instance of one bean's Token or Extend cannot be assigned to
 * the other bean's fields.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class FieldPaymentCacheBean extends FunBusinessBean{
	public Token token;
	/**
	 * Reads as 0 when it was never set.
	 */
	public int orderType;
	
	public static class Token {
		public String userId;
		public String orderId;
		public String sign;
		public int type;
		public long timestamp;
		public String nonce;
		public double ratio;
		public double fee;
		public String phone;
		public String channel;
		public boolean needRefresh;
		public boolean valid;
		public String payType;
		public String currency;
		public String appId;
		public double amount;
	}
	
	public static class Extend {
		public int couponId;
		public int discountType;
		public String description;
		public int quantity;
		public boolean useCoupon;
		public boolean useBalance;
	}
	
	public Extend extend;
}
