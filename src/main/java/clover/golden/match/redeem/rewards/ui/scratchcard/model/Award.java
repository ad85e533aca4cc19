/*
 * Holds one serializable prize: an integer kind, a float amount and a real flag. The flag is
 * written only by setReal and read only by toString.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.model;

import java.io.Serializable;

public class Award implements Serializable {
    /***
     * 刮刮卡类型
     * 0：金币 1：美元
     */
    private int type;
    private float awradValue;

    private boolean isReal;

    /**
     * The kind cannot change after construction because there is no setter. CardResult builds its
     * default coin award with kind 0 and its default dollar award with kind 1.
     */
    public Award(int type, float awradValue) {
        this.type = type;
        this.awradValue = awradValue;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public int getType() {
        return type;
    }

    public float getAwradValue() {
        return awradValue;
    }

    public void setAwradValue(float awradValue) {
        this.awradValue = awradValue;
    }

    @Override
    public String toString() {
        return "Award{" +
                "type=" + type +
                ", awradValue=" + awradValue +
                ", isReal=" + isReal +
                '}';
    }
}
