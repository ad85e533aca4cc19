/*
 * Adds a money amount and a ret value to the base code and message; only money has a getter, and
 * ret is visible only through toString.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

public class InviteeMoneyResponse extends BaseResponse {

    @SerializedName("money")
    private float money;

    @SerializedName("ret")
    private int ret;

    public float getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CashInviteeResponse{" +
                "money=" + money +
                ", ret=" + ret +
                '}';
    }
}
