/*
 * Gives Glide a corner-rounding bitmap transformation keyed by its radius. transform hands the
 * pool, the source bitmap and the radius to TransformationUtils.roundedCorners. equals, hashCode
 * and updateDiskCacheKey all depend on the radius, so Glide's memory and disk caches treat two
 * instances with the same radius as one transformation and keep different radii apart.
 */
package lib.main.app.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners with the given radius in pixels; an image no larger than twice the
 * radius comes out round.
 */
public class RoundedTransform extends BitmapTransformation {

    /**
     * Class-name bytes shared by hashCode and the disk cache key, so both keys stay tied to this
     * transformation.
     */
    private static final byte[] ID = RoundedTransform.class.getName().getBytes(StandardCharsets.UTF_8);
    private final int radius;

    public RoundedTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is not used; only the radius shapes the result.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius follows the ID as four big-endian bytes; for example, radius 16 appends 00 00
        // 00 10. Each radius therefore gets its own disk-cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
