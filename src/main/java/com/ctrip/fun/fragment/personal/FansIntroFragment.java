/*
 * Shows a QR code image fetched from the server and lets the user save it to device storage with a
 * long press. onCreateView builds the screen and calls loadFansImage. When that request succeeds,
 * the image is loaded into weixinCodeImage and a long-press handler is attached. The long press
 * opens a confirm dialog whose listener is this fragment. Its positive button calls
 * onPositiveBtnClick, which turns the view's current drawable into a bitmap and passes it to
 * saveFansImage. That method writes a JPEG, asks the media scanner to index it, and shows a toast
 * with the result.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.score.ScorePhotoUploadFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.BitmapUtils;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FansIntroFragment extends CtripBaseFragment implements
		ButtonClickListener {

	/**
	 * Target of the async image load and source of the bitmap that gets saved. It is assigned in
	 * onCreateView before loadFansImage runs, so the callback always has a view to fill.
	 */
	private ImageView weixinCodeImage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fans_intro,null);
		NavigationLayout navigation = (NavigationLayout) v.findViewById(R.id.navigation);
		navigation.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendKeyBackEvent();
			}
		});
		// Must be assigned before loadFansImage() below, because the success callback writes into
		// this view.
		weixinCodeImage = (ImageView) v.findViewById(R.id.weixin_code_img);
		loadFansImage();
		return v;
	}

	/**
	 * 下载公众号二维码图片
	 * 
	 */
	private void loadFansImage() {
		// The result of the request tagged "weixinFansCodeImg" is cast to UserInfoResponse, and
		// only its imagePath is used.
		ModuleManager.getGolfSender().sendGetWeixinFansImg(new IHttpSenderCallBack() {
			
			@Override
			public void onSuccess(Object result) {
				UserInfoResponse resp = (UserInfoResponse) result;
				showFansImage(resp);
				
			}
			
			public void showFansImage(UserInfoResponse resp) {
				// With a null response or no path, nothing is displayed and no long-press handler
				// is attached, so saving can never be started.
				if(resp != null && resp.imagePath != null){
					ImageLoader.getInstance().displayImage(resp.imagePath, weixinCodeImage, ImageLoaderUtil.createDefaultOptions(), ImageLoaderUtil.createListener());
					// The long-press handler is attached only after a successful fetch, so a long
					// press cannot offer to save an image that never loaded.
					weixinCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View arg0) {
							// This fragment is the dialog listener, so the confirm button lands in
							// onPositiveBtnClick. The "save_fans_code_img" event tag is not
							// checked there.
							DialogManager.showExcuteDialog((CtripBaseActivity)getActivity(), FansIntroFragment.this, "",  
									"是否要保存二维码？", "save_fans_code_img", false, true, "保存", "取消");
							// Returning true consumes the long press, so no click or context menu
							// fires after it.
							return true;
						}
					});
				}
			}
			
			// Failures are ignored, and the image view keeps whatever the layout gave it.
			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				
				
			}
		}, "weixinFansCodeImg");
	}
	/**
	 * Does nothing for a null bitmap. Otherwise it writes the bitmap as a JPEG to a fixed file
	 * name inside ScorePhotoUploadFragment.IMAGE_FOLDER, so each save replaces the previous one.
	 */
	public void saveFansImage(Bitmap b) {
		if(b != null){
			getResources().getDrawable(
					R.drawable.weather_widget_bg);
			{
				// Creates the folder and any missing parents. If that fails, createNewFile below
				// throws IOException and the failure toast is shown.
				File dir = new File(ScorePhotoUploadFragment.IMAGE_FOLDER);
				if(!dir.exists())
					dir.mkdirs();
			}
			File file = new File(ScorePhotoUploadFragment.IMAGE_FOLDER, "iwan_fans.jpg");
			// Deleting the old file first means createNewFile below starts from an empty file.
			if (file.exists()) {
				file.delete();
			}

			try {
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				// Quality 100 is the highest JPEG quality setting.
				b.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				LogUtil.d("保存成功");
				// Asks the media scanner to index the new file so that gallery apps can list it.
				Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				getActivity().sendBroadcast(intent);
				UiUtil.showToast("保存成功");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				LogUtil.d("保存失败");
				UiUtil.showToast("保存失败，请检查存储卡是否已满或者重试一下！");
			} catch (IOException e) {
				e.printStackTrace();
				UiUtil.showToast("保存失败，请检查存储卡是否已满或者重试一下！");
			}
		}
		
	}
	@Override
	public void onPositiveBtnClick(String nextEvent) {
		// Saves whatever drawable the image view holds at the moment the user confirms.
		saveFansImage(BitmapUtils.drawableToBitmap(weixinCodeImage.getDrawable()));
	}
	@Override
	public void onNegtiveBtnClick(String nextEvent) {
		
	}

}
