/*
 * Four integer flags read from the task extra POST, two of which can be changed through setters.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class CommonStatus implements Serializable {

    @com.google.gson.annotations.SerializedName("slave_coin")
    private int slaveCoin;

    @com.google.gson.annotations.SerializedName("slave_down")
    private int slaveDown;

    /**
     * Key fb_home is stored in fbFome; neither it nor fbLogin has a getter, so only toString shows
     * them.
     */
    @com.google.gson.annotations.SerializedName("fb_home")
    private int fbFome;

    @com.google.gson.annotations.SerializedName("fb_login")
    private int fbLogin;

    public int getSlaveCoin() {
        return slaveCoin;
    }

    public int getSlaveDown() {
        return slaveDown;
    }

    /**
     * Stores the given int as is; no range check is made.
     */
    public void setSlaveCoin(int isSlaveCoin) {
        this.slaveCoin = isSlaveCoin;
    }

    public void setSlaveDown(int isSlaveDown) {
        this.slaveDown = isSlaveDown;
    }

    @Override
    public String toString() {
        return "CommonStatus{" +
                "slaveCoin=" + slaveCoin +
                ", slaveDown=" + slaveDown +
                ", fbFome=" + fbFome +
                ", fbLogin=" + fbLogin +
                '}';
    }
}
