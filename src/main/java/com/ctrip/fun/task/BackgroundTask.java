package com.ctrip.fun.task;

public abstract class BackgroundTask<T> extends android.support.v4.content.AsyncTaskLoader<T> {
public BackgroundTask(android.content.Context c){super(c);}
}
