package clover.golden.match.redeem.rewards.utils;

import android.content.Context;
import android.content.res.Resources;

import clover.golden.match.redeem.rewards.MoneyApplication;

public class ResourceUtils {

    public static String[] getStringArray2(int id) {
        return getResources2().getStringArray(id);
    }

    public static String getString2(int strId) {
        return MoneyApplication.getInstance().getString(strId);
    }

    public static Resources getResources2() {
        return MoneyApplication.getInstance().getResources();
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    /**
     * Id of the image (mipmap) of that name; its callers load the id as an image.
     */
    public static int getStringId(Context context, String packageName) {
        return context.getResources().getIdentifier(packageName, "mipmap", context.getPackageName());
    }

    public static String getResourceName2(int resId) {
        return getResources2().getResourceName(resId);
    }
}
