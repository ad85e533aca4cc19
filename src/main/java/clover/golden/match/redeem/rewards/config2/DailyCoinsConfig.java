/*
 * Keeps a per-day list of five coin tasks in a SharedPreferences file, as one JSON string under
 * key_daily_list, together with the server time of last use. checkUpdateDailyCoins rebuilds the
 * list when the server day changes, incrementCount and markReceived advance and close tasks, and
 * hasClaimable reports whether any finished task is still unclaimed. Each mutator reads the whole
 * list, changes one entry and writes the whole list back. Coin amounts come from getCoins, which
 * picks a tier from the player's total coin balance in Prefs.
 */
package clover.golden.match.redeem.rewards.config2;

import android.util.Log;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 每日金币的配置
 */
public class DailyCoinsConfig extends PreferenceStore {

    /**
     * Built when the class loads, so the first getInstance call opens the preference file through
     * the PreferenceStore constructor.
     */
    private static final DailyCoinsConfig instance = new DailyCoinsConfig("clover.golden.match.redeem.rewards.DAILY_COINS_CONFIG");

    public static DailyCoinsConfig getInstance() {
        return instance;
    }

    private DailyCoinsConfig(String name) {
        super(name);
    }

    private void saveUseTime() {
        // Stores server time rather than device time, so the day comparison in
        // checkUpdateDailyCoins uses the server clock.
        putLong("key_use_time", ServerClock.getInstance().getTime());
    }

    /**
     * On first use (stored time 0) the list is built and the time recorded. On the same server day
     * only the time is refreshed. A later call on another day rebuilds the list and records the
     * time.
     */
    public void checkUpdateDailyCoins() {
        long time = getLong("key_use_time", 0);
        Log.e("DailyCoinsConfig", "checkUpdateDailyCoins: " + time);
        if (time == 0) {
            resetDailyList();
            saveUseTime();
        } else {
            if (DateUtils.isSameDay(time, ServerClock.getInstance().getTime())) {
                saveUseTime();
            } else {
                resetDailyList();
                saveUseTime();
            }
        }
    }

    /**
     * Re-prices every stored task from the current coin balance while keeping each task's progress
     * and receive state; does nothing when no list is stored or it failed to parse.
     */
    public void refreshCoins() {
        ArrayList<DailyCoinItem> list = getDailyList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DailyCoinItem item : list) {
            item.setCoin(getCoins(item.getId()));
        }
        saveList(list);
    }

    /**
     * Replaces any stored list with five fresh tasks, ids 0 to 4 in that order, all unclaimed with
     * zero progress; incrementCount and markReceived use the id as a list index, so this order
     * must be kept.
     */
    public void resetDailyList() {
        ArrayList<DailyCoinItem> list = new ArrayList<>();
        // The last argument is the target count: task 0 needs 30 completions, task 4 only one.
        list.add(new DailyCoinItem(0, getCoins(0), 0, 0, 30));
        list.add(new DailyCoinItem(1, getCoins(1), 0, 0, 10));

        list.add(new DailyCoinItem(2, getCoins(2), 0, 0, 9));
        list.add(new DailyCoinItem(3, getCoins(3), 0, 0, 3));
        list.add(new DailyCoinItem(4, getCoins(4), 0, 0, 1));

        saveList(list);
    }

    /**
     * Maps a task id to a reward using tiers on the total coin balance, with bounds 5,000,000,
     * 8,000,000, 9,000,000, 9,500,000, 10,000,000 and 12,000,000 checked in ascending order, so
     * the first bound above the balance decides. For example, a balance of 8,500,000 fails the
     * first two checks and gives 2000 coins for id 0. Ids 3 and 6 share one table, and an id
     * without a case returns 0.
     */
    public int getCoins(int id) {
        Logger2.d("DailyCoinsConfig", "getCoins: " + id);
        int max = Prefs.getTotalCoinValue();
        int coins = 0;
        switch (id) {
            case 0:
                if (max < 5000000) {
                    coins = 5000;
                } else if (max < 8000000) {
                    coins = 3000;
                } else if (max < 9000000) {
                    coins = 2000;
                } else if (max < 9500000) {
                    coins = 100;
                } else if (max < 10000000) {
                    coins = 100;
                } else if (max < 12000000) {
                    coins = 3000;
                } else {
                    coins = 1000;
                }
                break;
            case 1:
                if (max < 5000000) {
                    coins = 3000;
                } else if (max < 8000000) {
                    coins = 1500;
                } else if (max < 9000000) {
                    coins = 1000;
                } else if (max < 9500000) {
                    coins = 100;
                } else if (max < 10000000) {
                    coins = 100;
                } else if (max < 12000000) {
                    coins = 1500;
                } else {
                    coins = 1000;
                }
                break;
            case 2:
                if (max < 5000000) {
                    coins = 8000;
                } else if (max < 8000000) {
                    coins = 5000;
                } else if (max < 9000000) {
                    coins = 3000;
                } else if (max < 9500000) {
                    coins = 50;
                } else if (max < 10000000) {
                    coins = 50;
                } else if (max < 12000000) {
                    coins = 5000;
                } else {
                    coins = 1500;
                }
                break;
            case 3:
            case 6:
                if (max < 5000000) {
                    coins = 5000;
                } else if (max < 8000000) {
                    coins = 3000;
                } else if (max < 9000000) {
                    coins = 1000;
                } else if (max < 9500000) {
                    coins = 10;
                } else if (max < 10000000) {
                    coins = 10;
                } else if (max < 12000000) {
                    coins = 3000;
                } else {
                    coins = 10;
                }
                break;
            case 4:
                if (max < 5000000) {
                    coins = 500;
                } else if (max < 8000000) {
                    coins = 300;
                } else if (max < 9000000) {
                    coins = 300;
                } else if (max < 9500000) {
                    coins = 50;
                } else if (max < 10000000) {
                    coins = 50;
                } else if (max < 12000000) {
                    coins = 300;
                } else {
                    coins = 200;
                }
                break;
            case 5:
                if (max < 5000000) {
                    coins = 1500;
                } else if (max < 8000000) {
                    coins = 1000;
                } else if (max < 9000000) {
                    coins = 600;
                } else if (max < 9500000) {
                    coins = 100;
                } else if (max < 10000000) {
                    coins = 100;
                } else if (max < 12000000) {
                    coins = 1000;
                } else {
                    coins = 300;
                }
                break;
        }
        return coins;
    }

    /**
     * Uses the same balance tiers as getCoins; a balance of 11,000,000 is not below 10,000,000 but
     * is below 12,000,000, so it returns 8000.
     */
    public int getBonusCoins() {
        int max = Prefs.getTotalCoinValue();
        if (max < 5000000) {
            return 10000;
        } else if (max < 8000000) {
            return 8000;
        } else if (max < 9000000) {
            return 6000;
        } else if (max < 9500000) {
            return 100;
        } else if (max < 10000000) {
            return 100;
        } else if (max < 12000000) {
            return 8000;
        } else {
            return 6000;
        }
    }

    /**
     * The id is used directly as a list index, so it must lie in 0..size-1, or get throws
     * IndexOutOfBoundsException; nothing happens when no list is stored.
     */
    public void incrementCount(int id) {
        ArrayList<DailyCoinItem> list = getDailyList();
        if (list == null || list.size() == 0) return;
        DailyCoinItem item = list.get(id);
        int count = item.getCompleteCount();
        count++;
        // Caps progress at maxCount: with maxCount 3 and two completions, the third call stores 3
        // and a fourth call stores 3 again.
        item.setCompleteCount((count >= item.getMaxCount()) ? item.getMaxCount() : count);
        saveList(list);

    }

    /**
     * Sets receive state 2, which hasClaimable treats as claimed; as in incrementCount, id is a
     * list index, and the task's progress is not checked here.
     */
    public void markReceived(int id) {
        ArrayList<DailyCoinItem> list = getDailyList();
        if (list == null || list.size() == 0) return;
        list.get(id).setReceiveType(2);
        saveList(list);

    }

    /**
     * A null list writes a null string, which SharedPreferences treats as removing the key.
     */
    private void saveList(ArrayList<DailyCoinItem> list) {
        if (list == null) {
            putString("key_daily_list", null);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            putString("key_daily_list", json);
        }
    }

    /**
     * Parses the stored JSON into a new list on each call, so edits to the returned items are kept
     * only if the list is written back; a parse failure prints the stack trace and yields null.
     */
    public ArrayList<DailyCoinItem> getDailyList() {
        ArrayList<DailyCoinItem> p = null;
        try {
            String json = getString("key_daily_list", "");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<DailyCoinItem>>() {
            }.getType();
            p = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return p;
    }


    /**
     * True as soon as one task has reached its target and is not in state 2; completeCount 10 of
     * 10 with receiveType 0 counts, while 10 of 10 with receiveType 2 does not.
     */
    public boolean hasClaimable() {
        ArrayList<DailyCoinItem> list = getDailyList();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            DailyCoinItem item = list.get(i);
            if (item.getCompleteCount() >= item.getMaxCount() && item.getReceiveType() != 2) {
                return true;
            }
        }
        return false;
    }


    /**
     * Kept in the same preference file under its own key; getPollfishTime returns 0 when nothing
     * has been set.
     */
    public void setPollfishTime(long time) {
        putLong("key_daily_pollfish_time", time);
    }

    public long getPollfishTime() {
        return getLong("key_daily_pollfish_time", 0);
    }
}
