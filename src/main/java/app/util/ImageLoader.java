/*
 * Wraps Glide so that images load for as long as their fragment or activity lives. The fragment
 * methods all go through load, which binds the request to the fragment. loadInto and Request add
 * an optional circle crop: loadInto applies it at once, and Request applies it in load after
 * asCircle has been called. loadBitmap decodes the image to a Bitmap for a custom target.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images with Glide, tied to the page or screen that shows them.
 */
public class ImageLoader {

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle, so the fragment must be
     * attached when this is called.
     */
    public static RequestBuilder<Drawable> load(Fragment fragment, String url) {
        return Glide.with(fragment).load(url);
    }

    public static RequestBuilder<Drawable> loadImage(Fragment fragment, String url) {
        return load(fragment, url);
    }

    /**
     * circle true adds Glide's circle-crop transform before loading into the view; false loads the
     * image unchanged.
     */
    public static void loadInto(Fragment fragment, String url, ImageView view, boolean circle) {
        RequestBuilder<Drawable> request = load(fragment, url);
        (circle ? request.apply(RequestOptions.circleCropTransform()) : request).into(view);
    }

    /** Loads for a page's activity; a page that is gone (no activity) loads nothing. */
    public static void loadBitmap(Activity activity, String url, SimpleTarget<Bitmap> target) {
        if (activity == null) {
            return;
        }
        Glide.with(activity).asBitmap().load(url).into(target);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment);
    }

    /** A load that may be cropped to a circle. */
    public static class Request {
        private final Fragment fragment;
        private boolean circle;

        Request(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Has to be called before load, because a RequestBuilder that load has already returned
         * keeps whatever crop it was given.
         */
        public Request asCircle() {
            circle = true;
            return this;
        }

        /**
         * Reads circle when it is called, so a Request that was reused after asCircle crops every
         * later load as well.
         */
        public RequestBuilder<Drawable> load(String url) {
            RequestBuilder<Drawable> request = ImageLoader.load(fragment, url);
            return circle ? request.apply(RequestOptions.circleCropTransform()) : request;
        }
    }
}
