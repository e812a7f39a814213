/*
 * A package with an id, a name and an adult price that may be null.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

/**
 * 含球场的套餐
 */
public class PkgWithFieldModel extends FunBusinessBean {
    public int id;
    public String name;
    public Double adultPrice;
}
