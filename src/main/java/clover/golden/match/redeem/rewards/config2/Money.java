/*
 * A reward item holding a dollar amount and a weight. It reports its type as MONEY and turns the
 * amount into display text through MoneyFormatter.
 */
package clover.golden.match.redeem.rewards.config2;

import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

public class Money implements RewardItem{
	private float value;
	private int percent;
	private int weight;

	@Override
	public Object getValueObject() {
		return getValue();
	}

	public Money(float value) {
		this.value = value;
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
		this.weight=weight;
	}

	@Override
	public String getDisplayValue() {
		return MoneyFormatter.formatMoney(value);
	}

	public String getLabel(){
		// These are exact float comparisons against the same literals, so only amounts built from
		// 0.01f, 0.1f or 0.2f get a label. Every other amount yields an empty string.
		if (this.value == 0.01f){
			return "$0.01";
		}else if (this.value == 0.1f){
			return "$0.10";
		}else if (this.value == 0.2f){
			return "$0.20";
		}else {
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
