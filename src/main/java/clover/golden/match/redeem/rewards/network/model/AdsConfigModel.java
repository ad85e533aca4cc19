/*
 * Gson model for one ad configuration block, holding counts, limits and freeze times read from the
 * JSON keys named in the annotations. Any key missing from the reply leaves its int field at 0, so
 * callers cannot tell a missing value from a real zero. The deprecated freeze time is still parsed
 * but has no getter, while the two newer freeze times each have one.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsConfigModel implements Serializable {

    /**
     * This deprecated value has no getter; it is still filled by Gson and shows up only in
     * toString.
     */
    @SerializedName("closeresult_inter_freeze_time")
    @Deprecated
    private int closeresultInterFreezeTime;

    @SerializedName("closeresult_inter_count_limit")
    private int closeresultInterCountLimit;
    @SerializedName("rv_upper_limit")
    private int rvUpperLimit;
    @SerializedName("rv_change_inter_count")
    private int rvChangeInterCount;
    @SerializedName("closeresult_inter_freeze_time_new")
    private int closeresult_inter_freeze_time_new;

    @SerializedName("closeresult_inter_freeze_time_old")
    private int closeresult_inter_freeze_time_old;

    public int getRvUpperLimit() {
        return rvUpperLimit;
    }

    public int getCloseresultInterCountLimit() {
        return closeresultInterCountLimit;
    }

    public int getRvChangeInterCount() {
        return rvChangeInterCount;
    }

    public int getCloseresultInterFreezeTimeNew() {
        return closeresult_inter_freeze_time_new;
    }

    public int getCloseresultInterFreezeTimeOld() {
        return closeresult_inter_freeze_time_old;
    }

    /**
     * Prints every field, including the deprecated freeze time that is not otherwise exposed.
     */
    @Override
    public String toString() {
        return "AdsConfigModel{" +
                "closeresultInterFreezeTime=" + closeresultInterFreezeTime +
                ", closeresultInterCountLimit=" + closeresultInterCountLimit +
                ", rvUpperLimit=" + rvUpperLimit +
                ", rvChangeInterCount=" + rvChangeInterCount +
                ", closeresult_inter_freeze_time_new=" + closeresult_inter_freeze_time_new +
                ", closeresult_inter_freeze_time_old=" + closeresult_inter_freeze_time_old +
                '}';
    }
}
