/*
 * Pairs an integer amount with a float weight, both changeable through setters. The one-argument
 * constructor leaves the weight at the default 0.0f.
 */
package clover.golden.match.redeem.rewards.ui.luckygame;

public class LuckyGameEntry {
    private int amount;
    private float weight;

    public LuckyGameEntry(int amount,float weight) {
        this.amount = amount;
        this.weight = weight;
    }
    public LuckyGameEntry(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
