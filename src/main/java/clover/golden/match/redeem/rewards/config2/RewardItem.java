/*
 * Contract for a weighted reward with a type, display text and typed value.
 */
package clover.golden.match.redeem.rewards.config2;

public interface RewardItem<T> {
    RewardType getType();
    String getDisplayValue();
    T getValueObject();
    int getWeight();
    void setWeight(int weight);
}
