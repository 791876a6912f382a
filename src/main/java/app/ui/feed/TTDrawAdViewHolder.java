/*
 * Binds a feed row that shows a draw-style ad from the ad SDK. The ad is either self-rendered,
 * with its own title, description and download button, or a template rendered as a single view.
 * For self-rendered ads, bindDownloadAd fills the texts and sets the button state. It also
 * attaches a download listener that drives the button's progress and status, registers the
 * clickable views with the host activity, and schedules a button update three seconds later. The
 * item field and the showing flag are shared with that delayed task, so it can stop once a
 * download has finished or the row has been rebound.
 */
package app.ui.feed;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.NetworkUtils;
import lib.base.core.util.AdViewUtils;
import app.main.core.common.AppSettings;
import core.app.main.feed.item.TTDrawAdItem;
import app.util.ValueHolder;

import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTDrawTemplate;
import com.raltania.mofang.R;
import com.raltania.mofang.view.VideoADButton;

import java.util.ArrayList;
import java.util.List;

public class TTDrawAdViewHolder extends RecyclerView.BaseHolder {
    public ViewGroup adContainer; // 广告包装布局
    public View redbagView; // 红包热区
    public TextView titleView;
    public TextView descView;
    public VideoADButton downloadButton;

    /**
     * Holds the listener built in bindDownloadAd; a new one replaces it on each download-type
     * bind.
     */
    public TTAppDownloadListener downloadListener;
    public RelativeLayout clickAreaLayout; // 零散点击区域
    public RelativeLayout clickLayout; // 点击区域
    public TTDrawAdItem item;
    /**
     * Cleared when a download finishes or the app is installed, so the pending status update does
     * nothing. Every bindDownloadAd sets it back to true.
     */
    public boolean showing = true;
    public boolean downloadActive = false;
    public boolean finishShown = false;
    public boolean installedShown = false;

    /**
     * Provides the host fragment, whose activity is passed to the SDK for click registration and
     * downloads, so it must hold a fragment with an activity whenever an ad is bound.
     */
    public ValueHolder<? extends BaseFragment> callback;

    // 动画
    public List<ObjectAnimator> animators = new ArrayList<>();

    public TTDrawAdViewHolder(ValueHolder<? extends BaseFragment> fragmentValueHolder, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.callback = fragmentValueHolder;
        animators = new ArrayList<>();
    }

    /**
     * Must run after initView, because downloadButton, clickLayout and clickAreaLayout are null
     * until then.
     */
    public final void registerClickViews(CAdDataTTDraw draw) {
        //创建可点击的view列表,想要点击跳转或者下载的view都传进去
        List<View> clickViews = new ArrayList<>();
        clickViews.add(downloadButton);
        clickViews.add(clickLayout);

        //创建创意区域的view列表
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(clickAreaLayout);
        draw.registerClickView(callback.getValue().getActivity(), adContainer, clickViews, creativeViews);
    }

    @Override
    public void initView() {
        adContainer = findView(R.id.itemViewContainer);
        redbagView = findView(R.id.redbagView); // 红包热区
        titleView = findView(R.id.adTitle);
        descView = findView(R.id.adDesc);
        downloadButton = findView(R.id.videoAdButton);
        clickAreaLayout = findView(R.id.adContentLayout);
        clickLayout = findView(R.id.clickLayout);
    }

    @Override
    public void bindData(int position) {
        // A self-rendered draw is used when both kinds are present. With neither, nothing is
        // rendered, but the hot zone is still sized.
        item = (TTDrawAdItem) getItem(position);
        CAdDataTTDrawTemplate template = item.getTemplate();
        CAdDataTTDraw draw = item.getDraw();
        if (draw != null) {
            draw.renderDraw(adContainer); // 把自渲染的广告view添加到指定布局
            bindDownloadAd(draw);
        } else if (template != null) {
            clickAreaLayout.setVisibility(View.GONE); // a native ad's title, text and button go with it
            template.renderDraw(adContainer); // 把模板广告view添加到指定布局
        }

        // Same sizing rule as the other draw holder: the setting is a percent of 80 dp, so 50
        // gives half of it, and zero gives a fixed 30 dp.
        if (AppSettings.getInstance().redbagHotZone != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = (int) ((float) AdViewUtils.dpToPx(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            layoutParams.height = (int) ((float) AdViewUtils.dpToPx(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            redbagView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = AdViewUtils.dpToPx(30);
            layoutParams.height = AdViewUtils.dpToPx(30);
            redbagView.setLayoutParams(layoutParams);
        }
    }

    public final void bindDownloadAd(CAdDataTTDraw draw) {
        // Shown again here because an earlier template bind on this recycled holder may have
        // hidden it.
        clickAreaLayout.setVisibility(View.VISIBLE);
        // A blank source shows empty text instead of the raw value.
        titleView.setText(NetworkUtils.isBlank(draw.getSource()) ? "" : draw.getSource());
        descView.setText(draw.getAdEntity().getDescription());
        downloadButton.setVisibility(View.VISIBLE);
        // The entity's interaction type picks the starting status: 8 for non-download ads and 1
        // for download ads. The delayed update may replace it three seconds later.
        if (draw.getAdEntity().getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            downloadButton.setStatus(8);
        } else {
            downloadButton.setStatus(1);
        }
        // This checks the wrapped data's own interaction type, which is a separate check from the
        // entity's type above. A listener is attached only when it reports DOWNLOAD.
        if (draw.getInteractionType() == CAdData.InteractionType.DOWNLOAD) {
            downloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Guards against dividing by zero. The product is computed in long before
                    // dividing, so large files do not overflow: 3,500,000 of 10,000,000 bytes
                    // gives 350,000,000 / 10,000,000 = 35.
                    if (totalBytes <= 0) {
                        downloadButton.setProgress(0);
                    } else {
                        downloadButton.setProgress((int) (currBytes * 100 / totalBytes));
                    }
                    if (draw != null && !downloadActive) {
                        downloadActive = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    downloadButton.setStatus(3);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    // Clearing showing keeps the pending status update from overwriting the
                    // finished state.
                    showing = false;
                    downloadButton.setStatus(5);
                    if (!finishShown) {
                        finishShown = true;
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    // Like the finished case, this stops the delayed update from replacing the
                    // installed status.
                    showing = false;
                    downloadButton.setStatus(6);
                    if (!installedShown) {
                        installedShown = true;
                    }
                }
            };
            draw.getAdEntity().setDownloadListener(downloadListener);
        }
        // Set on every bind, whether or not a download listener was attached.
        draw.getAdEntity().setActivityForDownloadApp(callback.getValue().getActivity());
        draw.getAdEntity().setCanInterruptVideoPlay(false);
        registerClickViews(draw);
        // Set just before scheduling so the delayed update is allowed to run for this bind.
        showing = true;
        scheduleStatusUpdate(draw);
    }

    public void stopAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ObjectAnimator objectAnimator = animators.get(i);
            if (objectAnimator != null) {
                objectAnimator.removeAllListeners();
                objectAnimator.removeAllUpdateListeners();
                objectAnimator.end();
            }
        }
    }

    /**
     * new Handler() uses the calling thread's looper, so this must run on a thread that has one,
     * normally the main thread. After 3000 ms the task goes on only if showing is still true and
     * the holder still binds this same draw object.
     */
    public final void scheduleStatusUpdate(final CAdDataTTDraw draw) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showing || item.getDraw() != draw) {
                    return; // the holder shows another ad now
                }
                // The cast assumes that the entity behind every CAdDataTTDraw is a TTDrawFeedAd.
                TTDrawFeedAd ttDrawFeedAd = (TTDrawFeedAd) draw.getAdEntity();
                int type = ttDrawFeedAd.getInteractionType();
                if (type == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    downloadButton.setStatus(3);
                } else if (type == TTAdConstant.INTERACTION_TYPE_DIAL) {
                    downloadButton.setStatus(7);
                } else {
                    downloadButton.setStatus(2);
                }

                downloadButton.startAnimation();
            }
        }, 3000);
    }
}
