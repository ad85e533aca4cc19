package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a scratch result dialog closed without a watched ad; prepares an interstitial.
 */
public class AdDialogClosedEvent extends AdsPrepareEvent {
}
