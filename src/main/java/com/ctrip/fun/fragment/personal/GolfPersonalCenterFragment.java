/*
 * Drives the golf app's personal-center screen for a logged-in member. It shows the profile
 * header, VIP and commune status, order and menu rows, a daily sign-in button and a prize badge,
 * and it lets the user replace their head photo. Data comes first from the user record in
 * SessionCache. Network calls through the golf sender then refresh that record, write selected
 * fields back to the cache and database, and re-render the affected views. The head-photo path
 * runs in order: chooser popup, album or camera, system crop, a background copy, then the upload.
 * Request codes and the stored capture and crop paths carry state between these steps.
 */
package com.ctrip.fun.fragment.personal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.PhotoAlbumFragment;
import com.ctrip.fun.fragment.dialog.ButtonClickListener;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.field.FieldOrderListFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL.eH5TravelURLType;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripLoginModel.LoginModelBuilder;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.model.exchange.H5JumpModel.H5JumpModelBuilder;
import com.ctrip.fun.task.CtripAsyncTask;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.BitmapUtils;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.LocationHelper;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.util.UmengUserManager;
import com.ctrip.fun.widget.CommonRowWidget;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.presenter2.al;

import ctrip.business.BaseBusinessBean;
import ctrip.business.BaseResponse;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserSignResponse;
import ctrip.business.user.UserSignStatusResponse;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Also serves as the button listener for two-button dialogs, so the commune-renewal prompt from
 * checkCommuneExpiry reports back through onPositiveBtnClick.
 */
public class GolfPersonalCenterFragment extends CtripBaseFragment implements ButtonClickListener {
	/**
	 * Preferences key for a boolean that is true only after the community service accepted the
	 * latest avatar. While it is false, loadHeadImage keeps trying to push the cached head bitmap
	 * again.
	 */
	private static final String T = "KEY_UMENG_ICON_SUCCESS";
	public static final int REQUEST_CODE_SETTING = 1;
	public static final int REQUEST_CODE_ALBUM = 20;
	public static final int REQUEST_CODE_CAPTURE_PHOTO = 21;
	public static final int REQUEST_CODE_CROP_PHOTO = 22;
	private CtripBaseDialogFragment loadingDialog = null;
	private CtripBaseDialogFragment renewDialog = null;
	private CtripBaseDialogFragment expiredDialog = null;
	private ImageView headImage;
	private ImageView vipImage;
	private ImageView vipImageDes;
	private TextView titleView;
	private TextView subtitleView;
	private TextView levelView;
	private TextView infoView;
	private TextView signButton;
	/**
	 * Output file handed to the camera in capturePhoto and read back in onActivityResult. It must
	 * survive until the camera returns.
	 */
	private String capturePhotoPath;
	/**
	 * Destination of the system crop, set in startCrop. prepareUploadFile and the upload success
	 * path both read it, so it must not change while an upload is in flight.
	 */
	private String cropOutputPath;
	private ImageView gradeImage;
	public static final String UPDATE_USERINFO_ACTION = "ACTION_UPDATE_USERINFO";
	public static final String TAG_COMMUNE_RENEW = "TAG_COMMUNE_RENEW";
	/**
	 * Working folder for crop output and resized upload copies. clearImageFolder deletes every
	 * file in it after a successful upload.
	 */
	public static final String IMAGE_FOLDER = FileUtil.FOLDER + "image" + File.separator;

	/**
	 * Folder for camera captures. Unlike IMAGE_FOLDER it is never cleared, and each capture is
	 * announced to the media scanner.
	 */
	public static final String GOLF_FOLDER = FileUtil.FOLDER + File.separator + "IwanGolf" + File.separator;

	/**
	 * Head-image pixel size, read from dimension resources in onCreate. The same size is used for
	 * the crop output, the upload copy and the bitmap shown after upload.
	 */
	private int headImgWidth;
	private int headImgHeight;
	private DisplayImageOptions imageOptions = ImageLoaderUtil.createDefaultOptions();
	private View userInfoHead;
	private View rootView;
	/**
	 * Set in every onCreateView so that the first onResume skips its refresh, because onCreateView
	 * has just filled the views from the cached user.
	 */
	private boolean isFirstResume;
	private int themeYellowColor;
	private View userCenterView, vipView;
	private GolfSelectView vipTextView;
	private GolfSelectView ordersView, usualFunctionView, myWalletView, settingView, commendRowView;
	private TextView vipDesView;
	private View allOrderLayout, prizeUnreadDot;
	private CommonRowWidget commonRowView;
	/**
	 * Shared click handler for the menu rows and the sign button. UiUtil.isRapidClick filters out
	 * quick repeated taps, so a double tap does not open two screens or send two sign-in requests.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!UiUtil.isRapidClick()) {
				switch (v.getId()) {
					case R.id.orders:
						H5JumpModelBuilder b = new H5JumpModelBuilder();
						b.modelType = 6;
						b.mTravelActionType = eH5TravelURLType.H5MyIwanURLType_All_Orders;
						H5JumpModel jumpModel = b.creator();
						H5Navigator.openTravelOrPay(getActivity(), jumpModel);
						break;
					case R.id.field_order:
						H5JumpModelBuilder b2 = new H5JumpModelBuilder();
						b2.modelType = 6;
						b2.mTravelActionType = eH5TravelURLType.H5MyIwanURLType_Course_Order_List;
						H5JumpModel jumpModel2 = b2.creator();
						H5Navigator.openTravelOrPay(getActivity(), jumpModel2);
						break;
					case R.id.pkg_travel_order:
						H5JumpModelBuilder b3 = new H5JumpModelBuilder();
						b3.modelType = 6;
						b3.mTravelActionType = eH5TravelURLType.H5MyIwanURLType_Tour_Order_List;
						H5JumpModel jumpModel3 = b3.creator();
						H5Navigator.openTravelOrPay(getActivity(), jumpModel3);
						break;
					// Match orders open a native list screen instead of an H5 page, and the order
					// type goes in the bundle under KEY_ORDER_TYPE.
					case R.id.match_order:
						Bundle b1 = new Bundle();
						b1.putInt("KEY_ORDER_TYPE", 2);
						GenericFragmentActivity.start(getActivity(), FieldOrderListFragment.class, b1);
						break;
					case R.id.my_wallet:
						GenericFragmentActivity.start(getActivity(), MyWalletFragment.class, null);
						break;
					case R.id.my_prize:
						GenericFragmentActivity.start(getActivity(), MyPrizeListFragment.class, null);
						break;
					case R.id.usualFunction:
						GenericFragmentActivity.start(getActivity(), MyUsualFuncFragment.class, null);
						break;
					case R.id.commend_row:
						String rootPath = WebAppPaths.getModulePath("golf");
						String path = rootPath + "index.html#golfrecommend?from=nopage";
						H5Navigator.openH5Container(getActivity(), path, "", "golfrecommend");
						break;
					// Opened with REQUEST_CODE_SETTING through the activity, while the album
					// picker in choosePhotoFromAlbum passes this fragment itself.
					case R.id.setting:
						GenericFragmentActivity.startForResult(getActivity(), UserInfoSettingFragment.class, null, REQUEST_CODE_SETTING);
						break;
					// Sign-in only sends a request if the button text does not already show the
					// signed-in label.
					case R.id.sign_btn:
						signIn();
						break;
					default:
						break;
				}
			}
		}
	};
	/**
	 * Holds the running order-layout animation so that a new call can cancel it before starting
	 * another.
	 */
	private Animator orderLayoutAnimator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes are read once per fragment instance, before any view exists, because the crop
		// intent and bitmap scaling need them later.
		headImgWidth = getResources().getDimensionPixelSize(R.dimen.personal_head_img_width);
		headImgHeight = getResources().getDimensionPixelSize(R.dimen.personal_head_img_height);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reset on every new view, so that after a view is recreated the next onResume again skips
		// one refresh.
		isFirstResume = true;
		View v = inflater.inflate(R.layout.golf_personal_center_layout, null);
		rootView = v;
		Object loginStatus = SessionCache.getInstance().get(
				SessionCache.SessionCacheEnum.loginStatusEnum);
		// A visitor who is not a member is sent to login with a fixed request code. The bare
		// inflated view is returned without any lookups or listeners, so most view fields stay
		// null. Later methods such as updateUserInfo, loadHeadImage and the prize badge update
		// check for null before touching them.
		if (loginStatus != SessionCache.LoginStatusEnum.MemberLogin) {
			CtripLoginModel loginModel = new LoginModelBuilder(1).creat();
			LoginHelper.startLoginForResult(loginModel, getActivity(),
					16386);
		} else {
			userInfoHead = v.findViewById(R.id.userinfo_head);
			headImage = (ImageView) userInfoHead.findViewById(R.id.personal_head_img);
			headImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPhotoChooser();
				}
			});
			gradeImage = (ImageView) userInfoHead.findViewById(R.id.user_grade);
			vipImageDes = (ImageView) v.findViewById(R.id.vip_image_des);
			vipImage = (ImageView) v.findViewById(R.id.vip_image);
			vipView = v.findViewById(R.id.my_vip);
			vipTextView = (GolfSelectView) vipView.findViewById(R.id.vip_text);
			vipDesView = (TextView) vipView.findViewById(R.id.vip_des);
			vipView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String rootPath = WebAppPaths.getModulePath("golf");
					String path = rootPath + "index.html#golfvipmember?from=nopage";
					H5Navigator.openH5Container(getActivity(), path, "", "golfvipmember");
				}
			});
			userCenterView = v.findViewById(R.id.userCenter);
			userCenterView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String rootPath = WebAppPaths.getModulePath("golf");
					String path = rootPath + "index.html#golfmemberlevel?from=nopage";
					H5Navigator.openH5Container(getActivity(), path, "", "golfmemberlevel");
				}
			});

			int iconPadding = DeviceUtil.getPixelFromDip(5);

			allOrderLayout = v.findViewById(R.id.all_order_layout);
			ordersView = (GolfSelectView) v.findViewById(R.id.orders);
			ordersView.setLeftTextDrawable(R.drawable.icon_all_orders, 0, iconPadding);
			ordersView.setOnClickListener(menuClickListener);

			usualFunctionView = (GolfSelectView) v.findViewById(R.id.usualFunction);
			usualFunctionView.setLeftTextDrawable(R.drawable.icon_my_usual, 0, iconPadding);
			usualFunctionView.setOnClickListener(menuClickListener);

			View myPrizeRow = v.findViewById(R.id.my_prize);
			myPrizeRow.setOnClickListener(menuClickListener);
			prizeUnreadDot = myPrizeRow.findViewById(R.id.my_prize_unread);

			setupRowWidget(v, R.id.field_order, "球场订单", true);
			setupRowWidget(v, R.id.pkg_travel_order, "套餐订单", true);
			setupRowWidget(v, R.id.match_order, "赛事订单", true);
			myWalletView = (GolfSelectView) v.findViewById(R.id.my_wallet);
			myWalletView.setLeftTextDrawable(R.drawable.icon_mywallet, 0, iconPadding);
			myWalletView.setOnClickListener(menuClickListener);

			themeYellowColor = getResources().getColor(R.color.golf_yellow_2);

			commendRowView = (GolfSelectView) v.findViewById(R.id.commend_row);
			commendRowView.setLeftTextDrawable(R.drawable.icon_commend, 0, iconPadding);
			commendRowView.setOnClickListener(menuClickListener);
			settingView = (GolfSelectView) v.findViewById(R.id.setting);
			settingView.setLeftTextDrawable(R.drawable.icon_setting, 0, iconPadding);
			settingView.setOnClickListener(menuClickListener);

			// Fills the header straight from the cached user so the screen is populated before any
			// network reply. updateUserInfo also starts the user-info fetch, the sign-status fetch
			// and the commune expiry check.
			UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
			if (user != null) {
				updateUserInfo(user, true);
			}
			//是否过期
			updateVipStatus(user);

			// The sign button is bound last. Its text is changed later only by updateSignButton,
			// after the sign-status request returns.
			signButton = (TextView) v.findViewById(R.id.sign_btn);
			signButton.setOnClickListener(menuClickListener);
		}
		return v;
	}

	/**
	 * Picks one of three VIP presentations from the cached user. If there is no expiry time, it
	 * shows the join prompt. If there is an expiry time, it first shows the expired state, then
	 * overrides that when bit 4 of vipGrade is set and isExpired returns false.
	 */
	private void updateVipStatus(UserInfoResponse user) {
		if (!TextUtils.isEmpty(user.vipmemberExpireTime)) {
			gradeImage.setVisibility(View.VISIBLE);
			vipImage.setVisibility(View.INVISIBLE);
			vipImageDes.setImageDrawable(getResources().getDrawable(R.drawable.not_vip));
			vipTextView.setLeftText("开通VIP会员");
			vipDesView.setText("您的VIP会员已过期");
			BigDecimal saveAmount;
			// The active-VIP branch shows the VIP image in both image views, or a placeholder if
			// the URL is null, and replaces the expired text with the amount saved.
			if ((user.vipGrade & 4) == 4 && !isExpired(user.vipmemberExpireTime)) {
				gradeImage.setVisibility(View.GONE);
				vipImage.setVisibility(View.VISIBLE);
				if (user.vipmemberImgUrl != null) {
					ImageLoader.getInstance().displayImage(user.vipmemberImgUrl,
							vipImage,
							imageOptions,
							ImageLoaderUtil.createListener(ScaleType.FIT_XY));
					ImageLoader.getInstance().displayImage(user.vipmemberImgUrl,
							vipImageDes,
							imageOptions,
							ImageLoaderUtil.createListener(ScaleType.FIT_XY));
				} else {
					vipImage.setImageDrawable(getResources().getDrawable(R.drawable.pic_no_image_s));
				}
				vipTextView.setLeftText("我的VIP会员");
				if (!TextUtils.isEmpty(user.vipmemberSaveAmount)) {// 节省金额，保留两位小数
					saveAmount = new BigDecimal(user.vipmemberSaveAmount);
					// The saved amount is rounded half-up to two decimals, so "12.345" shows as
					// 12.35. An empty value shows as 0.
					saveAmount = saveAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
				} else {
					saveAmount = new BigDecimal(0);
				}
				vipDesView.setText("已为您节省" + saveAmount.doubleValue() + "元");

			}
		} else {
			gradeImage.setVisibility(View.VISIBLE);
			vipImage.setVisibility(View.INVISIBLE);
			vipTextView.setLeftText("开通VIP会员");
			vipDesView.setText("VIP享受订场超低价");
			vipImageDes.setImageDrawable(getResources().getDrawable(R.drawable.not_vip));
		}
	}

	/**
	 * Compares dates as plain integers. Dashes are stripped from the expiry string and both values
	 * go through Integer.valueOf, so non-digit content throws NumberFormatException. Only a
	 * negative difference counts as expired, so equal values are still valid.
	 */
	private Boolean isExpired(String sExpireTime) {
		Boolean failure = false;
		String curTime = DateUtil.getCurrentDate();
		int iCurTime = Integer.valueOf(curTime);
		int iExpireTime = Integer.valueOf(sExpireTime.replaceAll("-", ""));
		if ((iExpireTime - iCurTime) < 0) {
			failure = true;
		}

		return failure;
	}

	/**
	 * Hides the left navigation button and makes the right text button open user settings with
	 * REQUEST_CODE_SETTING, the same screen the settings row opens.
	 */
	private void initNavigation(View v) {
		NavigationLayout navBar = (NavigationLayout) v.findViewById(R.id.navigation);
		navBar.setLeftHidden(true);
		navBar.setRightTextVisible(true);
		navBar.setRightClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				GenericFragmentActivity.startForResult(getActivity(),
						UserInfoSettingFragment.class,
						null,
						REQUEST_CODE_SETTING);

			}
		});

	}

	/**
	 * Finds a CommonRowWidget, gives it a title with an empty value, and uses the theme color for
	 * the title when enabled is true. It also attaches the shared menu listener, so the row's id
	 * must have a case in menuClickListener to do anything.
	 */
	private CommonRowWidget setupRowWidget(View v, int viewId, String name, boolean enabled) {
		CommonRowWidget rowWidget = (CommonRowWidget) v.findViewById(viewId);
		rowWidget.setTitleAndValue(name, "");
		if (enabled) {
			rowWidget.setLeftTextColor(getResources().getColor(R.color.golf_theme_color));
		}
		rowWidget.setOnClickListener(menuClickListener);
		return rowWidget;
	}

	/**
	 * Asks the server whether unclaimed prizes exist and shows the prize dot when the response's
	 * result flag is true. The dot is hidden when the flag is false.
	 */
	private void requestUnfetchedReward() {
		IHttpSenderCallBack callback = new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object result) {
				BaseResponse reponse = (BaseResponse) result;
				updateRewardBadge(reponse);
			}

			private void updateRewardBadge(BaseResponse response) {
				if (prizeUnreadDot != null) {
					if (response.result) {
						prizeUnreadDot.setVisibility(View.VISIBLE);
					} else {
						prizeUnreadDot.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
				// A 401 means the session token was rejected. Open dialogs are closed first so the
				// token-invalid dialog does not stack on another. The new dialog is kept in
				// renewDialog so dismissDialogs can close it later.
				if (errorResponseModel.code == 401 && !isInValid()) {
					dismissDialogs();
					renewDialog = LoginHelper.buildTokenInvalidDialog(((CtripBaseActivity) getActivity()));
				}
			}
		};

		// Reads the token from the cached user at call time, so a token refreshed by login is
		// picked up on the next call.
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetNotFetchReward(callback, token);
	}

	/**
	 * Closes only dialogs that are still showing. The fields keep their references and are
	 * overwritten when the next token-invalid dialog is built.
	 */
	private void dismissDialogs() {
		if (renewDialog != null && renewDialog.isVisible()) {
			renewDialog.dismiss();
		}
		if (expiredDialog != null && expiredDialog.isVisible()) {
			expiredDialog.dismiss();
		}
	}

	/**
	 * Called from onResume with animate false. After the first resume it re-renders from the
	 * cached user, requests the prize badge state and, when animate is true, also fetches fresh
	 * user info. Returns early once the cached token is empty, because the user has logged out.
	 */
	public void refreshUserInfo(boolean animate) {
		// Only the first resume after onCreateView is skipped. Every later resume refreshes.
		if (isFirstResume) {
			isFirstResume = false;
		} else {
			UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
			if (TextUtils.isEmpty(user.token)) {// 用户已登出
				return;
			}
			if (user != null) {
				updateUserInfo(user, animate);
			}
			requestUnfetchedReward();
			if (animate) {
				fetchUserInfo();
			}
		}
	}

	/**
	 * Reminds a commune member, marked by bit 2 of vipGrade, about renewal. A reminder needs 30 or
	 * fewer days to expiry, and at least 7 days since the last reminder, measured as a shift in
	 * days-to-expiry, or an expiry already passed. The stored reminder date is updated each time a
	 * reminder is shown.
	 */
	private void checkCommuneExpiry(UserInfoResponse user) {
		if ((user.vipGrade & 2) == 2 && user.communeExpireTime != null) {
			long daysToExpire = DateUtil.getDistinceDay(DateUtil.getCurrentDate(),
					user.communeExpireTime.replaceAll("-", ""));
			// Example: 20 days left and no earlier reminder gives a last-reminder gap of 27, and
			// 27 - 20 = 7 shows the dialog and stores today. The next day, 19 days left against a
			// stored gap of 20 gives 1, so nothing is shown until the count reaches 13.
			if (daysToExpire <= 30) {
				String outDateTime = BaseApplication.getInstance().getCommuneOutdateTime();
				long daysBeforeLastExpire;
				if (outDateTime != null) {
					// 计算上一次提醒时间与过期时间的差值
					daysBeforeLastExpire = DateUtil.getDistinceDay(outDateTime,
							user.communeExpireTime.replaceAll("-", ""));
				} else {
					// With no earlier reminder the gap is faked as 7 days more than daysToExpire,
					// so the first check within 30 days passes. It is clamped at 0 when already 7
					// or more days expired, so the later check of daysBeforeLastExpire >= 0 still
					// lets the expired reminder show.
					daysBeforeLastExpire = daysToExpire + 7;
					if (daysBeforeLastExpire <= 0) {
						daysBeforeLastExpire = 0;
					}
				}

				// 只有差值达到7天或者已经过期时才提示
				if ((daysBeforeLastExpire - daysToExpire >= 7 || daysToExpire < 0) && daysBeforeLastExpire >= 0) {
					String dialogMessage;
					if (daysToExpire < 0) {
						dialogMessage = "您的社员身份已经到期，爱玩提醒您记得续费哦!";
					} else {
						dialogMessage = "您的社员身份即将到期，爱玩提醒您记得续费哦!";
					}
					// Passing this as the listener routes the positive button to
					// onPositiveBtnClick. The tag TAG_COMMUNE_RENEW tells that renewal dialog
					// apart from others.
					DialogManager.showTwoButtonDialog((CtripBaseActivity) getActivity(),
							this,
							"",
							dialogMessage,
							TAG_COMMUNE_RENEW,
							false,
							true,
							"去续费",
							"取消");

					// 记下上一次提醒过期的时间
					BaseApplication.getInstance().setCommuneOutdateTime(DateUtil.getCurrentDate());
				}
			}
		}
	}

	/**
	 * Slides the all-orders layout by 200 pixels over 250 ms. When show is true the layout moves
	 * from 0 up to -200 and is set GONE when the animation ends or is cancelled. When show is
	 * false it is made visible first, then moves from -200 back to 0.
	 */
	@SuppressLint("NewApi")
	private void animateOrderLayout(final boolean show) {
		// Cancelling the previous animator fires its cancel callback, which hides the layout if
		// that run was a hide. It also keeps two animators from driving translationY at the same
		// time.
		if (orderLayoutAnimator != null) {
			orderLayoutAnimator.cancel();
			orderLayoutAnimator = null;
		}

		if (show) {
			orderLayoutAnimator = ObjectAnimator.ofFloat(allOrderLayout, "translationY", 0, -200);
		} else {
			// Visibility is restored before animating, because a hide run ends with GONE and a
			// GONE view would not be seen sliding back.
			allOrderLayout.setVisibility(View.VISIBLE);
			orderLayoutAnimator = ObjectAnimator.ofFloat(allOrderLayout, "translationY", -200, 0);
		}
		orderLayoutAnimator.setDuration(250);
		orderLayoutAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			// Hides the layout only at the end of a hide run, so a finished slide-up leaves no
			// view space behind.
			@Override
			public void onAnimationEnd(Animator arg0) {
				if (show) {
					allOrderLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				if (show) {
					allOrderLayout.setVisibility(View.GONE);
				}
			}
		});
		orderLayoutAnimator.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.d(this + "--->preson,onResume");
		// A hidden fragment, such as a tab that is not selected, does no network work on resume.
		if (!isHidden()) {
			refreshUserInfo(false);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.d(this + "--->onHiddenChanged");
	}

	/**
	 * Renders the header from a user record. It sets the masked nickname, the grade icon, the VIP
	 * grade icons and the header click action. If updateImage is true it also loads the head
	 * photo. It then starts the user-info fetch, the sign-status fetch and the commune expiry
	 * check. It does nothing when the header view was never bound, for example when the login
	 * redirect ran in onCreateView.
	 */
	public void updateUserInfo(final UserInfoResponse user, boolean updateImage) {
		if (user != null) {
			LogUtil.d("updateUser--name-" + user.userName);
			if (userInfoHead != null) {
				TextView userName = (TextView) userInfoHead.findViewById(R.id.user_name);
				ImageView userGrade = (ImageView) userInfoHead.findViewById(R.id.user_grade);
				String name = TextUtils.isEmpty(user.umNickName) ? "" : user.umNickName;
				// The nickname is masked when it has the form of an 11-digit phone number. An
				// empty or null nickname shows as an empty string.
				userName.setText(maskPhoneNumber(name));

				// userGrade values 0 to 3 pick a bundled small grade icon. Any other value leaves
				// resource 0, so only a server image URL can show an icon then.
				int gradeImgRes = 0;
				if (user.userGrade == 0) {
					gradeImgRes = R.drawable.normal_grade_small;
				} else if (user.userGrade == 1) {
					gradeImgRes = R.drawable.gold_grade_small;
				} else if (user.userGrade == 2) {
					gradeImgRes = R.drawable.platinum_grade_small;
				} else if (user.userGrade == 3) {
					gradeImgRes = R.drawable.diamond_grade_small;
				}
				LogUtil.d("login-->person--->" + user.vipGradeImgUrl);
				// A server-supplied grade image URL takes precedence over the bundled icon.
				if (TextUtils.isEmpty(user.userGradeImgUrl)) {
					userGrade.setImageResource(gradeImgRes);
				} else {
					ImageLoader.getInstance().displayImage(user.userGradeImgUrl,
							userGrade,
							imageOptions,
							ImageLoaderUtil.createListener(ScaleType.FIT_XY));
				}
				setVipGradeIcons(user);

				userInfoHead.setVisibility(View.VISIBLE);

				// Tapping the header opens the community profile. The profile id is read from the
				// cached user's extId, but the tap only does something while the rendered user has
				// a uid.
				userInfoHead.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						if (user.uid != null) {
							openUserProfile();
						}
					}

				});

				updatePrePayCardAmount(user.prePayCardAmount);
				updateVoucherInfo(user.prePayCardAmount, user.voucherNumNew, user.integral);
				// The head image is reloaded only on request, so a plain resume refresh does not
				// reload it. The fetch reply later reloads it in any case.
				if (updateImage) {
					loadHeadImage(user.imagePath);
				}
				// The fetched reply does not call back into updateUserInfo; it only updates parts
				// of the screen. Because of that, the two methods never trigger each other in a
				// loop.
				fetchUserInfo();
				refreshSignStatus();
				checkCommuneExpiry(user);
			}
		}
	}

	/**
	 * The same extId string is passed as both of the first two arguments to the community
	 * user-info screen.
	 */
	private void openUserProfile() {
		String uid = String.valueOf(SessionCache.getInstance().getUserInfoResponse().extId);
		UmengUserManager.getInstance().openUserInfoWithFlag(uid, uid, 0);
	}

	/**
	 * Draws one 20dp VIP grade icon per commune year, so communeYears of 3 gives three copies of
	 * the same image. The row is hidden when there is no image URL or vipGrade is 0.
	 */
	private void setVipGradeIcons(final UserInfoResponse user) {
		LogUtil.d("setVipGradeIcon--communeYeas-->" + user.communeYears);
		LinearLayout imgLayout = (LinearLayout) userInfoHead.findViewById(R.id.vip_grade_layout);
		if (!TextUtils.isEmpty(user.vipGradeImgUrl) && user.vipGrade != 0) {
			imgLayout.setVisibility(View.VISIBLE);
			// Old icons are removed first, because this method runs both on render and on every
			// fetch reply and would otherwise keep adding icons.
			imgLayout.removeAllViews();
			for (int i = 0; i < user.communeYears; i++) {
				ImageView image = new ImageView(getActivity());
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(20),
						DeviceUtil.getPixelFromDip(20));
				image.setScaleType(ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(user.vipGradeImgUrl,
						image,
						imageOptions,
						ImageLoaderUtil.createListener(ScaleType.FIT_XY));
				imgLayout.addView(image, ll);
			}
		} else {
			imgLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Maps grade 0 to 3 to a Chinese grade label. Any other value falls back to the grade-0 label,
	 * the same as getGradeColor's fallback.
	 */
	private String getGradeName(int grade) {
		return (grade == 0 ? "普通" : (grade == 1 ? "黄金" : (grade == 2 ? "铂金" : (grade == 3 ? "钻石" : "普通"))));
	}

	/**
	 * Maps grade 0 to 3 to its color resource, with other values using the normal-grade color. It
	 * returns black when getResources yields null.
	 */
	private int getGradeColor(int grade) {
		Resources resources = getResources();
		if (resources == null) {
			return Color.BLACK;
		}
		return (grade == 0
				? resources.getColor(R.color.normal_use_grade_color)
				: (grade == 1
						? resources.getColor(R.color.gold_use_grade_color)
						: (grade == 2
								? resources.getColor(R.color.platinum_use_grade_color)
								: (grade == 3
										? resources.getColor(R.color.diamond_use_grade_color)
										: resources.getColor(R.color.normal_use_grade_color)))));
	}

	private void updatePrePayCardAmount(double prePayCardAmount) {
	}

	private void updateVoucherInfo(double prePayCardAmount, double voucherNum, double myIntegral) {
	}

	/**
	 * Shows the head photo from its URL, or the default head drawable when the path is empty. If
	 * the community avatar has not been synced yet, it tries again using the bitmap the image
	 * loader already holds in memory for that path.
	 */
	private void loadHeadImage(String imagePath) {
		if (headImage != null) {
			if (!TextUtils.isEmpty(imagePath)) {
				ImageLoader.getInstance().displayImage(imagePath,
						headImage,
						imageOptions,
						ImageLoaderUtil.createListener(ScaleType.FIT_XY));
			} else {
				headImage.setImageResource(R.drawable.default_personal_head);
			}
		}
		// The memory-cache lookup may find nothing yet, because displayImage loads in the
		// background. In that case the sync waits for a later call. Exceptions here are only
		// logged so that the header still renders.
		try {
			if (!isUmengIconSuccess() && ImageLoader.getInstance().getMemoryCache() != null) {
				Bitmap icon = (Bitmap) ImageLoader.getInstance().getMemoryCache().get(imagePath);
				if (icon != null) {
					updateUmengUserIcon(icon);
				}
			}
		} catch (Exception ex) {
			LogUtil.d("umeng------updateHeadImg--->" + ex.getMessage());
		}
	}

	/**
	 * Maps enterprise type codes "30", "10" and "20" to member-type labels, and anything else,
	 * including null, to the ordinary-member label.
	 */
	private String getMemberTypeName(String enterpriseType) {
		return "30".equals(enterpriseType)
				? "vip会员"
				: "10".equals(enterpriseType)
						? "黄金会员"
						: "20".equals(enterpriseType) ? "平台会员" : "普通会员";
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Fetches the full user record for the current token. Failures are ignored, which leaves the
	 * screen on cached data.
	 */
	private void fetchUserInfo() {
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		ModuleManager.getGolfSender().sendGetUserInfo(new IHttpSenderCallBack() {

			@Override
			public void onSuccess(Object result) {
				UserInfoResponse infoResponseModel = (UserInfoResponse) result;
				applyUserInfoResponse(infoResponseModel);
			}

			// Copies only the balance, points, image, VIP and commune-related fields into the
			// cached user, so fields not listed here keep their cached values. The merged record
			// goes back into SessionCache; the raw reply is passed to updateUserInfoInDb.
			private void applyUserInfoResponse(UserInfoResponse response) {
				UserInfoResponse user = SessionCache.getInstance().getUserInfoResponse();
				if (response != null) {
					user.prePayCardAmount = response.prePayCardAmount;
					user.integral = response.integral;
					user.imagePath = response.imagePath;
					user.vipGrade = response.vipGrade;
					user.vipGradeImgUrl = response.vipGradeImgUrl;
					user.vipGradeName = response.vipGradeName;
					user.workPoint = response.workPoint;
					user.vipmemberExpireTime = response.vipmemberExpireTime;
					user.vipmemberImgUrl = response.vipmemberImgUrl;
					user.vipmemberSaveAmount = response.vipmemberSaveAmount;
					// Re-putting the same object makes sure later readers of userInfoModel see the
					// merged values even if the cache had handed out a separate instance.
					SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, user);

					SessionCache.getInstance().updateUserInfoInDb(response);

					updatePrePayCardAmount(response.prePayCardAmount);
					updateVoucherInfo(response.prePayCardAmount, response.voucherNumNew, response.integral);
					loadHeadImage(response.imagePath);
					setVipGradeIcons(response);
					checkCommuneExpiry(response);
					// Uses the merged cached user rather than the reply, so VIP status is judged
					// from the same record that later screens read.
					updateVipStatus(user);
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponseModel) {
			}
		}, token, "120*120");
	}

	/**
	 * Receives the results for album, camera and crop. Cancelled results and other request codes
	 * go to the superclass. Album and camera lead to the crop, and a successful crop leads to the
	 * upload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		Activity activity = getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_ALBUM) {// 获取相册照片
				// The picker returns a bundle nested under KEY_PHOTO_LIST that holds a string
				// array under the same key. Only the first path is used, matching the count of 1
				// requested in choosePhotoFromAlbum.
				Bundle bundle = dataIntent.getBundleExtra("KEY_PHOTO_LIST");
				String[] selectedPhotos = bundle.getStringArray("KEY_PHOTO_LIST");
				if (selectedPhotos != null && selectedPhotos.length > 0) {
					handlePickedPhoto(selectedPhotos[0]);
				}
			} else if (requestCode == REQUEST_CODE_CAPTURE_PHOTO) { // 获得拍照的图片
				// The camera reports success without a path, so the file named in capturePhoto is
				// checked for existence. A missing file shows the capture-failed string resource.
				if (!TextUtils.isEmpty(capturePhotoPath)) {
					File file = new File(capturePhotoPath);
					String filePath = "";
					if (!file.exists()) {
						showAlert(getResources().getString(R.string.score_photo_capture));
					} else {
						filePath = capturePhotoPath;
						LogUtil.d("REQ_CODE_FOR_CAPTURE_PHOTO-path----" + filePath);
						handlePickedPhoto(filePath);
						// Broadcasting a media scan makes the new capture in GOLF_FOLDER appear in
						// the gallery. It runs after the crop has been started from the same file.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

						Uri contentUri = Uri.fromFile(new File(capturePhotoPath));
						intent.setData(contentUri);
						getActivity().sendBroadcast(intent);

					}
				}
			} else if (requestCode == REQUEST_CODE_CROP_PHOTO) {
				String finalCroppedPhoto = cropOutputPath;
				// The crop intent asked for no returned data, so the cropped image exists only at
				// cropOutputPath, and dataIntent is not read here.
				uploadHeadImage();
			} else {
				super.onActivityResult(requestCode, resultCode, dataIntent);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, dataIntent);
		}
	}

	// ////////////////////////////////////////////PHOTO_CHANGE_CODE/////////////////////////////////
	private DropdownPopup photoPopup = new DropdownPopup();
	/**
	 * Handles the three buttons of the photo chooser popup. Album and camera each close the popup
	 * themselves, once their own storage check has passed.
	 */
	private View.OnClickListener photoDialogClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int buttonId = v.getId();
			switch (buttonId) {
				case R.id.cancel:
					dismissPhotoChooser();
					break;
				case R.id.choose_photo:
					choosePhotoFromAlbum();
					break;
				case R.id.capture_photo:
					capturePhoto();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Shows the chooser popup with bottom show and hide animations. The popup's view is inflated
	 * and wired by the creator callback, at the time show builds it.
	 */
	private void showPhotoChooser() {
		photoPopup.setAnimations(R.anim.golf_bottom_show, R.anim.golf_bottom_hide);
		photoPopup.show(getActivity(), rootView, 0, -rootView.getHeight(), 0, new DropdownPopup.ViewCreator() {
			@Override
			public View createView() {
				View layout = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_layout, null);
				bindPhotoChooserButtons(layout);
				return layout;
			}
		});
	}

	/**
	 * Sets the album button's label in code and binds all three buttons to
	 * photoDialogClickListener, whose switch matches on these ids.
	 */
	private void bindPhotoChooserButtons(View v) {
		TextView chooseBtn;
		chooseBtn = (TextView) v.findViewById(R.id.choose_photo);
		chooseBtn.setText("选择照片");
		chooseBtn.setOnClickListener(photoDialogClickListener);
		v.findViewById(R.id.capture_photo).setOnClickListener(photoDialogClickListener);
		v.findViewById(R.id.cancel).setOnClickListener(photoDialogClickListener);
	}

	public void dismissPhotoChooser() {
		if (photoPopup != null) {
			photoPopup.dismiss();
		}
	}

	/**
	 * Opens the in-app album for exactly one photo. The result comes back to this fragment with
	 * REQUEST_CODE_ALBUM. Without external storage only an alert is shown and the popup stays
	 * open.
	 */
	private void choosePhotoFromAlbum() {
		if (!hasExternalStorage()) {
			showAlert("请确认已经插入外置存储卡以及空间足够");
		} else {
			Bundle arg = new Bundle();
			arg.putInt("KEY_NEED_PHOTO_COUNT", 1);
			GenericFragmentActivity.startForResultFromFragment(this, PhotoAlbumFragment.class, arg, REQUEST_CODE_ALBUM);
			dismissPhotoChooser();
		}
	}

	/**
	 * Starts the camera with an output file in GOLF_FOLDER named from the current time to the
	 * second, for example IWAN_ followed by yyyyMMdd_HHmmss and .jpg. The path is stored before
	 * launching because the result intent carries no path.
	 */
	private void capturePhoto() {
		if (!hasExternalStorage()) {
			showAlert("请确认已经插入外置存储卡以及空间足够");
		} else {
			Intent photoCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			File f = new File(GOLF_FOLDER);
			if (!f.exists()) {
				f.mkdirs();
			}
			String tmpDir = GOLF_FOLDER + "IWAN_"
					+ DateUtil.getDateStrWithFormatByMilliSeconds(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";
			this.capturePhotoPath = tmpDir;
			photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tmpDir)));
			photoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			try {
				// If no camera app can handle the intent, the exception is caught and an alert
				// asks the user to check the camera and its permission. The popup is closed either
				// way.
				startActivityForResult(photoCaptureIntent, REQUEST_CODE_CAPTURE_PHOTO);
			} catch (Exception e) {
				showAlert("请确认您的照相机是否可用并且开启了相机权限。");
			}
			dismissPhotoChooser();
			com.umeng.analytics.b.b(getActivity(), "Score_Home_photograph_photo");
		}
	}

	private boolean hasExternalStorage() {
		return AppState.isExternalStorageAvailable();
	}

	/**
	 * Shows a single-button alert only when AliveCheck reports the activity still alive, since
	 * callbacks from network replies can arrive after the screen is gone.
	 */
	private void showAlert(String msg) {
		if (!AliveCheck.isAnyDead(getActivity())) {
			DialogManager.showSingleButtonDialog(((CtripBaseActivity) getActivity()),
					"",
					"",
					msg,
					getActivity().getResources().getString(R.string.yes_i_konw),
					false,
					true);
		}
	}

	/**
	 * An empty path shows a retry alert. Any other path goes straight to the crop step.
	 */
	private void handlePickedPhoto(String originalFilePath) {
		if (TextUtils.isEmpty(originalFilePath)) {
			showAlert("获取照片失败，请重试");
		} else {
			String originalFilename = "";
			if (originalFilePath.indexOf("/") != -1) {
				originalFilename = originalFilePath.substring(originalFilePath.lastIndexOf("/") + 1);
			}
			startCrop(originalFilePath);
		}
	}

	/**
	 * Starts the system crop on the chosen file with a 1:1 aspect and an output size of
	 * headImgWidth by headImgHeight. The JPEG result goes to a new time-named file in
	 * IMAGE_FOLDER, and no face detection is requested.
	 */
	private void startCrop(String filePath) {
		File f = new File(IMAGE_FOLDER);
		if (!f.exists()) {
			f.mkdirs();
		}

		// The output path is stored in the field before the crop starts, because the crop result
		// is read back from this file, not from the intent.
		String outputPath = IMAGE_FOLDER + "IWAN_"
				+ DateUtil.getDateStrWithFormatByMilliSeconds(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".jpg";
		this.cropOutputPath = outputPath;

		Uri uri = Uri.fromFile(new File(filePath));

		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", headImgWidth);
		intent.putExtra("outputY", headImgHeight);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
	}

	/**
	 * Closes and forgets any earlier progress dialog, so that uploadHeadImage never leaves an
	 * older one showing.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Shows a progress dialog, then prepares the upload file off the main thread. Every path in
	 * uploadPersonalHeadImg closes this dialog.
	 */
	private void uploadHeadImage() {
		dismissLoadingDialog();
		loadingDialog = DialogManager.showProcessDialog(((CtripBaseActivity) getActivity()),
				"",
				"正在上传图像...",
				"",
				true,
				false,
				false);
		new PrepareUploadTask().execute();

	}

	/**
	 * Runs prepareUploadFile in the background and passes its result to uploadPersonalHeadImg on
	 * the main thread. That result is a file: path, or empty when the copy failed.
	 */
	private class PrepareUploadTask extends CtripAsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			return prepareUploadFile();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			uploadPersonalHeadImg(result);
		}

	}

	/**
	 * Copies the cropped image into IMAGE_FOLDER at head-image size via BitmapUtils.copyPhotoToDir
	 * and prefixes a non-empty result with "file:". An empty or null result is returned as is and
	 * triggers the alert in uploadPersonalHeadImg.
	 */
	private String prepareUploadFile() {
		int picWidth = headImgWidth;
		int picHight = headImgHeight;
		String outputFileName = BitmapUtils.copyPhotoToDir(cropOutputPath, IMAGE_FOLDER, picWidth, picHight, false);
		LogUtil.d("personalImg--copyFile->" + outputFileName);
		if (!TextUtils.isEmpty(outputFileName)) {
			outputFileName = "file:" + outputFileName;
		}
		return outputFileName;
	}

	/**
	 * Uploads the one prepared file with the current token. Success is judged by status 0 in the
	 * reply. Network failures close the dialog and show either the token-invalid dialog for 401 or
	 * a mapped error message.
	 */
	private void uploadPersonalHeadImg(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			showAlert("请选择照片");
		} else {
			List<String> imageFiles = new ArrayList<String>();
			imageFiles.add(imagePath);

			String token = SessionCache.getInstance().getUserInfoResponse().token;
			ModuleManager.getGolfSender().sendUploadPersonalHeadImg(new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object result) {
					BaseBusinessBean resultModel = (BaseBusinessBean) result;
					applyUploadResult(resultModel);
				}

				private void applyUploadResult(BaseBusinessBean resultModel) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					if (resultModel != null) {
						if (resultModel.status == 0) {
							LogUtil.d("personalImg--uploadHeadImg->" + cropOutputPath);
							// The displayed bitmap is decoded from the crop output, not from the
							// server reply. It has to be loaded before clearImageFolder runs,
							// because the crop output is in IMAGE_FOLDER as well.
							Bitmap bitmap = BitmapUtils.loadScaledBitmap(cropOutputPath, headImgWidth, headImgHeight);
							if (bitmap != null && !bitmap.isRecycled() && headImage != null) {
								headImage.setImageBitmap(bitmap);
								updateUmengUserIcon(bitmap);
							}
							// Clearing happens only after a successful upload, so a failed upload
							// leaves the files in place.
							clearImageFolder();
						} else {
							showAlert(resultModel.message);
						}
					}
				}

				@Override
				public void onFail(ErrorResponseModel errorResponseModel) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					// This token-invalid dialog is not stored in renewDialog or expiredDialog, so
					// dismissDialogs cannot close it.
					if (errorResponseModel.code == 401 && !isInValid()) {
						LoginHelper.buildTokenInvalidDialog(((CtripBaseActivity) getActivity()));
					} else {
						showAlert(ErrorMessages.getErrorMessage(errorResponseModel));
					}
				}
			}, token, imageFiles);
		}
	}

	// /////////////////////////PHOTO_CHANGE_CODE_END//////////////////////////

	private void clearImageFolder() {
		// Deletes the files directly inside IMAGE_FOLDER, including earlier crop outputs and
		// upload copies. Subfolders are not walked.
		File folder = new File(IMAGE_FOLDER);
		if (folder.exists() && folder.isDirectory()) {
			File[] files = folder.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Writes the avatar-sync flag to the default shared preferences. commit writes synchronously,
	 * so a following read of isUmengIconSuccess sees the new value.
	 */
	private void saveUmengIconFlag(boolean success) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext()).edit();
		editor.putBoolean(T, success);
		editor.commit();
	}

	private boolean isUmengIconSuccess() {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext())
				.getBoolean(T, false);
	}

	/**
	 * Pushes the head photo to the community profile as its avatar. The flag is set to false
	 * before the call and to true only when the callback reports code 0, so an attempt that fails
	 * or never completes is retried by loadHeadImage later.
	 */
	private void updateUmengUserIcon(Bitmap head) {
		try {
			LogUtil.d("umeng----updateUmengUserIcon--->" + head.getHeight() / 3 + ","
					+ head.getWidth() / 3);
			saveUmengIconFlag(false);
			// The avatar is a centered crop of half the bitmap's height and width, so for example
			// a 240 by 240 head becomes a 120 by 120 icon.
			Bitmap icon = BitmapUtils.cropCenter(head, head.getHeight() / 2, head.getWidth() / 2);
			new al(getActivity(), null).a(icon, new al.a() {

				@Override
				public void a(int resultCode, String requestMsg, CommUser commUser) {
					if (resultCode != 0) {
						saveUmengIconFlag(false);
					} else {
						saveUmengIconFlag(true);
					}

				}
			});
		} catch (Exception ex) {
			LogUtil.d("umeng---updateUmengUserIcon--error-->" + ex.getMessage());
			com.umeng.analytics.b.b(BusinessController.getApplication(), "Umeng_Error", ex.getMessage());
		}
	}

	/**
	 * Sends the daily sign-in request while a progress dialog shows. On status 0 it shows the
	 * reward popup and re-reads the sign status, which changes the button text. If the button
	 * already shows the signed label, only an alert is shown.
	 */
	private void signIn() {
			// The button text works as the signed-in state. It must stay the same string that
			// updateSignButton sets for true, or this check stops matching.
			if (signButton != null && signButton.getText().equals("今日已签到")) {
				showAlert("今日您已签到！");
			} else {
				final CtripBaseDialogFragment waitDialog = DialogManager.showProcessDialog(((CtripBaseActivity) getActivity()),
						"",
						"签到中...",
						"",
						true,
						false,
						false);
				String token = SessionCache.getInstance().getUserInfoResponse().token;
				ModuleManager.getGolfSender().sendUserSign(new IHttpSenderCallBack() {

					@Override
					public void onSuccess(Object result) {
						UserSignResponse response = (UserSignResponse) result;
						applySignResponse(response);
					}

					// Treats a reply with status 0 as success and reads its body message and link
					// for the popup. Any other reply shows the generic sign-in failure alert.
					private void applySignResponse(UserSignResponse response) {
						if (waitDialog != null) {
							waitDialog.dismiss();
						}
						if (response != null && response.status == 0) {
							showSignPopup(response.body.msg, response.body.usedUrl);
							refreshSignStatus();
						} else {
							showAlert("签到失败，请检查网络并重试！");
						}
					}

					@Override
					public void onFail(ErrorResponseModel errorResponseModel) {
						if (waitDialog != null) {
							waitDialog.dismiss();
						}
						// As in requestUnfetchedReward, open dialogs are closed first. The new
						// token-invalid dialog is kept in expiredDialog so that dismissDialogs can
						// close it.
						if (errorResponseModel.code == 401 && !isInValid()) {
							dismissDialogs();
							expiredDialog = LoginHelper.buildTokenInvalidDialog(((CtripBaseActivity) getActivity()));
						} else {
							showAlert("签到失败，请检查网络并重试！");
						}
					}
				}, token);

			}

	}

	/**
	 * Asks the server whether today's sign-in is done and sets the button to match. It is skipped
	 * when there is no token, and failures leave the button as it is.
	 */
	private void refreshSignStatus() {
		LogUtil.d("getUserSignStatus-------------------------");
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		if (!TextUtils.isEmpty(token)) {
			ModuleManager.getGolfSender().sendUserSignStatus(new IHttpSenderCallBack() {

				@Override
				public void onSuccess(Object result) {
					UserSignStatusResponse response = (UserSignStatusResponse) result;
					applySignStatus(response);
				}

				private void applySignStatus(UserSignStatusResponse response) {
					if (response != null && response.body != null) {
						if (response.body.isSigned == 1) {
							updateSignButton(true);
						} else {
							updateSignButton(false);
						}
					}
				}

				@Override
				public void onFail(ErrorResponseModel errorResponseModel) {
				}
			}, token);
		}
	}

	/**
	 * Switches the label and background together. The signed label is the text that signIn
	 * compares against.
	 */
	private void updateSignButton(boolean hasSigned) {
		if (hasSigned) {
			signButton.setText("今日已签到");
			signButton.setBackgroundResource(R.drawable.sold_out_btn_bg);
		} else {
			signButton.setText("每日签到");
			signButton.setBackgroundResource(R.drawable.user_sign_btn_bg);
		}
	}

	/**
	 * Reused popup for the sign-in reward message. dismissSignPopup releases it after every close.
	 */
	private DropdownPopup signPopup = new DropdownPopup();

	/**
	 * Shows the reward message with a close button and an exchange button. The exchange button
	 * opens the page given by usedUrl and then closes the popup.
	 */
	private void showSignPopup(final String message, final String usedUrl) {

		final LayoutInflater inflater = LayoutInflater.from(getActivity());
		signPopup.show(getActivity(), rootView, 0, -rootView.getHeight(), 0, new DropdownPopup.ViewCreator() {
			@Override
			public View createView() {
				View signLayout = inflater.inflate(R.layout.user_sign_pop_layout, null);
				TextView messageText = (TextView) signLayout.findViewById(R.id.sign_msg);
				messageText.setText(message);
				View closeButton = signLayout.findViewById(R.id.sign_close);
				closeButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissSignPopup();
					}

				});
				signLayout.findViewById(R.id.sign_exchange).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						openSignExchange(usedUrl);
						dismissSignPopup();
					}
				});
				return signLayout;
			}
		});
	}

	public void dismissSignPopup() {
		if (signPopup != null) {
			signPopup.dismiss();
		}
		signPopup.release();
	}

	/**
	 * Opens the sign-in exchange page. A link containing "http" opens as is. Any other link is
	 * treated as a path under the web-app root, with location and city parameters added.
	 */
	private void openSignExchange(final String url) {
		FieldCityModel cityModel = LocationHelper.getInstance().getCachedDestinationCity();
		double lat;
		double lng;
		int cityId;
		String cityName = "";
		// The cached destination city supplies coordinates, id and name when there is one.
		// Otherwise the device location is used, with city id 0 and an empty city name.
		if (cityModel != null) {
			lat = cityModel.lat;
			lng = cityModel.lng;
			cityId = cityModel.cityId;
			cityName = cityModel.cityName;
		} else {
			lat = BusinessController.getLatitude();
			lng = BusinessController.getLongitude();
			cityId = 0;
		}

		// The city name is URL-encoded as UTF-8 so non-ASCII names are safe to use in the query
		// string.
		try {
			cityName = URLEncoder.encode(cityName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (url.contains("http")) {
			H5UserActivity.start(getActivity(), url, "");
		} else {
			String newUrl;
			// Chooses "&" or "?" so the parameters join an existing query or start a new one. For
			// example "a.html#b" becomes the root plus "a.html#b?lat=…&lng=…&cityId=…&cityName=…".
			if (url.contains("?")) {
				newUrl = WebAppPaths.getWebAppRootUrl() + url + "&lat=" + lat + "&lng=" + lng
						+ "&cityId=" + cityId + "&cityName=" + cityName;
			} else {
				newUrl = WebAppPaths.getWebAppRootUrl() + url + "?lat=" + lat + "&lng=" + lng
						+ "&cityId=" + cityId + "&cityName=" + cityName;
			}

			// The container tag is everything after the first "#". With no "#", indexOf gives -1
			// and the whole path becomes the tag.
			String tag = url.substring(url.indexOf("#") + 1);
			H5Navigator.openH5Container(getActivity(), newUrl, "", tag);
		}

	}

	/**
	 * Only the commune renewal dialog is handled. Its positive button opens the member renewal
	 * page in the golf web module.
	 */
	@Override
	public void onPositiveBtnClick(String tag) {
		if (TAG_COMMUNE_RENEW.equals(tag)) {
			String rootPath = WebAppPaths.getModulePath("golf");
			String path = rootPath + "index.html#memberrenewal?from=nopage";
			H5Navigator.openH5Container(this.getActivity(), path, "", "memberrenewal");
		}
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
	}

	/**
	 * Accepts exactly 11 ASCII digits starting with 1. Anything shorter, longer or containing
	 * other characters fails, and a null input makes the matcher throw.
	 */
	public static boolean isValidPhone(String telNumber) {
		boolean isValidPhone = false;
		String expression = "^[1][0-9][0-9]{9}$";
		if (Pattern.compile(expression).matcher(telNumber).matches()) {
			isValidPhone = true;
		}
		return isValidPhone;
	}

	/**
	 * Masks the middle four digits of a valid phone-shaped name, so "10000000000" becomes
	 * "100****0000". Other names are returned unchanged.
	 */
	public String maskPhoneNumber(String telNumber) {
		if (isValidPhone(telNumber)) {
			return telNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		}
		return telNumber;
	}

}
