/*
 * Starts the AppLovin SDK from an activity and logs the returned configuration when the SDK
 * reports that initialization is complete.
 */
package clover.golden.match.redeem.rewards.ads.mopub.support;

import android.app.Activity;

import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin广告SDK初始化器
 */
public class AppLovinInitializer {
    /**
     * 初始化AppLovin广告SDK
     * 
     * @param activity 用于初始化SDK的Activity
     */
    public static void initialize(Activity activity) {


        // 初始化AppLovin SDK
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            // The callback only logs, so callers get no signal from this class when the SDK is
            // ready.
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

                // SDK初始化完成后，记录日志
                AdLogger.info("初始化AppLovin广告SDK完成: " +appLovinSdkConfiguration.toString());

            }
        });
    }
}
