/*
 * Animates a cash reward. Ten small views fly from near the container's centre into the cash icon.
 * Each arrival pulses the icon and counts the balance text up by a tenth of the total. The balance
 * is read from Prefs on construction and in refreshBalance, and is written back to Prefs only when
 * a count-up ends without being cancelled. collectCash is ignored while any fly, pulse or count
 * animation is running. Every displayed figure adds offsetMoney to the running amount.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class CashRewardAnimator {

    /**
     * Base balance for the current round; each arrival's count target is this value plus
     * collectedThisRound.
     */
    private float currentMoney;
    /**
     * Sum of the tags of the views that have arrived so far; reset to zero at the start of each
     * collectCash.
     */
    private float collectedThisRound;
    private AnimatorSet flyAnimatorSet;
    /**
     * Replaced on every arrival; a still-running one is cancelled first so the next count starts
     * from its current value.
     */
    private ValueAnimator countAnimator;

    private AnimatorSet pulseAnimatorSet;
    private ViewGroup container;
    private TextView moneyText;
    private View cashView;
    private Random random = new Random();
    /**
     * Added to every shown value; set in refreshBalance as total money minus current money.
     */
    private float offsetMoney;

    /**
     * Order matters: setupPulseAnimation targets cashView and refreshBalance writes to moneyText,
     * so findViews must run first.
     */
    public CashRewardAnimator(ViewGroup container) {
        this.currentMoney = Prefs.getCurrentMoneyValue();
        this.container = container;
        findViews();
        setupPulseAnimation();
        refreshBalance();
    }

    private void findViews() {
        moneyText = container.findViewById(R.id.tv_money);
        cashView = container.findViewById(R.id.cash);
    }

    private void setupPulseAnimation() {
        pulseAnimatorSet = new AnimatorSet();
        //放大1.35倍
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(cashView, "scaleX", 1, 1.35f, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(cashView, "scaleY", 1, 1.35f, 1);
        // Values run 1 to 1.35 to 1, and one repeat plays that cycle twice per pulse.
        scaleXAnim.setRepeatCount(1);
        scaleYAnim.setRepeatCount(1);
        pulseAnimatorSet.playTogether(scaleXAnim, scaleYAnim);
        pulseAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Set on the AnimatorSet, this 50 ms overrides each child's duration, so a full pulse with
        // its repeat lasts about 100 ms.
        pulseAnimatorSet.setDuration(50);
    }

    public void collectCash(float totalMoney, String type, AnimatorListenerAdapter listener) {
        // Returning here drops the request, including its listener, if anything from an earlier
        // round is still moving.
        if (isAnimating()) {
            return;
        }
        // Analytics are sent only when a type is given; a null type still animates.
        if (type != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("Cash_get_type", type);
            map.put("Cash_get_all_", totalMoney);
            map.put("ratio", Prefs.getDollarRewardMultiple());
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_cash", map);
        }
        flyAnimatorSet = new AnimatorSet();
        collectedThisRound = 0;
        ArrayList<Integer> durations = new ArrayList<>();
        // Each flying view carries a tenth of the total, e.g. a total of 0.5 gives 0.05 per view.
        float singleMoney = totalMoney / 10;
        // Durations 500, 550 ... 950 ms; each view takes one at random and it is removed, so all
        // ten land at different times.
        for (int i = 0; i < 10; i++) {
            durations.add(i * 50 + 500);
        }
        // Views are 20 dp wide and 0.643 of that high, and all of them end at the same point
        // centred on cashView.
        int size = dpToPx(20);
        Point point = getCenterPoint(size);
        for (int i = 0; i < 10; i++) {
            final View view = new View(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, (int) (size * 0.643f));
            container.addView(view, params);
            view.setBackgroundResource(R.mipmap.img_home_cash_animation);
            view.setTag(singleMoney);
            view.setRotation(random.nextInt(10) * 30);
            // The start is the container's horizontal centre, 40% down from its top, in its
            // parent's coordinates.
            float centerX = container.getX() + container.getWidth() * .5f;
            float y = container.getY();
            float centerY = y + container.getHeight() * .4f;
            // Radius is 20% to 29% of the container's smaller side, e.g. 800 px with rate 0.25
            // gives 200 px.
            float rate = .2f + random.nextInt(10) * 0.01f;
            float minRate = Math.min(container.getWidth(), container.getHeight());
            float radius = minRate * rate;
            // Angles run from 195 to 330 degrees in 15-degree steps, so the fan opens below the
            // start point from left to right; at 270 degrees endX is centreX minus half a view and
            // endY is centreY plus radius minus half a view.
            float thisAngle = (180 + 15 * (i + 1));
            double radian = Math.toRadians(thisAngle);
            Path path = new Path();
            float endX = (float) (radius * Math.cos(radian)) + centerX;
            float viewWidth = size * 0.5f;
            endX -= viewWidth;
            float endY = centerY - (float) (radius * Math.sin(radian)) - viewWidth;
            path.moveTo(centerX, centerY);
            path.lineTo(endX, endY);
            // The curve's control point is scaled in absolute coordinates: halved in x for
            // left-side end points, times 1.5 for right-side ones, and y is always times 1.5.
            float quadX = endX <= centerX ? endX * 0.5f : endX * 1.5f;
            float quadY = endY * 1.5f;
            path.quadTo(quadX, quadY, point.x, point.y);
            // Moves the view's X and Y along the path, a straight segment out and then a curve
            // into the cash icon.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
            animator.setInterpolator(new AccelerateInterpolator());
            // The list still has ten minus i entries here, so a random remaining duration is
            // always drawn.
            int index = durations.size() > 0 ? random.nextInt(durations.size()) : 0;
            animator.setDuration(durations.get(index));
            durations.remove(index);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view has reached the icon; it is detached and its value is counted in.
                    container.removeView(view);

                    if (pulseAnimatorSet != null && !pulseAnimatorSet.isRunning()) {
                        pulseAnimatorSet.start();
                    }
                    float countAnimatorMoney;
                    // Taking the running count's animated value keeps the text from jumping back
                    // when arrivals overlap.
                    if (countAnimator != null && countAnimator.isRunning()) {
                        countAnimatorMoney = (float) countAnimator.getAnimatedValue();
                        countAnimator.cancel();
                    } else {
                        countAnimatorMoney = currentMoney;
                    }
                    // The tag holds singleMoney boxed as a Float.
                    collectedThisRound += (float) view.getTag();
                    // For example, with a base of 5.0 and a total of 1.0, the third arrival counts
                    // toward 5.3.
                    animateCountUp(countAnimatorMoney, currentMoney + collectedThisRound);
                }
            });
            // Each call adds another child started together; the set ends when the 950 ms flight
            // ends, which can be before the last 400 ms count.
            flyAnimatorSet.playTogether(animator);
        }
        if (listener != null) {
            flyAnimatorSet.addListener(listener);
        }
        flyAnimatorSet.start();
    }

    private void animateCountUp(float countFrom, final float countTo) {
        countAnimator = ValueAnimator.ofFloat(countFrom, countTo).setDuration(400);
        countAnimator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            showMoney(value);
        });
        countAnimator.addListener(new AnimatorListenerAdapter() {

            // cancel() also triggers onAnimationEnd, so this flag keeps a superseded count from
            // saving its target.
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
                    // Rounded to 4 decimal places before it becomes the new base and is saved.
                    currentMoney = (float) NumberUtils.round(countTo, 4);
                    if (Prefs.isFirstMoneyGetGuide()) {
                        //首次吸金币
                        FirstMoneyGuideDialog.newInstance(((FragmentActivity) container.getContext()).getSupportFragmentManager()).show3();
                        Prefs.setFirstMoneyGetGuide(false);
                    } else {
                        // The comparison runs before the save, so it checks that this round raised
                        // the stored balance.
                        if (Prefs.getCurrentMoneyValue() < currentMoney
                                && Prefs.isDailyCashTaskFirstMoneyGuide()
                                && UserStore.getShareCashStatus() != Integer.MIN_VALUE) {
                            EventBus.getDefault().post("EVENT_DAILY_FIRST_GET_MONEY");
                            Prefs.setDailyCashTaskFirstMoneyGuide(false);
                        }
                    }
                    Prefs.setCurrentMoneyValue(currentMoney);
                    // Re-reads the value just saved and recomputes offsetMoney from the stored
                    // total.
                    refreshBalance();
                }
            }
        });
        countAnimator.start();
    }

    public int dpToPx(int dp) {
        // Uses system density, e.g. 20 dp at density 3 gives 60 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the top-left for a size-wide square centred on cashView, shifted by its direct
     * parent's position only.
     */
    private Point getCenterPoint(int size) {
        ViewParent parent = cashView.getParent();
        float parentX = 0;
        float parentY = 0;
        if (parent instanceof ViewGroup) {
            parentX = ((ViewGroup) parent).getX();
            parentY = ((ViewGroup) parent).getY();
        }
        float x = 0.5f * (cashView.getWidth() - size);
        float y = 0.5f * (cashView.getHeight() - size);
        x = parentX + (cashView.getX() + x);
        y = parentY + (cashView.getY() + y);
        return new Point((int) x, (int) y);
    }

    private boolean isAnimating() {
        boolean outer1 = flyAnimatorSet != null && flyAnimatorSet.isRunning();
        boolean outer2 = pulseAnimatorSet != null && pulseAnimatorSet.isRunning();
        boolean outer3 = countAnimator != null && countAnimator.isRunning();
        return outer1 || outer2 || outer3;
    }

    private void showMoney(float value) {
        // The count animation passes current-money values, so the offset turns them into the total
        // shown in refreshBalance.
        moneyText.setText(MoneyFormatter.formatMoney(value + offsetMoney));
    }

    public void refreshBalance() {
        currentMoney = Prefs.getCurrentMoneyValue();
        // Both literals are equal, so the offset branch is taken; e.g. total 12 and current 5 give
        // offset 7, and a count from 5 to 5.3 shows 12 to 12.3.
        if ("clover.golden.match.redeem.rewards".equals("clover.golden.match.redeem.rewards")) {
            offsetMoney = Prefs.getTotalMoneyValue() - currentMoney;
        } else {
            offsetMoney = 0;
        }
        moneyText.setText(MoneyFormatter.formatMoney(currentMoney + offsetMoney));
    }
}
