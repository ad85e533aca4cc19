/*
 * User profile reply built on WithRewardResponse, so it also carries the reward package name,
 * money, coin and extra list, but not the code and message of BaseResponse. Its own fields have no
 * @SerializedName, so Gson matches JSON keys to the Java names exactly, such as invite_code or
 * cash_shared; renaming a field changes which key it reads. money_today, device_id, coin_today,
 * be_invited, be_invited_code and login_time have no getter and appear only in toString.
 */
package clover.golden.match.redeem.rewards.network.model;

public class UserResponse extends WithRewardResponse {

    private int status;
    private int user_id;
    private String name;
    private String invite_code;
    private String avatar_url;
    private long create_time;
    private float money_today;
    private String device_id;

    private int coin_today;
    private int be_invited;
    private String be_invited_code;
    private long login_time;
    private float ratio;
    private int cash_shared;

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getInviteCode() {
        return invite_code;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public long getCreateTime() {
        return create_time;
    }

    public float getRatio() {
        return ratio;
    }

    public int getCashShared() {
        return cash_shared;
    }

    @Override
    public String toString() {
        return "UserResponse{" +
                "status=" + status +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", invite_code='" + invite_code + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", create_time=" + create_time +
                ", money_today=" + money_today +
                ", device_id='" + device_id + '\'' +
                ", coin_today=" + coin_today +
                ", be_invited=" + be_invited +
                ", be_invited_code='" + be_invited_code + '\'' +
                ", login_time=" + login_time +
                ", ratio=" + ratio +
                ", cash_shared=" + cash_shared +
                '}';
    }
}
