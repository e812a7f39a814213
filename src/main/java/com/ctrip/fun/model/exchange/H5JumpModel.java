/*
 * A read-only wrapper over a builder whose public fields the caller fills directly before calling
 * creator. Each getter reads a builder field, and all three action types are returned whatever
 * modelType says, so the reader picks the one that fits.
 */
package com.ctrip.fun.model.exchange;

import com.ctrip.fun.h5.url.H5GameURL;
import com.ctrip.fun.h5.url.H5PayURL;
import com.ctrip.fun.h5.url.H5TravelURL;

import ctrip.business.FunBusinessBean;

/**
 * Describes an H5 page to open through H5Navigator: modelType picks the URL family (6 travel,
 * 7 pay, 8 game) and the matching action type the page; cacheBean carries the page data.
 */
public class H5JumpModel {

	/**
	 * The same builder instance is kept, so changing its fields after creator changes what this
	 * model returns.
	 */
	private final H5JumpModelBuilder builder;

	private H5JumpModel(H5JumpModelBuilder builder) {
		this.builder = builder;
	}

	public int getModelType() {
		return builder.modelType;
	}

	public H5TravelURL.eH5TravelURLType getTravelUrlType() {
		return builder.mTravelActionType;
	}

	public H5PayURL.eH5PayURLType getPayUrlType() {
		return builder.mPayActionType;
	}

	public H5GameURL.eH5GameURLType getGameUrlType() {
		return builder.mGameActionType;
	}

	public FunBusinessBean getModel() {
		return builder.cacheBean;
	}

	public String getTitle() {
		return builder.title;
	}

	public static class H5JumpModelBuilder {
		public int modelType;
		/**
		 * type and title start as ""; modelType starts at 0; the action types and cacheBean start
		 * as null.
		 */
		public String type = "";
		public String title = "";
		public H5TravelURL.eH5TravelURLType mTravelActionType;
		public H5PayURL.eH5PayURLType mPayActionType;
		public H5GameURL.eH5GameURLType mGameActionType;
		public FunBusinessBean cacheBean;

		public H5JumpModel creator() {
			return new H5JumpModel(this);
		}
	}
}
