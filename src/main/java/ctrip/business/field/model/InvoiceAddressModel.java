/*
 * A saved invoice delivery entry, with the same fields as InvoiceDetailModel plus the id that
 * tells whether it is stored.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 发票常用地址
 */
public class InvoiceAddressModel extends FunBusinessBean {
    //小于等于0为未保存
    public int id;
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
