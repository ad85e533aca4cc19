package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted on EventBus when an interstitial should be prepared: LoadingActivity preloads one and
 * shows it after the next reward collection.
 */
public class AdsPrepareEvent {
}
