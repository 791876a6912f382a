package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import standin.PlaceholderAd;

/**
 * Stand-in for a Pangle (TT) template (express) ad with a video, played as {@link TTFeedAd}'s.
 */
public class TTNativeExpressAd extends PlaceholderAd {

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public TTNativeExpressAd(String codeId, int width, int height) {
        super("TT", codeId, width, height);
    }

    /**
     * Setting the listener alone schedules the whole playback here, while the real SDK reports
     * playback only after the ad is shown.
     */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onVideoLoad();
            listener.onVideoAdStartPlay();
        });
        for (long at = 1000; at <= TTFeedAd.DURATION_MS; at += 1000) {
            long current = at;
            main.postDelayed(() -> listener.onProgressUpdate(current, TTFeedAd.DURATION_MS), at);
        }
        main.postDelayed(listener::onVideoAdComplete, TTFeedAd.DURATION_MS);
    }
}
