/*
 * Runs a looping attention pulse on a view and, if given, on a view behind it. The constructor
 * builds every ObjectAnimator up front and groups them in one AnimatorSet. setDuration sets one
 * length for every child, and start plays them together. Each child repeats forever, so the set
 * never ends on its own: cancel halts it wherever it is, and stop also puts scale and alpha back
 * to 1.
 */
package clover.golden.match.redeem.rewards.ui.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws attention to a view: the target swells and shrinks, and the optional background behind it
 * grows while fading out, over and over until cancel or stop.
 */
public class PulseAnimator {
    private final View target;
    private final View background;
    /**
     * One set owns every child animator, so duration, start and cancel reach all of them at once.
     */
    private final AnimatorSet animatorSet = new AnimatorSet();

    private PulseAnimator(View target, View background) {
        this.target = target;
        this.background = background;
        List<android.animation.Animator> animators = new ArrayList<>();
        // The keyframes 1, 1.1, 1 make the target grow and return within one cycle, so each
        // restart is seamless; the background instead jumps back from scale 1.4 and alpha 0 to 1
        // at each repeat.
        animators.add(repeat(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f)));
        animators.add(repeat(ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f)));
        if (background != null) {
            animators.add(repeat(ObjectAnimator.ofFloat(background, View.SCALE_X, 1f, 1.4f)));
            animators.add(repeat(ObjectAnimator.ofFloat(background, View.SCALE_Y, 1f, 1.4f)));
            animators.add(repeat(ObjectAnimator.ofFloat(background, View.ALPHA, 1f, 0f)));
        }
        animatorSet.playTogether(animators);
    }

    public static PulseAnimator create(View target, View background) {
        return new PulseAnimator(target, background);
    }

    private static ObjectAnimator repeat(ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Length of one pulse.
     */
    public PulseAnimator setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public void start() {
        animatorSet.start();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public void cancel() {
        animatorSet.cancel();
    }

    /**
     * Cancels and puts the views back to their resting state.
     */
    public void stop() {
        // cancel leaves each property at its mid-cycle value, for example a scale of 1.05, which
        // is why the resets below are needed.
        cancel();
        target.setScaleX(1f);
        target.setScaleY(1f);
        if (background != null) {
            background.setScaleX(1f);
            background.setScaleY(1f);
            background.setAlpha(1f);
        }
    }
}
