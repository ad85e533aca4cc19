/*
 * Holds nine LuckyCoinDollarConfig steps that Gson loads and chooses one by the player's saved
 * money total. pickStep reads Prefs.getTotalMoneyValue on every call and walks nine bands whose
 * bounds come from AmountUtils.scaleByMultiple. The step returned follows the total as it changes,
 * and no choice is cached between calls.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarAllConfig implements Serializable {
    /**
     * Each step is a nested object under its JSON key, in the same order pickStep returns them,
     * from the lowest band to the highest.
     */
    @SerializedName("step_one")
    private LuckyCoinDollarConfig stepOne;
    @SerializedName("step_two")
    private LuckyCoinDollarConfig stepTwo;
    @SerializedName("step_three")
    private LuckyCoinDollarConfig stepThree;
    @SerializedName("step_four")
    private LuckyCoinDollarConfig stepFour;
    @SerializedName("step_five")
    private LuckyCoinDollarConfig stepFive;
    @SerializedName("step_six")
    private LuckyCoinDollarConfig stepSix;
    @SerializedName("step_seven")
    private LuckyCoinDollarConfig stepSeven;
    @SerializedName("step_eight")
    private LuckyCoinDollarConfig stepEight;
    @SerializedName("step_nine")
    private LuckyCoinDollarConfig stepNine;

    public LuckyCoinDollarConfig pickStep() {
        // Tiers up to 8.0 include their bound (<=) and later tiers exclude it (<). A total exactly
        // at scaleByMultiple(8.0f) picks stepFour, and one exactly at scaleByMultiple(9.0f) picks
        // stepSix.
        float dollar = Prefs.getTotalMoneyValue();
        // Bands are tested from the lowest bound up, and the first band the total fits in returns.
        // A total just above scaleByMultiple(5.0f) but at most scaleByMultiple(6.0f) skips stepOne
        // and gets stepTwo.
        if (dollar <= AmountUtils.scaleByMultiple(5.0f)) {
            return stepOne;
        } else if (dollar <= AmountUtils.scaleByMultiple(6.0f)) {
            return stepTwo;
        } else if (dollar <= AmountUtils.scaleByMultiple(7.0f)) {
            return stepThree;
        } else if (dollar <= AmountUtils.scaleByMultiple(8.0f)) {
            return stepFour;
        } else if (dollar < AmountUtils.scaleByMultiple(9.0f)) {
            return stepFive;
        } else if (dollar < AmountUtils.scaleByMultiple(9.5f)) {
            // The 9.5f bound splits the range between 9.0f and 10.0f into two half-width bands,
            // one for stepSix and one for stepSeven.
            return stepSix;
        } else if (dollar < AmountUtils.scaleByMultiple(10.0f)) {
            return stepSeven;
        } else if (dollar < AmountUtils.scaleByMultiple(12.0f)) {
            return stepEight;
        } else {
            // Any total at or above scaleByMultiple(12.0f) ends here. A step missing from the JSON
            // stays null and is returned as null.
            return stepNine;
        }
    }

    @Override
    public String toString() {
        // Each step prints through its own toString, and a null step prints as null.
        return "LuckyCoinDollarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                ", stepEight=" + stepEight +
                ", stepNine=" + stepNine +
                '}';
    }
}
