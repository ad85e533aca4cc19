/*
 * Helpers that check for or open other apps by package name.
 */
package clover.golden.match.redeem.rewards.utils;

import android.app.Activity;

import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;

public class AppLauncher {

    public static boolean isFacebookInstalled() {
        return DensityUtils.isAppInstalled("com.facebook.katana");
    }

    public static void openFacebook() {
        AppNavigator.openAppOrStore("com.facebook.katana");
    }

    public static void launchPackage(Activity context, String packageName){
        try {
            // getLaunchIntentForPackage returns null for an absent or non-launchable app; the
            // exception startActivity then throws is swallowed.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
        }
    }
}
