/*
 * Stand-in for com.mopub.common.MoPubReward (mopub-sdk): the reward a completed video reports.
 */
package com.mopub.common;

public class MoPubReward {

    private MoPubReward() {
    }

    /**
     * Label and amount are ignored.
     */
    public static MoPubReward success(String rewardLabel, int amount) {
        return new MoPubReward();
    }
}
