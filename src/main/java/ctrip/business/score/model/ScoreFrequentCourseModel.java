/*
 * Holds one frequently used course: two ids, a name, and a distance kept as a string rather than a
 * number.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 五个常用球场model
 * 
 */
public class ScoreFrequentCourseModel extends FunBusinessBean {
	public int id;// id
	public int cviewSpotId;
	public String name;// 球场名称
	public String distance;// 距离

	public ScoreFrequentCourseModel() {
		super();
	}

}
