/*
 * Keeps the lucky game's counts and its guaranteed coin in the default MMKV store, and keeps the
 * prize table picked for this run in a static field. The chance, lucky coin, grab and clip
 * accessors all read and write the same key, so they are one shared number under different names.
 * getConfig returns null until prepareConfig has run. prepareConfig may also write the guaranteed
 * coin, which hasGuaranteedCoin, getGuaranteedCoin and consumeGuaranteedCoin then read and clear.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.common;

import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.LuckyCoinAllConfig;
import clover.golden.match.redeem.rewards.config.LuckyCoinConfig;
import clover.golden.match.redeem.rewards.config.LuckyCoinDollarAllConfig;
import clover.golden.match.redeem.rewards.config.LuckyDollarAllConfig;
import clover.golden.match.redeem.rewards.utils.AmountUtils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV store of the lucky game. Grabs, clips and lucky coins that other screens hand out are the
 * game's chances, kept under one key. A dollar won by the "lucky_coin_dollar_new" roll is kept as
 * the guaranteed coin and paid on the next hit.
 */
public class LuckyGameStore {
    private static final String KEY_LUCKY_CHANCES = "KEY_LUCKY_CHANCES";
    private static final String KEY_LUCKY_GUARANTEED_COIN = "KEY_LUCKY_GUARANTEED_COIN";

    /**
     * It is static, so it lasts only for the process, and it stays null when the remote config is
     * missing.
     */
    private static LuckyCoinConfig config;

    public static boolean hasSavedChances() {
        // Reading with a default of -1 tells "never saved" apart from a saved 0, which
        // getSavedChances cannot do.
        return MMKV.defaultMMKV().decodeInt(KEY_LUCKY_CHANCES, -1) >= 0;
    }

    /**
     * 3 until something is saved, the count a new game starts with.
     */
    public static int getSavedChances() {
        return MMKV.defaultMMKV().decodeInt(KEY_LUCKY_CHANCES, 3);
    }

    public static void saveChances(int chances) {
        MMKV.defaultMMKV().encode(KEY_LUCKY_CHANCES, chances);
    }

    public static int getChanceCount() {
        return getSavedChances();
    }

    public static int getLuckyCoins() {
        return getSavedChances();
    }

    public static void setLuckyCoins(int count) {
        saveChances(count);
    }

    public static int getGrabCount() {
        return getSavedChances();
    }

    /**
     * For example, setGrabCount(5) followed by getClipCount() returns 5, because both use
     * KEY_LUCKY_CHANCES.
     */
    public static void setGrabCount(int count) {
        saveChances(count);
    }

    public static int getClipCount() {
        return getSavedChances();
    }

    public static void setClipCount(int count) {
        saveChances(count);
    }

    public static boolean hasGuaranteedCoin() {
        // 0 means no coin: consumeGuaranteedCoin writes 0, and an unset key reads as 0.
        return MMKV.defaultMMKV().decodeFloat(KEY_LUCKY_GUARANTEED_COIN, 0f) > 0f;
    }

    public static GuaranteedCoin getGuaranteedCoin() {
        // Returns a snapshot of the stored amount; later writes do not change it.
        return new GuaranteedCoin(MMKV.defaultMMKV().decodeFloat(KEY_LUCKY_GUARANTEED_COIN, 0f));
    }

    public static void consumeGuaranteedCoin() {
        MMKV.defaultMMKV().encode(KEY_LUCKY_GUARANTEED_COIN, 0f);
    }

    /**
     * Picks the prize table for the coin balance, and rolls the dollar odds for the balance; a
     * won dollar amount becomes the guaranteed coin.
     */
    public static void prepareConfig() {
        LuckyCoinAllConfig allConfig = AppConfigStore.getLuckyCoinConfig();
        config = allConfig == null ? null : allConfig.pickStep();
        LuckyCoinDollarAllConfig dollarConfig = AppConfigStore.getLuckyCoinDollarConfig();
        LuckyDollarAllConfig amountConfig = AppConfigStore.getLuckyDollarConfig();
        // Both configs must be present. A winning roll overwrites any coin not yet consumed, and a
        // losing roll leaves the stored one in place.
        if (dollarConfig != null && amountConfig != null && dollarConfig.pickStep().roll()) {
            MMKV.defaultMMKV().encode(KEY_LUCKY_GUARANTEED_COIN, amountConfig.pickStep().rollAmount());
        }
    }

    /**
     * A dollar can be won while the remote "dollar_collect" percentage hits and the balance allows it.
     */
    public static boolean canWinDollar() {
        return AmountUtils.canShowDollar();
    }

    public static LuckyCoinConfig getConfig() {
        return config;
    }

    public static class GuaranteedCoin {
        private final float amount;

        GuaranteedCoin(float amount) {
            this.amount = amount;
        }

        public float getAmount() {
            return amount;
        }
    }
}
