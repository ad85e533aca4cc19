/*
 * Holds thirteen coin reward tables parsed from the step_one to step_thirteen JSON keys and
 * chooses one of them by the player's coin total from Prefs. AppConfigStore.getCardCoinConfig
 * builds it from the stored JSON of the scratch_card_coin_config_new remote key.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.config2.Prefs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardCoinAllConfig implements Serializable {
    @SerializedName("step_one")
    private CardCoinConfig stepOne;
    @SerializedName("step_two")
    private CardCoinConfig stepTwo;
    @SerializedName("step_three")
    private CardCoinConfig stepThree;
    @SerializedName("step_four")
    private CardCoinConfig stepFour;
    @SerializedName("step_five")
    private CardCoinConfig stepFive;
    @SerializedName("step_six")
    private CardCoinConfig stepSix;
    @SerializedName("step_seven")
    private CardCoinConfig stepSeven;
    @SerializedName("step_eight")
    private CardCoinConfig stepEight;
    @SerializedName("step_nine")
    private CardCoinConfig stepNine;
    @SerializedName("step_ten")
    private CardCoinConfig stepTen;
    @SerializedName("step_eleven")
    private CardCoinConfig stepEleven;
    @SerializedName("step_twelve")
    private CardCoinConfig stepTwelve;
    /**
     * A step key absent from the JSON leaves its field null. pickStep then returns null for every
     * total in that band, so callers must check the result.
     */
    @SerializedName("step_thirteen")
    private CardCoinConfig stepThirteen;

    /**
     * Bounds are inclusive and tested in ascending order, so the first match wins. For example,
     * 500000 picks stepOne, 500001 picks stepTwo, 19000000 picks stepTwelve, and anything above
     * goes to stepThirteen. Zero and negative totals fall into stepOne.
     */
    public CardCoinConfig pickStep() {
        int coin = Prefs.getTotalCoinValue();
        CardCoinConfig cardCoinConfig;
        if (coin <= 500000) {
            cardCoinConfig = stepOne;
        } else if (coin <= 1000000) {
            cardCoinConfig = stepTwo;
        } else if (coin <= 2000000) {
            cardCoinConfig = stepThree;
        } else if (coin <= 3000000) {
            cardCoinConfig = stepFour;
        } else if (coin <= 5000000) {
            cardCoinConfig = stepFive;
        } else if (coin <= 8000000) {
            cardCoinConfig = stepSix;
        } else if (coin <= 9000000) {
            cardCoinConfig = stepSeven;
        } else if (coin <= 10000000) {
            cardCoinConfig = stepEight;
        } else if (coin <= 12000000) {
            cardCoinConfig = stepNine;
        } else if (coin <= 15000000) {
            cardCoinConfig = stepTen;
        }else if (coin <= 18000000) {
            cardCoinConfig = stepEleven;
        }else if (coin <= 19000000) {
            cardCoinConfig = stepTwelve;
        }else {
            cardCoinConfig = stepThirteen;
        }
        return cardCoinConfig;
    }

    @Override
    public String toString() {
        // Lists all thirteen steps; a new step field needs adding here too.
        return "CardCoinAllConfig{" + "stepOne=" + stepOne + ", stepTwo=" + stepTwo + ", stepThree=" + stepThree + ", stepFour=" + stepFour + ", stepFive=" + stepFive + ", stepSix=" + stepSix + ", stepSeven=" + stepSeven + ", stepEight=" + stepEight + ", stepNine=" + stepNine + ", stepTen=" + stepTen + ", stepEleven=" + stepEleven+", stepTwelve=" + stepTwelve + ", stepThirteen=" + stepThirteen + '}';
    }
}
