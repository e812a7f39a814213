package com.ctrip.fun.task;

import android.os.AsyncTask;

/**
 * 应用内后台任务的基类：子类实现doInBackground，在onPostExecute里回到主线程。
 */
public abstract class CtripAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
