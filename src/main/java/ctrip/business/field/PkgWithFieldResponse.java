/*
 * Holds the packages tied to a course in the tours list, which stays null until set.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.PkgWithFieldModel;

import java.util.List;

/**
 * @功能：与球场关联的套餐Response
 * 
 */

public class PkgWithFieldResponse  extends FunBusinessBean{
	public List<PkgWithFieldModel> tours;
}
