/*
 * Holds fourteen dollar reward tables parsed from step_one to step_fourteen and chooses one by the
 * player's money total from Prefs. The total is compared against bounds passed through
 * AmountUtils.scaleByMultiple. AppConfigStore.getCardDollarConfig builds it from the JSON stored
 * for the scratch_card_dollar_config_v3 remote key.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.AmountUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardDollarAllConfig implements Serializable {
    @SerializedName("step_one")
    private CardDollarConfig stepOne;
    @SerializedName("step_two")
    private CardDollarConfig stepTwo;
    @SerializedName("step_three")
    private CardDollarConfig stepThree;
    @SerializedName("step_four")
    private CardDollarConfig stepFour;
    @SerializedName("step_five")
    private CardDollarConfig stepFive;
    @SerializedName("step_six")
    private CardDollarConfig stepSix;
    @SerializedName("step_seven")
    private CardDollarConfig stepSeven;
    @SerializedName("step_eight")
    private CardDollarConfig stepEight;
    @SerializedName("step_nine")
    private CardDollarConfig stepNine;
    @SerializedName("step_ten")
    private CardDollarConfig stepTen;
    @SerializedName("step_eleven")
    private CardDollarConfig stepEleven;
    @SerializedName("step_twelve")
    private CardDollarConfig stepTwelve;
    @SerializedName("step_thirteen")
    private CardDollarConfig stepThirteen;
    /**
     * Any step absent from the JSON stays null, and pickStep returns that null for balances in its
     * band.
     */
    @SerializedName("step_fourteen")
    private CardDollarConfig stepFourteen;

    /**
     * Every threshold passes through AmountUtils.scaleByMultiple before the comparison. The
     * comparison is only meaningful if Prefs.getTotalMoneyValue uses that same scale. Bounds are
     * inclusive and tested in ascending order: a balance equal to scaleByMultiple(4f) picks stepOne.
     * The bands narrow near 10, covering 9.5 to 9.9 and then 9.9 to 10. Bounds such as 9.9f are
     * not exact in float, so values right at an edge follow float rounding. A NaN balance fails
     * every <= test and lands in stepFourteen.
     */
    public CardDollarConfig pickStep() {
        // The balance is read once, so every comparison sees the same value even if Prefs changes
        // during the call.
        float allDollar = Prefs.getTotalMoneyValue();
        CardDollarConfig cardDollarConfig;
        // scaleByMultiple is recomputed for each test, so a balance in the top band costs thirteen
        // calls per pickStep.
        if (allDollar <= AmountUtils.scaleByMultiple(4f)) {
            cardDollarConfig = stepOne;
        } else if (allDollar <= AmountUtils.scaleByMultiple(5f)) {
            cardDollarConfig = stepTwo;
        } else if (allDollar <= AmountUtils.scaleByMultiple(6f)) {
            cardDollarConfig = stepThree;
        } else if (allDollar <= AmountUtils.scaleByMultiple(7f)) {
            cardDollarConfig = stepFour;
        } else if (allDollar <= AmountUtils.scaleByMultiple(8f)) {
            cardDollarConfig = stepFive;
        } else if (allDollar <= AmountUtils.scaleByMultiple(9f)) {
            cardDollarConfig = stepSix;
        } else if (allDollar <= AmountUtils.scaleByMultiple(9.5f)) {
            cardDollarConfig = stepSeven;
        } else if (allDollar <= AmountUtils.scaleByMultiple(9.9f)) {
            cardDollarConfig = stepEight;
        } else if (allDollar <= AmountUtils.scaleByMultiple(10f)) {
            cardDollarConfig = stepNine;
        } else if (allDollar <= AmountUtils.scaleByMultiple(12f)) {
            cardDollarConfig = stepTen;
        } else if (allDollar <= AmountUtils.scaleByMultiple(15f)) {
            cardDollarConfig = stepEleven;
        } else if (allDollar <= AmountUtils.scaleByMultiple(18f)) {
            cardDollarConfig = stepTwelve;
        } else if (allDollar <= AmountUtils.scaleByMultiple(19f)) {
            cardDollarConfig = stepThirteen;
        }else {
            cardDollarConfig = stepFourteen;
        }
        return cardDollarConfig;
    }

    @Override
    public String toString() {
        // Prints all fourteen steps; any new step field must be added here as well.
        return "CardDollarAllConfig{" + "stepOne=" + stepOne + ", stepTwo=" + stepTwo + ", stepThree=" + stepThree + ", stepFour=" + stepFour + ", stepFive=" + stepFive + ", stepSix=" + stepSix + ", stepSeven=" + stepSeven + ", stepEight=" + stepEight + ", stepNine=" + stepNine + ", stepTen=" + stepTen + ", stepEleven=" + stepEleven+", stepTwelve=" + stepTwelve + ", stepThirteen=" + stepThirteen + ", stepFourteen=" + stepFourteen + '}';
    }
}
