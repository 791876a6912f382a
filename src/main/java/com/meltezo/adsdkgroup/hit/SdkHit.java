/*
 * Builds each event's fields with ParamBuilder and posts them through ApiManager.hit. That call
 * discards the outcome, so recording an event never fails the caller.
 */
package com.meltezo.adsdkgroup.hit;

import com.meltezo.adsdkgroup.api.ApiManager;

import app.base.lib.net.ParamBuilder;

/**
 * Records ad events (request, load, show, click) on the ad server.
 */
public class SdkHit {

    /**
     * Every argument becomes one form field, most under its own name; hitAdPosition is sent as
     * position.
     */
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

    /** Records a read task's event: its reward, or a page read with its time and scroll depth. */
    public static void readTaskHit(String event, String adId) {
        // The short form sends an empty url and zero time, height and scroll depth.
        readTaskHit(event, adId, "", 0, 0, 0);
    }

    public static void readTaskHit(String event, String adId, String url, long readMillis, int height, int scrollPercent) {
        // The event name is prefixed, so the event reward is recorded as readTask_reward.
        ApiManager.getInstance().hit(ParamBuilder.create()
                .put("event", "readTask_" + event)
                .put("adId", adId)
                .put("url", url)
                .put("readMillis", readMillis)
                .put("height", height)
                .put("scrollPercent", scrollPercent)
                .build());
    }
}
