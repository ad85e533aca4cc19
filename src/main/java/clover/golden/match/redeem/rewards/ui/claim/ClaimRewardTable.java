/*
 * Daily coin amounts for days one to six, per balance tier.
 */
package clover.golden.match.redeem.rewards.ui.claim;

public interface ClaimRewardTable {
    int[] rewardsForLowBalance = {1250, 1500, 2000, 3000, 4000, 5000};
    int[] rewardsForHighBalance = {10, 20, 30, 40, 50, 60};
}
