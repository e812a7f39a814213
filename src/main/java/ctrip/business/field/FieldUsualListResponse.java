/*
 * Holds a course list result, a count beside a list of course models, shaped like the search
 * response.
 */
package ctrip.business.field;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldUsualListModel;

import java.util.List;

/**
 * @功能：列表查询Response
 * 
 */

public class FieldUsualListResponse extends FunBusinessBean {
	public int count;
	public List<FieldUsualListModel> courses;
}
