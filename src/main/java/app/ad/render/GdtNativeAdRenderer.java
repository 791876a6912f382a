/*
 * Fills a native-ad layout from a CAdDataGdtNative and branches on its material type. For 10001
 * the image is loaded directly and the video is bound to the media view; for other types the image
 * is fetched as a bitmap. Both paths set the title and description, show the button, and register
 * the image area for clicks before any video binding. notifyClose marks that the ad is in place:
 * it runs synchronously for 10001 and from the bitmap callback for all other types.
 */
package app.ad.render;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.R;
import lib.base.core.util.AdViewUtils;
import app.util.ImageLoader;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ColorfulButton;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

public class GdtNativeAdRenderer extends AdRenderer {
    /**
     * Passed to bindMediaView for every video ad this instance renders. Each callback is empty, so
     * playback events, errors and video clicks have no effect here and never reach notifyClick.
     */
    public NativeADMediaListener mediaListener = new NativeADMediaListener() {
        @Override
        public void onVideoInit() {

        }

        @Override
        public void onVideoLoading() {

        }

        @Override
        public void onVideoReady() {

        }

        @Override
        public void onVideoLoaded(int duration) {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoCompleted() {

        }

        @Override
        public void onVideoStop() {

        }

        @Override
        public void onVideoError(AdError adError) {

        }

        @Override
        public void onVideoClicked() {

        }
    };

    @Override
    public void render(CAdData adData, final BaseFragment activity, ViewGroup adContainer) {
        // Other data types return before the container is made visible.
        if (!(adData instanceof CAdDataGdtNative)) return;
        final CAdDataGdtNative gdtAdData = (CAdDataGdtNative) adData;

        // adContainer must be non-null, because it is dereferenced here and in each findViewById
        // below.
        adContainer.setVisibility(View.VISIBLE);

        NativeAdContainer nativeAdContainer = adContainer.findViewById(R.id.native_ad_container);
        RelativeLayout image = adContainer.findViewById(R.id.ad_image_area);
        MediaView mediaView = adContainer.findViewById(R.id.media_view);
        TextView title = adContainer.findViewById(R.id.ad_title);
        TextView desc = adContainer.findViewById(R.id.ad_desc);

        final ImageView imageView = adContainer.findViewById(R.id.ad_image_container);
        ImageView iconView = adContainer.findViewById(R.id.ad_icon);
        ColorfulButton btn = adContainer.findViewById(R.id.go_launch);

        if (title != null) title.setText(gdtAdData.getTitle());
        if (desc != null) desc.setText(gdtAdData.getDesc());
        // Read once and reused both for choosing the image path and for the later media-view
        // check.
        int materialType = gdtAdData.getMaterialType();
        String url = null;
        // 10001: video material, shown in the media view
        if (materialType == 10001) {
            // The image goes straight into imageView, and url stays null for the loadBitmap call
            // below, so the ad is in place now.
            ImageLoader.loadInto(activity, gdtAdData.getImageUrl(), imageView, false);
            notifyClose();
        } else {
            url = gdtAdData.getImageUrl();
        }

        // This runs for both material types. With a null imageView no bitmap is requested, so for
        // non-video material notifyClose never fires.
        if (imageView != null) {
            ImageLoader.loadBitmap(activity.getAttachedActivity(), url,
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(bitmap);
                            // For other types notifyClose runs from this bitmap callback.
                            notifyClose();
                        }
                    });
        }

        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
        }

        // The same list serves as both click-view arguments, and only the image area is
        // registered, not the media view.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(image);
        gdtAdData.registerClickView(activity.getAttachedActivity(), nativeAdContainer, clickViews, clickViews);

        // Binding happens after click registration; the options turn on muted autoplay and set
        // autoplay policy 1.
        if (materialType == 10001) {
            AdViewUtils.show(mediaView);
            gdtAdData.getAdEntity().bindMediaView(mediaView,
                    new VideoOption.Builder().setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build(), mediaListener);
        }
    }

    /**
     * Empty: video ads are not handled by this renderer.
     */
    @Override
    public void renderVideo(CAdVideoData adData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback) {

    }
}
