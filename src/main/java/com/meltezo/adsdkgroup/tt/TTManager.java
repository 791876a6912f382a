/*
 * Routes each kind of request for the TTAdSdk network to a data object: plain video and splash
 * requests call loadFrom with TTAdSdk.loadAd and false as the fourth argument, while draw,
 * template and feed requests construct a class that receives the config and callback. Nothing
 * loaded is kept in this class; callers hear of results through their callbacks. The single
 * instance is built eagerly and holds no state, and release empties the shared AdCache.
 */
package com.meltezo.adsdkgroup.tt;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.helper.AdCache;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative;
import com.meltezo.adsdkgroup.model.CAdDataTTDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate;

/**
 * Loads the Pangle (TT) network's ads of each kind.
 */
public class TTManager {

    /**
     * Built when the class loads; with no fields, every caller shares the same stateless object.
     */
    private static final TTManager INSTANCE = new TTManager();

    public static TTManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shared by the reward and full-screen entry points, which therefore make the identical
     * request; the new CAdVideoData is not stored, so from here the callback is the caller's only
     * handle on it.
     */
    private static void video(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        new CAdVideoData(config, CAdVideoData.RENDER_SDK)
                .loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), false), callBack);
    }

    public void loadRewardVideoAd(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        video(config, callBack);
    }

    public void loadFullScreenVideoAd(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        video(config, callBack);
    }

    public void loadDrawFeedVideoAd(BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        // The CAdVideoTTDraw constructor starts the load itself, so the instance is dropped at
        // once.
        new CAdVideoTTDraw(config, callBack);
    }

    public void loadDrawFeedVideoTemplateAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdVideoData> callBack) {
        new CAdVideoTTDrawTemplate(config, callBack);
    }

    public void loadSplash(BaseAdRequestConfig config, AdCallBack<CAdSplashData> callBack) {
        new CAdSplashData(config).loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), false), callBack);
    }

    public void loadTemplateAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataTTTemplate(activity, config, callBack);
    }

    public void loadFeedAd(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataTTAdNative(config, callBack);
    }

    public void loadDrawFeedAd(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataTTDraw(config, callBack);
    }

    public void loadDrawFeedTemplateAd(Activity activity, BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        new CAdDataTTDrawTemplate(activity, config, callBack);
    }

    /**
     * Clears the whole process-wide AdCache singleton.
     */
    public void release() {
        AdCache.getInstance().clear();
    }
}
