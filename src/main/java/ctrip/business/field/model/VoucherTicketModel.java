/*
 * One voucher applied to an order: its id and its amount.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 使用的抵用券
 */
public class VoucherTicketModel extends FunBusinessBean {
    public int id;
    public double amount;
}
