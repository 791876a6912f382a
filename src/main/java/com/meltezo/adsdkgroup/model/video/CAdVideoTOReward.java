/*
 * Makes the same request as CAdVideoTOFullVideo: TopOnSdk.loadAd with the config's ad id, width
 * and height, run through loadFrom with the callback on RENDER_SDK data; only the class type tells
 * them apart.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import thirdparty.topon.core.api.TopOnSdk;

/**
 * A TopOn rewarded video.
 */
public class CAdVideoTOReward extends CAdVideoData {

    public CAdVideoTOReward(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_SDK);
        loadFrom(() -> TopOnSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
