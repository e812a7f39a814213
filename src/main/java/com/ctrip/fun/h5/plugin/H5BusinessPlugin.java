/*
 * Connects JavaScript calls from an H5 page to native features: picking a contact, running local
 * jobs chosen by business code, and a head-image flow that goes capture or album pick, then crop,
 * copy, upload. Each call arrives as a JSON string parsed by H5URLCommand, and results go back
 * through callBackToH5 or through the container's stored business info. The pickers answer later,
 * so the callback names and the current capture and crop paths are kept in fields, and the
 * container must forward activity results to onActivityResult. The photo chain runs goCapturePhoto
 * or goChoosePhoto, then onActivityResult, setPhotoPath, cropPhoto, onActivityResult again,
 * runInTask, CopyPhotoTask and uploadHeadImg. A new request overwrites these fields, so only one
 * flow of each kind can be pending at a time.
 */
package com.ctrip.fun.h5.plugin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.fragment.PhotoAlbumFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.task.CtripAsyncTask;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.BitmapUtils;
import com.ctrip.fun.util.ContactUtil;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.controller.AppState;
import com.garnemex.golf.R;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.presenter2.al;

import ctrip.business.BaseBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.other.model.InsidePublicSmsH5Model;
import ctrip.business.other.model.InsidePublicSmsModel;
import ctrip.business.storage.LocalStore;
import ctrip.business.util.DateUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务类插件
 * 
 */
public class H5BusinessPlugin extends H5Plugin {

	public final static String TAG = "Business_a";
	/**
	 * onActivityResult routes results by these request codes, so they must stay distinct from each
	 * other and from the 258 used by the contact picker.
	 */
	public static final int REQ_CODE_FOR_CHOOSE_PHOTO = 20;
	public static final int REQ_CODE_FOR_CAPTURE_PHOTO = 21;
	public static final int REQ_CODE_FOR_CROP_PHOTO = 22;

	/** 业务请求的h5回调名字 */
	private String mDoBusinessJobCallbackName;

	/** 选择联系人的h5回调名字 */
	private String chooseContactFromAddressbookCallbackName = null;

	/** 选择发票抬头的h5回调名字 */
	private String selectInvoiceTitleCallbackName = null;

	/**
	 * Answers the pending invoice-title callback with null content, then clears the stored name so
	 * it is not reused for a later reply.
	 */
	public void emptyInvoiceTitleCallback() {
		callBackToH5(selectInvoiceTitleCallbackName, null);
		selectInvoiceTitleCallbackName = null;
	}

	/**
	 * Working folder for cropped images and their scaled copies; deleteAllFilesInPhotoPath empties
	 * it after a successful upload, so nothing that must persist should be written here.
	 */
	public final static String PHOTO_DIR_PATH = FileUtil.FOLDER + "image"
			+ File.separator;
	/**
	 * Captured originals go to this folder, which is apart from PHOTO_DIR_PATH, so the cleanup
	 * after upload leaves them in place.
	 */
	public final static String PHOTO_CAPTRUE_DIR_PATH = FileUtil.FOLDER
			+ File.separator + "" + File.separator;
	/**
	 * Business codes compared with the "businessCode" argument in doBusinessJob, and only when
	 * businessType is 1.
	 */
	private final int USER_NOTIFICATION_SYNC_DATA = 1000;
	private final int USER_NOTIFICATION_UPDATA_SINGLE_DATA = 1001;
	private final int USER_NOTIFICATION_UPDATA_ALL_DATA = 1002;
	private final int SHARE_BUSINESS = 1003;
	private final int USER_HEADIMG_CAPTURE_BUSINESS = 1004;
	private final int USER_PHOTOALBUM_BUSINESS = 1005;
	/**
	 * Progress dialog shown by runInTask while the photo is copied and uploaded; the upload
	 * callbacks dismiss it.
	 */
	private CtripBaseDialogFragment mUpLoadDialog = null;

	/** 当前拍摄照片路径 */
	private String mCurrentCapturePath;
	/** 当前截图照片路径 */
	private String mCurrentCropPath;

	/**
	 * Read once from dimension resources; used as the crop output size, the copy size and the
	 * scaled-bitmap size, so all three steps yield the same dimensions.
	 */
	private int mPhotoThumbWith;
	private int mPhotoThumbHeight;

	public H5BusinessPlugin(H5Container h5Container) {
		super(h5Container);
		mPhotoThumbWith = h5Container.getResources().getDimensionPixelSize(
				R.dimen.personal_head_img_width);
		mPhotoThumbHeight = h5Container.getResources().getDimensionPixelSize(
				R.dimen.personal_head_img_height);
	}

	@JavascriptInterface
	public void getDeviceInfo(String jsonString) {

	}

	@JavascriptInterface
	public void logGoogleRemarking(String jsonString) {

	}

	@JavascriptInterface
	public void chooseInvoiceTitle(String jsonString) {

	}

	/**
	 * 选择联系人
	 * 
	 * @param jsonString
	 */
	@JavascriptInterface
	public void chooseContactFromAddressbook(String jsonString) {
		// The callback name is stored before the picker opens because the answer arrives later; a
		// second call before that overwrites the name, and only the newest page callback gets the
		// result.
		H5URLCommand urlCommand = new H5URLCommand(jsonString);
		chooseContactFromAddressbookCallbackName = urlCommand
				.getCallbackTagName();
		// JavascriptInterface methods run on a WebView background thread, so the activity start is
		// posted to the UI thread.
		h5Container.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
				// Request code 258 is not handled by onActivityResult here, which returns false
				// for it, so the pick must reach callbackAddressToHybrid by another route.
				h5Container.startActivityForResult(intent, 258);
			}
		});
	}

	/**
	 * 将电话本里选择的联系人回调到h5
	 * 
	 * @param uri
	 *            当uri为null时，调用失败。否则就是调用成功。
	 */
	public void callbackAddressToHybrid(Uri uri) {

		// A null uri answers the stored callback with null content and skips all contact lookups.
		if (uri == null) {
			callBackToH5(chooseContactFromAddressbookCallbackName, null);
			return;
		}

		JSONObject jsonObject = new JSONObject();
		long contactId = ContactUtil.getContactIdFromUri(h5Container, uri);
		try {
			// 获得联系人名字
			jsonObject.putOpt("name",
					ContactUtil.getContactDisplayName(h5Container, contactId));

			// 获得联系人电话
			List<ContactUtil.PhoneEntry> phones = ContactUtil.getContactPhoneNumbers(
					h5Container, contactId);
			JSONArray phoneJsonArray = new JSONArray();
			LogUtil.d("phones :" + phones.size());
			for (ContactUtil.PhoneEntry phone : phones) {
				LogUtil.d("phone :" + phone);
				// Entries with an empty number are dropped; an empty label becomes the key "", so
				// a number 123 with no label is sent as {"":"123"}, and each phone is its own
				// object so equal labels do not overwrite each other.
				if (!TextUtils.isEmpty(phone.number)) {
					String label = phone.label;
					if (TextUtils.isEmpty(label)) {
						label = "";
					}

					JSONObject phoneObject = new JSONObject();
					phoneObject.put(label, phone.number);
					phoneJsonArray.put(phoneObject);
				}
			}
			jsonObject.put("phoneList", phoneJsonArray);

			// 获得联系人的email
			List<ContactUtil.EmailEntry> emails = ContactUtil.getContactEmails(h5Container,
					contactId);
			JSONArray mailJsonArray = new JSONArray();
			LogUtil.d("mails :" + emails.size());
			for (ContactUtil.EmailEntry email : emails) {
				LogUtil.d("mail :" + email);
				if (!TextUtils.isEmpty(email.address)) {
					String label = email.label;
					if (TextUtils.isEmpty(label)) {
						// Unlabelled emails get the key "email", unlike phones, which get "".
						label = "email";
					}

					JSONObject mailObject = new JSONObject();
					mailObject.put(label, email.address);
					mailJsonArray.put(mailObject);
				}
			}
			jsonObject.put("emailList", mailJsonArray);

		} catch (JSONException e) {
			// On a JSON error the method returns before callBackToH5, so no reply is sent for this
			// pick.
			e.printStackTrace();
			return;
		}

		LogUtil.d("callbackAddressToHybrid()--->JSON :" + jsonObject.toString());
		callBackToH5(chooseContactFromAddressbookCallbackName, jsonObject);
	}

	@JavascriptInterface
	public void showVoiceSearch(String jsonString) {

	}

	/**
	 * 业务请求
	 * 
	 * @param jsonString
	 */
	@JavascriptInterface
	public void doBusinessJob(String jsonString) {
		LogUtil.d("doBusinessJob---------------------->" + jsonString);
		H5URLCommand urlCommand = new H5URLCommand(jsonString);
		String callbackName = urlCommand.getCallbackTagName();
		JSONObject argsJsonObject = urlCommand.getArgumentsDict();
		JSONObject callbackContent = new JSONObject();
		// With no arguments the method falls through to the final callback with an empty object.
		if (argsJsonObject != null) {
			// sequenceId is echoed in every reply so the page can match the answer to its request.
			String sequenceId = argsJsonObject.optString("sequenceId", "");
			// Only businessType 1 is acted on; other types just get the sequenceId back. The
			// businessCode argument is read as a string and parsed with Integer.valueOf,
			// defaulting to "1000", so a non-numeric value throws NumberFormatException.
			int businessType = argsJsonObject.optInt("businessType", 1);
			// 默认为1000,业务号
			int businessCode = Integer.valueOf(argsJsonObject.optString(
					"businessCode", "1000"));
			JSONObject jsonParamObject = argsJsonObject
					.optJSONObject("jsonParam");
			try {
				callbackContent.put("sequenceId", sequenceId);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// 1为使用本地物理接口
			if (1 == businessType) {
				// Sync: the id list becomes models, LocalStore.syncNotifications fills
				// smsH5Models, and each entry is returned as an id/status pair under
				// "ComNotification"; with no jsonParam the method returns without any callback.
				if (businessCode == USER_NOTIFICATION_SYNC_DATA) {

					if (jsonParamObject != null) {
						try {
							JSONArray notificationIdJsonArray = jsonParamObject
									.getJSONArray("notificationIdList");
							List<InsidePublicSmsModel> smsList = new ArrayList<InsidePublicSmsModel>();
							for (int i = 0; i < notificationIdJsonArray
									.length(); i++) {
								JSONObject jsonObject = (JSONObject) notificationIdJsonArray
										.get(i);
								InsidePublicSmsModel public_sms = new InsidePublicSmsModel();
								public_sms.id = jsonObject.optInt("");
								smsList.add(public_sms);
							}

							List<InsidePublicSmsH5Model> smsH5Models = new ArrayList<InsidePublicSmsH5Model>();
							LocalStore.syncNotifications(smsList, smsH5Models);

							JSONArray retJsonArray = new JSONArray();
							for (int index = 0; index < smsH5Models.size(); index++) {
								JSONObject jsonObject = new JSONObject();
								jsonObject
										.put("ComNotificationId",
												smsH5Models.get(index).ComNotificationId);
								jsonObject
										.put("ComNotificationStatus",
												smsH5Models.get(index).ComNotificationStatus);
								retJsonArray.put(index, jsonObject);
							}
							callbackContent
									.put("ComNotification", retJsonArray);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						return;

				} else if (businessCode == USER_NOTIFICATION_UPDATA_SINGLE_DATA) {

					int id = jsonParamObject.optInt("notificationId");
					// Marks one notification with status 1; the code below does the same for all
					// of them.
					LocalStore.updateNotificationStatus(id, 1);

				} else if (businessCode == USER_NOTIFICATION_UPDATA_ALL_DATA) {

					LocalStore.markAllNotificationsStatus(1);

				} else if (businessCode == SHARE_BUSINESS) {

					LogUtil.d("set---business info----------------");

					// No immediate reply: the callback name and content are handed to the
					// container, which answers later.
					h5Container.setBusinessInfo(callbackName, callbackContent);
					return;
				} else if (businessCode == USER_HEADIMG_CAPTURE_BUSINESS) {

					// The callback is parked in the container and answered by businessCallBackToH5
					// only after a successful head-image upload.
					h5Container.setBusinessInfo(callbackName, callbackContent);

					goCapturePhoto();
					return;
				} else if (businessCode == USER_PHOTOALBUM_BUSINESS) {
					h5Container.setBusinessInfo(callbackName, callbackContent);

					goChoosePhoto();
					return;
				}
			}
		}

		// Common reply for codes that finish at once, unknown codes and business types other than
		// 1.
		callBackToH5(callbackName, callbackContent);
	}

	/**
	 * Needs external storage; opens the album fragment asking for one photo, and the choice
	 * returns to onActivityResult under REQ_CODE_FOR_CHOOSE_PHOTO.
	 */
	private void goChoosePhoto() {
		if (!isSDCardOK()) {
			popFail("");
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putInt("KEY_NEED_PHOTO_COUNT", 1);
		GenericFragmentActivity.startFragment(h5Container,
				PhotoAlbumFragment.class, bundle, REQ_CODE_FOR_CHOOSE_PHOTO);
	}

	/**
	 * The camera is given EXTRA_OUTPUT, so it writes the full image to mCurrentCapturePath;
	 * onActivityResult then checks that file exists rather than reading image data from the result
	 * Intent.
	 */
	private void goCapturePhoto() {
		if (!isSDCardOK()) {
			popFail("");
			return;
		}

		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 创建照片目录
		File photoDirFile = new File(PHOTO_CAPTRUE_DIR_PATH);
		if (!photoDirFile.exists())
			photoDirFile.mkdirs();

		// 拼接文件路径并缓存
		mCurrentCapturePath = PHOTO_CAPTRUE_DIR_PATH + "IWAN_"
				+ DateUtil.getDateStrWithFormatByMilliSeconds(System.currentTimeMillis(), "")
				+ ".jpg";

		// 存储路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(mCurrentCapturePath)));
		// 图片质量（可选，图片质量为0到1之间）
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		try {
			// If no camera activity can be started, the exception is caught and the failure dialog
			// is shown instead.
			h5Container.startActivityForResult(intent, REQ_CODE_FOR_CAPTURE_PHOTO);
		} catch (Exception e) {
			popFail("");
		}

		com.umeng.analytics.b.b(h5Container, "Score_Home_photograph_photo");
	}

	/**
	 * Asks the system crop activity for a square crop at thumbnail size. return-data false
	 * together with EXTRA_OUTPUT makes the result go to mCurrentCropPath rather than into the
	 * result Intent. Any exception is only printed, so no crop result arrives and the flow stops.
	 */
	private void cropPhoto(String path) {
		File photoDirFile = new File(PHOTO_DIR_PATH);
		if (!photoDirFile.exists())
			photoDirFile.mkdirs();

		mCurrentCropPath = PHOTO_DIR_PATH + "IWAN_"
				+ DateUtil.getDateStrWithFormatByMilliSeconds(System.currentTimeMillis(), "") + ".jpg";
		try {
			Uri uri = Uri.fromFile(new File(path));
			Intent intent = new Intent();
			intent.setAction("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例，这里设置的是正方形（从而裁剪成正方形）
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", mPhotoThumbWith);
			intent.putExtra("outputY", mPhotoThumbHeight);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(mCurrentCropPath)));
			intent.putExtra("return-data", false);
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);

			h5Container.startActivityForResult(intent, REQ_CODE_FOR_CROP_PHOTO);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * An empty path shows the failure dialog; any other path goes on to cropping.
	 */
	private void setPhotoPath(String path) {
		if (TextUtils.isEmpty(path))
			popFail("");
		else {
			if (path.indexOf("/") != -1)
				path.substring(path.lastIndexOf("/") + 1);

			cropPhoto(path);
		}
	}

	/**
	 * Clears the field after dismissing, so calling it twice does nothing the second time.
	 */
	private void upLoadDialogDimiss() {
		if (mUpLoadDialog != null) {
			mUpLoadDialog.dismiss();
			mUpLoadDialog = null;
		}
	}

	/**
	 * Replaces any old dialog with a new progress dialog, then copies the cropped photo off the UI
	 * thread; the upload callbacks close the dialog.
	 */
	private void runInTask() {
		upLoadDialogDimiss();

		mUpLoadDialog = DialogManager.showDialog(h5Container, "", "", "",
				true, false, false);

		new CopyPhotoTask().execute();
	}

	/**
	 * An empty path means the copy failed, so the dialog is closed and a failure shown. Otherwise
	 * the single copied file is uploaded with the session token.
	 */
	private void uploadHeadImg(final String path) {

		if (TextUtils.isEmpty(path)) {

			if (mUpLoadDialog != null)
				mUpLoadDialog.dismiss();

			popFail("");
		} else {
			List<String> urls = new ArrayList<String>();
			urls.add(path);

			String token = SessionCache.getInstance().getUserInfoResponse().token;

			ModuleManager.getGolfSender().sendUploadPersonalHeadImg(
					new IHttpSenderCallBack() {
						@Override
						public void onSuccess(Object obj) {
							handleUploadResponse((BaseBusinessBean) obj);
						}

						// A null response only closes the dialog. Status 0 reloads the cropped
						// file at thumbnail size, updates the user icon, notifies the page through
						// the container and then empties PHOTO_DIR_PATH, which removes both the
						// crop and the copy. Any other status shows the server message.
						public void handleUploadResponse(BaseBusinessBean response) {
							if (mUpLoadDialog != null)
								mUpLoadDialog.dismiss();

							if (response == null)
								return;

							if (response.status == 0) {
								LogUtil.d("personalImg--uploadHeadImg->"
										+ mCurrentCropPath);

								final Bitmap bitmap = BitmapUtils
										.loadScaledBitmap(mCurrentCropPath,
												mPhotoThumbWith, mPhotoThumbHeight);

								if (bitmap != null && !bitmap.isRecycled()) {
									UmengUserManager.getInstance().updateUmengUserIcon(bitmap, h5Container);
									h5Container.businessCallBackToH5();
								}

								deleteAllFilesInPhotoPath();
							} else {
								popFail(response.message);
							}
						}

						@Override
						public void onFail(ErrorResponseModel errorResponse) {
							if (mUpLoadDialog != null)
								mUpLoadDialog.dismiss();

							// A 401 while the container is still alive shows the token-invalid
							// dialog; every other failure shows the mapped error message.
							if (errorResponse.code == 401 && !isInValid()) {
								LoginHelper
										.buildTokenInvalidDialog(h5Container);
							} else {
								popFail(ErrorMessages
										.getErrorMessage(errorResponse));
							}
						}
					}, token, urls);
		}
	}

	/**
	 * Copies the cropped image into PHOTO_DIR_PATH at thumbnail size. A non-empty result gets a
	 * "file:" prefix, so /a/b.jpg becomes file:/a/b.jpg; an empty or null result is returned
	 * unchanged, and uploadHeadImg treats it as failure.
	 */
	private String copyFile() {
		String path = BitmapUtils.copyPhotoToDir(mCurrentCropPath,
				PHOTO_DIR_PATH, mPhotoThumbWith, mPhotoThumbHeight, false);

		LogUtil.d("personalImg--copyFile->" + path);
		if (!TextUtils.isEmpty(path))
			path = "file:" + path;

		return path;
	}

	private void setUmengIconValue(boolean value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance()
						.getApplicationContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_UMENG_ICON_SUCCESS, value);
		editor.commit();
	}

	private boolean getUmengIconValue() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance()
						.getApplicationContext());
		return sharedPreferences.getBoolean(KEY_UMENG_ICON_SUCCESS, false);
	}

	private static final String KEY_UMENG_ICON_SUCCESS = "KEY_UMENG_ICON_SUCCESS";

	// 更新头像
	private void updateUmengUserIcon(Bitmap bitmap) {
		try {
			LogUtil.d("umeng----updateUmengUserIcon--->" + bitmap.getHeight()
					/ 3 + "," + bitmap.getWidth() / 3);
			setUmengIconValue(false);
			Bitmap newBitmap = BitmapUtils.cropCenter(bitmap,
					bitmap.getHeight() / 2, bitmap.getWidth() / 2);

			new al(
					h5Container, null).a(newBitmap, new al.a() {

				@Override
				public void a(int resultCode, String message, CommUser user) {
					if (resultCode == 0) {
						setUmengIconValue(true);
					} else {
						setUmengIconValue(false);
					}
				}
			});

		} catch (Exception e) {
			LogUtil.d("umeng---updateUmengUserIcon--error-->" + e.getMessage());
			com.umeng.analytics.b.b(BusinessController.getApplication(),
					"Umeng_Error", e.getMessage());
		}
	}

	/**
	 * The copy runs in doInBackground, and the upload starts from onPostExecute on the UI thread
	 * with its result.
	 */
	private class CopyPhotoTask extends CtripAsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return copyFile();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			uploadHeadImg(result);
		}
	}

	/**
	 * True when the container is no longer alive; it keeps the token dialog from opening on a dead
	 * activity.
	 */
	protected boolean isInValid() {
		return AliveCheck.isAnyDead(h5Container);
	}

	/**
	 * 删除照片路径下所有文件
	 * 
	 */
	private void deleteAllFilesInPhotoPath() {
		// Deletes only the entries directly in the folder; File.delete does not remove a subfolder
		// that still holds files.
		File file = new File(PHOTO_DIR_PATH);
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			for (File f : files) {
				f.delete();
			}
		}
	}

	/**
	 * Returns true when the result belongs to this plugin. A non-OK result, such as a cancelled
	 * pick, or an unknown request code returns false and ends the flow with no dialog.
	 */
	public boolean onActivityResult(int req, int resultCode, Intent data) {
		boolean flag = true;

		if (resultCode == H5Container.RESULT_OK) {
			if (req == REQ_CODE_FOR_CHOOSE_PHOTO) {
				// The album fragment nests the path array under the same key inside a Bundle
				// extra; only the first path is used.
				Bundle bundle = data.getBundleExtra("KEY_PHOTO_LIST");
				String[] paths = bundle.getStringArray("KEY_PHOTO_LIST");

				if (paths != null && paths.length > 0)
					setPhotoPath(paths[0]);
			} else if (req == REQ_CODE_FOR_CAPTURE_PHOTO) {
				// The path comes from the field set in goCapturePhoto, because the camera wrote to
				// EXTRA_OUTPUT; the file must exist to continue.
				if (!TextUtils.isEmpty(mCurrentCapturePath)) {
					File file = new File(mCurrentCapturePath);
					if (file.exists()) {
						String path = mCurrentCapturePath;
						LogUtil.d("REQ_CODE_FOR_CAPTURE_PHOTO-path----" + path);
						setPhotoPath(path);
						// 刷新相册
						Intent mediaScanIntent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						// The media-scan broadcast makes the new photo visible in the gallery.
						mediaScanIntent.setData(Uri.fromFile(new File(
								mCurrentCapturePath)));
						h5Container.sendBroadcast(mediaScanIntent);
					} else {
						// The camera returned OK but no file was written, so the capture error
						// text is shown.
						popFail(h5Container.getResources().getString(
								R.string.score_photo_capture));
					}
				}
			} else if (req == REQ_CODE_FOR_CROP_PHOTO) {
				String path = mCurrentCropPath;
				// The crop has been written to mCurrentCropPath; copying and uploading start from
				// here.
				runInTask();
			} else
				flag = false;
		} else
			flag = false;

		return flag;
	}

	private boolean isSDCardOK() {
		return AppState.isExternalStorageAvailable();
	}

	private void popFail(String content) {
		// The dialog is skipped when the container is dead, so a finished activity never gets one.
		if (!AliveCheck.isAnyDead(h5Container)) {

			DialogManager
					.showDialog(
							h5Container,
							"",
							"",
							content,
							h5Container.getResources().getString(
									R.string.yes_i_konw), false, true);
		}
	}

}
