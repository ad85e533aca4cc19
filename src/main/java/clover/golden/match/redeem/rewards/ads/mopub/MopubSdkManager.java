/*
 * Starts the ad stack from an Activity and tears it down again. initSdk either waits for the MoPub
 * initialization callback before setting up RewardAdManager, or sets it up at once when the SDK is
 * already running. After that it initializes AppLovin, picks the log level from the app's
 * debuggable flag and loads the device ID in the background. The static isDebug and initializing
 * flags are shared state that other classes can read.
 */
package clover.golden.match.redeem.rewards.ads.mopub;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import clover.golden.match.redeem.rewards.ads.mopub.support.AppLovinInitializer;
import clover.golden.match.redeem.rewards.ads.mopub.support.MoPubInitializer;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.ads.mopub.tracking.DeviceIdProvider;

import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;

import java.util.logging.Level;

/**
 * Mopub SDK管理
 */

public class MopubSdkManager {
    public static boolean isDebug ;
    private static boolean initializing;

    public static void initSdk(final Activity activity) {
        // True only when the app is built with the debuggable flag, and it is recomputed on every
        // call.
        isDebug = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        final Handler handler = new Handler(Looper.getMainLooper());
        // Every call clears this flag, even one that arrives while an earlier initialization is
        // still running.
        initializing = false;
        if (!isSdkInitialized()) {

            MoPubInitializer.initialize(activity,"YOUR_INTERSTITIAL_AD_UNIT_ID",new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    AdLogger.info("初始化Mopub广告SDK完成");
                    // The reward manager is set up only after the SDK reports that it is ready, so
                    // no ad is requested before then.
                    RewardAdManager.getInstance().initialize(activity);
                }
            });

        }else {
            // If the SDK is already up, it only gets the Activity lifecycle call and the manager
            // is set up straight away.
            MoPub.onCreate(activity);
            RewardAdManager.getInstance().initialize(activity);
        }
        // AppLovin and the device ID load run on both branches and do not wait for the MoPub
        // callback.
        AppLovinInitializer.initialize(activity);
        if (isDebug) {
            setLogLevel(Level.ALL);
        }else {
            setLogLevel(Level.OFF);
        }
        DeviceIdProvider.loadDeviceId(activity);
    }

    public static void setLogLevel(Level level){
        AdLogger.setLevel(level);
    }

    public static boolean isSdkInitialized() {
        return MoPub.isSdkInitialized();
    }

    public static void releaseSdk(){
        // The Mintegral SDK is released before the reward ads are destroyed.
        MIntegralSDKFactory.getMIntegralSDK().release();
        //清理广告资源
        RewardAdManager.getInstance().destroyAds();
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static void setInitializing(boolean initializing) {
        MopubSdkManager.initializing = initializing;
    }
}
