/*
 * Plain data holder for a purchased card order: order and course details, card type name, date,
 * price and related ids.
 */
package ctrip.business.mbs.model;

import ctrip.business.FunBusinessBean;

public class MbsCardModel extends FunBusinessBean
{
    public long orderId;
    public int buyType;
    public String courseName;
    public String orderDate;
    public double price;
    public String cardTypeName;
    public int courseId;
    public int cityId;
    public int courseCardTypeId;

}
