/*
 * Membership-card order statuses, each holding a display title and a numeric status code, with
 * getEnum mapping a code back to its constant.
 */
package com.ctrip.fun.enumclass;

/**
 * 会籍卡状态
 */
public enum MbsOrderStatus {

	NO_PAY("NO_PAY", 1, "未支付"),

	PENDING_AUDIT("PENDING_AUDIT", 2, "待审核"),

	RELEASE_OK("RELEASE_OK", 3, "已发布"),

	AUDIT_FAILED("AUDIT_FAILED", 4, "审核不通过"),

	TRANSACTION_WAITING("TRANSACTION_WAITING", 5, "交易中"),

	CANCEL("CANCEL", 6, "已取消"),

	FINISHED("FINISHED", 7, "已完成"),

	REFUNDING("REFUNDING", 8, "退款中"),

	CHARGE_FAILED("CHARGE_FAILED", 10, "支付失败");

	private String title;

	private int status;

	/**
	 * Only title and status are kept; the first string argument is not stored.
	 */
	private MbsOrderStatus(String type, int status, String title) {
		this.title = title;
		this.status = status;
	}

	public String getTitle() {
		return this.title;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Scans values() in declaration order and returns the first constant with a matching status,
	 * or null for an unknown code such as 9, which no constant uses.
	 */
	public static MbsOrderStatus getEnum(int status) {
		for (int i = 0, size = MbsOrderStatus.values().length; i < size; i++) {
			MbsOrderStatus statusEnum = MbsOrderStatus.values()[i];
			if (statusEnum.status == status) {
				return statusEnum;
			}
		}
		return null;
	}
}
