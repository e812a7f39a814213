/*
 * Mutable holder for one map marker: the course id, position, title, snippet, and the two prices
 * that MarkerOverlay uses to choose a free, discount or normal look. The type defaults to
 * TYPE_FREE, and setType keeps it within TYPE_FREE to TYPE_NORMAL.
 */
package com.ctrip.fun.component.map;

import com.amap.api.maps.model.LatLng;

public class MarkerItem {

    public static final int TYPE_FREE = 1;
    public static final int TYPE_DISCOUNT = 2;
    public static final int TYPE_NORMAL = 3;

    public  boolean selected = false;

    private int id;
    private LatLng position;
    private String title;
    private String snippet;
    private double marketPrice;
    private double salePrice;
    private int type;

    public MarkerItem(int id, LatLng position, String title, String snippet, double marketPrice, double salePrice) {
    	this.id = id;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.marketPrice = marketPrice;
        this.salePrice = salePrice;
        this.type = TYPE_FREE;

        
    }

    public int getId() {
		return id;
	}
    
    public void setId(int id){
    	
    	this.id = id;
    }
    
    /**
     * 设置标记类型，超出范围时忽略
     *
     * @param type
     */
    public void setType(int type) {
        // Values outside 1 to 3, such as 0 or 4, leave the current type unchanged.
        if (type < TYPE_FREE || type > TYPE_NORMAL) {
            return;
        }
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public double getMarketPriceValue() {
        return marketPrice;
    }

    public double getSalePriceValue() {
        return salePrice;
    }

}
