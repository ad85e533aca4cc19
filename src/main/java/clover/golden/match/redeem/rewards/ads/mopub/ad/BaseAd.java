/*
 * Holds the state that each concrete ad class shares: the placement id, ad type, load state,
 * auto-show flag and the caller's listener. Subclasses set adType and loadState in their
 * constructors and swap lifeListener as ads load, show and close, while show is left to each
 * subclass.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ad;

import clover.golden.match.redeem.rewards.ads.mopub.constant.AdState;
import clover.golden.match.redeem.rewards.ads.mopub.constant.AdType;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;

public abstract class BaseAd {

    protected String placementId;
    protected AdType adType;
    /**
     * This stays null after the base constructors, and each subclass shown here sets it to IDLE in
     * its own constructor.
     */
    protected AdState loadState;
    /**
     * 是否自动展示
     */
    protected boolean autoShow;

    /**
     * Subclasses replace this on show and set it to null after a close or failure, so
     * getLifeListener may return null.
     */
    protected RewardAdListener lifeListener;

    public BaseAd(String placementId) {
        this.placementId = placementId;
        autoShow = false;
    }

    public BaseAd(String placementId, boolean autoShow) {
        this.placementId = placementId;
        this.autoShow = autoShow;
    }

    public AdState getLoadState() {
        return loadState;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public RewardAdListener getLifeListener() {
        return lifeListener;
    }

    public abstract void show(RewardAdListener listener);
}
