/*
 * Loads through TTAdSdk.loadAd with the request's ad id, width, height and false, and answers the
 * callback on the main thread via loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * A Pangle (TT) native feed ad.
 */
public class CAdDataTTAdNative extends CAdData {

    public CAdDataTTAdNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), false), callBack);
    }
}
