package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarConfig implements Serializable {
    @SerializedName("coin")
    private float coin;
    @SerializedName("dollar")
    private float dollar;

    /**
     * True only when the random draw is within dollar and the dollar roll of AmountUtils passes.
     * That roll is made only after the draw passes.
     */
    public boolean roll() {
        double r = Math.random();
        return r <= dollar && AmountUtils.canShowDollar();
    }

    @Override
    public String toString() {
        return "LuckyCoinDollarConfig{" +
                "coin=" + coin +
                ", dollar=" + dollar +
                '}';
    }
}
