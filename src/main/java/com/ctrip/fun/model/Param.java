/*
 * A name, type and value triple whose clone is a shallow copy made by copy().
 */
package com.ctrip.fun.model;

import ctrip.business.util.LogUtil;

public class Param implements Cloneable {

    public String name = "";
    public String type = "";
    public String value = "";

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * The class implements Cloneable, so super.clone() does not throw here. If it did, the error
     * would be logged and null returned.
     */
    protected Param copy() {
        Param that = null;
        try {
            // A shallow field copy: the three String fields are shared with the original, and
            // strings are immutable.
            that = (Param) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return that;
    }
}
