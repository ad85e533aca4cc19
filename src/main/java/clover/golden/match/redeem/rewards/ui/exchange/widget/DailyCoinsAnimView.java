/*
 * Pulses the daily-coins icon a set number of times; playAnim makes a new animator on each call,
 * and stopAnim cancels the latest one and restores the scale.
 */
package clover.golden.match.redeem.rewards.ui.exchange.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The daily-coins icon of the personal centre: playAnim pulses it the given number of times, each
 * pulse lasting the given duration; stopAnim cancels the pulse and restores the size.
 */
public class DailyCoinsAnimView extends AppCompatImageView {
    private ObjectAnimator animator;

    public DailyCoinsAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnim(int times, long duration) {
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.2f, 1f));
        animator.setDuration(duration);
        // The first run plus times - 1 repeats gives times pulses, so 3 gives 2 repeats; times 0
        // gives -1, which is ValueAnimator.INFINITE, so the icon pulses until stopAnim.
        animator.setRepeatCount(times - 1);
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
        // The scale is reset because cancel stops partway through a pulse.
        setScaleX(1f);
        setScaleY(1f);
    }
}
