/*
 * Requests a video ad from OnewaySdk: after the superclass records the config as RENDER_SDK data,
 * loadFrom gets a lambda asking for the config's ad id, width and height, and the callback to
 * report to.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import mobi.oneway.export.Ad.OnewaySdk;

/**
 * A OneWay rewarded video.
 */
public class CAdVideoOneWayReward extends CAdVideoData {

    public CAdVideoOneWayReward(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_SDK);
        loadFrom(() -> OnewaySdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
