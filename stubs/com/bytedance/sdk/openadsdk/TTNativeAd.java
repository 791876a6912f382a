package com.bytedance.sdk.openadsdk;

import android.view.View;

import standin.PlaceholderAd;

/**
 * Stand-in for a Pangle (TT) native ad.
 */
public class TTNativeAd extends PlaceholderAd {

    /** Hears the ad being shown and clicked. */
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public TTNativeAd(String codeId, int width, int height) {
        super("TT", codeId, width, height);
    }

    /** The advertiser. */
    public String getSource() {
        return network + " " + slotId;
    }
}
