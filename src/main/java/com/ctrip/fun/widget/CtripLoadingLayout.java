/*
 * Stacks three overlay layers, loading, error and no-content, over the child views given in XML,
 * and each show method picks which layer is visible. The refresh button returns to loading before
 * calling the refresh listener. The login button, shown instead of refresh for not-logged-in
 * errors, only forwards the click. showContent hides all three layers so the children show
 * through, and many public methods are aliases.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ctrip.fun.util.ErrorMessages;
import com.garnemex.golf.R;

import ctrip.sender.ErrorResponseModel;

/**
 * 加载状态容器：XML中的子View为内容，其上叠加加载中、加载失败和无数据三层。
 * 初始显示加载中。
 */
public class CtripLoadingLayout extends FrameLayout {

	/** 需要登录的错误码，此时显示登录按钮而非刷新按钮 */
	private static final int CODE_NOT_LOGIN = 23;

	private View loadingView;
	private View errorView;
	private TextView errorText;
	private View refreshButton;
	private View loginButton;
	private View noContentView;
	private TextView emptyMsgText;
	private OnClickListener refreshListener;
	private OnClickListener loginListener;

	public CtripLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached at once, so all overlays exist as children before any XML children are added.
		LayoutInflater.from(context).inflate(R.layout.ctrip_loading_layout, this, true);
		loadingView = findViewById(R.id.loading_progress_layout);
		errorView = findViewById(R.id.loading_error_layout);
		errorText = (TextView) findViewById(R.id.loading_error_text);
		refreshButton = findViewById(R.id.loading_error_refresh);
		loginButton = findViewById(R.id.loading_error_login);
		noContentView = findViewById(R.id.no_content_view);
		emptyMsgText = (TextView) findViewById(R.id.empty_msg_tv);
		refreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loading is shown even when no refresh listener is set, and the spinner then
				// stays until a caller changes it.
				showLoading();
				if (refreshListener != null) {
					refreshListener.onClick(v);
				}
			}
		});
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loginListener != null) {
					loginListener.onClick(v);
				}
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// XML中的内容在叠加层之后加入，把叠加层移到最上面
		bringChildToFront(noContentView);
		bringChildToFront(errorView);
		// Each call moves its child to the top, so loading ends uppermost, error beneath it, and
		// no-content lowest of the overlays.
		bringChildToFront(loadingView);
	}

	public void showLoading() {
		errorView.setVisibility(View.GONE);
		noContentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		// Hides only the spinner and leaves the other layers as they were; after showLoading, this
		// reveals the content.
		loadingView.setVisibility(View.GONE);
	}

	/** 只显示内容 */
	public void showContent() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noContentView.setVisibility(View.GONE);
	}

	public void hide() {
		showContent();
	}

	public void finishLoading() {
		hideLoading();
	}

	public void showLoadingView() {
		showLoading();
	}

	public void hideLoadingView() {
		hideLoading();
	}

	public void showProcess() {
		showLoading();
	}

	public void hideProcess() {
		hideLoading();
	}

	/** 显示错误信息；错误码23(未登录)时显示登录按钮 */
	public void showError(ErrorResponseModel error) {
		loadingView.setVisibility(View.GONE);
		noContentView.setVisibility(View.GONE);
		// A blank server message falls back to text from ErrorMessages for this error. error is
		// dereferenced here, so it must not be null.
		errorText.setText(TextUtils.isEmpty(error.message) ? ErrorMessages.getErrorMessage(error) : error.message);
		boolean notLogin = error.code == CODE_NOT_LOGIN;
		loginButton.setVisibility(notLogin ? View.VISIBLE : View.GONE);
		// Exactly one of the two buttons is visible.
		refreshButton.setVisibility(notLogin ? View.GONE : View.VISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	public void showErrorInfo(ErrorResponseModel error) {
		showError(error);
	}

	public void showErrorView(ErrorResponseModel error) {
		showError(error);
	}

	public void hideErrorView() {
		// Leaves the loading and no-content layers untouched.
		errorView.setVisibility(View.GONE);
	}

	public void showNoContentView() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		noContentView.setVisibility(View.VISIBLE);
	}

	public void showEmptyMessage(String message) {
		// The message stays in the text view, so later showNoContentView calls show it too.
		emptyMsgText.setText(message);
		showNoContentView();
	}

	public void setRefreashClickListener(OnClickListener listener) {
		refreshListener = listener;
	}

	public void setLoginListener(OnClickListener listener) {
		loginListener = listener;
	}

	public void setLoadingLayoutBackground(int color) {
		// The loading and no-content layers share one background colour; the error layer has its
		// own setter.
		loadingView.setBackgroundColor(color);
		noContentView.setBackgroundColor(color);
	}

	public void setLoadingFailBackground(int color) {
		errorView.setBackgroundColor(color);
	}

	public void setProcessHeight(int height) {
		setHeight(loadingView, height);
	}

	public void setErrorInfoheight(int height) {
		setHeight(errorView, height);
	}

	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Changes the child's existing params in place, so the child must already have params from
		// inflation.
		params.height = height;
		view.setLayoutParams(params);
	}
}
