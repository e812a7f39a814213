/*
 * Shows promotion pages in H5Container, with a loading and error overlay. At start it checks the
 * network and shows either a blocking error dialog or the loading view. It also takes the title
 * from the URL's "title" parameter. onReceivedErrorForSubClass records an error code, and
 * onPageFinishedForSubClass then shows the error page and hides the web view, or reveals the page
 * if no error was recorded. Link clicks are also routed: tel links open the dialer, hosts outside
 * company.example open in an outside app, and everything else gets the base class's decision.
 */
package com.ctrip.fun.h5.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.util.CtripURLUtil;
import ctrip.business.util.NetworkStateChecker;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * @描述: 用于打开促销活动
 * 
 */
public class H5AdvContainer extends H5Container{

	/**
	 * Each state maps to a code given to ErrorResponseModel. Only STATE_PAGE_ERROR is used in this
	 * class.
	 */
	private final int STATE_OK = 0;
	private final int STATE_NET_ERROR = 1;
	private final int STATE_PAGE_ERROR = 2;
	/**
	 * Zero means no load error has been reported since the last finished page.
	 */
	protected int errorCode = 0;
	private static final String NET_ERROR_DIALOG_TAG = "TAG_NET_ERROR_DIALOG";
	
	private CtripLoadingLayout loadingLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate so that it is already in place while the base class
		// builds the screen.
		this.isShowToolbar = true;
		super.onCreate(savedInstanceState);
		loadingLayout = (CtripLoadingLayout) findViewById(R.id.promotion_loading_content);
		loadingLayout.setRefreashClickListener(refreshClickListener);
		setTitleFromUrl(getLoadURL());
	}
	
	/**
	 * The whole URL is decoded once before parsing, so an encoded title such as "%E4%BF%83" is
	 * read as text. An empty or missing title leaves the current title unchanged.
	 */
	private void setTitleFromUrl(String urlString) {
		if (StringUtil.emptyOrNull(urlString)) return;
		try {
			urlString = URLDecoder.decode(urlString, "UTF-8");
			HashMap<String,String> paramMap = CtripURLUtil.getValueMap(Uri.parse(urlString));
			String title = paramMap.get("title");
			if(!StringUtil.emptyOrNull(title)){
				mCenterTitle.setText(title);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		

	}
	
	@Override
	protected void initWebView() {
		super.initWebView();
		// 首次加载进来都是加载中状态
		onNegtiveBtnClick2(getLoadURL());
	}
	
	

	
	
	
	
	/**
	 * 检查网络：无网络时弹出提示，否则显示加载中状态
	 * @param url
	 */
	private void onNegtiveBtnClick2(String url) {
		// Runs once when the web view is set up. Without a network it shows the dialog instead of
		// the loading view.
		if (NetworkStateChecker.checkNetworkState() == false) {
			// 客户端无网络，弹出提示对话框
			showNetErrorDialog();
		} else {
			// 有网络的加载中状态
			loadingLayout.showLoadingView();
			loadingLayout.hideErrorView();
		}
	}
	
	/**
	 * The loading view is hidden first, so the dialog is not shown over a spinner. The dialog
	 * cannot be dismissed with back or by tapping outside, and it is shown only when a fragment
	 * manager exists.
	 */
	private void showNetErrorDialog() {
		loadingLayout.hideLoadingView();
    	Resources resources = BaseApplication.getInstance().getResources();
    	if(resources != null){  		
        	CtripDialogType type = CtripDialogType.EXCUTE;
        	String title = resources.getString(R.string.commom_error_net_unconnect_title);
        	CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(type, NET_ERROR_DIALOG_TAG);
        	builder.setPostiveText(BaseApplication.getInstance().getResources().getString(R.string.myctrip_make_call))
        			.setDialogContext(BaseApplication.getInstance().getResources().getString(R.string.commom_error_net_unconnect))
        			.setNegativeText(BaseApplication.getInstance().getResources().getString(R.string.showboard_know));
        	builder.setDialogTitle(title).setBackable(false).setSpaceable(false);
        	if(getSupportFragmentManager() != null){
        		DialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        	}
    	}
	}
	
	/**
	 * 显示错误页面
	 * @param pageState
	 */
    private void showErrorState(int pageState){
		// An unknown state leaves the code unset on the model passed to the error view.
		ErrorResponseModel errModel = new ErrorResponseModel();
		switch (pageState) {
		case STATE_OK: {
			errModel.setCode(17);
			break;
		}
		case STATE_NET_ERROR: {
				errModel.setCode(16);
				break;
		}
		case STATE_PAGE_ERROR:{
			errModel.setCode(20);
			break;
		}
		default:
			break;
		}
    	loadingLayout.showErrorView(errModel);
	}
	
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps repeated too quickly are ignored, so a double tap triggers one reload. The
			// loading view shown here is hidden again in onPageFinishedForSubClass.
			if(UiUtil.isRapidClick()){
				return;
			}
				loadingLayout.showLoadingView();
				mWebView.reload();
		}		
	};
    
	
	/**
	 * The base method always runs first, even when its result is replaced. A tel link or a host
	 * outside company.example returns true after starting an outside activity. Note that endsWith
	 * needs the leading dot, so "shop.company.example" counts as inside while "mycompany.example"
	 * counts as outside. Links with no host use the base result.
	 */
	@Override
	public boolean shouldOverrideUrlLoadingForSubClass(String urlString) {
		boolean rtn = super.shouldOverrideUrlLoadingForSubClass(urlString);
		 Uri uri = Uri.parse(urlString);
		 boolean result = true;
		    if(uri != null && "tel".equalsIgnoreCase(uri.getScheme())){  //拨打电话
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlString));
	            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
	            BaseApplication.getInstance().getCurrentActivity().startActivity(intent);
	          }
		    else if(uri != null)  {
		    	final String host = uri.getHost();
				if (!StringUtil.emptyOrNull(host)) {
					final String lowerHost = host.toLowerCase();
					if (!lowerHost.equals("company.example")
							&& !lowerHost.endsWith(".company.example")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
						BaseApplication.getInstance().getCurrentActivity().startActivity(intent);
					} else {
						result = rtn;
					}
				} else {
					result = rtn;
				}
		    }else {
		    	result = rtn;
		    }

		return result;
	}	
	
	/**
	 * "this." is needed because the parameter has the same name as the field.
	 */
	@Override
	public void onReceivedErrorForSubClass(String failingUrl, int errorCode) {
		super.onReceivedErrorForSubClass(failingUrl, errorCode);
		this.errorCode = errorCode;
		loadingLayout.hideLoadingView();
	}
	
	/**
	 * Shows the page only when no error was recorded during this load. Otherwise the web view is
	 * hidden behind the page error view.
	 */
	@Override
	public void onPageFinishedForSubClass(WebView view, String url) {
		if(errorCode == 0) {
			view.setVisibility(View.VISIBLE);
			loadingLayout.hideLoadingView();
		}
		else {
			showErrorState(STATE_PAGE_ERROR);
			view.setVisibility(View.GONE);
			// The error belongs to this load only; a later reload starts clean.
			errorCode = 0;
		}
	}
}
