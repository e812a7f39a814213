/*
 * Holds one low-price calendar entry; price and sponsorPrice are text, so any sum or comparison
 * needs them parsed first.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;

/**
 * @功能：指定球场低价日历
 */

public class FieldLowPriceCalendarResponse extends FunBusinessBean {
	public String date;
	public int teeTime;
	public int messageType;
	public String message;
	public String price;

    /**
     * 赞助价格
     */
    public String sponsorPrice;
}
