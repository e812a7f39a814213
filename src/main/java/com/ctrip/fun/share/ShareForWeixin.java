/*
 * Sends a web-page share through WeixinShareManager with a thumbnail bitmap, and share picks where
 * the thumbnail comes from. With no image URL it uses a drawable resource, when imageUrl names an
 * existing local file it decodes that file, and otherwise it downloads the image behind a progress
 * dialog. Each path ends in shareBitmap, which hands the bitmap to shareBitmapTo and then recycles
 * it. ShareType picks the chat call or the timeline call.
 */
package com.ctrip.fun.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.WeixinShareManager;
import com.garnemex.golf.R;

import ctrip.sender.help.FileUtil;
import ctrip.sender.help.ImageHelper;
import ctrip.sender.help.PathUtil;
import ctrip.sender.http.BitmapLoadEvent;
import ctrip.sender.http.FileLoad;

public class ShareForWeixin  implements ShareAction {

	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private int imageResId;
	private ShareType shareType;
	
	/**
	 * Thumbnail width and height passed to ImageHelper on the resource path and the download path;
	 * the local-file path decodes at full size.
	 */
	private static  int THUMB_SIZE=100;
    
	public ShareForWeixin(String title,String content,String url,String imageUrl, int imageResId,ShareType shareType){
		
		this.title=title;
		this.content=content;
		this.url=url;
		this.imageUrl=imageUrl;
		this.shareType=shareType;
		this.imageResId=imageResId;
	}
	
	

	@Override
	public void share(Activity activity) {
		
		String directory=PathUtil.getCacheImagePath();
		if(TextUtils.isEmpty(imageUrl))
		{
			// A zero or negative id falls back to the launcher icon.
			if(imageResId <=0) imageResId=R.drawable.ic_launcher;
			Bitmap b=ImageHelper.getBitmapByResource(activity,imageResId,THUMB_SIZE,THUMB_SIZE);
			shareBitmap(activity, b);		
			return;
		}
		
		if(FileUtil.isFileExist(imageUrl)){
			Bitmap b= BitmapFactory.decodeFile(imageUrl);
			shareBitmap(activity, b);
				// shareBitmap has already recycled this bitmap, and the isRecycled check stops a
				// second recycle.
				if (b != null&& !b.isRecycled()) {
					b.recycle();
					b=null;
				}
			}
			else{
				//下载原图. 会在ImageHelper.getSmallBitmap里缩小
				final String validFileName=PathUtil.getLocalImageFileName(imageUrl);
				final Activity currentActivity=activity;
				// The activity must be a CtripBaseActivity, since it is cast here for the progress
				// dialog.
				final CtripBaseDialogFragment dialog = DialogManager.showProgressDialog((CtripBaseActivity)currentActivity, "", "加载中...","", true, false,false);
				FileLoad.getInstance().loadImage(new BitmapLoadEvent(directory, validFileName) {

					@Override
					public void onLoad(String filename) { //文件名
						dialog.dismiss();
						 
						Bitmap b = ImageHelper.getSmallBitmap(filename, THUMB_SIZE, THUMB_SIZE);
						shareLoadedBitmap(b);
					}

					private void shareLoadedBitmap(Bitmap b)
					{
						shareBitmap(currentActivity,b);
						if (b != null && !b.isRecycled()) {
							b.recycle();
						}
					}
					@Override
					public void onFail() {
						// When the download fails, the launcher icon is shared instead, so a share
						// is still sent.
						dialog.dismiss();
						loadDefaultImage();
					}

					private void loadDefaultImage()
					{
						Bitmap b =BitmapFactory.decodeResource(currentActivity.getResources(),
								R.drawable.ic_launcher);
						shareAndRecycle(b);
					
					}
					private void shareAndRecycle(Bitmap b)
					{
						shareBitmap(currentActivity,b);
						if (b != null && !b.isRecycled()) {
							b.recycle();
						}
					}
				}, imageUrl, directory, validFileName);
		
			
		}
	}
	
	private void shareBitmap(Activity activity, Bitmap b) {
		shareBitmapTo(activity,b, url, title, content, shareType);
		if (b != null&& !b.isRecycled()) {
			b.recycle();
		}
	}
	public enum ShareType{
		   ToOne,ToMany
		}
	private void shareBitmapTo(Activity activity,Bitmap b, String url, String title,
			String content, ShareType type) {
		
		WeixinShareManager wm=WeixinShareManager.getInstance(activity);		
		// ToOne goes to shareWebpage and ToMany to shareWebpageToTimeline, each with its own
		// boolean flag.
		if (type == ShareType.ToOne)
			wm.shareWebpage(b, url, title, content, false);
		else if (type == ShareType.ToMany)
			wm.shareWebpageToTimeline(b, url, title, content, true);
	}


}
