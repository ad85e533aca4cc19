/*
 * Null and emptiness checks, plus a coin-flip helper.
 */
package clover.golden.match.redeem.rewards.base.common.helper;

public class ValidationUtils {

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static boolean isEmpty(String s) {
        // Whitespace counts as empty: "  " trims to length 0.
        return isNull(s) || isZero(s.trim().length());
    }

    public static boolean randomBoolean() {
        // True when Math.random(), which lies in [0, 1), exceeds 0.5.
        return Math.random() > 0.5;
    }

    public static boolean isZero(int size) {
        return size == 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

}
