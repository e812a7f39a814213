/*
 * Holds a course search result as a count and a list of course models.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldListModel;

import java.util.List;

/**
 * @功能：列表查询Response
 * 
 */

public class FieldSearchListResponse extends FunBusinessBean{
	public int count;
	public List<FieldListModel> courses;
}
