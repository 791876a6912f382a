/*
 * Requests a video ad for a slot through SdkAdLoader and shows it from the given fragment, with no
 * cooldown and no renderer step. The result decides the path: render type 1 is shown directly on
 * the host activity, render type 2 is pushed as an AdFragment that receives callback, and any
 * other value is dropped without notice. Only errorCallback hears about failures.
 */
package ad.loader;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.raltania.mofang.controller.AdFragment;

public class VideoAdLoader {
    public int posId;
    public String adPage;
    public int position;
    public BaseFragment fragment;
    public VideoAdCallback callback;
    public ResultCallback<String> errorCallback;

    public static VideoAdLoader create(@NonNull BaseFragment fragment, String adPage, int position, VideoAdCallback callback, int posId) {
        VideoAdLoader loader = new VideoAdLoader();
        loader.fragment =fragment;
        loader.adPage = adPage;
        loader.position = position;
        loader.callback = callback;
        loader.posId = posId;
        return loader;
    }


    public VideoAdLoader setRewardCallback(ResultCallback<Boolean> rewardCallback) {
        return this;
    }

    public VideoAdLoader setVideoCallback(ResultCallback<CAdVideoData> videoCallback) {
        return this;
    }

    public VideoAdLoader setErrorCallback(ResultCallback<String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Same as loadVideo with no container; it exists to give chained calls a short name.
     */
    public VideoAdLoader loadAd() {
        loadVideo(null);
        return this;
    }

    public VideoAdLoader loadVideo(ViewGroup container) {
        BaseAdRequestConfig adRequestConfig = new BaseAdRequestConfig.Builder()
                                                      .setRequestPosId(posId)
                                                      .setGoldPostion(false)
                                                      .setAdPage(adPage)
                                                      .setPosition(position)
                                                      .build();
        // The fragment's host activity is looked up again when the ad is shown, so the fragment
        // must still be attached by then.
        SdkAdLoader.loadVideo(fragment.getHostActivity(), adRequestConfig, new AdCallBack<CAdVideoData>() {

            @Override
            public void onAdLoad(CAdVideoData data) {
                // renderType为1时直接展示，为2时通过AdFragment展示
                if (data.getRenderType() == 1) {
                    data.showAd(fragment.getHostActivity());
                } else if (data.getRenderType() == 2) {
                    // Pushed on the caller's fragment, so the ad screen sits on that fragment's
                    // stack and callback is handed to it.
                    fragment.start(AdFragment.newInstance(data, callback));
                }
            }

            @Override
            public void onAdFail(String errMsg) {
                // A render type other than 1 or 2 ends silently and reaches neither path nor this
                // callback.
                if (errorCallback != null) errorCallback.onResult(errMsg);
            }
        });
        return this;
    }
}
