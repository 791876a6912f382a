/*
 * Every ad plays for a fixed fifteen seconds, whatever its video. Pangle's SDK reports the real
 * video's playback.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Pangle (TT) feed ad with a video: the video plays for {@link #DURATION_MS} and
 * reports its progress each second.
 */
public class TTFeedAd extends TTNativeAd {

    public static final long DURATION_MS = 15_000;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public TTFeedAd(String codeId, int width, int height) {
        super(codeId, width, height);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onVideoLoad(this);
            listener.onVideoAdStartPlay(this);
        });
        for (long at = 1000; at <= DURATION_MS; at += 1000) {
            long current = at;
            main.postDelayed(() -> listener.onProgressUpdate(current, DURATION_MS), at);
        }
        main.postDelayed(() -> listener.onVideoAdComplete(this), DURATION_MS);
    }
}
