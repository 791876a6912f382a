/*
 * Serves an ad-server position as an ad: the loader just returns the position, and clickUrl and
 * content come from its fields because readContent has no branch for it.
 */
package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * An ad that the ad server serves itself.
 */
public class CAdDataApi extends CAdData {

    public CAdDataApi(BaseAdRequestConfig config, ApiManager.AdPosition ad, AdCallBack<CAdData> callBack) {
        super(config);
        clickUrl = ad.clickUrl;
        loadFrom(() -> ad, callBack);
        setContent(ad.title, ad.desc, ad.imageUrl);
    }
}
