/*
 * Value object for one point of interest: the course id, the name, latitude and longitude kept as
 * strings, and market and sale prices. It has only getters, and the constructor clamps negative
 * prices to 0.
 */
package com.ctrip.fun.component.map;

import ctrip.business.util.StringUtil;

/**
 *  poi的模型定义对象，记录名称，经纬度，市场价和售价(无折扣可忽略），不可变对象
 * 
 *
 */
public class Poi {
    private int courseId=0;
    private String name="";
    private String lat="";
    private String lng="";
    private double marketPrice;
    private double salePrice;

    public Poi(int courseId,String name ,String lat,String lng,double marketPrice ,double salePrice) {
        this.courseId = courseId;
        this.name = name;
        this.lat=lat;
        this.lng=lng;
        this.marketPrice = marketPrice;
        this.salePrice = salePrice;
        if (this.marketPrice < 0) {
            this.marketPrice = 0;
        }
        if (this.salePrice < 0) {
            this.salePrice = 0;
        }
    }
    public int getCourseId() {
        return courseId;
    }
    public String getName() {
        return name;
    }
    public String getLat() {
        return lat;
    }
    public String getLng(){
    	return lng;
    }
    public double getMarketPrice() {
        return marketPrice;
    }
    public double getSalePrice() {
        return salePrice;
    }

    /**
     * 判断是否为有效经纬度
     * @return true表示经纬度有效
     */
    public boolean isValidLocation() {
        double dLat = StringUtil.toDouble(lat);
        double dLng = StringUtil.toDouble(lng);
        // Rejects a point whose latitude and longitude are both 0 or -1, for example "0" and "-1".
        // It also rejects a latitude outside -90 to 90, and a longitude outside -180 up to but not
        // including 180.
        if ((dLat == 0 || dLat == -1) && (dLng == 0 || dLng == -1)) {
            return false;
        } else if (!(dLat >= -90 && dLat <= 90)) {
            return false;
        } else if (!(dLng >= -180 && dLng < 180)) {
            return false;
        } else {
            return true;
        }
    }
}
