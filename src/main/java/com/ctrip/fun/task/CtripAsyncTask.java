package com.ctrip.fun.task;

public abstract class CtripAsyncTask<P,G,R> extends android.os.AsyncTask<P,G,R> {
}
