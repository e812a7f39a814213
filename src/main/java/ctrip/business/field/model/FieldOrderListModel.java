/*
 * One row of the order list; orderNo is a long, and userOperateMode holds which actions the row
 * offers.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 订单列表项
 */
public class FieldOrderListModel extends FunBusinessBean {
    public long orderNo;
    public String orderName;
    public int orderStatus;
    //1可取消 3可续订
    public int userOperateMode;
    public String playDate;
    public double amount;
}
