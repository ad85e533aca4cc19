/*
 * Glide caches transformed bitmaps by comparing transformations, so equals, hashCode and
 * updateDiskCacheKey all depend on the same two things: the class ID string and the radius. Two
 * instances with the same radius share cache entries. Any change to how the radius is handled must
 * keep these three methods in step.
 */
package clover.golden.match.redeem.rewards.utils.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a bitmap by a radius in pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "clover.golden.match.redeem.rewards.utils.transform.RoundedCornersTransformation";
    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored; the corners are rounded on the bitmap as Glide
        // passes it in.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius goes in as four big-endian bytes, so radius 8 adds 00 00 00 08 after the ID
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
