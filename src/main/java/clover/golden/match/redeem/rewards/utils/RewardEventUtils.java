/*
 * Sends analytics events through StatisticalManager when a coin or cash balance crosses a
 * milestone, and keeps in-memory counts of named events. Daily coin milestones are measured
 * against the day's baseline from StatisticalPref. The counts map is static and shared,
 * clearCounts empties it, and recordEvent also persists the count for two event names.
 */
package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.config2.StatisticalPref;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

import java.util.HashMap;
import java.util.Map;

public class RewardEventUtils {
    private static final HashMap<String, Integer> counts = new HashMap<>();

    private static int[] coinMilestones = new int[]{};
    private static int[] dailyCoinMilestones = new int[]{};

    private static float[] cashMilestones = new float[]{
        1f,1.5f,2f,2.5f,3f, 4f,5f,6f,7f,8f,9f,9.5f,10f,11f,12f,
    };

    public static void reportCoinMilestones(int origin, int current) {
        int originDaily = origin - StatisticalPref.getInstance().getDailyCoin();
        int currentDaily = current - StatisticalPref.getInstance().getDailyCoin();
        // Scans from the highest milestone down and stops at the first one not above the current
        // value, so at most one event fires per loop. That event is the highest milestone reached,
        // and it is sent only if the earlier value was still below it.
        for (int i = dailyCoinMilestones.length - 1; i >= 0; i--) {
            int milestone = dailyCoinMilestones[i];
            if (currentDaily < milestone) {
                continue;
            }
            if (originDaily < milestone) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "daily_coin_over_" + milestone);
            }
            break;
        }


        if (current < 250000) {
            return;
        }
        for (int i = coinMilestones.length - 1; i >= 0; i--) {
            int milestone = coinMilestones[i];
            if (current < milestone) {
                continue;
            }
            if (origin < milestone) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "coin_over_" + milestone);
                Map<String, Object> params = new HashMap<>();
                params.put("coin_add_to",milestone);
                StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getInstance(),"coin_number",params);
            }
            break;
        }
    }

    /**
     * Below 2.5 nothing is reported. Moving from 2.2 to 4.6 stops at milestone 4, sends
     * cash_over_4.0 and a cash_number event with 4.0, and skips 2.5 and 3 in between.
     */
    public static void reportCashMilestones(float origin, float current) {
        if (current < 2.5f) {
            return;
        }
        for (int i = cashMilestones.length - 1; i >= 0; i--) {
            float milestone = cashMilestones[i];
            if (current >= milestone) {
                if (origin < milestone) {
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "cash_over_" + milestone);
                    Map<String, Object> params = new HashMap<>();
                    params.put("money_add_to",milestone);
                    StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getInstance(),"cash_number",params);
                }
                return;
            }
        }
    }

    /**
     * For luckydoll and Scratch, the persisted value is the in-memory count plus one, written
     * before the map is updated, so both end equal: a count of 2 stores 3, then the map holds 3.
     */
    public static void recordEvent(String event) {
        switch (event) {
            case "luckydoll":
            case "Scratch": {
                int count = getCount(event);
                StatisticalPref.getInstance().putInt(event, count + 1);
            }
            break;
        }
        Integer count = counts.get(event);
        if (count == null) {
            counts.put(event, 1);
        } else {
            counts.put(event, count + 1);
        }
    }

    public static int getCount(String event) {
        Integer count = counts.get(event);
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    public static void clearCounts() {
        counts.clear();
    }
}
