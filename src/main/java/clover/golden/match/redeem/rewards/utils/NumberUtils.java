/*
 * Decimal rounding helpers; roundDouble only forwards to round.
 */
package clover.golden.match.redeem.rewards.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double round(double value, int scale) {
        // Going through Double.toString keeps the decimal as printed: round(2.675, 2) gives 2.68,
        // where the exact binary value would round down.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundDouble(double value, int scale) {
        return round(value, scale);
    }
}
