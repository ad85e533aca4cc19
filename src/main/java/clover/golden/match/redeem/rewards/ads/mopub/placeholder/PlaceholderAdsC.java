/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package clover.golden.match.redeem.rewards.ads.mopub.placeholder;

public class PlaceholderAdsC {
}
