/*
 * One product the course sells for a date, with its prices, rebate and rebate tips, payment type
 * code and notes; size holds the remaining stock, and resourceType marks limited items.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 球场可预订资源
 */
public class FieldResourceModel extends FunBusinessBean {
    public int resourceId;
    public String resourceName;
    public int productId;
    public String productName;
    public String service;
    public double salePrice;
    public double prepaidPrice;
    public double freezeAmount;
    public double cashRebate;
    public String cashRebateTips;
    //P预付 O现付 G担保 M部分预付
    public String paymentType;
    public String currency;
    public String tips;
    public String cancelTips;
    //1限量
    public int resourceType;
    //剩余库存
    public int size;
}
