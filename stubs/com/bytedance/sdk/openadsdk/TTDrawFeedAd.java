package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a Pangle (TT) full-screen draw feed ad: it advertises an app to download, and
 * reports that download, which starts when the ad is clicked, to its listener.
 */
public class TTDrawFeedAd extends TTNativeAd {

    private TTAppDownloadListener downloadListener;

    public TTDrawFeedAd(String codeId, int width, int height) {
        super(codeId, width, height);
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        listener.onIdle();
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
