/*
 * Extends the city model with flags and a first-letter value for showing a city in a city list,
 * and adds an empty constructor and a copy constructor.
 */
package ctrip.business.viewmodel;

import ctrip.business.field.model.FieldCityModel;

/**
 * 城市列表扩展类
 *
 */
public class FieldCityModelForCityList extends FieldCityModel {
    // 是否定位城市
    public boolean isFromPositionLocation = false;

    public boolean isHotCityPosition;
    public boolean isHistoryCityPosition;

    // 拼音首字母
    public String firstLetter;

    public FieldCityModelForCityList() {

    }

    // 拷贝构造函数
    public FieldCityModelForCityList(FieldCityModelForCityList field) {
        // Copies only the fields inherited from FieldCityModel; isFromPositionLocation, the two
        // position flags and firstLetter keep their default values in the copy.
        this.cityId = field.cityId;
        this.cityName = field.cityName;
        this.pinyin = field.pinyin;
        this.parentId = field.parentId;
        this.provinceId = field.provinceId;
        this.num = field.num;
        this.courseNum = field.courseNum;
        this.isCity = field.isCity;
        this.isHotCity = field.isHotCity;
        this.lng = field.lng;
        this.lat = field.lat;
        this.inChina = field.inChina;
    }
}
