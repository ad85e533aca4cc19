/*
 * Clips an ImageView's drawing to a rectangle with 8 dp rounded corners.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose drawing is clipped to rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 24 px at density 3; it is fixed when the view is built.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so the clip follows size changes, and it is applied
        // before super.onDraw so the image itself is clipped.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
