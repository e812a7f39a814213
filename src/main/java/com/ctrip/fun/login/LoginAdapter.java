/*
 * Loginable implementation in which login returns without calling its listener, while logout
 * clears isLogined and reports code 200 with null data to the listener.
 */
package com.ctrip.fun.login;

import android.content.Context;

import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.utils.Log;

public class LoginAdapter implements Loginable {

    private boolean isLogined = false;

    @Override
    public void login(Context context, LoginListener listener) {
    }

    @Override
    public void logout(Context context, LoginListener listener) {
        Log.d("", "### 注销登录 ");

        isLogined = false;
        listener.onComplete(200, null);
    }

}
