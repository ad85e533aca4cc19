package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a slot result dialog closed without multiplied coins; prepares an interstitial.
 */
public class SlotResultClosedEvent extends AdsPrepareEvent {
}
