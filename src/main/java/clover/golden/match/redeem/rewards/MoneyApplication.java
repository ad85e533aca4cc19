/*
 * Application subclass that becomes the process-wide context and starts the app's services in a
 * fixed order in onCreate. The static getters all hand out the same instance and are null until
 * onCreate has run.
 */
package clover.golden.match.redeem.rewards;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.service.AppJobService;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.utils.app.AppState;

/**
 * The application. It is set before any store loads (the config2 stores read it in their static
 * initialisers) and starts what nothing else starts: storage, analytics, the ad lifecycle watch,
 * the signed-in provider of the saved profile and the keep-alive job.
 */
public class MoneyApplication extends Application {
    private static MoneyApplication sInstance;

    public static MoneyApplication getInstance() {
        return sInstance;
    }

    public static Application getApplication() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This assignment comes first so that everything started below, and any store loaded
        // during it, already finds the context through the getters.
        sInstance = this;
        // MMKV must be initialised before any MMKV instance is opened. It therefore stays ahead of
        // AuthManager.init and every later call that may read stored values.
        MMKV.initialize(this);
        AuthManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new AppState());
        StatisticalManager.getInstance().initializeSdk(this);
        RewardAdManager.getInstance().registerLifecycleCallbacks(this);
        AppJobService.scheduleKeepAlive();
    }
}
