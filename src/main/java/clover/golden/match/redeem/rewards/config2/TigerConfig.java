/*
 * Persists the slot machine's server tables and per-user counters in a named preference store,
 * reached through one shared instance. loadFromJson flattens three JSON arrays into integer
 * entries keyed by a short key plus an amount label. The key-prefix getters then pick which
 * entries apply by mapping the player's coin and dollar totals from Prefs to levels. A cumulative
 * level starting at 1 chooses the free reward, the unlock count and the symbol art. The
 * risk-control section counts draws per hour and per day against ServerClock time, and
 * resetTodayIfNewDay clears the daily count when the server day changes.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TigerConfig extends PreferenceStore {
    private static final String[] rewardKinds = new String[]{"money", "coin"};
    /**
     * These amount labels serve both as the JSON field names of the money and coin entries and as
     * the suffixes of the stored keys, so a lookup must append exactly the same text.
     */
    private static final String[] moneyAmounts = new String[]{"$0.01", "$0.10", "$0.20"};
    private static final String[] coinAmounts = new String[]{"0", "5000", "6000", "7000", "8000", "10000", "15000", "20000"};
    /**
     * The instance is created when the class loads, and the constructor is private, so every
     * caller shares this one store.
     */
    private static final TigerConfig instance = new TigerConfig("clover.golden.match.redeem.rewards.TIGER_CONFIG");
    public static TigerConfig getInstance() {
        return instance;
    }

    private TigerConfig(String name) {
        super(name);
    }

    /**
     * Values are gathered in a map and written only after all three arrays parse. Any failure,
     * such as a missing array or a field that is absent or not an integer string, is logged and
     * leaves every stored value as it was. A later entry with the same short key overwrites an
     * earlier one.
     */
    public void loadFromJson(String jsonStr) {
        Map<String, Integer> data = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            //coin_money：每项按 coin_money_key 保存 money 和 coin
            JSONArray coinMoneyArray = jsonObject.optJSONArray("coin_money");
            for (int i = 0; i < coinMoneyArray.length(); i++) {
                JSONObject obj = coinMoneyArray.optJSONObject(i);
                String shortKey = obj.optString("coin_money_key");
                for (String kind : rewardKinds) {
                    // For example, an entry whose coin_money_key is coin_money_2 stores
                    // coin_money_2_money and coin_money_2_coin. These match
                    // getCoinMoneyKeyPrefix() plus the kind when the money level is 2.
                    data.put(shortKey + "_" + kind, Integer.parseInt(obj.optString(kind)));
                }
            }
            //money：每项按 level_money_key 保存各金额的值
            JSONArray moneyArray = jsonObject.optJSONArray("money");
            for (int i = 0; i < moneyArray.length(); i++) {
                JSONObject obj = moneyArray.optJSONObject(i);
                String shortKey = obj.optString("level_money_key");
                for (String kind : moneyAmounts) {
                    data.put(shortKey + "_" + kind, Integer.parseInt(obj.optString(kind)));
                }
            }

            //coin：每项按 level_coin_key 保存各金币数量的值
            JSONArray coinArray = jsonObject.optJSONArray("coin");
            for (int i = 0; i < coinArray.length(); i++) {
                JSONObject obj = coinArray.optJSONObject(i);
                String shortKey = obj.optString("level_coin_key");
                for (String kind : coinAmounts) {
                    data.put(shortKey + "_" + kind, Integer.parseInt(obj.optString(kind)));
                }
            }

            //保存数据
            for (String key : data.keySet()) {
                putInt(key, data.get(key));
            }
        } catch (Exception e) {
            Logger2.d("TigerConfig", e.toString());
        }
    }

    public int getCoinMoneyCount() {
        String coinMoneyKey = getCoinMoneyKeyPrefix() + "money";
        // Returns 0 when nothing was loaded under the current money level's key.
        return getInt(coinMoneyKey, 0);
    }

    //等级金币的key： level_coin_1_  level_coin_2_  level_coin_3_ ...
    public String getLevelCoinKeyPrefix() {
        return "level_coin_" + getCoinLevel() + "_";
    }

    //等级$数量的key: level_money_1_ level_money_2_  level_money_3_  ...
    public String getLevelMoneyKeyPrefix() {
        return "level_money_" + getMoneyLevel() + "_";
    }

    //$崩盘的key： coin_money_1_ coin_money_2_  coin_money_3_ ...
    public String getCoinMoneyKeyPrefix() {
        return "coin_money_" + getMoneyLevel() + "_";
    }

    /**
     * The thresholds are upper bounds tested in ascending order. A total of 4,000,000 fails the
     * first two tests and lands on level 3, and anything at or above 12,000,000 is level 8.
     */
    private int getCoinLevel() {
        int totalCoin = Prefs.getTotalCoinValue();
        int level = 1;
        if (totalCoin < 1000000) {
            level = 1;
        } else if (totalCoin < 3000000) {
            level = 2;
        } else if (totalCoin < 5000000) {
            level = 3;
        } else if (totalCoin < 8000000) {
            level = 4;
        } else if (totalCoin < 9000000) {
            level = 5;
        } else if (totalCoin < 10000000) {
            level = 6;
        } else if (totalCoin < 12000000) {
            level = 7;
        } else {
            level = 8;
        }
        return level;
    }

    /**
     * The dollar thresholds scale with the reward multiple from Prefs. With a multiple of 2 and a
     * total of 11, the total is not below 10 but is below 12, giving level 2. Totals at or beyond
     * 12 times the multiple give level 9.
     */
    private int getMoneyLevel() {
        float totalMoneyValue = Prefs.getTotalMoneyValue();
        double multiple = Prefs.getDollarRewardMultiple();
        int level;
        if (totalMoneyValue < 5 * multiple) {
            level = 1;
        } else if (totalMoneyValue < 6 * multiple) {
            level = 2;
        } else if (totalMoneyValue < 7 * multiple) {
            level = 3;
        } else if (totalMoneyValue < 8 * multiple) {
            level = 4;
        } else if (totalMoneyValue < 9 * multiple) {
            level = 5;
        } else if (totalMoneyValue < 9.5 * multiple) {
            level = 6;
        } else if (totalMoneyValue < 10 * multiple) {
            level = 7;
        } else if (totalMoneyValue < 12 * multiple) {
            level = 8;
        } else {
            level = 9;
        }
        return level;
    }


    /**
     * Defaults to 3 free plays until a count is stored.
     */
    public int getFreeCount() {
        return getInt("free_count_tiger", 3);
    }

    public void setFreeCount(int count) {
        putInt("free_count_tiger", count);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time_tiger", 0);
    }

    public void setFreeChanceServerTime(long serverTime) {
        putLong("free_chance_server_time_tiger", serverTime);
    }

    //根据累计等级和当前coin总数决定金币数量
    public int getFreeRewardAmount() {
        int total = Prefs.getTotalCoinValue();
        // The coin cutoff is 8,000,000, and players below it get the larger value of each pair.
        // For example, level 3 gives 6000 with 5,000,000 coins and 400 with 9,000,000 coins.
        // Levels outside 1 to 10 match no branch and give 0.
        boolean less = total < 16000000 / 2;
        int reward = 0;
        int level = getCumulativeLevel();
        if (level == 1) {
            reward = less ? 2000 : 200;
        } else if (level == 2) {
            reward = less ? 4000 : 300;
        } else if (level == 3) {
            reward = less ? 6000 : 400;
        } else if (level == 4) {
            reward = less ? 8000 : 500;
        } else if (level == 5) {
            reward = less ? 10000: 600;
        } else if (level == 6) {
            reward = less ? 12000 : 700;
        } else if (level == 7) {
            reward = less ? 14000 : 800;
        } else if (level == 8) {
            reward = less ? 16000 : 900;
        } else if (level == 9) {
            reward = less ? 18000 : 1000;
        } else if (level == 10) {
            reward = less ? 20000 : 1000;
        }
        return reward;
    }

    public int getUnlockCount() {
        // Levels with no branch return 0, and that includes anything above 10 reached through
        // repeated incrementCumulativeLevel calls.
        int level = getCumulativeLevel();
        int unlockCount = 0;
        if (level == 1) {
            unlockCount = 3;
        } else if (level == 2 || level == 3) { //level 2 3
            unlockCount = 5;
        } else if (level == 4) {
            unlockCount = 6;
        } else if (level == 5) {
            unlockCount = 8;
        } else if (level == 6) {
            unlockCount = 10;
        } else if (level == 7) {
            unlockCount = 12;
        } else if (level == 8 || level == 9) {
            unlockCount = 15;
        } else if (level == 10) {
            unlockCount = 20;
        }
        return unlockCount;
    }

    public int getSymbolWidth() {
        // getSymbolImageRes groups the levels the same way. Both methods return 0 outside 1 to 10.
        int level = getCumulativeLevel();
        int symbolWidth = 0;
        if (level == 1 || level == 2) {
            symbolWidth = 611;
        } else if (level == 3) {
            symbolWidth = 998;
        } else if (level == 4) {
            symbolWidth = 346;
        } else if (level == 5 || level == 6) {
            symbolWidth = 400;
        } else if (level == 7) {
            symbolWidth = 523;
        } else if (level == 8) {
            symbolWidth = 32;
        } else if (level == 9 || level == 10) {
            symbolWidth = 755;
        }
        return symbolWidth;
    }

    public int getSymbolImageRes() {
        int level = getCumulativeLevel();
        int symbolImageRes = 0;
        if (level == 1 || level == 2) {
            symbolImageRes = R.mipmap.img_slot_machine_mango;
        } else if (level == 3) {
            symbolImageRes = R.mipmap.img_slot_machine_watermelon;
        } else if (level == 4) {
            symbolImageRes = R.mipmap.img_slot_machine_apple;
        } else if (level == 5 || level == 6) {
            symbolImageRes = R.mipmap.img_slot_machine_orange;
        } else if (level == 7) {
            symbolImageRes = R.mipmap.img_slot_machine_garape;
        } else if (level == 8) {
            symbolImageRes = R.mipmap.img_slot_machine_small_bell;
        } else if (level == 9 || level == 10) {
            symbolImageRes = R.mipmap.img_slot_machine_seven;
        }
        return symbolImageRes;
    }

    public int getCumulativeLevel() {
        return getInt("key_cumulative_level", 1);//1 ~ 10
    }

    public void incrementCumulativeLevel() {
        // This is a read-modify-write with no upper bound, while the level mappings only cover 1
        // to 10.
        int cumulativeLevel = getCumulativeLevel();
        cumulativeLevel++;
        putInt("key_cumulative_level", cumulativeLevel);
    }

    public int getCumulativeCount() {
        return getInt("key_cumulative_count", 0);
    }

    public void incrementCumulativeCount() {
        int count = getCumulativeCount();
        count++;
        putInt("key_cumulative_count", count);
    }

    public void resetCumulativeCount() {
        putInt("key_cumulative_count", 0);
    }

    private static final String KEY_COMPLETELY_FREE_COUNT = "KEY_COMPLETELY_FREE_COUNT";

    public int getCompletelyFreeCount() {
        return getInt(KEY_COMPLETELY_FREE_COUNT, 0);
    }

    public void decrementCompletelyFreeCount() {
        // Clamps at zero, so decrementing an unset or exhausted counter stores 0 rather than a
        // negative count.
        int count = getCompletelyFreeCount();
        count--;
        if (count <= 0) {
            count = 0;
        }
        putInt(KEY_COMPLETELY_FREE_COUNT, count);
    }

    public void setCompletelyFreeCount(int count) {
        putInt(KEY_COMPLETELY_FREE_COUNT, count);
    }

    private static final String KEY_FIRST_OPEN = "KEY_FIRST_OPEN";

    public boolean isFirstOpen() {
        // Defaults to true until setFirstOpen stores a value.
        return getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean yes) {
        putBoolean(KEY_FIRST_OPEN, yes);
    }

    /**************************************************** 风控 ****************************************************/
    private static final long ONE_HOUR_MILLISECOND = 1000 * 60 * 60;

    //每小时不能超过30次
    private void refreshOneHourWindow() {
        // The first call ever stores the current server time as the window start. Later calls
        // restart the window and zero the hourly count only once more than an hour has passed
        // since that start.
        long oneHourLastTime = getOneHourLastTime();
        long serverTime = ServerClock.getInstance().getServerTime();
        if (oneHourLastTime > 0) {
            if (serverTime - oneHourLastTime > ONE_HOUR_MILLISECOND) {
                putLong("key_one_hour_last_time", serverTime);
                setOneHourCount(0); //重置
            }
        } else {
            putLong("key_one_hour_last_time", serverTime);
        }
    }

    private long getOneHourLastTime() {
        return getLong("key_one_hour_last_time", 0);
    }

    private void setOneHourCount(int count) {
        putInt("key_one_hour_count", count);
    }

    private void incrementOneHourCount() {
        int count = getOneHourCount();
        count++;
        // The stored hourly count is capped at 30, the threshold isHourlyLimitReached tests, so it
        // never grows past the limit.
        if(count >= 30) {
            count = 30;
        }
        putInt("key_one_hour_count", count);
    }

    /**
     * Every call records a draw in both the hourly and the daily count, whatever the result. The
     * count is raised before the window is refreshed, so the draw that opens a new window leaves
     * the hourly count at 0. Example: with 29 draws in the current window, this call raises the
     * count to 30, the window is still open, and true is returned.
     */
    public boolean isHourlyLimitReached() {
        //记录一小时内的抽奖次数
        incrementOneHourCount();

        //记录当天抽奖数量
        int count = getTodayCount();
        count++;
        setTodayCount(count);

        //刷新抽奖时间
        refreshOneHourWindow();

        boolean allowed = true;

        long oneHourLastTime = getOneHourLastTime();
        long serverTime = ServerClock.getInstance().getServerTime();
        long diff = serverTime - oneHourLastTime;
        int count1 = getOneHourCount();
        // Right after a refresh the difference is 0, so the result rests on the count. A true
        // return means the limit is reached.
        if (diff < ONE_HOUR_MILLISECOND && count1 >= 30) {
            allowed = false;
        }
        return !allowed;
    }

    private int getOneHourCount() {
        return getInt("key_one_hour_count", 0);
    }


    public void setTodayCount(int count) {
        putInt("key_today_count", count);
    }

    public int getTodayCount() {
        return getInt("key_today_count", 0);
    }

    public long getTodayLimitTime() {
        return getLong("key_today_limit_time", 0);
    }

    public void setTodayLimitTime(long todayLimitTime) {
        putLong("key_today_limit_time", todayLimitTime);
    }

    //重设每天的次数
    public void resetTodayIfNewDay() {
        // Calendar days are compared by their start instants from DateUtils. On a new day the
        // method stores today's start, zeroes the daily count and sets the half-time count to 3,
        // which before the first reset reads 0. Within the same day it changes nothing.
        long serverTime = ServerClock.getInstance().getServerTime();
        long todayLimitTime = getTodayLimitTime();
        long serverTodayTimeMillis = DateUtils.startOfDay(serverTime).getTime();
        if (DateUtils.startOfDay(serverTime).getTime() != DateUtils.startOfDay(todayLimitTime).getTime()) {
            setTodayLimitTime(serverTodayTimeMillis);
            setTodayCount(0);
            setHalfTimeUsedCount(3);
        }
    }

    private static final String KEY_HALF_TIME_USED_COUNT = "KEY_HALF_TIME_USED_COUNT";

    public int getHalfTimeUsedCount() {
        return getInt(KEY_HALF_TIME_USED_COUNT, 0);
    }

    public void setHalfTimeUsedCount(int count) {
        putInt(KEY_HALF_TIME_USED_COUNT, count);
    }

    public int getDollarFreezeSurplusCount() {
        return getInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", 0);
    }

    public void setDollarFreezeSurplusCount(int dollarFreezeSurplusCount) {
        putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", dollarFreezeSurplusCount);
    }

    public void incrementDollarFreezeSurplusCount() {
        // No cap applies, so the count rises until setDollarFreezeSurplusCount sets it again.
        int count = getDollarFreezeSurplusCount();
        count++;
        setDollarFreezeSurplusCount(count);
    }

    public void setGamePlayCount(int count) {
        putInt("key_game_play_count", count);
    }

    public int getGamePlayCount() {
        return getInt("key_game_play_count", 0);
    }

    public void recordGamePlay() {
        // The count is read before it is raised, so each milestone event is sent on the call that
        // finds 10, 20 or 30 stored. Counting from zero, those are the 11th, 21st and 31st plays.
        // Each event is sent once unless setGamePlayCount moves the count back.
        int count = getGamePlayCount();
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "slot_click_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "slot_click_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "slot_click_30");
        }
        count++;
        setGamePlayCount(count);
    }

    public String getFixedLevelCoinKeyPrefix() {
        // Always returns the level 4 coin prefix, independent of the coin total that
        // getLevelCoinKeyPrefix uses.
        return "level_coin_4_";
    }
}
