/*
 * Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGADrawable (library not served; the
 * obfuscated com.opensource.svgaplayer.d_2 in the code is this class): the drawable of an animation.
 * It draws nothing, so an SVGAImageView that shows it stays blank.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    public SVGADrawable(SVGAVideoEntity videoItem) {
    }

    /**
     * SVGAPlayer's draw renders the entity's current frame; this one leaves the canvas untouched.
     */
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
