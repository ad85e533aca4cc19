/*
 * Gson model for a reply that adds money, ct_id, status and a "data" array of CashOpenUser entries
 * to the base code and message. Each CashOpenUser holds an amount, avatar link, user id, name and
 * creation timestamp, and every field but the user id can be changed after parsing through a
 * setter. Missing keys leave numbers at 0 and the list and strings null.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashOpenResponse extends BaseResponse {

    @SerializedName("money")
    private float money;

    @SerializedName("ct_id")
    private int ctId;

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<CashOpenUser> data;

    public float getMoney() {
        return money;
    }

    public int getCtId() {
        return ctId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this response's own list rather than a copy, so changes made by a caller are seen by
     * later readers.
     */
    public ArrayList<CashOpenUser> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CashOpenResponse{" +
                "money=" + money +
                ", ctId=" + ctId +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Fields map from snake_case JSON keys through the annotations, so the Java names can change
     * without affecting parsing.
     */
    public static class CashOpenUser implements Serializable {

        @SerializedName("money")
        private float money;
        @SerializedName("avatar_url")
        private String avatar_url;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("create_ts")
        private long createTs;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }

        public void setAvatarUrl(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTs() {
            return createTs;
        }

        public void setCreateTs(long createTs) {
            this.createTs = createTs;
        }

        /**
         * The printed label is "Data", the same label InviteeItem and WithdrawRecord print.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "money=" + money +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", userId=" + userId +
                    ", name='" + name + '\'' +
                    ", createTs=" + createTs +
                    '}';
        }
    }
}
