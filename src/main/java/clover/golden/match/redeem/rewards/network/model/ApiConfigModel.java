/*
 * Gson model for one API configuration block, holding only the reward_shield integer, which reads
 * as 0 when the key is missing.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiConfigModel implements Serializable {

    @SerializedName("reward_shield")
    private int rewardShield;

    public int getRewardShield() {
        return rewardShield;
    }

    @Override
    public String toString() {
        return "ApiConfigModel{" +
                "rewardShield=" + rewardShield +
                '}';
    }
}
