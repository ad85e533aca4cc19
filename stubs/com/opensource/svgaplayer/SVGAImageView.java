/*
 * Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (library not served; in the
 * code its obfuscated a() is startAnimation and b() stopAnimation). An ImageView that shows what it
 * is given; an SVGADrawable draws nothing, so there is nothing to clear after a stop and the
 * drawable stays set (as in the library, where a stopped view can start again). startAnimation
 * "plays" for a nominal second per loop and then stops, posted on the main looper; loops 0 or less
 * play until stopAnimation.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRunnable = this::stopAnimation;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        // nothing to clear: the drawable draws nothing
    }

    /**
     * Only schedules the stop, a second per loop; SVGAPlayer's plays the drawable's frames for as
     * long as its frame count and rate give.
     */
    public void startAnimation() {
        handler.removeCallbacks(stopRunnable);
        if (loops > 0) {
            handler.postDelayed(stopRunnable, loops * LOOP_MILLIS);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(stopRunnable);
    }
}
