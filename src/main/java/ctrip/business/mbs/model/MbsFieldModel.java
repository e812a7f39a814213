/*
 * Plain data holder for a course listing: city, name, link, sell and purchase prices, course id
 * and trade count.
 */
package ctrip.business.mbs.model;

import ctrip.business.FunBusinessBean;

public class MbsFieldModel extends FunBusinessBean
{

    public int cityId;
    public String courseName;
    public String url;
    public double sellPrice;
    public double purchasePrice;
    public int courseId;
    public int tradeNums;

}
