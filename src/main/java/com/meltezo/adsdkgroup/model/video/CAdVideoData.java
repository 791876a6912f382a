/*
 * Adds a render type and a reward listener to the shared ad. A network subclass or loadApi loads
 * through loadFrom, and a RENDER_SDK ad is later played with showAd. showAd records a show hit,
 * wraps the listener's show, complete and close calls in null-safe runnables and hands them to the
 * network object in adEntity. An ad-server position is played by playApi in a full-screen dialog
 * with the app's MiniVideoView.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.KsNativeAd;
import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.player.minivideo.MiniVideoView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import app.player.video.core.listener.PlayerStateListener;
import mobi.oneway.export.Ad.OnewayAd;
import thirdparty.topon.core.api.TopOnAd;
import thirdparty.zz.ZzAd;

/**
 * A video ad: either played full-screen by its network ({@link #RENDER_SDK}, through
 * {@link #showAd}) or played by the page that shows it ({@link #RENDER_DRAW}).
 */
public class CAdVideoData extends CAdData {

    public static final int RENDER_SDK = 1;
    public static final int RENDER_DRAW = 2;

    /**
     * Fixed at construction; callers read it through getRenderType to choose between showAd and
     * their own player.
     */
    private final int renderType;
    protected RewardVideoAdListener rewardAdListener;

    public CAdVideoData(BaseAdRequestConfig config, int renderType) {
        super(config);
        this.renderType = renderType;
    }

    /** Answers with a video that the ad server serves itself; the page plays it. */
    public void loadApi(ApiManager.AdPosition ad, AdCallBack<CAdVideoData> callBack) {
        // As in CAdDataApi, the loader only returns the given position, and content comes from its
        // fields since readContent has no AdPosition branch.
        clickUrl = ad.clickUrl;
        loadFrom(() -> ad, callBack);
        setContent(ad.title, ad.desc, ad.imageUrl);
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRewardAdListener(RewardVideoAdListener listener) {
        rewardAdListener = listener;
    }

    /** Plays the video full-screen; the listener hears it show, end and close. */
    public void showAd(Activity activity) {
        // The show is recorded before anything plays; an entity of no listed type, or null after
        // destroy, plays nothing but keeps this hit.
        hit("show");
        // Each runnable reads rewardAdListener when it runs, so a listener set after showAd still
        // hears later events.
        Runnable shown = () -> {
            if (rewardAdListener != null) {
                rewardAdListener.onAdShow();
            }
        };
        Runnable completed = () -> {
            if (rewardAdListener != null) {
                rewardAdListener.onVideoComplete();
            }
        };
        Runnable closed = () -> {
            if (rewardAdListener != null) {
                rewardAdListener.onAdClose();
            }
        };
        // each network plays its own video
        if (adEntity instanceof ApiManager.AdPosition) {
            playApi(activity, ((ApiManager.AdPosition) adEntity).videoUrl, shown, completed, closed);
        } else if (adEntity instanceof TTNativeAd) {
            ((TTNativeAd) adEntity).showVideo(activity, shown, completed, closed);
        } else if (adEntity instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adEntity).showVideo(activity, shown, completed, closed);
        } else if (adEntity instanceof KsNativeAd) {
            ((KsNativeAd) adEntity).showVideo(activity, shown, completed, closed);
        } else if (adEntity instanceof TopOnAd) {
            ((TopOnAd) adEntity).showVideo(activity, shown, completed, closed);
        } else if (adEntity instanceof ZzAd) {
            ((ZzAd) adEntity).showVideo(activity, shown, completed, closed);
        } else if (adEntity instanceof OnewayAd) {
            ((OnewayAd) adEntity).showVideo(activity, shown, completed, closed);
        }
    }

    /** The ad server's own video, played full-screen by the app's player until its end. */
    private static void playApi(Activity activity, String url, Runnable shown, Runnable completed, Runnable closed) {
        // A full-screen dialog over the activity hosts the player; it is shown before the url is
        // set and playback starts.
        Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        MiniVideoView video = new MiniVideoView(activity);
        screen.setContentView(video);
        // Back cancels the dialog and runs this, while dismiss below does not, so closed runs once
        // on either path.
        screen.setOnCancelListener(dialog -> { // back leaves the video
            video.release();
            closed.run();
        });
        video.setPlayerStateListener(new PlayerStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // shown runs on each change into the playing state while the dialog is up, so it
                // can run more than once.
                if (playState == MiniVideoView.STATE_PLAYING && screen.isShowing()) {
                    shown.run();
                } else if (playState == MiniVideoView.STATE_COMPLETED) {
                    // The end runs completed, frees the player, closes the dialog and then runs
                    // closed, so the listener hears the end before the close.
                    completed.run();
                    video.release();
                    screen.dismiss();
                    closed.run();
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        screen.show();
        video.setUrl(url);
        video.start();
        // mediaPlayer is read right after start and may still be null, in which case looping is
        // left as the player set it.
        if (video.mediaPlayer != null) {
            video.mediaPlayer.setLooping(false); // an ad plays once
        }
    }
}
