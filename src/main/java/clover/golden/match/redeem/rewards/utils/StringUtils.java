package clover.golden.match.redeem.rewards.utils;

import android.text.SpannableString;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.widget.CoinImageSpan;

public class StringUtils {
    /**
     * replaceAll reads the comma as a regular expression; every comma becomes a dot, so 1,5 gives
     * 1.5.
     */
    public static String toDotDecimal(String decimalStr) {
        return decimalStr.replaceAll(",", ".");
    }

    /**
     * The span covers the first occurrence of replacement in str, so str must hold the spannable's
     * text and contain replacement.
     */
    public static void applySpan(String str,SpannableString spannableString, String replacement, int tag) {
        spannableString.setSpan(new CoinImageSpan(MoneyApplication.getInstance(), tag, 1), str.indexOf(replacement),
                str.indexOf(replacement) + replacement.length(), 1);
    }
}
