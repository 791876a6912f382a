/*
 * Loads through NativeUnifiedAD.loadAd with the request's ad id, width and height, the same call
 * as the GDT native ad, and answers through loadFrom.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * A GDT (Tencent) template ad.
 */
public class CAdDataGdtTemplate extends CAdData {

    public CAdDataGdtTemplate(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> NativeUnifiedAD.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
