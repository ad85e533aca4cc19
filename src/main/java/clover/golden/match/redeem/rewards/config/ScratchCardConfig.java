/*
 * Carries the two scratch card timings that Gson reads from JSON by their serialized names, and a
 * key missing from the JSON leaves its field at 0. Serializable lets the object be written with
 * standard Java serialization.
 */
package clover.golden.match.redeem.rewards.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Scratch card timings from the remote key "scratch_card_config", in minutes.
 */
public class ScratchCardConfig implements Serializable {
    /**
     * Time after the wait starts (30 cards left) before a new group may be built.
     */
    @SerializedName("cooldown_minutes")
    private int cooldownMinutes;
    /**
     * Time after the wait starts that the countdown runs once every card is used.
     */
    @SerializedName("wait_minutes")
    private int waitMinutes;

    public int getCooldownMinutes() {
        return cooldownMinutes;
    }

    public int getWaitMinutes() {
        return waitMinutes;
    }
}
