/*
 * Game details: game id, start date, name, description, activity, status, par and hole number,
 * plus the course name and address.
 */
package ctrip.business.score.response;

import ctrip.business.FunBusinessBean;

public class ScoreDetailResponse extends FunBusinessBean {
		public int gameId;
 		public String gameStartDate;
		public String gameName;
		public String description;
 		public int activityId;
  		public int gameStatus;
 		public int par;
 		public int holeNo;
		public String courseName;
		public String address;
	}
