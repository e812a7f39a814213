/*
 * UI helpers built on the application instance from BaseApplication. Both toast methods inflate a
 * shared layout and take their duration from how wide the message measures against the screen. The
 * stacked variant places successive toasts by a static counter that only counts down. Other
 * helpers set layout transitions and WebView layer types by API level, read a contact's first
 * phone number or email, mask password input, debounce clicks through a static timestamp, crop
 * bitmaps to a circle, store a logged-in user in the session caches, and show a dialog only while
 * the activity is alive. The static fields are shared by every caller in the process.
 */
package com.ctrip.fun.util;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.manager.DialogManager;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.StringUtil;

/**
 * ===============================
 * UI 工具类
 * 
 * ===============================
 */
public class UiUtil {
	/**
	 * Decremented after each stacked toast and never reset: calls 1 to 5 step the toast down from
	 * the top, and every later call falls to the centered default case.
	 */
	private static int toastStep = 5;
	private static long lastClickTime;

	/**
	 * 普通Toast.
	 * @param msg
	 *            展示的消息
	 */
	public static void showToast(String msg) {
		if (!StringUtil.emptyOrNull(msg)) {
			// A null or empty message shows nothing.
			Toast msgToast = new Toast(BaseApplication.getInstance());
			LayoutInflater inflater = LayoutInflater.from(BaseApplication
					.getInstance());
			View layout = inflater.inflate(R.layout.common_toast, null);
			TextView text = (TextView) layout.findViewById(R.id.toast_message);
			text.setText(msg);
			msgToast.setView(layout);
			msgToast.setDuration(getToastDuration(text, msg));
			msgToast.setGravity(Gravity.CENTER, 0, 0);
			msgToast.show();
		}
	}

	/**
	 * 多个Toast方式展示.
	 * 
	 * @param msg
	 *            展示的消息
	 */
	public static void showStackedToast(String msg) {
		if (!StringUtil.emptyOrNull(msg)) {
			Toast msgToast = new Toast(BaseApplication.getInstance());
			LayoutInflater inflater = LayoutInflater.from(BaseApplication
					.getInstance());
			View layout = inflater.inflate(R.layout.common_toast, null);
			TextView text = (TextView) layout.findViewById(R.id.toast_message);
			text.setText(msg);
			// The size is set before getToastDuration runs, so the width that picks the duration
			// is measured at 20sp.
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			msgToast.setView(layout);
			msgToast.setDuration(getToastDuration(text, msg));
			int[] screenSize = DeviceUtil.getScreenSize(BaseApplication.getInstance().getResources().getDisplayMetrics());
			// One fifth of screen height: on a 1920-pixel-tall screen the offset is 384, so steps
			// 5 to 1 sit at 0, 384, 768, 1152 and 1536 from the top.
			int offset = screenSize[1]/5;
			switch (toastStep) {
			case 5:
				msgToast.setGravity(Gravity.TOP, 0, 0);
				break;
			case 4:
				msgToast.setGravity(Gravity.TOP, 0, offset);
				break;
			case 3:
				msgToast.setGravity(Gravity.TOP, 0, offset*2);
				break;
			case 2:
				msgToast.setGravity(Gravity.TOP, 0, offset*3);
				break;
			case 1:
				msgToast.setGravity(Gravity.TOP, 0, offset*4);
				break;
			default:
				msgToast.setGravity(Gravity.CENTER, 0, 0);
				break;
			}
			msgToast.show();
			toastStep-- ;
		}
	}
	
	/**
	 * The long duration is chosen when the message's one-line width exceeds screen width minus
	 * 50dp minus 24px; on a 1080-pixel screen where 50dp converts to 150px, the threshold is
	 * 906px.
	 */
	private static int getToastDuration(TextView text, String msg) {
		int duration = Toast.LENGTH_SHORT;
		//Paint信息
		Paint paint = text.getPaint();
		if (paint != null) {
			int maxWidth = DeviceUtil.getScreenSize(BaseApplication.getInstance().getResources().getDisplayMetrics())[0];
			maxWidth -= DeviceUtil.getPixelFromDip(BaseApplication.getInstance().getResources().getDisplayMetrics(), 50);
			maxWidth -= 24; //左右两边padding
			if (paint.measureText(msg) > maxWidth) {
				duration = Toast.LENGTH_LONG;
			}
		}
		return duration;
	}

	/**
	 * 容器 layout 内容增减时设置变换动画.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enableLayoutTransition(View container) {
		// LayoutTransition exists only from Honeycomb on; older versions and views that are not
		// ViewGroups are left unchanged.
		if (DeviceUtil.getSDKVersionInt() >= Build.VERSION_CODES.HONEYCOMB) {
			if (container instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) container;
				LayoutTransition lt = new LayoutTransition();
				long duration = 300;
				lt.setDuration(duration);
				vg.setLayoutTransition(lt);
			}
		}
	}

	/**
	 * 是否启用硬件加速器.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void enableHardwareAcceleration(WebView webView) {
		if (webView != null
				&& DeviceUtil.getSDKVersionInt() >= Build.VERSION_CODES.HONEYCOMB) {
			// The matched brand and model, and any device on API 19 or later, get a software
			// layer. Other devices keep their current layer type, so this method never turns a
			// hardware layer on.
			if ("Huawei".equalsIgnoreCase(Build.BRAND) && Build.MODEL != null
					&& (Build.MODEL.contains("T8951") || Build.MODEL.contains("t8951"))) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			} else {
				// KitKat (4.4)
				if (DeviceUtil.getSDKVersionInt() >= 19) {
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
			}
		}
	}

	/**
	 * 读取联系人手机号码.
	 */
	public static String getContactPhone(int hasPhone, int contactID) {
		// A hasPhone of zero or less returns "" without querying.
		if (hasPhone > 0) {
			ContentResolver cr = BaseApplication.getInstance()
					.getContentResolver();
			// 拿联系人的电话号码
			Cursor phones = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
					+ " = " + contactID, null, null);
			// Only the first row's number is returned; an empty cursor or a null cursor gives "".
			if (null != phones) {
				String contacterPhone = phones.moveToFirst() ? phones
						.getString(phones
								.getColumnIndexOrThrow(Phone.NUMBER)) : "";
				phones.close();
				return contacterPhone;
			}
		}
		return "";
	}

	/**
	 * 读取联系人邮箱.
	 */
	public static String getContactEmail(int contactID) {
		ContentResolver contentResolver = BaseApplication.getInstance()
				.getContentResolver();
		// The contact ID is concatenated into the selection, and only the first email row is read;
		// no row or a null cursor gives "".
		Cursor cursor = contentResolver
				.query(Email.CONTENT_URI, null, Email.CONTACT_ID + " = "
						+ contactID, null, null);
		if (null != cursor) {
			String contacterEmail = cursor.moveToFirst() ? cursor
					.getString(cursor.getColumnIndexOrThrow(Email.DATA)) : "";
			cursor.close();
			return contacterEmail;
		} else {
			return "";
		}
	}

	/**
	 * Every visible character is replaced by '*' at once, with none of the brief reveal of the
	 * last typed character.
	 */
	public static void maskPassword(EditText et) {
		et.setTransformationMethod(new PasswordMaskTransformation());
	}

	private static class PasswordMaskTransformation extends
			PasswordTransformationMethod {

		public PasswordMaskTransformation() {
			super();
		}

		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new MaskedCharSequence(source);
		}

		private class MaskedCharSequence implements CharSequence {

			private static final char CHAR_MAST = '*';

			private CharSequence mSource;

			public MaskedCharSequence(CharSequence source) {
				this.mSource = source;
			}

			@Override
			public char charAt(int index) {
				// Any index shows '*', while length() still follows the source, so the field shows
				// one mask per typed character.
				return CHAR_MAST;
			}

			@Override
			public int length() {
				return mSource.length();
			}

			@Override
			public CharSequence subSequence(int start, int end) {
				// subSequence returns the source's own characters rather than masks.
				return mSource.subSequence(start, end);
			}
		}
	}

	/**
	 * 防止快速连点击.
	 * 
	 * @return boolean
	 */
	public static boolean isRapidClick() {
		// A click within 500ms of the last accepted click reports true and does not move
		// lastClickTime, so with taps every 300ms the ones at 0 and 600 pass and the one at 300 is
		// reported rapid. A zero or negative gap counts as not rapid.
		boolean flag = true;
		long currentTime = System.currentTimeMillis();
		long temp = currentTime - lastClickTime;
		if (0 < temp && temp < 500) {
			flag = true;
		} else {
			lastClickTime = currentTime;
			flag = false;
		}
		return flag;
	}

	/**
	 * 将图片转成圆形效果.
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap, float rate) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int w, h;
		w = width / 2;
		h = height / 2;
		float r;
		// The radius is rate times the shorter side: a 200x100 bitmap with rate 0.5 gives r = 50,
		// a circle centered at (100, 50) spanning x 50 to 150 and y 0 to 100.
		float r1 = width * rate;
		float r2 = height * rate;
		if (r1 > r2) {
			r = r2;
		} else {
			r = r1;
		}
		RectF rect = new RectF(w - r, h - r, w + r, h + r);

		Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The circle is drawn opaque first; SRC_IN then keeps bitmap pixels only where it is
		// opaque, so everything outside the circle stays transparent in the ARGB_8888 result.
		canvas.drawArc(rect, 0, 360, true, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.save(Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.restore();
		// Detaching the bitmap leaves the returned bitmap no longer tied to this canvas.
		canvas.setBitmap(null);
		return roundBitmap;
	}

	public static Bitmap toCircleImage(ImageView image, float rate) {
		// The drawable must be a BitmapDrawable; any other drawable makes this cast throw
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return toCircleBitmap(bitmap, rate);
	}

	/**
	 * 保存用户缓存信息.
	 */
	public static void saveUserSession(UserInfoResponse userInfo) {
		// The whole session cache is cleared first, so nothing from a previous user survives
		// before the new user, the member-login status, the uid and the user name are stored.
		SessionCache.getInstance().clear();
		// 保存用户信息
		SessionCache.getInstance().put(
				SessionCache.SessionCacheEnum.userInfoModel, userInfo);
		// 保存登录信息
		SessionCache.LoginStatusEnum loginStatusEnum = SessionCache.LoginStatusEnum.MemberLogin;
		SessionCache.getInstance().put(
				SessionCache.SessionCacheEnum.loginStatusEnum, loginStatusEnum);
		// 保存用户ID到缓存Controller
		BusinessController.setAttribute(CacheKeyEnum.user_id, userInfo.uid);
		// 保存用户userName到缓存Controller
		BusinessController.setAttribute(CacheKeyEnum.user_name,
				userInfo.userName);
	}
	
	/**
	 * 消息弹出框，页面已结束时不显示.
	 * 
	 * @param activity
	 */
	public static void showAlertDialog(Activity activity, String content) {
		// Returns without a dialog when AliveCheck reports the activity dead. A live activity must
		// also be of the type the cast below requires.
		if (AliveCheck.isAnyDead(activity)) {
			return;
		}
		DialogManager.showDialog((CtripBaseActivity) activity, "", "", content,
				activity.getResources().getString(R.string.yes_i_konw), false,
				true);
	}
	
	/**
	 * 向友盟发送事件.
	 * @param context
	 * @param eventID
	 */
	public static void reportEvent(Context context, String eventID) {
		// Any exception from the call is swallowed, so a reporting failure never reaches the
		// caller.
		try {
			com.umeng.analytics.b.b(context, eventID);
		} catch (Exception e) {
			// do nothing
		}
	}
}
