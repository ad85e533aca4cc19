/*
 * A thin ImageSpan subclass that adds no behaviour; verticalAlignment takes ImageSpan's alignment
 * constants.
 */
package clover.golden.match.redeem.rewards.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * The coin icon drawn inline in a text.
 */
public class CoinImageSpan extends ImageSpan {

    public CoinImageSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }
}
