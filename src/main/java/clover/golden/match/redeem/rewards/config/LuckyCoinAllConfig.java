/*
 * Holds eight coin reward tables from step_one to step_eight and picks one by the player's coin
 * total from Prefs. Its bands are fewer and wider than those of the scratch card coin config.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinAllConfig implements Serializable {
    @SerializedName("step_one")
    private LuckyCoinConfig stepOne;
    @SerializedName("step_two")
    private LuckyCoinConfig stepTwo;
    @SerializedName("step_three")
    private LuckyCoinConfig stepThree;
    @SerializedName("step_four")
    private LuckyCoinConfig stepFour;
    @SerializedName("step_five")
    private LuckyCoinConfig stepFive;
    @SerializedName("step_six")
    private LuckyCoinConfig stepSix;
    @SerializedName("step_seven")
    private LuckyCoinConfig stepSeven;
    @SerializedName("step_eight")
    private LuckyCoinConfig stepEight;

    /**
     * Bounds are inclusive and checked in ascending order. For example, 1000000 picks stepOne,
     * 1000001 picks stepTwo, 12000000 picks stepSeven, and any larger total picks stepEight; zero
     * or negative totals fall to stepOne. A step missing from the JSON is null and is returned as
     * such.
     */
    public LuckyCoinConfig pickStep() {
        int coin = Prefs.getTotalCoinValue();
        LuckyCoinConfig luckyCoinConfig;
        if (coin <= 1000000) {
            luckyCoinConfig = stepOne;
        } else if (coin <= 3000000) {
            luckyCoinConfig = stepTwo;
        } else if (coin <= 5000000) {
            luckyCoinConfig = stepThree;
        } else if (coin <= 8000000) {
            luckyCoinConfig = stepFour;
        } else if (coin <= 9000000) {
            luckyCoinConfig = stepFive;
        } else if (coin <= 10000000) {
            luckyCoinConfig = stepSix;
        } else if (coin <= 12000000) {
            luckyCoinConfig = stepSeven;
        } else {
            luckyCoinConfig = stepEight;
        }
        return luckyCoinConfig;
    }

    @Override
    public String toString() {
        return "LuckyCoinAllConfig{" + "stepOne=" + stepOne + ", stepTwo=" + stepTwo + ", stepThree=" + stepThree + ", stepFour=" + stepFour + ", stepFive=" + stepFive + ", stepSix=" + stepSix + '}';
    }
}
