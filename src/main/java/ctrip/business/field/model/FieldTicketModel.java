/*
 * One resource line of an order: product and resource ids, quantity, play date and tee time,
 * currency, sale price, total amount and cash rebate.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 订单中的资源
 */
public class FieldTicketModel extends FunBusinessBean {
    public int productId;
    public String productName;
    public int resourceId;
    public String resourceName;
    public int quantity;
    public String playDate;
    public String teeTime;
    public String currency;
    public double salePrice;
    public double amount;
    public double cashRebate;
}
