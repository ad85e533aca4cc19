/*
 * Stores one boolean flag in a private preferences file. Reads return true when the flag is unset,
 * and isNatPrefUnset lets callers tell a stored true from that default.
 */
package clover.golden.match.redeem.rewards.statistical;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticalPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("_statistical_lib_preference", Context.MODE_PRIVATE);
    }

    public static boolean isUserNatEnabled(Context context) {
        return getPrefs(context).getBoolean("PREFS_KEY_USER_NAT", true);
    }

    public static void setUserNatEnabled(Context context, boolean enabled){
        getPrefs(context).edit().putBoolean("PREFS_KEY_USER_NAT",enabled).apply();
    }

    /**
     * Uses contains because the getter's default of true hides whether a value was ever written.
     */
    public static boolean isNatPrefUnset(Context context) {
        return !getPrefs(context).contains("PREFS_KEY_USER_NAT");
    }
}
