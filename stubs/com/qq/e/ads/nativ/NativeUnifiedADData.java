package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

import standin.PlaceholderAd;

/**
 * Stand-in for a GDT (Tencent) ad.
 */
public class NativeUnifiedADData extends PlaceholderAd {

    /** The material type of a video ad. */
    public static final int MATERIAL_VIDEO = 10001;
    public static final int MATERIAL_IMAGE = 1;

    public NativeUnifiedADData(String posId, int width, int height) {
        super("GDT", posId, width, height);
    }

    public int getMaterialType() {
        return MATERIAL_IMAGE;
    }

    /** Plays the ad's video in the view: it starts and runs to its end. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        play(new PlayListener() {
            @Override
            public void onShow() {
                listener.onVideoInit();
                listener.onVideoReady();
                listener.onVideoStart();
            }

            @Override
            public void onComplete() {
                listener.onVideoCompleted();
            }

            @Override
            public void onClose() {
                listener.onVideoStop();
            }
        });
    }
}
