/*
 * Three parallel static arrays of Android resource ids giving an icon, a label and a tint per
 * reward entry; one index selects matching values in all three, so the arrays must keep the same
 * length and order.
 */
package clover.golden.match.redeem.rewards.config2;

public class RewardResources {

    // Android resource ids, one per entry
    public static int[] iconIds = new int[]{
            2131755182,
            2131755170,
            2131755162,
            2131755190,
            2131755167};

    public static int[] labelIds = new int[]{
            2131755157,
            2131755154,
            2131755152,
            2131755161,
            2131755153};

    public static int[] tintIds = new int[]{
            2131624157,
            2131624153,
            2131624151,
            2131624162,
            2131624148};
}
