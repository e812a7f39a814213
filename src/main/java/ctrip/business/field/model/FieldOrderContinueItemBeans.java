/*
 * One bookable item offered when continuing an order: resource and product ids, prices in the
 * stated currency, tee and start times as text, fee and cancel notes, quantity and amount.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 续订订单中的资源
 */
public class FieldOrderContinueItemBeans extends FunBusinessBean {
    public String playDate;
    public int resourceId;
    public String resourceName;
    public int productId;
    public String productName;
    public String courseName;
    public String currency;
    public double salePrice;
    public double prepaidPrice;
    public double freezeAmount;
    public String teeTime;
    public String startTime;
    public String feeDesc;
    public String cancelTips;
    public String tips;
    public double cashRebate;
    public int quantity;
    public double amount;
}
