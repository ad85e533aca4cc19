/*
 * Keeps one interstitial ad per placement id and shows a ready one on request. cacheAds is skipped
 * while the SDK is initializing; otherwise it loads a new ad for each id without an entry and
 * replaces entries in FAIL or IDLE. getCacheAd takes the first ready ad out of the map, and
 * loadAds shows that ad with the given listener or does nothing when none is ready. release
 * destroys and removes every ad and clears the Activity.
 */
package clover.golden.match.redeem.rewards.ads.mopub.cache;

import android.app.Activity;

import clover.golden.match.redeem.rewards.ads.mopub.MopubSdkManager;
import clover.golden.match.redeem.rewards.ads.mopub.ad.BaseAd;
import clover.golden.match.redeem.rewards.ads.mopub.ad.impl.InterstitialAd;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterstitialCache extends BaseAdCache {

    private List<String> placementIds;
    private Map<String, InterstitialAd> caches;

    public InterstitialCache(Activity activity, List<String> placementIds) {
        super(activity);
        this.placementIds = placementIds;
        caches = new HashMap<>();
    }

    public void cacheAds() {
        if (MopubSdkManager.isInitializing()) return;
        for (String placementId : placementIds) {
            if (!caches.containsKey(placementId)) {
                InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
                interstitialAd.load();
                caches.put(placementId, interstitialAd);
            } else {
                InterstitialAd interstitialAd = caches.get(placementId);
                if (interstitialAd.getLoadState() == AdState.FAIL
                        || interstitialAd.getLoadState() == AdState.IDLE) {
                    caches.remove(placementId);
                    InterstitialAd attemptAd = new InterstitialAd(activity, placementId);
                    attemptAd.load();
                    caches.put(placementId, attemptAd);
                }
            }
        }
    }

    public boolean hasCacheAds() {
        boolean isReady = false;
        for (Map.Entry<String, InterstitialAd> next : caches.entrySet()) {
            InterstitialAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                isReady = true;
                break;
            }
        }
        return isReady;
    }

    public BaseAd getCacheAd() {
        BaseAd baseAd = null;
        // HashMap iteration order is unspecified, so when several ads are ready, the one returned
        // does not follow the order of placementIds.
        for (Map.Entry<String, InterstitialAd> next : caches.entrySet()) {
            String placementId = next.getKey();
            InterstitialAd readyAd = next.getValue();
            if (readyAd.isReady()) {
                baseAd = readyAd;
                // Removal is followed at once by break, which keeps the for-each from throwing
                // ConcurrentModificationException.
                caches.remove(placementId);
                break;
            }
        }
        return baseAd;
    }

    public void loadAds(RewardAdListener listener) {
        BaseAd baseAd = getCacheAd();
        // When no ad is ready, nothing is shown and the listener receives no call at all.
        if (baseAd != null) {
            baseAd.show(listener);
        }
    }

    public void release() {
        Iterator<Map.Entry<String, InterstitialAd>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, InterstitialAd> next = iterator.next();
            next.getValue().destroy();
            // Removing through the iterator is what allows the map to be emptied while it is being
            // walked.
            iterator.remove();
        }
        activity = null;
    }
}
