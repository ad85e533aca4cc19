/*
 * Response of postCashWd whose data array is read into CashWdItem entries, each carrying a user
 * id, name, record id, finished timestamp, amount and avatar link. The getters expose the list,
 * and setters on each item let callers change the display fields after parsing.
 */
package clover.golden.match.redeem.rewards.network.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CashWdResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("data")
    private ArrayList<CashWdItem> data;

    /**
     * Static so Gson can build it without an outer CashWdResponse instance; it is Serializable on
     * its own.
     */
    public static class CashWdItem implements Serializable {
        @com.google.gson.annotations.SerializedName("user_id")
        private int userId;
        @com.google.gson.annotations.SerializedName("name")
        private String name;
        /**
         * id has no getter and is printed only by toString.
         */
        @com.google.gson.annotations.SerializedName("id")
        private int id;
        @com.google.gson.annotations.SerializedName("finished_ts")
        private long finishedTs;
        @com.google.gson.annotations.SerializedName("amount")
        private float amount;
        @com.google.gson.annotations.SerializedName("avatar_url")
        private String avatarUrl;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        /**
         * Setters exist for name, finishedTs, amount and avatarUrl but not for userId or id, so
         * display fields can be rewritten after parsing while the ids stay as received.
         */
        public void setName(String name) {
            this.name = name;
        }

        public long getFinishedTs() {
            return finishedTs;
        }

        public void setFinishedTs(long finishedTs) {
            this.finishedTs = finishedTs;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    ", finishedTs=" + finishedTs +
                    ", amount=" + amount +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }

    /**
     * Null when the response lacks a data key; an empty JSON array gives an empty list.
     */
    public ArrayList<CashWdItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CashWdResponse{" +
                "data=" + data +
                '}';
    }
}
