package com.meltezo.adsdkgroup.hit;

import com.meltezo.adsdkgroup.api.ApiManager;

import app.base.lib.net.ParamBuilder;

/**
 * Records ad events (request, load, show, click) on the ad server.
 */
public class SdkHit {

    public static void hit(String event, int posId, String adId, String adPage, int hitAdPosition, boolean cached,
                           boolean isDefaultAd, boolean isGoldPosition, int adType) {
        ApiManager.getInstance().hit(ParamBuilder.create()
                .put("event", event)
                .put("posId", posId)
                .put("adId", adId)
                .put("adPage", adPage)
                .put("position", hitAdPosition)
                .put("cached", cached)
                .put("defaultAd", isDefaultAd)
                .put("goldPosition", isGoldPosition)
                .put("adType", adType)
                .build());
    }
}
