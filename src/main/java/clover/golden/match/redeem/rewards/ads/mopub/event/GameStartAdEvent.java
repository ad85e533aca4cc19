package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a knife game (re)started; prepares an interstitial.
 */
public class GameStartAdEvent extends AdsPrepareEvent {
}
