package com.meltezo.adsdkgroup.model;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * A Pangle (TT) full-screen draw template ad for the video feed.
 */
public class CAdDataTTDrawTemplate extends CAdData {

    public CAdDataTTDrawTemplate(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), true), callBack);
    }
}
