/*
 * Holds a fixed coin amount as a RewardItem of type COIN, with a weight that callers set after
 * construction; the amount is exposed as an Integer, as an Object and as text.
 */
package clover.golden.match.redeem.rewards.config2;

public class CoinReward implements RewardItem {

    @Override
    public Object getValueObject() {
        return getValue();
    }

    private int percent;
    private int weight;
    private int value;

    public CoinReward(int value) {
        this.value = value;
    }

    @Override
    public RewardType getType() {
        return RewardType.COIN;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getDisplayValue() {
        // Concatenating with an empty string gives the plain decimal form, so a value of 1500
        // displays as "1500" with no grouping.
        return value + "";
    }

    @Override
    public String toString() {
        return "Coin{" +
                "value=" + value +
                ", percent=" + percent +
                ", weight=" + weight +
                '}';
    }
}
