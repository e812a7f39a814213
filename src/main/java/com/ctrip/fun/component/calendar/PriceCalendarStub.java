/*
 * Declares an empty public class with no fields or methods.
 */
package com.ctrip.fun.component.calendar;

public class PriceCalendarStub {
}
