/*
 * Holds the Activity shared by the ad caches; each subclass sets it to null in release.
 */
package clover.golden.match.redeem.rewards.ads.mopub.cache;

import android.app.Activity;

/**
 * 广告缓存基类
 */
public abstract class BaseAdCache {
    protected Activity activity;

    public BaseAdCache(Activity activity) {
        this.activity = activity;
    }
}
