/*
 * Holds one item's row index, lane, offset, type and a bitmask of state flags. spawn appends new
 * items to a list the caller owns, and hasState and setState test and change single flags.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky;

import java.util.List;
import java.util.Random;

/**
 * One scrolling item of the lucky game. State 1 marks a grabbed item, state 2 one already paid
 * out, which can't be grabbed again.
 */
public class LuckyItemTheme {
    private static final Random RANDOM = new Random();

    public int index;
    public float offset;
    public int lane;
    public LuckyItemType type;
    private int state;

    public boolean hasState(int flag) {
        return (state & flag) != 0;
    }

    public void setState(int flag, boolean on) {
        // Flags are independent bits: setState(2, true) on state 1 gives 3, and clearing 1
        // afterwards leaves 2.
        state = on ? state | flag : state & ~flag;
    }

    /**
     * Adds the item of row index in a random lane; one in five is a bomb.
     */
    public static void spawn(WheelConfig config, int index, List<LuckyItemTheme> items) {
        LuckyItemTheme item = new LuckyItemTheme();
        item.index = index;
        item.lane = RANDOM.nextInt(config.getLaneCount());
        LuckyItemType[] types = LuckyItemType.values();
        // An item is a bomb with chance 1/5; otherwise it is one of the first three types, each at
        // 4/15, since nextInt(length - 1) never reaches BOMB, the last value. The offset stays at
        // 0.
        item.type = RANDOM.nextInt(5) == 0 ? LuckyItemType.BOMB : types[RANDOM.nextInt(types.length - 1)];
        items.add(item);
    }

    public enum LuckyItemType {
        GOLDEN, RED, GREEN, BOMB
    }
}
