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

    public TTAppDownloadListener downloadListener;
    public RelativeLayout clickAreaLayout; // 零散点击区域
    public RelativeLayout clickLayout; // 点击区域
    public TTDrawAdItem item;
    public boolean showing = true;
    public boolean downloadActive = false;
    public boolean finishShown = false;
    public boolean installedShown = false;

    public ValueHolder<? extends BaseFragment> callback;

    // 动画
    public List<ObjectAnimator> animators = new ArrayList<>();

    public TTDrawAdViewHolder(ValueHolder<? extends BaseFragment> fragmentValueHolder, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.callback = fragmentValueHolder;
        animators = new ArrayList<>();
    }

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

        if (AppSettings.getInstance().redbagHotZone != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = (int) ((float) AdViewUtils.dp2px(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            layoutParams.height = (int) ((float) AdViewUtils.dp2px(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            redbagView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = AdViewUtils.dp2px(30);
            layoutParams.height = AdViewUtils.dp2px(30);
            redbagView.setLayoutParams(layoutParams);
        }
    }

    public final void bindDownloadAd(CAdDataTTDraw draw) {
        clickAreaLayout.setVisibility(View.VISIBLE);
        titleView.setText(NetworkUtils.isBlank(draw.getSource()) ? "" : draw.getSource());
        descView.setText(draw.getAdEntity().getDescription());
        downloadButton.setVisibility(View.VISIBLE);
        if (draw.getAdEntity().getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            downloadButton.setStatus(8);
        } else {
            downloadButton.setStatus(1);
        }
        if (draw.getInteractionType() == CAdData.InteractionType.DOWNLOAD) {
            downloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (totalBytes <= 0) {
                        getAdButton(TTDrawAdViewHolder.this).setProgress(0);
                    } else {
                        getAdButton(TTDrawAdViewHolder.this).setProgress((int) (currBytes * 100 / totalBytes));
                    }
                    if (draw != null && !isDownloadActive(TTDrawAdViewHolder.this)) {
                        setDownloadActive(TTDrawAdViewHolder.this, true);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    getAdButton(TTDrawAdViewHolder.this).setStatus(3);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    setShowing(TTDrawAdViewHolder.this, false);
                    getAdButton(TTDrawAdViewHolder.this).setStatus(5);
                    if (!isFinishShown(TTDrawAdViewHolder.this)) {
                        setFinishShown(TTDrawAdViewHolder.this, true);
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    setShowing(TTDrawAdViewHolder.this, false);
                    getAdButton(TTDrawAdViewHolder.this).setStatus(6);
                    if (!isInstalledShown(TTDrawAdViewHolder.this)) {
                        setInstalledShown(TTDrawAdViewHolder.this, true);
                    }
                }
            };
            draw.getAdEntity().setDownloadListener(downloadListener);
        }
        draw.getAdEntity().setActivityForDownloadApp(callback.getValue().getActivity());
        draw.getAdEntity().setCanInterruptVideoPlay(false);
        registerClickViews(draw);
        setShowing(this, true);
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

    public final void scheduleStatusUpdate(final CAdDataTTDraw draw) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowing(TTDrawAdViewHolder.this) || item.getDraw() != draw) {
                    return; // the holder shows another ad now
                }
                TTDrawFeedAd ttDrawFeedAd = (TTDrawFeedAd) draw.getAdEntity();
                int type = ttDrawFeedAd.getInteractionType();
                if (type == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    getAdButton(TTDrawAdViewHolder.this).setStatus(3);
                } else if (type == TTAdConstant.INTERACTION_TYPE_DIAL) {
                    getAdButton(TTDrawAdViewHolder.this).setStatus(7);
                } else {
                    getAdButton(TTDrawAdViewHolder.this).setStatus(2);
                }

                getAdButton(TTDrawAdViewHolder.this).startAnimation();
            }
        }, 3000);
    }

    public static VideoADButton getAdButton(TTDrawAdViewHolder viewHolder) {
        return viewHolder.downloadButton;
    }

    public static boolean isDownloadActive(TTDrawAdViewHolder viewHolder) {
        return viewHolder.downloadActive;
    }

    public static boolean isShowing(TTDrawAdViewHolder viewHolder) {
        return viewHolder.showing;
    }

    public static boolean isFinishShown(TTDrawAdViewHolder viewHolder) {
        return viewHolder.finishShown;
    }

    public static boolean isInstalledShown(TTDrawAdViewHolder viewHolder) {
        return viewHolder.installedShown;
    }

    public static boolean setDownloadActive(TTDrawAdViewHolder viewHolder, boolean downloadActive) {
        viewHolder.downloadActive = downloadActive;
        return downloadActive;
    }

    public static boolean setShowing(TTDrawAdViewHolder viewHolder, boolean showing) {
        viewHolder.showing = showing;
        return showing;
    }

    public static boolean setFinishShown(TTDrawAdViewHolder viewHolder, boolean showing) {
        viewHolder.finishShown = showing;
        return showing;
    }

    public static boolean setInstalledShown(TTDrawAdViewHolder viewHolder, boolean showing) {
        viewHolder.installedShown = showing;
        return showing;
    }
}
