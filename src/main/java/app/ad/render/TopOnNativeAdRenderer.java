/*
 * Fills a native-ad layout from a CAdDataTopOnNative. The description and title are set, a fixed
 * source icon is applied, and the launch button is made visible. The ad image is fetched
 * asynchronously into ad_image_container, and the image area is handed to registerClickView.
 * notifyClose is raised only inside the bitmap callback, so it tells the caller that the ad image
 * has appeared. renderVideo is left empty.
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
import app.util.ImageLoader;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ColorfulButton;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTopOnNative;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

public class TopOnNativeAdRenderer extends AdRenderer {
    @Override
    public void render(CAdData adData, final BaseFragment activity, ViewGroup adContainer) {
        // Data of any other type is ignored, with no visibility change and no notification.
        if (!(adData instanceof CAdDataTopOnNative)) return;
        final CAdDataTopOnNative apiAdData = (CAdDataTopOnNative) adData;

        // adContainer is dereferenced immediately, so a null container is not accepted.
        adContainer.setVisibility(View.VISIBLE);

        NativeAdContainer nativeAdContainer = adContainer.findViewById(R.id.native_ad_container);
        RelativeLayout image = adContainer.findViewById(R.id.ad_image_area);
        TextView title = adContainer.findViewById(R.id.ad_title);
        TextView desc = adContainer.findViewById(R.id.ad_desc);

        final ImageView imageView = adContainer.findViewById(R.id.ad_image_container);
        ImageView iconView = adContainer.findViewById(R.id.ad_icon);
        ColorfulButton btn = adContainer.findViewById(R.id.go_launch);

        if (desc != null) desc.setText(apiAdData.getDesc());
        if (title != null) title.setText(apiAdData.getTitle());

        if (iconView != null) iconView.setImageResource(R.mipmap.ad_source_yuhu);

        // Without an ad_image_container view, no load starts and notifyClose is never raised.
        if (imageView != null) {
            ImageLoader.loadBitmap(activity.getAttachedActivity(), apiAdData.getImageUrl(),
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(bitmap);
                            notifyClose();
                        }
                    });
        }

        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
        }

        // The image area alone makes up the list, which is passed as both click-view arguments
        // even if the lookup found nothing.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(image);
        apiAdData.registerClickView(activity.getAttachedActivity(), nativeAdContainer, clickViews, clickViews);
    }

    /**
     * Empty: this renderer handles no video ads and calls neither callback.
     */
    @Override
    public void renderVideo(CAdVideoData adData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback) {

    }
}
