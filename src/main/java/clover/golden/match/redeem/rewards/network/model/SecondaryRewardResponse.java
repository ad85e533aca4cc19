/*
 * Wraps the data object of getSecondaryReward; getReward returns null when data is missing.
 */
package clover.golden.match.redeem.rewards.network.model;

public class SecondaryRewardResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("data")
    private SecondaryReward reward;

    public SecondaryReward getReward() {
        return reward;
    }
}
