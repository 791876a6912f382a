/*
 * Loads a GDT native ad through NativeUnifiedAD.loadAd with the request's ad id, width and height,
 * and exposes the network object as NativeUnifiedADData.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A GDT (Tencent) native ad.
 */
public class CAdDataGdtNative extends CAdData {

    public CAdDataGdtNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> NativeUnifiedAD.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }

    @Override
    public NativeUnifiedADData getAdEntity() {
        return (NativeUnifiedADData) adEntity;
    }

    /**
     * Reads from the entity directly, so after destroy this throws a NullPointerException.
     */
    public int getMaterialType() {
        return getAdEntity().getMaterialType();
    }
}
