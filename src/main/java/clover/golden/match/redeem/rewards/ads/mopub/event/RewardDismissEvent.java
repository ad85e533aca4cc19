package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a knife result dialog was dismissed before its reward settled; prepares an interstitial.
 */
public class RewardDismissEvent extends AdsPrepareEvent {
}
