/*
 * Drives the coin counter inside a container: it shows a persisted coin figure, animates it up or
 * down when coins are spent or added, and plays a burst of twelve coin views that fly from the
 * container's centre to the coin icon. Each coin that lands pulses the icon and starts a fresh 400
 * ms count animation toward coinTotal plus everything landed so far in that burst. A count
 * animation that ends without being cancelled writes its end value through Prefs and reloads the
 * display. Every count change shares coinTotal, countTarget and the one countAnimator, so a change
 * made mid-animation continues from the value on screen.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CoinFlyAnimator {

    /**
     * Number of coin views flown per collectCoins call; the reward is split into this many tagged
     * parts.
     */
    private static final int COIN_FLY_COUNT = 12;
    private static final int COIN_FLY_SIZE_DP = 20;
    /**
     * Shortest flight; flights take 500, 550, ... 1050 ms, and each of these values goes to
     * exactly one coin.
     */
    private static final int COIN_FLY_START_DELAY_MILLIS = 500;
    /**
     * Step between flight durations, and also the per-child duration of the icon pulse.
     */
    private static final int COIN_FLY_DELAY_INTERVAL_MILLIS = 50;

    private ViewGroup container;
    private TextView coinCountView;
    private View coinIcon;
    private AnimatorSet collectAnimSet;
    /**
     * Running sum of the tags of coins that have landed in the current burst; collectCoins resets
     * it to zero.
     */
    private int collectedTotal;

    private AnimatorSet coinPulseAnimator;
    private ValueAnimator countAnimator;
    private Random random = new Random();
    /**
     * Read once at construction and again on every refreshCoinCount. It also changes when spendCoin
     * or addCoin is called and when a count animation ends without being cancelled.
     */
    private int coinTotal = Prefs.getCurrentCoinValue();
    /**
     * Added to every shown count so the text shows Prefs.getTotalCoinValue rather than coinTotal;
     * set only by refreshCoinCount.
     */
    private int coinOffset;
    /**
     * End value of the latest count animation, so a change that arrives mid-animation stacks its
     * delta on that target.
     */
    private int countTarget;

    public CoinFlyAnimator(ViewGroup container) {
        this.container = container;
        // findViews must run first, because the pulse targets coinIcon and refreshCoinCount writes
        // to coinCountView.
        findViews();
        initPulseAnimation();
        refreshCoinCount();
    }

    private void findViews() {
        coinCountView = container.findViewById(R.id.tv_coin);
        coinIcon = container.findViewById(R.id.coin);
    }

    /**
     * Each axis goes 1 to 1.35 to 1 and repeats once; the set's 50 ms duration applies to each
     * child, so one pulse lasts about 100 ms.
     */
    private void initPulseAnimation() {
        coinPulseAnimator = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(coinIcon, "scaleX", 1f, 1.35f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(coinIcon, "scaleY", 1f, 1.35f, 1f);
        scaleX.setRepeatCount(1);
        scaleY.setRepeatCount(1);

        coinPulseAnimator.playTogether(scaleX, scaleY);

        coinPulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        coinPulseAnimator.setDuration(COIN_FLY_DELAY_INTERVAL_MILLIS);
    }

    /**
     * Goes through the same animated path as addCoin with a negative delta, then logs a decrease
     * event with the type and amount.
     */
    public void spendCoin(int spendValue, String type) {
        changeCoinCount(-spendValue);

        Map<String, Object> params = new HashMap<>();
        params.put("Coin_decrease_type", type);
        params.put("All_", spendValue);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "Decrease_coin", params);
    }

    public void addCoin(int addValue) {
        changeCoinCount(addValue);
    }

    /**
     * coinTotal moves by delta at once, while the text animates. Example: a count running toward
     * 150 shows 120 when addCoin(30) arrives; it is cancelled and a new one runs from 120 to 180.
     */
    private void changeCoinCount(int delta) {
        int from = coinTotal;
        int to = coinTotal + delta;
        if (countAnimator != null && countAnimator.isRunning()) {
            from = (int) countAnimator.getAnimatedValue();
            to = countTarget + delta;
            countAnimator.cancel();
        }
        coinTotal += delta;
        animateCoinCount(from, to);
    }

    public void collectCoins(int addValue, String type, AnimatorListenerAdapter adapter) {
        // While any of the three animators runs, the call is dropped entirely: no event is logged,
        // no coins fly and the adapter is never called.
        if (isAnimating()) {
            return;
        }

        if (type != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("Coin_get_type", type);
            params.put("Coin_get_all_", addValue);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_coin", params);
        }

        collectAnimSet = new AnimatorSet();
        collectedTotal = 0;

        List<Integer> durations = new ArrayList<>();
        // Example: addValue 100 gives 8 per coin, and the coin at index 10 gets 100 - 8 * 11 = 12,
        // so the tags sum to 100.
        int collectSingleCoin = addValue / COIN_FLY_COUNT;
        for (int i = 0; i < COIN_FLY_COUNT; i++) {
            durations.add(COIN_FLY_START_DELAY_MILLIS + COIN_FLY_DELAY_INTERVAL_MILLIS * i);
        }

        final int coinSize = dpToPx(COIN_FLY_SIZE_DP);
        // Computed once before the loop, so every coin flies to the same point.
        Point point = getTargetPoint(coinSize);

        for (int i = 0; i < COIN_FLY_COUNT; i++) {
            final View coin = new View(container.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(coinSize, coinSize);
            container.addView(coin, lp);
            coin.setBackgroundResource(R.mipmap.img_personal_reward_coin);
            // one coin carries the remainder so that all coins add up to addValue
            if (i == 10) {
                coin.setTag(addValue - collectSingleCoin * (COIN_FLY_COUNT - 1));
            } else {
                coin.setTag(collectSingleCoin);
            }

            // Start point at the horizontal centre and 40 percent down the container, in the
            // container's parent coordinates.
            float x0 = container.getX() + 1f * container.getWidth() * 0.5f ;
            float y0 = container.getY() + 1f * container.getHeight() * .4f ;

            // A random factor from 0.20 to 0.29, so each coin spreads out by a slightly different
            // distance.
            float minorAxis = 0.2f + random.nextInt(10) * 0.01f;

            float radius = Math.min(container.getWidth(), container.getHeight()) * minorAxis;
            // Angles run from 195 degrees for i = 0 to 360 degrees for i = 11; sine is never
            // positive there, so subtracting it puts each spread point level with or below the
            // start point, fanning from left to right.
            double angle = Math.toRadians(180 + 15 * (i + 1));
            float x = x0 + (float) (radius * Math.cos(angle)) ;
            float y = y0 - (float) (radius * Math.sin(angle)) ;
            x -= coinSize * 0.5f ;
            y -= coinSize * 0.5f ;
            Path path = new Path();
            path.moveTo(x0, y0);
            path.lineTo(x, y);
            // The curve's control point is pushed further out on the coin's side of centre and
            // half again lower before it bends to the icon.
            path.quadTo(x <= x0 ? x * 0.5f : x * 1.5f, y * 1.5f, point.x, point.y);

            // Moves the coin's X and Y together along the path.
            ObjectAnimator animator = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
            animator.setInterpolator(new AccelerateInterpolator());
            // Removing the picked entry gives each coin a different duration; the list holds
            // twelve values for twelve coins, so the size check always passes.
            int index = durations.size()>0? random.nextInt(durations.size()) : 0;
            animator.setDuration(durations.get(index) );
            durations.remove(index);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.removeView(coin);
                    // A pulse already playing is not restarted, so coins landing close together
                    // give one pulse.
                    if (coinPulseAnimator != null && !coinPulseAnimator.isRunning()) {
                        coinPulseAnimator.start();
                    }
                    int from;
                    if (countAnimator == null || !countAnimator.isRunning()) {
                        from = coinTotal;
                    } else {
                        from = (int) countAnimator.getAnimatedValue();
                        // The running count is cancelled before a new one starts, so its end
                        // listener does not store its now outdated target.
                        countAnimator.cancel();
                    }
                    collectedTotal += (int) coin.getTag();
                    // The target is coinTotal plus the cumulative amount landed so far in this
                    // burst.
                    animateCoinCount(from, coinTotal + collectedTotal);
                }
            });
            // Each call adds one more animator to the set, so all twelve coins start together and
            // differ only in duration.
            collectAnimSet.playTogether(animator);
        }

        if (adapter != null) {
            // Attached to the whole set, so its end callback fires once, after the slowest coin
            // lands.
            collectAnimSet.addListener(adapter);
        }

        collectAnimSet.start();
    }

    /**
     * Every call replaces countAnimator, so isAnimating and later changes only see the latest
     * count.
     */
    private void animateCoinCount(int from, final int to) {
        countTarget = to;
        countAnimator = ValueAnimator
                .ofInt(from, to)
                .setDuration(400);

        countAnimator.addUpdateListener(valueAnimator -> {
            int counts = (int) valueAnimator.getAnimatedValue();
            updateCountText(counts);
        });

        countAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animator, so only a count that runs to its end commits its value.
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
                    // Commits the target, stores it and reloads coinTotal and coinOffset from
                    // Prefs.
                    coinTotal = to;
                    Prefs.setCurrentCoinValue(coinTotal);
                    refreshCoinCount();
                }
            }
        });

        countAnimator.start();
    }

    /**
     * Adds only the icon's direct parent offset, then centres a coin of coinSize on the icon.
     * Example: parent at (40, 10), icon at (100, 5) and 60 px wide with 60 px coins gives x = 140.
     */
    private Point getTargetPoint(int coinSize) {
        float coinIconX = 0;
        float coinIconY = 0;
        ViewParent parent = coinIcon.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup iconContainer = (ViewGroup) parent;
            coinIconX += iconContainer.getX();
            coinIconY += iconContainer.getY();
        }
        float desX = coinIconX + coinIcon.getX() + (coinIcon.getWidth() - coinSize) * 0.5f;
        float desY = coinIconY + coinIcon.getY() + (coinIcon.getHeight() - coinSize) * 0.5f;

        return new Point((int) desX, (int) desY);
    }

    /**
     * True while a burst, a pulse or a count animation is running.
     */
    private boolean isAnimating() {
        return collectAnimSet != null && collectAnimSet.isRunning()
                || coinPulseAnimator != null && coinPulseAnimator.isRunning()
                || countAnimator != null && countAnimator.isRunning();
    }

    private void updateCountText(int count) {
        coinCountView.setText(MoneyFormatter.formatInt(count + coinOffset));
    }

    /**
     * Uses system display density, so 20 dp at density 3.0 gives 60 px.
     */
    public int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Both literals are equal, so coinOffset becomes total minus current. Example: current 300 and
     * total 1000 give an offset of 700, so the text shows 1000, and any later animated count also
     * shows 700 more.
     */
    public void refreshCoinCount() {
        coinTotal = Prefs.getCurrentCoinValue();
        if ("clover.golden.match.redeem.rewards".equals("clover.golden.match.redeem.rewards")){
            coinOffset = Prefs.getTotalCoinValue() - coinTotal;
        }else {
            coinOffset = 0;
        }
        coinCountView.setText(MoneyFormatter.formatInt(coinTotal + coinOffset));
    }
}
