/*
 * A mutable count wrapper that is serialized along with its card, so one shared instance can be
 * changed in place through setCount.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import java.io.Serializable;

/**
 * Mutable knife (raffle) count won on a scratch card. Saved with the cards by Gson, so the field
 * keeps the name count.
 */
public class Counter implements Serializable {
    private int count;

    public Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "Counter{" +
                "count=" + count +
                '}';
    }
}
