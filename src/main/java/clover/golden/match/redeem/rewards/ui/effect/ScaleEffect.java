/*
 * Adds press-and-release scaling to a single view by installing a touch listener that animates
 * scaleX and scaleY. In mode 0 a press scales the view to the fixed factor scaleDown. In mode 1
 * the press factor is computed from a dp amount, so the longer side shrinks by that many dp at
 * each end. Release returns the view to the scale it had when the effect was built. The setters
 * only change fields, and the installed listener reads them on each touch, so settings changed
 * after of() still apply.
 */
package clover.golden.match.redeem.rewards.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScaleEffect implements EffectBuilder {
    /**
     * The view is reached only through this weak reference, so the listener paths check get() for
     * null before touching it.
     */
    private WeakReference<View> targetRef;
    private AnimatorSet animatorSet;
    /**
     * 0 selects the fixed factor scaleDown and 1 selects the dp-based computation. With any other
     * value setScale stores nothing and a press still animates to scaleDown.
     */
    private int mode;
    private float scaleDown;
    /**
     * Read only in mode 1, as the dp offset passed to computeInverseScale; the default of 2 dp at
     * density 3 is 6 px.
     */
    private float scaleUp;
    /**
     * Captured from scaleX once at construction. It is the release target in both modes, because
     * mode 1 releases with an offset of 0.
     */
    private final float initialScale;
    private long pressDuration;
    private long releaseDuration;
    private TimeInterpolator pressInterpolator;
    private TimeInterpolator releaseInterpolator;
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private ScaleEffect(View view) {
        this.mode = 0;
        this.scaleDown = 0.9f;
        this.scaleUp = 2.0f;
        this.pressDuration = 50L;
        this.releaseDuration = 50L;
        this.pressInterpolator = DEFAULT_INTERPOLATOR;
        this.releaseInterpolator = DEFAULT_INTERPOLATOR;
        targetRef = new WeakReference<>(view);
        // The default listener animates only while view.isClickable() is true, so the view is made
        // clickable here.
        targetRef.get().setClickable(true);
        this.initialScale = view.getScaleX();
    }

    public static ScaleEffect of(View view) {
        final ScaleEffect effect = new ScaleEffect(view);
        // Passing null installs the built-in scaling listener, so the effect is active as soon as
        // of() returns.
        effect.setOnTouchListener2(null);
        return effect;
    }

    public static ScaleEffectGroup ofAll(View... view) {
        return new ScaleEffectGroup(view);
    }

    /**
     * Writes to whichever field the current mode reads, so switch the mode first (see
     * setModeAndScale) or the value lands in the wrong field.
     */
    public EffectBuilder setScale(float scale) {
        if (this.mode == 0) {
            this.scaleDown = scale;
        } else if (this.mode == 1) {
            this.scaleUp = scale;
        }
        return this;
    }

    /**
     * The mode is assigned before setScale so the scale is stored in the field the new mode uses.
     */
    public EffectBuilder setModeAndScale(int mode, float scale) {
        this.mode = mode;
        this.setScale(scale);
        return this;
    }

    @Override
    public EffectBuilder setPressDuration(long duration) {
        this.pressDuration = duration;
        return this;
    }

    @Override
    public EffectBuilder setReleaseDuration(long duration) {
        this.releaseDuration = duration;
        return this;
    }

    @Override
    public EffectBuilder setPressInterpolator(TimeInterpolator interpolator) {
        this.pressInterpolator = interpolator;
        return this;
    }

    @Override
    public EffectBuilder setReleaseInterpolator(TimeInterpolator interpolator) {
        this.releaseInterpolator = interpolator;
        return this;
    }

    /**
     * Replaces the view's click listener, and null clears it; nothing happens if the view has
     * already been collected.
     */
    @Override
    public EffectBuilder setOnClickListener2(View.OnClickListener onClickListener) {
        if (targetRef.get() != null) {
            targetRef.get().setOnClickListener(onClickListener);
        }
        return this;
    }


    /**
     * With null this installs the scaling listener. Any non-null listener replaces it, so that
     * view then gets no scaling at all and only the supplied listener runs.
     */
    public EffectBuilder setOnTouchListener2(final View.OnTouchListener onTouchListener) {
        if (targetRef.get() != null) {
            // On DOWN, mode 0 scales to scaleDown; for example, the default 0.9 is reached over 50
            // ms. UP and CANCEL pass initialScale and an offset of 0, so both modes return to the
            // starting scale.
            if (onTouchListener == null) {
                targetRef.get().setOnTouchListener(new View.OnTouchListener() {
                    Rect bounds;
                    boolean pressed;

                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (view.isClickable()) {
                            final int action = motionEvent.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                this.pressed = false;
                                bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                animateTouch(view, mode, scaleDown, scaleUp, pressDuration, pressInterpolator, action);
                            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                                animateTouch(view, mode, initialScale, 0.0f, releaseDuration, releaseInterpolator, action);
                            }
                        }
                        // Returning false lets the view's own onTouchEvent run as well, which is
                        // what delivers the click listener set through setOnClickListener2.
                        return false;
                    }
                });
            } else {
                // The forwarding listener hands the weakly referenced view to the caller's
                // listener instead of the view argument it receives.
                targetRef.get().setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return onTouchListener.onTouch(targetRef.get(), motionEvent);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Mode 1 ignores scale and derives the target from pressedScale in dp; every other mode
     * animates straight to scale.
     */
    private void animateTouch(View view, int mode, float scale, float pressedScale, long duration, TimeInterpolator interpolator, int actionType) {
        animateScale(view, mode == 1 ? this.computeInverseScale(pressedScale) : scale, duration, interpolator);
    }

    /**
     * It works like ScaleContainer's version: it cancels property animations and pauses the
     * previous set. It then animates from the current scale to the target, so a quick release
     * continues from the partial scale.
     */
    private void animateScale(View view, float targetScale, long duration, TimeInterpolator interpolator) {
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
        scaleXAnimator.addUpdateListener(animation -> {
            // 父容器存在缩放 刷新重绘
            final View parent = (View) view.getParent();
            if (parent != null) {
                parent.invalidate();
            }
        });
        animatorSet.start();
    }

    /**
     * For example, with an offset of 2 dp at density 3, translatePx is 6. For a 300x100 view the
     * result is (300 − 12) / 300 = 0.96, so each end of the longer side moves in 6 px. An offset
     * of 0 or less returns initialScale, and an offset wider than the side returns 1.0.
     */
    private float computeInverseScale(float offset) {
        if (offset <= 0.0f) {
            return initialScale;
        }
        final float translatePx = dpToPx(offset);
        // The longer measured side sets the factor; equal sides take the height branch. The
        // shorter side shrinks by the same factor and so moves in less than the offset.
        if (getTargetWidth() > getTargetHeight()) {
            if (translatePx > getTargetWidth()) {
                return 1.0f;
            }
            return (getTargetWidth() - translatePx * 2.0f) / getTargetWidth();
        }
        if (translatePx > getTargetHeight()) {
            return 1.0f;
        }
        return (getTargetHeight() - translatePx * 2.0f) / getTargetHeight();
    }

    private int getTargetHeight() {
        return targetRef.get().getMeasuredHeight();
    }

    private int getTargetWidth() {
        return targetRef.get().getMeasuredWidth();
    }

    /**
     * Converts using the target view's display metrics, so the same dp offset gives more pixels on
     * denser screens.
     */
    private float dpToPx(float offset) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, targetRef.get().getResources().getDisplayMetrics());
    }
}
