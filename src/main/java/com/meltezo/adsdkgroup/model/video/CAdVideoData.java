package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;

import standin.PlaceholderAd;

/**
 * A video ad: either played full-screen by its network ({@link #RENDER_SDK}, through
 * {@link #showAd}) or played by the page that shows it ({@link #RENDER_DRAW}).
 */
public class CAdVideoData extends CAdData {

    public static final int RENDER_SDK = 1;
    public static final int RENDER_DRAW = 2;

    private final int renderType;
    protected RewardVideoAdListener rewardAdListener;

    public CAdVideoData(BaseAdRequestConfig config, int renderType) {
        super(config);
        this.renderType = renderType;
    }

    /** Answers with a video that the ad server serves itself; the page plays it. */
    public void loadApi(ApiManager.AdPosition ad, AdCallBack<CAdVideoData> callBack) {
        clickUrl = ad.clickUrl;
        loadFrom(() -> ad, callBack);
        setContent(ad.title, ad.desc, ad.imageUrl);
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRewardAdListener(RewardVideoAdListener listener) {
        rewardAdListener = listener;
    }

    /** Plays the video full-screen; the listener hears it show, end and close. */
    public void showAd(Activity activity) {
        if (!(adEntity instanceof PlaceholderAd)) {
            return;
        }
        hit("show");
        ((PlaceholderAd) adEntity).play(new PlaceholderAd.PlayListener() {
            @Override
            public void onShow() {
                if (rewardAdListener != null) {
                    rewardAdListener.onAdShow();
                }
            }

            @Override
            public void onComplete() {
                if (rewardAdListener != null) {
                    rewardAdListener.onVideoComplete();
                }
            }

            @Override
            public void onClose() {
                if (rewardAdListener != null) {
                    rewardAdListener.onAdClose();
                }
            }
        });
    }
}
