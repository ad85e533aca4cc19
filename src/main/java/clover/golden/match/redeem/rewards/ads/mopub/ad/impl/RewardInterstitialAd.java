package clover.golden.match.redeem.rewards.ads.mopub.ad.impl;

import android.app.Activity;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdType;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.tracking.AdEventTracker;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

public class RewardInterstitialAd extends BaseAd {

    private MoPubInterstitial interstitial;
    /**
     * The callbacks update the outer loadState, shown, listener and Activity fields. A listener
     * receives load results only if it was attached through show before the load finished.
     */
    private MoPubInterstitial.InterstitialAdListener interstitialListener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            AdLogger.info("激励插屏广告请求成功：" + placementId + " isShow " + isAutoShow() + " mLifeListener = " + lifeListener);
            loadState = AdState.SUCCESS;
            if (lifeListener != null) {
                lifeListener.onAdLoaded();
            }
            // The auto show reuses the listener already attached, so that listener gets
            // onAdLoaded first and then the display callbacks.
            if(isAutoShow()) {
                show(lifeListener);
            }
            AdEventTracker.trackEvent("ad_interinstead_fill");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            AdLogger.info("激励插屏广告请求失败：" + placementId + " errorCode = " + errorCode);
            // A failed load reaches the caller as onAdClosed(false). Clearing the Activity makes
            // later load calls return early.
            loadState = AdState.FAIL;
            if (lifeListener != null) {
                lifeListener.onAdClosed(false);
            }
            lifeListener = null;
            activity = null;
            Map<String, Object> params = new HashMap<>();
            params.put("Failure errorCode ", errorCode + "");
            AdEventTracker.trackEventWithParams("ad_interinstead_fail", params);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            AdLogger.info("激励插屏广告开始显示：" + placementId);
            if (lifeListener != null) {
                lifeListener.onAdShown();
            }
            // shown is usually already true from show; setting it here also covers a display the
            // SDK starts on its own.
            shown = true;
            AdEventTracker.trackEvent("ad_interinstead_show");
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            if (lifeListener != null) {
                lifeListener.onAdClicked();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial ad) {
            AdLogger.info("激励插屏广告关闭：" + placementId);
            loadState = AdState.IDLE;
            if (lifeListener != null) {
                lifeListener.onAdDismissed();
            }

            // This destroys the outer field rather than the parameter, so isReady returns false
            // until a new load.
            if (interstitial != null) {
                AdLogger.info("销毁激励插屏广告：" + placementId);
                interstitial.destroy();
                interstitial = null;
            }

            // Resetting shown together with the listener and Activity makes isShown return false
            // once the ad has closed.
            shown = false;
            lifeListener = null;
            activity = null;
        }
    };

    private Activity activity;

    private boolean shown;

    public RewardInterstitialAd(Activity context, String placement) {
        super(placement);
        adType = AdType.INTER_REWARD_VIDEO;
        loadState = AdState.IDLE;
        activity = context;
    }

    public void load() {
        // Without a placement or an Activity, nothing is requested and loadState is left
        // unchanged.
        if (TextUtils.isEmpty(placementId) || activity == null) {
            return;
        }
        AdLogger.info("预加载激励插屏广告：" + placementId);
        loadState = AdState.LOADING;
        // The callback object is attached before load, so no SDK result arrives before it is
        // registered.
        interstitial = new MoPubInterstitial(activity, placementId);
        interstitial.setInterstitialAdListener(interstitialListener);
        interstitial.load();
        AdEventTracker.trackEvent("ad_interinstead_request");
    }

    @Override
    public void show(RewardAdListener listener) {
        AdLogger.info("显示激励插屏广告：" + placementId);
        lifeListener = listener;
        // shown is set before the SDK call, even when no interstitial exists. isShown therefore
        // reports that a show was requested, not that the ad is on screen.
        shown = true;
        if (interstitial != null) {
            interstitial.show();
        }
    }

    public boolean isReady() {
        boolean ready = false;
        // Readiness needs an SDK object, the SDK's own ready check and a completed success
        // callback.
        if (interstitial != null && interstitial.isReady() && loadState == AdState.SUCCESS) {
            ready = true;
        }
        AdLogger.info("是否有激励插屏广告：" + ready);
        return ready;
    }

    /**
     * Unlike dismissal, destroy does not reset loadState.
     */
    public void destroy() {
        AdLogger.info("销毁激励插屏广告：" + placementId);
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        lifeListener = null;
        activity = null;
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }
}
