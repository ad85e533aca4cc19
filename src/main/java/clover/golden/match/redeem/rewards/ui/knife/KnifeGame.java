/*
 * Static helpers for a knife-throwing game. It holds per-level tables of interpolator specs,
 * chances and image resources, a factory that turns an interpolator name into an instance, a
 * reward roll and per-level analytics events. rollReward builds a weighted list of one coin reward
 * and two money rewards from KnifeConfig and Prefs. It then hands that list to pickWeighted for
 * the random draw. Only a money result leaves rollReward; a coin draw or a zero chance weight
 * gives null.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.CoinReward;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.MoneyReward;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardItem;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class KnifeGame {

    /**
     * Five rows holding 1, 2, 4, 4 and 5 entries; each entry pairs an interpolator name, in the
     * form createInterpolator matches, with an optional list of float values.
     */
    static final NamedValues[][] interpolatorSpecs = {
            {new NamedValues("LinearInterpolator")},
            {new NamedValues("AccelerateDecelerateInterpolator"),
                    new NamedValues("AccelerateInterpolator"),
                    new NamedValues("LinearInterpolator", new float[]{30.0F})},
            {new NamedValues("AccelerateDecelerateInterpolator", new float[]{30.0F}),
                    new NamedValues("AccelerateDecelerateInterpolator", new float[]{30.0F, 210.0F}),
                    new NamedValues("AccelerateInterpolator", new float[]{30.0F}),
                    new NamedValues("AccelerateInterpolator", new float[]{30.0F, 90.0F})},
            {new NamedValues("AccelerateDecelerateInterpolator", new float[]{30.0F, 150.0F, 270.0F}),
                    new NamedValues("AccelerateDecelerateInterpolator", new float[]{30.0F, 90.0F, 210.0F, 270.0F}),
                    new NamedValues("AccelerateInterpolator", new float[]{30.0F, 60.0F, 90.0F}),
                    new NamedValues("AccelerateInterpolator", new float[]{30.0F, 90.0F, 180.0F, 270.0F})},
            {new NamedValues("BounceInterpolator"),
                    new NamedValues("OvershootInterpolator"),
                    new NamedValues("AnticipateInterpolator"),
                    new NamedValues("AnticipateOvershootInterpolator"),
                    new NamedValues("DecelerateInterpolator")}
    };

    /**
     * levelChances, knifeIcons and knifeFruits each hold five entries, as many as the rows above
     * and as the levels 0 to 4 that logLevelShown reports.
     */
    static final int[] levelChances = {8, 8, 10, 10, 10};
    static final int[] knifeIcons = {R.mipmap.img_knife_wood, R.mipmap.img_knife_lemon, R.mipmap.img_knife_sweet,
            R.mipmap.img_knife_pizza, R.mipmap.img_knife_wheel};
    static final int[] knifeFruits = {R.mipmap.wood, R.mipmap.lemon, R.mipmap.sweet, R.mipmap.pizza, R.mipmap.wheel};

    /**
     * Unmatched names get a LinearInterpolator; "DecelerateInterpolator" still reaches its own
     * case even though it sits below the default. A null name throws NullPointerException from the
     * String switch.
     */
    static Interpolator createInterpolator(String name) {
        switch (name) {
            case "AccelerateDecelerateInterpolator":
                return new AccelerateDecelerateInterpolator();
            case "OvershootInterpolator":
                return new OvershootInterpolator();
            case "AnticipateInterpolator":
                return new AnticipateInterpolator();
            case "AnticipateOvershootInterpolator":
                return new AnticipateOvershootInterpolator();
            case "AccelerateInterpolator":
                return new AccelerateInterpolator();
            case "CycleInterpolator":
                return new CycleInterpolator(8);
            case "BounceInterpolator":
                return new BounceInterpolator();
            case "LinearInterpolator":
            default:
                return new LinearInterpolator();
            case "DecelerateInterpolator":
                return new DecelerateInterpolator();
        }
    }

    static MoneyReward rollReward(int level) {
        KnifeConfig config = KnifeConfig.getInstance();
        int chanceWeight = config.getChanceWeight(level);
        // A zero chance weight skips the roll entirely.
        if (chanceWeight == 0) {
            return null;
        }

        CoinReward coinReward = new CoinReward(config.getRewardWeight(level));
        ArrayList<RewardItem> rewards = new ArrayList<>();
        // Coin weighs (100 - chance) * 100, while each money item weighs chance * percent / 100;
        // with chance 10 and percent 60 that is 9000 against 6, so small money wins 6 times in
        // 9006 before big money is added.
        coinReward.setWeight((100 - chanceWeight) * 100);
        rewards.add(coinReward);

        float multiplier = Prefs.getDollarRewardMultiple();
        MoneyReward smallMoney = new MoneyReward(0.01f, multiplier);
        // Integer division truncates: chance 10 with percent 5 gives 0, and that item can then
        // never be drawn.
        smallMoney.setWeight(chanceWeight * config.getChanceReward(level, 0) / 100);
        rewards.add(smallMoney);

        MoneyReward bigMoney = new MoneyReward(0.1f, multiplier);
        bigMoney.setWeight(chanceWeight * config.getChanceReward(level, 1) / 100);
        rewards.add(bigMoney);

        RewardItem selected = pickWeighted(rewards);
        if (selected instanceof MoneyReward) {
            return (MoneyReward) selected;
        }
        return null;
    }

    // Picks one item at random, each with a chance proportional to its weight.
    static RewardItem pickWeighted(List<RewardItem> rewards) {
        List<Integer> buckets = new ArrayList<>(rewards.size() + 1);
        // Running totals starting at 0, so bucket i is the weight of all items before item i.
        buckets.add(0);
        int total = 0;
        for (RewardItem item : rewards) {
            total += item.getWeight();
            buckets.add(total);
        }

        // total must be positive or nextInt throws IllegalArgumentException.
        int targetWeight = new Random().nextInt(total);
        int targetIndex = 0;
        // Searches from the top for the highest bucket not above the draw. With weights 9000, 6, 4
        // the buckets are 0, 9000, 9006, 9010, and a draw of 9003 stops at bucket 1, the second
        // item. A zero-weight item shares its bucket with the next one, and the top-down search
        // takes the later index, so it is never chosen.
        for (int i = buckets.size() - 1; i > 0; i--) {
            if (targetWeight >= buckets.get(i)) {
                targetIndex = i;
                break;
            }
        }
        return rewards.get(targetIndex);
    }

    static void logLevelShown(int level) {
        // Levels outside 0 to 4 send nothing.
        switch (level) {
            case 0:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_level_one_show");
                break;
            case 1:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_level_two_show");
                break;
            case 2:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_level_three_show");
                break;
            case 3:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_level_four_show");
                break;
            case 4:
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_level_five_show");
                break;
        }
    }
}
