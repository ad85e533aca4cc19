/*
 * Scales dollar amounts by the stored reward multiple and gates whether dollars are shown.
 */
package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.config2.Prefs;

public class AmountUtils {

    public static float scaleByMultiple(float value) {
        return value * Prefs.getDollarRewardMultiple();
    }

    public static boolean canShowDollar() {
        // Needs both a percent roll hit and a total above 6 scaled, e.g. above 12 with a multiple
        // of 2.
        return RandomUtils.hitPercent((int)Prefs.getDollarCollect())
                && Prefs.getTotalMoneyValue() > scaleByMultiple(6f);
    }
}
