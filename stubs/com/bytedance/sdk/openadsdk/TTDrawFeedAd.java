package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for a Pangle (TT) full-screen draw feed ad.
 */
public class TTDrawFeedAd extends TTNativeAd {

    public TTDrawFeedAd(String codeId, int width, int height) {
        super(codeId, width, height);
    }
}
