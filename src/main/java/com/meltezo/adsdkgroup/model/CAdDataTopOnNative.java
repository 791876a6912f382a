/*
 * Loads through TopOnSdk.loadAd with the request's ad id, width and height, and answers the
 * callback on the main thread via loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import thirdparty.topon.core.api.TopOnSdk;

/**
 * A TopOn native ad.
 */
public class CAdDataTopOnNative extends CAdData {

    public CAdDataTopOnNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TopOnSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
