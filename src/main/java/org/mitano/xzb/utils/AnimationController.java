/*
 * Animates a view's alpha to 0 after a delay and sets it GONE when the animation ends, so it stops
 * taking layout space.
 */
package org.mitano.xzb.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 视图动画
 */
public class AnimationController {
    /**
     * 延时后淡出，结束时隐藏
     */
    public void fadeOut(final View view, long durationMillis, long delayMillis) {
        // setListener replaces any listener already on this view's animator. Alpha stays at 0
        // afterwards, so showing the view again also needs its alpha reset.
        view.animate().alpha(0f).setDuration(durationMillis).setStartDelay(delayMillis)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }
}
