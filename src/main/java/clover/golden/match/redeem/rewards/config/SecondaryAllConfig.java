/*
 * Chooses one of seven SecondaryConfig steps that Gson loads, using two saved totals. pickStep
 * reads Prefs.getTotalCoinValue and Prefs.getTotalMoneyValue on each call. The money total picks
 * stepOne or stepTwo, and only a money total at or above scaleByMultiple(8.0f) passes the choice
 * on to the coin bands.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryAllConfig implements Serializable {
    /**
     * Each step is a nested object under its JSON key and is null when the key is absent.
     */
    @SerializedName("step_one")
    private SecondaryConfig stepOne;
    @SerializedName("step_two")
    private SecondaryConfig stepTwo;
    @SerializedName("step_three")
    private SecondaryConfig stepThree;
    @SerializedName("step_four")
    private SecondaryConfig stepFour;
    @SerializedName("step_five")
    private SecondaryConfig stepFive;
    @SerializedName("step_six")
    private SecondaryConfig stepSix;
    @SerializedName("step_seven")
    private SecondaryConfig stepSeven;

    /**
     * The dollar total is checked first, and below scaleByMultiple(8.0f) the coin total is ignored.
     * A player with 20,000,000 coins but less than scaleByMultiple(5.0f) still gets stepOne. Coin
     * bounds are exclusive, so exactly 5,000,000 gets stepFour.
     */
    public SecondaryConfig pickStep() {
        // Both totals are read before any check, although coins matters only for the coin bands.
        int coins = Prefs.getTotalCoinValue();
        float dollar = Prefs.getTotalMoneyValue();
        if (dollar < AmountUtils.scaleByMultiple(5.0f)) {
            return stepOne;
        } else if (dollar < AmountUtils.scaleByMultiple(8.0f)) {
            return stepTwo;
        }

        // The coin bands are fixed counts that are not scaled. 9,500,000 coins returns stepFive,
        // and 12,000,000 or more returns stepSeven.
        if (coins < 5000000) {
            return stepThree;
        } else if (coins < 8000000) {
            return stepFour;
        } else if (coins < 10000000) {
            return stepFive;
        } else if (coins < 12000000) {
            return stepSix;
        } else {
            return stepSeven;
        }
    }

    @Override
    public String toString() {
        return "SecondaryAllConfig{" +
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
