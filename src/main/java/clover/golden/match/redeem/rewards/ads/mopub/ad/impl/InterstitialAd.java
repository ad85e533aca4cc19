/*
 * Wraps one MoPub interstitial for a placement. load creates a fresh MoPubInterstitial on the held
 * Activity and registers the callback object, and show attaches the caller's listener and displays
 * the ad. The callbacks move loadState from LOADING to SUCCESS or FAIL and back to IDLE on
 * dismissal. Each display adds one to a persisted show counter, stores a timestamp in AdPrefs and
 * sends analytics events. A dismissal or load failure releases the Activity, so later load calls
 * on the same instance return without requesting anything.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdType;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.tracking.AdEventTracker;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd extends BaseAd {

    private MoPubInterstitial interstitial;
    /**
     * Every MoPubInterstitial this instance creates uses this one callback object. lifeListener is
     * only assigned in show, so onAdLoaded reaches a caller only if show was called before the
     * load finished.
     */
    private MoPubInterstitial.InterstitialAdListener interstitialListener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            AdLogger.info("普通插屏广告请求成功：" + placementId);
            loadState = AdState.SUCCESS;
            if (lifeListener != null) {
                lifeListener.onAdLoaded();
            }
            AdEventTracker.trackEvent("ad_inter_fill");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            AdLogger.info("普通插屏广告请求失败：" + placementId + " errorCode = " + errorCode);
            loadState = AdState.FAIL;
            if (lifeListener != null) {
                // A failed load reaches the caller as onAdClosed(false). Clearing the Activity
                // means this instance cannot load again.
                lifeListener.onAdClosed(false);
            }
            lifeListener = null;
            activity = null;
            Map<String, Object> params = new HashMap<>();
            params.put("Failure errorCode ", errorCode + "");
            AdEventTracker.trackEventWithParams("ad_inter_fail", params);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            AdLogger.info("普通插屏广告开始显示：" + placementId);
            if (lifeListener != null) {
                lifeListener.onAdShown();
            }
            // Example: a stored count of 2 becomes 3, which is saved with the current time and
            // passed to the show tracker.
            int count = AdPrefs.getCurrentShowCount() + 1;
            AdPrefs.setCurrentShowCount(count);
            AdPrefs.setLastShowTime(System.currentTimeMillis());
            AdEventTracker.trackEvent("ad_inter_show");
            AdEventTracker.trackInterstitialShow(count);
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            if (lifeListener != null) {
                lifeListener.onAdClicked();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial ad) {
            AdLogger.info("普通插屏广告关闭：" + placementId);
            loadState = AdState.IDLE;
            if (lifeListener != null) {
                lifeListener.onAdDismissed();
            }

            // This tests the outer field, not the callback parameter. Destroying it and setting it
            // to null makes isReady return false until a new load.
            if (interstitial != null) {
                AdLogger.info("销毁普通插屏广告：" + placementId);
                interstitial.destroy();
                interstitial = null;
            }

            lifeListener = null;
            activity = null;
        }
    };

    private Activity activity;

    public InterstitialAd(Activity context, String placement) {
        super(placement);
        adType = AdType.COMMON_INTER;
        loadState = AdState.IDLE;
        this.activity = context;
    }

    public void load() {
        // Without a placement or an Activity, nothing is requested and loadState keeps its
        // previous value.
        if (TextUtils.isEmpty(placementId) || activity == null) {
            return;
        }
        AdLogger.info("预加载普通插屏广告：" + placementId);
        loadState = AdState.LOADING;
        interstitial = new MoPubInterstitial(activity, placementId);
        interstitial.setInterstitialAdListener(interstitialListener);
        interstitial.load();
        AdEventTracker.trackEvent("ad_inter_request");
    }

    @Override
    public void show(RewardAdListener listener) {
        AdLogger.info("显示普通插屏广告：" + placementId);
        lifeListener = listener;
        // If load never ran or the ad was already dismissed, the listener is stored but nothing is
        // displayed and no callback follows.
        if (interstitial != null) {
            interstitial.show();
        }
    }

    public boolean isReady() {
        // All three conditions must hold: an SDK object exists, the SDK reports it ready, and the
        // load-success callback has run.
        return interstitial != null && interstitial.isReady() && loadState == AdState.SUCCESS;
    }

    public void destroy() {
        AdLogger.info("销毁普通插屏广告：" + placementId);
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        // Unlike dismissal, destroy leaves loadState as it was.
        lifeListener = null;
        activity = null;
    }
}
