/*
 * Singleton for the Kuaishou network that hands each native request, with the caller's callback,
 * to a new CAdDataKSNative. This class does not call the callback itself.
 */
package com.meltezo.adsdkgroup.ks;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataKSNative;

/**
 * Loads the Kuaishou network's native ads.
 */
public class KsManager {

    private static final KsManager INSTANCE = new KsManager();

    public static KsManager getInstance() {
        return INSTANCE;
    }

    public void loadKsNative(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataKSNative(config, callBack);
    }
}
