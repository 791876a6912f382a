/*
 * Runs a scratch-card screen with nine cards laid out as a 3x3 grid under a ScratchView. On init
 * it asks LuckyApi for the scratch outcome, and the response is turned into cards by fillCards.
 * Touching the coating cancels an idle hint. After a pause, a bouncing reward icon is shown again
 * once 3 seconds pass. When erasing completes, the matching icons pulse, and requestReward is
 * called 600 ms later to credit the amount and open a reward dialog. cardsFinished decides whether
 * back navigation closes the screen or shows a warning overlay.
 */
package com.raltania.mofang.controller;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.base.core.util.AdViewUtils;
import app.tools.RandomUtils;
import ad.adapter.dialog.ExtraRewardDialog;
import ad.adapter.reward.RewardType;
import app.dialog.TipDialog;
import app.dialog.RewardDialog;
import app.remote.api.LuckyApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;
import app.share.ShareHelper;
import app.ui.feed.VideoCard;
import app.util.AnimationHelper;
import app.analytics.event.EventTracker;
import c.m.a.o.ui.UniformSpacingDecoration;

import com.android.base.controller.BaseFragment;
import com.android.base.view.Overlay;
import com.android.base.view.RecyclerView;
import com.meltezo.adsdkgroup.R;
import com.raltania.mofang.model.VmLuckyIndex;
import com.raltania.mofang.model.VmLuckyInfo;
import com.raltania.mofang.remote.model.VmResultInt;
import com.raltania.mofang.view.ScratchView;

import java.util.ArrayList;
import java.util.List;

public class Lucky extends BaseFragment implements View.OnClickListener {

    /**
     * Posts hideRunnable for the idle hint. resetState removes the pending callback and nulls this
     * field, so startHideTimer has to create a new Handler before posting.
     */
    public Handler handler = new Handler();
    public boolean showExtraReward;
    public Animator rewardAnimator;
    /**
     * Starts true, so the screen can be left before any scratching. The first erase sets it false
     * unless a reward request has started, and the reward response, success or failure, sets it
     * back to true.
     */
    public boolean cardsFinished = true;
    public ImageView backButton, rewardIcon, ruleButton;
    public RecyclerView recyclerView;
    public TextView descText, totalText;
    public List<VideoCard> items;
    public ScratchView scratchView;
    public View maskView;
    public ImageView iconView;
    /**
     * Filled by LuckyImageHolder.bind with the image views of type-1 cards, then pulsed in
     * onCompleted.
     */
    public List<ImageView> revealedViews = new ArrayList<>();
    /**
     * Shown in totalText on init and increased by each reward result.
     */
    public int totalAmount;

    public VmLuckyInfo luckyInfo;
    /**
     * Read in onInitView and requestReward without a null check, so it must be assigned before the
     * view is initialised.
     */
    public VmLuckyIndex.VmLucky luckyData;
    public boolean isFirstTime;
    /**
     * Set once requestReward starts; after that, a new erase no longer marks the cards unfinished.
     */
    public boolean requesting;

    @Override
    public void onInitView() {
        getSwipeBackLayout().setEnableGesture(false);
        scratchView = findView(R.id.scratch_view);
        recyclerView = findView(R.id.recycler_view);
        maskView = findView(R.id.icon_mask);
        iconView = findView(R.id.icon);
        backButton = findView(R.id.back);
        totalText = findView(R.id.tv_total);
        ruleButton = findView(R.id.help);
        descText = findView(R.id.desc);
        rewardIcon = findView(R.id.img_reward);

        // Falls back to 28dp when the reported height is zero or negative, then uses it as the top
        // bar's top margin so the bar sits below the status bar.
        int statusBarHeight = AdViewUtils.statusBarHeight(getResources());
        if (statusBarHeight <= 0) {
            statusBarHeight = AdViewUtils.dpToPx(28);
        }
        final RelativeLayout topBar = findView(android.support.v4.R.id.top);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        lp.topMargin = statusBarHeight;
        topBar.setLayoutParams(lp);

        backButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        recyclerView.addItemDecoration(new UniformSpacingDecoration(5));

        items = new ArrayList<>();
        // View types come from VideoCard.type: type 2 gets a LuckyTextHolder showing a number, and
        // every other type uses the factory's LuckyImageHolder.
        RecyclerView.ItemAdapter adapter = new RecyclerView.ItemAdapter(items,
                new RecyclerView.HolderFactory() {
                    @Override
                    public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                        return new LuckyImageHolder(parent, R.layout.item_mf_lucky_image);
                    }
                }) {
            @Override
            public int getItemViewType(int position) {
                return ((VideoCard) getItems().get(position)).type;
            }

            @Override
            public RecyclerView.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != 2) {
                    return super.onCreateViewHolder(parent, viewType);
                }
                return createHolder(new RecyclerView.HolderFactory() {
                    @Override
                    public RecyclerView.BaseHolder create(ViewGroup parent, int viewType) {
                        return new LuckyTextHolder(parent, R.layout.item_mf_lucky_text);
                    }
                }, parent, viewType);
            }
        };

        // Three columns, so the nine items added by fillCards form a 3x3 grid.
        recyclerView.asGrid(3).setAdapter(adapter);
        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onEraseStart(ScratchView scratchView) {
                // Once a reward request is under way, a new erase must not block back navigation
                // again.
                if (!requesting) {
                    cardsFinished = false;
                }
                AdViewUtils.hide(maskView);
                // Cancels the idle hint while the user scratches; onErasePause restarts the
                // 3-second timer.
                resetState();
            }

            @Override
            public void onErasePause(ScratchView scratchView) {
                startHideTimer();
            }

            @Override
            public void onProgress(int percentage) {

            }

            @Override
            public void onCompleted(final ScratchView scratchView) {
                // Clears the rest of the coating, stops the hint and pulses the matching icons,
                // and requestReward then runs 600 ms later.
                scratchView.clear();
                EventTracker.trackClick("", "");
                resetState();
                for (ImageView imageView : revealedViews) {
                    AnimationHelper.startPulse(imageView);
                }
                scratchView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestReward();
                    }
                }, 600);
            }
        });
        scratchView.setMaxPercent(60);

        // The grid is still empty at this point. It is filled only when sendAwardMessage succeeds;
        // on failure, only the loading indicator is hidden.
        totalText.setText(String.valueOf(totalAmount));
        descText.setText(luckyData.desc);
        if (luckyData.gold > 0) {
            descText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_gold, 0, 0, 0);
        }

        // The response sets luckyInfo and showExtraReward before fillCards reads luckyInfo.
        LuckyApi.getInstance()
                .sendAwardMessage(isFirstTime, luckyData.gold)
                .subscribe(new ApiCallback<VmLuckyInfo>(host) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading().show();
                    }

                    @Override
                    public void onSuccess(VmLuckyInfo vmLuckyInfo) {
                        loading().hide();
                        luckyInfo = vmLuckyInfo;
                        showExtraReward = luckyInfo.showExtraReward;
                        fillCards();
                    }

                    @Override
                    public void onFailure(ApiError exp) {
                        super.onFailure(exp);
                        loading().hide();
                    }
                });

        // Arms the first idle hint right after the view is built.
        startHideTimer();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventTracker.trackPageView("");
    }

    @Override
    public int layoutId() {
        return R.layout.scene_mf_lucky;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackRequested();
                break;
            case R.id.help:
                // The help button only opens a tip dialog with the winning rule.
                TipDialog.show(this,
                        "刮中3个相同图案即可中奖",
                        "",
                        "", false, null);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        onBackRequested();
        return true;
    }

    public final void onBackRequested() {
        // Shows an overlay instead of closing while a scratch is in progress and no reward
        // response has arrived.
        if (!cardsFinished) {
            Overlay.create("还有卡片没有刮完")
                    .content("")
                    .show(activity());
        } else {
            close();
        }
    }

    public final void requestReward() {
        // requesting is set before the call, so any further erase leaves cardsFinished untouched.
        resetState();
        requesting = true;
        LuckyApi.getInstance()
                .awardScratch(luckyData.index)
                .subscribe(new ApiCallback<VmResultInt>(host) {
                    @Override
                    public void onSuccess(VmResultInt vmResultInt) {
                        // Hands the won amount to the fragment's caller as its result, then adds
                        // the same amount to totalAmount and displays it.
                        Lucky.this.setResult(Integer.valueOf(vmResultInt.result));
                        if (totalText != null) {
                            totalText.setText(String.valueOf((totalAmount += vmResultInt.result)));
                        }
                        cardsFinished = true;
                        EventTracker.trackPageView("");
                        // The server's showExtraReward flag from the init request chooses between
                        // the extra-reward dialog and the plain reward dialog.
                        if (showExtraReward) {
                            ExtraRewardDialog.show(Lucky.this,
                                    vmResultInt.result,
                                    "",
                                    null,
                                    RewardType.LUCKEXTRA,
                                    true);
                        } else {
                            RewardDialog.show(Lucky.this, vmResultInt.result,
                                    "", 5,
                                    null,  false, null, false, true);
                        }
                    }

                    @Override
                    public void onFailure(ApiError exp) {
                        super.onFailure(exp);
                        // A failed request still marks the cards finished, so back navigation
                        // closes the screen.
                        cardsFinished = true;
                    }
                });
    }

    public final void resetState() {
        // handler is already null after an earlier reset, so a repeated reset only cancels the
        // animator and hides the icon.
        if (handler != null) {
            try {
                handler.removeCallbacks(hideRunnable);
                // Nulling means the only Handler created after the field initializer is the one
                // built in startHideTimer.
                handler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AnimationHelper.cancelAll(rewardAnimator);
        AdViewUtils.hide(rewardIcon);
    }

    public final void startHideTimer() {
        // Removes any pending hint first, so at most one hideRunnable is queued.
        resetState();
        handler = new Handler();
        handler.postDelayed(hideRunnable, 3000);
    }

    public final void fillCards() {
        // One icon, numbered 1 to 20, is used for every matching card and is also shown in
        // iconView.
        String iconImg = "" + RandomUtils.randomInt(1, 20) + ".png";
        iconView.setImageBitmap(ShareHelper.loadAssetBitmap(iconImg));
        List<Integer> charPosition;
        boolean bigReward = false;
        // A lucky result whose amount reaches luckyData.gold puts the icon on three distinct
        // positions (bigReward). Otherwise an amount of at least 50 draws three positions, and a
        // smaller amount draws two.
        if (luckyInfo.lucky && luckyInfo.amount >= luckyData.gold) {
            charPosition = RandomUtils.randomDistinct(0, 8, 3);
            bigReward = true;
        } else {
            if (luckyInfo.amount >= 50) {
                charPosition = RandomUtils.randomDistinct(0, 8, 3);
            } else {
                charPosition = RandomUtils.randomDistinct(0, 8, 2);
            }
        }
        // Example without bigReward: drawn positions [4, 0, 7] give index 4 the value card,
        // indices 0 and 7 the icon, and every other index a gray filler. The value card goes to
        // the first drawn position, not the smallest index.
        for (int i = 0; i < 9; i++) {
            boolean find = false;
            for (int j = 0; j < charPosition.size(); j++) {
                if (charPosition.get(j) == i) {
                    if (j == 0 && !bigReward) {
                        items.add(VideoCard.withValue(luckyInfo.amount));
                    } else {
                        items.add(VideoCard.of(1, iconImg));
                    }
                    find = true;
                }
            }
            if (!find) {
                // Fillers are type 0 with a gray image numbered 1 to 16.
                items.add(VideoCard.of(0, "icon_gray/" + RandomUtils.randomInt(1, 16) + ".png"));
            }
        }
        // 刷新列表
        revealedViews.clear();
        // revealedViews was cleared just above, so the rebinding that follows fills it only with
        // icon views of the new cards.
        if (recyclerView != null) {
            recyclerView.adapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows the reward icon and keeps the bounce animator so that resetState can cancel it.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            AdViewUtils.show(rewardIcon);
            rewardAnimator = AnimationHelper.startBounce(rewardIcon);
        }
    };

    @Override
    public void onDestroyView() {
        // Drops the pending hint and stops the animation before the views are destroyed.
        resetState();
        super.onDestroyView();
    }

    public class LuckyImageHolder extends RecyclerView.BaseHolder {

        public ImageView imageView;

        public LuckyImageHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void initViews() {
            imageView = (ImageView) findItemView(android.support.design.R.id.image);
        }

        @Override
        public void bind(int position) {
            VideoCard item = (VideoCard) getItem(position);
            if (item == null) {
                return;
            }
            // Both branches load the same asset image; type 1 also registers the view for the
            // completion pulse.
            if (item.type != 1) {
                imageView.setImageBitmap(ShareHelper.loadAssetBitmap(item.text));
            } else {
                imageView.setImageBitmap(ShareHelper.loadAssetBitmap(item.text));
                revealedViews.add(imageView);
            }
        }
    }

    public class LuckyTextHolder extends RecyclerView.BaseHolder {

        public TextView textView;

        public LuckyTextHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }

        @Override
        public void initViews() {
            textView = (TextView) findItemView(R.id.tv_lucky_reward);
        }

        @Override
        public void bind(int position) {
            VideoCard item = (VideoCard) getItem(position);
            if (item == null) {
                return;
            }
            // Shows the card's numeric value, which is the amount set by fillCards.
            textView.setText(String.valueOf(item.value));
        }
    }
}
