/*
 * Course, product and timing of a booked resource in the order details; the course coordinates are
 * strings here, not numbers as in FieldListModel.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 订单详情中的资源
 */
public class FieldOrderResourceModel extends FunBusinessBean {
    public int courseId;
    public String courseName;
    public String productName;
    public String playDate;
    public int quantity;
    public String teeTime;
    public String realPlayTime;
    public String courseTel;
    public String courseAddress;
    public String courseLat;
    public String courseLng;
    public String cancelTips;
}
