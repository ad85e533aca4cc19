/*
 * Payload of getSecondaryReward, holding a timestamp, a money amount and a coin count.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class SecondaryReward implements Serializable {
    /**
     * ts has no getter; only toString reads it, while money and coin have getters.
     */
    @com.google.gson.annotations.SerializedName("ts")
    private long ts;
    @com.google.gson.annotations.SerializedName("money")
    private float money;
    @com.google.gson.annotations.SerializedName("coin")
    private int coin;

    public float getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }

    @Override
    public String toString() {
        return "SecondaryReward{" +
                "ts=" + ts +
                ", money=" + money +
                ", coin=" + coin +
                '}';
    }
}
