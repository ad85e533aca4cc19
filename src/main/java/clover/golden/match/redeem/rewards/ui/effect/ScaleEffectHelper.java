/*
 * Gives every passed view the mode-1 press effect with a 2 dp inset, 50 ms linear press and
 * release, and the shared click listener.
 */
package clover.golden.match.redeem.rewards.ui.effect;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScaleEffectHelper {
    public static void applyToAll(View.OnClickListener listener, View... view) {
        // A null listener leaves each view's current click listener untouched, because the group
        // skips null listeners.
        ScaleEffect.ofAll(view)
                .applyModeAndScale(1, 2.0f)
                .setPressDuration(50L)
                .setReleaseDuration(50L)
                .setPressInterpolator(new LinearInterpolator())
                .setReleaseInterpolator(new LinearInterpolator())
                .setOnClickListener2(listener);
    }
}
