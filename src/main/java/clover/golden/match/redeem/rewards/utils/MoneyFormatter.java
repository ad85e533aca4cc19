/*
 * Number-to-text helpers for coin counts and dollar amounts.
 */
package clover.golden.match.redeem.rewards.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class MoneyFormatter {

    public static String formatInt(int value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    public static String formatDollar(float value) {
        return "$ " + formatMoney(value);
    }

    /**
     * Uses the fewest decimals, up to three. A whole value prints bare; otherwise a non-zero last
     * digit of value*1000 picks three places, else one of value*100 picks two, else one place.
     * E.g. 1.25 gives 1250 then 125, so the text is "1.25".
     */
    public static String formatMoney(float value) {
        int fx = (int) value;
        int mult = (int) (value * 1000);
        if (fx == value) {
            return fx + "";
        } else if ((mult % 10) > 0) {
            return String.format(Locale.ENGLISH, "%.3f", value) + "";
        } else if ((int) (value * 100) % 10 > 0) {
            return String.format(Locale.ENGLISH, "%.2f", value) + "";
        } else {
            return String.format(Locale.ENGLISH, "%.1f", value) + "";
        }
    }

    public static String formatFixedWidth(float money) {
        // Pads with zeros or cuts to five characters, e.g. 1.5 gives "$1.50" and 12.345 gives
        // "$12.3".
        StringBuilder result = new StringBuilder("$" + money);
        int len = result.length();
        int fixedLen = 5;
        if (len < fixedLen) {
            for (int i = 0; i < fixedLen - len; i++) {
                result.append("0");
            }
        } else if (len > fixedLen) {
            result = new StringBuilder(result.substring(0, fixedLen));
        }
        return result.toString();
    }

    public static float roundToTwoDecimals(float input) {
        // Non-positive input returns unchanged. BigDecimal takes the exact float value, so 1.005f
        // rounds to 1.0.
        if (input <= 0) {
            return input;
        }
        BigDecimal decimal = new BigDecimal(input);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
