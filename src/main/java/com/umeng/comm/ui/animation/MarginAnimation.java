/*
 * Animates a view up or down by rewriting its top margin on every frame for 500 ms, moving it
 * between its laid-out position and one height above it. When a listener is given, it is called
 * once the animation ends.
 */
package com.umeng.comm.ui.animation;

import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import ctrip.business.util.LogUtil;

/**
 * 通过修改顶部外边距，使视图整体上移或下移的动画
 */
public class MarginAnimation extends BaseAnimation {

    @Override
    protected void initAnimation(final boolean isReverse, final AnimationEndListener listener) {
        // Each frame works out the margin again from the interpolated time, changes the existing
        // layout params in place, and assigns them back to the view.
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A negative time would make the margin positive and push the view below its
                // start, so such frames are skipped.
                if (interpolatedTime < 0) {
                    return;
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                        .getLayoutParams();
                applyTopMargin(interpolatedTime, params, isReverse);
                // Assigning the params back makes the view lay itself out again, which is how the
                // new margin takes effect.
                view.setLayoutParams(params);
            }
        };
        // With no listener, no animation listener is set, so the end of the animation is not
        // reported.
        if (listener != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation paramAnimation) {
                    LogUtil.d("initAnimation--onAnimationStart");
                }

                @Override
                public void onAnimationRepeat(Animation paramAnimation) {
                }

                @Override
                public void onAnimationEnd(Animation paramAnimation) {
                    LogUtil.d("initAnimation--onAnimationEnd");
                    listener.onAnimationEnd();
                }
            });
        }
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void applyTopMargin(float interpolatedTime, ViewGroup.MarginLayoutParams params,
            boolean isReverse) {
        if (isReverse) {
            // Reverse moves the margin from -height back to 0. With height 200 and time 0.25, the
            // margin is -(int)(200*0.75) = -150.
            params.topMargin = (-(int) (height * (1 - interpolatedTime)));
        } else {
            // Forward moves the margin from 0 to -height. With height 200 and time 0.25, the
            // margin is -50. The cast truncates before the sign is applied.
            params.topMargin = (-(int) (height * interpolatedTime));
        }
    }

}
