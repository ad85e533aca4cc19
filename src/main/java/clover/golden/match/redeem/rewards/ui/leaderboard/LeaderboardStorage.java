/*
 * Persists the generated leaderboard, its banners and the time of the last generation in the
 * default MMKV store, keeping both lists as Gson JSON strings. A single timestamp governs
 * freshness for both lists: isGeneratedRecently compares it with ServerClock time. The getters
 * return null when nothing has been saved.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.BannerItem;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.LeaderboardItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class LeaderboardStorage {

    /**
     * 保存最后的生成的时间
     */
    public static void saveLastGenerateTime() {
        long time = ServerClock.getInstance().getCurrentTime();
        MMKV.defaultMMKV().putLong("KEY_LAST_LEADERBOARD_GENERATE_TIME", time);
    }

    /**
     * 获取最后生成的时间
     */
    private static long getLastGenerateTime() {
        return MMKV.defaultMMKV().getLong("KEY_LAST_LEADERBOARD_GENERATE_TIME", 0L);
    }

    /**
     * 是否是一小时内生成的
     */
    public static boolean isGeneratedRecently() {
        // With no saved time the default of 0 makes diff equal to the full current time, so a
        // first run counts as stale; a saved time later than now gives a negative diff and counts
        // as recent.
        long diff = ServerClock.getInstance().getCurrentTime() - LeaderboardStorage.getLastGenerateTime();
        //一个小时有效
        if (diff >= 3600000L) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 保存生成的数据
     */
    public static void saveBanners(List<BannerItem> datas) {
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        MMKV.defaultMMKV().putString("KEY_LEADERBOARD_BANNERS", json);
    }

    /**
     * 获取生成的数据
     */
    public static List<BannerItem> getBanners() {
        String json = MMKV.defaultMMKV().getString("KEY_LEADERBOARD_BANNERS", "");
        // serializeNulls only affects writing, so reading behaves as with a plain Gson.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // A missing or empty entry returns null, which callers treat as no cache; a saved empty
        // list is stored as [] and comes back as an empty list.
        if (!TextUtils.isEmpty(json)) {
            List<BannerItem> datas = gson.fromJson(json, new TypeToken<List<BannerItem>>() {
            }.getType());
            return datas;
        } else {
            return null;
        }
    }


    /**
     * 保存生成的数据
     */
    public static void saveDatas(List<LeaderboardItem> datas) {
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        // This key is written both by generateDatas and by the fragment's in-place patch, so the
        // last writer wins.
        MMKV.defaultMMKV().putString("KEY_LEADERBOARD_DATAS", json);
    }

    /**
     * 获取生成的数据
     */
    public static List<LeaderboardItem> getDatas() {
        String json = MMKV.defaultMMKV().getString("KEY_LEADERBOARD_DATAS", "");
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(json)) {
            List<LeaderboardItem> datas = gson.fromJson(json, new TypeToken<List<LeaderboardItem>>() {
            }.getType());
            return datas;
        } else {
            return null;
        }
    }
}
