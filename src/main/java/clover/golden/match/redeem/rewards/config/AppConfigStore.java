/*
 * Stores remote configuration values in the default MMKV instance and reads them back, turning the
 * JSON strings into typed config objects with Gson. RemoteConfigManager.applyConfig writes these
 * values. Each getter reads storage afresh on every call, so nothing is cached and a new apply
 * shows up on the next read. Most string setters ignore null or empty input, so the last non-empty
 * value survives; setNotificationConfig is the exception. Getters return null when nothing usable
 * is stored, and the int getters fall back to fixed defaults.
 */
package clover.golden.match.redeem.rewards.config;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.utils.DateUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.List;

public class AppConfigStore {

    /* Define a string constant as the key */
    private static final String KEY_SECONDARY_SWITCH = "KEY_SECONDARY_SWITCH";
    private static final String KEY_DOLLAR_FREEZE_COUNT = "KEY_DOLLAR_FREEZE_COUNT";
    private static final String KEY_REWARD_DOUBLE_LIMIT = "KEY_REWARD_DOUBLE_LIMIT";
    private static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";
    private static final String KEY_UPDATE_TIME = "KEY_UPDATE_TIME";
    /**
     * Key strings are the names stored on disk. Changing any of them, spelling included, leaves
     * values saved under the old text unreadable.
     */
    private static final String KEY_LUCKY_COIN_DOALLR_CONFIG = "KEY_LUCKY_COIN_DOALLR_CONFIG";
    private static final String KEY_LUCKY_COIN_CONFIG = "KEY_LUCKY_COIN_CONFIG";
    private static final String KEY_LUCKY_DOLLAR_CONFIG = "KEY_LUCKY_DOLLAR_CONFIG";
    private static final String KEY_SCRATCH_CARD_CONFIG = "KEY_SCRATCH_CARD_CONFIG";

    //通过刮刮卡获取金币
    private static final String KEY_CARD_COIN_CONFIG = "KEY_CARD_COIN_CONFIG";
    //通过刮刮卡获取美金
    private static final String KEY_CARD_DOLLAR_CONFIG = "KEY_CARD_DOLLAR_CONFIG";
    //Secondary config
    private static final String KEY_SECONDARY_CONFIG = "KEY_SECONDARY_CONFIG";
    //Quiz config
    private static final String KEY_QUIZ_CONFIG = "KEY_QUIZ_CONFIG";
    //Quiz money config
    private static final String KEY_QUIZ_MONEY_CONFIG = "KEY_QUIZ_MONEY_CONFIG";

    public static void setSecondarySwitch(long secondarySwitch) {
        /* Key-Value Pair Saving */
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putLong(KEY_SECONDARY_SWITCH, secondarySwitch);
    }

    public static boolean isSecondarySwitchOn() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Only exactly 1 means on. The values 0, 2 and -1, and a missing key (which reads as 0),
        // all read as off.
        return mmkv.getLong(KEY_SECONDARY_SWITCH, 0l) == 1l;
    }

    public static void setDollarFreezeCount(int freezeCount) {
        /* Key-Value Pair Saving */
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt(KEY_DOLLAR_FREEZE_COUNT, freezeCount);
    }

    public static int getDollarFreezeCount() {
        MMKV mmkv = MMKV.defaultMMKV();
        // 5 applies only while the key has never been written. Once applyConfig stores a value,
        // even 0, that value is returned instead.
        return mmkv.getInt(KEY_DOLLAR_FREEZE_COUNT, 5);
    }

    public static void setRewardDoubleLimit(int rewardDoubleLimit) {
        /* Key-Value Pair Saving */
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt(KEY_REWARD_DOUBLE_LIMIT, rewardDoubleLimit);
    }

    public static int getRewardDoubleLimit() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Falls back to 10 when setRewardDoubleLimit has never stored a value.
        return mmkv.getInt(KEY_REWARD_DOUBLE_LIMIT, 10);
    }

    public static void setNotificationConfig(String config) {
        // Unlike the other string setters, this one has no emptiness check. An empty string
        // replaces the stored JSON, and getNotificationConfig then returns null.
        MMKV.defaultMMKV().encode(KEY_NOTIFICATION, config);
    }

    public static NotificationConfig getNotificationConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_NOTIFICATION);
        NotificationConfig notificationConfig = null;
        // serializeNulls only changes how Gson writes JSON, so for this read it behaves like a
        // default Gson. A new instance is built on each call.
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            // The anonymous TypeToken subclass captures the target type. For a non-generic class
            // this is equivalent to the class literal used in getScratchCardConfig.
            Type type = new TypeToken<NotificationConfig>() {
            }.getType();
            // Malformed JSON makes fromJson throw JsonSyntaxException. Nothing catches it here, so
            // it reaches the caller; the same holds for every getter below.
            notificationConfig = gsonBuilder.fromJson(config, type);
        }
        return notificationConfig;
    }

    /**
     * In RemoteConfigManager.fetchConfig this runs only after a successful fetch, so the stored
     * value is the time of the last successful fetch.
     */
    public static void setUpdateTime(long updateTime) {
        MMKV.defaultMMKV().encode(KEY_UPDATE_TIME, updateTime);
    }

    public static boolean isUpdateExpired() {
        // decodeLong gives 0 when setUpdateTime has never run. The result is the negation of
        // DateUtils.isSameDay for the stored time and the current clock.
        long updateExpiredTime = MMKV.defaultMMKV().decodeLong(KEY_UPDATE_TIME);
        return !DateUtils.isSameDay(updateExpiredTime, System.currentTimeMillis());
    }

    public static void setLuckyCoinDollarConfig(String config) {
        // Null or empty input is dropped, so a missing remote value keeps the previously stored
        // JSON. The same guard appears in each string setter below except setNotificationConfig.
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_LUCKY_COIN_DOALLR_CONFIG, config);
        }
    }

    public static LuckyCoinDollarAllConfig getLuckyCoinDollarConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_LUCKY_COIN_DOALLR_CONFIG);
        LuckyCoinDollarAllConfig luckyCoinDollarAllConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<LuckyCoinDollarAllConfig>() {
            }.getType();
            luckyCoinDollarAllConfig = gsonBuilder.fromJson(config, type);
        }
        return luckyCoinDollarAllConfig;
    }

    public static void setLuckyCoinConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_LUCKY_COIN_CONFIG, config);
        }
    }

    public static LuckyCoinAllConfig getLuckyCoinConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_LUCKY_COIN_CONFIG);
        LuckyCoinAllConfig luckyCoinAllConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<LuckyCoinAllConfig>() {
            }.getType();
            luckyCoinAllConfig = gsonBuilder.fromJson(config, type);
        }
        return luckyCoinAllConfig;
    }

    public static void setLuckyDollarConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_LUCKY_DOLLAR_CONFIG, config);
        }
    }

    public static LuckyDollarAllConfig getLuckyDollarConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_LUCKY_DOLLAR_CONFIG);
        LuckyDollarAllConfig luckyDollarAllConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<LuckyDollarAllConfig>() {
            }.getType();
            luckyDollarAllConfig = gsonBuilder.fromJson(config, type);
        }
        return luckyDollarAllConfig;
    }

    public static void setScratchCardConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_SCRATCH_CARD_CONFIG, config);
        }
    }

    /**
     * Null when nothing is stored. Read by ScratchCardUtils for the scratch card timings.
     */
    public static ScratchCardConfig getScratchCardConfig() {
        String config = MMKV.defaultMMKV().decodeString(KEY_SCRATCH_CARD_CONFIG);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        // Parsing with the class literal yields the same object as the TypeToken form the other
        // getters use.
        return new Gson().fromJson(config, ScratchCardConfig.class);
    }

    public static void setCardDollarConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_CARD_DOLLAR_CONFIG, config);
        }
    }

    public static CardDollarAllConfig getCardDollarConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_CARD_DOLLAR_CONFIG);
        CardDollarAllConfig cardDollarConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<CardDollarAllConfig>() {
            }.getType();
            cardDollarConfig = gsonBuilder.fromJson(config, type);
        }
        return cardDollarConfig;
    }

    public static void setCardCoinConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().encode(KEY_CARD_COIN_CONFIG, config);
        }
    }

    public static CardCoinAllConfig getCardCoinConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_CARD_COIN_CONFIG);
        CardCoinAllConfig cardCoinConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<CardCoinAllConfig>() {
            }.getType();
            cardCoinConfig = gsonBuilder.fromJson(config, type);
        }
        return cardCoinConfig;
    }

    public static void setSecondaryConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            // putString comes from MMKV's SharedPreferences interface and writes the same key that
            // decodeString reads in getSecondaryConfig.
            MMKV.defaultMMKV().putString(KEY_SECONDARY_CONFIG, config);
        }
    }

    public static SecondaryAllConfig getSecondaryConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_SECONDARY_CONFIG);
        SecondaryAllConfig secondaryAllConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<SecondaryAllConfig>() {
            }.getType();
            secondaryAllConfig = gsonBuilder.fromJson(config, type);
        }
        return secondaryAllConfig;
    }

    public static void setQuizConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().putString(KEY_QUIZ_CONFIG, config);
        }
    }

    /**
     * Returns null when nothing is stored, but an empty JSON array gives an empty list, so callers
     * see null and empty as different cases.
     */
    public static List<QuizCategory> getQuizConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_QUIZ_CONFIG);
        List<QuizCategory> quizCategoryList = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            // The TypeToken keeps the list's element type. Without it, Gson would fill the list
            // with generic maps instead of QuizCategory objects.
            Type type = new TypeToken<List<QuizCategory>>() {
            }.getType();
            // A stored JSON value that is not an array makes this call throw instead of returning
            // null.
            quizCategoryList = gsonBuilder.fromJson(config, type);
        }
        return quizCategoryList;
    }

    public static void setQuizMoneyConfig(String config) {
        if (!TextUtils.isEmpty(config)) {
            MMKV.defaultMMKV().putString(KEY_QUIZ_MONEY_CONFIG, config);
        }
    }

    public static QuizDollarAllConfig getQuizMoneyConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        String config = mmkv.decodeString(KEY_QUIZ_MONEY_CONFIG);
        QuizDollarAllConfig quizDollarAllConfig = null;
        final Gson gsonBuilder = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(config)) {
            Type type = new TypeToken<QuizDollarAllConfig>() {
            }.getType();
            quizDollarAllConfig = gsonBuilder.fromJson(config, type);
        }
        return quizDollarAllConfig;
    }
 
}
