/*
 * Chooses one of nine QuizDollarConfig steps that Gson loads, by the player's saved money total.
 * pickStep reads Prefs.getTotalMoneyValue on each call and compares it, from the lowest band up,
 * against bounds scaled by AmountUtils.scaleByMultiple. It returns the first step whose bound the
 * total is below.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.AmountUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarAllConfig implements Serializable {
    /**
     * Each step is a nested object under its JSON key. A step is null when its key is absent, and
     * pickStep then returns null for that band.
     */
    @SerializedName("step_one")
    private QuizDollarConfig stepOne;
    @SerializedName("step_two")
    private QuizDollarConfig stepTwo;
    @SerializedName("step_three")
    private QuizDollarConfig stepThree;
    @SerializedName("step_four")
    private QuizDollarConfig stepFour;
    @SerializedName("step_five")
    private QuizDollarConfig stepFive;
    @SerializedName("step_six")
    private QuizDollarConfig stepSix;
    @SerializedName("step_seven")
    private QuizDollarConfig stepSeven;
    @SerializedName("step_eight")
    private QuizDollarConfig stepEight;
    @SerializedName("step_nine")
    private QuizDollarConfig stepNine;

    /**
     * Every bound is exclusive, unlike LuckyCoinDollarAllConfig. A total exactly at
     * scaleByMultiple(5.0f) moves to stepTwo here but stays on stepOne there. A total at or above
     * scaleByMultiple(12.0f) gets stepNine.
     */
    public QuizDollarConfig pickStep() {
        // The total is read fresh on each call, so no choice is cached between calls.
        float dollar = Prefs.getTotalMoneyValue();
        if (dollar < AmountUtils.scaleByMultiple(5.0f)) {
            return stepOne;
        } else if (dollar < AmountUtils.scaleByMultiple(6.0f)) {
            return stepTwo;
        } else if (dollar < AmountUtils.scaleByMultiple(7.0f)) {
            return stepThree;
        } else if (dollar < AmountUtils.scaleByMultiple(8.0f)) {
            return stepFour;
        } else if (dollar < AmountUtils.scaleByMultiple(9.0f)) {
            return stepFive;
        } else if (dollar < AmountUtils.scaleByMultiple(9.5f)) {
            // The 9.5f bound splits the gap between 9.0f and 10.0f, so a total from
            // scaleByMultiple(9.0f) up to just under scaleByMultiple(9.5f) gets stepSix.
            return stepSix;
        } else if (dollar < AmountUtils.scaleByMultiple(10.0f)) {
            return stepSeven;
        } else if (dollar < AmountUtils.scaleByMultiple(12.0f)) {
            return stepEight;
        } else {
            return stepNine;
        }
    }

    @Override
    public String toString() {
        return "QuizDollarAllCoing{" +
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
