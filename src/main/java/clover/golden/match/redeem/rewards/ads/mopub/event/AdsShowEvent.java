package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted on EventBus when a prepared interstitial should be shown now.
 */
public class AdsShowEvent {
}
