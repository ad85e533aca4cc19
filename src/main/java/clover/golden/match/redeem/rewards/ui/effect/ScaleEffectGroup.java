/*
 * Applies one press-scale setup to several views at once by building a ScaleEffect for each view
 * and passing every setter on to all of them in order. The interface setters delegate to the
 * matching apply methods, which return the group, so chained calls keep configuring every view.
 */
package clover.golden.match.redeem.rewards.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScaleEffectGroup implements EffectBuilder {
    private final List<ScaleEffect> effects;

    /**
     * Views are configured in argument order. An empty array gives an empty group on which every
     * setter does nothing.
     */
    ScaleEffectGroup(View... view) {
        this.effects = new ArrayList<>();
        for (View v : view) {
            final ScaleEffect scaleEffect = ScaleEffect
                    .of(v);
            // of() has already installed a default listener; this call replaces it with a fresh
            // default one, which behaves the same way.
            scaleEffect.setOnTouchListener2(null);
            effects.add(scaleEffect);
        }
    }

    /**
     * The return type is EffectBuilder, so after this call only the interface setters can be
     * chained, as ScaleEffectHelper does.
     */
    public EffectBuilder applyModeAndScale(int mode, float scale) {
        for (ScaleEffect effect : effects) {
            effect.setModeAndScale(mode, scale);
        }
        return this;
    }

    public ScaleEffectGroup applyPressDuration(long duration) {
        for (ScaleEffect effect : effects) {
            effect.setPressDuration(duration);
        }
        return this;
    }

    public ScaleEffectGroup applyReleaseDuration(long duration) {
        for (ScaleEffect effect : effects) {
            effect.setReleaseDuration(duration);
        }
        return this;
    }

    public ScaleEffectGroup applyPressInterpolator(TimeInterpolator interpolator) {
        for (ScaleEffect effect : effects) {
            effect.setPressInterpolator(interpolator);
        }
        return this;
    }

    public ScaleEffectGroup applyReleaseInterpolator(TimeInterpolator interpolator) {
        for (ScaleEffect effect : effects) {
            effect.setReleaseInterpolator(interpolator);
        }
        return this;
    }

    public ScaleEffectGroup applyOnClickListener(View.OnClickListener onClickListener) {
        for (ScaleEffect effect : effects) {
            // A null listener is skipped, so existing click listeners stay in place instead of
            // being cleared as ScaleEffect.setOnClickListener2(null) would do.
            if (onClickListener != null) {
                effect.setOnClickListener2(onClickListener);
            }
        }
        return this;
    }

    @Override
    public EffectBuilder setPressDuration(long duration) {
        return applyPressDuration(duration);
    }

    @Override
    public EffectBuilder setPressInterpolator(TimeInterpolator interpolator) {
        return applyPressInterpolator(interpolator);
    }

    @Override
    public EffectBuilder setOnClickListener2(View.OnClickListener listener) {
        return applyOnClickListener(listener);
    }

    @Override
    public EffectBuilder setReleaseDuration(long duration) {
        return applyReleaseDuration(duration);
    }

    @Override
    public EffectBuilder setReleaseInterpolator(TimeInterpolator interpolator) {
        return applyReleaseInterpolator(interpolator);
    }
}
