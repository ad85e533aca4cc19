/*
 * Holds the persistent state of the golden-egg feature in a singleton preference store and draws
 * its random rewards. Free counts, freeze start and limit, opened eggs (stored as Gson JSON), a
 * guide flag and a use counter are read and written through the inherited get/put methods. The
 * static draw methods pick a row of a range table from the player's progress: the coin total for
 * amounts and steps, the money total for percents. The caller's index then picks a column, and a
 * value is drawn inside that range. setFreezeStartTime also schedules an alarm, so it depends on
 * the freeze limit already stored.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.goldeneggs.GoldenEgg;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class GoldenEggsConfig extends PreferenceStore {
    // 奖励金额范围
    private static final int[][][] REWARD_AMOUNT_RANGE = new int[][][]{
            {{3000, 6000}, {8000, 12000}},
            {{3000, 6000}, {8000, 12000}},
            {{3000, 6000}, {8000, 12000}},
            {{3000, 6000}, {2000, 4000}},
            {{1000, 2000}, {1000, 2000}},
            {{500, 1000}, {0}},
            {{100, 300}, {0}},
            {{3000, 6000}, {2000, 4000}},
            {{1000, 2000}, {1000, 2000}}
    };

    /**
     * Read by getRandomStep, with the same row and column selection as the amount table, drawn in
     * steps of 1 with the upper value excluded.
     */
    private static final int[][][] COIN_STEP_RANGE = new int[][][]{
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}}
    };

    /**
     * Read by getRandomCount, with the same layout and drawing rule as the coin step table.
     */
    private static final int[][][] MONEY_STEP_RANGE = new int[][][]{
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}},
            {{3, 6}, {2, 4}}
    };
    // 百分比范围
    private static final float[][][] PERCENT_RANGE = new float[][][]{
            {{0.1f, 0.3f}, {0.2f, 0.4f}},
            {{0.1f}, {0.1f, 0.3f}},
            {{0.1f}, {0.05f, 0.1f},},
            {{0.02f, 0.05f}, {0.05f, 0.1f},},
            {{0.02f, 0.05f}, {0.01f}},
            {{0.0f}, {0.01f}},
            {{0.0f}, {0.01f}},
            {{0.02f, 0.05f}, {0.05f, 0.1f}},
    };

    // 金币等级
    private static final int[] MONEY_LEVELS = new int[]{
            500_000,
            2_000_000,
            5_000_000,
            8_000_000,
            9_000_000,
            9_500_000,
            10_000_000,
            12_000_000,
    };

    /**
     * Money thresholds, multiplied by the dollar reward multiple in getCoinLevel; the index found
     * picks the PERCENT_RANGE row.
     */
    private static final float[] COIN_LEVELS = new float[]{
            3.0f,
            5.0f,
            7.0f,
            8.0f,
            9.0f,
            9.5f,
            10.0f,
    };

    private static final GoldenEggsConfig INSTANCE = new GoldenEggsConfig("clover.golden.match.redeem.rewards.GOLDEN_EGGS_CONFIG");
    /**
     * One generator shared by all the static draw methods.
     */
    private static final Random random = new Random();

    public static GoldenEggsConfig getInstance() {
        return INSTANCE;
    }

    private GoldenEggsConfig(String name) {
        super(name);
    }

    public int getFreeCount() {
        return getInt("KEY_FREE_COUNT", 3);
    }

    public void setFreeCount(int value) {
        putInt("KEY_FREE_COUNT", value);
    }

    public int getHalfTimeUsedCount() {
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int times) {
        putInt("KEY_HALF_TIME_USED_COUNT", times);
    }

    public long getFreezeStartTime() {
        return getLong("KEY_FREEZE_START_TIME", 0);
    }

    public void setFreezeStartTime(long startTime) {
        // The delay below is measured in the same units as the stored limit, which
        // updateFreezeTimeLimit writes in milliseconds. It uses whatever limit is stored at the
        // moment of this call.
        putLong("KEY_FREEZE_START_TIME", startTime);
        // The alarm fires when the freeze that began at startTime ends.
        AppJobService.scheduleEggAlarm(startTime + getFreezeTimeLimit()
                - ServerClock.getInstance().getCurrentTime());
    }

    public ArrayList<GoldenEgg> getOpenedEggs() {
        ArrayList<GoldenEgg> list = null;
        try {
            String json = getString("KEY_OPENED_EGGS", "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<GoldenEgg>>() {
            }.getType();
            // When the stored text fails to parse, the exception is caught and list keeps its
            // initial null, so callers must handle a null result.
            list = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public void setOpenedEggs(ArrayList<GoldenEgg> eggs) {
        if (eggs == null) {
            // A null list is stored as a null string rather than as JSON.
            putString("KEY_OPENED_EGGS", null);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(eggs);
            putString("KEY_OPENED_EGGS", json);
        }
    }

    public void setTimeLimitAlarmHome(int triggerTime) {
        putInt("KEY_TIME_LIMIT_ALARM_HOME", triggerTime);
    }

    public void setTimeLimitAlarmProfile(int triggerTime) {
        putInt("KEY_TIME_LIMIT_ALARM_PROFILE", triggerTime);
    }

    public int getTimeLimitAlarmProfile() {
        return getInt("KEY_TIME_LIMIT_ALARM_PROFILE", 1);
    }

    public boolean isOpenedEggsFirstGuide() {
        return getBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", true);
    }

    public void markOpenedEggsFirstGuideShown() {
        putBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", false);
    }

    public long getFreezeTimeLimit() {
        // The default of 28,800,000 ms is 8 hours, the same as the long limit set in
        // updateFreezeTimeLimit.
        return getLong("KEY_FREEZE_TIME_LIMIT", 28_800_000L);
    }

    public void updateFreezeTimeLimit() {
        // The short 4-hour freeze applies only while money is at most 6 times the dollar multiple
        // and coins are below 6,000,000. For example, multiple 1, money 5.0 and coins 3,000,000
        // store 14,400,000 ms, while coins of 6,000,000 store 8 hours.
        if (Prefs.getTotalMoneyValue() <= 6.0f * Prefs.getDollarRewardMultiple()
                && Prefs.getTotalCoinValue() < 6_000_000) {
            putLong("KEY_FREEZE_TIME_LIMIT", 4L * 60 * 60 * 1000);
        } else {
            putLong("KEY_FREEZE_TIME_LIMIT", 8L * 60 * 60 * 1000);
        }
    }

    /**
     * Example: at a coin total of 1,000,000 the level is 1, and idx 0 gives {3000, 6000}. Then
     * count is 30, so the result is 3000 plus 0 to 29 hundreds, i.e. 3000 to 5900. At level 5, idx
     * 1 gives {0}, which is returned as 0.
     */
    public static int getRandomAmount(int idx) {
        int level = getMoneyLevel();
        int[] _range = REWARD_AMOUNT_RANGE[level][idx];
        if (_range.length <= 0) {
            // Never
            return 0;
        } else if (_range.length == 1) {
            return _range[0];
        }
        int min = _range[0];
        int max = _range[1];
        int count = (max - min) / 100;
        if (count <= 0) {
            return min;
        }
        return min + random.nextInt(count) * 100;
    }

    /**
     * Draws from MONEY_STEP_RANGE, though rows are still chosen by the coin total. {3, 6} yields
     * 3, 4 or 5 because nextInt excludes count.
     */
    public static int getRandomCount(int idx) {
        int level = getMoneyLevel();
        int[] _range = MONEY_STEP_RANGE[level][idx];
        if (_range.length <= 0) {
            return 0;
        } else if (_range.length == 1) {
            return _range[0];
        }
        int min = _range[0];
        int max = _range[1];
        int count = max - min;
        if (count <= 0) {
            return min;
        }
        return min + random.nextInt(count);
    }

    /**
     * Same drawing rule as getRandomCount but reads COIN_STEP_RANGE; for example {2, 4} yields 2
     * or 3.
     */
    public static int getRandomStep(int idx) {
        int level = getMoneyLevel();
        int[] _range = COIN_STEP_RANGE[level][idx];
        if (_range.length <= 0) {
            return 0;
        } else if (_range.length == 1) {
            return _range[0];
        }
        int min = _range[0];
        int max = _range[1];
        int count = max - min;
        if (count <= 0) {
            return min;
        }
        return min + random.nextInt(count);
    }

    /**
     * Rows come from getCoinLevel, which uses the money total rather than the coin total. A
     * one-entry row like {0.1f} is returned unchanged. A two-entry row is drawn from min in steps
     * of 0.01 with max excluded, and the float division that sets count is truncated to int.
     */
    public static float getRandomPercent(int idx) {
        int level = getCoinLevel();
        float[] rangeForLevel = PERCENT_RANGE[level][idx];
        if (rangeForLevel.length <= 0) {
            return 0;
        } else if (rangeForLevel.length == 1) {
            return rangeForLevel[0];
        }
        float min = rangeForLevel[0];
        float max = rangeForLevel[1];
        int count = (int) ((max - min) / 0.01f);
        if (count <= 0) {
            return min;
        }
        return min + random.nextInt(count) * 0.01f;
    }

    /**
     * Returns the first index whose threshold is at least the coin total (inclusive). For example,
     * 500,000 gives 0, 500,001 gives 1, and anything above 12,000,000 falls back to 7.
     */
    private static int getMoneyLevel() {
        int total = Prefs.getTotalCoinValue();
        for (int i = 0; i < MONEY_LEVELS.length; i++) {
            if (total <= MONEY_LEVELS[i]) {
                return i;
            }
        }
        return MONEY_LEVELS.length - 1;
    }

    /**
     * Compares the money total with each threshold times the dollar reward multiple. For example,
     * multiple 2 and money 12.0 pass 6.0 and 10.0 and stop at 14.0, giving 2; totals above 10.0
     * times the multiple give 6.
     */
    private static int getCoinLevel() {
        float total = Prefs.getTotalMoneyValue();
        float multipleReward = Prefs.getDollarRewardMultiple();
        for (int i = 0; i < COIN_LEVELS.length; i++) {
            if (total <= COIN_LEVELS[i] * multipleReward) {
                return i;
            }
        }
        return COIN_LEVELS.length - 1;
    }

    public void incrementTurntableUsedCount() {
        // current is the value written on the next line. Events fire only when the new count
        // equals exactly 10, 20 or 30, so each fires once while the counter grows by one per call.
        int current = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);
        if (current == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "egg_click_10");
        } else if (current == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "egg_click_20");
        } else if (current == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "egg_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }
}
