/*
 * Turns an incoming push intent into an on-screen alert. The overridden a parses the "body" extra
 * as JSON, records the click with UTrack, and posts showPushDialog through a Handler created in
 * onStart, so onStart must run before any message is handled. The dialog's single button opens
 * H5Container only when the message's u value is non-empty, and applyPushExtras adds a "load url"
 * extra built from the JSON held in u. Any failure while parsing in a is logged, and then no
 * dialog appears.
 */
package com.ctrip.fun.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.garnemex.golf.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;

import ctrip.business.util.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * umeng push接收器
 */
public class MyPushService extends UmengBaseIntentService {
    /**
     * Created in onStart on the thread that calls it; a posts to it so the dialog is built on that
     * thread instead of the caller's.
     */
    private Handler handler;
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handler = new Handler();
    }
    /**
     * 处理推送的message
     * @param context
     * @param intent
     */
    @Override
    protected void a(Context context, Intent intent) {
        super.a(context, intent);
        try {
          //通过"body"取得消息体
          String message=intent.getStringExtra("body"); 
            // A null or malformed body throws here and falls into the catch below, so nothing is
            // tracked or shown.
            final com.umeng.message.a.a msg = new com.umeng.message.a.a(new JSONObject(message));
            
            // 统计信息
            UTrack.getInstance(context).trackMsgClick(msg);

                LogUtil.d("message=" + message);
                LogUtil.d("custom=" + msg.u);
                LogUtil.d("title=" + msg.n);
                LogUtil.d("text=" + msg.o);
                
                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                final String title = msg.n; // 标题
                final String content = msg.o; // 内容
                
                // The dialog work is posted rather than run inline so that the view and window
                // calls happen on the handler's thread.
                handler.post(new Runnable() {
					
					@Override
					public void run() {
						showPushDialog(msg);
					}
				});
        } catch (Exception e) {
        	LogUtil.e(e.getMessage());
        }
    }

	private void showPushDialog(final com.umeng.message.a.a msg) {
		BaseApplication application = BaseApplication.getInstance();
		// Built from the application context because a service has no activity of its own, which
		// is why the window type is changed below.
		AlertDialog.Builder builder = new AlertDialog.Builder(application);
		final AlertDialog dialog = builder.create();
		View view = LayoutInflater.from(application).inflate(R.layout.dialog_error_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.title);			
		 tv.setVisibility(View.VISIBLE);
		 tv.setText(msg.n);
		((TextView) view.findViewById(R.id.content_text)).setText(msg.o);
		
		   View ok=view.findViewById(R.id.single_btn);
		   ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // 不为空可以处理点击
				 if(!TextUtils.isEmpty(msg.u)){
					 openH5Page(msg);
				 }
				  // The dialog is dismissed whether or not a page was opened.
				  dialog.dismiss();
			}
		});
		
		builder.setCancelable(false);
		// A dialog outside an activity needs the system alert window type.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		// The inflated view is installed on the window only after show, so it replaces the
		// dialog's default content.
		dialog.getWindow().setContentView(view);
	}
	
	// 1. 获取自定义信息msg.u，包含url
	// 2. 构建H5Container类，url
	private void openH5Page(com.umeng.message.a.a msg) {
		BaseApplication app = BaseApplication.getInstance();
		Intent intent = new Intent();
		intent.setClassName(app, H5Container.class.getName());
		// Needed because the activity is started from the application context rather than from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		applyPushExtras(intent, msg);
		BaseApplication.getInstance().startActivity(intent);
	}
	/**
     * 给intent添加关于推送的额外信息
     * 
     * @param intent
     */
    private Intent applyPushExtras(Intent intent, com.umeng.message.a.a msg) {
        // u is read as JSON; for {"url":"/page"} and a web app root R, the extra becomes R +
        // "/page".
        String url = msg.u;
        // With no u, the entries of the message's B map are copied into the intent instead of
        // building a URL.
        if (TextUtils.isEmpty(url)) {
           Intent newintent = copyExtras(intent, msg);
            return newintent;
        }
        try {
            JSONObject jsonObject = new JSONObject(url);
            String loadUrlStr = jsonObject.optString("url");
            LogUtil.d("umengpush------"+loadUrlStr);
            if (!TextUtils.isEmpty(loadUrlStr)) {
                intent.putExtra("load url", WebAppPaths.getWebAppRootUrl() + loadUrlStr);
            }
        } catch (JSONException e) {
        	// Malformed JSON is only logged, and the intent is returned without a "load url"
        	// extra.
        	LogUtil.d("umengpush--error----"+e.getMessage());
        }
        return intent;
    }

    private Intent copyExtras(Intent intent, com.umeng.message.a.a msg) {
        // Returns the intent unchanged when any input is missing.
        if (intent == null || msg == null || msg.B == null) {
            return intent;
        }
        for (Map.Entry<String, String> entry : msg.B.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with null keys are skipped, but a null value is still put.
            if (key == null) {
                continue;
            }
            intent.putExtra(key, value);
        }
        return intent;
    }

}
