/*
 * Holds one step's coin and dollar weights, and roll reads only dollar. roll passes when a
 * Math.random draw is at most that weight and LuckyGameStore.canWinDollar also returns true.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarConfig implements Serializable {
    @SerializedName("coin")
    private float coin;
    @SerializedName("dollar")
    private float dollar;

    public boolean roll() {
        double r = Math.random();
        // canWinDollar is called only after the random check passes, because && stops at a false
        // left side.
        return r <= dollar && LuckyGameStore.canWinDollar();
    }

    @Override
    public String toString() {
        return "LuckyCoinDollarConfig{" +
                "coin=" + coin +
                ", dollar=" + dollar +
                '}';
    }
}
