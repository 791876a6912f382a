package com.kwad.sdk;

import standin.PlaceholderAd;

/**
 * Stand-in for a Kuaishou ad.
 */
public class KsNativeAd extends PlaceholderAd {

    public KsNativeAd(String slotId, int width, int height) {
        super("KS", slotId, width, height);
    }
}
