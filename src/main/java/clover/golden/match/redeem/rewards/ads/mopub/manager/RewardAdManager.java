/*
 * Decides which cached ad to show and keeps three ad caches filled: rewarded videos, rewarded
 * interstitials used as a fallback for them, and plain interstitials. The single shared instance
 * needs initialize(activity) before any show call, because the show paths use the caches without
 * null checks. initialize then staggers preloading on the main-thread handler. showRewardedAd and
 * loadInterstitial wrap the caller's listener in a forwarding proxy that adds follow-up work, such
 * as reloading after a dismissal. Separately, registerLifecycleCallbacks tracks live activities,
 * and when an ad network's activity starts, the newest live activity's class name is matched to a
 * network and reported as an event.
 */
package clover.golden.match.redeem.rewards.ads.mopub.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.tracking.AdEventTracker;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdUnitIds;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdNetworkPackages;
import clover.golden.match.redeem.rewards.ads.mopub.cache.InterRewardCache;
import clover.golden.match.redeem.rewards.ads.mopub.cache.InterstitialCache;
import clover.golden.match.redeem.rewards.ads.mopub.cache.RewardVideoCache;
import clover.golden.match.redeem.rewards.ads.mopub.support.FrequencyLimiter;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdGate;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardAdManager {

    // 单例实例
    private static final RewardAdManager instance = new RewardAdManager();
    // 主要广告加载器 - 用于加载激励视频广告
    private RewardVideoCache primaryLoader;
    // 次要广告加载器 - 用于加载激励插屏广告
    private InterRewardCache secondaryLoader;
    /**
     * Plain interstitial cache; it is built from the same interstitial unit ID list as
     * secondaryLoader but is served only through preloadInterstitial, isInterstitialReady and
     * loadInterstitial.
     */
    private InterstitialCache interstitialLoader;
    // 主线程Handler，用于延迟操作
    protected Handler handler = new Handler(Looper.getMainLooper());
    // 当前活动Activity列表
    private final List<Activity> activities = new ArrayList<>();
    // 私有构造函数
    private RewardAdManager() {
    }
    /**
     * 获取单例实例
     */
    public static RewardAdManager getInstance() {
        // The instance is created when the class loads, so every caller shares the same caches,
        // handler and activity list.
        return instance;
    }
    /**
     * 初始化广告加载器
     */
    public void initialize(Activity activity) {
        // 创建主要广告加载器
        primaryLoader = new RewardVideoCache(activity, Arrays.asList(AdUnitIds.rewardedUnitIds));//奖励视频
        // 创建次要广告加载器.主要用于替补奖励视频
        secondaryLoader = new InterRewardCache(activity, Arrays.asList(AdUnitIds.interstitialUnitIds));//奖励插屏
        // 创建次要广告加载器.主要用于插屏广告
        interstitialLoader = new InterstitialCache(activity, Arrays.asList(AdUnitIds.interstitialUnitIds));//插屏
        
        // 延迟启动广告预加载
        // 先加载激励视频广告
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1500 ms after initialize; preloadRewardedAds then posts its own 1000 ms and
                // 1500 ms delays, so rewarded-video caching starts at about 2500 ms and
                // rewarded-interstitial caching at about 3000 ms.
                preloadRewardedAds();
            }
        }, 1500);
        
        // 再加载插屏
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs at 4500 ms; preloadInterstitial adds another 1000 ms, so interstitial
                // caching starts about 5500 ms after initialize, after both rewarded caches.
                preloadInterstitial();
            }
        }, 4500);
    }
    /**
     * 预加载激励广告
     * 预加载主要激励视频广告和备用激励插屏广告，确保广告可以快速展示
     */
    public void preloadRewardedAds() {
        // 检查广告是否可用
        if (!isAdEnabled()) {
            // The enabled check happens when this method runs, not when the posted tasks fire; if
            // the SDK is still initializing at that moment, nothing is scheduled and a later call
            // is needed.
            return;
        }
        // 延迟1秒执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 预加载主要激励视频广告
                if (primaryLoader != null) {
                    // The null check covers a call made before initialize has created the loaders.
                    primaryLoader.cacheAds();
                }
            }
        }, 1000);
        
        // 延迟1.5秒执行，错开加载时间
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 预加载备用激励插屏广告
                if (secondaryLoader != null) {
                    secondaryLoader.cacheAds();
                }
            }
        }, 1500);
    }
    /**
     * 检查激励广告是否可用
     * 主要检查主要激励视频广告是否已缓存
     */
    public boolean isRewardedAdReady() {
        // 检查主要激励视频广告是否可用
        return isAdEnabled()
                && primaryLoader != null
                && primaryLoader.hasCacheAds();
    }
    /**
     * 显示激励广告
     */
    public void showRewardedAd(final Activity activity, final RewardAdListener listener) {
        // 检查网络可用性
        if (!ApiClient.isNetworkAvailable(activity.getApplicationContext())
                || !isAdEnabled()) {
            // This returns with no listener callback when the device is offline or ads are
            // disabled, so the caller receives no onAdClosed(false) in that case.
            return;
        }

        // 创建代理监听器，用于转发回调并处理额外逻辑
        RewardAdListener proxyListener = new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
            
            @Override
            public void onAdClosed(boolean userRewarded) {
                if (listener != null) {
                    listener.onAdClosed(userRewarded);
                }
                // 未获得奖励时给出错误提示
                if (!userRewarded) {
                    // The toast follows the forwarding for every onAdClosed(false), which by the
                    // listener contract means a failed or timed-out load; onAdClosed(true) shows
                    // nothing.
                    Toast.makeText(MoneyApplication.getContext(), R.string.ad_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdShown() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            // After forwarding a dismissal, the proxy refills the rewarded caches so the next
            // showRewardedAd can take a cached branch instead of loading on demand.
            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // 广告被驳回时，重新预加载激励广告
                preloadRewardedAds();
            }

            @Override
            public void onAdEnded() {
                if (listener != null) {
                    listener.onAdEnded();
                }
            }
        };

        // 首先检查主要广告加载器是否有缓存
        if (isRewardedAdReady()) {

            // Order of preference: a cached rewarded video, then a cached rewarded interstitial,
            // and only when neither exists a fresh rewarded-video load whose outcome reaches the
            // caller through the proxy.
            AdLogger.info("有缓存好的激励视频广告开始显示");

            // 主要广告有缓存，显示主要广告
            primaryLoader.getCacheAd().show(proxyListener);

        } else if(secondaryLoader.hasCacheAds()){
            // 没有缓存激励视频广告，显示已缓存的激励插屏广告

            AdLogger.info("没有缓存激励视频广告，显示激励插屏缓存");

            // The fallback branch does not repeat isAdEnabled; the guard at the top of the method
            // already covered it.
            secondaryLoader.getCacheAd().show(proxyListener);
        }else {
            // 都没有缓存时，加载激励视频广告，同时稍后缓存激励插屏广告
            AdLogger.info("没有缓存发广告，开始加载激励视频广告");

            // 主要广告没有缓存
            primaryLoader.loadAds(proxyListener);

            // 延迟3秒缓存激励插屏广告
            handler.postDelayed(new Runnable() {
                // The rewarded-interstitial cache starts 3000 ms after the on-demand load, so the
                // two requests do not begin together and a fallback can be ready for the next
                // call.
                @Override
                public void run() {
                    if (secondaryLoader != null) {
                        secondaryLoader.cacheAds();
                    }
                }
            }, 3000);
        }
    }
    
    /**
     * 预加载插屏广告
     * 用于预先加载插屏广告，确保广告可以快速展示
     */
    public void preloadInterstitial() {
        // 检查广告是否可用和插屏加载器是否初始化
        if (!isAdEnabled() || interstitialLoader == null) {
            // The null check is made here rather than inside the posted task, so a call made
            // before initialize schedules nothing.
            return;
        }
        
        // 延迟1秒执行
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 预加载插屏广告
                interstitialLoader.cacheAds();
            }
        }, 1000);
    }
    
    /**
     * 检查插屏广告是否可用
     * 根据参数决定是否在不可用时尝试预加载

     * @param passCache 是否不尝试预加载（true表示不预加载，false表示可能尝试预加载）

     * @return 如果插屏广告可用返回true，否则返回false
     */
    public boolean isInterstitialReady(boolean passCache) {
        // 检查广告是否可用、插屏加载器是否初始化以及缓存是否有效
        boolean isReady = isAdEnabled()
                && interstitialLoader != null
                && interstitialLoader.hasCacheAds();

        // 如果广告不可用且需要预加载，则触发预加载
        if (!isReady && !passCache) {
            // 预加载
            preloadInterstitial();
        }
        // With passCache false, a miss also starts a preload, so a caller polling this may see
        // true on a later call; with true the method only reports.
        return isReady;
    }

    /**
     * 显示插屏广告
     * 
     * @param listener 广告事件监听器，处理展示结果和用户交互
     */
    public void loadInterstitial(final RewardAdListener listener) {
        // 检查广告是否可用、广告频率控制和是否正在加载中
        if (!isAdEnabled()
                || FrequencyLimiter.isFrequencyLimited(AdGate.isAdEnabled())
                || secondaryLoader.hasLoadingAds()) {
            // Any of three conditions skips the request with no listener callback: ads disabled,
            // the frequency limiter reporting a limit, or the rewarded-interstitial cache
            // reporting a load in progress. AdGate.isAdEnabled() picks which freeze time the
            // limiter applies.
            return;
        }

        // 创建代理监听器，用于转发回调
        RewardAdListener proxyListener = new RewardAdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClosed(boolean userRewarded) {
                if (listener != null) {
                    listener.onAdClosed(userRewarded);
                }
            }

            @Override
            public void onAdShown() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
                // 广告被关闭后，预加载插屏广告
                preloadInterstitial();
            }

            @Override
            public void onAdEnded() {
                if (listener != null) {
                    listener.onAdEnded();
                }
            }
        };

        // The request goes to the plain interstitial cache. Unlike the rewarded proxy, this one
        // shows no toast on onAdClosed(false), and its onAdDismissed refills the interstitial
        // cache.
        interstitialLoader.loadAds(proxyListener);
    }

    /**
     * Ads count as enabled only while the MoPub SDK reports itself initialized and no
     * initialization is running; every preload, readiness and show path checks this first.
     */
    public boolean isAdEnabled() {
        return MopubSdkManager.isSdkInitialized()
                && !MopubSdkManager.isInitializing();
    }

    /**
     * 释放所有广告资源
     */
    public void destroyAds() {
        // 释放主要广告缓存资源
        if (primaryLoader != null) {
            // A loader that initialize never created is skipped.
            primaryLoader.release();
        }
        
        // 释放插屏广告缓存资源
        if (interstitialLoader != null) {
            interstitialLoader.release();
        }
        

        // 释放备用广告缓存资源
        if (secondaryLoader != null) {
            secondaryLoader.release();
        }

    }

    /**
     * Each registration adds its own callback, so registering twice would add every created
     * activity to the shared list twice.
     */
    public void registerLifecycleCallbacks(Application application) {
        // 监听应用生命周期以识别广告平台
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are appended in creation order and removed when destroyed, so the
                // last element is the most recently created activity still alive, which
                // getTopActivityName reads.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 获取当前Activity的完整类名
                String activityName = activity.getClass().getName();
                // 记录日志，便于调试和监控
                AdLogger.info("onActivityStarted：" + activityName);
                // A started activity whose class name begins with any known ad-network prefix
                // triggers one detection, and break keeps it to one report per start. Detection
                // reads the newest live activity, which may differ from the one passed here.
                for (int index = 0, size = AdNetworkPackages.allPrefixes.length; index < size; index++) {
                    if (activityName.startsWith(AdNetworkPackages.allPrefixes[index])) {
                        detectAdPlatform();
                        break;
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 检测当前使用的广告平台
     * 根据当前Activity的类名识别广告平台
     */
    public void detectAdPlatform() {
        // 获取当前顶层Activity的类名
        String activityName = getTopActivityName();
        
        // The first matching prefix in this chain wins, so branch order decides the result when a
        // name could match more than one prefix.
        if (activityName.startsWith(AdNetworkPackages.adMobPrefix)) {
            reportAdPlatform("admob");
        } else if (activityName.startsWith(AdNetworkPackages.appLovinPrefix)) {
            reportAdPlatform("applovin");
        } else if (activityName.startsWith(AdNetworkPackages.adColonyPrefix)) {
            reportAdPlatform("adcolony");
        } else if (activityName.startsWith(AdNetworkPackages.unityPrefix)) {
            reportAdPlatform("unity");
        } else if (activityName.startsWith(AdNetworkPackages.vunglePrefix)) {
            reportAdPlatform("vungle");
        } else if (activityName.startsWith(AdNetworkPackages.ironSourcePrefix)) {
            reportAdPlatform("ironsource");
        } else if (activityName.startsWith(AdNetworkPackages.chartboostPrefix)) {
            reportAdPlatform("chartboost");
        } else if (activityName.startsWith(AdNetworkPackages.facebookPrefix)) {
            reportAdPlatform("facebook");
        } else if (activityName.startsWith(AdNetworkPackages.tapjoyPrefix)) {
            reportAdPlatform("tapjoy");
        } else if (activityName.startsWith(AdNetworkPackages.hyprmxPrefix)) {
            reportAdPlatform("hyprmx");
        } else if (activityName.startsWith(AdNetworkPackages.mopubPrefix)) {
            reportAdPlatform("mopub");
        } else if(activityName.startsWith(AdNetworkPackages.mintegralPrefix)){
            reportAdPlatform("mintegral");
        } else if(activityName.startsWith(AdNetworkPackages.fyberPrefix)){
            reportAdPlatform("fyber");
        } else {
            reportAdPlatform("NONE"); // 使用NONE表示未识别到任何广告平台
        }
    }
    /**
     * 报告当前使用的广告平台
     * 记录日志并发送统计事件
     */
    public void reportAdPlatform(String adNetwork) {
        // 记录日志，便于调试和监控
        AdLogger.info("当前广告平台是：" + adNetwork);
        
        // 如果不是NONE，则发送广告展示事件
        if (!"NONE".equals(adNetwork)) {
            // The network name is appended with no separator: an AdMob activity produces the event
            // ad_rv_showadmob.
            AdEventTracker.trackEvent("ad_rv_show" + adNetwork);
        }
    }
    /**
     * 获取当前顶层Activity的类名
     * 用于检测适配的广告平台
     * 
     * @return 当前顶层Activity的完整类名，如果无Activity则返回空字符串
     */
    public String getTopActivityName() {
        // 获取Activity列表
        int count = activities.size();

        // 如果Activity列表为空，返回空字符串
        if(count==0){
            // This happens when no tracked activity is alive, for example when
            // registerLifecycleCallbacks was never called.
            return "";
        }
        
        // 获取列表中最后一个Activity（即当前顶层Activity），并返回其类名
        return activities.get(count - 1).getClass().getName();
    }
}
