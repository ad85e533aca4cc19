/*
 * Starts other apps, store pages and web links, and falls back to the next step when one cannot be
 * done. openAppOrStore tries the package's launch intent, and on failure calls openStoreListing.
 * That passes an empty URL to openStoreOrWeb, so buildStoreUri builds the link from the package
 * name. openStoreOrWeb targets the store app's own activity when that package is installed;
 * otherwise, or if that activity is missing, it calls openWebLink. Most of these methods start
 * activities from the application context, which is why they set FLAG_ACTIVITY_NEW_TASK on each
 * intent.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

public class AppNavigator {

    public static void openAppOrStore(final String packageName) {
        launchApp(packageName, new Runnable() {
            @Override
            public void run() {
                openStoreListing(packageName);
            }
        });
    }

    /**
     * Any exception while fetching or starting the launch intent sends control to elseRunnable
     * instead, which is run unconditionally and so must not be null.
     */
    public static void launchApp(String pkgName, Runnable elseRunnable) {
        try {
            Intent intent = MoneyApplication.getApplication().getPackageManager().getLaunchIntentForPackage(pkgName);
            MoneyApplication.getApplication().startActivity(intent);
        } catch (Exception e) {
            elseRunnable.run();
        }
    }

    public static void openStoreListing(String packageName) {
        openStoreOrWeb("", packageName);
    }

    public static void openStoreOrWeb(String url, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (DensityUtils.isPackageInstalled("com.android.vending")) {
                intent.setData(buildStoreUri(url, packageName, false));
                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                MoneyApplication.getApplication().startActivity(intent);
            } else {
                openWebLink(url, packageName);
            }
        } catch (ActivityNotFoundException anf) {
            openWebLink(url, packageName);
        }
    }

    public static void openWebLink(String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(buildStoreUri(url, packageName, true));
        // When no activity can handle the link, nothing is opened and no error is raised.
        if (intent.resolveActivity(MoneyApplication.getApplication().getPackageManager()) != null) {
            MoneyApplication.getApplication().startActivity(intent);
        }
    }

    public static Uri buildStoreUri(String customUrl, String packageName, boolean asGooglePlayLink) {
        return !TextUtils.isEmpty(customUrl)
                ? Uri.parse(customUrl)
                : asGooglePlayLink
                ? Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                : Uri.parse("market://details?id=" + packageName);
    }

    public static void openUri(Context context, Uri uri) {
        // Any failure to start the activity is caught and ignored, so callers get no signal of it.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the installed app's own link scheme when possible; if that package is absent or
     * starting it throws, the same group opens as a web page through openUri.
     */
    public static void openFacebookGroup(Context context) {
        if (DensityUtils.isPackageInstalled("com.facebook.katana")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("fb://group/000000000000000"));
                context.startActivity(intent);
            } catch (final Exception e) {
                openUri(context, Uri.parse("https://www.facebook.com/groups/000000000000000"));
            }
        } else {
            openUri(context, Uri.parse("https://www.facebook.com/groups/000000000000000"));
        }
    }
}
