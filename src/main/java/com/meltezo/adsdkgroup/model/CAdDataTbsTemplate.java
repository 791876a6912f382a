/*
 * Loads through NativeUnifiedAD.loadAd with the request's ad id, width and height, the same call
 * as the GDT ads, and answers through loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * A Tencent browser-service template ad, served by the GDT network.
 */
public class CAdDataTbsTemplate extends CAdData {

    public CAdDataTbsTemplate(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> NativeUnifiedAD.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
