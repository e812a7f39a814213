/*
 * Holds a located address as province, city and area, each set on its own and left null until set.
 */
package ctrip.business.viewmodel;

/**
 * 定位地址: 省、市、区
 */
public class LocationModel extends ViewModel {
    private String province;
    private String city;
    private String area;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
