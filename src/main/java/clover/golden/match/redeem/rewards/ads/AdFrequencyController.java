/*
 * Decides whether the double-coin reward may be offered, using a cooldown measured against server
 * time, and passes the multiplier and not-clicked counter through to Prefs. resetAdState stamps
 * the use time that isAdAllowed later compares against, so it belongs right after a reward is
 * granted.
 */
package clover.golden.match.redeem.rewards.ads;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config2.Prefs;

/**
 * 广告频率控制
 */

public class AdFrequencyController {


    public static boolean isAdAllowed() {
        int freezeTime  = Prefs.getDoubleCoinFreezeTime();
        long lastShowTime  = Prefs.getDoubleCoinUsedTime();
        long currentTime  = ServerClock.getInstance().getCurrentTime();
        // Freeze time is kept in minutes, so 5 becomes 300000 ms; the gap must strictly exceed
        // that, and Prefs must still report the reward available.
        if ((currentTime - lastShowTime) > freezeTime * 60 * 1000 && Prefs.isDoubleRewardAvailable()) {
            return true;
        }

            return false;

    }


    public static void resetAdState() {
        Prefs. saveDoubleCoinUsedTime();
        Prefs.incrementDoubleRewardCount();
    }


    public static int getMultiplier() {
        return Prefs.getMultipleCoinConfig();
    }

    public static int getShowCount() {
        return Prefs.getMultipleCoinNotClick();
    }
    public static void setShowCount(int count) {
        Prefs.setMultipleCoinNotClick(count);
    }

}
