/*
 * Holds fixed arrays of ad unit IDs for interstitial, rewarded and banner placements, one entry
 * each.
 */
package clover.golden.match.redeem.rewards.ads.mopub.config;

public class AdUnitIds {
    public static final String[] interstitialUnitIds = new String[]{
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
    };

    public static final String[] rewardedUnitIds = new String[]{
            "YOUR_REWARDED_AD_UNIT_ID"
    };

    public static final String[] bannerUnitIds = new String[]{
            "YOUR_BANNER_AD_UNIT_ID"
    };
}
