package com.ctrip.fun.component.map;

import java.util.List;

/**
 *  景点地图管理器
 *
 *
 */
public interface MapView {

    /**
     * 第一步，设置景点列表，更新数据或清空数据
     * 
     * @param mixlist
     */
    void showPois(List<Poi> mixlist);

    /**
     * 
     * @param centerLocation 二维数组，第一个元素为lat，第二个元素为lng
     * @param iconResId 图标
     * @param title 标题描述
     * @param moveCenter 坐标是否作为视图中心
     */
    void addMarker(String[] centerLocation, int iconResId, String title, boolean moveCenter);

    /**
     * Does nothing until the visible bounds have been computed.
     */
    void zoomToBounds();
    
    /**
     * @return [0: lat, 1: lng]
     */
    String[] getCenter();
    
    /**
     * Distance in meters from the map center to the middle of the top screen edge; 0 when it
     * cannot be measured.
     */
    float getVisibleRadius();
}
