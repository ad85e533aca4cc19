/*
 * Declares chainable setters for press and release timing, interpolators and a click listener,
 * each returning the builder so calls can be strung together.
 */
package clover.golden.match.redeem.rewards.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

public interface EffectBuilder {

    EffectBuilder setPressDuration(long duration);

    EffectBuilder setPressInterpolator(TimeInterpolator interpolator);

    EffectBuilder setOnClickListener2(View.OnClickListener listener);

    EffectBuilder setReleaseDuration(long duration);

    EffectBuilder setReleaseInterpolator(TimeInterpolator interpolator);
}
