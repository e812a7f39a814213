/*
 * Adds public status and message fields to the serializable FunBusinessBean base.
 */
package ctrip.business;

public class BaseBusinessBean extends FunBusinessBean {
    public int status;
    public String message;

    public BaseBusinessBean() {

    }

}
