/*
 * Keeps one rewarded video ad per placement id and drives those ads for showing. cacheAds loads a
 * new ad for each id without an entry and replaces entries in FAIL or IDLE; unlike the
 * interstitial caches, it does not wait for SDK initialization and builds ads without the
 * Activity. loadAds hands the caller's listener to every placement, reusing ads that are still
 * loading and replacing all others with ads loaded through that listener. getCacheAd takes a ready
 * ad out of the map, and release destroys every ad and also clears the SDK-wide rewarded video
 * listener.
 */
package clover.golden.match.redeem.rewards.ads.mopub.cache;

import android.app.Activity;

import com.mopub.mobileads.MoPubRewardedVideos;

import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.ad.impl.RewardVideoAd;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardVideoCache extends BaseAdCache {

    private List<String> placementIds;
    private Map<String, RewardVideoAd> caches;

    public RewardVideoCache(Activity activity, List<String> placementIds) {
        super(activity);
        this.placementIds = placementIds;
        caches = new HashMap<>();
    }

    /**
     * 为每个广告位创建广告缓存对象，失败或空闲的重新缓存
     */
    public void cacheAds() {
        AdLogger.info("cacheAds 激励视频缓存池大小：" + caches.size());
        for (String placementId : placementIds) {
            if (!caches.containsKey(placementId)) {
                AdLogger.info("添加到激励视频缓存池缓存：" + placementId);
                RewardVideoAd rewardVideoAd = new RewardVideoAd(placementId);
                rewardVideoAd.load();
                caches.put(placementId, rewardVideoAd);
            } else {
                RewardVideoAd rewardVideoAd = caches.get(placementId);
                if (rewardVideoAd.getLoadState() == AdState.FAIL
                        || rewardVideoAd.getLoadState() == AdState.IDLE) {
                    AdLogger.info("从激励视频缓存池移除重新缓存：" + placementId);
                    caches.remove(placementId);
                    RewardVideoAd attemptAd = new RewardVideoAd(placementId);
                    attemptAd.load();
                    caches.put(placementId, attemptAd);
                }
            }
        }
    }

    public boolean hasCacheAds() {
        AdLogger.info("hasCacheAds 激励视频缓存池大小：" + caches.size());
        boolean isReady = false;
        for (Map.Entry<String, RewardVideoAd> next : caches.entrySet()) {
            RewardVideoAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                isReady = true;
                break;
            }
        }
        return isReady;
    }

    public BaseAd getCacheAd() {
        AdLogger.info("getCacheAd 激励视频缓存池大小：" + caches.size());
        BaseAd baseAd = null;
        for (Map.Entry<String, RewardVideoAd> next : caches.entrySet()) {
            String placementId = next.getKey();
            RewardVideoAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                baseAd = readyAd;
                // Removal inside the for-each works only because break follows immediately.
                caches.remove(placementId);
                AdLogger.info("获取激励视频缓存并移除队列：" + placementId + " size " + caches.size());
                break;
            }
        }
        return baseAd;
    }

    public void loadAds(RewardAdListener listener) {
        AdLogger.info("loadAds 激励视频缓存池大小：" + caches.size());
        for (String placementId : placementIds) {
            RewardVideoAd rewardVideoAd = caches.get(placementId);
            // Only an ad still in LOADING is reused; null, IDLE, FAIL and even a finished SUCCESS
            // ad all go to the else branch and are destroyed and reloaded. For example, with ids
            // [a, b], where a is LOADING and b is SUCCESS, a gets the listener attached and b is
            // replaced by a new ad loading with it, so the same listener ends up on both.
            if (rewardVideoAd != null && rewardVideoAd.getLoadState() == AdState.LOADING) {
                AdLogger.info("从缓存池获取激励视频广告并设置监听：" + placementId);
                if (rewardVideoAd.getLifeListener() != null) {
                    // The ad's previous life listener is told the ad closed, with true, before the
                    // ad is switched over to the new listener.
                    rewardVideoAd.getLifeListener().onAdClosed(true);
                }
                //开始监听广告
                rewardVideoAd.resume();
                rewardVideoAd.setAutoShow(true);
                rewardVideoAd.setAdListener(listener);
            } else {
                AdLogger.info("直接重新加载激励视存广告：" + placementId);
                if (rewardVideoAd != null) rewardVideoAd.destroy();
                caches.remove(placementId);
                RewardVideoAd attemptAd = new RewardVideoAd(placementId, true);
                attemptAd.loadWithListener(listener);
                caches.put(placementId, attemptAd);
            }
        }
    }

    public void release() {
        AdLogger.info("释放激励视存广告");
        Iterator<Map.Entry<String, RewardVideoAd>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RewardVideoAd> next = iterator.next();
            next.getValue().destroy();
            iterator.remove();
        }
        // The static MoPubRewardedVideos call sets one listener for the whole SDK, so clearing it
        // here also detaches callbacks from rewarded ads not held by this cache.
        MoPubRewardedVideos.setRewardedVideoListener(null);
        activity = null;
    }
}
