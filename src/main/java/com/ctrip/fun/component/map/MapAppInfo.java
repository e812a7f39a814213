package com.ctrip.fun.component.map;

/**
 * @description: 手机中安装的地图应用信息
 */
public class MapAppInfo {
	/**
	 * 地图类型
	 */
	private String mapType;
	
	/**
	 * 显示的标签
	 */
	private String label;
	
	/**
	 * mapType get方法
	 * @return mapType的值
	 */
	public String getMapType() {
		return mapType;
	}
	
	/**
	 * mapType set方法
	 * @param mapType the mapType to set
	 */
	public void setMapType(String mapType) {
		// mapType holds one of the keys MapNavigationUtil compares with equals: baidu, autonavi or
		// google. The label is only shown in the chooser.
		this.mapType = mapType;
	}
	
	/**
	 * label get方法
	 * @return label的值
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * label set方法
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
}
