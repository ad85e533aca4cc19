/*
 * Supplies weights for five reward positions chosen by the player's progress, and keeps this
 * feature's persistent counters in a singleton preference store. getRewardWeight picks a
 * MAP_MONEY_LEVELS row from the coin total. getChanceWeight picks a MAP_COIN_LEVELS row, and
 * getChanceReward a CHANCE_COIN_REWARDS row, from the money total scaled by the dollar reward
 * multiple. The caller's position or chance index then picks the column. Free counts, a server
 * time, a use counter that reports milestones, and a first-guide flag are stored through the
 * inherited get/put methods.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;

public class KnifeConfig extends PreferenceStore {
    private static final String[] REWARD_TYPE = new String[]{"money", "coin"};
    private static final String[] CONFIG_MONEY_REWARDS = new String[]{"$0.01", "$0.05"};
    private static final String[] CONFIG_COIN_REWARDS = new String[]{"200", "600", "800", "1000", "2000", "3000", "4000",
            "4500", "5000", "5500", "6000", "7000", "8000", "10000"};
    /**
     * Exclusive upper bounds on the coin total. The Integer.MAX_VALUE entry catches every total
     * below it, and the fallback also returns 8, so the row index runs 0 to 8 over the nine rows
     * of MAP_MONEY_LEVELS.
     */
    private static final int[] MONEY_LEVELS = new int[]{
            500_000, // 挑战1挡位时
            2_000_000, // 挑战2挡位时
            5_000_000, // 挑战3挡位时
            8_000_000, // 挑战4挡位时
            9_000_000, // 挑战5挡位时
            9_500_000, // 挑战6挡位时
            10_000_000, // 挑战7挡位时
            12_000_000, // 挑战8挡位时
            Integer.MAX_VALUE // 挑战9挡时
    };
    /**
     * Five weights per row, one for each position 0 to 4.
     */
    private static final int[][] MAP_MONEY_LEVELS = new int[][]{
            {1400, 2600, 3400, 5600, 7000},
            {1050, 1950, 2550, 4200, 5250},
            {840, 1560, 2040, 3360, 4200},
            {700, 1300, 1700, 2800, 3500},
            {350, 650, 850, 1400, 1750},
            {14, 26, 34, 56, 70},
            {14, 26, 34, 56, 70},
            {350, 650, 850, 1400, 1750},
            {35, 65, 85, 140, 175},
    };
    /**
     * Exclusive money thresholds, each multiplied by the dollar reward multiple before comparison.
     */
    private static final float[] COIN_LEVELS = new float[]{
            5.0f,
            6.0f,
            7.0f,
            8.0f,
            9.0f,
            9.5f,
            10.0f,
            12.0f,
            Float.MAX_VALUE
    };
    /**
     * Weights per position for getChanceWeight; positions 0 to 2 have zero weight in every row.
     */
    private static final int[][] MAP_COIN_LEVELS = new int[][]{
            {0, 0, 0, 30, 100},
            {0, 0, 0, 20, 80},
            {0, 0, 0, 10, 60},
            {0, 0, 0, 5, 40},
            {0, 0, 0, 0, 20},
            {0, 0, 0, 0, 5},
            {0, 0, 0, 0, 0},
            {0, 0, 0, 0, 40},
            {0, 0, 0, 0, 0},
    };

    /**
     * Money thresholds, scaled by the dollar multiple, that choose the CHANCE_COIN_REWARDS row.
     */
    private static final float[] CHANCE_COIN_LEVELS = new float[]{
            9.0f,
            10.0f,
            12.0f,
            Float.MAX_VALUE
    };

    /**
     * Two values per row, read by the chance index 0 or 1.
     */
    private static final int[][] CHANCE_COIN_REWARDS = new int[][]{
            {20, 80},
            {100, 0},
            {80, 20},
            {100, 0},
    };

    private static final KnifeConfig INSTANCE = new KnifeConfig("clover.golden.match.redeem.rewards.KNIFE_CONFIG");

    public static KnifeConfig getInstance() {
        return INSTANCE;
    }

    private KnifeConfig(String name) {
        super(name);
    }

    /**
     * Example: a coin total of 1,000,000 is not below 500,000 but is below 2,000,000, so the level
     * is 1 and position 3 returns 4200.
     */
    public int getRewardWeight(int position) {
        int level = getMoneyLevel();
        return MAP_MONEY_LEVELS[level][position];
    }

    private int getMoneyLevel() {
        int total = Prefs.getTotalCoinValue();
        for (int i = 0; i < MONEY_LEVELS.length; i++) {
            // The comparison is strict, unlike the inclusive one in the egg config, so a total of
            // exactly 500,000 lands at level 1.
            if (total < MONEY_LEVELS[i]) {
                return i;
            }
        }
        return MONEY_LEVELS.length - 1;
    }

    /**
     * Example: with multiple 1, money 5.5 is not below 5.0 but is below 6.0, so the level is 1 and
     * position 4 returns 80.
     */
    public int getChanceWeight(int position) {
        int level = getCoinLevel();
        return MAP_COIN_LEVELS[level][position];
    }

    private int getCoinLevel() {
        float total = Prefs.getTotalMoneyValue();
        float multipleReward = Prefs.getDollarRewardMultiple();
        for (int i = 0; i < COIN_LEVELS.length; i++) {
            if (total < COIN_LEVELS[i] * multipleReward) {
                return i;
            }
        }
        return COIN_LEVELS.length;
    }

    public int getChanceReward(int reward, int chance) {
        // Starts at the last row, so money at or above 12 times the multiple reads row 3. For
        // example, multiple 1 and money 9.5 stop at 10.0, giving row 1, where chance 0 returns
        // 100.
        int level = CHANCE_COIN_LEVELS.length - 1;
        float total = Prefs.getTotalMoneyValue();
        float multipleReward = Prefs.getDollarRewardMultiple();
        for (int i = 0; i < CHANCE_COIN_LEVELS.length; i++) {
            if (total < CHANCE_COIN_LEVELS[i] * multipleReward) {
                level = i;
                break;
            }
        }
        return CHANCE_COIN_REWARDS[level][chance];
    }

    public int getFreeCount() {
        return getInt("free_count", 3);
    }

    public void setFreeCount(int count) {
        putInt("free_count", count);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time", 0L);
    }

    public void setFreeChanceServerTime(long time) {
        putLong("free_chance_server_time", time);
    }

    public int getFreeCountAny() {
        return getInt("free_count_any", 3);
    }

    public void setFreeCountAny(int count) {
        putInt("free_count_any", count);
    }

    public void addFreeCountAny(int countInc) {
        // Reads the stored count and then writes it back with no bounds check, so a negative
        // increment lowers it.
        int origin = getFreeCountAny();
        setFreeCountAny(origin + countInc);
    }

    public void incrementTurntableUsedCount() {
        // Milestone events fire when the new count equals exactly 10, 20 or 30.
        int current = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);
        if (current == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_click_10");
        } else if (current == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_click_20");
        } else if (current == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "knife_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }

    public boolean isFirstGuide() {
        return getBoolean("KEY_FIRST_GUIDE", true);
    }

    public void markFirstGuideShown() {
        putBoolean("KEY_FIRST_GUIDE", false);
    }
}
