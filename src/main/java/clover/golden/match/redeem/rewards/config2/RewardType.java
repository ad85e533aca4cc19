/*
 * The kinds of reward a RewardItem reports: coins or dollar amounts.
 */
package clover.golden.match.redeem.rewards.config2;

public enum RewardType {
	COIN,
	MONEY;
}
