/*
 * Reward reply naming a package with its money and coin, plus an extra list of rewards for other
 * packages. reportRewards merges the top-level amounts with the extra list and writes them to
 * Prefs: entries for this app's own package go to the current balance through the notifying
 * setters, and all other entries are summed into one coin total and one money total. UserResponse
 * extends this class, so user replies carry the same reward fields and can report them the same
 * way.
 */
package clover.golden.match.redeem.rewards.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.Logger2;

public class WithRewardResponse implements Serializable {

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("money")
    private float money;

    @SerializedName("coin")
    private int coin;

    @SerializedName("extra")
    private ArrayList<AppReward> extra;

    public String getPackageName() {
        return packageName;
    }

    public float getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }

    public ArrayList<AppReward> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "WithRewardResponse{" +
                "packageName='" + packageName + '\'' +
                ", money=" + money +
                ", coin=" + coin +
                ", extra=" + extra +
                '}';
    }

    /**
     * The top-level fields are wrapped in an AppReward so they pass through the same loop as the
     * extra entries.
     */
    public void reportRewards() {
        ArrayList<WithRewardResponse.AppReward> allRewards = new ArrayList<>();
        allRewards.add(new WithRewardResponse.AppReward(getMoney(), getCoin(), getPackageName()));
        if (getExtra() != null && !getExtra().isEmpty()) {
            allRewards.addAll(getExtra());
        }

        Logger2.d("WithRewardResponse", allRewards.toString());
        int localCoin = 0;
        float localMoney = 0F;
        // Example: top level for this app with money 2.5 and coin 10, extras for other packages
        // with (1.0, 5) and (0.5, 3): 2.5 and 10 go to the current-value setters, and the other
        // totals come to coin 8 and money 1.5.
        for (WithRewardResponse.AppReward item : allRewards) {
            // rewards for this app go to the current balance, rewards for other apps are summed up
            if ("clover.golden.match.redeem.rewards".equals(item.getPackageName())) {
                Prefs.setCurrentMoneyValueAndNotify(item.getMoney(), false);
                Prefs.setCurrentCoinValueAndNotify(item.getCoin(), false);
            } else {
                localCoin += item.getCoin();
                localMoney += item.getMoney();
            }
        }
        // These totals are written even when no other package appears, in which case both are 0.
        Prefs.setCoinValue(localCoin);
        Prefs.setMoneyValue(localMoney);
    }

    /**
     * Parsed from the extra array using the same three JSON keys as the top level, and also built
     * directly by reportRewards for the top-level amounts.
     */
    public static class AppReward implements Serializable {
        @SerializedName("money")
        private float money;
        @SerializedName("coin")
        private int coin;
        @SerializedName("package_name")
        private String packageName;

        public AppReward(float money, int coin, String packageName) {
            this.money = money;
            this.coin = coin;
            this.packageName = packageName;
        }

        public float getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return "AppReward{" +
                    "money=" + money +
                    ", coin=" + coin +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }
}
