/*
 * Shows one full-screen video ad and decides when the user may leave it. A caller builds the page
 * through newInstance with the ad data and a close callback. initView then renders the ad into its
 * container according to the concrete ad-data type. For the feed-style draw ad, bindDraw also
 * fills the overlay, installs playback and download listeners, registers the clickable views and
 * schedules a delayed button update. The fields finished, countDownStarted and countDownTimer are
 * shared by these listeners and onDestroyView, which reports the close only when finished has been
 * set.
 */
package com.raltania.mofang.controller;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.callback.VideoAdCallback;
import app.main.core.common.AppSettings;
import lib.app.core.util.TimerUtils;
import app.util.NetworkUtils;
import app.navigation.Page;
import lib.base.core.util.AdViewUtils;

import com.android.base.controller.BaseFragment;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate;
import com.raltania.mofang.R;
import com.raltania.mofang.view.VideoADButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告
 */
public class AdFragment extends BaseFragment {

    //广告容器
    public FrameLayout adContainer;
    //控制按钮
    public TextView skipButton;
    //关闭按钮
    public ImageView closeButton;
    //数据
    public CAdVideoData adData;
    //状态
    public boolean finished;
    //回调
    public VideoAdCallback adCallback;
    //下载按钮
    public VideoADButton actionButton;
    //广告标题
    public TextView titleText;
    //广告内容
    public TextView descriptionText;
    //布局
    public RelativeLayout clickArea;
    //下载监听
    public TTAppDownloadListener downloadListener;
    public RelativeLayout bottomLayout;
    public TextView countDownText;
    /**
     * Download flags, each flipped to true at most once by the download listener in bindDraw and
     * never reset here.
     */
    public boolean downloadStarted = false;
    public boolean downloadFinished = false;
    public boolean installed = false;
    public boolean videoStarted = false;
    /**
     * Guards against a second countdown: progress callbacks arrive repeatedly, and the first one
     * inside the last ten seconds sets this and starts the timer.
     */
    public boolean countDownStarted = false;
    /**
     * Each branch that starts a timer stores it here, and this is the only timer onDestroyView
     * cancels.
     */
    public CountDownTimer countDownTimer;
    /**
     * Cleared once the download finishes or the app installs, so the delayed run in
     * scheduleStatusUpdate returns early and does not overwrite those button states.
     */
    public boolean visible = true;

    @Override
    public void initView() {
        adContainer = findView(R.id.ad_frame_container);
        closeButton = findView(R.id.close_btn);
        titleText = findView(R.id.tv_ad_title);
        descriptionText = findView(R.id.tv_ad_description);
        actionButton = findView(R.id.app_install_button);
        clickArea = findView(R.id.render_container);
        bottomLayout = findView(R.id.bottom_layout);
        countDownText = findView(R.id.tv_download);
        skipButton = findView(R.id.tv_skip);
        //点击跳过
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //关闭
        closeButton.setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //模板渲染
        if (adData instanceof CAdVideoTTDrawTemplate) {
            CAdVideoTTDrawTemplate dataTemplate = (CAdVideoTTDrawTemplate) adData;
            dataTemplate.renderDraw(adContainer);
            dataTemplate.getAdEntity().setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {

                }

                @Override
                public void onVideoAdStartPlay() {

                }

                @Override
                public void onVideoAdPaused() {

                }

                @Override
                public void onVideoAdContinuePlay() {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    //剩余不足10秒时才开始倒计时
                    if (duration - current > 10 * 1000 || countDownStarted)
                        return;
                    // A configured countdown of zero disables this path, and the fixed 15-second
                    // timer at the end of initView covers that case instead. Example: with
                    // duration 30000 and current 21000, 9000 ms remain, so the check above passes.
                    if (AppSettings.get().ttdrawCountDown == 0)
                        return;
                    //开始倒计时
                    countDownStarted = true;
                    // The configured value is in seconds, so a setting of 5 runs a 5000 ms timer.
                    // onTick shows millisUntilFinished / 1000, so a tick at 4990 ms displays 4. On
                    // finish the skip button appears, the countdown text and close button hide,
                    // and finished allows onClose.
                    countDownTimer = new CountDownTimer(AppSettings.get().ttdrawCountDown * 1000, 1000L) {
                        public void onFinish() {
                            AdViewUtils.show(skipButton);
                            AdViewUtils.hide(countDownText);
                            AdViewUtils.hide(closeButton);
                            finished = true;
                        }

                        public void onTick(long millisUntilFinished) {
                            AdViewUtils.show(countDownText);
                            countDownText.setText("" + millisUntilFinished / 1000);
                        }
                    };
                    countDownTimer.start();
                }

                @Override
                public void onClickRetry() {

                }

                @Override
                public void onVideoAdComplete() {

                }
            });
        }
        // Feed-style draw ads get the hosting activity for app downloads, and bindDraw binds them
        // to the custom title, description and button views.
        if (adData instanceof CAdVideoTTDraw) {
            CAdVideoTTDraw ttDraw = (CAdVideoTTDraw) adData;
            ttDraw.getAdEntity().setActivityForDownloadApp(getActivity());
            ttDraw.renderDraw(adContainer);
            bindDraw(ttDraw);
        }
        //快手
        if (adData instanceof CAdVideoKsDraw) {
            CAdVideoKsDraw ksDraw = (CAdVideoKsDraw) adData;
            ksDraw.renderDraw(adContainer);
            // This branch installs no progress listener, so the configured countdown starts right
            // after rendering rather than near the end of the video.
            if (!countDownStarted && AppSettings.get().ttdrawCountDown != 0) {
                //开始倒计时
                countDownStarted = true;
                countDownTimer = new CountDownTimer(AppSettings.get().ttdrawCountDown * 1000, 1000L) {
                    public void onFinish() {
                        AdViewUtils.show(skipButton);
                        AdViewUtils.hide(countDownText);
                        AdViewUtils.hide(closeButton);
                        finished = true;
                    }

                    public void onTick(long millisUntilFinished) {
                        AdViewUtils.show(countDownText);
                        countDownText.setText("" + millisUntilFinished / 1000);
                    }
                };
                countDownTimer.start();
            }
        }
        //未配置倒计时时,15秒后显示关闭按钮
        if (AppSettings.get().ttdrawCountDown == 0) {
            // After 15 seconds this timer shows only the close button, and it sets finished so
            // that onDestroyView reports the close.
            countDownTimer = new CountDownTimer(15 * 1000L, 1000L) {
                public void onFinish() {
                    AdViewUtils.show(closeButton);
                    finished = true;
                }

                public void onTick(long millisUntilFinished) {

                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Fills the overlay for a feed-style draw ad and installs its listeners; a null ad closes the
     * page at once. The button gets its initial status first, and the delayed update replaces it
     * three seconds later unless a download has finished or installed.
     */
    public final void bindDraw(CAdVideoTTDraw draw) {
        if (draw == null) {
            close();
            return;
        }
        clickArea.setVisibility(View.VISIBLE);
        //广告标题
        titleText.setText(NetworkUtils.isEmpty(draw.getAdEntity().getSource()) ? "" : draw.getAdEntity().getSource());
        //广告描述
        descriptionText.setText(draw.getAdEntity().getDescription());
        actionButton.setVisibility(View.VISIBLE);
        //按交互类型设置按钮初始状态
        if (draw.getAdEntity().getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            actionButton.setStatus(8);
        } else {
            actionButton.setStatus(1);
        }
        //播放回调
        draw.getAdEntity().setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {

            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {

            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                // Only the first start callback is recorded; later ones leave videoStarted as it
                // is.
                if (videoStarted)
                    return;
                videoStarted = true;
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {

            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {

            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                //剩余不足10秒时才开始倒计时
                if (duration - current > 10 * 1000 || countDownStarted)
                    return;
                // Same rule as the template listener: the countdown starts once, in the last ten
                // seconds, and only when a countdown is configured.
                if (AppSettings.get().ttdrawCountDown == 0)
                    return;
                //开始倒计时
                countDownStarted = true;
                countDownTimer = new CountDownTimer(AppSettings.get().ttdrawCountDown * 1000, 1000L) {
                    public void onFinish() {
                        AdViewUtils.show(skipButton);
                        AdViewUtils.hide(countDownText);
                        AdViewUtils.hide(closeButton);
                        finished = true;
                    }

                    public void onTick(long millisUntilFinished) {
                        AdViewUtils.show(countDownText);
                        countDownText.setText("" + millisUntilFinished / 1000);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                // Completion alone unlocks onClose in onDestroyView, even if no countdown has
                // ended.
                finished = true;
            }
        });
        //下载监听
        if (draw.getInteractionType() == CAdData.InteractionType.DOWNLOAD) {
            //DOWNLOAD
            downloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {

                }

                // Progress is a percentage computed in long arithmetic before the cast: 2,500,000
                // of 10,000,000 bytes gives 25. A total of zero or less shows 0, which avoids
                // dividing by zero.
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    if (totalBytes <= 0L) {
                        actionButton.setProgress(0);
                    } else {
                        actionButton.setProgress((int) (currBytes * 100L / totalBytes));
                    }

                    if (draw == null) {
                        return;
                    }

                    if (!downloadStarted) {
                        downloadStarted = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                // A failed download puts the button back to status 3, the same status the delayed
                // update gives download ads.
                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    actionButton.setStatus(3);
                }

                // Finishing or installing clears visible so that a pending scheduleStatusUpdate
                // run cannot overwrite status 5 or 6.
                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    visible = false;
                    actionButton.setStatus(5);

                    if (!downloadFinished) {
                        downloadFinished = true;
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    visible = false;
                    actionButton.setStatus(6);

                    if (!installed) {
                        installed = true;
                    }
                }

            };
            draw.getAdEntity().setDownloadListener(downloadListener);
        }
        draw.getAdEntity().setActivityForDownloadApp(getActivity());
        draw.getAdEntity().setCanInterruptVideoPlay(false);
        //绑定广告交互事件
        registerInteraction(draw);
        //延迟更新Button的文字
        scheduleStatusUpdate(draw);
    }

    /**
     * 延迟3秒更新按钮状态
     */
    public final void scheduleStatusUpdate(CAdVideoTTDraw ad) {
        // A Handler created without a looper binds to the calling thread, here the UI thread from
        // initView, so the update runs there after 3000 ms. Download ads get 3, dial ads 7 and all
        // others 2, and then showStatus applies the status.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!visible)
                    return;
                switch (((TTDrawFeedAd) ad.getAdEntity()).getInteractionType()) {
                    case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                        actionButton.setStatus(3);
                        break;
                    case TTAdConstant.INTERACTION_TYPE_DIAL:
                        actionButton.setStatus(7);
                        break;
                    default:
                        actionButton.setStatus(2);
                        break;

                }
                actionButton.showStatus();
            }
        }, 3000);
    }

    /**
     * Assigns the ad and the callback directly on the new instance. initView reads adData, so
     * pages must be built through this factory.
     */
    public static Page newInstance(CAdVideoData adData, VideoAdCallback adCallback) {
        AdFragment pageFragment = new AdFragment();
        pageFragment.adData = adData;
        pageFragment.adCallback = adCallback;
        return pageFragment;
    }

    /**
     * 绑定广告交互事件
     */
    public final void registerInteraction(CAdVideoTTDraw draw) {
        // Passes the action button and the bottom layout as click views, and the click area as the
        // creative view, all inside adContainer. The listener callbacks are empty, so this page
        // adds no behavior of its own to those clicks.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(actionButton);
        clickViewList.add(bottomLayout);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(clickArea);
        ((TTDrawFeedAd) draw.getAdEntity()).registerViewForInteraction(adContainer, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_ad;
    }

    /**
     * Returns true and does nothing else, so the back key does not leave the ad; only the skip and
     * close buttons call close().
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Cancels the stored timer so its ticks stop touching views that are going away. It then calls
     * onClose only when a callback exists and finished was set, so leaving before any timer or
     * video ends reports nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TimerUtils.cancel(countDownTimer);
        if (adCallback != null && finished) {
            adCallback.onClose();
        }
    }
}
