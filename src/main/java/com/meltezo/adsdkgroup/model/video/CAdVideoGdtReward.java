/*
 * Loads a GDT video through NativeUnifiedAD.loadAd with the request's ad id, width and height, and
 * marks it RENDER_SDK so that showAd plays it.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 * A GDT (Tencent) rewarded video.
 */
public class CAdVideoGdtReward extends CAdVideoData {

    public CAdVideoGdtReward(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        super(config, RENDER_SDK);
        loadFrom(() -> NativeUnifiedAD.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight()), callBack);
    }
}
