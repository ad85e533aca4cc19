/*
 * Stores the prize wheel's server tables and per-user counters in its own named preference store,
 * behind one shared instance. It follows the same pattern as the slot configuration. loadFromJson
 * flattens the coin_money, money and coin arrays into integer keys, and the prefix getters choose
 * entries by coin and dollar levels from Prefs. The risk-control section tracks hourly and daily
 * spins against ServerClock time. There is no cumulative level, the free-count keys carry no
 * suffix, and spin milestones fire on the 10th, 20th and 30th spin.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TurntableConfig extends PreferenceStore {
    private static final String[] rewardKinds = new String[]{"money", "coin"};
    /**
     * These labels are both the JSON field names and the stored-key suffixes. They include $0.05,
     * so every money entry must carry that field for parsing to succeed.
     */
    private static final String[] moneyAmounts = new String[]{"$0.01", "$0.05", "$0.10", "$0.20"};
    private static final String[] coinAmounts = new String[]{"200", "600", "800", "1000", "2000", "3000", "4000", "4500", "5000", "5500", "6000", "7000", "8000", "10000"};
    private static final TurntableConfig instance = new TurntableConfig("clover.golden.match.redeem.rewards.TURNTABLE_CONFIG");
    public static TurntableConfig getInstance() {
        return instance;
    }

    private TurntableConfig(String name) {
        super(name);
    }

    /**
     * All values are collected before any is written, so a missing array or a field that parseInt
     * rejects leaves the store unchanged and is only logged. A repeated short key keeps its last
     * entry.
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
            Logger2.d("TurntableConfig", e.toString());
        }
    }

    public int getCoinMoneyCount() {
        // The key is the money-level prefix plus "money", for example coin_money_3_money at level
        // 3. Returns 0 when that key was never loaded.
        String coinMoneyKey = getCoinMoneyKeyPrefix() + "money";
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

    private int getCoinLevel() {
        int totalCoin = Prefs.getTotalCoinValue();
        // Every branch assigns a level, so the initial 0 is never returned. For example, a total
        // of 9,500,000 gives level 6.
        int level = 0;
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

    private int getMoneyLevel() {
        // Uses the same scaled thresholds as the slot machine. With a multiple of 1, a total of
        // 9.2 is not below 9 but is below 9.5, giving level 6.
        float totalMoneyValue = Prefs.getTotalMoneyValue();
        double multiple = Prefs.getDollarRewardMultiple();
        int level = 0;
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

    //返回免费抽奖的次数
    public int getFreeCount() {
        // Defaults to 3 until a count is stored.
        return getInt("free_count", 3);
    }

    //设置免费抽奖的次数
    public void setFreeCount(int count) {
        putInt("free_count", count);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time", 0);
    }

    public void setFreeChanceServerTime(long serverTime) {
        putLong("free_chance_server_time", serverTime);
    }

    public int getFreeCountAny() {
        // A second free counter that starts at 0 and is stored apart from free_count.
        return getInt("free_count_any", 0);
    }

    public void setFreeCountAny(int count) {
        putInt("free_count_any", count);
    }

    private static final String KEY_FIRST_OPEN = "KEY_FIRST_OPEN";

    public boolean isFirstOpen() {
        return getBoolean(KEY_FIRST_OPEN, true);
    }

    public void setFirstOpen(boolean boo) {
        putBoolean(KEY_FIRST_OPEN, boo);
    }

    /**************************************************** 风控 ****************************************************/
    private static final long ONE_HOUR_MILLISECOND = 1000 * 60 * 60;
    
    //每小时不能超过30次
    private void refreshOneHourWindow() {
        // The first call stores the window start. After that, the window restarts and the hourly
        // count returns to zero only once more than an hour has passed.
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
        // The cap at 30 keeps the count at the threshold that isHourlyLimitReached tests.
        if(count >= 30) {
            count = 30;
        }
        putInt("key_one_hour_count", count);
    }

    /**
     * Both the hourly and daily counts rise on every call, before the window refresh. A spin that
     * opens a new window therefore ends with an hourly count of 0, and true is returned only while
     * 30 or more spins sit in an open window.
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
        // When the server's calendar day differs from the stored one, the method stores today's
        // start, zeroes the daily count and sets the half-time count to 3. On the same day it does
        // nothing.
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
        int count = getDollarFreezeSurplusCount();
        count++;
        setDollarFreezeSurplusCount(count);
    }

    //大转盘的使用次数
    private static final String KEY_TURNTABLE_USED_COUNT = "KEY_TURNTABLE_USED_COUNT";

    public void recordSpin() {
        // The event count and the stored value come from two separate reads, and both equal the
        // stored value plus one, so milestones fire on the 10th, 20th and 30th spin.
        int count = getTurntableUsedCount() + 1;
        putInt(KEY_TURNTABLE_USED_COUNT, getTurntableUsedCount() + 1);
        if (count == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "spin_click_10");
        } else if (count == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "spin_click_20");
        } else if (count == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(), "spin_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt(KEY_TURNTABLE_USED_COUNT, 0);
    }

    public String getFixedLevelCoinKeyPrefix() {
        // Always returns the level 4 coin prefix, whatever the player's coin total.
        return "level_coin_4_";
    }
}
