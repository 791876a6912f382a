package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * A Pangle (TT) full-screen draw ad for the video feed.
 */
public class CAdDataTTDraw extends CAdData {

    public CAdDataTTDraw(BaseAdRequestConfig config, AdCallBack<CAdData> callBack) {
        super(config);
        loadFrom(() -> TTAdSdk.loadAd(config.getAdid(), config.getAdWidth(), config.getAdHeight(), true), callBack);
    }

    @Override
    public TTDrawFeedAd getAdEntity() {
        return (TTDrawFeedAd) adEntity;
    }

    /** Hands the views to the network's ad: a click on them is its own, and starts its download. */
    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        getAdEntity().registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                hit("click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                hit("click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                hit("show");
            }
        });
    }

    /** The advertiser's name. */
    public String getSource() {
        return title;
    }

}
