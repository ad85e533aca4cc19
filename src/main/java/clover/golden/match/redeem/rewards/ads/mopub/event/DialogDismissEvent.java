package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a coin or money result dialog was dismissed; prepares an interstitial.
 */
public class DialogDismissEvent extends AdsPrepareEvent {
}
