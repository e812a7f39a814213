/*
 * Frequently played courses as a list, with a separate recordCount total.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreFrequentCourseModel;

import java.util.List;

public class ScoreFrequentCourseResponse extends FunBusinessBean {
	public int recordCount;
	public List<ScoreFrequentCourseModel> courseList;
}
