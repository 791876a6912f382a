package com.bytedance.sdk.openadsdk;

import standin.PlaceholderAd;

/**
 * Stand-in for a Pangle (TT) native ad.
 */
public class TTNativeAd extends PlaceholderAd {

    public TTNativeAd(String codeId, int width, int height) {
        super("TT", codeId, width, height);
    }
}
