// Stand-in for the Umeng community UI SDK (not served by any registry): an animation of a view by its height.
package com.umeng.comm.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public abstract class BaseAnimation {
	protected Animation animation;
	protected View view;
	protected int height;

	public interface AnimationEndListener {
		void onAnimationEnd();
	}

	protected abstract void initAnimation(boolean isReverse, AnimationEndListener listener);

	protected abstract void applyTopMargin(float interpolatedTime, ViewGroup.MarginLayoutParams params, boolean isReverse);
}
