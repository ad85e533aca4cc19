package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.utils.AmountUtils;
import clover.golden.match.redeem.rewards.utils.ProbabilityUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarConfig implements Serializable {
    @SerializedName("p_one")
    private float pOne;
    @SerializedName("p_two")
    private float pTwo;
    @SerializedName("zero")
    private float zero;

    /**
     * Bounds are strict (<). The pOne slice pays 0.1 and the pTwo slice after it pays 0.2, both
     * through scaleByMultiple. The rest of the range pays 0.
     */
    public float rollAmount() {
        double p = Math.random();
        if (pOne != 0 && p < pOne) {
            return AmountUtils.scaleByMultiple(0.1f);
        }

        if (pTwo != 0 && p < ProbabilityUtil.sum(pOne, pTwo)) {
            return AmountUtils.scaleByMultiple(0.2f);
        }

        return 0f;
    }

    @Override
    public String toString() {
        return "QuizDollarConfig{" +
                "pOne=" + pOne +
                ", pTwo=" + pTwo +
                ", zero=" + zero +
                '}';
    }
}
