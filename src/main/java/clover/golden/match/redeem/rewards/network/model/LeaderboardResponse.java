/*
 * Response of getLeaderboardData; the data array becomes the list from getResult, null if missing.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.util.List;

public class LeaderboardResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("data")
    private List<LeaderboardModel> result;

    public List<LeaderboardModel> getResult() {
        return result;
    }
}
