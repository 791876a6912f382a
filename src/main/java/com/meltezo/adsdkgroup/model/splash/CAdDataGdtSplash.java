package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A GDT (Tencent) splash: GdtManager loads and shows it into the request's parent view.
 */
public class CAdDataGdtSplash extends CAdSplashData {

    public CAdDataGdtSplash(Activity activity, BaseAdRequestConfig config) {
        super(config);
    }
}
