/*
 * A frequently visited course, with its type, hole count, fairway length and city.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 常去球场
 */
public class FieldUsualListModel extends FunBusinessBean {
    public int courseId;
    public String name;
    public String courseType;
    public int holeCount;
    public int fairwayLength;
    public String cityName;
    public int cityId;
}
