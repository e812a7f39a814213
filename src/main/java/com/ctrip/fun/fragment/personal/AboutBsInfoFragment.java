/*
 * Builds the about/settings screen and routes its menu rows through one shared click listener. Two
 * rows swap the content area to other fragments, and one opens a feedback activity. The version
 * row compares the cached full version with the installed one. If the cached one is newer, it
 * sends an update request; when that request answers, versionUpdateHandler broadcasts
 * GOLF_ACTION_SETTINGS_VERSION and returns home. Separate helpers clear WebView databases and
 * cache directories under a progress dialog, deleting paths depth-first.
 */
package com.ctrip.fun.fragment.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;
import com.umeng.fb.FeedbackAgent;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.system.LoadSender;

import java.io.File;

public class AboutBsInfoFragment extends CtripBaseFragment{
	
	
	/**
	 * Shared by all four menu rows. The clicked view's id picks the action.
	 */
	private View.OnClickListener menuClickListener =  new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// When UiUtil.isRapidClick reports a rapid click, the method returns before any
			// navigation, request or feedback screen starts.
			if(UiUtil.isRapidClick()){
				return;
			}
			CtripBaseFragment fragment;
			switch (v.getId()) {
			case R.id.new_function:
				fragment = new NewGuidePageFragment();
				// Replaces the content container with the new fragment, using the fragment's own
				// getTagName as the transaction tag.
				FragmentHelper.replaceInContent(getFragmentManager(), 
						fragment,fragment.getTagName());
				break;
			case R.id.about:
				fragment = new AboutUsFragment();
				FragmentHelper.replaceInContent(getFragmentManager(), 
						fragment,fragment.getTagName());
				break;
			case R.id.check_version:
				// The update request goes out only when the cached full version is non-empty and
				// is newer than the installed version, comparing dot-separated parts numerically.
				// Otherwise the user just gets a toast.
				String version = ApplicationCache.getInstance().getAppUpdateModel().fullVersion;
				String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
				if(!StringUtil.emptyOrNull(version) && StringUtil.compareVersion(version, userVersion)>0)
					LoadSender.getInstance().sendUpdateVersion(versionUpdateHandler);
				else{
					Toast.makeText(getActivity(), "当前已是最新版本 ！", 0).show();
				}
				break;
			case R.id.feedback:
				// A new FeedbackAgent is built from the current activity on every tap, and its
				// feedback activity is launched straight away.
				FeedbackAgent agent = new FeedbackAgent(getActivity());
				agent.startFeedbackActivity();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   
	  
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		// Inflated with a null parent, so the root's layout params from XML are not applied
		// against any container.
		View view = inflater.inflate(R.layout.about_bs_info, null);
		NavigationLayout navi = (NavigationLayout) view.findViewById(R.id.navigation);
		navi.setLeftClick(new View.OnClickListener() {
			public void onClick(View v) {
				// The navigation bar's left button goes back through the base class's
				// sendKeyBackEvent.
				AboutBsInfoFragment.this.sendKeyBackEvent();
			}
		});
		view.findViewById(R.id.new_function).setOnClickListener(menuClickListener);
		view.findViewById(R.id.about).setOnClickListener(menuClickListener);
		GolfSelectView checkVersion = (GolfSelectView) view.findViewById(R.id.check_version);
		checkVersion.setOnClickListener(menuClickListener);
		TextView version = (TextView) view.findViewById(R.id.time_limi_txt);
		// Shows "V " followed by the cached user_version. If that attribute is null, string
		// concatenation makes the label read "V null".
		version.setText("V "+BusinessController.getAttribute(CacheKeyEnum.user_version));
		GolfSelectView feedback = (GolfSelectView) view.findViewById(R.id.feedback);
		feedback.setOnClickListener(menuClickListener);
		return view;
	}
	/**
	 * Deletes four WebView database files by name. It then recursively removes the webviewCache
	 * folder, the whole app cache directory and the localstorage folder under the private
	 * "database" dir. Each folder is removed only if it exists.
	 */
	private void clearCache() {
		final Activity activity = getActivity();
		// The hosting activity must be a CtripBaseActivity, because DialogManager needs one to
		// show the progress dialog.
		final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog(((CtripBaseActivity)activity), "", "正在清除...", "", true, false, false);
		try {
			activity.deleteDatabase("webview.db");  
	        activity.deleteDatabase("webviewCache.db");  
	        activity.deleteDatabase("webviewCookiesChromium.db");  
	        activity.deleteDatabase("webviewCookiesChromiumPrivate.db");
	        
	        
	        String appCachePath = activity.getCacheDir().getAbsolutePath();
	        String webviewCachePath = activity.getCacheDir().getAbsolutePath() + "/webviewCache";
	        String webviewCacheChromiumPath = activity.getFilesDir().getAbsolutePath();
	        String webviewDatabase = activity.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath() + "/localstorage";
	        
	        File file = new File(appCachePath);
	        File webViewCache = new File(webviewCachePath);
	        File databaseCache =  new File(webviewDatabase);
	        LogUtil.d("clearCache,appCachePath--->"+appCachePath+","+webviewCacheChromiumPath+
	        		",webviewCachePath-->"+webviewCachePath);
	        if (webViewCache.exists()) {
	        	deleteFileRecursively(webViewCache);
			}
	        
	        if (file.exists()) {
				deleteFileRecursively(file);
			}
	        if(databaseCache.exists())
	        	deleteFileRecursively(databaseCache);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the try/catch, so the progress dialog is dismissed even when a deletion
		// throws.
		dialog.dismiss();
	}
	
	/**
	 * Deletes depth-first: every child of a directory is removed before the directory itself,
	 * because File.delete only removes empty directories. The boolean results of delete are
	 * ignored. A path that does not exist is only logged.
	 */
	public void deleteFileRecursively(File f) {
		LogUtil.d("delete file path="+f.getAbsolutePath());
		if (f.exists()) {
			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File delFile[] = f.listFiles();
				int i = delFile.length;
				for (int j = 0; j < i; j++) {
					File myFile = delFile[j];
					deleteFileRecursively(myFile);
				}
			}
			f.delete();
		}else{
			LogUtil.d("delete file no exists "+f.getAbsolutePath());
		}
	}
	
	
	/**
	 * Ignores the message contents: any message triggers the settings-version broadcast and
	 * goHome(0). It returns early when the fragment is no longer attached to an activity.
	 */
	private Handler versionUpdateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Activity activity = AboutBsInfoFragment.this.getActivity();
			if (activity == null) {
				return;
			}
			Intent intent = new Intent("GOLF_ACTION_SETTINGS_VERSION");
			activity.sendBroadcast(intent);
			AboutBsInfoFragment.this.goHome(0);
		};
		
	};
}
