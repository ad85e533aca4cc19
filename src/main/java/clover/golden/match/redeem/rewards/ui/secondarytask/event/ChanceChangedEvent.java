package clover.golden.match.redeem.rewards.ui.secondarytask.event;

/**
 * Posted when the server has taken a secondary-task report, so the draw chances may have changed.
 */
public class ChanceChangedEvent {
}
