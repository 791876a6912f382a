/*
 * Plays a rewarded video for a slot and enforces a five-second cooldown between closing one video
 * and requesting the next. requestReward checks the cooldown against lastPlayTime and then calls
 * loadVideo, which asks SdkAdLoader for a video. Depending on the render type in the result, the
 * video is either shown directly or shown through an AdFragment and a renderer. Close events write
 * lastPlayTime, which is the only state carried between calls, so a new loader starts at 0 with no
 * cooldown. context must be a MainActivity, because it is cast on every path.
 */
package ad.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ad.adapter.AdAdapterFactory;
import app.ad.render.AdRenderer;

import app.ad.callback.VideoAdCallback;

import lib.base.core.util.ToastUtils;
import base.callback.NavigationCallback;
import base.callback.ResultCallback;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.raltania.mofang.controller.AdFragment;
import com.raltania.mofang.controller.MainActivity;

public class RewardVideoLoader {
    public int posId;
    public String adPage;
    public int requestPosId;
    public Context context;
    public VideoAdCallback callback;
    /**
     * No shown code assigns this field; it is passed to the renderer as it stands.
     */
    public ResultCallback<Boolean> rewardCallback;
    public ResultCallback<CAdVideoData> videoCallback;
    public ResultCallback<String> errorCallback;
    /**
     * Called only when a request is refused by the cooldown, so the caller can leave the screen.
     */
    public NavigationCallback backListener;
    /**
     * Holds the time of the last close in epoch milliseconds; 0 means no video has closed yet on
     * this loader.
     */
    public long lastPlayTime;

    public static RewardVideoLoader create(@NonNull Context context, String adPage, int posId, VideoAdCallback callback, int requestPosId) {
        RewardVideoLoader loader = new RewardVideoLoader();
        loader.context =context;
        loader.adPage = adPage;
        loader.posId = posId;
        loader.callback = callback;
        loader.requestPosId = requestPosId;
        return loader;
    }

    public RewardVideoLoader setVideoCallback(ResultCallback<CAdVideoData> videoCallback) {
        this.videoCallback = videoCallback;
        return this;
    }

    public RewardVideoLoader setErrorCallback(ResultCallback<String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Example: a close 3200 ms ago gives time 3200, which is at most 5000, so the request is
     * refused and the toast shows 5 - 3 = 2 seconds by integer division. At exactly 5000 ms the
     * request is still refused and the toast shows 0; from 5001 ms on, the video loads.
     */
    public RewardVideoLoader requestReward() {
        long time = System.currentTimeMillis() - lastPlayTime;
        // 上次关闭视频后5秒内不能再次观看
        if (lastPlayTime != 0 && time <= 1000 * 5) {
            ToastUtils.show("不能频繁观看视频，请于" + (5 - time / 1000) + "秒后重试");
            if (backListener != null) backListener.back();
        } else {
            ToastUtils.show("视频播放完后发放奖励…");
            loadVideo(null);
        }
        return this;
    }

    /**
     * Note the mapping: requestPosId is sent as the request pos id, and posId is sent as the
     * position.
     */
    public RewardVideoLoader loadVideo(ViewGroup container) {
        BaseAdRequestConfig adRequestConfig = new BaseAdRequestConfig.Builder()
                                                      .setRequestPosId(requestPosId)
                                                      .setGoldPostion(false)
                                                      .setAdPage(adPage)
                                                      .setPosition(posId)
                                                      .build();
        // Loading is asynchronous; this method returns before either callback below runs.
        SdkAdLoader.loadVideo((MainActivity) context, adRequestConfig, new AdCallBack<CAdVideoData>() {

            @Override
            public void onAdLoad(CAdVideoData data) {
                Log.e("AdVideoActivity", "=====SUCCESS");
                // renderType为1时直接展示，为2时通过AdFragment展示
                if (data.getRenderType() == 1) {
                    data.showAd((MainActivity) context);
                    data.setRewardAdListener(new RewardVideoAdListener() {
                        @Override
                        public void onDownloadStart() {
                        }

                        @Override
                        public void onDownLoading(long total, long current) {

                        }

                        @Override
                        public void onDownloadFinished() {
                        }

                        @Override
                        public void onInstalled() {
                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClick(View view) {

                        }

                        // In this direct path the cooldown clock starts only when callback is set,
                        // because the time is written inside that check.
                        @Override
                        public void onAdClose() {
                            if (callback != null) {
                                callback.onClose();
                                lastPlayTime = System.currentTimeMillis();
                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkipped() {

                        }

                        @Override
                        public void onExtraReward() {

                        }
                    });
                } else if (data.getRenderType() == 2) {
                    ((MainActivity) context).getRootPage().start(AdFragment.newInstance(data, callback));
                    // The renderer's wrapper forwards close and click to callback only when it is
                    // set. rewardCallback is passed on as it stands and may be null. A type that no
                    // renderer plays is not rendered.
                    AdRenderer renderer = AdAdapterFactory.getAdapter(data.getAdType());
                    // A render type of 2 only reaches this point after AdFragment has been started
                    // with the raw callback. The wrapper passed here writes lastPlayTime on every
                    // close, even when callback is null.
                    if (renderer != null) renderer.renderVideo(data,((MainActivity) context).splashAd, new VideoAdCallback() {

                        @Override
                        public void onClose() {
                            if (callback != null) callback.onClose();
                            lastPlayTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onClick(CAdVideoData adModel) {
                            if (callback != null) callback.onClick(adModel);
                        }
                    }, rewardCallback);

                    // videoCallback hears only render type 2 results; render type 1 and any other
                    // value never notify it.
                    if (videoCallback != null) videoCallback.onResult(data);
                }
            }

            @Override
            public void onAdFail(String errMsg) {
                Log.e("AdVideoActivity", "=====onAdFail");
                // Failures leave lastPlayTime untouched, so a failed load does not start a
                // cooldown.
                if (errorCallback != null) errorCallback.onResult(errMsg);
            }
        });
        return this;
    }
}
