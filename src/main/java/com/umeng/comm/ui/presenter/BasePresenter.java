/*
 * Base for presenters: the constructor takes the database singleton, attach stores a Context and
 * gets the SDK from it, and detach clears the Context; context and communitySDK stay null until
 * attach runs.
 */
package com.umeng.comm.ui.presenter;

import android.app.Activity;
import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;

public abstract class BasePresenter {
    protected Context context;
    protected CommunitySDK communitySDK;
    protected DatabaseAPI databaseAPI;
    
    public BasePresenter(){
        databaseAPI = DatabaseAPI.getInstance();
    }
    public void attach(Context context) {
        this.context = context;
        communitySDK = CommunityFactory.getCommSDK(context);
    }

    public void detach() {
        context = null;
    }
    
    /**
     * False for a null context or any non-Activity context, for example after detach.
     */
    protected boolean isActivityAlive(){
        boolean flag = false;
        if(context instanceof Activity) {
            flag = !((Activity)context).isFinishing();
        }
        
        return flag;
    }
}
