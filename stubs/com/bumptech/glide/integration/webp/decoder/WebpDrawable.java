/*
 * Stand-in for glide-webpdecoder's com.bumptech.glide.integration.webp.decoder.WebpDrawable (not
 * served): a blank Drawable with the loop count setting the app calls. No decoder is registered
 * with Glide, so Glide never hands one out: resources load as Glide's own drawables.
 */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WebpDrawable extends Drawable {
    private int loopCount;

    /**
     * The count is only stored; nothing here animates or draws, unlike the library's animated WebP
     * drawable.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
