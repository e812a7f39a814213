/*
 * Lets the web page drive the native title bar and bottom toolbar of the hosting H5Container
 * through JavaScript bridge methods. Each bridge method parses a command URL into an argument
 * dictionary, does its view work inside runOnUiThread and then answers the page's callback tag at
 * once, so the callback can arrive before the UI change is applied. refresh resets the right-side
 * views and then rebuilds the center title and right buttons from the "centerButtons", "center"
 * and "right" arrays. Clicks on the created buttons all go to h5Container.navigationAction. The
 * tag names it stores (centerButtonTagName, and the container's strTxtBtnCmd and strTxtBtnCmd_2)
 * are what later clicks are routed by.
 */
package com.ctrip.fun.h5.plugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.widget.CustomFontTextView;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.help.FileUtil;
import ctrip.sender.help.PathUtil;
import ctrip.sender.http.BitmapLoadEvent;
import ctrip.sender.http.FileLoad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class H5NavBarPlugin extends H5Plugin {
	public static String TAG = "NavBar_a";
	/**
	 * Tag name of the current center button; refresh clears it and may set it again, and
	 * centerButtonAction only calls back to the page while it is non-empty.
	 */
	public String centerButtonTagName = null;
	/**
	 * One shared listener for every right-side and call/home view, so the container tells the
	 * buttons apart by the view passed in.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			h5Container.navigationAction(v);
		}
	};

	public H5NavBarPlugin(H5Container h5) {
		super(h5);
	}

	/**
	 * Sends the stored center-button tag name back to the page with no payload; it does nothing
	 * after a refresh that had no "centerButtons".
	 */
	public void centerButtonAction() {
		if (!StringUtil.emptyOrNull(centerButtonTagName)) {
			callBackToH5(centerButtonTagName, null);
		}
	}
 
	/**
	 * Null check is needed because the call, home and text buttons are only created on first use,
	 * so they are null before that. INVISIBLE keeps their layout space.
	 */
	private void hideView(View view){
		if(view!=null){
			view.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Compares the measured pixel width of the text, drawn with the view's current paint, against
	 * the allowed width.
	 */
	private boolean isOverTextView(String content,TextView tv,final int maxWidth){
		final int textWidth = (int) tv.getPaint().measureText(content.toString());
		return textWidth >= maxWidth ;
	}
	private void setTitleText(final CharSequence text){
		if(text == null){
			return ;
		}
		final DisplayMetrics dm = h5Container.getResources().getDisplayMetrics();
		// The allowed title width is the screen width minus two navigation-bar heights, one for
		// each side; with a 1080 px screen and a 144 px dimension that gives 792 px.
		final int maxWidth = dm.widthPixels - h5Container.getResources().getDimensionPixelSize(R.dimen.golf_navigation_height) * 2 ;
		final TextView tv = h5Container.mCenterTitle;
		// Text that reaches the allowed width is left-aligned so that its start stays visible;
		// shorter text is centered.
		if(isOverTextView(text.toString(),tv,maxWidth)){
			if(isOverTextView(text.toString(),tv,maxWidth)){
				tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}else{
				tv.setGravity(Gravity.CENTER);
			}
		}else{
			tv.setGravity(Gravity.CENTER);
		}
		tv.setText(text);
	}
	@JavascriptInterface
	public void refresh(final String commandURLString) {
		LogUtil.d("h5navigation--param:"+commandURLString);
		H5URLCommand command = new H5URLCommand(commandURLString);
		final JSONObject argDict = command.getArgumentsDict();
		
		h5Container.isUseH5Back = true;
		
		h5Container.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				try {
					
					// Resets the previous refresh first, so each view stays hidden and the center
					// tag stays cleared unless this command's arguments show them again.
					centerButtonTagName = null;
					hideView(h5Container.mRightButton1);
					hideView(h5Container.mRightButton2);
					hideView(h5Container.mRightText1);
					hideView(h5Container.mRightText2);
					hideView(h5Container.mHomeBtn);
					hideView(h5Container.mCallBtn);
					hideView(h5Container.mRightTxtBtn);
					hideView(h5Container.mCenterImageView);
					
					// A "centerButtons" array takes precedence over "center"; only its first entry
					// is used.
					JSONArray centerButtons= argDict.optJSONArray("centerButtons");
					if(centerButtons!=null&&centerButtons.length()>0){//导航栏中心按钮
						
						JSONObject button=centerButtons.optJSONObject(0);
						String value = button.optString("value", "");
						centerButtonTagName = button.optString("tagname", "");
						// -1 stays when "a_icon" is empty; getIdentifier returns 0 for an unknown
						// name, so the check below rejects both cases.
						int resId = -1;
						String add = button.optString("a_icon", "");
						if (!StringUtil.emptyOrNull(add)) {
							resId = getResourceIdByName(add);
						}
						if (resId > 0) {
							h5Container.mCenterImageView.setVisibility(View.VISIBLE);
							h5Container.mCenterImageView.setImageResource(resId);
						}
						// A "scoring" marker in the text is stripped and instead styles the title
						// as a gray pill with a down arrow, e.g. "Round 1scoring" shows as "Round
						// 1".
						if (value.contains("scoring")) {
							value = value.replace("scoring", "");
							h5Container.mCenterTitle.setPadding(DeviceUtil.getPixelFromDip(18f), DeviceUtil.getPixelFromDip(2f), DeviceUtil.getPixelFromDip(18f), DeviceUtil.getPixelFromDip(2f));
							h5Container.mCenterTitle.setBackgroundResource(R.drawable.circle1_bg_gray);
							h5Container.mCenterTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_1, 0);
							h5Container.mCenterTitle.setCompoundDrawablePadding(5);
						}
						setTitleText(value);
						h5Container.mCenterTitle.setVisibility(View.VISIBLE);
					
					}else{
						JSONArray array = argDict.optJSONArray("center");
						if(array != null){
							final int length = array.length();
							JSONObject obj = array.optJSONObject(0);
							if(obj != null){
								String value = obj.optString("value","");
								
								// With one entry the value becomes the title, and one specific
								// order label is swapped for a fixed replacement text. With more
								// entries the title is only set when the second entry's tagname is
								// "subtitle".
								if(length == 1){ 
									if (value.contains("团队游订单")) {
										value = "旅游/套餐订单";
									}
									setTitleText(value);
									h5Container.mCenterTitle.setVisibility(View.VISIBLE);
								}else if(length > 1){
									obj = array.optJSONObject(1);
									if("subtitle".equalsIgnoreCase(obj.optString("tagname", ""))){
										String subtitle = obj.optString("value", "");
										SpannableStringBuilder titleString = getSpannableString(value + "\n", subtitle, R.style.text_18_ffffff, R.style.text_18_ffffff);
										setTitleText(titleString);
										h5Container.mCenterTitle.setVisibility(View.VISIBLE);
									}
								}		
							}
						}
					}
					
					JSONArray array = argDict.optJSONArray("right");
					if(array!=null){
						// Exactly two right entries show both image buttons; the first entry
						// tagged "share" gives button 2 the share icon and makes "share" the
						// text-button command.
						if(array.length()==2){
							
							h5Container.mRightButton1.setVisibility(View.VISIBLE);
							h5Container.mRightButton2.setVisibility(View.VISIBLE);
							h5Container.mRightButton1.setOnClickListener(clickListener);
							h5Container.mRightButton2.setOnClickListener(clickListener);
							for(int i=0;i<array.length();i++){
								JSONObject obj=array.optJSONObject(i);
								if(obj.optString("tagname").equals("share")){
									h5Container.mRightButton2.setImageResource(R.drawable.icon_share_selector);
									h5Container.strTxtBtnCmd = obj.optString("tagname");
									break;
								}
								
							}
						}else if(array.length()==1){//标题栏按钮
							DisplayMetrics dm = h5Container.getResources().getDisplayMetrics();
							final JSONObject obj=array.optJSONObject(0);
							if(obj.optString("tagname").equals("call")){//拨打电话
								// The call button is created once, as a 22 dp square aligned to
								// the right and vertically centered with a 15 dp right margin, and
								// added to the title view. Later refreshes only make it visible
								// again.
								if(h5Container.mCallBtn==null){
									h5Container.mCallBtn = new View(h5Container);
									h5Container.mCallBtn.setDuplicateParentStateEnabled(false); 
									h5Container.mCallBtn.setClickable(true);
									h5Container.mCallBtn .setOnClickListener(clickListener);
									h5Container.mCallBtn.setBackgroundResource(R.drawable.icon_title_call_selector);
									
									
									int iconWidth = DeviceUtil.getPixelFromDip(dm, 22f);
									int margin = DeviceUtil.getPixelFromDip(dm, 15f);
									
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
									params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
									params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
									params.rightMargin = margin;
									h5Container.mTitleView.addView(h5Container.mCallBtn,params);
									h5Container.mTitleView.postInvalidate();
									
								}else
								{
									h5Container.mCallBtn.setVisibility(View.VISIBLE);
								}
							}else if(obj.optString("tagname").equals("home")){//回首页
								// The home button follows the same create-once-then-show pattern
								// and the same layout as the call button.
								if(h5Container.mHomeBtn==null){
									h5Container.mHomeBtn = new View(h5Container);
									h5Container.mHomeBtn.setClickable(true);
									h5Container .mHomeBtn.setOnClickListener(clickListener);
									h5Container.mHomeBtn.setDuplicateParentStateEnabled(false); 
									h5Container.mHomeBtn.setBackgroundResource(R.drawable.icon_title_home_selector);
									
									
									int iconWidth = DeviceUtil.getPixelFromDip(dm, 22f);
									int margin = DeviceUtil.getPixelFromDip(dm, 15f);
									
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
									params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
									params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
									params.rightMargin = margin;
									h5Container.mTitleView.addView(h5Container.mHomeBtn,params);
									h5Container.mTitleView.postInvalidate();
									
								}else
								{
									h5Container.mHomeBtn.setVisibility(View.VISIBLE);
								}
							}else if(obj.optString("tagname").equals("share")){//分享
								h5Container.mRightText2.setVisibility(View.VISIBLE);
								h5Container.strTxtBtnCmd = obj.optString("tagname");
								h5Container.mRightText2.setText("分享");
								h5Container.mRightText2.setOnClickListener(clickListener);
							}else{
								String value=obj.optString("value");
								// Set first, so that a two-title value below can replace it with tagname2.
								h5Container.strTxtBtnCmd = obj.optString("tagname");
								if(value.contains("leaderboard_summary")){//排名栏
									h5Container.mRightButton1.setVisibility(View.VISIBLE);
									h5Container.mRightButton2.setVisibility(View.VISIBLE);
									h5Container.mRightButton1.setOnClickListener(clickListener);
									h5Container.mRightButton2.setOnClickListener(clickListener);
								}else if(value.contains("vote_detail")){//投票页面
									h5Container.mRightText1.setVisibility(View.VISIBLE);
									h5Container.mRightText2.setVisibility(View.VISIBLE);
								}else{//标题栏文字按钮
									
									// A value holding "{" is parsed as JSON with
									// title1/tagname1/title2/tagname2. The second text button gets
									// tagname2 in strTxtBtnCmd, the first gets tagname1 in
									// strTxtBtnCmd_2, and malformed JSON throws into the catch
									// below.
									if(value.contains("{")){
										JSONObject jsonObject = new JSONObject(value);
										String value1 = jsonObject.optString("title1");
										String cmd1 = jsonObject.optString("tagname1");
										String value2 = jsonObject.optString("title2");
										String cmd2 = jsonObject.optString("tagname2");
										h5Container.mRightText1.setText(value1);
										h5Container.mRightText2.setText(value2);
										h5Container.strTxtBtnCmd = cmd2;
										h5Container.strTxtBtnCmd_2 = cmd1;
										h5Container.mRightText1.setVisibility(View.VISIBLE);
										h5Container.mRightText2.setVisibility(View.VISIBLE);
										h5Container.mRightText1.setOnClickListener(clickListener);
										h5Container.mRightText2.setOnClickListener(clickListener);
										
									}else{
									
										// The text button is created lazily: it wraps its content,
										// fills the bar height, sits on the right, keeps to one
										// line cut with an ellipsis and has 15 dp of right
										// padding. The title view gets a fade-in animation only on
										// this first creation.
										if(h5Container.mRightTxtBtn==null){
											h5Container.mRightTxtBtn = new CustomFontTextView(h5Container);
											h5Container.mRightTxtBtn.setGravity(Gravity.CENTER);
											h5Container.mRightTxtBtn.setPadding(0, 0, DeviceUtil.getPixelFromDip(15f), 0);
											h5Container.mRightTxtBtn.setSingleLine(true);
											h5Container.mRightTxtBtn.setEllipsize(TruncateAt.END);
											h5Container.mRightTxtBtn.setBackgroundColor(h5Container.getResources().getColor(R.color.golf_titlebar_background));
											h5Container.mRightTxtBtn.setClickable(true);
											h5Container .mRightTxtBtn.setOnClickListener(clickListener);
										
											h5Container.mRightTxtBtn.setTextColor(Color.WHITE);
											h5Container.mRightTxtBtn.setTextSize(16);
											RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
											params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
											params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
											h5Container.mTitleView.setAnimation(AnimationUtils.loadAnimation(h5Container, R.anim.fade_in));
											h5Container.mTitleView.addView(h5Container.mRightTxtBtn,params);
											h5Container.mTitleView.postInvalidate();
										}else{
											h5Container.mRightTxtBtn.setTextSize(16);
											h5Container.mRightTxtBtn.setVisibility(View.VISIBLE);
										}
									
										if(value.startsWith("http://") || value.startsWith("file://")){//设置图片

											int host = value.indexOf("/");  
											if(host >= 0){  
												value = WebAppPaths.getWebAppRootUrl()+value.substring(host+2);  
											} 
											
											
											int dir = value.indexOf("file://"); 
								            if (dir >= 0) {  
								                value = value.substring(dir + "file://".length());  
								            }
								            
								            if (dir < 0 || isInsideWebAppRoot(value)) {
								                setIconFromH5ToView(value,h5Container.mRightTxtBtn);
								            }
											
										}else{//设置文字
											h5Container.mRightTxtBtn.setText(value);
										}
									}
								}
							}
							
						}
					}
					
				} catch (Exception e) {
					// Any failure, including JSON parse errors, is only printed, so the views keep
					// whatever state had already been applied.
					e.printStackTrace();
				}
			}
		});
		
		// Answered immediately after posting the UI work, without waiting for the runnable to run.
		callBackToH5(command.getCallbackTagName(), null);
	}
	private int getResourceIdByName(String name) {
		// Returns the drawable id in this package, or 0 from getIdentifier when no drawable has
		// that name.
		if (StringUtil.emptyOrNull(name)) return -1;
		
		return h5Container.getResources().getIdentifier(
				name, "drawable", h5Container.getPackageName());
	}
	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix check. Adding the
	 * separator stops a sibling like "/web2" from matching root "/web". For example, root
	 * "/data/web" and path "/data/web/../x.png" give "/data/x.png", which returns false. An
	 * IOException also returns false.
	 */
	private boolean isInsideWebAppRoot(String path) {
		String root = WebAppPaths.getWebAppRootUrl();
		int dir = root.indexOf("file://");
		if (dir >= 0) {
			root = root.substring(dir + "file://".length());
		}
		try {
			String base = new File(root).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	private SpannableStringBuilder getSpannableString(String content, String haveBlank, int contentStyleResId, int blankStyleResId){
		SpannableStringBuilder sb = new SpannableStringBuilder("");
		return sb;
		
	}
	@JavascriptInterface
	public void setToolBarHidden(String commandURLString) {
		H5URLCommand command = new H5URLCommand(commandURLString);
		JSONObject argumentDict = command.getArgumentsDict();
		final boolean isHidden = argumentDict.optBoolean("isHidden", true);
		final H5Container h5Container = this.h5Container;
		h5Container.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (isHidden) {
					h5Container.bottomBinner.setVisibility(View.GONE);
				} else {
					h5Container.bottomBinner.setVisibility(View.VISIBLE);
				}
			}
		});
		
		callBackToH5(command.getCallbackTagName(), null);
	}
	@JavascriptInterface
	public void setNavBarHidden(String commandURLString) {
		LogUtil.d("setNavBarHidden--"+commandURLString);
		H5URLCommand command = new H5URLCommand(commandURLString);
		JSONObject argumentDict = command.getArgumentsDict();
		final boolean isHidden = argumentDict.optBoolean("isHidden", true);
		h5Container.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if (isHidden) {
					h5Container.mTitleView.setVisibility(View.GONE);
				} else {
					h5Container.mTitleView.setVisibility(View.VISIBLE);
				}
			}
		});
		callBackToH5(command.getCallbackTagName(), null);
	}
	
	/**
	 * An existing local file is decoded and set at once. Otherwise the value is downloaded into
	 * the image cache directory under a name derived by PathUtil, and set as the view's left
	 * compound drawable when it loads. A failed load leaves the view unchanged.
	 */
	private void setIconFromH5ToView(String value, TextView view) {
		
        String path = PathUtil.getCacheImagePath();// 缓存文件夹
        final TextView mIcon = view;
        
		if (!TextUtils.isEmpty(value)) {
			final String url = value;
			String fileName = value;
			fileName = PathUtil.getLocalImageFileName(fileName);
			if(FileUtil.isFileExist(url)){
				Bitmap bm = BitmapFactory.decodeFile(url);
				Drawable drawable = new BitmapDrawable(h5Container.getResources(),bm);
				mIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			} else {
				FileLoad.getInstance().loadImage(new BitmapLoadEvent(path, fileName) {
					
					@Override
					public void onLoad(String url) {
						Bitmap bitmap = BitmapFactory.decodeFile(url);
						Drawable drawable = new BitmapDrawable(h5Container.getResources(),bitmap);
						mIcon.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					}
					
					@Override
					public void onFail() {
					}
				}, value, path, fileName);
			}
		}
	
	}
}
