/*
 * Holds the data sent to create an order: source, name, amounts, pay mode, contact, invoice,
 * ticket and voucher lists, and caller details such as token, platform and IP. Unlike the response
 * beans beside it, its constructor starts both lists empty, so callers can add items straight away
 * without a null check.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.field.model.InvoiceDetailModel;
import ctrip.business.field.model.VoucherTicketModel;

import java.util.ArrayList;
import java.util.List;

public class FieldOrderCreateRequestV2 extends FunBusinessBean {
    /**
     * 来源渠道
     */
    public int orderSource;

    /**
     * 订单名称
     */
    public String orderName;

    /**
     * 使用优惠券
     */
    public double voucherAmount;

    /**
     * 预授权金额
     */
    public double preAuthAmount;

    public double discountAmount;

    /**
     * 订单类型
     */
    public int orderCategory;
    public int campaignID;

    public String payMode;
    public String currency;

    public String orderDate;
    /**
     * 联系人名称
     */
    public String contactName;
    /**
     * 电话
     */
    public String contactTel;

    public double sponsorUnitAmount;

    /**
     * Both lists are public and reassignable, so a caller can still set either to null after
     * construction.
     */
    public List<FieldTicketModel> resourceList;
    public List<VoucherTicketModel> voucherList;
    /**
     * The invoice has no initializer and stays null even when hasInvoice is set, since nothing
     * here ties the two.
     */
    public InvoiceDetailModel invoice;
    public boolean hasInvoice;
    /**
     * 总金额
     */
    public double amount;
    public double tmoney;

    public double onPayAmount;
    public double limitedEmoneyAmount;
    public double unlimitedEmoneyAmount;
    public double cashRebate;
    public double prePayAmount;
    public double prePayCardAmount;
    public double adjustAmount;

    public String token;
    public String platform;
    public String userIP;
    public String ctripCardNo;

    /**
     * Only the two lists are created here; invoice and the strings stay null, and every number
     * stays zero, until set.
     */
    public FieldOrderCreateRequestV2() {
        resourceList = new ArrayList<>();
        voucherList = new ArrayList<>();
    }
}
