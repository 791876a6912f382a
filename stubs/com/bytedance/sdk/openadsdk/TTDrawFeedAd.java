package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for a Pangle (TT) full-screen draw feed ad: it advertises an app to download, and
 * reports that download, which starts when the ad is clicked, to its listener.
 */
public class TTDrawFeedAd extends TTFeedAd {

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

    /** Makes the views clickable: a click starts the advertised app's download. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onAdClicked(v, this);
                if (downloadListener != null) {
                    downloadListener.onDownloadActive(100, 0, slotId + ".apk", getTitle());
                }
            });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        listener.onAdShow(this);
    }
}
