/*
 * The one-argument constructor gives an empty array, so values from either constructor is never
 * null.
 */
package clover.golden.match.redeem.rewards.ui.knife;

/**
 * A level's rotation interpolator, named by class, with the angles of the knives already stuck in
 * the wheel when the level starts.
 */
public class NamedValues {
    public String name;
    public float[] values;

    public NamedValues(String name) {
        this(name, new float[0]);
    }

    public NamedValues(String name, float[] values) {
        this.name = name;
        this.values = values;
    }
}
