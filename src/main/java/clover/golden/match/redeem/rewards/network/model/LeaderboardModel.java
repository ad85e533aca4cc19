/*
 * One ranking entry in LeaderboardResponse, holding a user's avatar link, id, display name and the
 * integer value shown for that row.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;

public class LeaderboardModel implements Serializable {
    @com.google.gson.annotations.SerializedName("avatar_url")
    private String avatarUrl;

    @com.google.gson.annotations.SerializedName("user_id")
    private int userId;

    @com.google.gson.annotations.SerializedName("name")
    private String name;

    /**
     * Gson reads value as int, so a fractional JSON number such as 1.5 fails to parse instead of
     * being rounded.
     */
    @com.google.gson.annotations.SerializedName("value")
    private int value;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "LeaderboardModel{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
