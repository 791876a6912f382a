/*
 * Loads through TTAdSdk.loadAd with the request's ad id, width, height and false, the same call as
 * the TT native feed ad, via loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * A Pangle (TT) template ad.
 */
public class CAdDataTTTemplate extends CAdData {

    public CAdDataTTTemplate(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), false), callBack);
    }
}
