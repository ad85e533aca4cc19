/*
 * Gson model for a list of invitees, adding a "data" array to the base code and message. Each
 * InviteeItem carries a user id, name, money amount, st value, avatar link and creation timestamp,
 * and its setters allow changes after parsing. getData returns the parsed list itself, so edits
 * made through it change this response, and it is null when the key is missing.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashInviteeListResponse extends BaseResponse {

    @SerializedName("data")
    private ArrayList<InviteeItem> data;

    public ArrayList<InviteeItem> getData() {
        return data;
    }

    /**
     * The printed label is CashInviteeResponse, the same label InviteeMoneyResponse prints.
     */
    @Override
    public String toString() {
        return "CashInviteeResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Each field maps from its snake_case JSON key through the annotation, so the Java names can
     * change without affecting parsing.
     */
    public static class InviteeItem implements Serializable {

        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("money")
        private float money;
        @SerializedName("st")
        private int st;
        @SerializedName("avatar_url")
        private String avatar_url;
        @SerializedName("create_ts")
        private long create_ts;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }

        public void setAvatarUrl(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        /**
         * create_ts has a setter but no getter; its value is read back only through toString.
         */
        public void setCreateTs(long create_ts) {
            this.create_ts = create_ts;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", money=" + money +
                    ", st=" + st +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", create_ts=" + create_ts +
                    '}';
        }
    }
}
