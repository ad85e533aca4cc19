/*
 * One item of the list from getUnRewardShareCode, holding an id and an ivee_order number.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class ShareCodeData implements Serializable {

    @com.google.gson.annotations.SerializedName("id")
    private int id;

    /**
     * The field keeps the JSON key's spelling, while the getter is named getIveeOrder.
     */
    @com.google.gson.annotations.SerializedName("ivee_order")
    private int ivee_order;

    public int getId() {
        return id;
    }

    public int getIveeOrder() {
        return ivee_order;
    }

    @Override
    public String toString() {
        return "ShareCodeData{" +
                "id=" + id +
                ", ivee_order=" + ivee_order +
                '}';
    }
}
