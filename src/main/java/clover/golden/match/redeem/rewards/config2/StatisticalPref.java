/*
 * Records daily snapshots of the coin and money values, keyed by the UTC date from the server
 * clock, plus the first day seen. refreshDailyState must run before the getters, because it sets
 * the day string their keys are built from.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ServerClock;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StatisticalPref extends PreferenceStore {

    private static final StatisticalPref INSTANCE = new StatisticalPref("clover.golden.match.redeem.rewards.STATISTICAL_PREF");
    // 所有时间的String yyyy-MM-dd
    private SimpleDateFormat onlyDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Date DATE = new Date();
    /**
     * Null until refreshDailyState runs; the formatter and the Date above are reused by every
     * call.
     */
    private String DAY_STR;


    public static StatisticalPref getInstance() {
        return INSTANCE;
    }

    private StatisticalPref(String name) {
        super(name);
        // UTC时间更新(GMT)
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // Makes days change at UTC midnight whatever the device time zone.
        onlyDay.setTimeZone(timeZone);
    }

    public void refreshDailyState() {
        long current = ServerClock.getInstance().getCurrentTime();
        DATE.setTime(current);
        // Date->String
        DAY_STR = onlyDay.format(DATE);
        // Record first day
        if (!containsKey("KEY_FIRST_DAY")) {
            putString("KEY_FIRST_DAY", DAY_STR);
        }
        // Daily Coin Value
        if (!containsKey(dailyCoinKey())) {
            // The daily key exists only after the first refresh of a day, so these resets and the
            // coin snapshot run once per day.
            Prefs.setDailyCashTaskFirstMoneyGuide(true);
            AdPrefs.setRvCurrentShowCount(0);
            putInt(dailyCoinKey(), Prefs.getCurrentCoinValue());
        }
        // Daily Money Value
        if (!containsKey(dailyMoneyKey())) {
            putFloat(dailyMoneyKey(), Prefs.getCurrentMoneyValue());
        }
    }


    private String dailyMoneyKey() {
        return "daily_money_" + DAY_STR;
    }

    private String dailyCoinKey() {
        return "daily_coin_" + DAY_STR;
    }

    public int getDailyCoin() {
        // Returns the coin value captured at the day's first refresh, or 0 if no snapshot was
        // taken.
        return getInt(dailyCoinKey(), 0);
    }

    public float getDailyMoney() {
        return getFloat(dailyMoneyKey(), 0.0f);
    }

    public boolean isFirstDay() {
        return TextUtils.equals(DAY_STR, getString("KEY_FIRST_DAY", ""));
    }
}
