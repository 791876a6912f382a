/*
 * Requests a video ad from ZzSdk: the superclass takes the config as RENDER_SDK data, and loadFrom
 * receives a lambda asking for the config's ad id, width and height, with the callback.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import thirdparty.zz.ZzSdk;

/**
 * A ZZ rewarded video.
 */
public class CAdVideoZzReward extends CAdVideoData {

    public CAdVideoZzReward(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_SDK);
        loadFrom(() -> ZzSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
