package clover.golden.match.redeem.rewards.utils;

import android.app.Activity;

/**
 * Tests whether an activity can still host UI work; isActivityAlive and isActivityValid only
 * forward to isAlive, so all three always give the same answer.
 */
public class ActivityUtils {

    /**
     * True for an activity that is neither null, finishing nor destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }
}
