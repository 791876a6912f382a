package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/**
 * A Pangle (TT) full-screen draw ad for the video feed.
 */
public class CAdDataTTDraw extends CAdData {

    public CAdDataTTDraw(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), true), callBack);
    }

    @Override
    public TTDrawFeedAd getAdEntity() {
        return (TTDrawFeedAd) adEntity;
    }

    /** The advertiser's name. */
    public String getSource() {
        return title;
    }

}
