/*
 * Requests a TTAdSdk express ad through loadExpressAd with the config's id and size, as
 * RENDER_DRAW data loaded via loadFrom; getAdEntity narrows the inherited adEntity to
 * TTNativeExpressAd by cast, so callers get the express type directly, and a different stored type
 * throws ClassCastException.
 */
package com.meltezo.adsdkgroup.model.video;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A Pangle (TT) draw template video, played in the page that shows it.
 */
public class CAdVideoTTDrawTemplate extends CAdVideoData {

    public CAdVideoTTDrawTemplate(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_DRAW);
        loadFrom(() -> TTAdSdk.loadExpressAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }

    @Override
    public TTNativeExpressAd getAdEntity() {
        return (TTNativeExpressAd) adEntity;
    }
}
