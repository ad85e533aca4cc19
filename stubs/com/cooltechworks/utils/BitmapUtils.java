/*
 * Gives the share of pixels with zero alpha; a null or empty bitmap gives 0.
 */
package com.cooltechworks.utils;

import android.graphics.Bitmap;

/**
 * Stand-in for BitmapUtils of the cooltechworks ScratchView library (not on Maven Central):
 * only the transparent-share measure that the app's ScratchImageView calls.
 */
public class BitmapUtils {

    /**
     * Share of fully transparent pixels in the bitmap, from 0 to 1.
     */
    public static float getTransparentPixelPercent(Bitmap bitmap) {
        if (bitmap == null) {
            return 0f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int transparent = 0;
        for (int pixel : pixels) {
            if ((pixel >>> 24) == 0) {
                transparent++;
            }
        }
        return pixels.length == 0 ? 0f : (float) transparent / pixels.length;
    }
}
