/*
 * Stand-in for com.mopub.common.MoPub (mopub-sdk is a plain stand-in here): initialization
 * finishes at once, on the main thread; the activity lifecycle calls do nothing.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    private static volatile boolean sInitialized;

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener sdkInitializationListener) {
        // Only runs the listener; no network is set up, and the configuration is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            sInitialized = true;
            if (sdkInitializationListener != null) {
                sdkInitializationListener.onInitializationFinished();
            }
        });
    }

    public static boolean isSdkInitialized() {
        return sInitialized;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
