/*
 * Supplies the player's built-in images: each constant holds Base64 text, getBitmap decodes it
 * into a Bitmap kept on that constant, and getDrawable wraps that Bitmap in a drawable scaled from
 * the device's horizontal DPI. Enum constants are single instances, so every caller of one
 * constant shares its cached Bitmap.
 */
package com.pw.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import core.sdk.text.decoding.StringDecoder;

/**
 * Built-in player images, each stored as Base64-encoded bitmap data.
 */
public enum PlayerImage {
    video_close(StringDecoder.decode("")),
    video_empty_icon(StringDecoder.decode("")),
    video_empty_image(StringDecoder.decode("")),
    video_endpage_background(StringDecoder.decode("")),
    video_skip_background(StringDecoder.decode("")),
    video_star_blank(StringDecoder.decode("")),
    video_star_full(StringDecoder.decode("")),
    video_star_half(StringDecoder.decode("")),
    video_top_background(StringDecoder.decode("")),
    video_voice_close(StringDecoder.decode("")),
    video_voice_open(StringDecoder.decode("")),
    landing_page_back(StringDecoder.decode(""));

    /**
     * Stays null until a decode succeeds; BitmapFactory returns null for undecodable bytes, so a
     * failed decode is retried on each later call.
     */
    public Bitmap cachedBitmap;
    public final String encodedData;

    PlayerImage(String encodedData) {
        this.encodedData = encodedData;
    }

    /** Decodes the bitmap on first use and caches it. */
    public Bitmap getBitmap() {
        if (cachedBitmap == null) {
            byte[] data = Base64.decode(encodedData, Base64.DEFAULT);
            cachedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return cachedBitmap;
    }

    public Drawable getDrawable(Context context) {
        Bitmap bitmap = getBitmap();
        // Each call builds a new drawable, but all share the one cached Bitmap.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        float deviceDPI = context.getResources().getDisplayMetrics().xdpi;
        // Scale the drawable according to the device's horizontal DPI
        bitmapDrawable.setTargetDensity(DensityHelper.toTargetDensity(deviceDPI, context));
        return bitmapDrawable;
    }
}
