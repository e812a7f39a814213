/*
 * Adds a public boolean result flag to the serializable, cloneable FunBusinessBean base.
 */
package ctrip.business;

public class BaseResponse extends FunBusinessBean {
    public boolean result;

    public BaseResponse() {

    }
}
