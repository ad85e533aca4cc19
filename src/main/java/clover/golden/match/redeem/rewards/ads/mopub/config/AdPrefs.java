/*
 * Keeps ad pacing state in the "AmberAd_Preference" SharedPreferences file: count limits, freeze
 * times, last show times and show counters for interstitial and rewarded ads. Every setter writes
 * with apply(), so the write lands in memory at once and reaches the disk in the background.
 * Setting the rewarded count can also post an EventBus event once the limit is reached.
 */
package clover.golden.match.redeem.rewards.ads.mopub.config;

import android.content.SharedPreferences;

import clover.golden.match.redeem.rewards.MoneyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告参数支持保存
 */

public class AdPrefs {

    private static SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE. The file is fetched again on every call, so the
        // application context must already exist.
        return MoneyApplication.getContext().getSharedPreferences("AmberAd_Preference", 0);
    }

    private static SharedPreferences.Editor getEditor() {
        // Each setter opens its own editor, so every value is written on its own.
        return getPrefs().edit();
    }

    public static void setAdCountLimit(int adCountLimit) {
        getEditor().putInt("pref_ad_count_limit", adCountLimit).apply();
    }

    public static int getAdCountLimit() {
        // When nothing has been stored yet, the limit is 20.
        return getPrefs().getInt("pref_ad_count_limit", 20);
    }

    public static void setFreezeTimeNew(int freezeTime) {
        getEditor().putInt("pref_ad_freeze_time_new", freezeTime).apply();
    }

    public static int getFreezeTimeNew() {
        // The new and high freeze times default to 120 and 60. The units are set by the code that
        // reads them.
        return getPrefs().getInt("pref_ad_freeze_time_new", 120);
    }

    public static void setFreezeTimeHigh(int freezeTime) {
        getEditor().putInt("pref_ad_freeze_time_high", freezeTime).apply();
    }

    public static int getFreezeTimeHigh() {
        return getPrefs().getInt("pref_ad_freeze_time_high", 60);
    }

    /**
     * 激励广告
     */
    public static void setRvShowLimitCount(int rvAdShowLimitCount) {
        getEditor().putInt("pref_rv_ad_show_limit_count", rvAdShowLimitCount).apply();
    }

    public static void setLastShowTime(long lastShowTime) {
        getEditor().putLong("pref_ad_last_show_time", lastShowTime).apply();
    }

    public static long getLastShowTime() {
        // With no stored value this returns the current time, so a device that has never shown an
        // ad looks as if it just showed one.
        return getPrefs().getLong("pref_ad_last_show_time", System.currentTimeMillis());
    }

    public static void setCurrentShowCount(int currentShowCount) {
        getEditor().putInt("pref_ad_current_show_count", currentShowCount).apply();
    }

    public static int getCurrentShowCount() {
        return getPrefs().getInt("pref_ad_current_show_count", 0);
    }

    public static void setRvLastShowTime(long lastShowTime) {
        getEditor().putLong("pref_rv_ad_last_show_time", lastShowTime).apply();
    }

    public static void setRvCurrentShowCount(int currentShowCount) {
        getEditor().putInt("pref_rv_ad_current_show_count", currentShowCount).apply();
        // The event fires only when the count equals the limit exactly. With the default limit of
        // 20, setting 20 posts it, while 19 or 21 do not. The limit is read with the same key and
        // default that setRvShowLimitCount writes.
        if (currentShowCount == getPrefs().getInt("pref_rv_ad_show_limit_count", 20)) {
            EventBus.getDefault().post("EVENT_RV_LIMIT_PLAY_OTHER");
        }
    }

    public static int getRvCurrentShowCount() {
        return getPrefs().getInt("pref_rv_ad_current_show_count", 0);
    }
}
