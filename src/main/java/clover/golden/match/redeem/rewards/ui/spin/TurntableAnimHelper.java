/*
 * Drives a prize wheel. It builds 24 shuffled coin and money prizes and lays them out in a circle
 * inside animView once that view is measured, then spins animView so a weighted-random prize comes
 * to rest below the pivot. When the spin ends, an entry animation plays on spinView and, if the
 * network is available, the prize goes to the TurntableCallback as coins or money. The prize list
 * is built once, but each spin rewrites every prize's weight from TurntableConfig before drawing.
 * isSpinning covers both animations, so a new spin is refused until both finish.
 */
package clover.golden.match.redeem.rewards.ui.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config2.CoinReward;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardItem;
import clover.golden.match.redeem.rewards.config2.MoneyReward;
import clover.golden.match.redeem.rewards.config2.TurntableConfig;
import clover.golden.match.redeem.rewards.config2.RewardType;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.utils.Logger2;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class TurntableAnimHelper {

    private final ViewGroup animView;

    private final View spinView;
    private final View freeButton;
    private final View playButton;
    private final View timeParent;
    private final View playContainer;
    private final TurntableCallback callback;

    /**
     * Together with the 7 money amounts, these 17 coin amounts fill the 24 wheel slots. Slot i
     * takes colour row i, so the slot count must not exceed the rows of colorPairs.
     */
    private static final int[] coinValues = {200, 600, 800, 1000, 2000, 3000, 4000, 4500, 5000,
            5500, 6000, 7000, 8000, 10000, 50000, 80000, 100000};

    /**
     * One row per wheel slot: the first colour tints the item background and the second tints its
     * view_two child.
     */
    private static final String[][] colorPairs = {
            {"#E7772B", "#FF9751"},
            {"#F2AB27", "#FFC14D"},
            {"#ECD02A", "#FFE54D"},
            {"#81D511", "#9AEC2C"},
            {"#3BDB14", "#4BE825"},
            {"#14D593", "#25E8A5"},
            {"#15D3D3", "#25E8E8"},
            {"#19B2D5", "#25C4E8"},
            {"#21A7FB", "#41B6FF"},
            {"#558EED", "#72A7FF"},
            {"#2A63F1", "#4177FF"},
            {"#2832ED", "#414AFF"},
            {"#4F2EF9", "#6041FF"},
            {"#6C30F4", "#7B41FF"},
            {"#912DF8", "#9E41FF"},
            {"#6A00D8", "#8513FB"},
            {"#BA2AF3", "#C941FF"},
            {"#F229F4", "#FD41FF"},
            {"#F22BB6", "#FF41C6"},
            {"#F32581", "#FF4196"},
            {"#F52A61", "#FF4174"},
            {"#EA233C", "#FF3851"},
            {"#E93003", "#FC4B20"},
            {"#F26C2B", "#FF7F41"},
    };
    /**
     * Each MoneyReward is built from one of these amounts plus the multiple read from Prefs at
     * construction.
     */
    private static final float[] moneyValues = {0.01f, 0.05f, 0.1f, 0.2f, 2f, 10f, 50f};


    private ObjectAnimator spinAnimator;
    private AnimatorSet entryAnimator;
    /**
     * Filled once by buildPrizes in slot order. Slot i sits at angle i times 360 divided by the
     * size, and pickPrizeIndex overwrites the weights on every spin.
     */
    private ArrayList<RewardItem> prizes = new ArrayList<>();

    public TurntableAnimHelper(ViewGroup root, TurntableCallback callback) {
        this.animView = root.findViewById(R.id.anim_view);
        this.spinView = root.findViewById(R.id.view_spin);
        this.freeButton = root.findViewById(R.id.btn_free);
        this.playButton = root.findViewById(R.id.btn_play);
        this.timeParent = root.findViewById(R.id.time_parent);
        this.playContainer = root.findViewById(R.id.cl_play);
        this.callback = callback;

        // buildPrizes must run first, since layoutWheel sizes the circle from prizes.size().
        buildPrizes();
        layoutWheel();
    }

    // Shuffles coin and money prizes, then spreads the money prizes evenly among the coin prizes.
    private void buildPrizes() {
        ArrayList<RewardItem> temp = new ArrayList<>();
        for (int value : coinValues) {
            temp.add(new CoinReward(value));
        }
        Collections.shuffle(temp);
        ArrayList<RewardItem> temp1 = new ArrayList<>();
        double multiple = Prefs.getDollarRewardMultiple();
        for (float value : moneyValues) {
            temp1.add(new MoneyReward(value, multiple));
        }
        Collections.shuffle(temp1);

        final int size = coinValues.length + moneyValues.length;
        // Worked through: size is 24 and step is 24/7 = 3, so i = 0, 3, …, 18 take money prizes 0
        // to 6. At i = 21, pos is 7, which is out of range, so that slot takes a coin like the
        // other 16, using up all 17 coin prizes exactly.
        final int step = size / moneyValues.length;
        int index1 = 0;
        for (int i = 0; i < size; i++) {
            if (i % step == 0) {
                final int pos = i / step;
                if (pos < moneyValues.length) {
                    prizes.add(temp1.get(pos));
                    continue;
                }
            }
            prizes.add(temp.get(index1));
            index1++;
        }
    }


    private void layoutWheel() {
        // Posted so the code runs after animView has been measured, since getWidth returns 0
        // before that. The child-count check stops a second run from adding the items again.
        animView.post(() -> {
            if (animView.getChildCount() > 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
            // Each item's view width is a quarter of the wheel's width, and its height is a fixed
            // multiple of that. With a width of 400, items are 100 by 169.
            int itemHeight = (int) (animView.getWidth() * 1f / 4);
            int itemWidth = (int) (itemHeight * 1.6938776f);
            int firstMarginTop = (int) (animView.getY() + (animView.getHeight() - itemWidth) * 0.5F);
            // Chosen so the circumference equals 0.9 × item width × count, which makes neighbours
            // overlap slightly along the arc. For 24 items of width 100, the radius is about 344.
            float radius = (float) (0.9f * itemHeight * prizes.size() / Math.PI / 2);

            int dd = Math.max(itemHeight, itemWidth);
            // The side is the diameter plus the larger item dimension so that edge items fit, for
            // example 2 × 344 + 169 ≈ 856. firstMarginTop pads above and below.
            int w = (int) (2 * radius) + dd;
            layoutParams.width = w;
            layoutParams.height = w + firstMarginTop * 2;
            float centerX = animView.getX() + radius + dd * 0.5F;
            float centerY = animView.getY() + radius + dd * 0.5F + firstMarginTop;

            animView.setPivotX(centerX);
            animView.setPivotY(centerY);

            // Places each prize on a circle around the pivot, rotated to face outward.
            for (int i = 0; i < prizes.size(); i++) {
                View item = LayoutInflater.from(animView.getContext())
                        .inflate(R.layout.layout_turntable_item, animView, false);
                ViewGroup.LayoutParams itemLp = new ViewGroup.LayoutParams(itemHeight, itemWidth);
                item.findViewById(R.id.content).getLayoutParams().width = itemWidth;
                animView.addView(item, itemLp);

                TextView coinOrMoneyTv = item.findViewById(R.id.tv_coin_value);
                if (prizes.get(i).getType() == RewardType.MONEY) {
                    ImageView coinIv = item.findViewById(R.id.iv_coin);
                    coinIv.setImageResource(R.mipmap.img_spin_money);
                }
                coinOrMoneyTv.setText(prizes.get(i).getDisplayValue());

                item.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPairs[i][0])));
                item.findViewById(R.id.view_two)
                        .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPairs[i][1])));

                // For 24 prizes, slot i sits at i × 15°, measured counterclockwise from the right
                // of the pivot. The sine term is subtracted because screen y grows downward.
                float rotation = i * (360f / prizes.size());

                double rotationRadians = Math.toRadians(rotation);
                item.setRotation(90 - rotation);
                float left = centerX + (float) (radius * Math.cos(rotationRadians)) - itemHeight * 0.5f;
                float top = centerY - (float) (radius * Math.sin(rotationRadians)) - itemWidth * 0.5f;
                item.setX(left);
                item.setY(top);
            }
        });

        prepareEntryAnimation();
    }

    private void prepareEntryAnimation() {
        entryAnimator = new AnimatorSet();
        // The scale animations repeat once, so the pulse plays twice. The set's 800 ms duration
        // applies to each child, so scaling runs about 1.6 s while the fade-in takes 800 ms.
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(spinView, "scaleX", 1f, 1.35f, 1f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(spinView, "scaleY", 1f, 1.35f, 1f);
        scaleAnimX.setRepeatCount(1);
        scaleAnimY.setRepeatCount(1);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(spinView, "alpha", 0f, 1f);
        entryAnimator.playTogether(scaleAnimX, scaleAnimY, alphaAnim);
        entryAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        entryAnimator.setDuration(800);
    }

    public void spin(boolean isFreeSpin) {
        if (isSpinning()) {
            return;
        }
        // A paid spin needs at least 5000 coins in Prefs, and the callback is told that 5000 were
        // spent.
        if (!isFreeSpin) {
            int currentCoins = Prefs.getTotalCoinValue();
            if (currentCoins < 5000) {
                Toast.makeText(animView.getContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) callback.onCoinSpent(5000);
        }
        TurntableConfig.getInstance().recordSpin();
        RewardEventUtils.recordEvent("lucky_spin");
        // Hides spinView and the controls. spinView comes back through the entry animation's
        // fade-in after the spin.
        spinView.setAlpha(0);
        freeButton.setAlpha(0);
        playButton.setAlpha(0);
        timeParent.setAlpha(0);
        playContainer.setAlpha(0);
        int index = pickPrizeIndex();
        float splitValue = 360f / prizes.size();
        // Rotating clockwise by index × split + 90 degrees carries the chosen slot from its angle
        // to straight below the pivot. For example, index 5 of 24 targets 165°, and the three
        // extra turns make the animation end at 1245°.
        float baseAngle = -90 + 180;
        float targetRotation = splitValue * index + baseAngle;
        RewardItem prize = prizes.get(index);
        Logger2.d("TurntableAnimHelper", "本次中奖：" + prize.toString());
        // Starting from the current angle modulo 360 keeps the start within one turn, so each spin
        // runs its three extra turns from there.
        spinAnimator = ObjectAnimator.ofFloat(animView, View.ROTATION,
                animView.getRotation() % 360, targetRotation + 360 * 3);
        spinAnimator.setDuration(5000);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Normalises the stored rotation back under 360 so the next spin starts from a
                // small angle.
                animView.setRotation(animView.getRotation() % 360);
                runWhenOnline(() -> {
                    if (prize instanceof CoinReward) {
                        CoinReward coinReward = (CoinReward) prize;
                        if (callback != null)
                            callback.onCoinWon(coinReward.getValue());
                    } else {
                        MoneyReward moneyReward = (MoneyReward) prize;
                        if (callback != null)
                            callback.onMoneyWon(moneyReward.getValue());
                    }
                });
            }
        });
        spinAnimator.start();
    }

    // Plays the entry animation, then runs the action if the network is available.
    private void runWhenOnline(Runnable runnable) {
        // The action runs only if the entry animation is idle here; if it is already running, the
        // action is not run.
        if (entryAnimator != null && !entryAnimator.isRunning()) {
            entryAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (ApiClient.isNetworkAvailable(animView.getContext())) {
                        runnable.run();
                    } else {
                        if (callback != null) callback.onNoNetwork();
                    }
                    // The listener removes itself so later starts of the same AnimatorSet don't
                    // repeat this action.
                    entryAnimator.removeListener(this);
                }
            });
            entryAnimator.start();
        }
    }

    private int pickPrizeIndex() {
        ArrayList<RewardItem> prizeList = new ArrayList<>();
        TurntableConfig config = TurntableConfig.getInstance();
        int moneyPercent = config.getCoinMoneyCount();
        String coinHeaderKey;
        // Below 5,000,000 coins with the hourly limit reached, coin weights come from the
        // fixed-level keys instead of the level keys.
        if (Prefs.getTotalCoinValue() < 5 * 1000000 && config.isHourlyLimitReached()) {
            coinHeaderKey = config.getFixedLevelCoinKeyPrefix();
        } else {
            coinHeaderKey = config.getLevelCoinKeyPrefix();
        }
        String moneyHeaderKey = config.getLevelMoneyKeyPrefix();
        // Splits 10000 weight points between money and coins. A money percent of 20 gives 2000 and
        // 8000.
        int moneyPercentWeight = moneyPercent * 100;
        int coinPercentWeight = (100 - moneyPercent) * 100;

        // A positive freeze counter at or below the configured freeze count zeroes money for this
        // spin and advances the counter. Once the counter passes that count, it resets to 0 and
        // money is allowed again. With a freeze count of 3, counters 1, 2 and 3 block money, and 4
        // resets.
        if (config.getDollarFreezeSurplusCount() > 0) {
            boolean isSave = false;
            if (config.getDollarFreezeSurplusCount() <= AppConfigStore.getDollarFreezeCount()) {
                isSave = true;
                moneyPercentWeight = 0;
            } else {
                config.setDollarFreezeSurplusCount(0);
            }
            if (isSave) {
                config.incrementDollarFreezeSurplusCount();
            }
        }
        // Reached when the money percent is 100 and money is frozen, in which case coins get the
        // full 10000 points.
        if (moneyPercentWeight == 0 && coinPercentWeight == 0) {
            coinPercentWeight = 10000;
        }
        Logger2.d("TurntableAnimHelper", "moneyPercent:" + moneyPercent + ","
                + "moneyHeaderKey:" + moneyHeaderKey + ","
                + "coinHeaderKey:" + coinHeaderKey);
        for (RewardItem item : prizes) {
            if (item instanceof CoinReward) {
                // The weight is the configured value for the prefix plus the amount, scaled by the
                // share. A configured 5 with 8000 coin points gives 400. Items with weight 0 are
                // left out of the draw.
                item.setWeight(config.getInt(coinHeaderKey + item.getValueObject(), 0) * coinPercentWeight / 100);
            } else {
                item.setWeight(config.getInt(moneyHeaderKey + ((MoneyReward) item).getRateLabel(), 0) * moneyPercentWeight / 100);
            }
            if (item.getWeight() > 0) {
                prizeList.add(item);
            }
        }

        // Nothing has a weight: fall back to the smallest coin prize.
        if (prizeList.size() <= 0) {
            for (int i = 0; i < prizes.size(); i++) {
                RewardItem item = prizes.get(i);
                if (item instanceof CoinReward) {
                    CoinReward coinReward = (CoinReward) item;
                    // With the values above this matches the 200-coin slot, so this loop returns a
                    // slot.
                    if (coinReward.getValue() <= coinValues[0]) {
                        return i;
                    }
                }
            }
        }

        final RewardItem pickItem = pickWeightedPrize(prizeList);
        // indexOf maps the drawn item back to its wheel slot, which sets the spin angle.
        return prizes.indexOf(pickItem);
    }

    // Picks an item at random, each with a chance proportional to its weight.
    public static RewardItem pickWeightedPrize(List<RewardItem> list) {
        // weights holds running totals starting at 0, so item k owns the range from weights[k] up
        // to, but not including, weights[k+1].
        List<Integer> weights = new ArrayList<>(list.size() + 1);
        weights.add(0);
        int totalWeight = 0;
        for (RewardItem item : list) {
            totalWeight += item.getWeight();
            weights.add(totalWeight);
        }
        final Random random = new Random();
        // totalWeight must be positive or nextInt throws. pickPrizeIndex only calls this with
        // items of positive weight.
        final int rand = random.nextInt(totalWeight);

        int index = 0;

        // Scans down for the last running total that is not above rand. With totals 0, 400, 500,
        // 1000 and rand 450, the scan stops at i = 1, the item of weight 100. The final entry
        // equals the total, so it never matches.
        for (int i = weights.size() - 1; i > 0; i--) {
            Integer weight = weights.get(i);
            if (rand >= weight) {
                index = i;
                break;
            }
        }

        return list.get(index);
    }

    /**
     * True while either the spin or the entry animation runs, which is how spin refuses
     * overlapping requests.
     */
    public boolean isSpinning() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            return true;
        }
        return entryAnimator != null && entryAnimator.isRunning();
    }


    public interface TurntableCallback {

        /**
         * No network available
         */
        void onNoNetwork();

        /**
         * spend coins
         *
         * @param deducted the number of coins deducted
         */
        void onCoinSpent(int deducted);

        /**
         * Won coins
         *
         * @param value the number of coins won
         */
        void onCoinWon(int value);

        /**
         * Claim money
         *
         * @param dollar the amount of money claimed
         */
        void onMoneyWon(float dollar);
    }
}
