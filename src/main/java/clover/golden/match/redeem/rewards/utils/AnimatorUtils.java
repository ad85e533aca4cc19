package clover.golden.match.redeem.rewards.utils;

import android.animation.Animator;

/**
 * A cancel that accepts null, so callers need not check whether an animator was ever created.
 */
public class AnimatorUtils {

    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
