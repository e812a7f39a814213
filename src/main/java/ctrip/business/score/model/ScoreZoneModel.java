/*
 * Plain data holder for one zone: its id, its course id, a name and an introduction.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * zoneModel
 * 
 */
public class ScoreZoneModel extends FunBusinessBean {
	public int id;
	public int courseId;
	public String name;
	public String introduction;

	public ScoreZoneModel() {
		super();
	}

}
