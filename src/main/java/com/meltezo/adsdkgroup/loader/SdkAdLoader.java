/*
 * Each load first asks the ad server for the position's config. It copies the ad type and slot id
 * into the request config and sets the position's cache size, and only then runs the AdSDK request
 * for a native, video or splash ad. If the config call fails or returns nothing, the callback gets
 * onAdFail and AdSDK is never called.
 */
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;


/**
 * Loads an ad for a position: the ad server says which network and slot serve the position, then
 * the ad SDK asks that network.
 */
public class SdkAdLoader {

    private static <T> void withPosition(BaseAdRequestConfig config, AdCallBack<T> callBack, Runnable request) {
        ApiManager.getInstance().getPosition(config.getRequestPosid()).subscribe(position -> {
            config.setAdType(position.adType);
            config.setAdid(position.adId);
            // configure runs before request.run, so the cache manager already holds this
            // position's count when AdSDK is called.
            AdCacheManager.getInstance().configure(config.getRequestPosid(), position.cacheCount);
            request.run();
        }, e -> {
            // The callback may be null, in which case a failure is dropped without notice.
            if (callBack != null) {
                callBack.onAdFail(e.getMessage());
            }
        });
    }

    public static void loadAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        withPosition(config, callBack, () -> AdSDK.instance().requestUseCache(activity, config, callBack));
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        withPosition(config, callBack, () -> AdSDK.instance().loadVideoUseCache(activity, config, callBack));
    }

    public static void loadSplash(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdSplashData> callBack) {
        withPosition(config, callBack, () -> AdSDK.instance().loadSplash(activity, config, null, callBack));
    }
}
