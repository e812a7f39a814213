/*
 * Wraps CtripLBSManager location requests behind a lazily created shared instance, optionally
 * covering the screen with a non-cancelable progress dialog until a result arrives. Each request
 * stores a new LocationCallback in lbsCallback, which forwards LBS events to the caller's
 * LocationListener2 and closes the dialog held in the shared loadingDialog field.
 * getDestinationCityOrLocate returns the cached city stored under "destinationLocation" when
 * present. Otherwise it starts locating and returns null, so the caller has to wait for the
 * listener.
 */
package com.ctrip.fun.util;

import android.location.Address;
import android.location.Location;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;

import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.util.DateUtil;
import ctrip.position.CtripLBSManager;

public class LocationHelper {

	/**
	 * 获取位置的回调接口
	 */
	public static interface LocationListener2 {
		/**
		 * 当地址解析成功时调用
		 */
		void onAddressFound(Address mockAddress);

		/**
		 * 当用户位置解析失败
		 */
		void onFailed();

		void onLocationFound(Location mockAddress);

		void onLocationUpdated(Location mockAddress);

	}

	private static LocationHelper INSTANCE;

	/**
	 * Created lazily on the first call, with no locking.
	 */
	public static LocationHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LocationHelper();
		}
		return INSTANCE;
	}

	private LocationCallback lbsCallback;
	private CtripBaseDialogFragment loadingDialog;

	public FieldCityModel getDestinationCity() {
		// Passes no listener and no dialog, so when nothing is cached it returns null and the
		// started request's result reaches no caller.
		FieldCityModel city = getDestinationCityOrLocate(null, false, null);
		return city;
	}

	/**
	 * 获取目的地城市，如果没有缓存则开始定位并返回null
	 * 
	 * @param listener
	 *            定位回调，可以为空
	 * @param showDialog
	 *            是否显示遮罩，activity为空时不显示
	 * @param activity
	 *            当前activity
	 */
	public FieldCityModel getDestinationCityOrLocate(LocationListener2 listener, boolean showDialog, CtripBaseActivity activity) {
		FieldCityModel city = BusinessController.getLocationCity("destinationLocation");
		if (city == null) {
			locateWithDialog(showDialog, activity, listener);
			return null;
		}
		return city;
	}

	public FieldCityModel getCachedDestinationCity() {
		return BusinessController.getLocationCity("destinationLocation");
	}

	/**
	 * 开始定位
	 * 
	 * @param showDialog
	 *            是否显示加载遮罩
	 * @param activity
	 *            如果需要显示遮罩的话activity不能为空
	 * @param listener
	 *            定位回调，可以为空
	 */
	public void locateWithDialog(boolean showDialog, CtripBaseActivity activity, LocationListener2 listener) {
		if (showDialog && activity != null) {
			CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "");
			builder.setBackable(false).setSpaceable(false).setDialogContext("定位中...");
			loadingDialog = DialogManager.show(activity.getSupportFragmentManager(), builder.creat(), null, activity);
		}
		// Replacing the field means stopLocating can only remove the most recent request's
		// callback.
		lbsCallback = new LocationCallback(showDialog, listener);
		CtripLBSManager.getInstance().requestLocation(true, lbsCallback);
	}

	public void locateSilently(LocationListener2 listener) {
		// Passing false means this callback never dismisses a dialog, even one shown by an earlier
		// locateWithDialog.
		lbsCallback = new LocationCallback(false, listener);
		CtripLBSManager.getInstance().requestLocation(true, lbsCallback);
	}

	public void stopLocating() {
		if (lbsCallback != null) {
			CtripLBSManager.getInstance().removeCallback(lbsCallback);
		}
	}

	public boolean isLocationFresh() {
		long timeInMillis = DateUtil.getCurrentCalendar().getTimeInMillis();
		Location cachedLocation = BusinessController.getLocation();
		// Fresh means the cached fix is younger than 1000*60*2 = 120000 ms. For example, a fix
		// taken 90 s ago is fresh, one taken 150 s ago is not, and a missing cached location is
		// never fresh.
		return cachedLocation != null && timeInMillis - cachedLocation.getTime() < 1000 * 60 * 2;
	}

	/**
	 * Every override first closes the shared loading dialog when this request showed it, and sets
	 * the field to null so a later event does not remove it twice. It then notifies callback if
	 * one was given. Mock fixes map to onLocationFound, real fixes to onLocationUpdated, and both
	 * kinds of address to onAddressFound.
	 */
	private class LocationCallback extends ctrip.position.LocationListener2 {

		private boolean dismissDialogOnResult;
		private LocationListener2 callback;

		public LocationCallback(boolean dismissDialogOnResult, LocationListener2 callback) {
			this.dismissDialogOnResult = dismissDialogOnResult;
			this.callback = callback;
		}

		@Override
		public void onMockLocationChanged(Location mockLocation) {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onLocationFound(mockLocation);
			}
		}

		@Override
		public void onMockAddressChanged(Address mockAddress) {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onAddressFound(mockAddress);
			}
		}

		@Override
		public void onLocationChanged(Location realLocation) {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onLocationUpdated(realLocation);
			}
		}

		@Override
		public void onAddressChanged(Address realAddress) {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onAddressFound(realAddress);
			}
		}

		@Override
		public void onStart() {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onFailed();
			}
		}

		@Override
		public void onStop() {
			if (dismissDialogOnResult && loadingDialog != null) {
				loadingDialog.removeFromManager();
				loadingDialog = null;
			}
			if (callback != null) {
				callback.onFailed();
			}
		}
	}
}
