/*
 * Holds one table of float values, each keyed by a JSON name, for one coin step. Gson fills the
 * fields and the getters return them unchanged.
 */
package clover.golden.match.redeem.rewards.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardCoinConfig implements Serializable {
    /**
     * The SerializedName strings are what must match the remote JSON. The Java field names can be
     * renamed freely, but changing a key string makes that value read as 0.
     */
    @SerializedName("zero")
    private float zero;
    @SerializedName("ten")
    private float ten;
    @SerializedName("fifty")
    private float fifty;
    @SerializedName("two_hundred_fifty")
    private float twoHundredFifty;
    @SerializedName("five_hundred")
    private float fiveHundred;
    @SerializedName("one_thousand")
    private float oneThousand;
    @SerializedName("one_thousand_five_hundred")
    private float oneThousandFiveHundred;
    @SerializedName("two_thousand")
    private float twoThousand;
    @SerializedName("three_thousand")
    private float threeThousand;
    @SerializedName("four_thousand")
    private float fourThousand;
    @SerializedName("five_thousand")
    private float fiveThousand;
    @SerializedName("six_thousand")
    private float sixThousand;
    @SerializedName("one_hundred_thousand")
    private float oneHundredThousand;

    /**
     * A key missing from the JSON, or set to null, leaves its float at 0f. So a 0 from any getter
     * cannot tell an explicit zero from an absent entry.
     */
    public float getZero() {
        return zero;
    }

    public float getTen() {
        return ten;
    }

    public float getFifty() {
        return fifty;
    }

    public float getTwoHundredFifty() {
        return twoHundredFifty;
    }

    public float getFiveHundred() {
        return fiveHundred;
    }

    public float getOneThousand() {
        return oneThousand;
    }

    public float getOneThousandFiveHundred() {
        return oneThousandFiveHundred;
    }

    public float getTwoThousand() {
        return twoThousand;
    }

    public float getThreeThousand() {
        return threeThousand;
    }

    public float getFourThousand() {
        return fourThousand;
    }

    public float getFiveThousand() {
        return fiveThousand;
    }

    public float getSixThousand() {
        return sixThousand;
    }

    public float getOneHundredThousand() {
        return oneHundredThousand;
    }

    @Override
    public String toString() {
        // Prints every field; a field added to the class must be added here to appear in logs.
        return "CardCoinConfig{" + "zero=" + zero + ", ten=" + ten + ", fifty=" + fifty + ", twoHundredFifty=" + twoHundredFifty + ", fiveHundred=" + fiveHundred + ", oneThousand=" + oneThousand + ", oneThousandFiveHundred=" + oneThousandFiveHundred + ", twoThousand=" + twoThousand + ", threeThousand=" + threeThousand + ", fourThousand=" + fourThousand + ", fiveThousand=" + fiveThousand + ", sixThousand=" + sixThousand + ", oneHundredThousand=" + oneHundredThousand + '}';
    }
}
