/*
 * Declares no fields of its own and adds nothing to FunBusinessBean.
 */
package ctrip.business.field.model;

import ctrip.business.FunBusinessBean;

public class FieldCompareListModel extends FunBusinessBean {
}
