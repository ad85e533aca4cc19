/*
 * Serializable data for one reward option: how many remain, the coin cost, and the per-unit payout
 * value of the channel. It has only getters, and cash_gold is read through getCashGold.
 */
package clover.golden.match.redeem.rewards.ui.exchange.model;

import java.io.Serializable;

public class ExchangeRewardsModel implements Serializable {
    //可兑换数量
    private int surplus;
    //兑换所需的金币
    private int cash_gold;
    //兑换支付通道的单价
    private int value;

    public int getSurplus() {
        return surplus;
    }

    public int getCashGold() {
        return cash_gold;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ExchangeRewardsModel{" +
                "surplus=" + surplus +
                ", cash_gold=" + cash_gold +
                ", value=" + value +
                '}';
    }
}
