/*
 * Gives a ConstraintLayout a slight press feedback by shrinking it to 0.99 on touch down and
 * restoring it to 1.0 on up or cancel. Both animations run for 50 ms with a linear curve. The
 * container scales itself from inside its own onTouchEvent, so no outside listener is needed. Each
 * new animation pauses the previous set before replacing the shared animatorSet field.
 */
package clover.golden.match.redeem.rewards.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScaleContainer extends ConstraintLayout {
    /**
     * The most recently started scale set; it is replaced on every touch change so the next
     * animation can pause it.
     */
    private AnimatorSet animatorSet;

    public ScaleContainer(Context context) {
        this(context, null);
    }

    public ScaleContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only DOWN, UP and CANCEL start animations; MOVE and other actions leave the current scale as
     * it is.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            animateScale(this, 0.99f, 50, new LinearInterpolator());
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            animateScale(this, 1.0f, 50, new LinearInterpolator());
        }
        // Whether the event is consumed, and so whether clicks fire, is left to ConstraintLayout's
        // own handling.
        return super.onTouchEvent(event);
    }

    /**
     * ofFloat is given only an end value, so each animation starts from the view's current scale.
     * A release during a half-finished press therefore continues smoothly from the partial scale
     * instead of jumping.
     */
    private void animateScale(View view, float targetScale, long duration, TimeInterpolator interpolator) {
        // Cancels any ViewPropertyAnimator on the view first so it cannot also write scaleX or
        // scaleY while this set runs.
        view.animate().cancel();
        if (animatorSet != null) {
            animatorSet.pause();
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", targetScale);
        scaleXAnimator.setInterpolator(interpolator);
        scaleXAnimator.setDuration(duration);
        scaleYAnimator.setInterpolator(interpolator);
        scaleYAnimator.setDuration(duration);
        // Both axes play together in one set so X and Y stay in step; the listeners below are
        // attached to the X animator only.
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        // One invalidate of the parent per frame is enough, because X and Y share the same
        // duration and interpolator.
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 父容器存在缩放 刷新重绘
                final View parent = (View) view.getParent();
                if (parent != null) {
                    parent.invalidate();
                }
            }
        });
        animatorSet.start();
    }
}
