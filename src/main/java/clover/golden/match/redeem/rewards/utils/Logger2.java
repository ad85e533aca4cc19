/*
 * Gates every android.util.Log call on the private enabled flag. Nothing in this class assigns
 * that flag, so it stays false and each method is a no-op.
 */
package clover.golden.match.redeem.rewards.utils;

import android.util.Log;

public class Logger2 {
    /**
     * Default tag for the overloads that take no tag.
     */
    public final static String TAG = "g";

    private static boolean enabled;

    public static void v(String tag, String log) {
        // Appending "" turns a null tag or message into the text "null" before it reaches Log.
        if (enabled)
            Log.v(tag + "", log + "");
    }


    public static void d(String log) {
        if (enabled)
            Log.d(TAG, log + "");
    }

    public static void d(String tag, String log) {
        if (enabled)
            Log.d(tag + "", log + "");
    }

    public static void d(String tag, Throwable e) {
        if (enabled)
            Log.d(tag + "", "", e);
    }

    public static void i(String tag, String log) {
        if (enabled)
            Log.i(tag + "", log + "");
    }

    public static void e(Throwable throwable) {
        if (enabled)
            Log.e(TAG, throwable + "");
    }

    public static void e(String tag, String log) {
        if (enabled)
            Log.e(tag + "", log + "");
    }
}
