/*
 * Plain data holder for one order list entry: ids, names, date, price, status code and name, title
 * and a list of integer operation modes.
 */
package ctrip.business.mbs.model;

import ctrip.business.FunBusinessBean;

import java.util.List;

public class MbsOrderListModel extends FunBusinessBean
{
    public long orderId;
    public String orderName;
    public String courseName;
    public String orderDate;
    public double price;
    public int orderStatus;
    public String orderStatusName;
    public List<Integer> operationMode;
    public String title;
    public long orderNo;

}
