package com.kwad.sdk;

import android.content.Context;

import standin.PlaceholderAd;

/**
 * Stand-in for the Kuaishou ad SDK: init keeps the config; a load answers with a placeholder ad.
 */
public class KsAdSDK {

    private static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static KsNativeAd loadAd(String posId, int width, int height) {
        PlaceholderAd.checkInit(config != null, "KS");
        return new KsNativeAd(posId, width, height);
    }
}
