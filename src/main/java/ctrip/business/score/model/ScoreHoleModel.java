/*
 * Holds one hole's basic data: course, zone, level, par, length and ordering values.
 * getNewHoleModel builds a separate instance from an existing hole, so the copy's fields can be
 * changed without touching the source.
 */
package ctrip.business.score.model;

import ctrip.business.FunBusinessBean;

/**
 * 每个洞的基本信息
 * 
 */
public class ScoreHoleModel extends FunBusinessBean {
	public int id;
	public String holeName;
	public int courseId;
	public int zoneId;
	public String zoneName;
	public int level;// 0初级。1中级，2高级
	public int par;
	public int length;
	public int sort;
	public int playSort;// 洞的排列顺序
	public int uploadSort;// 上传的顺序

	public ScoreHoleModel() {
		super();
	}

	/**
	 * Takes every field except playSort, which stays at its default 0.
	 */
	public ScoreHoleModel(int id, String holeName, int courseId, int zoneId,
			String zoneName, int level, int par, int length, int sort,
			int uploadSort) {
		super();
		this.id = id;
		this.holeName = holeName;
		this.courseId = courseId;
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.level = level;
		this.par = par;
		this.length = length;
		this.sort = sort;
		this.uploadSort = uploadSort;
	}
	
	/**
	 * Copies the same fields as the full constructor, so playSort is 0 in the copy. String fields
	 * share references with the source, and a null hole throws NullPointerException.
	 */
	public static ScoreHoleModel getNewHoleModel(ScoreHoleModel hole){
		ScoreHoleModel model =new ScoreHoleModel();
		model.id=hole.id;
		model.holeName=hole.holeName;
		model.courseId=hole.courseId;
		model.zoneId=hole.zoneId;
		model.zoneName=hole.zoneName;
		model.level=hole.level;
		model.par=hole.par;
		model.length=hole.length;
		model.sort=hole.sort;
		model.uploadSort=hole.uploadSort;		
		return model;
	}

}
