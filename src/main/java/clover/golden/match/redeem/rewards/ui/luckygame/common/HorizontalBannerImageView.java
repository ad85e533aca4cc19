package clover.golden.match.redeem.rewards.ui.luckygame.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import clover.golden.match.redeem.rewards.R;

public class HorizontalBannerImageView extends RoundCornerImageView {
    private float aspectRatio;

    public HorizontalBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBannerImageView);
        // Width divided by height. A negative value means the background's own ratio is used.
        // For example, for an image 88 wide and 61 high the ratio is 88 / 61 = 1.442.
        aspectRatio = a.getFloat(0, -1);
        // The scale type is read as an index into ScaleType.values(), default 1. An index outside
        // the enum throws.
        int scaleType = a.getInt(1, 1);
        setScaleType(ScaleType.values()[scaleType]);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getBackground();
        // Only the width from the spec is used; the first two branches derive the height from it.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Condition 1. There is a background
        // Condition 2. Aspect Ratio attribute is not set.
        if (null != d && aspectRatio < 0) {
            // Explaination:
            // For example, if we have an HorizontalBanner with an image whose width is 88 and
            // height is 61, on a screen with a width of 320, the height of our imageview should be
            // 320*61/88 = 222.
            int height = (int) Math.ceil((float) width *
                    (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else if (aspectRatio >= 0) {
            // A set ratio wins even when a background exists. Width 320 with ratio 1.442 gives 320
            // / 1.442 = 221.9, rounded up to 222.
            setMeasuredDimension(width, (int) Math.ceil((float) width / aspectRatio));
        } else {
            // With no ratio and no background, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatioAndInvalidate(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        invalidate();
    }
}
