/*
 * Runs doInBackground on the loader's worker thread with the loader's own id, so one subclass can
 * serve several loader ids.
 */
package com.ctrip.fun.task;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 在后台线程执行doInBackground的Loader，参数为Loader的id。调用方initLoader之后forceLoad启动。
 */
public abstract class BackgroundTask<T> extends AsyncTaskLoader<T> {

	public BackgroundTask(Context context) {
		super(context);
	}

	public abstract T doInBackground(int id);

	@Override
	public T loadInBackground() {
		return doInBackground(getId());
	}
}
