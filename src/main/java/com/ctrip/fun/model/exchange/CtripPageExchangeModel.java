/*
 * Parcels a page class name together with a CacheBean. writeToParcel writes the name and then the
 * binder, and the private constructor reads them back in that same order, so the two must change
 * together. setViewData, setCacheBean and setData are aliases.
 */
package com.ctrip.fun.model.exchange;

import android.os.Parcel;
import android.os.Parcelable;

import ctrip.business.cache.CacheBean;

/**
 * Page data handed to the next screen under "CtripBaseExchangeModel". The view data is a
 * CacheBean, a Binder, so it crosses the parcel as the same object within the process.
 */
public class CtripPageExchangeModel implements Parcelable {

	/**
	 * Defaults to "" so an unset name is written as "" rather than null.
	 */
	public String pageClassName = "";
	private CacheBean viewData;

	public CtripPageExchangeModel() {
	}

	private CtripPageExchangeModel(Parcel in) {
		pageClassName = in.readString();
		// In another process the binder would come back as a proxy rather than a CacheBean, and
		// this cast would fail.
		viewData = (CacheBean) in.readStrongBinder();
	}

	public CacheBean getViewData() {
		return viewData;
	}

	public void setViewData(CacheBean viewData) {
		this.viewData = viewData;
	}

	public void setCacheBean(CacheBean cacheBean) {
		setViewData(cacheBean);
	}

	public void setData(CacheBean data) {
		setViewData(data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pageClassName);
		dest.writeStrongBinder(viewData);
	}

	public static final Creator<CtripPageExchangeModel> CREATOR = new Creator<CtripPageExchangeModel>() {
		@Override
		public CtripPageExchangeModel createFromParcel(Parcel in) {
			return new CtripPageExchangeModel(in);
		}

		@Override
		public CtripPageExchangeModel[] newArray(int size) {
			return new CtripPageExchangeModel[size];
		}
	};
}
