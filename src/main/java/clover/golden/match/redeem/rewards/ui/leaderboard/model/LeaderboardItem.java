/*
 * Holds one leaderboard row's name, photo, coin count, user id and rank. Rows are ordered by coin
 * with the highest first, and the top three ranks map to medal images. The rank stays 0 until
 * setRanking is called, because the constructor does not take it.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.model;

import clover.golden.match.redeem.rewards.R;

import java.io.Serializable;

public class LeaderboardItem implements Serializable, Comparable {
    private int ranking;
    private String name;
    private String photo;
    private int coin;
    private int userId;

    /**
     * The argument is cast, so comparing with anything that is not a LeaderboardItem throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        return compareCoin((LeaderboardItem) o);
    }

    public LeaderboardItem(String name, String photo, int coin, int userId) {
        this.name = name;
        this.photo = photo;
        this.coin = coin;
        this.userId = userId;
    }


    public int getUserId() {
        return userId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Ranks 1, 2 and 3 give their image ids; every other rank, including the unset 0, gives -1,
     * which the adapter treats as "show the number".
     */
    public int getRankIcon() {
        if (ranking == 1) {
            return R.mipmap.img_leaderboard_champion;
        } else if (ranking == 2) {
            return R.mipmap.img_leaderboard_runner_up;
        } else if (ranking == 3) {
            return R.mipmap.img_leaderboard_third;
        }
        return -1;
    }

    @Override
    public String toString() {
        return "LeaderboardItem{" +
                "ranking=" + ranking +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", coin=" + coin +
                ", userId=" + userId +
                '}';
    }



    // Orders by coin, highest first.
    public int compareCoin(LeaderboardItem o) {
        // For coins 500 and 300 this returns -1, so the 500 row sorts first; equal coins return 0
        // and leave their relative order to the sort.
        if (this.getCoin() > o.getCoin()) {
            return -1;
        } else if (this.getCoin() < o.getCoin()) {
            return 1;
        }
        return 0;
    }
}
