package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * A Pangle (TT) full-screen draw ad for the video feed.
 */
public class CAdDataTTDraw extends CAdData {

    public CAdDataTTDraw(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), true), callBack);
    }
}
