/*
 * Chooses one of the LuckyDollarsConfig steps that Gson loads, by the player's saved money total.
 * pickStep rereads Prefs.getTotalMoneyValue on each call and compares it, lowest band first, with
 * bounds from AmountUtils.scaleByMultiple. It returns the first step whose bound the total does
 * not exceed.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDollarAllConfig implements Serializable {
    /**
     * Each step is a nested object read from its JSON key, and a step absent from the JSON stays
     * null.
     */
    @SerializedName("step_one")
    private LuckyDollarsConfig stepOne;
    @SerializedName("step_two")
    private LuckyDollarsConfig stepTwo;
    @SerializedName("step_three")
    private LuckyDollarsConfig stepThree;
    @SerializedName("step_four")
    private LuckyDollarsConfig stepFour;
    @SerializedName("step_five")
    private LuckyDollarsConfig stepFive;
    @SerializedName("step_six")
    private LuckyDollarsConfig stepSix;
    @SerializedName("step_seven")
    private LuckyDollarsConfig stepSeven;

    /**
     * Every bound is inclusive, so a total exactly at scaleByMultiple(5.0f) still gets stepOne. Any
     * total above scaleByMultiple(8.0f) gets stepFive, however large it is.
     */
    public LuckyDollarsConfig pickStep() {
        // Because the total is read on each call, a player who crosses a bound gets the next step
        // on the very next call.
        float dollar = Prefs.getTotalMoneyValue();
        if (dollar <= AmountUtils.scaleByMultiple(5.0f)) {
            return stepOne;
        } else if (dollar <= AmountUtils.scaleByMultiple(6.0f)) {
            return stepTwo;
        } else if (dollar <= AmountUtils.scaleByMultiple(7.0f)) {
            return stepThree;
        } else if (dollar <= AmountUtils.scaleByMultiple(8.0f)) {
            return stepFour;
        } else {
            return stepFive;
        }
    }

    @Override
    public String toString() {
        // Each step prints through its own toString.
        return "LuckyDoallarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                '}';
    }

}
