/*
 * Gson model for one withdrawal entry: status, account, apply and finish timestamps, amount,
 * withdrawal types and cost, ids and a picture link. Only some fields have getters; account,
 * wdType, coinWdCost and userId are parsed but read back only through toString. Missing numbers
 * read as 0 and missing strings as null.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashModel implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("account")
    private String account;
    @SerializedName("apply_ts")
    private long applyTs;
    @SerializedName("finished_ts")
    private long finishedTs;
    @SerializedName("amount")
    private double amount;
    @SerializedName("wdType")
    private int wdType;
    @SerializedName("coin_wd_type")
    private int coinWdType;
    @SerializedName("coin_wd_cost")
    private int coinWdCost;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("id")
    private int id;
    /**
     * The Java name url is filled from the pay_pic_url key, so getUrl returns that JSON value.
     */
    @SerializedName("pay_pic_url")
    private String url;

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }


    public long getApplyTs() {
        return applyTs;
    }

    public long getFinishedTs() {
        return finishedTs;
    }

    public double getAmount() {
        return amount;
    }

    public int getCoinWdType() {
        return coinWdType;
    }

    public int getId() {
        return id;
    }

    /**
     * The url field is not part of the printed text, unlike every other field.
     */
    @Override
    public String toString() {
        return "CashModel{" +
                "status=" + status +
                ", account='" + account + '\'' +
                ", applyTs=" + applyTs +
                ", finishedTs=" + finishedTs +
                ", amount=" + amount +
                ", wdType=" + wdType +
                ", coinWdType=" + coinWdType +
                ", coinWdCost=" + coinWdCost +
                ", userId=" + userId +
                ", id=" + id +
                '}';
    }
}
