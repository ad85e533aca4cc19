package clover.golden.match.redeem.rewards.ads.mopub.constant;

/**
 * 广告状态
 */
public enum AdState {
    /**
     * The caches reload an ad in IDLE or FAIL and keep one in LOADING or SUCCESS.
     */
    IDLE, // 未缓存广告
    LOADING, // 正在请求广告
    SUCCESS, // 缓存广告成功
    FAIL // 缓存广告失败
}
