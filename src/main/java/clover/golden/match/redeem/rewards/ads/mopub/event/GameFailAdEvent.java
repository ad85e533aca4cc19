package clover.golden.match.redeem.rewards.ads.mopub.event;

/**
 * Posted when a knife game is lost; shows the interstitial prepared at its start.
 */
public class GameFailAdEvent extends AdsShowEvent {
}
