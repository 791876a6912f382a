package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.PlaceholderAd;

/**
 * Stand-in for the Pangle (TT) ad SDK: init keeps the config; a load answers with a placeholder
 * ad for the code id, with no network.
 */
public class TTAdSdk {

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTNativeExpressAd loadExpressAd(String codeId, int width, int height) {
        PlaceholderAd.checkInit(config != null, "TT");
        return new TTNativeExpressAd(codeId, width, height);
    }

    public static TTNativeAd loadAd(String codeId, int width, int height, boolean draw) {
        PlaceholderAd.checkInit(config != null, "TT");
        return draw ? new TTDrawFeedAd(codeId, width, height) : new TTNativeAd(codeId, width, height);
    }
}
