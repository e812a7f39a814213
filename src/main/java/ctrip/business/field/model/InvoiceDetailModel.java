/*
 * The invoice request of one order, with the same fields as InvoiceAddressModel except the saved
 * id.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 订单发票
 */
public class InvoiceDetailModel extends FunBusinessBean {
    public String title;
    //1服务费 2会员费
    public int feeType;
    //收件人
    public String contracts;
    public String mobileNo;
    public String address;
    public String postCode;
    public String remark;
}
