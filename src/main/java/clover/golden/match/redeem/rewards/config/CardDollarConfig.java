/*
 * Holds one table of ten float values, keyed by JSON names, for one dollar step. Gson fills the
 * fields and the getters return them unchanged.
 */
package clover.golden.match.redeem.rewards.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardDollarConfig implements Serializable {
    @SerializedName("zero")
    private float zero;
    @SerializedName("point_zero_zero_one")
    private float pointZeroZeroOne;
    @SerializedName("point_zero_two")
    private float pointZeroTwo;
    /**
     * Gson matches fields by key name, so declaring point_zero_two before point_zero_one has no
     * effect on parsing.
     */
    @SerializedName("point_zero_one")
    private float pointZeroOne;
    @SerializedName("point_zero_five")
    private float pointZeroFive;
    @SerializedName("point_one")
    private float pointOne;
    @SerializedName("point_two")
    private float pointTwo;
    @SerializedName("point_five")
    private float pointFive;
    /**
     * The key text "ponit_eight" must match the remote JSON exactly as written. A mismatch leaves
     * this value at 0f without any error.
     */
    @SerializedName("ponit_eight")
    private float ponitEight;
    @SerializedName("one")
    private float one;

    /**
     * An absent or null JSON value leaves the matching getter returning 0f.
     */
    public float getZero() {
        return zero;
    }

    public float getPointZeroZeroOne() {
        return pointZeroZeroOne;
    }

    public float getPointZeroTwo() {
        return pointZeroTwo;
    }

    public float getPointZeroOne() {
        return pointZeroOne;
    }

    public float getPointZeroFive() {
        return pointZeroFive;
    }

    public float getPointOne() {
        return pointOne;
    }

    public float getPointTwo() {
        return pointTwo;
    }

    public float getPointFive() {
        return pointFive;
    }

    public float getPonitEight() {
        return ponitEight;
    }

    public float getOne() {
        return one;
    }

    @Override
    public String toString() {
        return "CardDollarConfig{" + "zero=" + zero + ", pointZeroZeroOne=" + pointZeroZeroOne + ", pointZeroTwo=" + pointZeroTwo + ", pointZeroOne=" + pointZeroOne + ", pointZeroFive=" + pointZeroFive + ", pointOne=" + pointOne + ", pointTwo=" + pointTwo + ", pointFive=" + pointFive + ", ponitEight=" + ponitEight + ", one=" + one + '}';
    }
}
