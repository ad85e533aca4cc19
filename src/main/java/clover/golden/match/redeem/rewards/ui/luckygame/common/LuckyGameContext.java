package clover.golden.match.redeem.rewards.ui.luckygame.common;

/**
 * The game handle LuckyWheelController is created with; the controller only keeps it.
 */
public class LuckyGameContext {
}
