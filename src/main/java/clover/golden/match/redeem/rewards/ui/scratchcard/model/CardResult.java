/*
 * Collects the outcome of one card: a coin Award, a dollar Award, a Clip, a Counter and an integer
 * type, all serializable. The award getters never return null: when a field is unset, they build a
 * fresh zero award of kind 0 for coins or kind 1 for dollars. The clip and raffle getters return
 * null until their setters are called.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.model;

import clover.golden.match.redeem.rewards.ui.knife.Counter;

import java.io.Serializable;

public class CardResult implements Serializable {
    private Award awardCoin;


    private Award awardDollar;

    private int type;

    private Clip clip;

    private Counter raffle;

    /**
     * Keeps its default false and appears only in toString; no accessor reads or writes it.
     */
    private boolean showDollarFragment;

    public CardResult(Award awardCoin, int type) {
        this.awardCoin = awardCoin;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Award getAwardCoin() {
        if (awardCoin == null) {
            // The fallback is a new object on every call, so editing it with setAwradValue is not
            // stored here; call setAwardCoin to keep a value.
            return new Award(0, 0);
        }
        return awardCoin;
    }

    public void setAwardCoin(Award awardCoin) {
        this.awardCoin = awardCoin;
    }

    public Award getAwardDollar() {
        if (awardDollar == null) {
            return new Award(1, 0);
        }
        return awardDollar;
    }

    public void setAwardDollar(Award awardDollar) {
        this.awardDollar = awardDollar;
    }

    public Clip getClip() {
        return clip;
    }

    public void setClip(Clip clip) {
        this.clip = clip;
    }

    public Counter getRaffle() {
        return raffle;
    }

    public void setRaffle(Counter raffle) {
        this.raffle = raffle;
    }

    @Override
    public String toString() {
        return "CardResult{" +
                "awardCoin=" + awardCoin +
                ", awardDollar=" + awardDollar +
                ", clip=" + clip +
                ", raffle=" + raffle +
                ", type=" + type +
                ", showDollarFragment=" + showDollarFragment +
                '}';
    }
}
