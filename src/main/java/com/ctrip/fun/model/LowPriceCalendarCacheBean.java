/*
 * A cache bean that holds a list of low-price calendar responses. The list is null until it is
 * assigned.
 */
package com.ctrip.fun.model;

import ctrip.business.cache.CacheBean;
import ctrip.business.field.FieldLowPriceCalendarResponse;

import java.util.List;

public class LowPriceCalendarCacheBean extends CacheBean {
	public List<FieldLowPriceCalendarResponse> calendarList;
}
