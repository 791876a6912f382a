/*
 * Requests a video ad from KsAdSDK: the constructor marks this data RENDER_SDK, then hands
 * loadFrom a lambda asking for the config's ad id, width and height, plus the callback.
 */
package com.meltezo.adsdkgroup.model.video;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.kwad.sdk.KsAdSDK;

/**
 * A Kuaishou rewarded video.
 */
public class CAdVideoKsReward extends CAdVideoData {

    public CAdVideoKsReward(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_SDK);
        loadFrom(() -> KsAdSDK.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
