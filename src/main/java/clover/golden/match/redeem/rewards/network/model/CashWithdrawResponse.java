/*
 * Reply to a withdrawal request, adding ret, status and apply_ts to the base code and message.
 * Only applyTs has a getter; ret and status show only in toString.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

public class CashWithdrawResponse extends BaseResponse {

    @SerializedName("ret")
    private int ret;


    @SerializedName("status")
    private int status;

    @SerializedName("apply_ts")
    private long applyTs;

    public long getApplyTs() {
        return applyTs;
    }

    @Override
    public String toString() {
        return "CashPutWdResponse{" +
                "ret=" + ret +
                ", status=" + status +
                ", appleTs=" + applyTs +
                '}';
    }
}
