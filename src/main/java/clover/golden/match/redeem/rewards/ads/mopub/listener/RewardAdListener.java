package clover.golden.match.redeem.rewards.ads.mopub.listener;

/**
 * 奖励广告监听器接口
 * 
 * 定义了奖励广告的各种事件回调方法，用于通知广告展示状态和用户交互
 */
public interface RewardAdListener {

    /**
     * 广告开始展示时回调
     */
    void onAdStarted();

    /**
     * 广告关闭时回调
     * 
     * @param userRewarded 用户是否获得了奖励（true: 观看完成会发放奖励，false: 未完成观看或未发放奖励）
     */
    void onAdClosed(boolean userRewarded);

    /**
     * 用户点击广告时回调
     */
    void onAdClicked();

    /**
     * 广告加载或展示失败时回调
     */
    void onAdFailed();

    /**
     * 广告被驳回时回调
     */
    void onAdDismissed();

    /**
     * 用户获得奖励时回调
     * 当用户完成广告观看并获得奖励时触发
     */
    void onAdRewarded();
}
