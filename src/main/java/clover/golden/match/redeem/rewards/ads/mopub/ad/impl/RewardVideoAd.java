/*
 * Drives a MoPub rewarded video through the SDK's static MoPubRewardedVideos API, which holds a
 * single listener, so load, loadWithListener and show each register this instance's videoListener.
 * A load arms a 30 s timeout on a main-thread handler. If the load is still LOADING when it fires,
 * the caller gets onAdClosed(false), auto show and reward state are cleared, and resume can arm
 * the timer again. Load, start, click and playback-error callbacks act only for this placementId.
 * The reward is granted once per display, after both completion and close have arrived in either
 * order: it bumps the persisted rewarded-show count in AdPrefs and sends onAdDismissed, while
 * other endings send onAdEnded.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ad.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.config.AdPrefs;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdType;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.tracking.AdEventTracker;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RewardVideoAd extends BaseAd {

    /**
     * The handler is bound to the main looper, so timeoutTask runs on the UI thread whichever
     * thread calls load.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is set once the current display's reward has been granted, so the close and completion
     * callbacks cannot count the same display twice.
     */
    private boolean rewarded;

    /**
     * Set when the timeout fires and consumed by resume.
     */
    private boolean pendingReload;

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Only a load still pending with no video available is treated as expired. A load that
            // has since succeeded, failed or closed makes the task return at once.
            if (isReady() || getLoadState() != AdState.LOADING) {
                return;
            }

            AdLogger.info("RewardAd 加载激励视频广告过期：" + placementId + " "
                    + getLoadState() + " mLifeListener = " + lifeListener);
            if (lifeListener != null) {
                lifeListener.onAdClosed(false);
            }
            // Clearing autoShow keeps a video that loads late from being displayed. Dropping the
            // listener means later load callbacks reach no caller.
            pendingReload = true;
            autoShow = false;
            rewarded = false;
            lifeListener = null;
        }
    };

    public RewardVideoAd(String placement) {
        super(placement);
        adType = AdType.REWARD_VIDEO;
        loadState = AdState.IDLE;
    }

    public RewardVideoAd(String placement, boolean autoShow) {
        super(placement, autoShow);
        adType = AdType.REWARD_VIDEO;
        loadState = AdState.IDLE;
    }

    public void load() {
        // If the SDK already holds a video for this placement, no request is made, loadState is
        // not changed and no timeout is armed. isReady still returns true through
        // hasRewardedVideo.
        if (TextUtils.isEmpty(placementId) || MoPubRewardedVideos.hasRewardedVideo(placementId)) {
            return;
        }
        AdLogger.info("RewardAd 预加载激励视频广告" + placementId);
        loadState = AdState.LOADING;
        MoPubRewardedVideos.setRewardedVideoListener(videoListener);
        MoPubRewardedVideos.loadRewardedVideo(placementId);
        // Removing before posting leaves at most one pending timeout when load is called
        // repeatedly.
        handler.removeCallbacks(timeoutTask);
        // load timeout: 30 s
        handler.postDelayed(timeoutTask, 30000L);
        AdEventTracker.trackEvent("ad_rv_request");
    }

    /**
     * Loads the rewarded video with the given listener attached.
     * @param listener rewarded ad listener.
     */
    public void loadWithListener(RewardAdListener listener) {
        // When a video is already held, this returns before attaching the listener, so the caller
        // gets no onAdLoaded from here.
        if (TextUtils.isEmpty(placementId) || MoPubRewardedVideos.hasRewardedVideo(placementId)) {
            return;
        }
        AdLogger.info("RewardAd 直接加载激励视频广告：" + placementId);
        // The listener is attached before the request so it receives onAdLoaded on success.
        lifeListener = listener;
        loadState = AdState.LOADING;
        MoPubRewardedVideos.setRewardedVideoListener(videoListener);
        MoPubRewardedVideos.loadRewardedVideo(placementId);
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30000L);
        AdEventTracker.trackEvent("ad_rv_request");
    }

    @Override
    public void show(RewardAdListener listener) {
        AdLogger.info("RewardAd 显示激励视频广告：" + placementId);
        lifeListener = listener;
        // The SDK's one listener may have been cleared (RewardVideoCache.release) or taken by
        // another ad, and a held video makes load return early, so it is set again here.
        MoPubRewardedVideos.setRewardedVideoListener(videoListener);
        MoPubRewardedVideos.showRewardedVideo(placementId);
    }

    public boolean isReady() {
        // Either check is enough: the SDK may hold a video while loadState is IDLE, for example
        // after an early return from load.
        boolean ready = MoPubRewardedVideos.hasRewardedVideo(placementId) || loadState == AdState.SUCCESS;
        AdLogger.info("RewardAd 是否有激励视频广告：" + ready + " mLoadState = " + loadState);
        return ready;
    }

    public void destroy() {
        AdLogger.info("RewardAd 销毁激励视频广告" + placementId);
        // loadState and the SDK's registered listener are left as they are. Callbacks the SDK
        // still delivers to videoListener find no lifeListener.
        lifeListener = null;
        handler.removeCallbacks(timeoutTask);
        autoShow = false;
        rewarded = false;
    }

    /**
     * This replaces the listener without changing load state, so any later callbacks go to the new
     * one.
     */
    public void setAdListener(RewardAdListener callback) {
        AdLogger.info("激励视频广告setAdListener");
        this.lifeListener = callback;
    }

    /**
     * Re-arms the load timeout once it has fired.
     */
    public void resume() {
        // This only arms the timer after a timeout has fired. If the load has since finished, the
        // task it posts returns at once.
        if (pendingReload) {
            pendingReload = false;
            handler.postDelayed(timeoutTask, 30000L);
        }
    }

    private MoPubRewardedVideoListener videoListener = new MoPubRewardedVideoListener() {
        // Completion and close can arrive in either order, and these flags record which one came
        // first. A started video clears them and rewarded, so each show is counted on its own.
        private boolean videoCompleted;
        private boolean videoClosed;

        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            AdLogger.info("RewardAd 激励视频广告请求成功：" + adUnitId + " " + getLoadState()
                    + " isShow = " + isAutoShow());
            // The timeout is cancelled before the placement check, so a success for any ad unit
            // stops this ad's timer.
            handler.removeCallbacks(timeoutTask);
            if (placementId.equals(adUnitId)) {
                loadState = AdState.SUCCESS;
                if (lifeListener != null) {
                    lifeListener.onAdLoaded();
                }
                // Auto show uses the listener attached during load, which gets onAdLoaded first
                // and then the display callbacks.
                if (isAutoShow()) {
                    show(lifeListener);
                }
            }
            AdEventTracker.trackEvent("ad_rv_fill");
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            AdLogger.info("RewardAd 激励视频广告请求失败：" + adUnitId + " " + getLoadState() + " mLifeListener = " + lifeListener);

            // As with success, a failure for any ad unit cancels the timer, but only this
            // placement's failure changes state.
            handler.removeCallbacks(timeoutTask);
            if (placementId.equals(adUnitId)) {
                loadState = AdState.FAIL;
                if (lifeListener != null) {
                    // A failed load reaches the caller as onAdClosed(false), the same signal the
                    // timeout sends.
                    lifeListener.onAdClosed(false);
                }
                lifeListener = null;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("Failure errorCode ", errorCode + "");
            AdEventTracker.trackEventWithParams("ad_rv_fail", params);
        }

        @Override
        public void onRewardedVideoStarted(String adUnitId) {
            AdLogger.info("RewardAd 激励视频广告开始显示：" + adUnitId);
            if (placementId.equals(adUnitId)) {
                videoCompleted = videoClosed = rewarded = false;
                if (lifeListener != null) {
                    lifeListener.onAdShown();
                }
            }
            AdEventTracker.trackEvent("ad_rv_show");
        }

        @Override
        public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
            if (placementId.equals(adUnitId)) {
                AdLogger.info("RewardAd 激励视频广告显示失败：" + adUnitId);

                // A playback error sends onAdEnded but keeps the listener and leaves loadState
                // unchanged.
                if (lifeListener != null) {
                    lifeListener.onAdEnded();
                }
            }
        }

        @Override
        public void onRewardedVideoClicked(String adUnitId) {
            if (placementId.equals(adUnitId)) {
                if (lifeListener != null) {
                    lifeListener.onAdClicked();
                }
            }
        }

        @Override
        public void onRewardedVideoClosed(String adUnitId) {
            AdLogger.info("RewardAd 激励视频广告关闭：" + adUnitId
                    + " isVideoCompleted = " + videoCompleted
                    + " isRewarded = " + rewarded
                    + " mLifeListener = " + lifeListener);
            // videoClosed and loadState are updated before the placement check, so a close for any
            // ad unit changes them.
            videoClosed = true;
            loadState = AdState.IDLE;

            // Example: completion arrives first, sends onAdEnded and sets videoCompleted. This
            // close then finds rewarded false, so a stored count of 4 becomes 5, the listener gets
            // onAdDismissed and is released.
            if (placementId.equals(adUnitId) && videoCompleted && !rewarded) {
                rewarded = true;
                int count = AdPrefs.getRvCurrentShowCount();
                AdPrefs.setRvCurrentShowCount(++count);
                AdPrefs.setRvLastShowTime(System.currentTimeMillis());
                AdEventTracker.trackRewardedShow(count);
                if (lifeListener != null) {
                    lifeListener.onAdDismissed();
                }
                lifeListener = null;
            } else if (lifeListener != null) {
                lifeListener.onAdEnded();
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward moPubReward) {
            AdLogger.info("RewardAd onRewardedVideoCompleted "
                    + " isVideoClose = " + videoClosed
                    + " isRewarded = " + rewarded
                    + " mLifeListener = " + lifeListener);
            // adUnitIds is not checked, so any completion delivered to this listener counts for
            // this placement.
            videoCompleted = true;
            loadState = AdState.IDLE;
            // Example: the close arrives first with videoCompleted false and sends onAdEnded. This
            // completion then sees videoClosed true and rewarded false, increments the count and
            // sends onAdDismissed.
            if (!videoClosed) {
                if (lifeListener != null) {
                    lifeListener.onAdEnded();
                }
            } else {
                if (!rewarded) {
                    rewarded = true;
                    int count = AdPrefs.getRvCurrentShowCount();
                    AdPrefs.setRvCurrentShowCount(++count);
                    AdPrefs.setRvLastShowTime(System.currentTimeMillis());
                    AdEventTracker.trackRewardedShow(count);
                    if (lifeListener != null) {
                        lifeListener.onAdDismissed();
                    }
                    lifeListener = null;
                } else {
                    if (lifeListener != null) {
                        lifeListener.onAdEnded();
                    }
                }
            }
        }
    };
}
