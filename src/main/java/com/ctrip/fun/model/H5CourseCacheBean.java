/*
 * Caches a course id, a play date kept as text, and a teetime.
 */
package com.ctrip.fun.model;

import ctrip.business.FunBusinessBean;

public class H5CourseCacheBean extends FunBusinessBean {
	
	public int courseId;
	public String playDate;
	public int teetime;
	
}
