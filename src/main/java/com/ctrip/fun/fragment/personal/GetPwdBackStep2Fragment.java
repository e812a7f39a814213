/*
 * Second step of password recovery: it shows which phone the code goes to, reads the code typed in
 * or picked up by SmsCodeWatcher, and checks it with the server. A background thread counts 60
 * seconds and posts each remaining second to countdownHandler, which updates the resend button on
 * the handler's looper and re-enables it at zero. The isAttached flag is shared between that
 * thread and the fragment: it is set in onCreateView and cleared in onDestroyView. A valid code
 * yields a token, and the token and phone are passed to GetPwdBackStep3Fragment, which replaces
 * this screen.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.SmsCodeWatcher;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.user.UserVerifyResponse;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

public class GetPwdBackStep2Fragment extends CtripBaseFragment {
	/**
	 * Argument key for the phone number. onCreate reads it, and the tip text and both server
	 * requests then use that value.
	 */
	public static final String KEY_MOBILE_PHONE = "KEY_MOBILE_PHONE";

	public static CtripBaseFragment createFragment(Bundle extra) {
		return newInstance(extra);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Bundle args = getArguments();
		if (args != null) {
			mobilePhone = args.getString(KEY_MOBILE_PHONE);
		}
		// The watcher is created here, but it is registered only in onCreateView and unregistered
		// in onDestroyView, so it delivers codes only while the view exists.
		smsCodeReader = new SmsCodeWatcher(getActivity());
	}

	public static GetPwdBackStep2Fragment newInstance(Bundle extra) {
		GetPwdBackStep2Fragment fragment = new GetPwdBackStep2Fragment();
		fragment.setArguments(extra);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View retView = paramLayoutInflater.inflate(R.layout.get_password_back_layout_step_2, null);
		NavigationLayout nav = (NavigationLayout) retView.findViewById(R.id.navigation);
		nav.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				sendKeyBackEvent();
			}
		});
		nav.setRightButtonHidden(true);
		TextView tips = (TextView) retView.findViewById(R.id.tips);
		// If no arguments were given, mobilePhone is null here, and that null is what the
		// formatted tip receives.
		tips.setText(getResources().getString(R.string.get_pwd_verify_code_tips, mobilePhone));

		verifyCodeBar = (CtripEditableInfoBar) retView.findViewById(R.id.verifyCode);
		verifyCodeButton = ((Button) retView.findViewById(R.id.get_verify_code_btn));
		verifyCodeButton.setOnClickListener(clickListener);
		retView.findViewById(R.id.next).setOnClickListener(clickListener);

		hintTextColor = getResources().getColor(R.color.golf_small_txt_color);
		themeColor = getResources().getColor(R.color.golf_theme_color);

		// start timer
		isAttached = true;
		// isAttached must be true before startCountdown runs, because the countdown loop breaks as
		// soon as it reads false. The button starts disabled without sending a request, and only
		// the countdown reaching zero re-enables it.
		updateVerifyButton(false, "请稍候...");
		startCountdown();

		smsCodeReader.registerObserver();
		smsCodeReader.setListener(new SmsCodeWatcher.CodeListener() {

			@Override
			public void onCodeReceived(String smsCode) {
				if (verifyCodeBar != null) {
					verifyCodeBar.setEditorText(smsCode);
					if (!TextUtils.isEmpty(smsCode)) {
						// The 150 ms delayed post submits the filled-in code automatically. This
						// path skips validateVerifyCode and relies on the isEmpty check just above
						// to avoid sending an empty code.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								submitVerifyCode();
							}
						}, 150);
					}
				}
			}
		});
		return retView;
	}

	/**
	 * This is the only check behind the Next button. An empty field shows a toast and returns
	 * false, so nothing is sent.
	 */
	protected boolean validateVerifyCode() {
		boolean ret = true;
		if (TextUtils.isEmpty(verifyCodeBar.getEditorText())) {
			UiUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.error_verify_code));
			ret = false;
		}
		return ret;
	}

	/**
	 * Clickable and enabled are set together, so a disabled button neither reacts nor looks
	 * active. The null check covers calls made before the view has been bound.
	 */
	private void updateVerifyButton(boolean canClick, String text) {
		if (verifyCodeButton != null) {
			if (canClick) {
				verifyCodeButton.setClickable(true);
				verifyCodeButton.setEnabled(true);
				verifyCodeButton.setText(text);
				verifyCodeButton.setTextColor(themeColor);
			} else {
				verifyCodeButton.setClickable(false);
				verifyCodeButton.setEnabled(false);
				verifyCodeButton.setText(text);
				verifyCodeButton.setTextColor(themeColor);
			}
		}
	}

	/**
	 * The button is disabled and a non-cancelable progress dialog is shown while the server is
	 * asked to send a code to mobilePhone. Result code 0 shows a toast and starts a new countdown.
	 * Any other code, or a transport failure, dismisses the dialog and shows the server or mapped
	 * error message.
	 */
	private void requestVerifyCode() {
		updateVerifyButton(false, "请稍候...");
		final String phone = mobilePhone;
		final CtripBaseDialogFragment dialog = DialogManager.showDialog((CtripBaseActivity) getActivity(), "",
				"发送中...", "", false, false, false);
		ModuleManager.getGolfSender().sendGetResetPwdVerifyCode(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleVerifyResponse((UserVerifyResponse) result);
			}

			private void handleVerifyResponse(UserVerifyResponse result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (result != null) {
					if (result.code == 0) {
						UiUtil.showToast("验证码已发送,请注意查收短信");
						startCountdown();
					} else {
						showError(result.message);
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showError(ErrorMessages.getErrorMessage(errorResponse));
			}
		}, phone);
	}

	/**
	 * The handler is bound to the looper of the thread that created the fragment, so the button is
	 * updated there and not on the countdown thread. For example, a message carrying 60 shows
	 * "60s后可重发", and a message carrying 0 replaces that text and re-enables the button.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bundle data = msg.getData();
				int time = data.getInt("verify_code");
				if (verifyCodeButton != null) {
					verifyCodeButton.setText(time + "s后可重发");
					verifyCodeButton.setTextColor(hintTextColor);
				}
				if (time <= 0) {
					updateVerifyButton(true, "重新获取验证码");
				}
			}
		};
	};

	/**
	 * Each call starts an independent thread with its own fresh 60-second count.
	 */
	private void startCountdown() {
		Thread countdownThread = new Thread(new CountdownRunnable());
		countdownThread.start();
	}

	/**
	 * The thread sleeps 1 s before each send, then posts 60, 59, …, 0, about 61 seconds in all.
	 * After sending 0, time becomes -1 and the loop ends.
	 */
	class CountdownRunnable implements Runnable {
		private int time = 60;

		@Override
		public void run() {
			while (time >= 0) {
				// Once onDestroyView clears isAttached, the loop exits on its next check instead
				// of posting to a view that is gone.
				if (isAttached) {
					try {
						Thread.sleep(1000);
						Message msg = countdownHandler.obtainMessage();
						Bundle data = new Bundle();
						// The post-decrement sends the current value and then lowers the counter
						// for the next pass.
						data.putInt("verify_code", time--);
						msg.setData(data);
						msg.what = 1;
						countdownHandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					break;
				}
			}
		}
	}

	/**
	 * The phone number and the code read from the field are sent for validation. Result code 0
	 * carries a token, which is bundled with the phone into step 3. The getActivity check avoids
	 * replacing fragments if the response arrives after this fragment has been detached.
	 */
	private void submitVerifyCode() {
		final CtripBaseDialogFragment dialog = DialogManager.showDialog((CtripBaseActivity) getActivity(), "",
				"请稍候...", "", true, true, false);

		final String phone = mobilePhone;
		final String verifyCode = verifyCodeBar.getEditorText();
		ModuleManager.getGolfSender().sendResetPwdValidateCode(new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object result) {
				handleVerifyResponse((UserVerifyResponse) result);
			}

			private void handleVerifyResponse(UserVerifyResponse result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (result != null) {
					if (result.code == 0) {
						Bundle bundle = new Bundle();
						bundle.putString(GetPwdBackStep3Fragment.TOKEN_KEY, result.token);
						bundle.putString(GetPwdBackStep3Fragment.PHONE_KEY, mobilePhone);
						GetPwdBackStep3Fragment fragment = GetPwdBackStep3Fragment.newInstance(bundle);
						if (getActivity() != null) {
							FragmentHelper.replaceInContent(getActivity().getSupportFragmentManager(), fragment,
									fragment.getTagName());
						}
					} else {
						showError(result.message);
					}
				}
			}

			@Override
			public void onFail(ErrorResponseModel errorResponse) {
				if (dialog != null) {
					dialog.dismiss();
				}
				showError(ErrorMessages.getErrorMessage(errorResponse));
			}
		}, phone, verifyCode);
	}

	/**
	 * The dialog is shown only while isInValid reports the fragment still usable, so late
	 * callbacks do not open dialogs on a dead activity.
	 */
	private void showError(String errorMessage) {
		if (!isInValid()) {
			DialogManager.showMessageDialog((CtripBaseActivity) getActivity(), "", "", errorMessage,
					getString(R.string.yes_i_konw), false, true);
		}
	}

	/**
	 * One listener serves both buttons and tells them apart by view id. Next submits only after
	 * validateVerifyCode passes.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View paramView) {
			switch (paramView.getId()) {
			case R.id.get_verify_code_btn:
				requestVerifyCode();
				break;
			case R.id.next:
				if (validateVerifyCode()) {
					submitVerifyCode();
				}
				break;
			}
		}
	};
	private Button verifyCodeButton;
	private int hintTextColor;
	private int themeColor;
	private boolean isAttached;
	private String mobilePhone;
	private CtripEditableInfoBar verifyCodeBar;
	private SmsCodeWatcher smsCodeReader;

	@Override
	public void onDestroyView() {
		// The keyboard is hidden while the view's window token still exists. Clearing isAttached
		// stops the countdown thread, and unregistering the watcher stops further automatic
		// submissions.
		if (verifyCodeBar != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(verifyCodeBar.getWindowToken(), 0);
		}
		isAttached = false;
		if (smsCodeReader != null) {
			smsCodeReader.unregisterObserver();
		}
		super.onDestroyView();
	}
}
