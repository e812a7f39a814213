/*
 * A place-detail record built only through the nested Builder. The builder's constructors take an
 * id and title (and optionally an address), chained setters fill the rest, and build() copies
 * every value into final fields. Coordinates and price are kept as text and turned into Double
 * only when read, through parseDouble, so bad text is not found until a getter is called.
 */
package com.ctrip.fun.model;

import android.text.TextUtils;

public class DetailModel {

    private final int id;
    private final int level;
    private final String title;
    private final String name;
    private final String address;
    private final String phone;
    private final String latitudeText;
    private final String longitudeText;
    private final String price;
    private final String city;
    private final String district;
    private final String street;
    private final String zone;
    private final String remark;
    private final String image;
    private final String url;

    /**
     * Both are 0 unless the builder set them.
     */
    private final int pageIndex;
    private final int pageSize;


    /**
     * This constructor is private, so a model is only made by Builder.build(). Builder fields that
     * were never set arrive here as null for strings and 0 for ints.
     */
    private DetailModel(Builder builder) {
        this.id = builder.id;
        this.level = builder.level;
        this.name = builder.name;
        this.address = builder.address;
        this.title = builder.title;
        this.phone = builder.phone;
        this.latitudeText = builder.latitudeText;
        this.longitudeText = builder.longitudeText;
        this.price = builder.price;
        this.city = builder.city;
        this.district = builder.district;
        this.street = builder.street;
        this.zone = builder.zone;
        this.remark = builder.remark;
        this.image = builder.image;
        this.url = builder.url;

        this.pageIndex = builder.pageIndex;
        this.pageSize = builder.pageSize;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The text is parsed on each call. Null or blank text gives null, and text that is not a
     * number throws NumberFormatException from Double.valueOf.
     */
    public Double getLatitude() {
        String latitude = latitudeText;
        return parseDouble(latitude);
    }

    public Double getLongitude() {
        String longitude = longitudeText;
        return parseDouble(longitude);
    }

    /**
     * Returns null when the price text is unset or blank, like the coordinates.
     */
    public Double getPrice() {
        return parseDouble(price);
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getZone() {
        return zone;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    /**
     * The first check handles null and "", because TextUtils.isEmpty treats null as empty.
     * Trimming then accepts surrounding spaces: " 31.2 " gives 31.2, while "   " passes the first
     * check, trims to "" and returns null. Text such as "abc" throws NumberFormatException and is
     * not caught here.
     */
    public static Double parseDouble(String d) {
        Double out = null;
        if (!TextUtils.isEmpty(d)) {
            String str = d.trim();
            if (!TextUtils.isEmpty(str)) {
                out = Double.valueOf(str);
            }
        }
        return out;
    }

    /**
     * 生成 DetailModel
     * 建造者模式
     */
    public static class Builder {

        /**
         * This is final because only the constructors set the id, and no setter can change it
         * later.
         */
        private final int id;
        private int level;
        private String title;
        private String name;
        private String address;
        private String phone;
        private String latitudeText;
        private String longitudeText;
        private String price;
        private String city;
        private String district;
        private String street;
        private String zone;
        private String remark;
        private String image;
        private String url;

        private int pageIndex;
        private int pageSize;

        /**
         * Both constructors need an id and a title. This one also takes the address, which
         * setAddress can still replace.
         */
        public Builder(int id, String address, String title) {
            this.id = id;
            this.address = address;
            this.title = title;
        }

        /**
         * The address stays null unless setAddress is called.
         */
        public Builder(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Replaces the title that was given to the constructor.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        /**
         * Stored as raw text with no check. It is parsed only when getLatitude is called on the
         * built model.
         */
        public Builder setLatitudeText(String latitudeText) {
            this.latitudeText = latitudeText;
            return this;
        }

        public Builder setLongitudeText(String longitudeText) {
            this.longitudeText = longitudeText;
            return this;
        }

        /**
         * Stored as text, like the coordinates. getPrice parses it later, so an invalid price is
         * not rejected here.
         */
        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public Builder setStreet(String street) {
            this.street = street;
            return this;
        }

        public Builder setZone(String zone) {
            this.zone = zone;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * Each call makes a new DetailModel from the builder's current values. One builder can
         * produce several models, and later setter calls do not change models that were already
         * built.
         */
        public DetailModel build() {
            return new DetailModel(this);
        }
    }
}
