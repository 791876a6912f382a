/*
 * Loads through OnewaySdk.loadAd with the request's ad id, width and height, and answers the
 * callback on the main thread via loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import mobi.oneway.export.Ad.OnewaySdk;

/**
 * A OneWay native ad.
 */
public class CAdDataOneWayNative extends CAdData {

    public CAdDataOneWayNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> OnewaySdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
