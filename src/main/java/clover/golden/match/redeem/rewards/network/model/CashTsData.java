/*
 * One entry of the list from getCashTsStatus, holding a withdrawal type, a withdrawal id and a
 * creation timestamp.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class CashTsData implements Serializable {
    @com.google.gson.annotations.SerializedName("wd_type")
    private int wdType;

    @com.google.gson.annotations.SerializedName("wd_id")
    private int wdId;

    /**
     * Read as a long; it has no getter, so only toString exposes it.
     */
    @com.google.gson.annotations.SerializedName("create_ts")
    private long createTs;

    public int getWdType() {
        return wdType;
    }

    public int getWdId() {
        return wdId;
    }

    @Override
    public String toString() {
        return "CashTsData{" +
                "wdType=" + wdType +
                ", wdId=" + wdId +
                ", createTs=" + createTs +
                '}';
    }
}
