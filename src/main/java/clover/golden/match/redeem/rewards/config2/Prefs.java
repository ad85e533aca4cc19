/*
 * Static accessors for app-wide settings and balances kept in the default MMKV store, several of
 * them holding JSON written and read with Gson. The coin and money balances are each split into a
 * stored base and a current part, and getTotal* adds them; the setCurrent*AndNotify setters
 * compare totals before and after a write and, when they differ, report milestones and start a
 * data sync. Some setters also reset related counters or stamp the server time, so writing one
 * value can change other keys. The daily double-reward count is reset lazily when it is read on a
 * new server day.
 */
package clover.golden.match.redeem.rewards.config2;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.network.model.CommonStatus;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.match.redeem.rewards.utils.DataSyncUtils;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.RewardEventUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 设置相关的信息
 */
public final class Prefs {

    /**
     * Serializes the whole status to JSON under one key, replacing the previous one;
     * getCommonStatus reads it back.
     */
    public static void saveCommonStatus(CommonStatus commonStatus) {
        Gson gson = new Gson();
        String s = gson.toJson(commonStatus);
        MMKV.defaultMMKV().encode("KEY_COMMON_STATUS", s);
    }

    /**
     * Returns a fresh CommonStatus when nothing is stored or the JSON cannot be parsed.
     */
    public static CommonStatus getCommonStatus() {
        try {
            String json = MMKV.defaultMMKV().getString("KEY_COMMON_STATUS", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<CommonStatus>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            // fall back to a default status
        }
        return new CommonStatus();
    }

    public static boolean isNewVersion() {
        // Defaults to true, so a fresh install counts as the new version until
        // setNewVersion(false) is stored.
        return MMKV.defaultMMKV().getBoolean("KEY_IS_NEW_VERSION_5", true);
    }

    public static void setNewVersion(boolean isNewVersion) {
        MMKV.defaultMMKV().putBoolean("KEY_IS_NEW_VERSION_5", isNewVersion);
    }

    public static void setVersionCode(int code) {
        MMKV.defaultMMKV().putInt("KEY_VERSION_CODE", code);
    }

    public static int getVersionCode() {
        // Returns 5 when no code has been stored.
        return MMKV.defaultMMKV().getInt("KEY_VERSION_CODE", 5);
    }

    /**
     * Adds one to today's double-reward count and stamps the server time that
     * isDoubleRewardAvailable compares against; the count is not reset here, so on a new day
     * isDoubleRewardAvailable must run first to clear the previous day's count.
     */
    public static void incrementDoubleRewardCount() {
        int count = MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0);
        count++;
        MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_COUNT_DAY", count);
        MMKV.defaultMMKV().putLong("KEY_REWARD_DOUBLE_LAST_TIME", DateUtils.getServerTime());
    }

    /**
     * Resets the stored count to 0 when the last double reward fell on a different server day,
     * then compares the count with AppConfigStore.getRewardDoubleLimit(). With a limit of 3, a
     * count of 3 on the same day gives false; on the next day the count resets and the result is
     * true.
     */
    public static boolean isDoubleRewardAvailable() {
        boolean result = true;
        long lastDoubleTime = MMKV.defaultMMKV().getLong("KEY_REWARD_DOUBLE_LAST_TIME", 0L);
        boolean isSameDay = DateUtils.isSameDay(DateUtils.getServerTime(), lastDoubleTime);

        if (!isSameDay) {
            MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0);
        }

        int count = AppConfigStore.getRewardDoubleLimit();

        result = MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0) < count;

        return result;
    }


    public static void setFirstDayDataSent(boolean isFirstDayDataSent) {
        // isFirstDayDataSent reads this flag back with false as its default.
        MMKV.defaultMMKV().encode("KEY_FIRST_DAY_DATA_SENDED", isFirstDayDataSent);
    }

    public static boolean isFirstDayDataSent() {
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_DAY_DATA_SENDED", false);
    }

    public static void setFirstExit(boolean isFirstExit) {
        MMKV.defaultMMKV().encode("KEY_FIRST_EXIT", true);
    }

    /**
     * Reads the flag that UserStore.setOpenCrazy writes; on until it is turned off.
     */
    public static boolean isCashCrazyEnabled() {
        return MMKV.defaultMMKV().decodeBool("key_user_open_crazy", true);
    }

    public static boolean isFirstExit() {
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_EXIT");
    }

    public static void setScratchGuide(boolean isScratchGuide) {
        MMKV.defaultMMKV().encode("KEY_SCRATCH_GUIDE", isScratchGuide);
    }

    public static boolean isScratchGuide() {
        return MMKV.defaultMMKV().decodeBool("KEY_SCRATCH_GUIDE");
    }

    public static long getLastEnterTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_LAST_ENTER_TIME");
    }

    /**
     * Recording an entry time also zeroes the scratch-notify, slot and lucky-news counters, so
     * these counts restart whenever the entry time is written.
     */
    public static void setLastEnterTime(long time) {
        MMKV.defaultMMKV().encode("KEY_LAST_ENTER_TIME", time);
        setScratchNotifyCount(0);
        setSlotCount(0);
        setLuckyNewsShowCount(0);
    }

    public static int getScratchNotifyCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_SCRATCH_NOTIFY_COUNT");
    }

    public static void setScratchNotifyCount(int scratchNotifyCount) {
        MMKV.defaultMMKV().encode("KEY_SCRATCH_NOTIFY_COUNT", scratchNotifyCount);
    }

    public static int getLuckyNewsShowCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_LUCKY_NEWS_SHOW_COUNT");
    }

    public static void setLuckyNewsShowCount(int count) {
        MMKV.defaultMMKV().encode("KEY_LUCKY_NEWS_SHOW_COUNT", count);
    }

    public static int getSlotCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_SLOT_COUNT");
    }

    public static void setSlotCount(int slot) {
        MMKV.defaultMMKV().encode("KEY_SLOT_COUNT", slot);
    }

    /**
     * Checks the total, base plus current, not only the current part.
     */
    public static boolean isCoinZero() {
        return getTotalCoinValue() == 0;
    }

    public static boolean isMoneyZero() {
        return getTotalMoneyValue() == 0;
    }

    public static float getCurrentMoneyValue() {
        float value = MMKV.defaultMMKV().decodeFloat("key_current_money_value", 0f);
        return value;
    }

    public static void setCurrentMoneyValue(float currentMoneyValue) {
        setCurrentMoneyValueAndNotify(currentMoneyValue, true);
    }

    /**
     * Reads the total before writing so the milestone report gets both the old and the new total;
     * with activeNotify false, or when the total is unchanged, neither the report nor
     * DataSyncUtils.sync runs.
     */
    public static void setCurrentMoneyValueAndNotify(float currentMoneyValue, boolean activeNotify) {
        float oldCoin = getTotalMoneyValue();
        MMKV.defaultMMKV().encode("key_current_money_value", currentMoneyValue);
        if (activeNotify && oldCoin != getTotalMoneyValue()) {
            // 更新累计cash数值事件通知
            RewardEventUtils.reportCashMilestones(oldCoin, getTotalMoneyValue());
            DataSyncUtils.sync();
        }
    }

    public static int getCurrentCoinValue() {
        int value = MMKV.defaultMMKV().decodeInt("key_current_coin_value", 0);
        return value;
    }

    public static void setCurrentCoinValue(int currentCoinValue) {
        setCurrentCoinValueAndNotify(currentCoinValue, true);
    }

    /**
     * Works like the money setter: with a base of 1000, changing the current part from 200 to 500
     * moves the total from 1200 to 1500, reports that pair and then syncs.
     */
    public static void setCurrentCoinValueAndNotify(int currentCoinValue, boolean activeNotify) {
        int oldCoin = getTotalCoinValue();
        MMKV.defaultMMKV().encode("key_current_coin_value", currentCoinValue);
        if (activeNotify && getTotalCoinValue() != oldCoin) {
            // 更新累计下载金币数值事件通知
            RewardEventUtils.reportCoinMilestones(oldCoin, getTotalCoinValue());
            DataSyncUtils.sync();
        }
    }

    /**
     * Adds the base amount under key_coin_value to the current amount; both default to 0, so an
     * empty store gives 0.
     */
    public static int getTotalCoinValue() {
        int value = MMKV.defaultMMKV().decodeInt("key_coin_value", 0);
        return getCurrentCoinValue() + value;
    }

    /**
     * Writes only the base part and sends no notification, unlike setCurrentCoinValue.
     */
    public static void setCoinValue(int coinValue) {
        MMKV.defaultMMKV().encode("key_coin_value", coinValue);
    }

    /**
     * Float sum of the base and current money values, each defaulting to 0.
     */
    public static float getTotalMoneyValue() {
        float value = MMKV.defaultMMKV().decodeFloat("key_money_value", 0f);
        return value + getCurrentMoneyValue();
    }

    public static void setMoneyValue(float moneyValue) {
        MMKV.defaultMMKV().encode("key_money_value", moneyValue);
    }

    public static long getLastShowUpdateTime() {
        return MMKV.defaultMMKV().decodeLong("key_last_show_update_time");
    }

    public static void setLastShowUpdateTime(long lastShowUpdateTime) {
        MMKV.defaultMMKV().encode("key_last_show_update_time", lastShowUpdateTime);
    }

    /**
     * Parses the stored JSON on each call; returns null when nothing is stored, or when the JSON
     * is malformed, which also prints the stack trace.
     */
    public static ArrayList<ExchangeRewardsModel> getPersonalCenterCard() {
        String jsonString = MMKV.defaultMMKV().decodeString("key_personal_center_card");
        Gson gson = new Gson();
        ArrayList<ExchangeRewardsModel> list = null;

        try {
            list = gson.fromJson(jsonString, new TypeToken<ArrayList<ExchangeRewardsModel>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Stores the JSON string as given; it is parsed only when getPersonalCenterCard reads it back.
     */
    public static void setPersonalCenterCard(String personalCenterCard) {
        MMKV.defaultMMKV().encode("key_personal_center_card", personalCenterCard);
    }


    public static boolean hasServerShield() {
        // True only for a stored value above 0; a missing key reads as 0.
        return MMKV.defaultMMKV().decodeInt("key_server_shield") > 0;
    }

    public static void setServerShield(int serverShield) {
        MMKV.defaultMMKV().encode("key_server_shield", serverShield);
    }

    public static void setHiddenSurveyTime(long time) {
        MMKV.defaultMMKV().encode("key_hidden_survey", time);
    }

    public static long getInstallTime() {
        return MMKV.defaultMMKV().decodeLong("key_install_time", 0L);
    }

    public static void setInstallTime(long time) {
        MMKV.defaultMMKV().encode("key_install_time", time);
    }

    public static boolean isStartCount() {
        return MMKV.defaultMMKV().decodeBool("key_start_count", false);
    }

    public static void setStartCount(boolean b) {
        MMKV.defaultMMKV().encode("key_start_count", b);
    }

    /**
     * Returns null when no data is stored or the JSON is malformed; otherwise a new list parsed
     * from the stored string.
     */
    public static ArrayList<RewardRecord> getDailyRewardData() {
        String jsonString = MMKV.defaultMMKV().decodeString("KEY_DAILY_REWARD_DATA");
        if (jsonString != null) {
            try {
                return new Gson().fromJson(jsonString, new TypeToken<ArrayList<RewardRecord>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Serializes the whole list, replacing any earlier data; a null list is stored as the JSON
     * text null, which reads back as null.
     */
    public static void setDailyRewardData(ArrayList<RewardRecord> data) {
        String jsonString = new Gson().toJson(data);
        MMKV.defaultMMKV().encode("KEY_DAILY_REWARD_DATA", jsonString);
    }

    public static void setReduce(long reduce) {
        MMKV.defaultMMKV().encode("KEY_REDUCE", reduce);
    }

    public static void setDailyAutoRewardTime(long time) {
        MMKV.defaultMMKV().encode("KEY_DAILY_AUTO_REWARD_TIME", time);
    }

    public static void saveDailyLastRewardTime() {
        // Stores the start of the current server day, not the exact time, so every call on one day
        // records the same value.
        MMKV.defaultMMKV().encode("KEY_DAILY_LAST_REWARD_TIME", DateUtils.startOfDay(ServerClock.getInstance().getTime()).getTime());
    }

    public static boolean isShowGdpr() {
        return MMKV.defaultMMKV().decodeBool("KEY_SHOW_GDPR", false);
    }

    public static void setShowGdpr(boolean showGrpr) {
        MMKV.defaultMMKV().encode("KEY_SHOW_GDPR", showGrpr);
    }

    public static long getDoubleCoinUsedTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_DOUBLE_COIN_USED_TIME");
    }

    public static void saveDoubleCoinUsedTime() {
        MMKV.defaultMMKV().encode("KEY_DOUBLE_COIN_USED_TIME", ServerClock.getInstance().getTime());
    }

    public static int getDoubleCoinFreezeTime() {
        return MMKV.defaultMMKV().decodeInt("KEY_DOUBLE_COIN_FREEZE_TIME");
    }

    public static void setDoubleCoinFreezeTime(int time) {
        MMKV.defaultMMKV().encode("KEY_DOUBLE_COIN_FREEZE_TIME", time);
    }

    public static int getMultipleCoinConfig() {
        // Defaults to 2 when no value has been stored.
        return MMKV.defaultMMKV().decodeInt("KEY_MULTIPLE_COIN_CONFIG", 2);
    }

    public static int getMultipleCoinNotClick() {
        return MMKV.defaultMMKV().decodeInt("KEY_MULTIPLE_COIN_NOT_CLICK", 0);
    }

    public static void setMultipleCoinConfig(int value) {
        MMKV.defaultMMKV().encode("KEY_MULTIPLE_COIN_CONFIG", value);
    }

    public static void setMultipleCoinNotClick(int value) {
        MMKV.defaultMMKV().encode("KEY_MULTIPLE_COIN_NOT_CLICK", value);
    }

    public static float getDollarRewardMultiple() {
        // Defaults to a multiple of 1.
        return MMKV.defaultMMKV().decodeFloat("DOLLAR_REWARD_MULTIPLE",
                1f);
    }

    public static void setDollarRewardMultiple(float rewardMultiple) {
        MMKV.defaultMMKV().encode("DOLLAR_REWARD_MULTIPLE",
                rewardMultiple);
    }

    /**
     * 设置用户当前ip所在的国家
     */
    public static void setUserIpCountryCode(String userIpCountry) {
        MMKV.defaultMMKV().encode("USER_IP_COUNTRY_CODE",
                userIpCountry);
    }


    /**
     * Same parsing as getPersonalCenterCard, under a separate key and model type.
     */
    public static ArrayList<NewExchangeRewardsModel> getPersonalCenterCardNew() {
        String jsonString = MMKV.defaultMMKV().decodeString("KEY_PERSONAL_CENTER_CARD_NEW");
        Gson gson = new Gson();
        ArrayList<NewExchangeRewardsModel> list = null;

        try {
            list = gson.fromJson(jsonString, new TypeToken<ArrayList<NewExchangeRewardsModel>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void setPersonalCenterCardNew(String personalCenterCard) {
        MMKV.defaultMMKV().encode("KEY_PERSONAL_CENTER_CARD_NEW", personalCenterCard);
    }

    public static void setHomeFunction(int id) {
        MMKV.defaultMMKV().encode("KEY_HOME_FUNCTION", id);
    }

    /**
     * Total coins, base plus current, minus the amount StatisticalPref.getDailyCoin returns.
     */
    public static int getSpendableCoins() {
        return Prefs.getTotalCoinValue() - StatisticalPref.getInstance().getDailyCoin();
    }

    /**
     * Reads the stored set, adds the id and writes the set back; an id already present leaves the
     * set unchanged.
     */
    public static void addApplyFeedbackId(String id) {
        Set<String> ids = getApplyFeedbackIds();
        ids.add(id);
        MMKV.defaultMMKV().encode("KEY_APPLY_FEEDBACK_ID", ids);
    }

    public static void clearApplyFeedbackIds() {
        Set<String> ids = new HashSet<>();
        MMKV.defaultMMKV().encode("KEY_APPLY_FEEDBACK_ID", ids);
    }

    /**
     * Returns an empty set when the key is absent.
     */
    public static Set<String> getApplyFeedbackIds() {
        Set<String> ids = new HashSet<>();
        return MMKV.defaultMMKV().decodeStringSet("KEY_APPLY_FEEDBACK_ID", ids);
    }

    public static long getDollarCollect() {
        // Defaults to 50 when nothing is stored.
        return MMKV.defaultMMKV().decodeLong("KEY_DOLLAR_COLLECT", 50L);
    }

    public static void setDollarCollect(long dollarCollect) {
        MMKV.defaultMMKV().encode("KEY_DOLLAR_COLLECT", dollarCollect);
    }

    public static long getCrazySentTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_CRAZY_SENT_TIME", 0L);
    }

    public static void setCrazySentTime(long time) {
        MMKV.defaultMMKV().encode("KEY_CRAZY_SENT_TIME", time);
    }

    public static int getCrazySentNumber() {
        return MMKV.defaultMMKV().decodeInt("KEY_CRAZY_SENT_NUMBER", 0);
    }

    /**
     * Also stamps the server time through setCrazySentTime, so the stored time follows the last
     * count written.
     */
    public static void setCrazySentNumber(int number) {
        MMKV.defaultMMKV().encode("KEY_CRAZY_SENT_NUMBER", number);
        setCrazySentTime(ServerClock.getInstance().getTime());
    }

    public static long getFacebookRewardTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_FACEBOOK_REWARD_TIME", 0L);
    }

    public static String getUserAdvertisingId() {
        return MMKV.defaultMMKV().decodeString("KEY_USER_ADVERTISING_ID", "");
    }

    public static void setUserAdvertisingId(String advertisingId) {
        MMKV.defaultMMKV().encode("KEY_USER_ADVERTISING_ID", advertisingId);
    }

    public static boolean isDailyCashTaskFirstMoneyGuide() {
        // Defaults to true, so the guide is due until false is stored.
        return MMKV.defaultMMKV().decodeBool("KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE", true);
    }

    public static void setDailyCashTaskFirstMoneyGuide(boolean guide) {
        MMKV.defaultMMKV().encode("KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE", guide);
    }

    public static boolean isNewRewardTest() {
        // True only when the stored int is exactly 1; any other value, including the default 0,
        // gives false.
        return (MMKV.defaultMMKV().decodeInt("KEY_NEW_REWARD_TEST", 0) == 1);
    }

    public static void setNewRewardTest(int isNewReward) {
        MMKV.defaultMMKV().encode("KEY_NEW_REWARD_TEST", isNewReward);
    }

    public static void setFirstMoneyGetGuide(boolean isFirstMoneyGetGuide) {
        MMKV.defaultMMKV().encode("KEY_FIRST_MONEY_GET_GUIDE", isFirstMoneyGetGuide);
    }

    public static boolean isFirstMoneyGetGuide() {
        // Defaults to false until setFirstMoneyGetGuide(true) is stored.
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_MONEY_GET_GUIDE", false);
    }
}
