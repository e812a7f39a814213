/*
 * Holds a returned comparison list as a count plus the list stored in coures.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldCompareListModel;

import java.util.List;

/**
 * @功能：比价球场接口Response
 */

public class FieldCompareListResponse extends FunBusinessBean {
	public int count;
	public List<FieldCompareListModel> coures;
}
