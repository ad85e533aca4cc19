/*
 * Represents a money reward whose value is a rate times a percent factor, with a mutable selection
 * weight and a formatted display string.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class MoneyReward implements RewardItem {

    @Override
    public Object getValueObject() {
        return getValue();
    }

    private int percent;


    private float value;
    private float rate;

    /**
     * Zero until setWeight is called.
     */
    private int weight;

    /**
     * value is computed once here in double and narrowed to float; for example, rate 0.05 and
     * percent 2.0 give 0.1.
     */
    public MoneyReward(float rate, double percent) {
        this.value = (float) (rate * percent);
        this.rate = rate;
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    public Float getValue() {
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
        return MoneyFormatter.formatMoney(value);
    }

    public String getRateLabel() {
        // Uses exact float comparison, so only rates equal to these float literals get a label;
        // any other rate yields an empty string.
        if (rate == 0.01f) {
            return "$0.01";
        } else if (rate == 0.05f) {
            return "$0.05";
        } else if (rate == 0.1f) {
            return "$0.10";
        } else if (rate == 0.2f) {
            return "$0.20";
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "Money{" +
                "value=" + value +
                ", percent=" + percent +
                ", weight=" + weight +
                '}';
    }
}
