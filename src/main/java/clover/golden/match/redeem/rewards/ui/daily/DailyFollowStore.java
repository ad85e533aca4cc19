/*
 * Stores an integer flag for the daily follow task under a fixed key in the default MMKV instance.
 */
package clover.golden.match.redeem.rewards.ui.daily;

import com.tencent.mmkv.MMKV;

public class DailyFollowStore {
    public static void saveDailyFollow(int flag) {
        putIntByKey(flag, "KEY_DAILY_FOLLOW");
    }

    private static void putIntByKey(int value, String key) {
        MMKV.defaultMMKV().putInt(key, value);
    }
}
