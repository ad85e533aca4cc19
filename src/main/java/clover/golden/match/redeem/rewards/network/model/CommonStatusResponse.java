/*
 * Wraps the data object of getCommonStatus as a CommonStatus, which stays null when absent.
 */
package clover.golden.match.redeem.rewards.network.model;

public class CommonStatusResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("data")
    private CommonStatus commonStatus;

    public CommonStatus getCommonStatus() {
        return commonStatus;
    }
}
