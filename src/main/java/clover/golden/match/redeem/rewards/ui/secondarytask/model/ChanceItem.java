/*
 * A value holder for one tier: the constructor sets all four fields at once and no code shown here
 * changes them afterwards, so an item is fixed once built.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask.model;

/**
 * One coin tier of the secondary task: the chances it gives, the coins it needs, its position and
 * whether it was already claimed.
 */
public class ChanceItem {
    private int chances;
    private int coinThreshold;
    private int index;
    private boolean claimed;

    public ChanceItem(int chances, int coinThreshold, int index, boolean claimed) {
        this.chances = chances;
        this.coinThreshold = coinThreshold;
        this.index = index;
        this.claimed = claimed;
    }
}
