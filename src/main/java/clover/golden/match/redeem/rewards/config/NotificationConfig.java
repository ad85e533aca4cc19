/*
 * Carries notification counts and times that Gson reads from the JSON keys in its annotations.
 * Only the two counts have getters, and no value is checked or converted.
 */
package clover.golden.match.redeem.rewards.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationConfig implements Serializable {
    @SerializedName("scratch_card_count")
    private int scratchCount;
    @SerializedName("slot_count")
    private int slotCount;
    /**
     * Hour and minute arrive as separate ints with no range check, so values such as 25 or -1 are
     * kept as read.
     */
    @SerializedName("recall_new_time_hour")
    private int hour;
    @SerializedName("recall_new_time_minute")
    private int minute;

    /**
     * The bonus and lotto times follow the same hour and minute pattern and are likewise
     * unchecked.
     */
    @SerializedName("bonus_hour")
    private int bonusHour;
    @SerializedName("bonus_minute")
    private int bonusMinute;
    @SerializedName("lotto_hour")
    private int lottoHour;
    @SerializedName("lotto_minute")
    private int lottoMinute;

    public int getScratchCount() {
        return scratchCount;
    }

    public int getSlotCount() {
        return slotCount;
    }

    @Override
    public String toString() {
        return "NotificationConfig{" +
                "scratchCount=" + scratchCount +
                ", slotCount=" + slotCount +
                ", hour=" + hour +
                ", minute=" + minute +
                ", bonusHour=" + bonusHour +
                ", bonusMinute=" + bonusMinute +
                ", lottoHour=" + lottoHour +
                ", lottoMinute=" + lottoMinute +
                '}';
    }
}
