/*
 * Android service that fronts ScoreManager. Each start command calls start2 to launch the worker
 * thread, and each bind returns a new ScoreBinder whose addScore enqueues records on the shared
 * ScoreManager instance. The other lifecycle callbacks only log.
 */
package com.ctrip.fun.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.util.LogUtil;

public class ScoreService extends Service {
	
	/**
	 * setConfig keeps its values only in this binder instance, and every bind creates a new
	 * instance.
	 */
	public class ScoreBinder extends Binder implements ScoreCallback{
		private boolean enabled;
		private int interval; 
		@Override
		public void addScore(ScoreDetailModel score){
			ScoreManager.getInstance().enqueue(score);
		}
		@Override
		public void setConfig(boolean enabled, int interval){
			this.enabled = enabled;
			this.interval = interval;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.d("ScoreService-oncreate");

	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d("ScoreService-onStartCommand");
		ScoreManager.getInstance().start2();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.d("ScoreService-onBind");
		return new ScoreBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.d("ScoreService-onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		LogUtil.d("ScoreService-onDestroy");
		super.onDestroy();
	}

}
