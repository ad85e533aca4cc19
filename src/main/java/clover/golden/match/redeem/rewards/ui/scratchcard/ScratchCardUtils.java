/*
 * Builds scratch card data from numbered art pools. A fill method appends one theme's item arts,
 * targets and face to lists the caller owns, and addCardsFromPools turns those lists into one
 * ScratchCardData per target. The other methods read the cooldown and wait times from the remote
 * scratch card config and decide from a CardResult whether it pays anything. The fill and build
 * methods only append, so a caller that reuses lists must clear them first.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard;

import clover.golden.match.redeem.rewards.config.AppConfigStore;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.CardResult;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchCardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Card artwork pools and timings of the scratch cards. Each of the six pool groups is one theme:
 * the nine item arts of its 3x3 grid, the items that become a card's target (one card each) and
 * the card face backgrounds. Art is looked up by name: scratch_item_N and scratch_card_bg_N.
 */
public class ScratchCardUtils {
    /**
     * Item arts are numbered 1 to 12.
     */
    private static final int ITEM_ART_COUNT = 12;
    private static final int GRID_SIZE = 9;

    public static void fillFirstPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(1, items, targets, faces);
    }

    public static void fillSecondPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(2, items, targets, faces);
    }

    public static void fillThirdPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(3, items, targets, faces);
    }

    public static void fillFourthPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(4, items, targets, faces);
    }

    public static void fillFifthPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(5, items, targets, faces);
    }

    public static void fillSixthPoolGroup(List<Integer> items, List<Integer> targets, List<Integer> faces) {
        fillPoolGroup(6, items, targets, faces);
    }

    /**
     * Group g uses the nine item arts starting at art (g - 1) * 2, wrapping round the twelve, so
     * neighbouring themes share some items. Every item is a target once, so a group gives 9 cards.
     */
    private static void fillPoolGroup(int group, List<Integer> items, List<Integer> targets, List<Integer> faces) {
        for (int i = 0; i < GRID_SIZE; i++) {
            // Group 1 gives arts 1 to 9; group 3 gives 5 to 12 and then 1; group 6 gives 11 and 12
            // and then 1 to 7.
            int art = ((group - 1) * 2 + i) % ITEM_ART_COUNT + 1;
            items.add(art);
            targets.add(art);
        }
        // Each group adds one face, numbered like the group.
        faces.add(group);
    }

    /**
     * Adds one card per target to out: the group's items in a new random order, the position of
     * the target among them, a face background and the target art. The pools are left unchanged.
     */
    public static void addCardsFromPools(List<Integer> faces, List<Integer> items, List<Integer> targets, List<ScratchCardData> out) {
        // faces must not be empty when there are targets, since i % 0 throws; with one group's
        // lists, all nine cards use that group's single face.
        for (int i = 0; i < targets.size(); i++) {
            List<Integer> order = new ArrayList<>(items);
            // Each card shuffles its own copy, so cards from one group get different layouts.
            Collections.shuffle(order);
            List<String> resNames = new ArrayList<>();
            for (Integer art : order) {
                resNames.add("scratch_item_" + art);
            }
            int target = targets.get(i);
            // indexOf returns the first match, or -1 if the target is not among the items; a
            // group's nine arts are distinct, so each has exactly one position.
            out.add(new ScratchCardData(resNames, order.indexOf(target),
                    "scratch_card_bg_" + faces.get(i % faces.size()), "scratch_item_" + target));
        }
    }

    /**
     * Time from the stored used time before refresh builds a new group.
     */
    public static long getCooldownMillis() {
        // The long literal keeps minutes times 60,000 from overflowing an int; for example, 30
        // minutes is 1,800,000 ms.
        return AppConfigStore.getScratchCardConfig().getCooldownMinutes() * 60_000L;
    }

    /**
     * Time from the stored used time that the countdown runs once every card is used.
     */
    public static long getWaitDuration() {
        return AppConfigStore.getScratchCardConfig().getWaitMinutes() * 60_000L;
    }

    /**
     * A result that pays something is credited with an animation, so the card waits longer
     * before it leaves. Uncollected results (type -1) pay nothing.
     */
    public static boolean needsLongDelay(CardResult result) {
        return hasReward(result);
    }

    /**
     * The result dialog shows only a result that pays something; an empty card moves on at once.
     */
    public static boolean shouldShowResultDialog(CardResult result) {
        return hasReward(result);
    }

    private static boolean hasReward(CardResult result) {
        // Type 0 pays coins only; type 1 coins or dollars; type 2 coins or a clip with a non-zero
        // count; type 3 coins or any raffle counter, even one holding 0. Every other type pays
        // nothing. Types 0 to 3 need a non-null coin award.
        switch (result.getType()) {
            case 0:
                return result.getAwardCoin().getAwradValue() != 0;
            case 1:
                return result.getAwardCoin().getAwradValue() != 0 || result.getAwardDollar().getAwradValue() != 0;
            case 2:
                return result.getAwardCoin().getAwradValue() != 0 || (result.getClip() != null && result.getClip().getCount() != 0);
            case 3:
                return result.getAwardCoin().getAwradValue() != 0 || result.getRaffle() != null;
            default:
                return false;
        }
    }
}
