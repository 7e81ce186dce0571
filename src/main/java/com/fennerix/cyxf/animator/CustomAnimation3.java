/*
 * Supplies the animation a quick adapter plays when an item appears. Three animators run on the
 * same view, for scale X, scale Y and alpha. They share one duration and a decelerating curve, so
 * they finish together.
 */
package com.fennerix.cyxf.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * 列表条目动画: an item fades in while growing from 80% to full size.
 */
public class CustomAnimation3 implements BaseAnimation {

    private static final long DURATION = 300L;

    @Override
    public Animator[] animators(View view) {
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        Animator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        // The loop applies the same settings to all three, with a fresh interpolator instance for
        // each animator.
        for (Animator animator : new Animator[]{scaleX, scaleY, alpha}) {
            animator.setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
        }
        return new Animator[]{scaleX, scaleY, alpha};
    }
}
