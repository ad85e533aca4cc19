/*
 * A serializable entry for one daily reward: the day's start time, the coin amount and whether it
 * was doubled; Prefs stores lists of these as JSON.
 */
package clover.golden.match.redeem.rewards.config2;

import java.io.Serializable;

public class RewardRecord implements Serializable {

    public long dailyStartTime;
    //奖励多少金币
    public int rewardValue;
    //是否是双倍
    public boolean doubleReward;

    public RewardRecord(long dailyStartTime, int rewardValue, boolean doubleReward) {
        this.dailyStartTime = dailyStartTime;
        this.rewardValue = rewardValue;
        this.doubleReward = doubleReward;
    }
}
