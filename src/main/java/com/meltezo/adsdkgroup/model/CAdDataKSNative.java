/*
 * Loads through KsAdSDK.loadAd with the request's ad id, width and height, and answers the
 * callback on the main thread via loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.kwad.sdk.KsAdSDK;

/**
 * A Kuaishou native ad.
 */
public class CAdDataKSNative extends CAdData {

    public CAdDataKSNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> KsAdSDK.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
