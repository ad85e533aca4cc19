/*
 * Image view that runs an endless hop-and-pulse loop while attached to a window. playAnimation
 * starts the loop once by posting the first step. Each step plays a short vertical hop together
 * with a 600 ms scale change, and when it ends it schedules the next step with the scale direction
 * flipped. The window callbacks keep attached in sync, and looping blocks double starts; a step
 * that finds the view detached clears looping and stops.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class HeartAnimImageView extends AppCompatImageView {
    private boolean attached;
    private boolean looping;

    public HeartAnimImageView(Context context) {
        super(context);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    public void playAnimation() {
        if (looping) {
            return;
        }
        looping = true;
        // Posting runs the first step later on the UI thread's message queue, not inside the
        // caller.
        post(() -> playHeartAnim(true));
    }

    private void playHeartAnim(final boolean bigger) {
        // the animation loops until the view is detached
        if (!attached) {
            looping = false;
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator enlargeAnim = ValueAnimator.ofFloat(0.0f, 15.0f, 0.0f);
        // Translation goes from 0 to 15 px and back, taking 150 ms on a growing step and 300 ms on
        // a shrinking one. Both are shorter than the 600 ms scale animation, so each set ends
        // after 600 ms.
        enlargeAnim.setDuration(bigger ? 150 : 300);
        enlargeAnim.addUpdateListener(animation -> setTranslationY((float) animation.getAnimatedValue()));

        ValueAnimator shrinkAnim = ValueAnimator.ofFloat(bigger ? new float[]{1.0f, 1.2f}
                : new float[]{1.2f, 1.0f});
        shrinkAnim.setDuration(600);
        shrinkAnim.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A growing step waits 50 ms before the shrinking step starts, while a shrinking
                // step restarts at once, so one full cycle lasts about 600 + 50 + 600 = 1250 ms.
                postDelayed(() -> playHeartAnim(!bigger), bigger ? 50 : 0L);
            }
        });
        animatorSet.playTogether(enlargeAnim, shrinkAnim);
        animatorSet.start();
    }
}
