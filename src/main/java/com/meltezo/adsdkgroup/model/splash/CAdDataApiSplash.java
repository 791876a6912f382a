/*
 * Asks ApiManager for the position's ad and, once it arrives, sets clickUrl and content from it
 * before passing it to loadFrom. A failed request goes to onAdFail with the error's message.
 */
package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A splash ad that the ad server serves itself.
 */
public class CAdDataApiSplash extends CAdSplashData {

    public CAdDataApiSplash(BaseAdRequestConfig config, AdCallBack<CAdSplashData> callBack) {
        super(config);
        ApiManager.getInstance().getApiAd(config).subscribe(ad -> {
            clickUrl = ad.clickUrl;
            setContent(ad.title, ad.desc, ad.imageUrl);
            loadFrom(() -> ad, callBack);
        }, e -> callBack.onAdFail(e.getMessage()));
    }
}
