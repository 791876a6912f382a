package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (Tencent) ad loader: a load answers with a placeholder ad.
 */
public class NativeUnifiedAD {

    public static NativeUnifiedADData loadAd(String posId, int width, int height) {
        return new NativeUnifiedADData(posId, width, height);
    }
}
