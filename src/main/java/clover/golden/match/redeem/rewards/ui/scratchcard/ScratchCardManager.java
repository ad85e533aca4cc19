/*
 * Keeps one shared deck of scratch cards, builds each new deck with planned coin, dollar and
 * special results, and stores the deck and its counters in MMKV. refresh either restores an
 * unfinished saved deck or, once a server-time cooldown has passed, draws cards from eighteen slot
 * pools, attaches prize plans scaled from remote config, places guaranteed winners and marks the
 * first five cards free. The index methods and useFreeCard track scratching progress over the
 * shared cards list. adjustWinnings and adjustReward shrink dollar and coin results once stored
 * balances reach nine times the dollar multiple or 9,000,000 coins, gated by correct flags that
 * refresh arms and adjustWinnings clears.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard;

import android.text.TextUtils;

import clover.golden.match.redeem.rewards.base.common.helper.ValidationUtils;
import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.config.CardCoinAllConfig;
import clover.golden.match.redeem.rewards.config.CardCoinConfig;
import clover.golden.match.redeem.rewards.config.CardDollarConfig;
import clover.golden.match.redeem.rewards.config.RemoteConfigManager;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ui.knife.Counter;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Award;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.Clip;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScratchCardManager {
    private static ScratchCardManager instance;
    /**
     * Face-value catalogue: entries of kind 0 hold coin amounts and kind 1 hold dollar amounts,
     * the same kinds this class uses for coin and dollar results.
     */
    public final List<Award> prizes = new ArrayList<>();
    /**
     * tiers and badges hold five entries each and are shuffled only in the constructor, so every
     * deck built by this instance gets them in the same order.
     */
    public final List<Clip> tiers = new ArrayList<>();
    public final List<Counter> badges = new ArrayList<>();
    public final List<ScratchCardData> cards = new ArrayList<>();

    /**
     * Eighteen pools, filled by the constructor in groups of three; refresh reads them back in the
     * same triples to assemble a deck.
     */
    private final List<Integer> slotPoolA = new ArrayList<>();
    private final List<Integer> slotPoolB = new ArrayList<>();
    private final List<Integer> slotPoolC = new ArrayList<>();
    private final List<Integer> slotPoolD = new ArrayList<>();
    private final List<Integer> slotPoolE = new ArrayList<>();
    private final List<Integer> slotPoolF = new ArrayList<>();
    private final List<Integer> slotPoolG = new ArrayList<>();
    private final List<Integer> slotPoolH = new ArrayList<>();
    private final List<Integer> slotPoolI = new ArrayList<>();
    private final List<Integer> slotPoolJ = new ArrayList<>();
    private final List<Integer> slotPoolK = new ArrayList<>();
    private final List<Integer> slotPoolL = new ArrayList<>();
    private final List<Integer> slotPoolM = new ArrayList<>();
    private final List<Integer> slotPoolN = new ArrayList<>();
    private final List<Integer> slotPoolO = new ArrayList<>();
    private final List<Integer> slotPoolP = new ArrayList<>();
    private final List<Integer> slotPoolQ = new ArrayList<>();
    private final List<Integer> slotPoolR = new ArrayList<>();

    /**
     * Position of the card being scratched; advanceIndex moves it on and updateCurrentIndex
     * resyncs it to the first unused card.
     */
    private int currentIndex = 0;

    public ScratchCardManager() {
        prizes.add(new Award(0, 100000));
        prizes.add(new Award(0, 200000));
        prizes.add(new Award(0, 500000));
        prizes.add(new Award(0, 1000000));
        prizes.add(new Award(1, 10));
        prizes.add(new Award(1, 20));
        prizes.add(new Award(1, 50));
        prizes.add(new Award(1, 100));
        prizes.add(new Award(1, 1000));
        tiers.add(new Clip(2));
        tiers.add(new Clip(1));
        tiers.add(new Clip(3));
        tiers.add(new Clip(4));
        tiers.add(new Clip(5));
        Collections.shuffle(tiers);
        badges.add(new Counter(2));
        badges.add(new Counter(1));
        badges.add(new Counter(3));
        badges.add(new Counter(4));
        badges.add(new Counter(5));
        Collections.shuffle(badges);
        ScratchCardUtils.fillFirstPoolGroup(slotPoolC, slotPoolD, slotPoolJ);
        ScratchCardUtils.fillSecondPoolGroup(slotPoolE, slotPoolF, slotPoolK);
        ScratchCardUtils.fillThirdPoolGroup(slotPoolA, slotPoolB, slotPoolI);
        ScratchCardUtils.fillFourthPoolGroup(slotPoolG, slotPoolH, slotPoolL);
        ScratchCardUtils.fillFifthPoolGroup(slotPoolM, slotPoolN, slotPoolO);
        ScratchCardUtils.fillSixthPoolGroup(slotPoolP, slotPoolQ, slotPoolR);
    }

    /**
     * Creates the instance lazily under a class lock with a second null check, so concurrent first
     * calls construct only one manager.
     */
    public static ScratchCardManager getInstance() {
        if (instance == null) {
            synchronized (ScratchCardManager.class) {
                if (instance == null) {
                    instance = new ScratchCardManager();
                }
            }
        }
        return instance;
    }

    public void refresh(boolean init) {
        cards.clear();
        List<ScratchCardData> saved = loadCards();
        // A saved deck is kept only when some card is unused and init is false; an empty saved
        // list counts as finished, since isFinished finds no unused card, so it is rebuilt.
        if (saved != null && !isFinished(saved) && !init) {
            cards.addAll(saved);
            updateCurrentIndex();
            return;
        }
        CardCoinAllConfig config = AppConfigStore.getCardCoinConfig();
        // Tries applying remote config once; if the coin config is still absent the method returns
        // with cards left empty.
        if (config == null) {
            RemoteConfigManager.getInstance().applyConfig(false);
        }
        if (AppConfigStore.getCardCoinConfig() == null) {
            return;
        }
        // A new group is only generated once the cooldown has passed
        long now = ServerClock.getInstance().getCurrentTime();
        long limitMillis = ScratchCardUtils.getCooldownMillis();
        long used = getInstance().getUsedTime();
        // Inside the cooldown the method returns with cards empty, so callers must handle a deck
        // of zero cards.
        if (now - used < limitMillis) {
            return;
        }
        // Starting a deck resets the per-deck counters: extra count, used time, free-card grants
        // and the extra flag.
        setExtraCount(0);
        setUsedTime(0);
        resetFreeCount();
        setUseExtra(false);
        List<ScratchCardData> bourpool = new ArrayList<>();
        ScratchCardUtils.addCardsFromPools(slotPoolL, slotPoolG, slotPoolH, bourpool);
        ScratchCardUtils.addCardsFromPools(slotPoolI, slotPoolA, slotPoolB, bourpool);
        ScratchCardUtils.addCardsFromPools(slotPoolJ, slotPoolC, slotPoolD, bourpool);
        ScratchCardUtils.addCardsFromPools(slotPoolR, slotPoolP, slotPoolQ, bourpool);
        ScratchCardUtils.addCardsFromPools(slotPoolK, slotPoolE, slotPoolF, bourpool);
        ScratchCardUtils.addCardsFromPools(slotPoolO, slotPoolM, slotPoolN, bourpool);
        // The combined pool is shuffled and at most its first 50 cards are kept, so a short pool
        // yields a smaller deck.
        Collections.shuffle(bourpool);
        for (int i = 0; i < 50; i++) {
            if (i < bourpool.size()) {
                cards.add(bourpool.get(i));
            }
        }
        List<Award> monyPool = createRandomPrizes();
        // Starts at 1 because slot 0 of the random list is the real 100000 winner, and card 0 gets
        // its award explicitly below.
        for (int i = 1; i < cards.size(); i++) {
            cards.get(i).setAward(monyPool.get(i));
        }
        // The coin plan supplies one result per slot; its first entries are overwritten in order,
        // so with five dollar awards results 0 to 4 become type 1, 5 to 9 type 2 with a tier, and
        // 10 to 14 type 3 with a badge.
        List<CardResult> results = createRewardPlan();
        List<Award> awards = createPrizePlan();
        for (int i = 0; i < awards.size(); i++) {
            CardResult result = results.get(i);
            result.setAwardDollar(awards.get(i));
            result.setType(1);
        }
        for (int i = 0; i < tiers.size(); i++) {
            CardResult result = results.get(i + awards.size());
            result.setClip(tiers.get(i));
            result.setType(2);
        }
        for (int i = 0; i < badges.size(); i++) {
            CardResult result = results.get(i + awards.size() + tiers.size());
            result.setType(3);
            result.setRaffle(badges.get(i));
        }
        boolean isAllZero = Prefs.isCoinZero() && Prefs.isMoneyZero();
        if (isAllZero) {
            // With both balances at zero, the first card wins dollars and the third wins coins
            int index = awards.size() + tiers.size() + badges.size();
            CardResult result = results.get(index);
            result.setAwardDollar(new Award(1, Prefs.getDollarRewardMultiple()));
            result.setAwardCoin(new Award(0, 0));
            result.setType(1);
            results.remove(result);
            results.add(0, result);
            ScratchCardData item = cards.get(0);
            item.setWinning(true);
            item.setAward(new Award(1, Prefs.getDollarRewardMultiple()));
            CardResult result5 = results.get(index + 1);
            result5.setAwardCoin(new Award(0, 100000));
            result5.setType(0);
            results.remove(result5);
            results.add(2, result5);
            ScratchCardData item2 = cards.get(2);
            item2.setWinning(true);
            item2.setAward(new Award(0, 100000));
        } else {
            // Otherwise only a 100,000-coin winner is placed, at result 0 and card 0.
            CardResult result = results.get(awards.size() + tiers.size() + badges.size());
            result.setAwardCoin(new Award(0, 100000));
            result.setType(0);
            results.remove(result);
            results.add(0, result);
            ScratchCardData item = cards.get(0);
            item.setWinning(true);
            item.setAward(new Award(0, 100000));
        }
        // Needs at least as many results as cards; pairing by position before the shuffle means
        // each card carries its own result through it.
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setResult(results.get(i));
        }
        // The two winners are pulled out, the rest shuffled, and they are put back at positions 0
        // and 2; removal is by object, so the shift after removing the first winner does not
        // matter.
        if (isAllZero) {
            ScratchCardData winner = cards.get(0);
            ScratchCardData winner2 = cards.get(2);
            cards.remove(winner);
            cards.remove(winner2);
            Collections.shuffle(cards);
            cards.add(0, winner);
            cards.add(2, winner2);
        } else {
            Collections.shuffle(cards);
        }
        // Assumes at least five cards; the first five after shuffling are free from the start.
        for (int i = 0; i < 5; i++) {
            cards.get(i).setFree(true);
        }
        // Indexes are assigned after the shuffle so each matches the card's final position.
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setIndex(i);
        }
        int coin = Prefs.getTotalCoinValue();
        float money = Prefs.getTotalMoneyValue();
        // Flags are armed only when the balance is below its threshold at deck creation;
        // adjustWinnings applies the cut once the threshold is reached and then clears them.
        setCorrectCoin(coin < 9000000);
        setCorrectDollar(money < 9.0f * Prefs.getDollarRewardMultiple());
        incrementGroupCount();
        updateCurrentIndex();
        saveCards();
    }

    /**
     * Marks the first unused card and the one after it as free without persisting; does nothing
     * when every card is used.
     */
    public void revealNearby() {
        int index = firstUnrevealedIndex();
        if (index == -1) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            int pos = index + i;
            if (pos < cards.size()) {
                cards.get(pos).setFree(true);
            }
        }
    }

    public boolean hasMoreCards() {
        return currentIndex < cards.size();
    }

    public boolean isFinished() {
        return isFinished(cards);
    }

    /**
     * Returns true for an empty list, since no card is unused.
     */
    public boolean isFinished(List<ScratchCardData> list) {
        for (ScratchCardData card : list) {
            if (!card.isUsed()) {
                return false;
            }
        }
        return true;
    }

    public int countUnrevealed() {
        int count = 0;
        for (ScratchCardData card : cards) {
            if (!card.isUsed()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns -1 both for an empty deck and for a fully used one.
     */
    public int firstUnrevealedIndex() {
        if (cards.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isUsed()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Leaves currentIndex unchanged when every card is used.
     */
    public void updateCurrentIndex() {
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isUsed()) {
                currentIndex = i;
                return;
            }
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Neither skips used cards nor checks bounds; hasMoreCards reports when it has passed the end.
     */
    public void advanceIndex() {
        currentIndex++;
    }

    /**
     * Returns null past the end; a negative position makes ArrayList.get throw.
     */
    public ScratchCardData getCard(int position) {
        if (position < cards.size()) {
            return cards.get(position);
        }
        return null;
    }

    /**
     * Splits five dollar awards into value buckets by config share: each share times 5 is rounded
     * up or down at random, and whatever the buckets leave uncovered goes to the zero bucket; a
     * share of 0.3 gives 1.5, so 1 or 2 awards of that value.
     */
    private List<Award> createPrizePlan() {
        CardDollarConfig config = AppConfigStore.getCardDollarConfig().pickStep();
        int zero = roundByFlag(5.0f * config.getZero());
        int pointZeroZeroOne = roundByFlag(5.0f * config.getPointZeroZeroOne());
        int pointZeroTwo = roundByFlag(5.0f * config.getPointZeroTwo());
        int pointZeroOne = roundByFlag(5.0f * config.getPointZeroOne());
        int pointZeroFive = roundByFlag(5.0f * config.getPointZeroFive());
        int pointOne = roundByFlag(5.0f * config.getPointOne());
        int pointTwo = roundByFlag(5.0f * config.getPointTwo());
        int pointFive = roundByFlag(5.0f * config.getPointFive());
        int pointEight = roundByFlag(5.0f * config.getPonitEight());
        int one = roundByFlag(5.0f * config.getOne());
        int mcount = 5 - (zero + pointZeroZeroOne + pointZeroTwo + pointZeroOne + pointZeroFive + pointOne + pointTwo + pointFive + pointEight + one);
        zero += mcount;
        // Bucket values scale with the dollar multiple; a multiple of 10 turns the 0.05 bucket
        // into 0.5.
        float multiple = Prefs.getDollarRewardMultiple();
        ArrayList<Award> prizes = new ArrayList<>();
        addPrizes(zero, 0.0f, prizes);
        addPrizes( pointZeroZeroOne, 0.001f * multiple, prizes);
        addPrizes( pointZeroTwo, 0.02f * multiple, prizes);
        addPrizes( pointZeroOne, 0.01f * multiple, prizes);
        addPrizes( pointZeroFive, 0.05f * multiple, prizes);
        addPrizes( pointOne, 0.1f * multiple, prizes);
        addPrizes( pointTwo, 0.2f * multiple, prizes);
        addPrizes( pointFive, 0.5f * multiple, prizes);
        addPrizes( pointEight, 0.8f * multiple, prizes);
        addPrizes( one, 1.0f * multiple, prizes);
        Collections.shuffle(prizes);
        return prizes;
    }

    private void addPrizes( int count, float binsSize, List<Award> list) {
        for (int i = 0; i < count; i++) {
            list.add(new Award(1, binsSize));
        }
    }

    /**
     * Same scheme for coin results over 50 slots; a share of 0.1 gives exactly 5 entries, since
     * ceil and floor agree on 5.0.
     */
    private List<CardResult> createRewardPlan() {
        CardCoinConfig config = AppConfigStore.getCardCoinConfig().pickStep();
        int zero = roundByFlag(50.0f * config.getZero());
        int ten = roundByFlag(50.0f * config.getTen());
        int fifty = roundByFlag(50.0f * config.getFifty());
        int twoHundredFifty = roundByFlag(50.0f * config.getTwoHundredFifty());
        int fiveHundred = roundByFlag(50.0f * config.getFiveHundred());
        int oneThousand = roundByFlag(50.0f * config.getOneThousand());
        int oneThousandFiveHundred = roundByFlag(50.0f * config.getOneThousandFiveHundred());
        int twoThousand = roundByFlag(50.0f * config.getTwoThousand());
        int threeThousand = roundByFlag(50.0f * config.getThreeThousand());
        int fourThousand = roundByFlag(50.0f * config.getFourThousand());
        int fiveThousand = roundByFlag(50.0f * config.getFiveThousand());
        int sixThousand = roundByFlag(50.0f * config.getSixThousand());
        int oneHundredThousand = roundByFlag(50.0f * config.getOneHundredThousand());
        int mcount = 50 - (zero + ten + fifty + twoHundredFifty + fiveHundred + oneThousand + oneThousandFiveHundred + twoThousand + threeThousand + fourThousand + fiveThousand + sixThousand + oneHundredThousand);
        // Folding the remainder into the zero bucket makes the plan total 50 as long as that
        // bucket stays non-negative.
        zero += mcount;
        ArrayList<CardResult> plan = new ArrayList<>();
        addRewards(zero, 0, plan);
        addRewards(ten, 10, plan);
        addRewards(fifty, 50, plan);
        addRewards(twoHundredFifty, 250, plan);
        addRewards(fiveHundred, 500, plan);
        addRewards(oneThousand, 1000, plan);
        addRewards(oneThousandFiveHundred, 1500, plan);
        addRewards(twoThousand, 2000, plan);
        addRewards(threeThousand, 3000, plan);
        addRewards(fourThousand, 4000, plan);
        addRewards(fiveThousand, 5000, plan);
        addRewards(sixThousand, 6000, plan);
        addRewards(oneHundredThousand, 100000, plan);
        // Shuffling makes random which coin results refresh later overwrites with dollar, tier and
        // badge results.
        Collections.shuffle(plan);
        return plan;
    }

    private void addRewards(int count, int value, List<CardResult> results) {
        for (int i = 0; i < count; i++) {
            results.add(new CardResult(new Award(0, value), 0));
        }
    }

    /**
     * Returns 50 awards: index 0 is a new 100,000-coin award flagged real, and the other 49 are
     * picks with repetition from prizes, the same Award objects rather than copies.
     */
    private List<Award> createRandomPrizes() {
        List<Award> prizes = new ArrayList<>();
        Award winner = new Award(0, 100000);
        winner.setReal(true);
        prizes.add(winner);
        Random random = new Random();
        for (int i = 0; i < 49; i++) {
            int index = random.nextInt(this.prizes.size());
            prizes.add(this.prizes.get(index));
        }
        return prizes;
    }

    /**
     * Builds a three-card starter set from one pool triple, appending to cards without clearing
     * it, then saves and sets the extra flag.
     */
    public void createInitialCards() {
        // safeLimit lies in [0, winLimit / 2); winLimit is never below 46, so the bound is at
        // least 23.
        int safeLimit = new Random().nextInt(getWinLimit() / 2);
        List<ScratchCardData> newCards = new ArrayList<>();
        ScratchCardUtils.addCardsFromPools(slotPoolL, slotPoolG, slotPoolH, newCards);
        ScratchCardData card1 = setupCard(newCards.get(0), 0, safeLimit);
        ScratchCardData card2 = setupCard(newCards.get(1), 1, safeLimit);
        ScratchCardData card3 = setupCard(newCards.get(2), 2, safeLimit);
        card1.setIndex(0);
        card2.setIndex(1);
        card3.setIndex(2);
        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        persistCards();
        setUseExtra(true);
    }

    /**
     * With winLimit 4995 and safeLimit 1000, indexes 0, 1 and 2 get result coin values 3995, 4995
     * and 5995, and face awards of 100000, 200000 and 500000 coins from prizes.
     */
    private ScratchCardData setupCard(ScratchCardData card, int index, int safeLimit) {
        card.setUsed(false);
        card.setFree(true);
        card.setTargetIndex(index);
        card.setAward(prizes.get(index));
        if (index == 0) {
            card.setResult(new CardResult(new Award(0, getWinLimit() - safeLimit), 0));
        } else if (index == 1) {
            card.setResult(new CardResult(new Award(0, getWinLimit()), 0));
        } else if (index == 2) {
            card.setResult(new CardResult(new Award(0, getWinLimit() + safeLimit), 0));
        }
        return card;
    }

    /**
     * Tiered by the current coin balance: 2,500,000 is below 3,000,000 and returns 3092; 9,000,000
     * and up returns 46.
     */
    public int getWinLimit() {
        int coin = Prefs.getTotalCoinValue();
        if (coin < 500000) {
            return 4995;
        }
        if (coin < 1000000) {
            return 4072;
        }
        if (coin < 2000000) {
            return 3650;
        }
        if (coin < 3000000) {
            return 3092;
        }
        if (coin < 5000000) {
            return 2657;
        }
        if (coin < 8000000) {
            return 1532;
        }
        if (coin < 9000000) {
            return 530;
        }
        if (coin < 10000000) {
            return 46;
        }
        return 46;
    }

    /**
     * Rounds up or down depending on ValidationUtils.randomBoolean; whole numbers come back
     * unchanged, while 2.4 gives 3 or 2.
     */
    private int roundByFlag(float itemValue) {
        return ValidationUtils.randomBoolean() ? (int) Math.ceil(itemValue) : (int) Math.floor(itemValue);
    }

    /**
     * Frees a run starting at the first card that is neither free nor used: five cards while fewer
     * than two grants have been taken, three after; with that card at 7 and no prior grants, cards
     * 7 to 11 are freed. If no card qualifies, the run starts at 0.
     */
    public void useFreeCard() {
        int lastFreedIndex = 0;
        for (int i = 0; i < cards.size(); i++) {
            ScratchCardData card = cards.get(i);
            if (!card.isFree() && !card.isUsed()) {
                lastFreedIndex = i;
                break;
            }
        }
        int extraCount = getInstance().getFreeCount() < 2 ? 5 : 3;
        for (int i = lastFreedIndex; i < lastFreedIndex + extraCount; i++) {
            if (i < cards.size()) {
                ScratchCardData card = cards.get(i);
                card.setFree(true);
            }
        }
        persistCards();
        getInstance().incrementFreeCount();
    }

    public void persistCards() {
        saveCards();
    }

    /**
     * Storing an empty string makes loadCards return null, so the next refresh builds a deck if
     * the cooldown allows.
     */
    public void clearSavedCards() {
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS", "");
    }

    public void saveCards() {
        Gson gson = new Gson();
        String data = gson.toJson(cards);
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS", data);
    }

    /**
     * Returns null when nothing is stored or the stored string is empty.
     */
    public List<ScratchCardData> loadCards() {
        String data = MMKV.defaultMMKV().decodeString("KEY_SCRATCH_CARDS");
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            Type type = new TypeToken<List<ScratchCardData>>() {}.getType();
            return gson.fromJson(data, type);
        }
        return null;
    }

    /**
     * refresh compares this stored time with server time for the cooldown and stores 0 when it
     * builds a deck.
     */
    public void setUsedTime(long millis) {
        MMKV.defaultMMKV().encode("KEY_USED_TIME", millis);
    }

    public long getUsedTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_USED_TIME");
    }

    public void setExtraCount(int count) {
        MMKV.defaultMMKV().encode("KEY_EXTRA_COUNT", count);
    }

    public int getExtraCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_EXTRA_COUNT");
    }

    public void setCorrectCoin(boolean correct) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_COIN", correct);
    }

    public boolean isCorrectCoin() {
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_COIN", false);
    }

    public void setCorrectDollar(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_DOLLAR", value);
    }

    public boolean isCorrectDollar() {
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_DOLLAR", false);
    }

    /**
     * Count of free-card grants; reset by each new deck and read by useFreeCard to choose five or
     * three cards.
     */
    public void resetFreeCount() {
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH", 0);
    }

    public void incrementFreeCount() {
        int count = getFreeCount() + 1;
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH", count);
    }

    public int getFreeCount() {
        return MMKV.defaultMMKV().getInt("KEY_FREE_COUNT_SCRATCH", 0);
    }

    /**
     * Counts decks built by refresh.
     */
    private void incrementGroupCount() {
        int count = getGroupCount() + 1;
        MMKV.defaultMMKV().putInt("KEY_SCRATCH_GROUP_COUNT", count);
    }

    public int getGroupCount() {
        return MMKV.defaultMMKV().getInt("KEY_SCRATCH_GROUP_COUNT", 0);
    }

    /**
     * Nothing changes while both balances are below their thresholds. With multiple 1 and the
     * dollar flag set, a balance of 9.7 cuts or converts each type 1 result at random, while 9.2
     * cuts every one to 0.001; with the coin flag set at 9,000,000 coins, each coin award is
     * scaled by 0.2, so 5000 becomes 1000. Each branch that runs clears its flag, and the deck is
     * saved either way.
     */
    public void adjustWinnings() {
        float totalDollar = Prefs.getTotalMoneyValue();
        int totalCoin = Prefs.getTotalCoinValue();
        if (totalDollar < Prefs.getDollarRewardMultiple() * 9.0f && totalCoin < 9000000) {
            return;
        }
        if (totalDollar >= Prefs.getDollarRewardMultiple() * 9.5 && isCorrectDollar()) {
            for (ScratchCardData card : cards) {
                CardResult result = card.getResult();
                if (result.getType() == 1) {
                    boolean isDollar = ValidationUtils.randomBoolean();
                    if (isDollar) {
                        result.getAwardDollar().setAwradValue(0.001f * Prefs.getDollarRewardMultiple());
                    } else {
                        result.setType(0);
                    }
                }
            }
            setCorrectDollar(false);
        } else if (totalDollar >= Prefs.getDollarRewardMultiple() * 9.0f && isCorrectDollar()) {
            for (ScratchCardData card : cards) {
                CardResult result = card.getResult();
                if (result.getType() == 1) {
                    result.getAwardDollar().setAwradValue(0.001f * Prefs.getDollarRewardMultiple());
                }
            }
            setCorrectDollar(false);
        }
        if (totalCoin >= 9000000 && isCorrectCoin()) {
            for (ScratchCardData card : cards) {
                CardResult result = card.getResult();
                if (result.getAwardCoin() != null) {
                    result.getAwardCoin().setAwradValue(result.getAwardCoin().getAwradValue() * 0.2f);
                }
            }
            setCorrectCoin(false);
        }
        getInstance().saveCards();
    }

    /**
     * Applies the same rules to one result and neither clears the flags nor saves. Unlike
     * adjustWinnings, the plain cut happens only between 9 and 9.5 times the multiple; any other
     * dollar balance, including below 9 when only the coin threshold was met, gets the random cut
     * or convert to type 0.
     */
    public void adjustReward(CardResult result) {
        float totalDollar = Prefs.getTotalMoneyValue();
        int totalCoin = Prefs.getTotalCoinValue();
        if (totalDollar < Prefs.getDollarRewardMultiple() * 9.0f && totalCoin < 9000000) {
            return;
        }
        if (result == null) {
            return;
        }
        if (isCorrectDollar() && result.getType() == 1) {
            if (totalDollar >= Prefs.getDollarRewardMultiple() * 9.0f && totalDollar < Prefs.getDollarRewardMultiple() * 9.5) {
                result.getAwardDollar().setAwradValue(0.001f * Prefs.getDollarRewardMultiple());
            } else {
                boolean isDollar = ValidationUtils.randomBoolean();
                if (isDollar) {
                    result.getAwardDollar().setAwradValue(0.001f * Prefs.getDollarRewardMultiple());
                } else {
                    result.setType(0);
                }
            }
        }
        if (totalCoin >= 9000000 && isCorrectCoin()) {
            if (result.getAwardCoin() != null) {
                result.getAwardCoin().setAwradValue(result.getAwardCoin().getAwradValue() * 0.2f);
            }
        }
    }

    /**
     * Set true after the starter set is built and false when refresh builds a deck.
     */
    private void setUseExtra(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_SCRATCH_USE_EXTRA", value);
    }

    public boolean isUseExtra() {
        return MMKV.defaultMMKV().getBoolean("KEY_SCRATCH_USE_EXTRA", false);
    }
}
