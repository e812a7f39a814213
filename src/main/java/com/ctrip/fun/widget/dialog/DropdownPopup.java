/*
 * show first releases any earlier window, so one instance holds at most one popup at a time. It
 * measures the visible frame, wraps the creator's view in a container and plays the enter
 * animation. dismiss lets the exit animation finish before closing, while release closes at once
 * and drops both views.
 */
package com.ctrip.fun.widget.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 页面上的弹层。从anchor底部加y偏移处铺到屏幕底部(留出bottom高度)，内容由ViewCreator创建；
 * anchor下方放不下时(anchor在底部)铺在anchor上方。返回键关闭。
 */
public class DropdownPopup {

	public interface ViewCreator {
		View createView();
	}

	private PopupWindow popupWindow;
	private View contentView;
	private Drawable background = new ColorDrawable(0x00000000);
	private int inAnimation;
	private int outAnimation;

	public void setAnimations(int inAnimation, int outAnimation) {
		this.inAnimation = inAnimation;
		this.outAnimation = outAnimation;
	}

	public void setAnimation(int inAnimation, int outAnimation) {
		setAnimations(inAnimation, outAnimation);
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void show(Activity activity, View anchor, int x, int y, int bottom, ViewCreator creator) {
		show(activity, anchor, x, y, bottom, creator, false);
	}

	/**
	 * @param outsideDismiss 点内容之外的区域是否关闭
	 */
	public void show(Activity activity, View anchor, int x, int y, int bottom, ViewCreator creator,
			boolean outsideDismiss) {
		release();
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// E.g. anchor top 200, height 100 and y 10 give top 310; with frame bottom 1920 and bottom
		// 120 the height is 1920 - 120 - 310 = 1490.
		int top = location[1] + anchor.getHeight() + y;
		int height = frame.bottom - bottom - top;
		// Once top reaches the reserved strip, the popup spans from the frame top down to the
		// anchor's top edge, without the y offset or the strip.
		if (top >= frame.bottom - bottom) {
			top = frame.top;
			height = location[1] - frame.top;
		}

		FrameLayout container = new FrameLayout(activity);
		// The content fills the container, so only taps that the content leaves unhandled reach
		// this listener.
		if (outsideDismiss) {
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		contentView = creator.createView();
		container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Negative heights become 0; the focusable flag lets the back key reach the popup.
		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, Math.max(height, 0), true);
		popupWindow.setBackgroundDrawable(background);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0] + x, top);
		if (inAnimation != 0) {
			contentView.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
		}
	}

	/** 有退出动画时播完再关闭 */
	public void dismiss() {
		if (popupWindow == null || !popupWindow.isShowing()) {
			return;
		}
		// Captured so that the delayed close still ends this window even if show or release
		// changes the field first.
		final PopupWindow window = popupWindow;
		if (outAnimation != 0) {
			Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), outAnimation);
			contentView.startAnimation(animation);
			// The close runs on the content view's handler after the animation's duration.
			contentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					window.dismiss();
				}
			}, animation.getDuration());
		} else {
			window.dismiss();
		}
	}

	/** 立即关闭并释放视图 */
	public void release() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		contentView = null;
	}
}
