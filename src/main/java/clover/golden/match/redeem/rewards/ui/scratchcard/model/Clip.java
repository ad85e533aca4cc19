/*
 * Serializable, mutable holder of a single integer count, which CardResult carries; toString
 * renders it as Clip{count=N}.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.model;

import java.io.Serializable;

public class Clip implements Serializable {
    private int count;

    public Clip(int count) {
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
        return "Clip{" +
                "count=" + count +
                '}';
    }
}
