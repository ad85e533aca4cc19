/*
 * Rolls a dollar reward for one step. A single Math.random draw is matched against cumulative
 * weights, and the chosen base value is multiplied by Prefs.getDollarRewardMultiple, which is read
 * fresh on each call.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.ProbabilityUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDollarsConfig implements Serializable {
    @SerializedName("point_zero_one")
    private float pZOne;
    @SerializedName("point_zero_five")
    private float pZFive;
    @SerializedName("point_one")
    private float pOne;
    @SerializedName("point_two")
    private float pTwo;
    @SerializedName("point_five")
    private float pFive;

    public float rollAmount() {
        float multiple = Prefs.getDollarRewardMultiple();
        double prob = Math.random();
        // Slices run in field order with <= bounds. With a multiple of 2 and pZOne of 0.5, a draw
        // of 0.3 returns 0.02.
        if (pZOne != 0 && prob <= pZOne) {
            return multiple * 0.01f;
        } else if (pZFive != 0 && prob <= ProbabilityUtil.sum(pZOne, pZFive)) {
            return multiple * 0.05f;
        } else if (pOne != 0 && prob <= ProbabilityUtil.sum(pZOne, pZFive, pOne)) {
            return multiple * 0.1f;
        } else if (pTwo != 0 && prob <= ProbabilityUtil.sum(pZOne, pZFive, pOne, pTwo)) {
            return multiple * 0.2f;
        } else if (pFive != 0 && prob <= ProbabilityUtil.sum(pZOne, pZFive, pOne, pTwo, pFive)) {
            return multiple * 0.5f;
        }
        // A draw beyond every slice, or any draw when all weights are 0, pays the smallest base,
        // the same as the first slice.
        return multiple * 0.01f;
    }

    @Override
    public String toString() {
        return "LuckyDollarsConfig{" +
                "pZOne=" + pZOne +
                ", pZFive=" + pZFive +
                ", pOne=" + pOne +
                ", pTwo=" + pTwo +
                ", pFive=" + pFive +
                '}';
    }
}
