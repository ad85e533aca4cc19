/*
 * Picks a prize code at random from weights that Gson loads, then picks a payout for that code.
 * drawPrize makes one Math.random draw and tests it against growing bounds in field order. It
 * returns the code of the first slice the draw falls in. prizeAmount takes one of those codes and
 * returns a random amount from a fixed range. The two methods share no state, so a caller draws
 * first and then passes the code on.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.utils.ProbabilityUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Random;

public class LuckyCoinConfig implements Serializable {
    /**
     * Each weight is a probability read from the JSON key in its annotation. A key missing from
     * the JSON leaves the field at 0, which turns its slice off in drawPrize.
     */
    @SerializedName("raffle")
    private float raffle;
    @SerializedName("clip")
    private float clip;
    @SerializedName("none")
    private float none;
    @SerializedName("five_h")
    private float fiveH;
    @SerializedName("one_t")
    private float oneT;
    @SerializedName("two_t")
    private float twoT;
    @SerializedName("four_t")
    private float fourT;
    @SerializedName("five_t")
    private float fiveT;
    @SerializedName("six_t")
    private float sixT;
    @SerializedName("ten_t")
    private float tenT;
    @SerializedName("twenty_t")
    private float twentyT;

    // Draws a prize type by comparing one random value against cumulative probabilities
    public int drawPrize() {
        double rand = Math.random();
        // The first slice is [0, raffle) with a strict bound, while every later check uses <=.
        // With raffle 0.05, a draw of 0.03 returns 256.
        if (this.raffle != 0 && rand < this.raffle) {
            return 256;
        }
        // Each later bound passes ProbabilityUtil.sum every weight checked so far plus its own.
        // The != 0 guard keeps a zero weight from catching a draw that lands exactly on the
        // previous bound.
        if (this.clip != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle)) {
            return 4097;
        }
        if (this.none != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, this.none)) {
            return 4098;
        }

        if (this.fiveH != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, this.fiveH)) {
            return 4099;
        }
        if (this.oneT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, this.oneT)) {
            return 4100;
        }
        if (this.twoT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, this.twoT)) {
            return 4101;
        }
        if (this.fourT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, twoT, this.fourT)) {
            return 4102;
        }
        if (this.fiveT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, twoT, fourT, this.fiveT)) {
            return 4103;
        }
        if (this.sixT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, twoT, fourT, fiveT, this.sixT)) {
            return 4104;
        }
        if (this.tenT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, this.tenT)) {
            return 4105;
        }
        if (this.twentyT != 0 && rand <= ProbabilityUtil.sum(this.clip, this.raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, tenT, this.twentyT)) {
            return 4112;
        }

        // A draw past every slice, as when the weights total less than 1, lands here and gets the
        // same code as the none slice.
        return 4098;
    }

    public int prizeAmount(int prize) {
        // A new Random is made on each call. Each case returns its base plus a random number of
        // 100 steps: 4099 gives 200, 300, 400 or 500, because nextInt(4) yields 0 to 3.
        Random r = new Random();
        switch (prize) {
            case 4099:
                return r.nextInt(4) * 100 + 200;
            case 4100:
                return r.nextInt(3) * 100 + 800;
            case 4101:
                return r.nextInt(6) * 100 + 1500;
            case 4102:
                return r.nextInt(11) * 100 + 3000;
            case 4103:
                return r.nextInt(11) * 100 + 4000;
            case 4104:
                return r.nextInt(11) * 100 + 5000;
            case 4105:
                return r.nextInt(21) * 100 + 8000;
            case 4112:
                // This case steps by 1000 instead, so it returns 15000 to 20000.
                return r.nextInt(6) * 1000 + 15000;
        }
        // Codes with no range, including 256, 4097 and 4098 from drawPrize, get a flat 500.
        return 500;
    }

    @Override
    public String toString() {
        return "LuckyCoinConfig{" +
                "raffle=" + raffle +
                ", clip=" + clip +
                ", none=" + none +
                ", fiveH=" + fiveH +
                ", oneT=" + oneT +
                ", twoT=" + twoT +
                ", fourT=" + fourT +
                ", fiveT=" + fiveT +
                ", sixT=" + sixT +
                ", tenT=" + tenT +
                ", twentyT=" + twentyT +
                '}';
    }
}
