/*
 * Keeps the quiz's lasting state in the default MMKV store: the heart count, a half count, the
 * last limit time, the current question index and the current question list as JSON.
 * buildQuizItems reuses the saved list, or else draws up to 20 random questions from the app
 * config, fills each with wrong options from its own category, and saves the result. The refill
 * interval and the prompt count are tiered by the money and coin totals read from Prefs.
 */
package clover.golden.match.redeem.rewards.ui.quiz;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.QuizCategory;
import clover.golden.match.redeem.rewards.config.QuizItem;
import clover.golden.match.redeem.rewards.config2.Prefs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizUtils {
    /**
     * Type codes stored in QuizPrompt; buildPrompt picks the cash type when the rolled amount is
     * positive and the coin type otherwise.
     */
    private static final int PROMPT_TYPE_COIN = 4097;
    private static final int PROMPT_TYPE_CASH = 4098;

    public static boolean isHeartRefillDue() {
        // True while less than the refill interval has passed since the last limit time. Example:
        // a limit at 1,000,000 ms, server time 10,000,000 ms and a 4-hour interval (14,400,000 ms)
        // give 9,000,000 < 14,400,000, so true. With no stored time the default of 0 makes the gap
        // the whole server time.
        return ServerClock.getInstance().getCurrentTime() - getLastLimitTime() < getRefillInterval();
    }

    public static void advanceHalfCount() {
        setHalfCount(getHalfCount() + 1);
    }

    public static void setHalfCount(int halfCount) {
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HALF_COUNT", halfCount);
    }

    public static int getHalfCount() {
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HALF_COUNT", 0);
    }

    public static void shiftLastLimitTime(long time) {
        // Subtracting moves the stored time earlier, so the refill window ends sooner by that
        // amount.
        setLastLimitTime(getLastLimitTime() - time);
    }

    public static void setLastLimitTime(long time) {
        MMKV.defaultMMKV().putLong("KEY_QUIZ_LAST_LIMIT_TIME", time);
    }

    public static long getLastLimitTime() {
        return MMKV.defaultMMKV().getLong("KEY_QUIZ_LAST_LIMIT_TIME", 0);
    }

    public static long getRefillInterval() {
        // Gives 4 hours when money is at most six times the dollar reward multiple and coins are
        // under 6,000,000, and 8 hours otherwise. Example: a multiple of 1.0, money of 5.5 and
        // 2,000,000 coins give 14,400,000 ms.
        if (Prefs.getTotalMoneyValue() <= Prefs.getDollarRewardMultiple() * 6.0F && Prefs.getTotalCoinValue() < 6000000) {
            return (60 * 60 * 1000) * 4L;
        }
        return (60 * 60 * 1000) * 8L;
    }

    public static List<QuizItem> buildQuizItems() {
        // A saved list is returned as is, so the same questions survive restarts until
        // clearCurrentItems empties the key.
        List<QuizItem> finalItems = getSavedItems();
        if (null != finalItems) {
            return finalItems;
        }
        List<QuizCategory> quizConfig = AppConfigStore.getQuizConfig();
        // Maps each category to the names of all its items before the cut to 20, so options can
        // come from questions that were not drawn.
        Map nameCacheOfCategories = new HashMap();
        List<QuizItem> temporaryQuestions = new ArrayList<>();
        for (QuizCategory qcc : quizConfig) {
            List<QuizItem> items = qcc.getData();
            List<String> names = new ArrayList<>();
            for (QuizItem quizItem : items) {
                names.add(quizItem.getName());
            }
            nameCacheOfCategories.put(qcc.getCategory(), names);
            temporaryQuestions.addAll(items);
        }
        Collections.shuffle(temporaryQuestions);
        finalItems = new ArrayList<>();
        // Takes at most 20 after shuffling; with fewer configured items it takes them all.
        for (int i = 0; i < temporaryQuestions.size() && i < 20; i++) {
            finalItems.add(temporaryQuestions.get(i));
        }
        for (QuizItem quizItem : finalItems) {
            fillOptions(quizItem, (List<String>) nameCacheOfCategories.get(quizItem.getCategory()));
        }
        // Once saved, the next call returns this same list.
        saveCurrentItems(finalItems);
        return finalItems;
    }

    /**
     * Adds three random names from the category besides the answer. With too few names the item is
     * left without options. The category's list is copied, so it stays whole for the next question.
     */
    private static void fillOptions(QuizItem item, List<String> categoryNames) {
        if (null == categoryNames || categoryNames.size() < 3) {
            return;
        }
        List<String> names = new ArrayList<>(categoryNames);
        String answer = item.getName();
        if (names.contains(answer)) {
            names.remove(answer);
        }
        // three names other than the answer are needed
        if (names.size() < 3) {
            return;
        }
        Collections.shuffle(names);
        List<String> options = new ArrayList<>();
        options.add(names.get(0));
        options.add(names.get(1));
        options.add(names.get(2));
        // The list passed to buildNames holds only the three other names; the answer is not among
        // them.
        item.buildNames(options);
    }

    public static void setCurrentIndex(int index) {
        MMKV.defaultMMKV().putInt("KEY_CURRENT_QUIZ_INDEX", index);
    }

    public static int getCurrentIndex() {
        return MMKV.defaultMMKV().getInt("KEY_CURRENT_QUIZ_INDEX", 0);
    }

    public static void clearCurrentItems() {
        // An empty string makes getSavedItems return null, so the next buildQuizItems draws a new
        // set.
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", "");
    }

    public static void addHearts(int added) {
        // No bounds are applied here; loseHeart can also take the count below zero.
        int hearts = getHearts() + added;
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", hearts);
    }

    public static void loseHeart() {
        int hearts = getHearts() - 1;
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", hearts);
    }

    public static int getHearts() {
        // With nothing stored, the count starts at 3.
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HEART_COUNT", 3);
    }

    public static void saveCurrentItems(List<QuizItem> list) {
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", new Gson().toJson(list));
    }

    public static List<QuizItem> getSavedItems() {
        String text = MMKV.defaultMMKV().decodeString("KEY_CURRENT_QUIZ_ITEMS");
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(text)) {
            Type listType = new TypeToken<List<QuizItem>>() {
            }.getType();
            return gson.fromJson(text, listType);
        }
        return null;
    }

    public static QuizPrompt buildPrompt() {
        // The count comes from the coin tier, and the config's picked step decides the kind: a
        // rolled amount above 0 gives a cash prompt carrying that rate, otherwise a coin prompt
        // with adRate left at 0.
        int count = getPromptDelay();
        float rate = AppConfigStore.getQuizMoneyConfig().pickStep().rollAmount();
        if (rate > 0) {
            return new QuizPrompt(PROMPT_TYPE_CASH, rate, count);
        } else {
            return new QuizPrompt(PROMPT_TYPE_COIN, count);
        }
    }

    public static int getPromptDelay(){
        // Tiers use strict upper bounds on the stored coin total. Example: 4,000,000 coins is
        // under 5,000,000 and returns 5000, 11,000,000 returns 2000, and 12,000,000 or more
        // returns 200.
        int coinCount = Prefs.getTotalCoinValue();
        if(coinCount < 1000000){
            return 10000;
        }else if(coinCount < 3000000){
            return 8000;
        }else if(coinCount < 5000000){
            return 5000;
        }else if(coinCount < 8000000){
            return 2000;
        }else if(coinCount < 9000000){
            return 1000;
        }else if(coinCount < 10000000){
            return 200;
        }else if(coinCount < 12000000){
            return 2000;
        }else {
            return 200;
        }
    }

    /**
     * Holds the type code, the cash rate (0 when built with the two-argument constructor) and the
     * count from getPromptDelay.
     */
    public static class QuizPrompt {
        private int type;
        private float adRate;
        private int count;

        public QuizPrompt(int type, int count) {
            this.type = type;
            this.count = count;
        }

        public QuizPrompt(int type, float rate, int count) {
            this.type = type;
            this.adRate = rate;
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAdRate() {
            return adRate;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
