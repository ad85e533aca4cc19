/*
 * Keeps one rewarded interstitial ad per placement id in a map so that a ready ad can be handed
 * out on demand. cacheAds fills the map, loading a new ad for each id that has no entry and
 * replacing any entry left in FAIL or IDLE. hasCacheAds, hasLoadingAds and getCacheAd scan the
 * held ads by their state. getCacheAd removes the ad it returns, so the next cacheAds call loads a
 * fresh one for that id. release destroys and removes every held ad and clears the Activity.
 */
package clover.golden.match.redeem.rewards.ads.mopub.cache;

import android.app.Activity;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.ad.impl.RewardInterstitialAd;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.util.AdLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterRewardCache extends BaseAdCache {

    /**
     * Placement ids to keep filled; an id listed twice still maps to a single map entry.
     */
    private List<String> placementIds;
    private Map<String, RewardInterstitialAd> caches;

    public InterRewardCache(Activity activity, List<String> placementIds) {
        super(activity);
        this.placementIds = placementIds;
        caches = new HashMap<>();
    }

    public void cacheAds() {
        AdLogger.info("缓存激励插屏广告");
        // While the SDK is still initializing, nothing is created or loaded, so a caller has to
        // call cacheAds again later to fill the pool.
        if (MopubSdkManager.isInitializing()) return;
        for (String placementId : placementIds) {
            if (!caches.containsKey(placementId)) {
                AdLogger.info("添加到激励插屏缓存池：" + placementId);
                RewardInterstitialAd rewardInterstitialAd = new RewardInterstitialAd(activity, placementId);
                rewardInterstitialAd.load();
                caches.put(placementId, rewardInterstitialAd);
            } else {
                RewardInterstitialAd rewardInterstitialAd = caches.get(placementId);
                // Entries still LOADING or already SUCCESS are kept; a FAIL or IDLE entry is
                // replaced by a new instance rather than reloaded.
                if (rewardInterstitialAd.getLoadState() == AdState.FAIL
                        || rewardInterstitialAd.getLoadState() == AdState.IDLE) {
                    caches.remove(placementId);
                    AdLogger.info("从激励插屏缓存池移除重新缓存：" + placementId);
                    RewardInterstitialAd attemptAd = new RewardInterstitialAd(activity, placementId);
                    attemptAd.load();
                    caches.put(placementId, attemptAd);
                }
            }
        }
    }

    public boolean hasCacheAds() {
        AdLogger.info("激励插屏-hasCacheAds");
        boolean isReady = false;
        for (Map.Entry<String, RewardInterstitialAd> next : caches.entrySet()) {
            RewardInterstitialAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                isReady = true;
                break;
            }
        }
        return isReady;
    }

    public BaseAd getCacheAd() {
        BaseAd baseAd = null;
        for (Map.Entry<String, RewardInterstitialAd> next : caches.entrySet()) {
            String placementId = next.getKey();
            RewardInterstitialAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                baseAd = readyAd;
                // Removing from the map inside a for-each works only because the loop breaks at
                // once; continuing the loop would throw ConcurrentModificationException.
                caches.remove(placementId);
                AdLogger.info("获取激励插屏缓存并移除队列：" + placementId + " size " + caches.size());
                break;
            }
        }
        return baseAd;
    }

    public void release() {
        Iterator<Map.Entry<String, RewardInterstitialAd>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RewardInterstitialAd> next = iterator.next();
            next.getValue().destroy();
            iterator.remove();
        }
        activity = null;
    }

    public boolean hasLoadingAds() {
        boolean isLoading = false;
        for (Map.Entry<String, RewardInterstitialAd> next : caches.entrySet()) {
            RewardInterstitialAd readyAd = next.getValue();
            if (readyAd.getLoadState() == AdState.LOADING) {
                isLoading = true;
                break;
            }
        }
        return isLoading;
    }
}
