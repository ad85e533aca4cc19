/*
 * Animates a cash payout inside a container. Ten small cash images fly from the container's
 * centre, through a tap point, to the money label, and each landing raises the shown amount with a
 * short count-up. startFlyAnimation launches all flights together. Each flight's end handler
 * chains a count-up through animateToValue, which resumes from the figure the previous count-up
 * had reached. currentValue holds the committed amount and changes only when a count-up finishes
 * without being cancelled, while accumulated sums the steps that have landed in the current run.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public final class CashFlyAnimator {
    /**
     * Also parent of the flying views, which are added to it at launch and removed on landing.
     */
    private ViewGroup container;
    private TextView moneyView;

    private Random random = new Random();
    private ValueAnimator valueAnimator;
    private AnimatorSet animatorSet;
    /**
     * Committed amount; getCurrentValue returns this, not the figure shown mid count-up.
     */
    private float currentValue;
    /**
     * Sum of the steps landed since the current run began; set back to 0 at each start.
     */
    private float accumulated;

    public CashFlyAnimator(ViewGroup container) {
        this.container = container;
        bindViews();
        // bindViews must run first because showValue writes to moneyView; this shows 0.000.
        showValue(currentValue);
    }

    private void bindViews() {
        moneyView = (TextView) container.findViewById(R.id.tv_money);
    }

    public void startFlyAnimation(float startX, float startY, float total, android.animation.AnimatorListenerAdapter listener) {
        // While an earlier flight set or count-up is still running the call does nothing, not even
        // attaching the listener.
        if (isAnimating()) {
            return;
        }

        animatorSet = new AnimatorSet();
        accumulated = 0;
        int totalCount = 10;
        // total is split evenly over ten items; with total 0.5 each landing adds 0.05.
        float step = total / totalCount;
        ArrayList<Integer> durations = new ArrayList<>();
        // Durations 500, 550, ... 950 ms; each is drawn once below, so every item gets a different
        // duration.
        for (int i = 0; i < totalCount; i++) {
            durations.add(500 + i * 50);
        }

        int targetSize = dpToPx(20);
        // Moves the tap point by half an item: 20 dp at density 3 is 60 px, so 30 px.
        startX += targetSize / 2;
        startY += targetSize / 2;

        Point target = computeTargetPoint(targetSize);
        for (int i = 0; i < totalCount; i++) {
            View item = new View(container.getContext());
            // Height is 0.643 of the width; 60 px wide gives (int) 38.58 = 38 px high.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(targetSize, (int) (targetSize * 0.643F));
            container.addView(item, params);
            item.setBackgroundResource(R.mipmap.img_home_cash_animation);
            // The step is kept on the view and read back when it lands.
            item.setTag(step);
            // One of ten angles, 0 to 270 degrees in steps of 30.
            int degree = random.nextInt(10) * 30;
            item.setRotation(degree);

            // Built from the container's own position, so this start point is in the container's
            // parent coordinates.
            float moveStartX = container.getX() + container.getWidth() * 0.5F;
            float moveStartY = container.getY() + container.getHeight() * 0.4F;

            Path path = new Path();
            path.moveTo(moveStartX, moveStartY);
            path.lineTo(startX, startY);
            // The curve's control point is pushed outward and below the tap point: with startX 300
            // and centre 540 it sits at x 150, y 1.5 times startY.
            float moveEndX = startX <= moveStartX ? startX * 0.5f : startX * 1.5f;
            float moveEndY = startY * 1.5f;
            path.quadTo(moveEndX, moveEndY, target.x, target.y);

            // Moves X and Y together along the path.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(item, View.X, View.Y, path);
            objectAnimator.setInterpolator(new AccelerateInterpolator());
            int randomPosition = durations.size() > 0 ? random.nextInt(durations.size()) : 0;
            objectAnimator.setDuration(durations.get(randomPosition));
            durations.remove(randomPosition);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.removeView(item);
                    float startValue;
                    // A running count-up hands over its current figure and is cancelled, so the
                    // label keeps climbing from where it is instead of jumping back; the new
                    // target is always currentValue plus every step landed so far.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        startValue = (float) valueAnimator.getAnimatedValue();
                        valueAnimator.cancel();
                    } else {
                        startValue = currentValue;
                    }
                    float curStep = (float) item.getTag();
                    accumulated += curStep;
                    animateToValue(startValue, currentValue + accumulated);
                }
            });

            animatorSet.playTogether(objectAnimator);
        }

        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    private void animateToValue(float fromValue, float targetValue) {
        // Count-up lasting 400 ms; each frame shows the value with three decimals.
        valueAnimator = ValueAnimator.ofFloat(fromValue, targetValue).setDuration(400);
        valueAnimator.addUpdateListener(animation -> showValue((float) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            // cancel() also triggers onAnimationEnd, so this flag stops a superseded count-up from
            // committing its target.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    // Only a completed count-up commits: currentValue takes
                    // NumberUtils.round(targetValue, 4) and the label switches to MoneyFormatter's
                    // format.
                    currentValue = (float) NumberUtils.round(targetValue, 4);
                    moneyView.setText(MoneyFormatter.formatMoney(currentValue));
                }
            }
        });
        valueAnimator.start();
    }

    // Point where the flying cash lands: centred on the money label, shifted up by a screen-width-scaled offset.
    private Point computeTargetPoint(int targetSize) {
        // moneyView's X and Y are relative to its parent, so the parent's position is added on.
        ViewParent parent = moneyView.getParent();
        float baseX = 0;
        float baseY = 0;
        if (parent instanceof ViewGroup) {
            baseX = ((ViewGroup)parent).getX();
            baseY = ((ViewGroup)parent).getY();
        }
        // The offset scales with screen width: 1080 px gives 1080 * 88 / 360 = 264 px.
        int offset = (int) (DensityUtils.getScreenWidth(container.getContext()) * 88f / 360);
        // Subtracting targetSize centres the item on the label.
        float x = baseX + (moneyView.getX() + (moneyView.getWidth() - targetSize) * 0.5f);
        float y = baseY + (moneyView.getY() + (moneyView.getHeight() - targetSize) * 0.5f - offset);
        return new Point((int) x, (int) y);
    }

    private boolean isAnimating() {
        return (animatorSet != null && animatorSet.isRunning()) || (valueAnimator != null && valueAnimator.isRunning());
    }

    private void showValue(float value) {
        moneyView.setText(String.format(Locale.ENGLISH, "%.3f", value));
    }

    public int dpToPx(int dp) {
        // Uses the system display metrics, not the container's context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void reset() {
        // Clears only the committed value and the label.
        currentValue = 0;
        showValue(currentValue);
    }

    public float getCurrentValue() {
        return currentValue;
    }

}
