/*
 * Holds share content (code, title, url, note and an extra string) in final fields. The nested
 * Builder either takes the first four in one constructor or starts empty, and its chained setters
 * fill or replace values. build() passes the builder's current values into a new ShareInfo.
 */
package com.ctrip.fun.model;

public class ShareInfo {
    private final String code;
    private final String title;
    private final String url;
    private final String note;
    private final String extra;

    /**
     * Unlike DetailModel's constructor, this one is public, so a ShareInfo can also be made
     * straight from a Builder. A null builder throws NullPointerException.
     */
    public ShareInfo(Builder builder) {
        this.code = builder.code;
        this.title = builder.title;
        this.url = builder.url;
        this.note = builder.note;
        this.extra = builder.extra;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    public static class Builder {

        private String code;
        private String title;
        private String url;
        private String note;
        private String extra;

        /**
         * extra stays null unless setExtra is called.
         */
        public Builder(String code, String title, String url, String note) {
            this.code = code;
            this.title = title;
            this.url = url;
            this.note = note;
        }

        /**
         * Starts with every field null. Any field never set stays null in the built ShareInfo.
         */
        public Builder() {
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new ShareInfo. Later setter calls do not affect ShareInfo objects
         * already built.
         */
        public ShareInfo build() {
            return new ShareInfo(this);
        }

    }
}
