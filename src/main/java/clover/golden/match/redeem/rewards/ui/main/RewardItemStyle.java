/*
 * Holds display settings for a reward item: size, background drawable, click listener, and text,
 * background and stroke colours, exposed through getters only.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RewardItemStyle {
    private int width;
    private int height;
    /**
     * getBackground returns this drawable reference as stored, separate from the backgroundColor
     * and strokeColor ints.
     */
    private GradientDrawable background;
    private View.OnClickListener clickListener;
    private int textColor;
    private int backgroundColor;
    private int strokeColor;
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public GradientDrawable getBackground() {
        return background;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}
