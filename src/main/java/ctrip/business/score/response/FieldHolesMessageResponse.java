/*
 * Response with a course's fairway list and zone list, both ArrayLists that stay null until
 * filled.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreZoneModel;

import java.util.ArrayList;

public class FieldHolesMessageResponse extends FunBusinessBean {
	public ArrayList<ScoreHoleModel> courseFairwayList;
	public ArrayList<ScoreZoneModel> cousrseZoneList;
}
