package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

/**
 * A splash ad, shown full-screen before the main screen.
 */
public class CAdSplashData extends CAdData {

    public CAdSplashData(BaseAdRequestConfig config) {
        super(config);
    }
}
