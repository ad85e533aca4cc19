package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a lucky result dialog finished; prepares an interstitial.
 */
public class AdsFinishedEvent extends AdsPrepareEvent {
}
