/*
 * Loads a TopOn ad through TopOnSdk.loadAd with the request's ad id, width and height, and answers
 * as a splash via loadFrom.
 */
package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import thirdparty.topon.core.api.TopOnSdk;

/**
 * A TopOn splash ad.
 */
public class CAdDataTOSplash extends CAdSplashData {

    public CAdDataTOSplash(BaseAdRequestConfig config, AdCallBack<CAdSplashData> callBack) {
        super(config);
        loadFrom(() -> TopOnSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
