package clover.golden.match.redeem.rewards.ads.mopub.listener;

/**
 * 奖励广告监听器接口
 * 
 * 定义了奖励广告的各种事件回调方法，用于通知广告展示状态和用户交互
 */
public interface RewardAdListener {

    /**
     * The ad has loaded.
     */
    void onAdLoaded();

    /**
     * The load failed or timed out (false), or a newer request took over this listener (true).
     */
    void onAdClosed(boolean userRewarded);

    /**
     * The ad is on screen.
     */
    void onAdShown();

    /**
     * The user clicked the ad.
     */
    void onAdClicked();

    /**
     * The ad was closed: an interstitial after it showed, a rewarded ad after it was watched to
     * the end. Callers grant the reward here.
     */
    void onAdDismissed();

    /**
     * A rewarded video stopped without a reward yet: it was closed early, failed to play, or
     * finished while still open.
     */
    void onAdEnded();
}
