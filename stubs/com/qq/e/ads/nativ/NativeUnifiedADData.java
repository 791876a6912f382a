package com.qq.e.ads.nativ;

import standin.PlaceholderAd;

/**
 * Stand-in for a GDT (Tencent) ad.
 */
public class NativeUnifiedADData extends PlaceholderAd {

    public NativeUnifiedADData(String posId, int width, int height) {
        super("GDT", posId, width, height);
    }
}
