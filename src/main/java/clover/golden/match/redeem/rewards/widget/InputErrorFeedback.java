/*
 * Each call starts a new 500 ms animation on the given view. Its size comes from the screen
 * density, read once in the constructor.
 */
package clover.golden.match.redeem.rewards.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * Shakes an input sideways to tell that what was entered was refused.
 */
public class InputErrorFeedback {
    private final float distance;

    public InputErrorFeedback(Context context) {
        // 8 dp each way
        distance = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void show(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, distance);
        // The cycle interpolator turns the move from 0 to distance into four sine swings between
        // +distance and -distance, ending back at 0.
        animator.setInterpolator(new CycleInterpolator(4));
        animator.setDuration(500);
        animator.start();
    }
}
