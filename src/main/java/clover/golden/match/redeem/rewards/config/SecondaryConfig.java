/*
 * Rolls an index from 0 to 7 using eight weights that Gson loads. rollIndex makes one Math.random
 * draw and tests cumulative slices in the order p4, p5, p1, p3, p6, p2, p0, p7, which is not
 * numeric order. It returns the index named by the first slice that holds the draw.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.utils.ProbabilityUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryConfig implements Serializable {
    @SerializedName("p4")
    private float p4;
    @SerializedName("p5")
    private float p5;
    @SerializedName("p1")
    private float p1;
    @SerializedName("p3")
    private float p3;
    @SerializedName("p6")
    private float p6;
    @SerializedName("p2")
    private float p2;
    @SerializedName("p0")
    private float p0;
    @SerializedName("p7")
    private float p7;

    public int rollIndex() {
        double p = Math.random();
        // With p4 at 0.1, a draw of 0.05 returns 4, and a zero weight is skipped by its != 0
        // guard.
        if (p4 != 0 && p <= p4) {
            return 4;
        } else if (p5 != 0 && p <= ProbabilityUtil.sum(p4, p5)) {
            return 5;
        } else if (p1 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1)) {
            return 1;
        } else if (p3 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1, p3)) {
            return 3;
        } else if (p6 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1, p3, p6)) {
            return 6;
        } else if (p2 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1, p3, p6, p2)) {
            return 2;
        } else if (p0 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1, p3, p6, p2, p0)) {
            return 0;
        } else if (p7 != 0 && p <= ProbabilityUtil.sum(p4, p5, p1, p3, p6, p2, p0, p7)) {
            return 7;
        }
        // A draw past every slice, as when the weights total less than 1, returns 6, the same as
        // the p6 slice.
        return 6;
    }

    @Override
    public String toString() {
        return "SecondaryConfig{" +
                "p4=" + p4 +
                ", p5=" + p5 +
                ", p1=" + p1 +
                ", p3=" + p3 +
                ", p6=" + p6 +
                ", p2=" + p2 +
                ", p0=" + p0 +
                ", p7=" + p7 +
                '}';
    }
}
