package clover.golden.match.redeem.rewards.ads.mopub.constant;

/**
 * 广告类型
 */
public enum AdType {
    /**
     * Each constant is one ad format; the inline notes name it.
     */
    REWARD_VIDEO, //激励视频广告
    INTER_REWARD_VIDEO, //插屏激励视频广告
    COMMON_INTER, //普通插屏广告
    COMMON_NATIVE //原生广告
}
