/*
 * Turns a list of field models into DetailModel objects one for one, in the same order, by passing
 * each model's fields to the DetailModel builder; an empty list gives an empty list.
 */
package com.ctrip.fun.util;

import ctrip.business.field.model.FieldUsualListModel;

import com.ctrip.fun.model.DetailModel;

import java.util.ArrayList;
import java.util.List;

public class CourseConverter {
	
	public static List<DetailModel> convertCourses(List<FieldUsualListModel> fieldModels) {
		List<DetailModel> courses = new ArrayList<>();
		for (FieldUsualListModel fieldmodel : fieldModels) {
			DetailModel course = new DetailModel.Builder(fieldmodel.courseId,fieldmodel.name).setUrl(fieldmodel.courseType).setPageIndex(fieldmodel.holeCount).setPageSize(fieldmodel.fairwayLength).setName(fieldmodel.cityName).setLevel(fieldmodel.cityId).build();
			courses.add(course);
		}
		return courses;
	}

}
