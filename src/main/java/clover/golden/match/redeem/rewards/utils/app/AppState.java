/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks: only start and
 * stop matter, and the other callbacks do nothing.
 */
package clover.golden.match.redeem.rewards.utils.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities; MoneyApplication registers it.
 */
public class AppState implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so isForeground can be called anywhere without an instance. It counts activities
     * started and not yet stopped, and is correct only if registration happens before any activity
     * starts.
     */
    private static int startedCount;

    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
