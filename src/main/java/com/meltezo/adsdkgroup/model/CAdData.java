/*
 * Wraps one loaded ad of any network behind a single type. A subclass constructor passes a loader
 * to loadFrom, which runs it on the calling thread and keeps its result as adEntity. loadFrom then
 * copies title, description and image from the known network types, records a "load" hit and posts
 * the outcome to the callback on the main thread. Afterwards a renderer either draws the image
 * over a container (renderDraw, renderTemplate) or binds the app's own views (registerClickView).
 * The two share the drawn_ad view id, so a later bind removes an earlier drawn image and shows the
 * container's views again. Every show and click is reported through SdkHit with the request's
 * config.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.KsNativeAd;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.AdEventListener;
import com.meltezo.adsdkgroup.callback.DownloadListener;
import com.meltezo.adsdkgroup.callback.DislikeListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.DeepLink;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import core.base.app.util.download.DownloadTask;
import core.base.app.util.download.Downloader;
import mobi.oneway.export.Ad.OnewayAd;
import thirdparty.topon.core.api.TopOnAd;
import thirdparty.zz.ZzAd;

/**
 * One loaded ad: the request it answers, the network's ad object, and the content that the
 * renderers show (title, description, image, landing page). Loading answers the callback on the
 * main thread, as the networks do.
 */
public class CAdData {

    /**
     * What a click does: DOWNLOAD covers both a TT draw ad of download type and a link ending in
     * .apk, BROWSER everything else.
     */
    public enum InteractionType {
        BROWSER, DOWNLOAD
    }

    /**
     * The request this ad answers; every hit and getAdType read from it, so it must not be null.
     */
    protected final BaseAdRequestConfig config;
    /**
     * The object the loader returned, or an ad-server AdPosition; readContent and the video player
     * pick their branch by its runtime type, and destroy sets it to null.
     */
    protected Object adEntity;
    protected DislikeListener dislikeListener;
    protected AdEventListener adEventListener;
    protected DownloadListener downloadListener;
    protected String title;
    protected String desc;
    protected String imageUrl;
    /**
     * The landing link of an ad-server ad; an .apk ending makes a click download and install the
     * app, an http link opens in a viewer.
     */
    protected String clickUrl;

    public CAdData(BaseAdRequestConfig config) {
        this.config = config;
    }

    /** Runs a network's load and answers the callback with this ad, or with the failure. */
    @SuppressWarnings("unchecked")
    public <T> void loadFrom(Callable<Object> loader, final AdCallBack<T> callBack) {
        // Callbacks go through a main-looper Handler, so they never run inside this call, even
        // when it is made on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The loader runs here on the caller's thread, so a blocking load blocks the caller;
            // an exception from it or from readContent becomes onAdFail with the exception's
            // message, which may be null.
            adEntity = loader.call();
            readContent();
        } catch (Exception e) {
            final String msg = e.getMessage();
            main.post(() -> {
                if (callBack != null) {
                    callBack.onAdFail(msg);
                }
            });
            // A failed load records no hit and never answers onAdLoad.
            return;
        }
        // The load hit comes before the callback is posted; a loader that returns null also lands
        // here, since readContent then matches no type.
        hit("load");
        main.post(() -> {
            if (callBack != null) {
                // T is erased, so the callback receives this object whatever type it was declared
                // with.
                callBack.onAdLoad((T) this);
            }
        });
    }

    /** Takes the title, description and image from the network's own ad object. */
    private void readContent() {
        // Every listed network type has the same three getters; an entity of none of them, such as
        // an AdPosition, leaves the content untouched, so ad-server ads set it themselves.
        if (adEntity instanceof TTNativeAd) {
            TTNativeAd ad = (TTNativeAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof NativeUnifiedADData) {
            NativeUnifiedADData ad = (NativeUnifiedADData) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof KsNativeAd) {
            KsNativeAd ad = (KsNativeAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof TopOnAd) {
            TopOnAd ad = (TopOnAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof ZzAd) {
            ZzAd ad = (ZzAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        } else if (adEntity instanceof OnewayAd) {
            OnewayAd ad = (OnewayAd) adEntity;
            setContent(ad.getTitle(), ad.getDescription(), ad.getImageUrl());
        }
    }

    protected void setContent(String title, String desc, String imageUrl) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    /**
     * Reports one event (load, show or click) with the request's position, ad id, page, hit
     * position, default and gold flags and ad type.
     */
    protected void hit(String event) {
        SdkHit.hit(event, config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(),
                false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
    }

    public int getAdType() {
        return config.getAdType();
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public Object getAdEntity() {
        return adEntity;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDislikeListener(DislikeListener listener) {
        dislikeListener = listener;
    }

    /** Records the show, and makes the click views open the ad's landing page. */
    public void registerClickView(final Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        // The show is recorded once per call, when the views are bound, not when they become
        // visible.
        hit("show");
        View.OnClickListener click = v -> {
            hit("click");
            // A click downloads when the link ends in .apk, otherwise opens a link that
            // DeepLink.isHttp accepts; any other link records the click and does nothing more.
            if (isDownloadApp()) {
                if (downloadListener != null) {
                    downloadListener.onDownloadStart();
                }
                // Only start and finish reach downloadListener; progress and failure callbacks are
                // empty, and the finished file goes to Downloader.install with the activity.
                Downloader.getInstance().download(clickUrl, null, new DownloadTask.Listener() {
                    @Override
                    public void onReady(long length) {
                    }

                    @Override
                    public void onLoading(long current, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (downloadListener != null) {
                            downloadListener.onDownloadFinished();
                        }
                        Downloader.install(activity, file);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
            } else if (DeepLink.isHttp(clickUrl)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
            }
        };
        // Click and creative views get the same listener; a null list is skipped, and each view
        // first clears any drawn ad above it.
        for (List<View> views : new List[]{clickViews, creativeViews}) {
            if (views != null) {
                for (View view : views) {
                    showOwnViews(view);
                    view.setOnClickListener(click);
                }
            }
        }
    }

    /** Where a drawn ad showed before this native ad, its view goes and the place's own views show again. */
    private static void showOwnViews(View view) {
        // Climbs through each ViewGroup parent; findViewById searches a whole subtree, so the
        // parent check keeps only a drawn_ad that is that level's direct child. Example: the view
        // sits in layout L inside container C, where renderDraw left an image and hid L; at C the
        // image is removed and L made visible. The first match ends the climb; no match changes
        // nothing.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup place = (ViewGroup) child.getParent();
            View drawn = place.findViewById(R.id.drawn_ad);
            if (drawn != null && drawn.getParent() == place) {
                place.removeView(drawn);
                for (int i = 0; i < place.getChildCount(); i++) {
                    place.getChildAt(i).setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Puts the ad's view, its image, into the container, in place of an earlier ad's view. The
     * container's own views (a native ad's) stay, hidden, until a native ad shows there again.
     */
    public void renderDraw(ViewGroup container) {
        // The earlier drawn image goes first, so the loop below hides only the container's own
        // views and repeated calls leave a single image.
        container.removeView(container.findViewById(R.id.drawn_ad));
        for (int i = 0; i < container.getChildCount(); i++) {
            // Children are hidden with GONE rather than removed, so showOwnViews can make them
            // VISIBLE again.
            container.getChildAt(i).setVisibility(View.GONE);
        }
        ImageView image = new ImageView(container.getContext());
        image.setId(R.id.drawn_ad);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide gets the application context, so the image load is not tied to the activity's
        // lifecycle.
        Glide.with(container.getContext().getApplicationContext()).load(imageUrl).into(image);
        // renderDraw records its own show, and renderTemplate gets it through this call.
        hit("show");
    }

    /** Whether a click downloads the advertised app rather than opening a page. */
    public boolean isDownloadApp() {
        // A null link counts as a page; the test is a plain suffix check, so "x.apk?y" is not a
        // download.
        return clickUrl != null && clickUrl.endsWith(".apk");
    }

    /** What a click on the ad does: download the advertised app, or open a page. */
    public InteractionType getInteractionType() {
        // Only a TT draw ad is asked for its own interaction type; for any other entity the link's
        // .apk ending decides.
        boolean download = adEntity instanceof TTDrawFeedAd
                && ((TTDrawFeedAd) adEntity).getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        return download || isDownloadApp() ? InteractionType.DOWNLOAD : InteractionType.BROWSER;
    }

    public void setDownLoadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    /** Shows a template ad in the container; its listener hears the show and the clicks. */
    public void renderTemplate(ViewGroup container) {
        renderDraw(container);
        container.getChildAt(0).setOnClickListener(v -> {
            hit("click");
            if (adEventListener != null) {
                adEventListener.onAdClick(v);
            }
        });
        // onAdShow is posted, so it runs after this call returns, and the listener is read then,
        // so one set right after renderTemplate is still called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adEventListener != null) {
                adEventListener.onAdShow();
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
        // Only the network object is dropped; content, listeners and config stay, and the
        // subclasses' getAdEntity then returns null.
        adEntity = null;
    }
}
