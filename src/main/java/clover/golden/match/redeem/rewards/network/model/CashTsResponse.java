package clover.golden.match.redeem.rewards.network.model;

/**
 * money, total_money and ct_id are read at the top level beside the base fields, not under "data".
 */
public class CashTsResponse extends BaseResponse {
    /**
     * Float holds 0.1 only approximately, so sums can drift in the last digits.
     */
    @com.google.gson.a.SerializedName("money")
    private float money;
    @com.google.gson.a.SerializedName("total_money")
    private float totalMoney;
    @com.google.gson.a.SerializedName("ct_id")
    private int ctId;

    public float getMoney() {
        return money;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public int getCtId() {
        return ctId;
    }

    @Override
    public String toString() {
        return "CashTsResponse{" +
                "money=" + money +
                ", totalMoney=" + totalMoney +
                ", ctId=" + ctId +
                '}';
    }
}
