/*
 * Plays reward video ads and relays their events to the caller. A close reaches
 * VideoAdCallback.onClose, a click reaches onClick with the same video data, and an install
 * reports true through the ResultCallback. render shows nothing and runs notifyClose at once. The
 * base class's click and close listeners play no part in the video path.
 */
package app.ad.render;

import android.view.View;
import android.view.ViewGroup;

import lib.base.core.util.LogUtil;

import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.callback.RewardVideoAdListener;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import app.ad.callback.VideoAdCallback;

import base.callback.ResultCallback;

public class RewardVideoAdRenderer extends AdRenderer {
    @Override
    public void render(CAdData adData, BaseFragment activity, ViewGroup adContainer) {
        notifyClose();
    }

    @Override
    public void renderVideo(CAdVideoData videoData, BaseFragment activity, VideoAdCallback callback, ResultCallback<Boolean> resultCallback) {
        // The ad is shown before the listener is set, and this call uses getActivity rather than
        // getAttachedActivity as the other renderers do.
        videoData.showAd(activity.getActivity());
        videoData.setRewardAdListener(new RewardVideoAdListener() {
            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onDownLoading(long haveDownload, long totalBytes) {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onAdClose() {
                LogUtil.debug("RewardVideoAd", "===onAdClose");
                // Both callbacks are optional, and a null one is skipped.
                if (callback != null) callback.onClose();
            }

            @Override
            public void onAdShow() {
                LogUtil.debug("RewardVideoAd", "===onAdShow");
            }

            @Override
            public void onAdClick(View view) {
                LogUtil.debug("RewardVideoAd", "===onAdClick");

                if (callback != null) callback.onClick(videoData);
            }

            @Override
            public void onVideoComplete() {
                LogUtil.debug("RewardVideoAd", "===onVideoComplete");
                LogUtil.print("co");
            }

            @Override
            public void onExtraReward() {

            }

            @Override
            public void onSkipped() {

            }

            @Override
            public void onInstalled() {
                // Only true is ever reported; no event here sends false.
                if (resultCallback != null) resultCallback.onResult(true);
            }
        });
    }
}
