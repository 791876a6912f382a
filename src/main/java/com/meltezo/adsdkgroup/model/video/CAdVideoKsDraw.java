package com.meltezo.adsdkgroup.model.video;

import com.kwad.sdk.KsAdSDK;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A Kuaishou draw video, played in the page that shows it.
 */
public class CAdVideoKsDraw extends CAdVideoData {

    public CAdVideoKsDraw(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_DRAW);
        loadFrom(() -> KsAdSDK.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
