/*
 * Requests a TTAdSdk ad with the config's id and size and a fourth argument of true, where
 * TTManager's plain video and splash loads pass false, as RENDER_DRAW data; getAdEntity casts the
 * stored adEntity to TTDrawFeedAd, throwing ClassCastException if another type was stored.
 */
package com.meltezo.adsdkgroup.model.video;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A Pangle (TT) draw video, played in the page that shows it.
 */
public class CAdVideoTTDraw extends CAdVideoData {

    public CAdVideoTTDraw(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_DRAW);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), true), callBack);
    }

    @Override
    public TTDrawFeedAd getAdEntity() {
        return (TTDrawFeedAd) adEntity;
    }
}
