/*
 * Record of one withdrawal holding status, money, ct_id, apply and withdrawal timestamps, filled
 * either by Gson from the annotated keys or through its constructor. Status and money can be
 * changed later through setters; ct_id and both timestamps have no setters.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawRecord implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("money")
    private float money;
    @SerializedName("ct_id")
    private int ct_id;
    @SerializedName("apply_ts")
    private long applyTs;
    @SerializedName("wd_ts")
    private long wdTs;

    /**
     * Arguments go into fields in the order status, money, ct_id, applyTs, wdTs; swapping the two
     * long timestamps still compiles, so callers must keep this order.
     */
    public WithdrawRecord(int status, float money, int ct_id, long applyTs, long wdTs) {
        this.status = status;
        this.money = money;
        this.ct_id = ct_id;
        this.applyTs = applyTs;
        this.wdTs = wdTs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getCtId() {
        return ct_id;
    }

    public long getApplyTs() {
        return applyTs;
    }

    public long getWdTs() {
        return wdTs;
    }

    @Override
    public String toString() {
        return "Data{" +
                "status=" + status +
                ", money=" + money +
                ", ct_id=" + ct_id +
                ", applyTs=" + applyTs +
                ", wdTs=" + wdTs +
                '}';
    }
}
