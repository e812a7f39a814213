/*
 * Holds one order's detail: identity, status, amounts, owner uid, contact, remarks, invoice,
 * traveller and resource lists, and the operations the user may run. All fields are public with no
 * initializer, so the lists and invoice read as null until filled.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldOrderResourceModel;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.InvoiceDetailModel;

import java.util.List;

/**
 * 订单详情
 */

public class FieldOrderDetailResponse extends FunBusinessBean {

    /**
     * OrderNo
     */
    public long orderNo;
    /**
     * 订单名称
     */
    public String orderName;
    /**
     * 订单类型
     */
    public int orderCategory;
    /**
     * 订单状态
     */
    public int orderStatus;
    public double amount;
    public double cashRebate;
    public int cashRebateStatus;
    /**
     * 使用抵用券
     */
    public double voucherAmount;
    /**
     * 预授权金额
     */
    public double preAuthAmount;
    public double prePayAmount;
    public double prePayCardAmount;

    /**
     * totalAmount below is a field of its own; nothing here derives it from the other amounts, so
     * it may disagree with their sum.
     */
    public double onPayAmount;
    /**
     * 订单总金额
     */
    public double totalAmount;
    public String payMode;
    public String orderDate;
    /**
     * 所属用户帐户.
     */
    public String uid;
    /**
     * 联系人名称
     */
    public String contactName;
    /**
     * 联系人电话
     */
    public String contactTel;
    /**
     * 备注
     */
    public String remarks;
    /**
     * hasInvoice is stored apart from invoice, with no check tying the flag to a non-null invoice.
     */
    public boolean hasInvoice;
    public InvoiceDetailModel invoice;
    /**
     * 出行人信息列表
     */
    public List<FieldTicketCustom> customerInfoList;
    public List<FieldOrderResourceModel> resourceList;
    /**
     * 用户可执行的操作
     */
    public int userOperateMode;
}
