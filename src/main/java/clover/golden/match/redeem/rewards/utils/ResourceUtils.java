/*
 * Reads strings, string arrays, formatted strings and resource names through the MoneyApplication
 * singleton, so callers need no Context once that instance exists.
 */
package clover.golden.match.redeem.rewards.utils;

import android.content.Context;
import android.content.res.Resources;

import clover.golden.match.redeem.rewards.MoneyApplication;

public class ResourceUtils {

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    public static String getString(int strId) {
        return MoneyApplication.getInstance().getString(strId);
    }

    public static Resources getResources() {
        return MoneyApplication.getInstance().getResources();
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /**
     * Id of the image (mipmap) of that name; its callers load the id as an image.
     */
    public static int getStringId(Context context, String packageName) {
        // Looks up the given name as a resource in the app's own package; Android's getIdentifier
        // returns 0 when no such mipmap exists.
        return context.getResources().getIdentifier(packageName, "mipmap", context.getPackageName());
    }

    public static String getResourceName(int resId) {
        return getResources().getResourceName(resId);
    }
}
