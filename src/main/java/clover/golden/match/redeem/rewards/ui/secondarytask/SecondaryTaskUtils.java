/*
 * Static helpers for the secondary task. The chance count and several one-time flags live in MMKV.
 * A tier marker, slaveCoin, lives in CommonStatus through Prefs and is mirrored to the server.
 * applyAmountReward grants chances when an amount reaches a tier not yet recorded, then updates
 * the marker both locally and on the server. buildChanceItems reads the same marker to decide
 * which tiers show as done. Successful server writes post ChanceChangedEvent on the main thread,
 * and failed writes are dropped.
 */
package clover.golden.match.redeem.rewards.ui.secondarytask;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.model.CommonStatus;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.auth.ServerClient;
import clover.golden.match.redeem.rewards.ui.secondarytask.event.ChanceChangedEvent;
import clover.golden.match.redeem.rewards.ui.secondarytask.model.ChanceItem;

import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SecondaryTaskUtils {
    /**
     * The marker holds 0 when no tier is reached, then -3, -2, -1, 1, 2, 5 or 8 for tiers one to
     * seven. Each call takes at most one branch. For example, amount 250,000 with marker -3
     * matches tier two (coin < -2): one chance is added and the marker becomes -2. Repeating the
     * call then matches nothing.
     */
    public static void applyAmountReward(int amount) {
        int coin = Prefs.getCommonStatus().getSlaveCoin();
        // Tier one applies only from 0. Amounts below 100,000 match no branch.
        if (amount >= 100_000 && amount < 200_000 && coin == 0) {
            // 增加一次机会
            addChance(1);
            // 更新本地记录: 一档
            updateSlaveCoin(-3);
            // 上报服务器: 一档
            reportSlaveCoin(-3);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_10W");

        } else if (amount >= 200_000 && amount < 500_000 && (coin < -2 || coin == 0)) {
            // 增加一次机会
            addChance(1);
            // 更新本地记录: 二档
            updateSlaveCoin(-2);
            // 上报服务器: 二档
            reportSlaveCoin(-2);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_20W");

        } else if (amount >= 500_000 && amount < 1000_000 && (coin < -1 || coin == 0)) {
            // 增加一次机会
            addChance(1);
            // 更新本地记录: 三档
            updateSlaveCoin(-1);
            // 上报服务器: 三档
            reportSlaveCoin(-1);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_50W");

        } else if (amount >= 1000_000 && amount < 2000_000 && coin < 1) {
            // 增加一次机会
            addChance(1);
            // 更新本地记录: 四档
            updateSlaveCoin(1);
            // 上报服务器: 四档
            reportSlaveCoin(1);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_100W");

        } else if (amount >= 2000_000 && amount < 5000_000 && coin < 2) {
            // 增加一次机会
            addChance(1);
            // 更新本地记录: 五档
            updateSlaveCoin(2);
            // 上报服务器: 五档
            reportSlaveCoin(2);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_200W");

        } else if (amount >= 5000_000 && amount < 8000_000 && coin < 5) {
            // 增加2次机会
            addChance(2);
            // 更新本地记录: 六档
            updateSlaveCoin(5);
            // 上报服务器: 六档
            reportSlaveCoin(5);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_500W");

        } else if (amount >= 8000_000 && coin < 8) {
            // 增加2次机会
            addChance(2);
            // 更新本地记录: 七档
            updateSlaveCoin(8);
            // 上报服务器: 七档
            reportSlaveCoin(8);

            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "1task_get_800W");
        }
    }

    /**
     * Sends slave_down=1 to the server. The locally stored CommonStatus is left unchanged.
     */
    public static void reportSlaveDown() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("slave_down", 1);
        ServerClient.getService()
                .putCommonStatus(dataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configResponse ->  {
                    EventBus.getDefault().post(new ChanceChangedEvent());
                }, throwable -> {
                });
    }

    /**
     * Rewrites the whole stored CommonStatus with only slaveCoin replaced.
     */
    public static void updateSlaveCoin(int coin) {
        CommonStatus status = Prefs.getCommonStatus();
        status.setSlaveCoin(coin);
        Prefs.saveCommonStatus(status);
    }

    public static void setTasksClicked(boolean clicked) {
        MMKV.defaultMMKV().putBoolean("KEY_SECONDARY_TASKS_CLICKED", clicked);
    }

    public static boolean isTasksClicked() {
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_TASKS_CLICKED", false);
    }

    /**
     * A tier counts as done when the marker has reached that tier's value. Negative lower markers
     * keep this cumulative: with marker 1, tiers one to four are done. With marker 2, items one to
     * five are done and six and seven are not. Each item's first two arguments match the chances
     * and threshold that applyAmountReward uses for that tier.
     */
    public static List<ChanceItem> buildChanceItems() {
        int coin = Prefs.getCommonStatus().getSlaveCoin();

        List<ChanceItem> chanceItems = new ArrayList<>();
        // 1 10W
        chanceItems.add(new ChanceItem(1, 100_000, 0, coin >= -3 && coin != 0));
        // 2 20W
        chanceItems.add(new ChanceItem(1, 200_000, 1, coin >= -2 && coin != 0));
        // 3 50W
        chanceItems.add(new ChanceItem(1, 500_000, 2, coin >= -1 && coin != 0));
        // 4 100W
        chanceItems.add(new ChanceItem(1, 1000_000, 3, coin >= 1));
        // 5 200W
        chanceItems.add(new ChanceItem(1, 2000_000, 4, coin >= 2));
        // 6 500W
        chanceItems.add(new ChanceItem(2, 5000_000, 5, coin >= 5));
        // 7 800W
        chanceItems.add(new ChanceItem(2, 8000_000, 6, coin >= 8));

        return chanceItems;
    }

    public static void reportSlaveCoin(int coin) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("slave_coin", coin);
        ServerClient.getService()
            .putCommonStatus(dataMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(configResponse ->  {
                EventBus.getDefault().post(new ChanceChangedEvent());
            }, throwable -> {
            });
    }

    /**
     * There is no floor, so a count of 0 becomes -1.
     */
    public static void decrementChance() {
        setChance(getChance() - 1);
    }

    public static void addChance(int chance) {
        setChance(getChance() + chance);
    }

    public static void setChance(int count) {
        MMKV.defaultMMKV().putInt("KEY_SECONDARY_CHANCE", count);
    }

    public static int getChance() {
        // A count that has never been stored reads as 0.
        return MMKV.defaultMMKV().getInt("KEY_SECONDARY_CHANCE", 0);
    }

    /**
     * Swaps five values: 4→3, 7→4, 6→5, 5→6 and 3→7. Every other value is returned unchanged, so
     * seg 5 gives 6 and seg 2 gives 2.
     */
    public static int toChanceIndex(int seg) {
        return (seg == 4) ? 3
            : (seg == 7) ? 4
            : (seg == 6) ? 5
            : (seg == 5) ? 6
            : (seg == 3) ? 7
            : seg;
    }

    /**
     * Whether the home screen's "$1" float was tapped; it is not offered again afterwards.
     */
    public static boolean isFloatShown() {
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_FLOAT_SHOWN", false);
    }

    public static void setFloatShown(boolean shown) {
        MMKV.defaultMMKV().putBoolean("KEY_SECONDARY_FLOAT_SHOWN", shown);
    }

    public static void setSecondaryTipsShow(boolean show) {
        MMKV.defaultMMKV().putBoolean("KEY_SECONDARY_TIPS_SHOW", show);
    }

    /**
     * Defaults to true, so the tips count as pending until setSecondaryTipsShow(false) is stored.
     */
    public static boolean isSecondaryTipsShow() {
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_TIPS_SHOW", true);
    }
}
