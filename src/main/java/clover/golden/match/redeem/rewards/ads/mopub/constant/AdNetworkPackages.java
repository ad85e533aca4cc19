/*
 * Lists the package-name prefixes of ad network SDKs, with allPrefixes gathering every prefix into
 * a single array.
 */
package clover.golden.match.redeem.rewards.ads.mopub.constant;

public class AdNetworkPackages {
    public static String adColonyPrefix = "com.adcolony.";
    public static String adMobPrefix = "com.google.android.gms.ads.";
    public static String appLovinPrefix = "com.applovin.";
    public static String chartboostPrefix = "com.chartboost.";
    public static String facebookPrefix = "com.facebook.";
    public static String hyprmxPrefix = "com.hyprmx.";
    public static String ironSourcePrefix = "com.ironsource.";
    public static String tapjoyPrefix = "com.tapjoy.";
    public static String unityPrefix = "com.unity3d.";
    public static String vunglePrefix = "com.vungle.";
    public static String mintegralPrefix = "com.mintegral.";
    public static String fyberPrefix = "com.fyber.";
    public static String mopubPrefix = "com.mopub.";
    /**
     * The array takes the field values when the class is initialized; because the fields are not
     * final, reassigning one later leaves this array unchanged. Its order also differs from the
     * field order, with adMob first and mopub last.
     */
    public static String[] allPrefixes = new String[]{
            AdNetworkPackages.adMobPrefix,
            AdNetworkPackages.appLovinPrefix,
            AdNetworkPackages.adColonyPrefix,
            AdNetworkPackages.unityPrefix,
            AdNetworkPackages.vunglePrefix,
            AdNetworkPackages.ironSourcePrefix,
            AdNetworkPackages.chartboostPrefix,
            AdNetworkPackages.facebookPrefix,
            AdNetworkPackages.tapjoyPrefix,
            AdNetworkPackages.hyprmxPrefix,
            AdNetworkPackages.mintegralPrefix,
            AdNetworkPackages.fyberPrefix,
            AdNetworkPackages.mopubPrefix
    };
    /**
     * This is a boxed Long, so compare it with equals or unbox it, since == between Long objects
     * checks identity.
     */
    public static final Long zeroValue = 0L;
}
