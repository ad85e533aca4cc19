/*
 * Response of getCashTs, adding two money amounts, an id and notification text to the base fields.
 */
package clover.golden.match.redeem.rewards.network.model;

public class CashTsResponse extends BaseResponse {
    /**
     * money and total_money arrive as JSON numbers held in float; a missing key leaves 0.
     */
    @com.google.gson.annotations.SerializedName("money")
    private float money;
    @com.google.gson.annotations.SerializedName("total_money")
    private float totalMoney;
    @com.google.gson.annotations.SerializedName("ct_id")
    private int ctId;
    /**
     * Title and text of the notification that tells of the new money.
     */
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    @com.google.gson.annotations.SerializedName("content")
    private String content;

    public float getMoney() {
        return money;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getCtId() {
        return ctId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Leaves out title and content, so logging this object does not show the notification text.
     */
    @Override
    public String toString() {
        return "CashTsResponse{" +
                "money=" + money +
                ", totalMoney=" + totalMoney +
                ", ctId=" + ctId +
                '}';
    }
}
