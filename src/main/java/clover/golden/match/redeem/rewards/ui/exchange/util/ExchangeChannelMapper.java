/*
 * Translates between the numeric withdrawal channel type and its display name in both directions.
 * Both methods use the same five pairs, numbered 1 to 5, so a name from toChannelName maps back to
 * its number.
 */
package clover.golden.match.redeem.rewards.ui.exchange.util;

public class ExchangeChannelMapper {

    public static String toChannelName(int coinWdType) {
        String name = "";
        switch (coinWdType) {
            case 1:
                name = "PayPal";
                break;
            case 2:
                name = "Amazon";
                break;
            case 3:
                name = "Google Play";
                break;
            case 4:
                name = "Starbucks";
                break;
            case 5:
                name = "Walmart";
                break;
            // Unknown types return an empty string, which record rows replace with a generic
            // cash-out label.
            default:
                break;
        }
        return name;
    }

    /**
     * Unmatched tags return 0. A null tag makes the string switch throw a NullPointerException.
     */
    public static int toChannelId(String tabTag) {
        int type = 0;
        switch (tabTag) {
            case "PayPal":
                type = 1;
                break;
            case "Amazon":
                type = 2;
                break;
            case "Google Play":
                type = 3;
                break;
            case "Starbucks":
                type = 4;
                break;
            case "Walmart":
                type = 5;
                break;
            default:
                break;
        }
        return type;
    }

}
